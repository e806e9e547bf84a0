package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.False;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.ParseController;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Not-introduction: assume the un-negated formula, derive ⊥, and conclude the negation. Only
 * firstLine is selected.
 */
public class NotIntro extends NDRule{


	/**
	 * Constructor
	 * @param box
	 */
	public NotIntro(ProofBox box){
		super(box);
	}
	
	/**
	 * the not intro takes no further line selections, so adding a line always throws an exception
	 * @param line
	 * @throws Exception
	 */
	public void addLine(ProofLine line) throws Exception{
		throw new Exception("The correct number of lines have already been selected for this method.");
	}
	
	/**
	 * have all lines returns true if the firstLine variable is not null, else false. 
	 */
	public boolean haveAll(){
		return firstLine != null;
	}
	
	
	/**
	 * when applied backwards, checks that the line selected is a negated formula, throwing an exception if not
	 * @throws Exception 
	 */
	public void check() throws Exception{
		if(haveAll()){
			if(!isForwards){
				if(!(firstLine.getFormula() instanceof Not)){
					throw new Exception("A Negated formula must be selected to apply this rule.");
				}
			}
		}
	}
	
	/**
	 * Applies the not introduction rule on the selected lines.
	 */
	public void apply() throws Exception{
		if(isForwards){
			applyForwards();
		}else{
			applyBackwards();
		}
	}

	private void applyForwards() throws Exception{
		// The ProofWindow in which to set our new lines retrieved from the parent window of this proof.
		ProofWindow window = proof.getParentWindow();
		
		Formula line = null;
		try{
			// A cancelled dialog returns null, and then nothing is inserted and no save state is
			// committed.
			line = getNewFormula("", "Input the conclusion you would like to be derived by Not Introduction Forwards\n"+
							"________________________________________________________________________________\n\n" +
							"Hint: If you want to use this rule to derive \u00ACx (the formula you are asked\n"+
							"to input in this screen) you will have to complete the proof from x to \u22A5.\n\n");
		}catch(Exception e){
			throw e;
		}
		if(line != null){
			// converse the line so that it is the one's "not"ed.
			Formula converseLine = converse(line);
			
			// the primary ProofBox of the applied not introduction forwards
			ProofBox primaryBox = new ProofBox(window, proof);
			// the primary assumption and positional items
			ProofLine primaryAssumption = new ProofLine(converseLine, "<ass>", window, primaryBox);
			// The blank line between the assumption and the goal is where the user fills in the
			// inner steps.
			ProofLine primaryPlaceHolder = new ProofLine(null, "", window, primaryBox);
			ProofLine primaryGoal = new ProofLine(new False(), "<goal>", window, primaryBox);
			
			// adding the primary ProofBox items
			primaryBox.addItem(primaryAssumption);
			primaryBox.addItem(primaryPlaceHolder);
			primaryBox.addItem(primaryGoal);
			
			// creating a list of ProofLine used as parameters into the Justification of the first line under the primary box.
			List<ProofLine> primaryJustificationParameters = Collections.synchronizedList(new LinkedList<ProofLine>());
			primaryJustificationParameters.add(primaryAssumption);
			primaryJustificationParameters.add(primaryGoal);
			
			
			
			// creating the Not Introduction Justification for the first line underneath the primaryBox
			Justification primaryLineJustification = new Justification("\u00acI", primaryJustificationParameters);
			
			// creating a ProofLine to be added underneath the primaryBox
			ProofLine primaryBoxLine = new ProofLine(line, "\u00acI", window, proof);
			primaryBoxLine.setJustification(primaryLineJustification);
			
			// finding the index of the firstLine and adding the new lines in their correct sequential index.
			int index = proof.getIndex(firstLine);
			// The three inserts all use the same index, so each lands above the one before it. The
			// final order is placeholder, box, then the derived line, and firstLine is pushed
			// below them.
			proof.addItem(index, primaryBoxLine);
			proof.addItem(index, primaryBox);
			ProofLine placeHolderUnderPrimaryBox = new ProofLine(null, "", window, proof);
			proof.addItem(index, placeHolderUnderPrimaryBox);
			window.commitSaveState();
		}
		
	}
	
	/**
	 * Removes one outer negation if there is one, otherwise adds one. For example, ¬p becomes p
	 * and p becomes ¬p.
	 */
	public Formula converse(Formula formula){
		if(formula instanceof Not)
			return ((Not)formula).getFormula();
		else
			return new Not(formula);
	}

	@Override
	protected Formula getNewFormula(String inputText, String question) throws Exception {
		ProofWindow window = proof.getParentWindow();
		Formula toReturn = null;
		boolean cancel = false;
		String formulaText = null;
		
		// Input our negated formula
		String s = (String) JOptionPane.showInputDialog(window.view, question, 
				"Input Required", JOptionPane.QUESTION_MESSAGE, null, null, inputText);
		if(s == null){
			cancel = true;
		}else{
			formulaText = s;
		}
		if(!cancel){
			Formula line = new ParseController(formulaText).parseLine();
			if(line ==null){
				throw new Exception("The formula you entered could not be parsed.");
			}else {
				// Forwards input is accepted only as a negated formula. Any other shape offers a
				// retry, which recurses with the same text.
				if(line instanceof Not){
					if(!checkSignature(line)){
						// Two kinds of signature failure are possible: a check message that
						// contains the error marker, or a list of unknown symbols. Both offer Edit
						// or Cancel.
						if(check.contains(error)){
							Object[] options = {"Edit Formula", "Cancel"};
							int a = JOptionPane.showOptionDialog(window.view, 
									"Input Formula : "+line.display()+"\n"+
									check+"\n"+ 
									"What would you like to do? \n\n" , 
									"Error", 
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									null, options, options[0]);
							if(a == JOptionPane.YES_OPTION){
								try{
									// Edit re-prompts recursively with the rejected text
									// prefilled. Choosing Cancel or closing the dialog leaves
									// null, so the caller inserts nothing.
									toReturn = getNewFormula(formulaText, question);
								}catch(Exception e){
									throw e;
								}
							}
						}else {
							Object[] options = {"Edit Formula", "Cancel"};
							int a = JOptionPane.showOptionDialog(window.view, 
									"Input Formula : "+line.display()+"\n" +
											"The Following are not in the signature. What would you like to do? \n\n" +
											newSignature.show(), "Input Required",
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									null, options, options[0]);
							if(a == JOptionPane.YES_OPTION){
								try{
									toReturn = getNewFormula(formulaText, question);
								}catch(Exception e){
									throw e;
								}
							}
						}
					}else{ toReturn = line; }
				}else {
					Object[] options = {"Try Again", "Cancel"};
					int a = JOptionPane.showOptionDialog(window.view, 
							"The formula to be derived by Not Introduction forwards must be a negated formula.", 
							"Invalid Input", 
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, options, options[0]);
					if(a == JOptionPane.YES_OPTION){
						try{
							toReturn = getNewFormula(formulaText, question);
						}catch(Exception e){
							throw e;
						}
					}
				}
			}
		}
		return toReturn;
	}

	private void applyBackwards() {
		ProofWindow window = proof.getParentWindow();
		// check() has already ensured that firstLine is a Not in backwards mode, so this cast
		// holds. The assumption is the formula under the negation.
		Formula negatedFormula = ((Not)firstLine.getFormula()).getFormula();
		
		// the primary ProofBox of the applied not introduction backwards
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
		
		// creating the Not Introduction Justification for the firstLine
		Justification primaryLineJustification = new Justification("\u00acI", primaryJustificationParameters);
		
		// explicitly setting the justification for the firstLine. 
		firstLine.setJustification(primaryLineJustification);
		window.commitSaveState();

	}


}
