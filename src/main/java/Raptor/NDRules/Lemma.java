/*
 * Inserts a lemma into the current proof box: a goal the user types, plus an empty line for
 * proving it. Both directions prompt with the same text and build the same two lines. They differ
 * only in where the pair goes relative to the selected line. Cancelling the prompt leaves the
 * proof unchanged.
 */
package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

public class Lemma extends NDRule {
    public Lemma(ProofBox mainView) {
        super(mainView);
    }

    @Override
    public void addLine(ProofLine line) throws Exception {
    }

    @Override
    public boolean haveAll() {
        // Only the input line is needed; addLine ignores any other selection.
        return (firstLine != null);
    }

    @Override
    public void check() throws Exception {
    }

    @Override
    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyForwards() throws Exception {
        ProofWindow mainView = proof.getParentWindow();
        Formula lemmaFormula = null;

        lemmaFormula = getNewFormula(
                "",
                "Enter the formula you would like to add as a lemma\n_______________________________________\n\n"
                        + "Hint: A new goal (which you need to specify in this\nscreen) and an empty line will appear in the middle\n"
                        + "of your proof as a lemma which you need to prove\n"
                        + "\n");
        if (lemmaFormula != null) {
            // Create a goal line with the lemma and an empty line
            ProofLine newLine1 = new ProofLine(lemmaFormula, mainView, proof);
            // A "<goal>" justification cites no lines, so it is built with a null list.
            Justification newJustification = new Justification("<goal>", null);
            newLine1.setJustification(newJustification);
            ProofLine newLine2 = new ProofLine(null, "", mainView, proof);

            // Add the lines to this scope
            int temporaryPosition = proof.getIndex(firstLine);
            // Forwards, the selected line is an empty line. Inserting at the index after it, empty
            // line first, yields the selected line, the lemma goal, then the new empty line.
            proof.addItem(temporaryPosition + 1, newLine2);
            proof.addItem(temporaryPosition + 1, newLine1);

            // Save the state
            mainView.commitSaveState();
        }
    }

    private void applyBackwards() throws Exception {
        ProofWindow mainView = proof.getParentWindow();
        Formula lemmaFormula = null;

        lemmaFormula = getNewFormula(
                "",
                "Enter the formula you would like to add as a lemma\n_______________________________________\n\n"
                        + "Hint: A new goal (which you need to specify in this\nscreen) and an empty line will appear in the middle\n"
                        + "of your proof as a lemma which you need to prove\n"
                        + "\n");
        if (lemmaFormula != null) {
            // Create a goal line with the lemma and an empty line
            ProofLine newLine1 = new ProofLine(lemmaFormula, mainView, proof);
            Justification newJustification = new Justification("<goal>", null);
            newLine1.setJustification(newJustification);
            ProofLine newLine2 = new ProofLine(null, "", mainView, proof);

            // Add the lines to this scope
            int temporaryPosition = proof.getIndex(firstLine);
            // Backwards, the selected line is a goal. Inserting at its own index gives the lemma
            // goal, the empty line, then the selected goal.
            proof.addItem(temporaryPosition, newLine2);
            proof.addItem(temporaryPosition, newLine1);

            // Save the state
            mainView.commitSaveState();
        }
    }
}
