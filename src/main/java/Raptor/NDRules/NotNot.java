/*
 * Implements the double-negation rule. Forwards, it reads ¬¬φ from the extra selected line
 * `forwardLine` and inserts φ at `firstLine`'s index, justified by ¬¬E citing that line.
 * Backwards, it inserts the goal ¬¬φ at `firstLine`'s index and gives the target line `firstLine`
 * a ¬¬E justification that cites the new goal. The caller must set `firstLine` and, when forwards,
 * one line via `addLine` before calling `apply`.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NotNot extends NDRule{
	ProofLine forwardLine = null;

	public NotNot(ProofBox box) {
		super(box);
	}

	@Override
	public void addLine(ProofLine line) throws Exception {
		if(isForwards){
			// Only the forwards direction takes exactly one extra line; a second call forwards, or
			// any call backwards, throws.
			if(forwardLine == null){
				forwardLine = line;
			}else{
				throw new Exception("The correct number of lines has already been entered for this rule.");
			}
		}else{
			throw new Exception("The correct number of lines has already been entered for this rule.");
		}
		
	}

	@Override
	public boolean haveAll() {
		// Backwards needs only `firstLine`; forwards also needs `forwardLine`.
		return (firstLine == null) ? false : !isForwards || (isForwards && forwardLine != null);
	}

	@Override
	public void check() throws Exception {
		
	}

	@Override
	public void apply() throws Exception {
		if(isForwards){
			try{applyForwards();}catch(Exception e){throw e;}
		}else{
			applyBackwards();
		}
		
	}
	
	private void applyForwards() throws Exception{
		ProofWindow window = proof.getParentWindow();
		Formula forwardFormula = forwardLine.getFormula();
		// For example, ¬¬p yields the conclusion p, while ¬p or p throws the `notnot` error before
		// any line is inserted.
		if(forwardFormula instanceof Not){
			Formula negatedFormula = ((Not) forwardFormula).getFormula();
			if(negatedFormula instanceof Not){
				Formula conclusion = ((Not)negatedFormula).getFormula();
				ProofLine appliedLine = new ProofLine(conclusion, "\u00ac\u00ac", window, proof);
				
				List<ProofLine> appliedParams = Collections.synchronizedList(new LinkedList<ProofLine>());
				appliedParams.add(forwardLine);
				appliedLine.setJustification(new Justification("\u00ac\u00acE", appliedParams));

				int index = proof.getIndex(firstLine);
				proof.addItem(index, appliedLine);
				
			}else{
				throw new Exception(ErrorMessages.notnot);
			}
		}else{
			throw new Exception(ErrorMessages.notnot);
		}
		// Reached only when nothing above threw, so a failed application leaves no saved state
		// behind.
		window.commitSaveState();
	}

	private void applyBackwards() throws Exception {
		ProofWindow window = proof.getParentWindow();
		Formula currentGoal = firstLine.getFormula();
		// For example, a goal p gets the new goal ¬¬p.
		Not negatedNegatedFormula = new Not(new Not(currentGoal));
		
		ProofLine newGoal = new ProofLine(negatedNegatedFormula, "<goal>", window, proof);
		int index = proof.getIndex(firstLine);
		proof.addItem(index, newGoal);

		List<ProofLine> params = Collections.synchronizedList(new LinkedList<ProofLine>());
		params.add(newGoal);
		
		Justification originalJustification = new Justification("\u00ac\u00acE", params);
		
		firstLine.setJustification(originalJustification);
		window.commitSaveState();
	}

}
