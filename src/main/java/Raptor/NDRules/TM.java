/*
 * Adds lines justified by "TM", prompting the user for a formula and then a comment. Forwards, the
 * new line cites the window's TMProofLines list and is inserted at the selected line's index.
 * Backwards, a new "<goal>" line is inserted, and the selected line is justified by TM citing that
 * list after the selected line is removed from it and the new line added. Each path does nothing
 * unless window.isDone() returns true, and each commits an undo state after inserting.
 * TMProofLines belongs to the window and is also edited by the TM√ rule.
 */
package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import javax.swing.JOptionPane;

/**
 * <b>TM.java</b> Adds a line justified by TM, prompting for its formula and a
 * comment.
 * */
public class TM extends NDRule {

    /* Constructors */

    /**
     * Primary Constructor
     * 
     * @param proof
     *            ProofBox (pass through to super-constructor)
     */
    public TM(ProofBox proof) {
        super(proof);
    }

    /* Own Methods */

    @Override
    public void addLine(ProofLine l) throws Exception {
        // The rule works from firstLine alone, so any further selected line is rejected.
        throw new Exception("The correct number of lines have already been selected for this rule.");
    }

    @Override
    public boolean haveAll() {
        return (firstLine != null);
    }

    @Override
    public void check() throws Exception {
    }

    @Override
    public void apply() throws Exception {
        if (isForwards) {
            try {
                applyForwards();
            } catch (Exception e) {                
                throw e;
            }
                
        }
        else
            applyBackwards();
        return;
    }

    private void applyForwards() throws Exception {
        ProofWindow window = proof.getParentWindow();
        // When isDone() is false the rule silently does nothing: no dialog, no line and no saved
        // state.
        if (window.isDone()) {
            Formula f = getNewFormula("",
                    "Enter the formula you would like to add.");

            // A null formula stops the rule before any line is built or state saved.
            if (f != null) {
                // create the forumla selected, add it to the proof

                // add the line
                ProofLine theLine = new ProofLine(f, window, proof);
                // The justification is handed the window's TMProofLines list itself, as it stands
                // at this moment.
                Justification j = new Justification("TM",
                        window.TMProofLines);
                theLine.setJustification(j);
                // Cancelling the comment dialog gives null, which is still set as the comment; the
                // line is inserted either way.
                String comment = (String) JOptionPane.showInputDialog(
                        window.view, "Enter your comment", "TM Comment",
                        JOptionPane.QUESTION_MESSAGE, null, null, null);
                theLine.setLineComment(comment);
                int position = proof.getIndex(firstLine);
                proof.addItem(position, theLine);

                // save state for undo
                window.commitSaveState();
            }
        }
    }

    private void applyBackwards() throws Exception {
        ProofWindow window = proof.getParentWindow();
        if (window.isDone()) {
            Formula f = getNewFormula("",
                    "Enter the formula you would like to add.");

            if (f != null) {
                // create the forumla selected, add it to the proof

                // add the line and justification
                ProofLine theLine = new ProofLine(f, window, proof);
                // The inserted line is left open as a goal, to be proved in turn.
                Justification j = new Justification("<goal>", null);
                theLine.setJustification(j);
                // add the line
                String comment = (String) JOptionPane.showInputDialog(
                        window.view, "Enter your comment", "TM Comment",
                        JOptionPane.QUESTION_MESSAGE, null, null, null);
                firstLine.setLineComment(comment);
                // Removing firstLine first keeps it from citing itself, and adding theLine makes
                // the new goal one of its cited lines.
                window.TMProofLines.remove(firstLine);
                window.TMProofLines.add(theLine);
                j = new Justification("TM", window.TMProofLines);
                firstLine.setJustification(j);
                int position = proof.getIndex(firstLine);
                proof.addItem(position, theLine);
                // save state for undo
                window.commitSaveState();
            }
        }
    }
}
