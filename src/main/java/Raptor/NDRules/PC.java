package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.False;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Proof by contradiction: assume the negation of the goal, derive ⊥, and conclude the goal.
 */
public class PC extends NDRule{

	public PC(ProofBox box){
		super(box);
	}

	public void addLine(ProofLine line) throws Exception{
		throw new Exception("The correct number of lines have already been selected for this method.");
	}

	/**
	 * have all lines returns true if the firstLine variable is not null, else false. 
	 */
	public boolean haveAll(){
		return firstLine != null;
	}


	public void check() throws Exception{
	}
	
	public void apply() throws Exception {
		if(isForwards){
			applyForwards();
		}else{
			applyBackwards();
		}
		
	}

	private void applyBackwards(){
		ProofWindow window = proof.getParentWindow();
		// This always wraps the goal in a new Not, even if it is already negated. ¬p becomes ¬¬p,
		// not p.
		Not negatedFormula = new Not(firstLine.getFormula());
		
		// the primary ProofBox of the applied PC backwards
		ProofBox primaryBox = new ProofBox(window, proof);
		// the primary assumption and positional items
		ProofLine primaryAssumption = new ProofLine(negatedFormula, "<ass>", window, primaryBox);
		ProofLine primaryPlaceHolder = new ProofLine(null, "", window, primaryBox);
		ProofLine primaryGoal = new ProofLine(new False(), "<goal>", window, primaryBox);
		
		// adding the primary ProofBox items
		primaryBox.addItem(primaryAssumption);
		primaryBox.addItem(primaryPlaceHolder);
		primaryBox.addItem(primaryGoal);

		// finding the index of the firstLine and adding the new lines in their correct sequential index.
		int index = proof.getIndex(firstLine);
		proof.addItem(index, primaryBox);
		
		// creating a list of ProofLine used as parameters into the Justification of the firstLine.
		List<ProofLine> primaryJustificationParameters = Collections.synchronizedList(new LinkedList<ProofLine>());
		primaryJustificationParameters.add(primaryAssumption);
		primaryJustificationParameters.add(primaryGoal);
		
		// creating the PC Justification for the firstLine
		Justification primaryLineJustification = new Justification("PC", primaryJustificationParameters);
		
		// explicitly setting the justification for the firstLine. 
		firstLine.setJustification(primaryLineJustification);
		
		window.commitSaveState();
	}
	
	private void applyForwards() throws Exception{
		// The ProofWindow in which to set our new lines retrieved from the parent window of this proof.
		ProofWindow window = proof.getParentWindow();
		
		Formula line = null;
		try{
		// In this class getNewFormula comes from the superclass and is not the Not-only override
		// in NotIntro.
		line = getNewFormula("", "Input the conclusion you would like to be derived by PC Introduction Forwards\n"+
						"________________________________________________________________________________\n\n" +
						"Hint: If you want to use this rule to derive x (the formula you are asked\n"+
						"to input in this screen) you will have to complete the proof from \u00ACx to \u22A5.\n\n");
		}catch(Exception e){throw e;}
		if(line != null){
			// negate the line
			Not negatedLine = new Not(line);
			
			// the primary ProofBox of the applied PC forwards
			ProofBox primaryBox = new ProofBox(window, proof);
			// the primary assumption and positional items
			ProofLine primaryAssumption = new ProofLine(negatedLine, "<ass>", window, primaryBox);
			ProofLine primaryPlaceHolder = new ProofLine(null, "", window, primaryBox);
			ProofLine primaryGoal = new ProofLine(new False(), "<goal>", window, primaryBox);
			
			// adding the primary ProofBox items
			primaryBox.addItem(primaryAssumption);
			primaryBox.addItem(primaryPlaceHolder);
			primaryBox.addItem(primaryGoal);
			
			// creating a list of ProofLine used as parameters into the Justification of the first line under the primary box.
			List<ProofLine> appliedParameters = Collections.synchronizedList(new LinkedList<ProofLine>());
			appliedParameters.add(primaryAssumption);
			appliedParameters.add(primaryGoal);
			
			Justification appliedJustification = new Justification("PC", appliedParameters);
			
			// creating a ProofLine to be added underneath the primaryBox
			ProofLine appliedLine = new ProofLine(line, "PC", window, proof);
			appliedLine.setJustification(appliedJustification);
			
			// finding the index of the firstLine and adding the new lines in their correct sequential index.
			int index = proof.getIndex(firstLine);
			// The same-index inserts give the final order placeholder, box, derived line, then
			// firstLine.
			proof.addItem(index, appliedLine);
			proof.addItem(index, primaryBox);
			ProofLine placeHolderUnderPrimaryBox = new ProofLine(null, "", window, proof);
			proof.addItem(index, placeHolderUnderPrimaryBox);
			window.commitSaveState();
		}
		
	}




}
