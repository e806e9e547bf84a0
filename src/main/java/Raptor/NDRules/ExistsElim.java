/*
 * Implements existential elimination by replacing existentially quantified variables with fresh
 * skolem constants. Both directions read the selected Exists line and count its leading
 * quantifiers; when there are several, the user chooses between removing all of them or only the
 * outermost. Each constant name comes from the shared counter on the window's main proof box,
 * which is then incremented. The constants are recorded in the signature of a new box that holds
 * the constant line, the substituted assumption, an empty line and a goal. Forwards, the user
 * enters the goal, and a line for it justified by ∃E is inserted along with the box; backwards,
 * the goal is the current line, which then receives the ∃E justification.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Exists;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * This class represents the Exelim rule.  
 *
 */

public class ExistsElim extends NDRule { 
	/**
	 * Holds the result of the last count(...) call and is shared by both directions.
	 */
	private int count = 0;
	
	/**
	 * The single premise, expected to hold the Exists formula; it is accepted in either direction.
	 */
	ProofLine existsLine = null;

	
	public ExistsElim(ProofBox proof) {
		super (proof);
	}

	public void addLine(ProofLine line) throws Exception {
		if (existsLine == null)
			existsLine = line;
		else throw new Exception("The correct number of lines have already been selected for this method.");
	}

	public boolean haveAll() {
		return firstLine != null && existsLine != null;
	}

	public void check() throws Exception {
		// The casts to Exists in both apply methods depend on this check having passed.
		if (haveAll() && !(existsLine.getFormula() instanceof Exists))
			throw new Exception(ErrorMessages.ExistsElim);
	}

	public void apply() throws Exception {
		if (isForwards) {
			applyForwards();
		}
		else 
		{
			applyBackwards();
		}
	}

	private void applyForwards() throws Exception {
		ProofWindow curWindow = proof.getParentWindow(); 
		
		Formula consequent =null;		
		consequent = getNewFormula("", "Input the conclusion you'd like to be derived by There Exists Elimination Forwards\n_____________________________________________________________________________________\n\nHint: If you want to use this rule to derive \u2203x(P(x)) (the formula you are asked\nto input in this screen) you will have to complete the proof from P(sk1) to \u2203x(P(x))\n\n");		
		// A null consequent means no formula was entered, and nothing is built.
		if(consequent != null){
			
			Exists skolemise = (Exists) existsLine.getFormula();
			boolean partialSkolem = false;
			String sk = "";
			Atom ass = null;
			Formula temp = skolemise;
			ProofBox bc = new ProofBox(curWindow,proof);
			
			//do we have more than one E-var?
			count = count(skolemise);
			
			// The user is only asked with two or more leading quantifiers; closing this dialog
			// picks neither option, so ass stays null and the proof is not changed.
			if(count > 1){
				//skolemise all vars at once, or only the outermost one?
				String skolemQuest = "In the selected formula "+ skolemise.display() + 
				"\nYou can either eliminate All the Exists quantifiers at once or eliminate the outer most one.\nWhat would you like to do?";
				
				Object[] eliminateOptions = {"Eliminate All","Eliminate One"};
				int inp = JOptionPane.showOptionDialog(curWindow.view, skolemQuest, 
						"Input Required" , JOptionPane.YES_NO_OPTION , 
						JOptionPane.QUESTION_MESSAGE , null, eliminateOptions, eliminateOptions[1]);
				
				if (inp == 0) {
					// Each pass takes the next counter value as a new constant, substitutes it for
					// the outermost bound variable and strips that quantifier. Example: for ∃x∃y
					// P(x,y) with the counter at 3, x gets sk3 and y gets sk4, and the counter
					// ends at 5. sk then reads "sk3,sk4," and the trailing comma is cut for the
					// constant line.
					for(int i=1;i<=count;i++){
						//Skolem constants are created on the fly and have to be unique!
						int tempsk  = curWindow.mainProofBox.skolem;
						curWindow.mainProofBox.skolem++;
						SimpleTerm ski = new SimpleTerm("sk" + tempsk);
						SimpleTerm temp1 = new SimpleTerm(((Exists)temp).getVar().getName());
						sk = sk + "sk" + tempsk + ",";
						temp = ((Exists)( temp.subAll(temp1, ski))).getFormula();
						bc.getMainSignature().getSkolems().add(ski);
					}
					ass = new Atom( sk.substring(0, sk.length()-1));
				} else if (inp == 1) {
					partialSkolem = true;
				}
			}
			// With one quantifier, or when only the outermost is to go, a single constant replaces
			// that variable and the body keeps any inner quantifiers.
			if (count ==1 || partialSkolem){
				int tempsk = curWindow.mainProofBox.skolem;
				curWindow.mainProofBox.skolem++;
				SimpleTerm ski = new SimpleTerm("sk" + tempsk);
				SimpleTerm temp1 = new SimpleTerm(skolemise.getVar().getName());
				temp = skolemise.getFormula().subAll(temp1, ski);
				ass = new Atom("sk" + tempsk);
				bc.getMainSignature().getSkolems().add(ski);
			}
			
			
			// Box layout: the constant line, the assumption with constants substituted, an empty
			// line for the user's work, and the goal holding the consequent.
			if(ass != null){
				ProofLine x = new ProofLine(ass, "\u2203Econst", curWindow, proof);
				ProofLine y = new ProofLine(temp, "<ass>", curWindow, proof);
				ProofLine z = new ProofLine(null, "", curWindow, proof);
				ProofLine zz = new ProofLine(consequent, "<goal>", curWindow, proof);
				List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
				just.add(existsLine);
				just.add(y);
				just.add(zz);
				// The justification cites the Exists line, the box's assumption and its goal.
				Justification j = new Justification("\u2203E", just);
				ProofLine concline = new ProofLine(consequent, j, curWindow, proof);
				
				
				bc.addItem(x);
				bc.addItem(y);
				bc.addItem(z);
				bc.addItem(zz);
				
				int index = proof.getIndex(firstLine);

				//Finally, save the state so we can step back later.
				proof.addItem(index, concline);
				// The conclusion goes in first and the box second, both at firstLine's index.
				proof.addItem(index, bc);
				curWindow.commitSaveState();
			 
			}			
		}		
	}
	
	/**
	 * Counts consecutive leading Exists quantifiers: ∃x∃y P(x,y) gives 2, ∃x P(x) gives 1, and a
	 * formula that is not an Exists gives 0. Quantifiers under other connectives are not counted.
	 */
	private int count(Formula f) {
		int c = 0;		
		int c1 = 0;
		if(f instanceof Exists){
			Formula arm = ((Exists)f).getFormula();
			c++;
			c1 = count(arm);	
			c += c1; 
		} 		
		return c;
	}

	/**
	 * Repeats the forward skolemisation steps, but the goal is the current line, so no formula is
	 * asked for and firstLine, not a new line, receives the ∃E justification.
	 */
	private void applyBackwards() throws Exception {
		try{
			ProofWindow curWindow = proof.getParentWindow();
			
			Exists skolemise = (Exists) existsLine.getFormula(); 
			
			boolean partialSkolem = false;
			String sk = "";
			Atom ass = null;
			Formula temp = skolemise;
			// The consequent is the current line's own formula.
			Formula consequent = firstLine.getFormula();
			ProofBox bc = new ProofBox(curWindow,proof);
			
			//do we have more than one E-var?
			count = count(skolemise);
			
			if(count > 1){
				//skolemise all vars at once, or only the outermost one?
				String skolemQuest = "In the selected formula "+ skolemise.display() + 
				"\nYou can either eliminate All the Exists quantifiers at once or eliminate the outer most one.\nWhat would you like to do?";
				
				Object[] eliminateOptions = {"Eliminate All","Eliminate One"};
				int inp = JOptionPane.showOptionDialog(curWindow.view, skolemQuest, 
						"Input Required" , JOptionPane.YES_NO_OPTION , 
						JOptionPane.QUESTION_MESSAGE , null, eliminateOptions, eliminateOptions[1]);
				
				if (inp == 0) {
					for(int i=1;i<=count;i++){
						//Skolem constants are created on the fly and have to be unique!
						int tempsk  = curWindow.mainProofBox.skolem;
						curWindow.mainProofBox.skolem++;
						SimpleTerm ski = new SimpleTerm("sk" + tempsk);
						SimpleTerm temp1 = new SimpleTerm(((Exists)temp).getVar().getName());
						sk = sk + "sk" + tempsk + ",";
						temp = ((Exists)( temp.subAll(temp1, ski))).getFormula();
						bc.getMainSignature().getSkolems().add(ski);
					}
					ass = new Atom( sk.substring(0, sk.length()-1));
				} else if (inp == 1) {
					partialSkolem = true;
				}
			}
			if (count ==1 || partialSkolem){
				int tempsk = curWindow.mainProofBox.skolem;
				curWindow.mainProofBox.skolem++;
				SimpleTerm ski = new SimpleTerm("sk" + tempsk);
				SimpleTerm temp1 = new SimpleTerm(skolemise.getVar().getName());
				temp = skolemise.getFormula().subAll(temp1, ski);
				ass = new Atom("sk" + tempsk);
				bc.getMainSignature().getSkolems().add(ski);
			}
			
			
			
			if(ass != null){
				ProofLine x = new ProofLine(ass, "\u2203Econst", curWindow, proof);
				ProofLine y = new ProofLine(temp, "<ass>", curWindow, proof);
				ProofLine z = new ProofLine(null, "", curWindow, proof);
				ProofLine zz = new ProofLine(consequent, "<goal>", curWindow, proof);
				bc.addItem(x);
				bc.addItem(y);
				bc.addItem(z);
				bc.addItem(zz);
				
				int index = proof.getIndex(firstLine);

				// The box is inserted at firstLine's index, and the justification built next cites
				// its assumption and goal.
				proof.addItem(index, bc);
				// updating firstline's justification as it is trivial right now
				List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
				just.add(existsLine);
				just.add(y);
				just.add(zz);
				Justification j = new Justification("\u2203E", just);
				firstLine.setJustification(j);
				
				//Finally, save the state so we can step back later.
				curWindow.commitSaveState();
			 
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	
	
	
}
