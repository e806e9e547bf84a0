/*
 * Applies the tick rule, which justifies one proof line by another with the same formula, in
 * either direction. addLine stores the one extra line next to the inherited first line; haveAll
 * then needs both lines. apply reads unknown1st, which only check sets, so check must run before
 * apply when the first line is an Unknown. Forwards inserts a line carrying the second line's
 * formula. Backwards justifies the first line from the second. Before that, Unknown formulas are
 * rewritten across the main proof box, and the second line may be merged into the first.
 */
package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.ProofBox;
import Raptor.ProofItem;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class Tick extends NDRule
{
	/**
	 * Set once by addLine; while it is non-null, any further addLine call throws.
	 */
	private ProofLine secondLine = null;
	/**
	 * Recorded in addLine; it picks the outer branch of applyBackwards.
	 */
	private boolean unknown2nd;
	/**
	 * Set only by check, when working backwards with a known second line and an Unknown first
	 * line.
	 */
	private boolean unknown1st = false;
	
	public Tick(ProofBox box)
	{
		super(box);
	}
		
	/**
	 * When working forwards, an Unknown formula is refused before anything is stored, so
	 * secondLine stays null.
	 */
	public void addLine(ProofLine proofLine) throws Exception {
		if(isForwards && proofLine.getFormula() instanceof Unknown)
			throw new Exception("An unknown formula cannont be used in the tick rule forwards, it must have been unified first."); 		
		if (secondLine == null) {
			secondLine = proofLine;
			if(this.secondLine.getFormula() instanceof Unknown) unknown2nd = true;
			else unknown2nd = false;
		}
		else throw new Exception("The correct number of lines have already been selected for this method.");
	}
	
	public boolean haveAll() {
		return (firstLine != null && secondLine != null);
	}

	/**
	 * Only the backwards case with a known second line is validated. Formulas match when their
	 * display text is equal, so two formulas that print the same pass. Forwards, or with an
	 * Unknown second line, nothing is checked.
	 */
	public void check() throws Exception
	{
		if(!isForwards && !unknown2nd) {
			if(firstLine.getFormula() instanceof Unknown) {
				unknown1st = true;
			}	
			else {
				Formula first = firstLine.getFormula();
				Formula second = secondLine.getFormula();
				if(!first.display().equals(second.display()))
					throw new Exception("The two lines selected for Tick rule backwards must have the same formula, or be an unknown to be unified.");
			}
		}
	}

	public void apply() throws Exception
	{
		if (isForwards)
			applyForwards();
		else applyBackwards();
	}

	/**
	 * The new line gets a √ justification citing the second line and is added at the index the
	 * first line currently holds.
	 */
	private void applyForwards()
	{
		ProofWindow parentWindow = proof.getParentWindow();
		Formula copyOfFormula = secondLine.getFormula();
		ProofLine copiedLine = new ProofLine(copyOfFormula, parentWindow, proof);
		List referenceLineList = Collections.synchronizedList(new LinkedList());
		referenceLineList.add(secondLine);
		copiedLine.setJustification(new Justification("√", referenceLineList));

		int index = proof.getIndex(firstLine);
		proof.addItem(index, copiedLine);
		
		parentWindow.commitSaveState();
	}

	private void applyBackwards()
	{
		ProofWindow parentWindow = proof.getParentWindow();
		// There are three cases: only the second line is Unknown, only the first is, or neither
		// is. Each case ends with the first line justified.
		if (unknown2nd) {
			if (unknown1st) {
				Formula newFormula = firstLine.getFormula();
				Formula oldFormula = secondLine.getFormula();
				ProofBox parentBox = parentWindow.mainProofBox;
				// The Unknown's display text is the search key. Matching formulas and subformulas
				// anywhere in the main proof box, not only in this rule's box, are replaced.
				unify(oldFormula.display(), newFormula, parentBox);
				List referenceLineList = Collections.synchronizedList(new LinkedList());
				referenceLineList.add(secondLine);
				Justification justification;
				justification = new Justification("√", referenceLineList);
				
				// Merging happens only when the second line is in this box and sits exactly two
				// items before the first. For example, second at index 3 and first at 5 gives 5 -
				// 3 == 2. The first line then takes the second's justification, references to the
				// second are redirected to it, and the second is removed. In every other case the
				// first line gets a √ citing the second.
				if (proof.getProofItems().contains(secondLine)) {
					if (proof.getIndex(firstLine) - proof.getIndex(secondLine) == 2) {
						justification = secondLine.getJustification();
						firstLine.setJustification(justification);
						replaceLines(secondLine, firstLine, parentBox);
						int indexToRemove = proof.getIndex(secondLine);
						proof.removeItem(indexToRemove);
					}
					else firstLine.setJustification(justification);					
				}
				else firstLine.setJustification(justification);
			}
			else {
				Formula newFormula = firstLine.getFormula();
				Formula oldFormula = secondLine.getFormula();
				ProofBox parentBox = parentWindow.mainProofBox;
				unify(oldFormula.display(), newFormula, parentBox);
				List referenceLineList = Collections.synchronizedList(new LinkedList());
				referenceLineList.add(secondLine);
				Justification justification;
				justification = new Justification("√", referenceLineList);			
				
				if (proof.getProofItems().contains(secondLine)) {
					if (proof.getIndex(firstLine) - proof.getIndex(secondLine) == 2) {
						replaceLines(secondLine, firstLine, parentBox);
						justification = secondLine.getJustification();
						firstLine.setJustification(justification);
						int indexToRemove = proof.getIndex(secondLine);
						proof.removeItem(indexToRemove);
					}
					else firstLine.setJustification(justification);					
				}
				else firstLine.setJustification(justification);
			}
		}
		else {
			if (unknown1st) {
				// The roles are reversed here: the first line's Unknown text is replaced
				// everywhere by the second line's formula.
				Formula newFormula = secondLine.getFormula();
				Formula oldFormula = firstLine.getFormula();
				ProofBox parentBox = parentWindow.mainProofBox;
				unify(oldFormula.display(), newFormula, parentBox);			
				List referenceLineList = Collections.synchronizedList(new LinkedList());
				referenceLineList.add(secondLine);
				Justification justification;
				justification = new Justification("√", referenceLineList);			
				
				if (proof.getProofItems().contains(secondLine)) {
					if (proof.getIndex(firstLine) - proof.getIndex(secondLine) == 2) {
						replaceLines(secondLine, firstLine, parentBox);						
						justification = secondLine.getJustification();
						firstLine.setJustification(justification);
						int indexToRemove = proof.getIndex(secondLine);
						proof.removeItem(indexToRemove);						
					}
					else firstLine.setJustification(justification);					
				}
				else firstLine.setJustification(justification);
			}
			else {
				List referenceLineList = Collections.synchronizedList(new LinkedList());
				referenceLineList.add(secondLine);
				Justification justification = new Justification("√", referenceLineList);
				if (proof.getProofItems().contains(secondLine)) {			
					if (proof.getIndex(firstLine) - proof.getIndex(secondLine) == 2) {			
						// When both formulas are known, a second line justified as given or <ass>
						// is kept and only cited. Any other second line is merged into the first.
						if (secondLine.getJustification().getSymbol().equals("given") || secondLine.getJustification().getSymbol().equals("<ass>"))
							firstLine.setJustification(justification);
						else {
							justification = secondLine.getJustification();
							firstLine.setJustification(justification);
							ProofBox parentBox = parentWindow.mainProofBox;
							replaceLines(secondLine, firstLine, parentBox);
							int indexToRemove = proof.getIndex(secondLine);
							proof.removeItem(indexToRemove);						
						}
					}
					else firstLine.setJustification(justification);
				}
				else firstLine.setJustification(justification);			
			}
		}
		
		parentWindow.commitSaveState();
	}	
	
	/**
	 * Redirects justification references from oldLine to newLine. It covers this box, its chain of
	 * next boxes (visited first) and any nested boxes. A reference matches when its line number
	 * equals oldLine's, and the slot replaced is the one indexOf finds for oldLine. List.set is
	 * not a structural change, so the open iterators keep working.
	 */
	private void replaceLines(ProofLine oldLine, ProofLine newLine, ProofBox box) {
		int oldLineNum = oldLine.getLineNum();
		if (box.hasNextBox())
			replaceLines(oldLine, newLine, box.getNextBox());
		ListIterator proofItemIterator = box.getProofItems().listIterator(0);
		while (proofItemIterator.hasNext()) {			
			ProofItem proofItem = (ProofItem)proofItemIterator.next();
			if (proofItem instanceof ProofLine) {
				ProofLine proofLine = (ProofLine)proofItem;
				List referenceLineList = proofLine.getJustification().getLines();
				if (referenceLineList != null) {
					ListIterator refLinePI = referenceLineList.listIterator(0);
					while (refLinePI.hasNext()) {
						ProofLine refLine = (ProofLine)refLinePI.next();
						if (refLine.getLineNum() == oldLineNum) {
							int indexLine = referenceLineList.indexOf(oldLine);
							referenceLineList.set(indexLine, newLine);
							proofLine.getJustification().setLines(referenceLineList);							
						}
					}
				}				
				// Extra lines are redirected in the same way as the main referenced lines.
				List extraLineList = proofLine.getJustification().getExtraLines();
				if (extraLineList != null) {
					ListIterator extraLinesPI = extraLineList.listIterator(0);
					while (extraLinesPI.hasNext()) {
						ProofLine extraLine = (ProofLine)extraLinesPI.next();
						if (extraLine.getLineNum() == oldLineNum) {
							int indexLine = extraLineList.indexOf(oldLine);
							extraLineList.set(indexLine, newLine);
							proofLine.getJustification().setExtraLines(extraLineList);
						}
					}					
				}
			}
			else if (proofItem instanceof ProofBox) {
				replaceLines(oldLine, newLine, (ProofBox)proofItem);
			}
		}
	}	
	
	/**
	 * Walks the chain of next boxes first, then this box and its nested boxes, skipping lines
	 * whose justification symbol is empty. A whole formula whose display text equals oldFormula is
	 * swapped for newFormula; otherwise checkFormula searches its subformulas.
	 */
	private void unify(String oldFormula, Formula newFormula, ProofBox box) {
		if (box.hasNextBox())
			unify(oldFormula, newFormula, box.getNextBox());
		ListIterator proofItemIterator = box.getProofItems().listIterator(0);
		while (proofItemIterator.hasNext()) {
			ProofItem proofItem = (ProofItem)proofItemIterator.next();
			if (proofItem instanceof ProofLine) {
				ProofLine proofLine = (ProofLine)proofItem;
				if (!proofLine.getJustification().getSymbol().equals("")) {
					if (proofLine.getFormula().display().equals(oldFormula))
						proofLine.setFormula(newFormula);
					else checkFormula(oldFormula, newFormula, proofLine.getFormula());
				}
			}
			else if (proofItem instanceof ProofBox) {
				unify(oldFormula, newFormula, (ProofBox)proofItem);
			}
		}
	}
	
	/**
	 * Visits the left child, then the right. A child whose display text equals oldFormula is
	 * replaced; any other child is searched recursively. One try covers both sides, so an
	 * exception from the left side also skips the right.
	 */
	private void checkFormula(String oldFormula, Formula newFormula, Formula subFormula) {
		try {
			Formula left = subFormula.getLeft();		
			if (left.display().equals(oldFormula))
				subFormula.setLeft(newFormula);
			else checkFormula(oldFormula, newFormula, left);
			Formula right = subFormula.getRight();		
			if (right.display().equals(oldFormula))
				subFormula.setRight(newFormula);
			else checkFormula(oldFormula, newFormula, right);
		} catch (Exception e1) {
			//do nothing
		}	
	}	
}
