/*
 * Applies ↔ elimination in either direction. addLine first takes the ↔ line and, in forward mode,
 * one more line. When the ↔ formula was chosen second, correctLines swaps the two, so later
 * methods can rely on iffLine holding the ↔. check then matches the other formula against one side
 * of the ↔ by comparing displayed text: the goal when working backwards, the second premise when
 * working forwards. apply either adds a new goal for the opposite side and justifies the current
 * goal from it, or inserts a derived line holding the opposite side, and then commits the window
 * state.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Iff;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IffElim extends NDRule
{
    private ProofLine iffLine = null;

    private ProofLine forwardLine = null;

    public IffElim(ProofBox pb)
    {
        super(pb);
    }

    public void addLine(ProofLine pl) throws Exception
    {
        // The first selected line is always taken as the ↔ candidate; a second line is accepted
        // only in forward mode and only once.
        if (iffLine == null)
        {
            iffLine = pl;
        } else if (!isForwards || forwardLine != null)
            throw new Exception(
                    "The correct number of lines have already been selected for this method.");
        else
            forwardLine = pl;
    }

    private void correctLines() throws Exception
    {
        // No reordering is needed when iffLine already holds a ↔. Backward mode has no second line
        // to swap with, so it fails at once.
        if (iffLine.getFormula() instanceof Iff)
            return;
        else if (!isForwards)
            throw new Exception(ErrorMessages.iff);
        else if (forwardLine == null)
            return; // waits for the second line
        else if ((forwardLine.getFormula() instanceof Iff))
        {
            ProofLine tmp = iffLine;
            iffLine = forwardLine;
            forwardLine = tmp;
        }
        else
            throw new Exception(ErrorMessages.iff);

    }

    public void check() throws Exception
    {
        try
        {
            // Line order is fixed before checking, since checkForwards and checkBackwards both
            // cast iffLine to Iff.
            correctLines();
            if (haveAll())
                if (isForwards)
                    checkForwards();
                else
                    checkBackwards();
        }
        catch (Exception e)
        {
            throw e;
        }

    }

    public boolean haveAll()
    {
        // Backward mode needs the goal and the ↔ line; forward mode also needs the second premise.
        return iffLine != null && firstLine != null &&
                (!isForwards || isForwards &&
                                forwardLine != null
                );
    }

    private void checkBackwards() throws Exception
    {

        if (!(iffLine.getFormula() instanceof Iff))
            throw new Exception(ErrorMessages.iff);
        Formula rightComp = ((Iff) iffLine.getFormula()).getRight();
        Formula leftComp = ((Iff) iffLine.getFormula()).getLeft();
        Formula first = firstLine.getFormula();
        // Formulas are compared through display() text, so they match only if they print alike.
        // Example: goal Q against P ↔ Q matches the right side.
        if (first.display().equals(rightComp.display()) || first.display().equals(leftComp.display())
        )
            return;
        else
            throw new Exception(ErrorMessages.iff_backwards);
    }

    private void checkForwards() throws Exception
    {
        if (!(iffLine.getFormula() instanceof Iff))
            throw new Exception(ErrorMessages.iff);

        Formula leftComp = ((Iff) iffLine.getFormula()).getLeft();
        Formula rightComp = ((Iff) iffLine.getFormula()).getRight();
        Formula third = forwardLine.getFormula();
        if (third.display().equals(rightComp.display()) || third.display().equals(leftComp.display()))
            return;
        else
            throw new Exception("The second line must be the same as either the left or the right hand side of the IFF formula.");
    }

    public void apply() throws Exception
    {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyBackwards()
    {
        Formula leftform = ((Iff) iffLine.getFormula()).getLeft();
        Formula rightform = ((Iff) iffLine.getFormula()).getRight();
        ProofWindow parentWindow = proof.getParentWindow();
        ProofLine ndl = null;
        // The goal is compared with the left side first, so for P ↔ P the new goal is the right
        // side. For goal Q with P ↔ Q, a new goal P is inserted at the goal's index.
        if (firstLine.getFormula().display().equals(leftform.display()) )
            ndl = new ProofLine(rightform, "<goal>", parentWindow, proof);
        else if (firstLine.getFormula().display().equals(rightform.display()))
            ndl = new ProofLine(leftform, "<goal>", parentWindow, proof);
        int index = proof.getIndex(firstLine);
        proof.addItem(index, ndl);
        List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
        jLines.add(iffLine);
        // The justification cites the ↔ line and then the new goal.
        jLines.add(ndl);
        Justification j = new Justification("\u2194E", jLines);
        firstLine.setJustification(j);
        parentWindow.commitSaveState();
    }

    private void applyForwards()
    {
        Formula leftform = ((Iff) iffLine.getFormula()).getLeft();
        Formula rightform = ((Iff) iffLine.getFormula()).getRight();

        ProofWindow parentWindow = proof.getParentWindow();
        ProofLine ndl = null;
        String theRule = "\u2194E";
        // Whichever side the premise matches, the opposite side becomes the new line: from P ↔ Q
        // and Q the new line holds P.
        if (forwardLine.getFormula().display().equals(leftform.display()))
            ndl = new ProofLine(rightform, theRule, parentWindow, proof);
        else if (forwardLine.getFormula().display().equals(rightform.display()))
            ndl = new ProofLine(leftform, theRule, parentWindow, proof);

        List<ProofLine> stuff = Collections.synchronizedList(new LinkedList<>());
        // Premises are cited in the order they appear in the proof, not the order in which they
        // were selected.
        if (proof.getIndex(iffLine) < proof.getIndex(forwardLine))
        {
            stuff.add(iffLine);
            stuff.add(forwardLine);
        }
        else
        {
            stuff.add(forwardLine);
            stuff.add(iffLine);
        }
        ndl.setJustification(new Justification(theRule, stuff));
        int index = proof.getIndex(firstLine);
        proof.addItem(index, ndl);
        parentWindow.commitSaveState();

    }
}
