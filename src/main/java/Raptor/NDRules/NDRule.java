/*
 * Base class for natural deduction rules, driven in a fixed order: addInputLine, then addLine for
 * each further selection until haveAll is true, then check, then apply. addInputLine records the
 * selected line and picks the direction from its justification; subclasses read both through
 * firstLine and isForwards. Subclasses insert into proof, the box the rule was built on.
 * checkSignature writes the check and newSignature fields, and the getNewFormula dialogs display
 * them.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.ParseController;
import Raptor.PanSignature;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import javax.swing.JOptionPane;

public abstract class NDRule {
    /**
     * True when the selected line is an empty line and false when it is a goal; it is set only by
     * addInputLine.
     */
    boolean isForwards;
    ProofLine firstLine;
    ProofBox proof;
    /**
     * Holds the symbols from the last checked formula that the signature lacked; the edit prompt
     * shows them.
     */
    PanSignature newSignature = new PanSignature();
    /**
     * Holds the report from the last clash test; it contains the error mark when the formula
     * clashes.
     */
    String check = "";
    String error = "✘";

    public NDRule(ProofBox proofView) {
        proof = proofView;
    }

    public void addInputLine(ProofLine line) throws Exception {
        firstLine = line;
        // Goal lines are worked backwards and empty lines forwards; any other justified line
        // cannot start a rule.
        if (line.getJustification().getSymbol().equals("<goal>")) {
            isForwards = false;
        } else if (line.getJustification().getSymbol().equals("")) {
            isForwards = true;
        } else {
            throw new Exception(
                    ErrorMessages.first_line_selected);
        }
    }

    public abstract boolean haveAll();

    public abstract void addLine(ProofLine line) throws Exception;

    public abstract void check() throws Exception;

    public abstract void apply() throws Exception;

    /**
     * Tests the formula against a clone of the box's signature, so the box's own signature is not
     * what clashes receives. Returns false when the report holds the error mark, or when the
     * compare result, shown to the user as symbols not in the signature, is non-empty. The compare
     * result is computed only when there is no clash.
     */
    public boolean checkSignature(Formula formula) {
        PanSignature oldSignature = proof.getSignature();
        PanSignature temporarySignature = oldSignature.clone();
        check = formula.clashes(temporarySignature);
        if (check.contains(error)) {
            return false;
        }
        newSignature = oldSignature.compare(temporarySignature);
        if (newSignature.isEmpty())
            return true;
        return false;
    }

    protected Formula getNewFormula(String initalValue, String message)
            throws Exception {
        ProofWindow mainView = proof.getParentWindow();
        Formula formula = null;
        boolean cancelPressed = false;
        String entry = null;
        Object[] options = { "Edit Formula", "Cancel" };
        String input = (String) JOptionPane.showInputDialog(mainView.view,
                message, "Input Required", JOptionPane.QUESTION_MESSAGE, null,
                null, initalValue);
        // showInputDialog returns null when the dialog is cancelled or closed.
        if (input == null)// cancel
            cancelPressed = true;
        else
            entry = input;
        if (!cancelPressed) {
            ParseController parser = new ParseController(entry);
            // parseLine returns null when the text cannot be parsed; in that case the user is
            // offered an edit prompt rather than an error.
            Formula parsed = parser.parseLine();
            // If we cannot parse the formula present the user with
            // the option to edit the input.
            if (parsed == null) {
                // The reason is the parse failure; check may still hold an earlier signature report.
                int n = JOptionPane.showOptionDialog(mainView.view,
                        "Input Formula : "
                                + entry + "\n"
                                + "The formula you entered could not be parsed."
                                + "\nWhat would you like to do? \n\n",
                        "Error",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]);
                // Only the first option, Edit Formula, reopens the input with the previous text;
                // Cancel or closing the dialog returns null.
                if (n == JOptionPane.YES_OPTION) {
                    try {
                        // The calls nest one level per retry, and the inner result, a formula or
                        // null, becomes this call's result.
                        formula = this.getNewFormula(entry, message);
                    } catch (Exception e) {
                        throw e;
                    }
                }
            } else if (parsed != null) {
                // Accept the formula only if it fits the signature,
                // otherwise offer to edit it
                if (!checkSignature(parsed)) {
                    // the formula clashes with the signature
                    if (check.contains(error)) {
                        // Clash branch: the message shows the whole report from the clash test.
                        Object[] options1 = { "Edit Formula", "Cancel" };
                        int n = JOptionPane.showOptionDialog(mainView.view,
                                "Input Formula : "
                                        + parsed.display() + "\n"
                                        + check
                                        + "\nWhat would you like to do? \n\n",
                                "Error",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options1,
                                options1[0]);
                        if (n == JOptionPane.YES_OPTION) {
                            try {
                                formula = this.getNewFormula(entry, message);
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    } else {
                        // There is no clash, but the formula uses symbols outside the signature,
                        // so the user must edit or cancel; such a formula is never returned.
                        Object[] options1 = { "Edit Formula", "Cancel" };
                        int n = JOptionPane.showOptionDialog(mainView.view,
                                "Input Formula : "
                                        + parsed.display() + "\n"
                                        + "The Following are not in the signature. What would you like to do? \n\n" + newSignature.show(),
                                "Input Required",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options1,
                                options1[0]);
                        if (n == JOptionPane.YES_OPTION) {
                            try {
                                formula = this.getNewFormula(entry, message);
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    }
                } else {
                    // Only a parsed formula that passes checkSignature is returned.
                    formula = parsed;
                }
            }
        }
        return formula;
    }
}
