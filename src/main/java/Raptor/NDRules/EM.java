/*
 * Implements the law of excluded middle, which needs no premise lines. Forwards, it asks for a
 * formula A and inserts A ∨ ¬A, labelled EM, at the index of firstLine. Backwards, it justifies
 * the selected line by EM when it is a disjunction whose sides contradict each other, and
 * otherwise raises ErrorMessages.or. Both paths save the state after changing the proof.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Or;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

public class EM extends NDRule {
	
	public EM(ProofBox proof) {
		super(proof);
	}
	
	/**
	 * The rule takes no premises, so selected lines are ignored rather than refused.
	 */
	public void addLine (ProofLine line) throws Exception 
	{
		//there is no line to add!
	}
	
	public boolean haveAll() {
		return firstLine != null;
	}
	
	
	public void check() throws Exception {
		return;
	}
	
	public void apply() throws Exception {
		if (isForwards)
			try {applyForwards();}
			catch (Exception ex) {throw ex;}
		else applyBackwards();
	}
	
	/**
	 * Excluded middle: From nothing!
	 * @throws Exception 
	 */
	private void applyForwards() throws Exception {
		ProofWindow w = proof.getParentWindow();
		
		Formula toEnter= getNewFormula("", "Input the formula you wish to apply the law on\n____________________________________\n\nHint: p results in p \u2228 \u00acp and \n        \u00acp results in \u00acp \u2228 p \n\n"); 	
		// A null result from the input dialog leaves the proof unchanged.
		if(toEnter != null){
			Or disjunction = new Or(toEnter, new Not(toEnter));
			ProofLine concline = new ProofLine(disjunction, "EM", w, proof);

			int index = proof.getIndex(firstLine);
			proof.addItem(index, concline);

			//Finally, save the state so we can step back later.
			w.commitSaveState();
		}
	}
	
	/**
	 * Justifies the current Or line by excluded middle when its two sides contradict each other.
	 * @throws Exception 
	 */
	private void applyBackwards() throws Exception {
		ProofWindow w = proof.getParentWindow();
		Formula pivot = firstLine.getFormula();
		
		if (pivot instanceof Or){
			
			if (contradictory(((Or) pivot).getLeft(), ((Or) pivot).getRight())){
				// The justification cites no lines, since excluded middle needs none.
				Justification j = new Justification("EM", null);
				firstLine.setJustification(j);
				w.commitSaveState();
			}  else
				throw new Exception(ErrorMessages.or);			
		}
		
		
		else throw new Exception(ErrorMessages.or);
	}
	
	/**
	 * Compares formulas by their displayed text. If exactly one side is a negation, its operand
	 * must display the same as the other side; if both are negations, one negation is stripped
	 * from each and the test repeats. Example: ¬¬p and ¬p reduce to ¬p and p, giving true; p and
	 * q, or any two non-negations, give false.
	 */
	public static boolean contradictory(Formula x, Formula y) {
		if (x instanceof Not && !(y instanceof Not)) {
			return ((Not)x).getFormula().display().equals(y.display());
			
		}		

		if (y instanceof Not && !(x instanceof Not))
			return ((Not)y).getFormula().display().equals(x.display());
		
		if(x instanceof Not && y instanceof Not) {
			return contradictory (((Not)x).getFormula(), ((Not)y).getFormula());
		}
	
		return false;
	}
}
