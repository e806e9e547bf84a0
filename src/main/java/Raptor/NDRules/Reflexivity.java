/*
 * Implements the reflexivity rule in two directions around the single selected line, firstLine.
 * Forwards, getNewTerm asks the user for a term, parses it as a formula, converts it with toTerm
 * and checks it against the proof's signature. applyForwards then inserts t = t at the selected
 * line's index and commits an undo state. Backwards, check() accepts only an equation whose two
 * sides display the same, and applyBackwards justifies that line with no cited lines. The check
 * field carries the clash report from checkSignature to getNewTerm, so checkSignature must run
 * before getNewTerm reads it.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.ParseController;
import Raptor.PanSignature;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Vector;

import javax.swing.JOptionPane;

public class Reflexivity extends NDRule {

    /**
     * Set by each checkSignature call and read right after by getNewTerm to pick which dialog to
     * show; empty until the first check.
     */
    String check = ""; // error checking string

    public Reflexivity(ProofBox proof) {
        super(proof);
    }
    
    /* Own Methods */

    @Override
    public void addLine(ProofLine l) throws Exception {
        // This rule works from firstLine alone, so any further selected line is rejected.
        throw new Exception("The correct number of lines have already been selected for this method.");
    }

    @Override
    public boolean haveAll() {
        return (firstLine != null);
    }

    @Override
    public void check() throws Exception {
        // Forwards needs no check because the equation is built from the user's term; backwards,
        // f(a) = f(a) passes, a = b throws reflex_2 and a non-equation throws reflex.
        if (haveAll() && !isForwards) {
            Formula f = firstLine.getFormula();
            if (f instanceof Equals) {
                if (!identical((Equals) f)) {
                    throw new Exception(ErrorMessages.reflex_2);
                }
            } else {
                throw new Exception(ErrorMessages.reflex);
            }
        }
    }

    private boolean identical(Equals f) {
        // Compares the rendered text of the two sides, not the term objects, so sides that display
        // identically count as the same term.
        return f.getLeftTerm().display().equals(f.getRightTerm().display());
    }

    @Override
    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyForwards() throws Exception {
        ProofWindow window = proof.getParentWindow();
        Term t = null; // the term chosen by user
        try {
            t = getNewTerm("", "Input the term you would like to apply reflexivity to. ");  
        }
        catch (Exception e) {
            throw e;
        }
            // A null term means the user cancelled at one of getNewTerm's dialogs, so no line is
            // added and no undo state is saved.
            if (t != null) {
                // create the forumla selected, add it to the proof
                Vector<Term> terms = new Vector<Term>();
                // The same Term object fills both sides, so input x gives the line x = x.
                terms.add(t);
                terms.add(t);
                Equals f = new Equals(terms);
    
                // add the line
                ProofLine theLine = new ProofLine(f, "Reflexivity", window, proof);
                // The new line goes at firstLine's index in the box, so the caller must have set
                // firstLine before apply.
                int position = proof.getIndex(firstLine);
                proof.addItem(position, theLine);
    
                // save state for undo
                window.commitSaveState();
            }   
    }
    
    /**
     * Returns null when the user cancels, and throws when the input does not parse or is not a
     * function application or single atom; after a signature problem, choosing to edit recurses
     * with the rejected text as the dialog's default, so each retry adds a call level.
     */
    protected Term getNewTerm(String currentFormula, String message) throws Exception{
        ProofWindow window = proof.getParentWindow();
        Term result = null;
        
        boolean cancelPressed = false;
        String input =  null;
        //constructs the prompt that will ask for the formula, title of box
        //there is the ability to have an initial value which is useful for error checking 
        //i.e keeping the input if the formula is not valid to use
        String option = (String) JOptionPane.showInputDialog(window.view, message,
                "Input Required", JOptionPane.QUESTION_MESSAGE, null, null, currentFormula);
        
        if (option == null) {
            cancelPressed = true;
        } else {
            input = option;
        }
        //the user input in the formula box will be a string which be then be parsed
        if (!cancelPressed) {
            ParseController pc = new ParseController(input);
            // A term is read through the formula parser, so f(a) arrives as a predicate and x as
            // an atom, and toTerm converts them.
            Formula parsedInput = pc.parseLine();
            if (parsedInput == null) {
                throw new Exception("Term not valid: Couldn't repair and continue parse.");
            }
            else {
                Term term = toTerm(parsedInput);
                if (term == null) {
                    throw new Exception("Term not valid: Couldn't repair and continue parse");
                }
                else {
                    if (!checkSignature(term)) {
                        // Two failures are told apart here: a clash, marked by error in check, and
                        // symbols simply absent from the signature, listed by newSignature.
                        if (check.contains(error)){ //formula in input and existing formulas clash
                            Object[] options = {"Edit Term", "Cancel"};
                            
                            int choice = JOptionPane.showOptionDialog(window.view,
                                    "Input Term : "+term.display()+"\n"+  
                                    check +
                                    "\nWhat would you like to do? \n\n", "Error", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                    null, options, options[0]);                          
   
                            if (choice == JOptionPane.YES_OPTION) {                                
                                try{
                                    result = getNewTerm(input,message);
                                }catch (Exception e) {
                                    throw e;
                                }
                            }    
                            
                        }
                        else {
                            Object[] options = { "Edit Formula", "Cancel" };
                            int choice = JOptionPane.showOptionDialog(window.view,
                                    "Input Formula : "+parsedInput.display()+"\nThe Following are not in the signature. What would you like to do? \n\n" +
                                    newSignature.show(), "Input Required", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                    null, options, options[0]);
                            // user clicked edit
                            if (choice == JOptionPane.YES_OPTION) {                                
                                try{
                                    result = getNewTerm(input,message);
                                }catch (Exception e) {
                                    throw e;
                                }
                            }
                        }
                    }
                    else {
                        result = term;
                    }                  
                }                
            }          
        }
        return result;
     }

     private Term toTerm(Formula parsedInput) {
        // Equations are excluded so that input such as a = b is rejected instead of being turned
        // into a function; an atom passes only when its atom list has exactly one entry, and
        // anything else yields null.
        if (parsedInput instanceof Predicate && !(parsedInput instanceof Equals)) {
            Predicate input = (Predicate) parsedInput;
            return new Function(input.getName(), input.getParams());
        }
        else if (parsedInput instanceof Atom && parsedInput.getAtoms().size() == 1) {
            Atom input = (Atom) parsedInput;        
            return new SimpleTerm(input.getName());
        }
        else {
            return null;   
        }
     }
    
     /**
      * Returns false when the term clashes with the signature, or when the comparison finds
      * entries, leaving them in newSignature; true only when the term fits the signature with
      * nothing new.
      */
     public boolean checkSignature(Term term) {
 		PanSignature sig = proof.getSignature();

        boolean changed = true;
        // The clash check runs on sig.clone() instead of sig, and compare later measures how far
        // the copy moved from the original.
        PanSignature sigCopy = sig.clone();
        check = term.clashes(sigCopy);
        
        if (check.contains(error)){//clashes = true
            return false;
        }
        else {
            
            // The result is listed to the user by getNewTerm as the symbols not in the signature,
            // and an empty result lets the term through.
            newSignature = sig.compare(sigCopy);
        }
        return (changed && newSignature.isEmpty());
     }

    private void applyBackwards()
    {
        ProofWindow pw = proof.getParentWindow();
        // Reflexivity needs no premises, so the justification cites no lines; that the line really
        // is t = t rests on check() having passed.
        Justification j = new Justification("Reflexivity", null); 
        firstLine.setJustification(j);
        pw.commitSaveState();
    }
}
