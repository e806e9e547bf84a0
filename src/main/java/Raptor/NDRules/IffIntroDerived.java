/*
 * Derived ↔ introduction, the converse of the derived elimination: it links the disjunction (A ∧
 * B) ∨ (¬A ∧ ¬B) to A ↔ B. Backwards, the goal must be a ↔, and apply inserts the expanded
 * disjunction as a new goal and cites it with ↔Id. Forwards, check requires the selected premise
 * to have the disjunction shape, and apply inserts A ↔ B built from its left conjunction. Both
 * paths commit the window state.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Iff;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Or;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IffIntroDerived extends NDRule
{
	ProofLine forwardLine = null;

	public IffIntroDerived(ProofBox pb)
	{
		super(pb);
	}

	public void addLine(ProofLine pl) throws Exception
	{
		// Forward mode takes one premise; backward mode needs only the goal and refuses any line.
		if (isForwards)
		{
			if (forwardLine == null)
				forwardLine = pl;
			else
				throw new Exception("The correct number of lines has already been input for this rule.");
		}
		else
		{
			throw new Exception("The correct number of lines has already been input for this rule.");
		}
	}

	public boolean haveAll()
	{
		return (firstLine != null) && (!isForwards || (isForwards &&
				forwardLine != null));
	}

	public void check() throws Exception
	{
		if (!isForwards)
		{
			if (firstLine.getFormula() instanceof Iff)
				return;
			else
				throw new Exception(ErrorMessages.iff);
		}
		else
		{
			Formula lineOneForm = forwardLine.getFormula();
			if (lineOneForm instanceof Or)
			{
				Formula l = ((Or) lineOneForm).getLeft();
				Formula r = ((Or) lineOneForm).getRight();
				if (l instanceof And && r instanceof And)
				{
					Formula lAndL = ((And) l).getLeft();
					Formula lAndR = ((And) l).getRight();
					Formula rAndL = ((And) r).getLeft();
					Formula rAndR = ((And) r).getRight();
					// Example: (P ∧ Q) ∨ (¬P ∧ ¬Q) passes; (P ∧ Q) ∨ (¬P ∧ R) fails because Q and
					// R are not contradictory.
					if (contradictory(lAndL, rAndL) &&
							contradictory(lAndR, rAndR) &&
							rAndL instanceof Not && rAndR instanceof Not)
					{
						return;
					}
				}
			}
			throw new Exception(ErrorMessages.iff_derived);
		}
	}

    /**
     * Same test as in IffElimDerived: one formula must be the other with a Not in front, judged by
     * display text, with paired Nots stripped recursively. Two formulas with no Not give false.
     */
    public static boolean contradictory(Formula f1, Formula f2)
    {
        boolean ret = false;

        if(f1 instanceof Not && !(f2 instanceof Not))
            ret = ((Not) f1).getFormula().display().equals(f2.display());

        else if(f2 instanceof Not && !(f1 instanceof Not))
            ret = ((Not) f2).getFormula().display().equals(f1.display());
        else if(f1 instanceof Not && f2 instanceof Not)
            ret = contradictory(((Not) f1).getFormula(), ((Not) f2).getFormula());
        else
            ret = false;


        return ret;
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
		Formula leftform = ((Iff) firstLine.getFormula()).getLeft();
		Formula rightform = ((Iff) firstLine.getFormula()).getRight();
		ProofWindow parentWindow = proof.getParentWindow();
		// For goal P ↔ Q the new goal is (P ∧ Q) ∨ (¬P ∧ ¬Q), the shape the forward check accepts.
		Or newForm = new Or(new And(leftform, rightform), new And(new Not(leftform), new Not(rightform)));
		ProofLine ndl = new ProofLine(newForm, "<goal>", parentWindow, proof);
		int index = proof.getIndex(firstLine);
		proof.addItem(index, ndl);
		List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
		jLines.add(ndl);
		Justification jus = new Justification("\u2194Id", jLines);
		firstLine.setJustification(jus);
		parentWindow.commitSaveState();
	}

	private void applyForwards() throws Exception
	{
		ProofWindow parentWindow = proof.getParentWindow();
		Formula lineOneForm = forwardLine.getFormula();
		Formula l = ((Or) lineOneForm).getLeft();
		Formula lAndL = ((And) l).getLeft();
		Formula lAndR = ((And) l).getRight();
		// Only the left disjunct is read: (P ∧ Q) ∨ (¬P ∧ ¬Q) gives P ↔ Q.
		Iff i = new Iff(lAndL, lAndR);
		ProofLine ndl = new ProofLine(i, "\u2194I", parentWindow, proof);
		int index = proof.getIndex(firstLine);
		proof.addItem(index, ndl);
		List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
		jLines.add(forwardLine);
		ndl.setJustification(new Justification("\u2194Id", jLines));
		parentWindow.commitSaveState();

	}

}
