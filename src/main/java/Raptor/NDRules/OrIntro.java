package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Help.HelpFrame;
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

import javax.swing.JOptionPane;

public class OrIntro extends NDRule{

	/**
	 * The premise line chosen in the forwards direction; set at most once by `addLine`.
	 */
	private ProofLine forwardLine = null;
	
	public OrIntro(ProofBox box){
		super(box);
	}
	
	@Override
	public void addLine(ProofLine line) throws Exception {
		// Only the forwards direction accepts one extra line; any further line, or any line
		// backwards, clears the selection and throws.
		if(isForwards){
			if(forwardLine == null){
				forwardLine = line;
			}else{
				proof.deselectAll();
				throw new Exception("The correct number of lines have already been selected for this method.");
			}
		}else{
			proof.deselectAll();
			throw new Exception("The correct number of lines have already been selected for this method.");
		}
		
	}

	@Override
	public boolean haveAll() {
		// Backwards needs only the target `firstLine`; forwards also needs `forwardLine`.
		return firstLine != null && (!isForwards || (isForwards && forwardLine != null));
	}

	@Override
	public void check() throws Exception{
		// Only the backwards direction is validated here, and only once all lines are present;
		// forwards input is checked later, when the formula is entered.
		try{
			if(haveAll()){
				if(!isForwards)
					checkBackwards();
			}
		}catch(Exception e){proof.deselectAll(); throw e;}
		
	}
	
	private void checkBackwards() throws Exception{
		if(!(firstLine.getFormula() instanceof Or)){
			proof.deselectAll();
			throw new Exception(ErrorMessages.or);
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
		Formula left = ((Or)firstLine.getFormula()).getLeft();
		Formula right = ((Or)firstLine.getFormula()).getRight();

		boolean leftSide = true, cancelled = false;
		String typeDisplay = "\u2228";
		ProofWindow window = proof.getParentWindow();

		Object[] options = {"<html><center>Left<br>"+left.display()+"</center></html>",
		"<html><center>Right<br>"+right.display()+"</center></html>"};
		// The first dialog uses these three buttons, whose indices 0, 1 and 2 map to YES, NO and
		// the Help branch; `options` drops Help for the dialog shown after the help text.
		Object[] options2 = {"<html><center>Left<br>"+left.display()+"</center></html>",
				"<html><center>Right<br>"+right.display()+"</center></html>",
				"Help"};
		int a = JOptionPane.showOptionDialog(window.view,
				"which side of the disjunction should be the new goal?",
				"Input Required", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options2 , options2[0 ]);
		// Any result other than the three button indices, such as closing the dialog, cancels
		// without changing the proof.
		if(a == JOptionPane.YES_OPTION){
			leftSide = true;
		}else if(a == JOptionPane.NO_OPTION){
			leftSide = false;
		}else if(a == 2){
			HelpFrame.launch("Since you have a disjunction as a goal, you can\n"+
					"assume that one of the sides is true and therefore\n"+
					"use it as your new goal, pressing either left or\n"+
					"right will display the corresponding formula as\n"+
					"your new goal.");
			int b = JOptionPane.showOptionDialog(window.view,
					"which side of the disjunction should be the new goal?",
					"Input Required", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options , options[0 ]);
			if(b == JOptionPane.YES_OPTION){
				leftSide = true;
			}else if(b == JOptionPane.NO_OPTION){
				leftSide = false;
			}
		}else{
			cancelled = true;
		}
		if(!cancelled){

			firstLine.getFormula();

			// initialize newGoal
			Formula newGoal;
			// decide on which the newGoal should be based on leftSide
			if(leftSide)
				newGoal = left;
			else
				newGoal = right;

			// create a new ProofLine out of the arbitrary Formula
			ProofLine newGoalLine = new ProofLine(newGoal, "<goal>", window, proof);
			// find the index of the firstLine and add the new line
			int index = proof.getIndex(firstLine);
			// For example, a target p ∨ q with Right chosen inserts the goal q at the target's
			// index.
			proof.addItem(index, newGoalLine);

			// initialize an integral parameters list to be used in final Justification
			// which will be set for the firstLine itself.
			List<ProofLine> integralParameters = Collections.synchronizedList(new LinkedList<ProofLine>());
			integralParameters.add(newGoalLine);


			// initialize an integral justification which will be set for the firstLine
			Justification integralJustification = new Justification("\u2228I", integralParameters);
			// set the firstLine's new justification
			firstLine.setJustification(integralJustification);

			window.commitSaveState();

		}
	}
	
	private void applyForwards() throws Exception{
		boolean leftSide = true, cancelled = false;
		String typeDisplay = "\u2228";
		String formulaDisplay = forwardLine.getFormula().display();
		ProofWindow window = proof.getParentWindow();
		Formula formula = null;
		// The labels preview the result: Left shows "φ ∨ ?" and Right shows "? ∨ φ", where φ is
		// the premise.
		Object[] options = {"<html>Left<br>"+formulaDisplay+" "+typeDisplay+" ?</html>",
		"<html>Right<br> ? "+typeDisplay+" "+formulaDisplay+" </html>"};
		Object[] options2 = {"<html>Left<br>"+formulaDisplay+" "+typeDisplay+" ?</html>",
				"<html>Right<br> ? "+typeDisplay+" "+formulaDisplay+" </html>",
				"Help"};
		int a = JOptionPane.showOptionDialog(window.view,
				"On which side of the disjunction should "+formulaDisplay+" appear?",
				"Input Required", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options2 , options2[0 ]);
		if(a == JOptionPane.YES_OPTION){
			leftSide = true;
		}else if(a == JOptionPane.NO_OPTION){
			leftSide = false;
		}else if(a == 2){
			HelpFrame.launch("On which side of the disjunction should the current\n"+
					"goal appear?\n"+
					"__________________________________________\n\n"+
					"In effect, you are specifying the formula from which\n"+
					"your current goal can be derived by \u2228 introduction.\n"+
					"This step is not often used, refer to the heuristics.\n\n");
			int b = JOptionPane.showOptionDialog(window.view,
					"On which side of the disjunction should "+forwardLine.getFormula().display()+" appear?",
					"Input Required", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options , options[0 ]);
			if(b == JOptionPane.YES_OPTION){
				leftSide = true;
			}else if(b == JOptionPane.NO_OPTION){
				leftSide = false;
			}
		}else{
			cancelled = true;
		}
		if(!cancelled){

			HelpMessages help_messages = new HelpMessages(forwardLine.getFormula());
			// Each side uses its own prompt, and only a non-null entered formula is applied.
			if(leftSide){
				formula = getNewFormula("",help_messages.or_introduction_forwards_input_left);
				if(formula != null) actualApplyForwards(formula,leftSide);
				
			}else{
				formula = getNewFormula("",help_messages.or_introduction_forwards_input_right);
				if(formula != null) actualApplyForwards(formula,leftSide);
				
			}
		}
	}
	
	/**
	 * Builds the disjunction with the premise on the chosen side. For example, premise p and entry
	 * q give p ∨ q when `leftSide` is true and q ∨ p otherwise.
	 */
	private void actualApplyForwards(Formula formula, boolean leftSide){
		ProofWindow window = proof.getParentWindow();
		

		Formula forwardFormula = forwardLine.getFormula();
		Formula disjunction;
		
		// initialize and define the disjunction based on leftSide
		if(leftSide)
			disjunction = new Or(forwardFormula, formula);
		else
			disjunction = new Or(formula, forwardFormula);
		
		// initialize and define the conclusion
		ProofLine conclusion = new ProofLine(disjunction, "\u2228I", window, proof);
		
		// find the index of the firstLine and add the new line
		int index = proof.getIndex(firstLine);
		// The conclusion goes in at the index the target `firstLine` holds; its justification is
		// set after insertion and before the state is committed.
		proof.addItem(index, conclusion);
		
		// initialize and define a parameters list and the relative justification to be set
		// in uniting the forwardLine with the conclusion.
		List<ProofLine> parameters = Collections.synchronizedList(new LinkedList<ProofLine>());
		parameters.add(forwardLine);
		Justification appliedJustification = new Justification("\u2228I", parameters);
		conclusion.setJustification(appliedJustification);
		
		window.commitSaveState();
	}
	
}
