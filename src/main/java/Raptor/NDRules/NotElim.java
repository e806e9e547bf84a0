/*
 * Applies negation elimination, which yields falsum from a formula and its negation. Forwards, two
 * further lines are selected, and a falsum line citing them is inserted above the selected empty
 * line. Backwards, the selected goal must be falsum and one further line is selected; a goal for
 * that line's converse is inserted above, and the falsum goal is justified from the pair. check
 * must pass before apply, since apply uses the selection as given.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.False;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NotElim extends NDRule {
    private ProofLine notLine = null;
    private ProofLine forwardLine = null;

    public NotElim(ProofBox view) {
        super(view);
    }

    // Adds a selected line to the rule
    public void addLine(ProofLine line) throws Exception {
        // Forwards needs two further lines. notLine and forwardLine are filled in selection order,
        // so notLine need not hold the negation.
        if (isForwards) {
            if (notLine == null) {
                notLine = line;
            } else if (forwardLine == null) {
                forwardLine = line;
            } else {
                throw new Exception(
                        "The correct number of lines have already been selected for this method.");
            }
        } else {
            if (notLine == null) {
                notLine = line;
            } else {
                throw new Exception(
                        "The correct number of lines have already been selected for this method.");
            }
        }
    }

    public boolean haveAll() {
        return (firstLine != null && notLine != null)
                && ((!isForwards) || (isForwards && forwardLine != null));
    }

    public void check() throws Exception {
        if (isForwards) {
            // The order of the two lines does not matter, because contradictory tests both ways
            // round.
            if (!contradictory(notLine.getFormula(), forwardLine.getFormula())) {
                throw new Exception(ErrorMessages.not);
            }
        } else {
            if (!(firstLine.getFormula() instanceof False)) {
                throw new Exception(ErrorMessages.not_bottom);
            }
        }
    }

    /**
     * Compares by displayed text. If one side is negated, the result is true when removing that
     * negation leaves the other side, so ¬p and p match. If both are negated, one negation is
     * stripped from each and the test repeats, so ¬¬p and ¬p reduce to ¬p and p and match. If
     * neither is negated, the result is false.
     */
    public static boolean contradictory(Formula formula1, Formula formula2) {
        if (formula1 instanceof Not && !(formula2 instanceof Not)) {
            return ((Not) formula1).getFormula().display().equals(
                    formula2.display());
        }
        if (formula2 instanceof Not && !(formula1 instanceof Not)) {
            return ((Not) formula2).getFormula().display().equals(
                    formula1.display());
        }
        if ((formula1 instanceof Not) && (formula2 instanceof Not)) {
            return contradictory(((Not) formula1).getFormula(),
                    ((Not) formula2).getFormula());
        }
        return false;
    }

    public void apply() throws Exception {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyBackwards() throws Exception {
        ProofWindow mainView = proof.getParentWindow();
        // For ¬p the new goal is p, and for p it is ¬p.
        Formula converseFormula = converse(notLine.getFormula());
        ProofLine newLine = new ProofLine(converseFormula, "<goal>",
                mainView, proof);
        int position = proof.getIndex(firstLine);
        proof.addItem(position, newLine);
        // Finally update the justification of firstLine
        List<ProofLine> temporaryList = Collections
                .synchronizedList(new LinkedList<ProofLine>());
        temporaryList.add(notLine);
        temporaryList.add(newLine);
        Justification modifiedJustification = new Justification("\u00acE",
                temporaryList);
        // The falsum goal now cites the selected line and the new goal, in that order.
        firstLine.setJustification(modifiedJustification);
        mainView.commitSaveState();
    }

    /**
     * Removes one outer negation if there is one, and otherwise adds one.
     */
    public Formula converse(Formula formula) {
        if (formula instanceof Not)
            return ((Not) formula).getFormula();
        else
            return new Not(formula);
    }

    private void applyForwards() {
        ProofWindow mainView = proof.getParentWindow();
        List<ProofLine> temporaryList = Collections
                .synchronizedList(new LinkedList<ProofLine>());
        // The citation lists the two lines in the order they appear in the box.
        if (proof.getIndex(notLine) < proof.getIndex(forwardLine)) {
            temporaryList.add(notLine);
            temporaryList.add(forwardLine);
        } else {
            temporaryList.add(forwardLine);
            temporaryList.add(notLine);
        }
        Justification newJustification = new Justification("\u00acE",
                temporaryList);
        ProofLine newLine = new ProofLine(new False(), newJustification,
                mainView, proof);
        int position = proof.getIndex(firstLine);
        // Inserting at the selected line's index puts the falsum line directly above it.
        proof.addItem(position, newLine);
        mainView.commitSaveState();
    }
}
