/*
 * Closes the selected line with a "TM√" justification, and only backwards: forwards apply throws.
 * When window.isDone() returns true, the line is removed from the window's shared TMProofLines
 * list, is justified by citing that list, takes a comment from a dialog and an undo state is
 * committed.
 */
package Raptor.NDRules;

import Raptor.Justification;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import javax.swing.JOptionPane;

/**
 * <b>TMTick.java</b> Justifies a line with TM√ using the window's remaining TM
 * lines. Can only be applied backwards.
 * */
public class TMTick extends NDRule {

    /* Constructors */

    /**
     * Primary Constructor
     * 
     * @param proof
     *            ProofBox (pass through to super-constructor)
     */
    public TMTick(ProofBox proof) {
        super(proof);
    }

    /* Own Methods */

    @Override
    public void addLine(ProofLine l) throws Exception {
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
            // Forwards use is refused here, before any dialog appears.
            throw new Exception("TM√ cannot be applied forwards");
        }
        else
            try {
                applyBackwards();
            } catch (Exception e) {             
                throw e;
            }
        return;
    }

    private void applyBackwards() {
        ProofWindow window = proof.getParentWindow();
        if (window.isDone()) {
            // Removing the line first keeps it out of the lines its own justification cites.
            window.TMProofLines.remove(firstLine);
            Justification j = new Justification("TM√", window.TMProofLines);
            firstLine.setJustification(j);     
            // Cancelling gives a null comment; the justification is already set at that point.
            String comment = (String) JOptionPane.showInputDialog(
                        window.view, "Enter your comment", "TM√ Comment",
                        JOptionPane.QUESTION_MESSAGE, null, null, null);
            firstLine.setLineComment(comment);
            window.commitSaveState();
            
       }
    }
}
