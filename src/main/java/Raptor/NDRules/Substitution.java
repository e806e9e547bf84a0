package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.BExp.BExp;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Iff;
import Raptor.LogicParser.Formula.Implies;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Or;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.Quantifier;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.ParseController;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * <b>Substitution.java</b> Introduces the rule of substitution, which allows
 * the substitution of one term with another given an equals statement.
 * <p>
 * This rule accepts a line with an equals statement and a line in which
 * occurrences of either side of that statement are replaced by the other side.
 */
public class Substitution extends NDRule {

    /* Fields */
    private ProofLine equLine;

    /**
     * Used forwards only: the line in which the substitution is made. The equality line is
     * equLine.
     */
    private ProofLine forwardLine;  //line being substituted

    /**
     * The candidate substitutions found in the current search. Duplicates are skipped through
     * Pair.isIn.
     */
    LinkedList<Pair> matches = new LinkedList<Pair>();

    /**
     * Set once the user confirms replacing every occurrence. options then substitutes even when no
     * target formula was typed in.
     */
    private boolean replaceAll = false;

    /* Constructors */

    /**
     * Primary Constructor
     * 
     * @param proof
     *            ProofBox (pass through to super-constructor)
     */
    public Substitution(ProofBox proof) {
        super(proof);
    }

    /* Own Methods */

    @Override
    public void addLine(ProofLine pl) throws Exception {
        if (isForwards) {
            if (equLine == null) {
                // Lines are stored in the order they are selected. If the first one is not an
                // equality and the second is, correctLines swaps them before checking.
                equLine = pl;  //first line added gets treated as the equals line
            } else if (forwardLine == null) {
                forwardLine = pl;  //second line gets added as the forward line
            } else {
                throw new Exception(
                        "The correct number of lines have already been selected for this method.");
            }
        } else {
            if (equLine == null) {
                equLine = pl;  //first line is treated as the equals line
            } else {
                throw new Exception(
                        "The correct number of lines have already been selected for this method.");
            }

        }
    }

    @Override
    public boolean haveAll() {
        // Backwards use needs only the goal line and the equality. Forwards use also needs the
        // line to substitute into.
        return ((firstLine != null) && (equLine != null) && (!isForwards || (isForwards && (forwardLine != null))));
    }

    @Override
    public void check() throws Exception {
        if (haveAll()) {
            correctLines();
            if (isForwards) {
                Formula f = equLine.getFormula();
                // Only an Equals will do: findAll casts equLine's formula to Equals.
                if (!(f instanceof Equals)) {
                    throw new Exception(ErrorMessages.subs_forwards);
                }

            } else {
                Formula f = equLine.getFormula();
                if (!(f instanceof Equals)) {
                    throw new Exception(ErrorMessages.subs_backwards);
                }
            }
        }
    }

    @Override
    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
        {
            applyBackwards();
        }
    }

    /**
     * Finds all occurrences of either side of equ in searchFormula.
     */

    public void findMatch(Formula searchFormula, Equals equ, ProofLine line) {
        if (searchFormula instanceof Equals) {
            findMatch(((Equals) searchFormula).getLeftTerm(), equ, line);
            findMatch(((Equals) searchFormula).getRightTerm(), equ, line);
        } else if (searchFormula instanceof BExp) {
            findMatch(((BExp) searchFormula).getLeftTerm(), equ, line);
            findMatch(((BExp) searchFormula).getRightTerm(), equ, line);
        } else if (searchFormula instanceof And) {
            findMatch(((And) searchFormula).getLeft(), equ, line);
            findMatch(((And) searchFormula).getRight(), equ, line);
        } else if (searchFormula instanceof Predicate) {
            for (Term t : ((Predicate) searchFormula).getTerms()) {
                findMatch(t, equ, line);
            }
        } else if (searchFormula instanceof Or) {
            findMatch(((Or) searchFormula).getLeft(), equ, line);
            findMatch(((Or) searchFormula).getRight(), equ, line);
        } else if (searchFormula instanceof Implies) {
            findMatch(((Implies) searchFormula).getLeft(), equ, line);
            findMatch(((Implies) searchFormula).getRight(), equ, line);
        } else if (searchFormula instanceof Iff) {
            findMatch(((Iff) searchFormula).getLeft(), equ, line);
            findMatch(((Iff) searchFormula).getRight(), equ, line);
        } else if (searchFormula instanceof Not) {
            findMatch(((Not) searchFormula).getFormula(), equ, line);
        } else if (searchFormula instanceof Quantifier) {
            findMatch(((Quantifier) searchFormula).getFormula(), equ, line);
        }
    }

    public void findMatch(Term theTerm, Equals theEquals, ProofLine line) {

        /*
         * here is where we check what the terms are and work out the matching
         */

        // Type checking the term to see if we need to go deeper
        if (theTerm instanceof AExp) {
            findMatch(((AExp) theTerm).getLeft(), theEquals, line);
            findMatch(((AExp) theTerm).getRight(), theEquals, line);
        }

        Term lhs = theEquals.getLeftTerm();

        Term rhs = theEquals.getRightTerm();

        // Left is tested before right, so for an equality like a = a only the left-to-right pair
        // is recorded.
        if (theTerm.equals(lhs)) {

            Pair m = new Pair(theTerm, rhs, line, 1); // matched left term, replaced by right term

            if (!m.isIn(matches))
                matches.add(m);
        }

        else if (theTerm.equals(rhs)) {

            Pair m = new Pair(theTerm, lhs, line, 1); // matched right term, replaced by left term

            if (!m.isIn(matches))
                matches.add(m);
        }
        // This recursion into a function's arguments happens even after the whole term has
        // matched, so in f(a) with f(a) = b the inner a is searched as well.
        if (theTerm instanceof Function) {
            Function f = (Function) theTerm;
            for (Term t : f.getParams()) {
                findMatch(t, theEquals, line);
            }
        }
        return;
    }

    /*
     * Collects into matches every occurrence in the target formula of either
     * side of the equals statement held by equ.
     */
    public void findAll(ProofLine equ, ProofLine target) throws Exception {
        Formula goal = target.getFormula(); // what is being searched in
        // determine the kinds of lines we are dealing with
        Equals equality = (Equals) equ.getFormula();

        // The top level of the goal is taken apart here; findMatch(Formula,...) searches what lies
        // below it, quantifiers included.
        if (goal instanceof Equals) {
            findMatch(((Equals) goal).getLeftTerm(), equality, target);
            findMatch(((Equals) goal).getRightTerm(), equality, target);
        }

        else if (goal instanceof BExp) {
            findMatch(((BExp) goal).getLeftTerm(), equality, target);
            findMatch(((BExp) goal).getRightTerm(), equality, target);
        }

        else if (goal instanceof Forall) {
            findMatch(((Forall) goal).getFormula(), equality, target);
        } else if (goal instanceof Predicate) {
            for (Term t : ((Predicate) goal).getParams()) {
                findMatch(t, equality, target);
            }
            System.out.println("Predicate");
        }

        // In case of all other formulas
        else if (goal instanceof Formula) {

            findMatch(goal, equality, target);
        }

        else {

            for (Atom a : goal.getAtoms()) {

                if (a instanceof Predicate) {

                    for (Term t : ((Predicate) a).getParams()) {

                        findMatch(t, equality, target);
                    }
                }
            }
        }

        // In case forward line has equals in it && isFowards
        if (isForwards && goal instanceof Equals) {

            Equals rLine = (Equals) goal;

            for (Term t : equality.getParams()) {

                findMatch(t, rLine, equ);
            }
        }

        showMatch();

    }

    public void showMatch() {
        for (Pair m : matches) {
        }

    }

    /**
     * Applies the rule forwards.
     * 
     * @throws Exception
     */
    private void applyForwards() throws Exception {

        try {
            ProofWindow window = proof.getParentWindow();
            findAll(equLine, forwardLine);
            showMatch();

            Formula sub = options();

            if (sub != null) {
                ProofLine theLine = new ProofLine(sub, "<goal>", window, proof);

                // link stuff up
                List<ProofLine> lines = Collections
                        .synchronizedList(new LinkedList<ProofLine>());
                // The justification lists the two cited lines in proof order, whichever of them
                // was selected first.
                if (proof.getIndex(forwardLine) > proof.getIndex(equLine)) {
                    lines.add(equLine);
                    lines.add(forwardLine);
                } else {
                    lines.add(forwardLine);
                    lines.add(equLine);
                }

                Justification j = new Justification("=Sub", lines);
                theLine.setJustification(j);

                // add the line
                int position = proof.getIndex(firstLine);
                proof.addItem(position, theLine);
                window.commitSaveState();
            }

        } catch (Exception e) {
           throw e;
        }
    }

    private void correctLines() throws Exception {

        Formula fl = equLine.getFormula();
        if (isForwards) {
            Formula fw = forwardLine.getFormula();
            // Swaps the two lines only when the second is an equality and the first is not. If
            // both or neither are equalities, the order stays as selected.
            if ((!(fl instanceof Equals) && (fw instanceof Equals))) {
                ProofLine temp = equLine;
                equLine = forwardLine;
                forwardLine = temp;
            }
        }
    }
    
    private void applyBackwards() throws Exception {

        try {
            ProofWindow window = proof.getParentWindow();
            findAll(equLine, firstLine);
            showMatch();
            Formula sub = options();

            if (sub != null) {
                ProofLine theLine = new ProofLine(sub, "<goal>", window, proof);

                // add the line
                int position = proof.getIndex(firstLine);
                proof.addItem(position, theLine);

                // Backwards, the goal is justified by the equality and the new line. The new line
                // is inserted above the goal as its own goal to be proved.
                List<ProofLine> theJustLines = Collections
                        .synchronizedList(new LinkedList<ProofLine>());
                theJustLines.add(equLine);
                theJustLines.add(theLine);

                Justification j = new Justification("=Sub", theJustLines);
                firstLine.setJustification(j);

                // save state for undo
                window.commitSaveState();
            }

        } catch (Exception e) {
            throw e;
        }

    }

    /* */
    /* Prompt for user Input */
    /* */

    /*
     * Lets the user pick one of the matches and returns the substituted
     * formula, or null if cancelled.
     */

    private Formula options() throws Exception {

        ProofWindow window = proof.getParentWindow();

        Formula result = null;
        int choice; // user selects
        Pair chosenOption = null; // the match with which the substitution will be done

        // With no matches, mess[0] throws ArrayIndexOutOfBoundsException, which is turned into the
        // message that the line does not contain either side of the equality.
        try{
            if (matches.size() == 1)  // if there is one match, there is no point in prompting the user to select it.
                chosenOption = matches.get(0);
        
            else { // there are multiple matches for the selected pattern
                String[] mess = new String[matches.size()];
                for (Pair p : matches) {
                    // indexOf relies on Pair.equals. If two stored pairs compare equal, one slot
                    // stays null.
                    mess[matches.indexOf(p)] = "<html>Replace occurrences of " + p.getFirst().display()
                                + "<br> with occurrences of " + p.getSecond().display() + " <br>in the formula <br>"
                                + p.getLine().getFormula().display() + "</html>";
                }
                
                // prompt user for selection
                choice = JOptionPane.showOptionDialog(window.view,
                        "Please select from the following possible substitutions: ", "Input Required",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, mess, mess[0]); 
                
                // -1 means the dialog was closed. The result stays null, and the callers add
                // nothing.
                if (choice != JOptionPane.CLOSED_OPTION) {
                    chosenOption = matches.get(choice);
                }
            }
            
            // Ask for input formula
            if (chosenOption != null) {
                Formula rec = getInput("", chosenOption);

                Formula orig = chosenOption.getLine().getFormula();

                // do substitution
                if (replaceAll || rec != null)
                    result = orig.sub(chosenOption.getFirst(), chosenOption.getSecond(), rec);

            }

            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new Exception("The line you chose to perform the substitution on does not contain " 
                                + ((Equals) equLine.getFormula()).getLeftTerm().display()
                                + " or " + ((Equals) equLine.getFormula()).getRightTerm().display());
        }        
    }

    /**
     * This method creates a box to prompt for input Behaves differently for more
     * than one occurrence vs one occurrence.
     * 
     * @param input - Default
     * @param chosen - The match to be substituted.
     */

    private Formula getInput(String input, Pair chosen) throws Exception {
        int n = chosen.getOccurrences();
        Formula receive = null;
        ProofWindow window = proof.getParentWindow();
        String option;

        // With several occurrences, leaving the field empty means replace them all. Text that is
        // entered is parsed and returned as the exact outcome the user wants. Cancelling returns
        // null without setting replaceAll.
        if (n > 1) {

            option = (String) JOptionPane.showInputDialog(window.view, "\nChosen Option: Replace the Occurrences of "
                            + chosen.getFirst().display() + 
                            " with the occurrences of " + chosen.getSecond().display() + 
                            " in the formula " + chosen.getLine().getFormula().display()
                            + "\nPress Ok to replace all the occurrences.\n(Optionally) Please Enter the outcome formula you wish the substitution to give: ",
                            "Input required", JOptionPane.QUESTION_MESSAGE, null, null, input);
            if (option != null) {
                if (option.equals("")) {
                    replaceAll = true;
                }
                else {
                    ParseController pc = new ParseController(option);
                    receive = pc.parseLine();
                    
                    if (receive == null) {
                        throw new Exception("The formula you entered could not be parsed.");
                    }
                }
            }  
        }
        else {

            String[] path = new String[2];

            path[0] = "OK";
            path[1] = "Cancel";

            int choice = JOptionPane.showOptionDialog(window.view,
                    "\nChosen Option: Replace the only occurrence of " + chosen.getFirst().display() + " with "
                            + chosen.getSecond().display() + " in the formula "
                            + chosen.getLine().getFormula().display() + "\nPress Ok to proceed",
                    "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, path, path[0]);

            // Choice 0 is OK. The method still returns null, and options goes ahead because
            // replaceAll is now set.
            if (choice == JOptionPane.OK_OPTION) {

                replaceAll = true;
            }
        }

        return receive;
    }
}
