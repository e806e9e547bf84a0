package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.True;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

/**
 * Top introduction: forwards inserts a new ⊤ line; backwards justifies a selected ⊤ line.
 */
public class TopIntro extends NDRule
{
	private ProofLine notLine = null;
	private ProofLine forwardLine = null;
	
	public TopIntro(ProofBox box)
	{
		super(box);
	}
	
	/**
	 * The rule needs only firstLine, so any extra selection is refused.
	 */
	public void addLine(ProofLine proofLine) throws Exception
	{
		throw new Exception("The correct number of lines have already been selected for this method.");
	}

	public boolean haveAll() {
		return (firstLine != null);
	}

	public void check() throws Exception {
		// Forwards any first line is accepted, since it only fixes the insert position.
		if (! isForwards) {
			if(!(firstLine.getFormula() instanceof True))
				throw new Exception(ErrorMessages.top);
		}
	}

	public void apply() throws Exception
	{
		if (isForwards)
			applyForwards();
		else applyBackwards();
	}	

	private void applyBackwards() throws Exception
	{
		Justification justification = new Justification("⊤I", null);
		firstLine.setJustification(justification);
		proof.getParentWindow().commitSaveState();
	}

	private void applyForwards()
	{
		ProofWindow parentWindow = proof.getParentWindow();
		ProofLine newLine = new ProofLine(new True(), "⊤I", parentWindow, proof);
		int index = proof.getIndex(firstLine);
		// The new line goes at firstLine's index, so it lands directly above it.
		proof.addItem(index, newLine);
		parentWindow.commitSaveState();
	}	
}
