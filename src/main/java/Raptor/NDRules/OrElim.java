package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Help.HelpMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Or;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OrElim extends NDRule{
	
	private ProofLine orLine;
	
	public OrElim(ProofBox box){
		super(box);
		this.orLine = null;
		// This rule starts in backwards mode regardless of the default in the superclass.
		this.isForwards = false;
	}
	
	public void addLine(ProofLine line) throws Exception{
		if(orLine == null){
			orLine = line;
		}else{
			// Selections are cleared before the throw, so the user must pick the lines again.
			proof.deselectAll();
			throw new Exception("The correct number of lines have already been selected for this method.");
		}
	}

	@Override
	public boolean haveAll() {
		return (firstLine != null)&&(orLine != null);
	}
	
	public void check() throws Exception{
		if(haveAll()){
			// The disjunction has to be the second selected line (orLine). firstLine can be any
			// formula.
			if(!(orLine.getFormula() instanceof Or)){
				proof.deselectAll();
				throw new Exception(ErrorMessages.or_selected);
			}
		}else{
			proof.deselectAll();
			throw new Exception(" The correct number of line has not been input to apply this rule! ");
		}
	}

	@Override
	public void apply() throws Exception {
		if(isForwards)
			applyForwards();
		else
			applyBackwards();
	}
	
	private void applyBackwards(){
		// The ProofWindow in which to set our new lines retrieved from the parent window of this proof.
		ProofWindow window = proof.getParentWindow();
		
		// check() has ensured that orLine holds an Or, so these casts hold.
		Formula leftBox = ((Or)orLine.getFormula()).getLeft();
		Formula rightBox = ((Or)orLine.getFormula()).getRight();
		
		
		// the primary ProofBox of the applied or elimination backwards
		ProofBox primaryBox = new ProofBox(window, proof);
		// the primary assumption and positional items
		ProofLine primaryAssumption = new ProofLine(leftBox, "<ass>", window, primaryBox);
		ProofLine primaryPlaceHolder = new ProofLine(null, "", window, primaryBox);
		// In backwards mode both boxes aim at firstLine's own formula. Each case must reach the
		// same goal.
		ProofLine primaryGoal = new ProofLine(firstLine.getFormula(), "<goal>", window, primaryBox);
		
		// adding the primary ProofBox items
		primaryBox.addItem(primaryAssumption);
		primaryBox.addItem(primaryPlaceHolder);
		primaryBox.addItem(primaryGoal);
		
		// the secondary ProofBox of the applied or elimination backwards
		ProofBox secondaryBox = primaryBox.setNextBox();
		// the secondary assumption and positional items
		ProofLine secondaryAssumption = new ProofLine(rightBox, "<ass>", window, secondaryBox);
		ProofLine secondaryPlaceHolder = new ProofLine(null, "", window, secondaryBox);
		ProofLine secondaryGoal = new ProofLine(firstLine.getFormula(), "<goal>", window, secondaryBox);
		
		// adding the secondary ProofBox items
		secondaryBox.addItem(secondaryAssumption);
		secondaryBox.addItem(secondaryPlaceHolder);
		secondaryBox.addItem(secondaryGoal);

		// finding the index of the firstLine and adding the new lines in their correct sequential index.
		int index = proof.getIndex(firstLine);
		proof.addItem(index, primaryBox);
		
		// creating a list of ProofLine used as parameters into the Justification of the firstLine.
		List<ProofLine> justificationParameters = Collections.synchronizedList(new LinkedList<ProofLine>());
		justificationParameters.add(orLine);
		justificationParameters.add(primaryAssumption);
		justificationParameters.add(primaryGoal);
		justificationParameters.add(secondaryAssumption);
		justificationParameters.add(secondaryGoal);
		
		// creating the Or Elimination Justification for the firstLine
		Justification integralJustification = new Justification("\u2228E", justificationParameters);
		
		// setting the justification
		firstLine.setJustification(integralJustification);
		
		window.commitSaveState();
	}
	
	private void applyForwards() throws Exception{
		
		// The help text is built from the disjunction so the prompt can show it.
		HelpMessages help_messages = new HelpMessages(orLine.getFormula());
		ProofWindow window = proof.getParentWindow();
		Formula line = null;
		
		try{
			line = getNewFormula("",help_messages.or_elimination_forwards);
		}catch(Exception e){proof.deselectAll(); throw new Exception("oh noes! something went wrong with getting your input"); }




		if(line != null){
			Formula leftBox = ((Or)orLine.getFormula()).getLeft();
			Formula rightBox = ((Or)orLine.getFormula()).getRight();
			
			
			// the primary ProofBox of the applied or elimination forwards
			ProofBox primaryBox = new ProofBox(window, proof);
			// the primary assumption and positional items
			ProofLine primaryAssumption = new ProofLine(leftBox, "<ass>", window, primaryBox);
			ProofLine primaryPlaceHolder = new ProofLine(null, "", window, primaryBox);
			ProofLine primaryGoal = new ProofLine(line, "<goal>", window, primaryBox);
			
			// adding the primary ProofBox items
			primaryBox.addItem(primaryAssumption);
			primaryBox.addItem(primaryPlaceHolder);
			primaryBox.addItem(primaryGoal);
			
			// the secondary ProofBox of the applied or elimination forwards
			ProofBox secondaryBox = primaryBox.setNextBox();
			// the secondary assumption and positional items
			ProofLine secondaryAssumption = new ProofLine(rightBox, "<ass>", window, secondaryBox);
			ProofLine secondaryPlaceHolder = new ProofLine(null, "", window, secondaryBox);
			ProofLine secondaryGoal = new ProofLine(line, "<goal>", window, secondaryBox);
			
			// adding the secondary ProofBox items
			secondaryBox.addItem(secondaryAssumption);
			secondaryBox.addItem(secondaryPlaceHolder);
			secondaryBox.addItem(secondaryGoal);
			
			// creating a list of ProofLine used as parameters into the Justification of the line under the boxes.
			List<ProofLine> appliedLineJustificationParameters = Collections.synchronizedList(new LinkedList<ProofLine>());
			appliedLineJustificationParameters.add(orLine);
			appliedLineJustificationParameters.add(primaryAssumption);
			appliedLineJustificationParameters.add(primaryGoal);
			appliedLineJustificationParameters.add(secondaryAssumption);
			appliedLineJustificationParameters.add(secondaryGoal);
			
			// creating the Or Elimination Justification for the line underneath the boxes
			Justification appliedLineJustification = new Justification("\u2228E", appliedLineJustificationParameters);
			
			// creating a ProofLine to be added underneath the boxes
			ProofLine appliedLine = new ProofLine(line, "\u2228E", window, proof);
			appliedLine.setJustification(appliedLineJustification);
			
			// finding the index of the firstLine and adding the new lines in their correct sequential index.
			int index = proof.getIndex(firstLine);
			proof.addItem(index, appliedLine);
			proof.addItem(index, primaryBox);
			ProofLine placeHolderUnderPrimaryBox = new ProofLine(null, "", window, proof);
			proof.addItem(index, placeHolderUnderPrimaryBox);
			window.commitSaveState();
		}
		
	}

}
