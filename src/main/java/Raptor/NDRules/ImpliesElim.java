/*
 * Applies arrow elimination as a rule object that is filled in by selected lines, checked, and
 * then applied. The first line selected after the input line goes to impliesLine, and in forward
 * mode the second goes to forwardLine. correctLines then swaps them if needed so that impliesLine
 * holds the implication. check must run before apply, because it rejects bad selections and also
 * sets normalBackwards, which decides which lines applyBackwards inserts. Each apply path inserts
 * at the index of firstLine, so new lines land above the selected line, and then commits the
 * window's save state.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Implies;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImpliesElim extends NDRule {
    /**
     * Holds the implication once correctLines has run; the apply methods cast its formula to
     * Implies without testing it again.
     */
    private ProofLine impliesLine = null;
    private ProofLine forwardLine = null;
    /**
     * Cleared by checkBackwards when the goal is not the implication's consequent; it starts true
     * so that a matching goal takes the short path.
     */
    private boolean normalBackwards = true;

    public ImpliesElim(ProofBox view) {
        super(view);
    }

    /**
     * In forward mode a third selected line is dropped without error; in backward mode a second
     * extra line throws.
     */
    public void addLine(ProofLine line) throws Exception {
        if (impliesLine == null)
            impliesLine = line;
        else if ((isForwards)) {
            if (forwardLine == null)
                forwardLine = line;
        } else
            throw new Exception(
                    "The correct number of lines have already been selected for this method.");
    }

    /* Swaps the selected lines so that impliesLine holds the implication */
    private void correctLines() throws Exception {
        // An implication picked first stays in impliesLine; otherwise the two lines swap.
        if (!(impliesLine.getFormula() instanceof Implies)) {
            // Backwards there is only one selected line, so there is nothing to swap it with.
            if (!isForwards) {
                throw new Exception(ErrorMessages.arrow);
            }
            if (forwardLine.getFormula() instanceof Implies) {
                ProofLine temp = impliesLine;
                impliesLine = forwardLine;
                forwardLine = temp;
            } else {
                throw new Exception(ErrorMessages.arrow);
            }
        }
    }

    public void check() throws Exception {
        try {
            correctLines();

            // The checks run only once every needed line is in; until then check returns quietly.
            if (haveAll()) {
                if (isForwards)
                    checkForwards();
                else
                    checkBackwards();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean haveAll() {
        return (impliesLine != null && firstLine != null)
                && ((!isForwards) || (isForwards && forwardLine != null));
    }

    private void checkBackwards() throws Exception {
        if (impliesLine.getFormula() instanceof Implies) {
            Formula formula2 = ((Implies) impliesLine.getFormula()).getRight();
            // Formulas are matched by their displayed text. For example, with p → q selected, a
            // goal q keeps normalBackwards true, while a goal r makes it false.
            if (!firstLine.getFormula().display().equals(formula2.display()))
                normalBackwards = false;
        } else
            throw new Exception(ErrorMessages.arrow);
    }

    private void checkForwards() throws Exception {
        if (impliesLine.getFormula() instanceof Implies) {
            Formula temporaryFormula = ((Implies) impliesLine.getFormula())
                    .getLeft();
            // Forwards, the other line must be exactly the antecedent: p → q with p passes, but p
            // → q with q throws.
            if (!forwardLine.getFormula().display().equals(
                    temporaryFormula.display()))
                throw new Exception(ErrorMessages.implies_elim);
        } else
            throw new Exception(ErrorMessages.arrow);
    }

    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyBackwards() {
        // When the goal equals the consequent, only the antecedent becomes a new goal, and the old
        // goal is justified from the implication and that new goal.
        if (normalBackwards) {
            /* Create a new proof line with the left formula of impliesFormula */
            Formula temporaryFormula = ((Implies) impliesLine.getFormula())
                    .getLeft();
            ProofWindow mainView = proof.getParentWindow();
            ProofLine newLine = new ProofLine(temporaryFormula, "<goal>",
                    mainView, proof);
            int position = proof.getIndex(firstLine);
            // Inserting at firstLine's own index puts the new goal directly above it.
            proof.addItem(position, newLine);
            // Finally update the justification of firstLine
            List<ProofLine> temporaryList = Collections
                    .synchronizedList(new LinkedList<ProofLine>());
            temporaryList.add(impliesLine);
            temporaryList.add(newLine);
            Justification modifiedJustification = new Justification(
                    "\u2192E", temporaryList);
            firstLine.setJustification(modifiedJustification);
            mainView.commitSaveState();
        } else {
            // Create a goal with the left formula of impliesFormula, a line
            // with its right formula and an empty line beneath
            Formula temporaryLeftFormula = ((Implies) impliesLine.getFormula())
                    .getLeft();
            Formula temporaryRightFormula = ((Implies) impliesLine.getFormula())
                    .getRight();
            ProofWindow mainView = proof.getParentWindow();
            ProofLine newFirstLine = new ProofLine(temporaryLeftFormula,
                    "<goal>", mainView, proof);
            List<ProofLine> temporaryList = Collections
                    .synchronizedList(new LinkedList<ProofLine>());
            temporaryList.add(impliesLine);
            temporaryList.add(newFirstLine);
            Justification newJustification = new Justification(
                    "\u2192E", temporaryList);
            ProofLine newSecondLine = new ProofLine(temporaryRightFormula,
                    newJustification, mainView, proof);
            ProofLine emptyLine = new ProofLine(null, "", mainView, proof);

            // When the goal differs, the consequent is derived from a new antecedent goal, and an
            // empty line is left for getting from the consequent to the original goal.
            int firstLinePosition = proof.getIndex(firstLine);

            // Add lines to the proof
            proof.addItem(firstLinePosition, emptyLine);
            // All three go in at the same index, and each insert pushes the earlier one down, so
            // they are added in reverse. The result reads: antecedent goal, consequent, empty
            // line, original goal. With p → q and goal r this gives goal p, q, an empty line, then
            // r.
            proof.addItem(firstLinePosition, newSecondLine);
            proof.addItem(firstLinePosition, newFirstLine);

            mainView.commitSaveState();
        }
    }

    private void applyForwards() {
        /* Create a new line with the consequent of this formula */
        Formula newFormula = ((Implies) impliesLine.getFormula()).getRight();
        // The citation lists the implication first and its antecedent line second.
        List<ProofLine> temporaryList = Collections
                .synchronizedList(new LinkedList<ProofLine>());
        temporaryList.add(impliesLine);
        temporaryList.add(forwardLine);
        Justification newJustification = new Justification("\u2192E",
                temporaryList);
        ProofWindow mainView = proof.getParentWindow();
        ProofLine newLine = new ProofLine(newFormula, newJustification,
                mainView, proof);
        int position = proof.getIndex(firstLine);
        // The derived line sits above the selected empty line, which stays free for further steps.
        proof.addItem(position, newLine);
        mainView.commitSaveState();
    }
}
