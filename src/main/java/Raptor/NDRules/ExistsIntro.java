/*
 * Applies the There Exists introduction rule to a proof, either forwards from a selected line or
 * backwards from a selected ∃ goal. The caller selects lines through addLine and firstLine, then
 * calls check and apply, and apply dispatches on isForwards. Forwards, the user either types the
 * whole ∃ formula, which checkVarSub validates, or leaves the prompt empty, which sets skip so the
 * formula is built from a chosen term and a new variable. Backwards, one or all leading
 * quantifiers are stripped, with witness terms asked for through getNewTerm, and the result
 * becomes a new goal. Each prompt reports bad input through errorWindow, which can ask again.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Exists;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.LogicParser.ParseController;
import Raptor.PanSignature;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

public class ExistsIntro extends NDRule {
    private ProofLine existsLine;
    /**
     * Set only by getNewFormula on an empty answer, and by the remove-all loop in applyBackwards
     * when a term prompt is cancelled; it is never cleared in this class.
     */
    private boolean skip = false;
    /**
     * Leading Exists count, written as a side effect by checkVarSub and applyBackwards.
     */
    int count = 0;

    public ExistsIntro (ProofBox proofBox) {
        super (proofBox);

    }

    /**
     * Only forwards mode takes an extra line, the single line the quantifier is introduced from;
     * backwards needs just firstLine, so any added line is refused, as is a second forwards one.
     */
    public void addLine (ProofLine pLine) throws Exception {
        if (!isForwards) {
            throw new Exception("The correct number of lines have already been selected for this method.");
        }
        if (existsLine == null) {
            existsLine = pLine;
        } else {
            throw new Exception("The correct number of lines have already been selected for this method.");
        }
    }

    public boolean haveAll() {
        return (firstLine != null && (!isForwards || (isForwards && existsLine != null)));
    }

    public void check() throws Exception {
        if (haveAll()) {
            // Backwards, the goal must start with a quantifier because applyBackwards casts it to
            // Exists; forwards input is validated later by checkVarSub.
            if (!isForwards) {
                if (firstLine.getFormula() instanceof Exists) {
                } else {
                    throw new Exception(ErrorMessages.thereExists);
                }
            }
        }
    }

    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyForwards() throws Exception {
        ProofWindow parent = proof.getParentWindow();
        Formula formula = null;

        Term inTerm = null;
        Var var = null;

        // An empty answer sets skip and returns null, while a cancelled dialog returns null with
        // skip still false, so cancelling abandons the rule and an empty answer falls through to
        // building the formula below.
        Formula input = getNewFormula("", "(Optionally) input the There Exists formula you'd like to introduce.\nPress Ok to skip. ");
        // checkVarSub returns true or throws, so an unreachable typed formula ends the rule with
        // an exception rather than falling back.
        if (!skip && input != null && checkVarSub(input)) {
            formula = input;
        } else if (skip) {
            Formula line = existsLine.getFormula();
            // Example: from P(a), choosing term a and variable x gives subAll(a, x) = P(x) and the
            // new line ∃x P(x). A cancelled term or variable prompt leaves formula null, so no
            // line is added.
            if (line.getTerms().size() != 0) {
                inTerm = getTerm("", "Specify the term to substitute the new Exists variable for.", line);
                if (inTerm != null) {
                    var = getVar("", "Input the name of the new Exists variable.", line);
                    if (var != null) {
                        Formula subLine = line.subAll(inTerm,var);
                        formula = new Exists (var, subLine);
                    }
                }
            } else {
                // With no terms there is nothing to abstract; subAll(var, var) leaves the body
                // unchanged, so P with variable x gives ∃x P.
                var = getVar("", "Input the name of the new Exists variable.", line);
                if (var != null) {
                    Formula subLine = line.subAll(var, var);
                    formula = new Exists (var, subLine);
                }
            }
        }

        // The new line cites existsLine and is inserted at firstLine's index, and the window's
        // save state is committed only when a line was actually added.
        if (formula != null) {
            List<ProofLine> justificationList = Collections.synchronizedList(new LinkedList<ProofLine>());
            justificationList.add(existsLine);
            Justification justification =  new Justification("\u2203I" ,justificationList);
            ProofLine newLine = new ProofLine(formula, justification, parent, proof);
            int index = proof.getIndex(firstLine);
            proof.addItem(index, newLine);
            parent.commitSaveState();
        }
    }

    // Number of directly nested Exists quantifiers at the front of the formula
    private int count(Formula input) {
        Formula line = input;
        int count = 0;
        if (line instanceof Exists) {
            line = ((Exists)line).getFormula();
            count++;
            // Recursion adds the quantifiers directly below and stops at the first non-Exists
            // body: ∃x∃y P(x,y) gives 1 + 1 + 0 = 2, while ∃x ¬∃y P gives 1.
            count+= count(line);
        }
        return count;
    }

    /**
     * The typed formula must be an Exists; all its leading quantifiers are removed and checkSub on
     * existsLine's formula decides whether the stripped body fits. Returns true on success and
     * otherwise throws, never returning false.
     */
    public boolean checkVarSub(Formula input) throws Exception{
        Formula line = existsLine.getFormula();
        String checked = input.display();
        int tempCount = 0;
        if (input instanceof Exists) {
            // For example ∃x∃y P(x,y) is unwrapped twice to P(x,y) before matching.
            count = count(input);
            for (int i = 1; i <= count; i++) {
                input = ((Exists)input).getFormula();
            }
            boolean result = line.checkSub(null, null, input);
            // The selected formula's tuples are replaced with an empty list after checkSub,
            // whatever its result, so a later check does not start from leftover tuples.
            line.setTuples(new LinkedList<>());
            if (result) return result;
            throw new Exception("Input formula: "+checked+"\ncannot be reached by There Exists Introduction(forwards)\nfrom formula. "+line.display());
        } else {
            throw new Exception(ErrorMessages.ExistsIntro);
        }
    }

    private void applyBackwards() throws Exception {
        try {
            int num = 0;
            ProofWindow parent = proof.getParentWindow();
            // The cast holds only because check has already required an Exists goal.
            Exists exists = (Exists)firstLine.getFormula();
            Formula formula = exists;
            Formula result = null;
            count = count(exists);
            // With nested quantifiers the user picks Remove All or Remove One; closing the dialog
            // picks neither, leaving result null so nothing is added.
            if (count > 1) {
                String question = "In the selected formula "+exists.display()+"\nYou can either remove All the Exists quantifiers OR remove the outer most one.\n\nIf you choose to remove all of them,\nyou will be asked for a term to substitute for every variable\n\nWhat would you like to do?";
                Object[] options = {"Remove All", "Remove One"};
                num = JOptionPane.showOptionDialog(parent.view ,question, "Input Required", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
                if (num == 0) {
                    // One quantifier per pass: if its variable occurs in the current formula, a
                    // term is asked for and substituted before unwrapping, otherwise the
                    // quantifier is just dropped. Example: ∃x∃y P(x) with term a gives ∃y P(a),
                    // then P(a). A cancelled prompt sets skip, ending the loop with result still
                    // null.
                    for (int i = 1; i <= count && !skip; i++) {
                        List<Term> terms = ((Exists)formula).getAllTerms();
                        SimpleTerm var = new SimpleTerm (((Exists)formula).getVar().getName());
                        if (var.isIn(terms)) {
                            Term term = getNewTerm("","Specify the term which you wish to have substituted for variable. "+var.display(), null);
                            if (term != null) {
                                formula = (((Exists)formula.subAll(var,term)).getFormula());
                            } else {skip = true;}
                        } else {
                            formula = ((Exists)formula).getFormula(); }
                    }
                    if (!skip) { result = formula; }
                } else if (num == 1) {
                    num = 1;
                }
            }

            // Strips only the outermost quantifier, because there is just one or Remove One was
            // chosen; formula is still the unmodified goal here.
            if (count == 1 || num == 1){
                List<Term> terms = ((Exists)formula).getAllTerms();
                SimpleTerm var = new SimpleTerm (exists.getVar().getName());
                Formula form = exists.getFormula();
                // A variable absent from the body needs no witness, so the body is used as is;
                // cancelling the term prompt leaves result null.
                if (var.isIn(terms)) {
                    Term term = getNewTerm("", "Specify the term which you wish to have substituted for variable. "+exists.getVar().display(), null);
                    if (term != null) { result = form.subAll(var,term); }
                } else { result = form; }
            }

            // The stripped formula becomes a new goal at firstLine's index, and the original goal
            // is justified by it.
            if (result != null) {
                ProofLine line = new ProofLine(result, "<goal>", parent, proof);
                int index = proof.getIndex(firstLine);
                proof.addItem(index, line);

                List<ProofLine> justificationList = Collections.synchronizedList(new LinkedList<ProofLine>());
                justificationList.add(line);
                Justification justification =  new Justification("\u2203I" ,justificationList);
                firstLine.setJustification(justification);
                parent.commitSaveState();
            }
        } catch (Exception e) { throw e; }
    }

    /**
     * Accepts a term only if clashes reports no error and it adds nothing to the signature.
     * clashes works on a clone, and compare's difference between the original and the clone is
     * kept in newSignature; check and newSignature stay set so getNewTerm and getNewFormula can
     * word their errors.
     */
    public boolean checkSignature(Term term) {
        PanSignature oldSig = proof.getSignature();
        PanSignature newSig = oldSig.clone();
        check = term.clashes(newSig);
        if (!(check.contains(error))) {
            newSignature = oldSig.compare(newSig);
        }
        else return false;
        if (newSignature.isEmpty()) return true;
        return false;
    }

    /**
     * Asks for a term that must already occur in input. The text is parsed as a formula: a
     * predicate atom becomes a function term with the same name and parameters, another atom a
     * simple term, anything else is refused. Each refusal goes through errorWindow with type 1,
     * which re-enters this method; cancelling returns null.
     */
    protected Term getTerm(String initialValue, String question, Formula input){
        ProofWindow parent = proof.getParentWindow();
        Term term = null;
        boolean isCancelled = false;
        String s = (String)JOptionPane.showInputDialog(
                parent.view,
                question,
                "Input Required",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                initialValue);
        if (s == null) {
            isCancelled = true;
        } else {
            Formula line = new ParseController(s).parseLine();
            if (line == null){
                term = errorWindow("The Term you entered could not be parsed.\nWhat would you like to do?" , s, question, input, 1);
            } else {
                if (line instanceof Atom) {
                    if (line instanceof Predicate) {
                        Predicate pred = (Predicate)line;
                        term = new Function(pred.getName(), pred.getParams());
                    } else {
                        term = new SimpleTerm (((Atom)line).getName());
                    }

                } else {
                    term = errorWindow("Invalid Term!!" , s, question, input, 1);
                }
                // A term absent from the formula's terms could not be replaced by the new
                // variable, so it is refused.
                if (term != null && !term.isIn(input.getTerms())) {
                    term = errorWindow("The term "+term.display()+" does not occur free in the formula. "+input.display()+"\nWhat would you like to do?" , s, question, input, 1);
                }
            }
        return term;
        }
        return term;
    }

    /**
     * Parses like getTerm, but the term is checked against the signature instead of having to
     * occur in input, and retries use type 0. From applyBackwards input is null and is only passed
     * on to retries.
     */
    protected Term getNewTerm(String initialValue, String question, Formula input){
        ProofWindow parent = proof.getParentWindow();
        Term term = null;
        boolean isCancelled = false;
        String s = (String)JOptionPane.showInputDialog(
                parent.view,
                question,
                "Input Required",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                initialValue);
        if (s == null) {
            isCancelled = true;
        } else {
            Formula line = new ParseController(s).parseLine();
            if (line == null){
                term = errorWindow("The Term you entered could not be parsed.\nWhat would you like to do?" , s, question, input, 0);
            } else {
                if (line instanceof Atom) {
                    if (line instanceof Predicate) {
                        Predicate pred = (Predicate)line;
                        term = new Function(pred.getName(), pred.getParams());
                    } else {
                        term = new SimpleTerm (((Atom)line).getName());
                    }

                } else {
                    term = errorWindow("Invalid Term." , s, question, input, 0);
                }
                if (term != null) {
                    // A clash gets its own message; a term that only adds new symbols is shown the
                    // list from newSignature.
                    if (checkSignature(term)) return term;
                    else if (check.contains(error)) {
                        term = errorWindow(check, s, question, input, 0);
                    } else {
                        term = errorWindow("Input Term : "+term.display()+"\nThe following are not in the signature. What would you like to do? \n\n"+newSignature.show(), s, question, input, 0);
                    }
                }
            }
        return term;
        }
        return term;
    }

    /**
     * Asks for a new bound variable: a plain non-predicate atom that is not already among input's
     * variables and does not clash with the signature. Failures retry through errorWindow with
     * type 2.
     */
    protected Var getVar(String initialValue, String question, Formula input){
        ProofWindow parent = proof.getParentWindow();
        PanSignature oldSig = proof.getSignature();
        Var var = null;
        boolean isCancelled = false;
        String s = (String)JOptionPane.showInputDialog(
                parent.view,
                question,
                "Input Required",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                initialValue);
        if (s == null) {
            isCancelled = true;
        } else {
            Formula line = new ParseController(s).parseLine();
            if (line == null){
                var = (Var)errorWindow("The Variable name you entered could not be parsed." , s, question, input, 2);
            } else if (line instanceof Atom && !(line instanceof Predicate)) {
                var = new Var(((Atom)line).getName());
                if (var.isInVars(input.getVars())) {
                    var = (Var)errorWindow("Nested Variable: "+var.display(), s, question, input, 2);
                }
                if (var != null) {
                    check = var.clashes(oldSig);
                    if (check.contains(error))
                        var = (Var)errorWindow(check, s, question, input, 2);
                }

            } else {
                var = (Var)errorWindow("Invalid Variable name." , s, question, input, 2);
            }
        return var;
        }
        return var;
    }

    /**
     * Offers Edit or Cancel. Edit reopens the prompt picked by type (0 getNewTerm, 1 getTerm, 2
     * getVar) with the rejected text prefilled, so retries recurse until valid input or cancel;
     * Cancel or closing returns null, which callers pass on as a cancelled prompt.
     */
    private Term errorWindow (String message, String initialValue, String question, Formula input, int type) {
        Term term = null;
        ProofWindow parent = proof.getParentWindow();
        Object[] options = {"Edit Term", "Cancel"};
        int n = JOptionPane.showOptionDialog(parent.view,
                message, "Error",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        if (n == JOptionPane.YES_OPTION) {
            if (type == 0) {
                return getNewTerm(initialValue, question, input);
            } else if (type == 1) {
                return getTerm(initialValue, question, input);
            } else if (type == 2) {
                return getVar(initialValue, question, input);
            }
        } else if (n == JOptionPane.CANCEL_OPTION){
            return term;
        }
        return term;
    }

    /**
     * An empty answer means skip rather than a parse error: it sets skip and returns null. Cancel
     * returns null without skip, unparsable text throws, and a formula failing checkSignature
     * offers Edit, which asks again with the text prefilled, or Cancel, which returns null.
     */
    @Override
    protected Formula getNewFormula(String initialValue, String question) throws Exception{
        ProofWindow parent = proof.getParentWindow();
        Formula formula = null;
        boolean isCancelled = false;
        String s = (String)JOptionPane.showInputDialog(
                parent.view,
                question,
                "Input Required",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                initialValue);
        if (s == null) {
            isCancelled = true;
        } else if (s.equals("")) {
                skip = true;
                return null;
        }
        if (!isCancelled) {
            Formula line = new ParseController(s).parseLine();
            if (line == null && !s.equals("")){
                throw new Exception("The formula you entered could not be parsed.");
            } else if (line != null) {
                if (!checkSignature(line)) {
                    if (check.contains(error)) {
                        Object[] options = {"Edit Formula", "Cancel"};
                        int n = JOptionPane.showOptionDialog(parent.view,
                                "Input Formula : "+line.display()+"\n" + check + "\nWhat would you like to do? \n\n",
                                "Error",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]);

                        if (n == JOptionPane.YES_OPTION) {
                            try {
                                return getNewFormula(s, question);
                            }  catch (Exception e) {  throw e; }
                        }
                    } else {
                        Object[] options = {"Edit Formula", "Cancel"};
                        int n = JOptionPane.showOptionDialog(parent.view,
                                "Input Formula : "+line.display()+"\nThe following are not in the signature. What would you like to do? \n\n"+newSignature.show(),
                                "Input Required",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]);

                        if (n == JOptionPane.YES_OPTION) {
                            try {
                                return getNewFormula(s, question);
                            }  catch (Exception e) {  throw e; }
                        }
                    }
                } else return line;
            }
            return formula;
        }
        return formula;
    }
}
