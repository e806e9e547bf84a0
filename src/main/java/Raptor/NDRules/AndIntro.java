package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents the Andintro rule.  
 *
 */

public class AndIntro extends NDRule {
	
	/**
	 * Forward premises in selection order; the first selected becomes the left conjunct.
	 */
	private ProofLine forwardLineLeft = null;
	private ProofLine forwardLineRight = null;
	
	
	public AndIntro(ProofBox proof) {
		super (proof);
	}
	
	/**
	 * This method adds the specified line to the forward proof lines.  If this AndIntro rule is being applied forwards,
	 * it will fill forwardLineLeft first, then forwardLineRight.  If both are filled, it throws an exception.
	 * If this AndIntro rule is being applied backwards, it throws an exception.
	 */
	public void addLine(ProofLine line) throws Exception {
		if (isForwards) {
			if (forwardLineLeft == null)
				forwardLineLeft = line;
			else if (forwardLineRight == null)
				forwardLineRight = line;
			else throw new Exception("The correct number of lines have already been selected for this method.");
		} else throw new Exception("The correct number of lines have already been selected for this method.");
	}
	
	public boolean haveAll() {
		return firstLine != null && (!isForwards || (isForwards && forwardLineLeft != null
				&& forwardLineRight != null));
	}
	
	public void check() throws Exception {
		try {
			// Only backwards application is checked; forwards any two lines can be joined.
			if (haveAll() && !isForwards)
				checkBackwards();
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	private void checkBackwards() throws Exception {
		if (!(firstLine.getFormula() instanceof And))
			throw new Exception(ErrorMessages.and);
	}
	
	public void apply() throws Exception {
		if (isForwards)
			applyForwards();
		else applyBackwards();
	}
	
	private void applyBackwards() {
		ProofWindow w = proof.getParentWindow();
		
		Formula toLeft = ((And)firstLine.getFormula()).getLeft();
		Formula toRight = ((And)firstLine.getFormula()).getRight();
		
		//Create two new ProofBoxes for each branch, placing these ProofLines inside them
		ProofBox curBox = new ProofBox(w,proof);
		// Each box starts with an empty line for the user's working, followed by the conjunct as
		// its goal.
		ProofLine nLeft = new ProofLine(null, "", w, curBox);
		ProofLine nwLineLeft = new ProofLine (toLeft, "<goal>", w, curBox);
		curBox.addItem(nLeft);
		curBox.addItem(nwLineLeft);
		
		// The right branch is a box linked from the left one, so only curBox is added to the proof
		// and the linked box travels with it.
		ProofBox nextBox = curBox.setNextBox();
		
		ProofLine nRight = new ProofLine (null, "", w, nextBox);
		ProofLine nwLineRight = new ProofLine (toRight, "<goal>", w, nextBox);
		nextBox.addItem(nRight);
		nextBox.addItem(nwLineRight);
		
		//Set the boxes to be dashed
		curBox.setDashedBox(true);
		nextBox.setDashedBox(true);
		
		//Finally, add the first box, which is linked to the second, to the proof at the appropriate index.
		int index = proof.getIndex(firstLine);
		proof.addItem(index, curBox);

		List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
		just.add(nwLineLeft);
		just.add(nwLineRight);
		
		Justification j = new Justification("\u2227I", just);
		firstLine.setJustification(j);
		
		w.commitSaveState();
	}
	
	/**
	 * This method applies this AndIntro rule for the forward situation.
	 */
	private void applyForwards ()
	{
		ProofWindow w = proof.getParentWindow();
		
		Formula conLeft = forwardLineLeft.getFormula();
		Formula conRight = forwardLineRight.getFormula();
		
		//Construct the And Formula from exactly two lines.
		And conclusion = null;
		conclusion = new And (conLeft, conRight);
		//Construct the Justification.
		List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
		
		//Ensures that the forward lines are in ascending order.
		if (forwardLineLeft.getLineNum() > forwardLineRight.getLineNum())
		{
			just.add (forwardLineRight);
			just.add (forwardLineLeft);
		}
		else
		{
			just.add(forwardLineLeft);
			just.add(forwardLineRight);
		}
		
		Justification j = new Justification("\u2227I", just);
		//Construct the ProofLine.
		ProofLine concline = new ProofLine(conclusion, j, w, proof);
		//Then add this line to the proof at the appropriate index.
		int index = proof.getIndex(firstLine);

		proof.addItem(index, concline);
		//Finally, save the state so we can step back later.
		w.commitSaveState();
	}

}
