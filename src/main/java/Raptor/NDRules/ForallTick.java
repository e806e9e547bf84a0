/*
 * Backward-only ∀-elimination step: a goal line chosen through addInputLine is justified from one
 * ∀ line chosen through addLine. Once both lines are set, check confirms the chosen line is a ∀
 * formula. apply then strips the leading quantifiers from it and asks the goal formula's checkSub
 * whether that body can become the goal. On success the goal gets a ∀E justification citing the ∀
 * line and the window state is committed; otherwise apply throws with both formulas shown.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ForallTick extends NDRule
{
    private ProofLine forallLine;
    private boolean skip = false;
    int count = 0;

    public ForallTick(ProofBox pb)
    {
        super(pb);
    }

    /**
     * Only a line still marked "<goal>" is accepted, and choosing it fixes the rule in backward
     * mode.
     */
    public void addInputLine(ProofLine pl) throws Exception {
        if (!pl.getJustification().getSymbol().equals("<goal>"))
            throw new Exception(ErrorMessages.forAllTick);
        firstLine = pl;
        isForwards = false;
    }

    public void addLine(ProofLine pl) throws Exception
    {
        // Exactly one ∀ line may be chosen; a second call throws.
        if (isForwards || forallLine != null)
            throw new Exception("The correct number of lines have already been selected for this method.");
        forallLine = pl;
    }

    public boolean haveAll()
    {
        return firstLine != null && !isForwards && forallLine != null;
    }

    public void check() throws Exception
    {
        if (haveAll() && !isForwards && !(forallLine.getFormula() instanceof Forall))
            throw new Exception(ErrorMessages.forAllTick_backwards);
    }

    public void apply() throws Exception
    {
        if (isForwards)
            throw new Exception(ErrorMessages.forAllTick);
        else
            applyBackwards();
    }

    private void applyForwards()
    {
    }

    /**
     * Counts leading ∀ quantifiers recursively: ∀x∀y P(x,y) gives 1 + 1 + 0 = 2, and a formula
     * that is not a ∀ gives 0.
     */
    private int count(Formula oldFormula) {
        int count = 0;
        if (oldFormula instanceof Forall) {
            Formula newFormula = ((Forall) oldFormula).getFormula();
            ++count;
            count += count(newFormula);
        }
        return count;
    }

    public boolean checkVarSub(Formula oldFormula, Formula newFormula) throws Exception {
        int j = 0;
        if (newFormula instanceof Forall) {
            // Stores the quantifier depth in the field, then peels that many ∀ layers so
            // newFormula becomes the innermost body, e.g. P(x,y) for ∀x∀y P(x,y).
            count = count(newFormula);
            for (int i = 1; i <= count; ++i) {
                newFormula = ((Forall) newFormula).getFormula();
            }
            boolean checkSub = oldFormula.checkSub(null, null, newFormula);
            // Resets the goal formula's tuple list to a new empty list after checkSub has
            // returned, whatever its result.
            oldFormula.setTuples(new LinkedList<>());
            return checkSub;
        }
        throw new Exception(
                "The formula introduced by For All Elimination (backwards) must be a For All Formula.");
    }

    private void applyBackwards() throws Exception
    {
        ProofWindow window = proof.getParentWindow();
        Formula oldFormula = firstLine.getFormula();
        Formula newFormula = forallLine.getFormula();
        if (checkVarSub(oldFormula,newFormula)) {
            List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
            jLines.add(forallLine);
            // The justification cites only the ∀ line; the goal keeps its place and no new line is
            // inserted.
            Justification j = new Justification("\u2200E", jLines);
            firstLine.setJustification(j);
            window.commitSaveState();
        }
        else
           throw new Exception(
                    "The formula: " + oldFormula.display() + "\ncannot be reached by For All Tick (backwards)\nfrom the formula: "
                            + newFormula.display());
    }
}
