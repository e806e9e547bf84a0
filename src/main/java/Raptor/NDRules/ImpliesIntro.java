/*
 * Applies arrow introduction by opening a new box that holds an assumption, an empty line and a
 * goal. Backwards, the selected goal must be an implication: its antecedent becomes the box's
 * assumption, its consequent becomes the box's goal, and the selected line is justified from both.
 * Forwards, the user types the implication through getNewFormula, which this class narrows to
 * accept only implications that fit the signature. The box and a derived line holding that
 * implication are then placed above the selected empty line. No extra lines are needed, so haveAll
 * is always true and addLine ignores its input.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Implies;
import Raptor.LogicParser.ParseController;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

public class ImpliesIntro extends NDRule {
    public ImpliesIntro(ProofBox mainView) {
        super(mainView);
    }

    // This rule needs no further selected lines
    public void addLine(ProofLine line) {
    }

    public boolean haveAll() {
        return true;
    }

    public void check() throws Exception {
        // Only backward mode has a formula to check here; in forward mode the formula is validated
        // as it is typed.
        if (!isForwards) {
            if (!(firstLine.getFormula() instanceof Implies)) {
                throw new Exception(ErrorMessages.arrow);
            }
        }
    }

    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    /**
     * Relies on check having confirmed that the selected goal is an implication before the casts
     * below.
     */
    private void applyBackwards() {
        Formula conditionForImplies = ((Implies) firstLine.getFormula())
                .getLeft();
        Formula conclusionForImplies = ((Implies) firstLine.getFormula())
                .getRight();
        ProofWindow mainView = proof.getParentWindow();
        // The box is created under the current proof box, and the lines below name it as their
        // owner, so they belong to the new scope.
        ProofBox scope = new ProofBox(mainView, proof);

        // Add the assumption and goal to the new scope
        ProofLine assumption = new ProofLine(conditionForImplies, "<ass>",
                mainView, scope);
        // The empty line between assumption and goal is where the user works inside the box.
        ProofLine line = new ProofLine(null, "", mainView, scope);
        ProofLine goal = new ProofLine(conclusionForImplies, "<goal>",
                mainView, scope);

        // Add items to the scope
        scope.addItem(assumption);
        scope.addItem(line);
        scope.addItem(goal);

        // Add the scope to the mainView BEFORE the firstLine
        int firstLinePosition = proof.getIndex(firstLine);
        // Inserted at firstLine's own index, the box pushes the goal down and sits directly above
        // it.
        proof.addItem(firstLinePosition, scope);

        // Finally update the justification of firstLine
        List<ProofLine> temporaryList = Collections
                .synchronizedList(new LinkedList<ProofLine>());
        // The citation lists the assumption first and the box's goal second, the order in which
        // the box reads.
        temporaryList.add(assumption);
        temporaryList.add(goal);
        Justification modifiedJustification = new Justification("\u2192I",
                temporaryList);
        firstLine.setJustification(modifiedJustification);

        mainView.commitSaveState();
    }

    private void applyForwards() throws Exception {
        ProofWindow mainView = proof.getParentWindow();
        ProofLine replaceLine = null;
        Formula formulaForImplies = null;
        try {
            formulaForImplies = getNewFormula(
                    "",
                    "Input the conclusion you would like to be derived by Arrow Introduction "
                            + "Forwards\n"
                            + "__________________________________________________________________________________\n"
                            + "\n"
                            + "Hint: If you want to use this rule to derive x \u2192 y (the formula you are asked\n"
                            + "to input in this screen) you will have to complete the proof from x to y.\n"
                            + "\n");
        } catch (Exception e) {
            // Exceptions from the dialog or the parser pass straight to the caller, and nothing is
            // added to the proof.
            throw e;
        }

        // Null means the user cancelled or declined to edit, and the proof is left unchanged.
        if (formulaForImplies != null) {

            // The getNewFormula defined here returns only Implies instances or null, so these
            // casts only ever see an implication.
            Formula conditionForImplies = ((Implies) formulaForImplies)
                    .getLeft();
            Formula conclusionForImplies = ((Implies) formulaForImplies)
                    .getRight();
            ProofBox scope = new ProofBox(mainView, proof);

            // The scope holds the assumption, an empty line and the goal
            ProofLine assumption = new ProofLine(conditionForImplies, "<ass>",
                    mainView, scope);
            ProofLine line = new ProofLine(null, "", mainView, scope);
            ProofLine goal = new ProofLine(conclusionForImplies, "<goal>",
                    mainView, scope);

            // Add items to the scope
            scope.addItem(assumption);
            scope.addItem(line);
            scope.addItem(goal);

            // Create a justification for the replaceLine from our new
            // scope---
            List<ProofLine> temporaryList = Collections
                    .synchronizedList(new LinkedList<ProofLine>());
            temporaryList.add(assumption);
            temporaryList.add(goal);
            Justification newJustification = new Justification("\u2192I",
                    temporaryList);

            // Create the replaceLine

            replaceLine = new ProofLine(formulaForImplies, "\u2192I", mainView,
                    proof);
            // The plain symbol passed to the constructor is replaced here by the full
            // justification, which also cites the assumption and the goal.
            replaceLine.setJustification(newJustification);

            // Now add the new replaceLine, scope and new empty line accordingly

            int replaceLinePosition = proof.getIndex(firstLine);
            // Each item goes in at the same index and pushes the previous one down. The final
            // order is: new empty line, box, derived implication, then the selected empty line.
            // Typing p → q gives an empty line, a box from p to q, p → q, and then the old empty
            // line.
            proof.addItem(replaceLinePosition, replaceLine);
            proof.addItem(replaceLinePosition, scope);
            ProofLine newLine = new ProofLine(null, "", mainView, proof);
            proof.addItem(replaceLinePosition, newLine);

            // Save state
            mainView.commitSaveState();
        }
    }

    /**
     * Works like the inherited dialog but also insists that the entry is an implication.
     * Cancelling the input, or choosing any option other than the first on a prompt, returns null.
     * Each retry reopens the input dialog with the previous text so the user can edit it.
     */
    protected Formula getNewFormula(String initalValue, String message)
            throws Exception {
        ProofWindow mainView = proof.getParentWindow();
        Formula formula = null;
        boolean cancelPressed = false;
        String entry = null;
        String input = (String) JOptionPane.showInputDialog(mainView.view,
                message, "Input Required", JOptionPane.QUESTION_MESSAGE, null,
                null, initalValue);
        // showInputDialog returns null when the dialog is cancelled or closed.
        if (input == null)
            cancelPressed = true;
        else
            entry = input;
        if (!cancelPressed) {
            ParseController parser = new ParseController(entry);
            Formula parsed = parser.parseLine();
            // Unlike the inherited version, a parse failure here throws instead of offering to
            // edit.
            if (parsed == null) {
                throw new Exception("The formula you entered could not be parsed.");
            } else {
                // checkSignature fills check and newSignature as a side effect, and the two
                // messages below read them.
                if (parsed instanceof Implies) {
                    // Accept the formula only if it fits the signature,
                    // otherwise offer to edit it
                    if (!checkSignature(parsed)) {
                        // the formula clashes with the signature
                        if (check.contains(error)) {
                            // The error mark in check means the formula clashes with the
                            // signature; the message shows the whole report.
                            Object[] options1 = { "Edit Formula", "Cancel" };
                            int n = JOptionPane.showOptionDialog(mainView.view,
                                    "Input Formula : " + parsed.display() + "\n"
                                            + check + "\nWhat would you like to do? \n\n", "Error",
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE,
                                    null,
                                    options1,
                                    options1[0]);
                            if (n == JOptionPane.YES_OPTION) {
                                try {
                                    // The recursion passes the rejected text back as the initial
                                    // value, and its result, possibly null, becomes this call's
                                    // result.
                                    formula = this.getNewFormula(entry, message);
                                } catch (Exception e) {
                                    throw e;
                                }
                            }
                        } else {
                            // There is no clash, but the formula uses symbols outside the
                            // signature, which newSignature lists; such a formula is never
                            // returned.
                            Object[] options1 = { "Edit Formula", "Cancel" };
                            int n = JOptionPane.showOptionDialog(
                                    mainView.view,
                                    "Input Formula : "
                                            + parsed.display()
                                            + "\nThe Following are not in the signature! What would you like to do? \n\n"
                                            + newSignature.show(),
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
                        formula = parsed;
                    }
                } else {
                    // A formula that parsed but is not an implication gets its own retry prompt.
                    Object[] options1 = { "Try Again", "Cancel" };
                    int n = JOptionPane.showOptionDialog(
                            mainView.view,
                            "The formula to be derived by Arrow Introduction forwards must be an Implies formula !",
                            "Invalid Input", JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null, options1,
                            options1[0]);
                    if (n == JOptionPane.YES_OPTION) {
                        try {
                            formula = this.getNewFormula(entry, message);
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                }
            }
        }
        return formula;
    }
}
