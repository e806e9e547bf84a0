/*
 * Derived ↔ elimination that links A ↔ B with the disjunction (A ∧ B) ∨ (¬A ∧ ¬B). Backwards,
 * check requires the goal to have that shape, and apply inserts the goal A ↔ B taken from the left
 * conjunction and cites it. Forwards, check only requires the selected premise to be a ↔, and
 * apply inserts the expanded disjunction built from its two sides. Both paths commit the window
 * state after changing the proof.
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

public class IffElimDerived extends NDRule
{
	ProofLine forwardLine = null;
	public IffElimDerived(ProofBox pb)
	{
		super(pb);
	}

	public void addLine(ProofLine pl) throws Exception
	{
		// Backward mode works from the goal alone, so any extra line is refused; forward mode
		// takes exactly one premise.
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
			Formula lineOneForm = firstLine.getFormula();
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
					// Each left conjunct must contradict the matching right one, and both right
					// conjuncts must be negations: (P ∧ Q) ∨ (¬P ∧ ¬Q) passes, while (¬P ∧ ¬Q) ∨
					// (P ∧ Q) fails because P and Q are not Not.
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
		else
		{
			if (forwardLine.getFormula() instanceof Iff)
				return;
			throw new Exception(ErrorMessages.iff);
		}
	}

    /**
     * True when one formula is the negation of the other by display text. While both are negated,
     * one Not is stripped from each and the test repeats: ¬¬P and ¬P reduce to ¬P and P, which
     * gives true. Two formulas without Not give false.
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
		ProofWindow parentWindow = proof.getParentWindow();
		Formula lineOneForm = firstLine.getFormula();
		Formula l = ((Or) lineOneForm).getLeft();
		Formula lAndL = ((And) l).getLeft();
		Formula lAndR = ((And) l).getRight();
		// The new goal pairs the two left conjuncts, so (P ∧ Q) ∨ (¬P ∧ ¬Q) yields P ↔ Q.
		Iff i = new Iff(lAndL, lAndR);
		ProofLine ndl = new ProofLine(i, "<goal>", parentWindow, proof);
		List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
		jLines.add(ndl);
		Justification jus = new Justification("\u2194Ed", jLines);
		firstLine.setJustification(jus);
		int index = proof.getIndex(firstLine);
		proof.addItem(index, ndl);
		parentWindow.commitSaveState();

	}

	private void applyForwards() throws Exception
	{
		Formula left = ((Iff) forwardLine.getFormula()).getLeft();
		Formula right = ((Iff) forwardLine.getFormula()).getRight();
		ProofWindow parentWindow = proof.getParentWindow();
		// From P ↔ Q this builds (P ∧ Q) ∨ (¬P ∧ ¬Q), the shape the backward check accepts.
		Or newForm = new Or(new And(left, right), new And(new Not(left), new Not(right)));
		ProofLine ndl = new ProofLine(newForm, "\u2194E", parentWindow, proof);
		List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
		jLines.add(forwardLine);
		ndl.setJustification(new Justification("\u2194Ed", jLines));
		int index = proof.getIndex(firstLine);
		proof.addItem(index, ndl);
		parentWindow.commitSaveState();
	}
}
