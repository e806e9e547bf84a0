/*
 * Implements conjunction elimination in both directions of the proof editor. Forwards, the rule
 * takes one selected And line and, through Swing dialogs, derives its left conjunct, its right
 * conjunct or both. When the formula has nested conjunctions it can instead derive every leaf
 * conjunct at once. Each derived line is justified by ∧E from the selected line and inserted at
 * the index of firstLine. Backwards, it asks which side the current line sits on and for the other
 * conjunct, inserts the resulting conjunction as a new goal and justifies the current line from
 * it. Each path that changes the proof ends with commitSaveState.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Help.HelpFrame;
import Raptor.Help.HelpMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AndElim extends NDRule {
	
	/**
	 * The one premise line used when applying forwards; backwards application only uses firstLine.
	 */
	private ProofLine forwardLine = null;
	/**
	 * Collects the leaf conjuncts found by breakdownAll for the "Remove all at once" choice,
	 * appended in left-to-right order.
	 */
	private Vector<Formula> formVec = new Vector<Formula>();
	
	public AndElim(ProofBox proof) {
		super(proof);
	}
	
	/**
	 * Only forwards application takes a premise, and only one; a second line, or any line when
	 * going backwards, is refused with an exception.
	 */
	public void addLine(ProofLine line) throws Exception {
		if (isForwards) {
			if (forwardLine == null)
				forwardLine = line;
			else throw new Exception("The correct number of lines have already been selected for this method.");
		} else throw new Exception("The correct number of lines have already been selected for this method.");
	}
	
	public boolean haveAll() {
		// Backwards needs only the target line; forwards also needs the selected premise.
		return firstLine != null && (!isForwards || (isForwards && forwardLine != null));
	}
	
	public void check() throws Exception {
		if (isForwards) {
			// Forwards elimination needs the premise to be a conjunction; nothing is checked
			// backwards because the user supplies the other conjunct later.
			if (!(forwardLine.getFormula() instanceof And))
				throw new Exception(ErrorMessages.and_forwards);
		}
	}

	public void apply() throws Exception {
		if (isForwards)
			applyForwards();
		else applyBackwards();
	}
	
	private void applyBackwards() throws Exception {
		HelpMessages h = new HelpMessages (firstLine.getFormula());
		
		boolean left = true;
		boolean incorrectSide = false;
		String logic_sym = "\u2227";
		String curline_f = firstLine.getFormula().display();
		ProofWindow curWindow = proof.getParentWindow();
		
		// The options show the current formula as the left or right conjunct of the conjunction to
		// be entered, plus a Help button.
		Object[] logicOps = {"<html>Left<br>" + curline_f + " " + logic_sym + " ?</html>","<html>Right<br> ? " + logic_sym + " "
				+ curline_f + " </html>", "Help"};
		
		boolean hasChosen = false;
		// Help (index 2) opens the help frame and shows the dialog again; closing the dialog
		// returns -1, which ends the loop with incorrectSide set so nothing is changed.
		while (!hasChosen) {
			int inp = JOptionPane.showOptionDialog(curWindow.view, "On which side of the conjunction should " + curline_f +
					" appear?", 
					"Input Required" , JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE , null, logicOps, logicOps[0]);

			if (inp == 0) {
				left = true;
				hasChosen = true;
			} else if (inp == 1) {
				left = false;
				hasChosen = true;
			} else if (inp == 2) {
				HelpFrame.launch (h.and_elimination);
			} else {
				incorrectSide = true;
				hasChosen = true;
			}
		}
		
		if (!incorrectSide) {
			
			HelpMessages help = new HelpMessages (firstLine.getFormula());
			
			// A null formula from getNewFormula leaves the proof untouched.
			if(left ){
				Formula inp = getNewFormula("", help.and_elimination_input_left);
				if (inp != null)  {
					actualApplyBackwards(inp, left);		
				}				
			} else {
				Formula inp = getNewFormula("", help.and_elimination_input_right);
				if (inp != null) {
					actualApplyBackwards(inp, left);	
				}				
			}
		}
	}
	 
	/**
	 * Counts the And nodes strictly below the root of f, so 0 means neither side is itself a
	 * conjunction. Example: (p ∧ q) ∧ (r ∧ s) counts 1 for each side plus 0 from their children,
	 * giving 2; p ∧ q gives 0, and a non-And formula gives 0.
	 */
	private int count(Formula f) {
		int counter = 0;		
		int counter1 = 0;
		int counter2 = 0;
		if(f instanceof And){
			Formula arm1 = ((And)f).getLeft();
			Formula arm2 = ((And)f).getRight();
			if (arm1 instanceof And) {
				counter1 = count(arm1);		
				counter++;
			}					
			if (arm2 instanceof And) {
				counter2 = count(arm2);
				counter++;
			}
			counter = counter + counter1 + counter2;
		}		
				
		return counter;
	}
	
	private void applyForwards() {
		ProofWindow w = proof.getParentWindow();
		int c = count(forwardLine.getFormula());
		boolean skipcom = false;
		
		
		// Only nested conjunctions offer the bulk option; choosing Skip falls through to the
		// single-step dialog, while closing this dialog does neither.
		if (c != 0){
			
				Object[] checkall = {"Remove all at once", "Skip"};
				int inp = JOptionPane.showOptionDialog(w.view, 
						"Do you wish to eliminate all conjunctions?", 
						"Remove All" , JOptionPane.YES_NO_OPTION , 
						JOptionPane.QUESTION_MESSAGE , null, checkall, checkall[0]);
				if (inp == JOptionPane.YES_OPTION) {
					// breakdownAll fills formVec with the leaf conjuncts from left to right, and
					// breakdown then adds one line for each. c is not 0, so the state is saved once,
					// after the last line.
					breakdownAll(w, forwardLine.getFormula(), c);
					if (!formVec.isEmpty()){
						for (Formula f: formVec){
							breakdown(w, f, c);
						}						
						w.commitSaveState();
					}
					
				} else if (inp == JOptionPane.NO_OPTION) {
					skipcom =true;
					
				}
		}
		
		if (skipcom || c == 0){
		
		// Left, Right or Both (the default) derive one or both direct conjuncts; closing the
		// dialog adds nothing.
		Object[] rops = {"<html><center>Left<br>" + forwardLine.getFormula().getLeft().display() + "</center></html>", 
				"<html><center>Right<br>" + forwardLine.getFormula().getRight().display() + "</center></html>",
				"<html><center>Both<br>" + forwardLine.getFormula().getLeft().display() + 
				" ,  " + forwardLine.getFormula().getRight().display() + "</center></html>"};
		
		int inp = JOptionPane.showOptionDialog(w.view, 
												"Which side of the And Formula should be derived?", 
												"Input Required" , JOptionPane.YES_NO_CANCEL_OPTION , 
												JOptionPane.QUESTION_MESSAGE , null, rops, rops[2]);		
		// breakdown gets 0 here, so each single derivation saves its own state.
		if (inp == 0)
			breakdown (w, ((And)forwardLine.getFormula()).getLeft(), 0);
		else if (inp == 1)
			breakdown (w, ((And)forwardLine.getFormula()).getRight(), 0);
		else if (inp == 2)
			breakboth (w, forwardLine.getFormula());
		}
	}
	
	/**
	 * Walks the conjunction tree depth-first, left before right, appending each non-And leaf to
	 * formVec; for (p ∧ q) ∧ r it appends p, q, r. The w and c arguments are only passed along.
	 */
	private void breakdownAll(ProofWindow w, Formula f, int c) {
		if(f instanceof And){
			breakdownAll(w, ((And)f).getLeft(), c);
			breakdownAll(w, ((And)f).getRight(), c);
		} else {
			formVec.add(f);
		}
	}
	
	private void breakboth(ProofWindow w, Formula f) {
		// Both sides come from forwardLine itself, and the two new lines share one ∧E
		// justification citing that premise.
		Formula l = ((And)forwardLine.getFormula()).getLeft();
		Formula r = ((And)forwardLine.getFormula()).getRight();
		
		List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
		just.add(forwardLine);
		Justification j = new Justification("\u2227E", just);
		ProofLine nl = new ProofLine(l, j, w, proof);
		ProofLine nr = new ProofLine(r,j,w, proof);
		//Then add this line to the proof at the appropriate index.
		int index = proof.getIndex(firstLine);
		// The right line is added before the left at the same index, so the left conjunct lands
		// above the right when addItem shifts later items down.
		proof.addItem(index, nr);
		proof.addItem(index, nl);
		
		//Finally, save the state so we can step back later.
		w.commitSaveState();
	}
	
	/**
	 * Adds one line holding f, justified by ∧E from forwardLine; the index of firstLine is looked
	 * up afresh on every call, so repeated calls keep inserting at its current position.
	 */
	private void breakdown(ProofWindow w, Formula f, int c) {		
		List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
		just.add(forwardLine);
		Justification j = new Justification("\u2227E", just);
		ProofLine nl = new ProofLine(f, j, w, proof);
		//Then add this line to the proof at the appropriate index.
		int index = proof.getIndex(firstLine);
		proof.addItem(index, nl);
		// State is saved only when c is 0; "Remove all at once" passes its count and saves once
		// after all its lines.
		if (c == 0) {
			w.commitSaveState();
		}
	}
	
	/**
	 * Builds the conjunction with the current formula on the chosen side: for current line p and
	 * input q, left gives p ∧ q and right gives q ∧ p. That conjunction becomes a new goal line at
	 * firstLine's index, and firstLine is then justified by ∧E from it.
	 */
	private void actualApplyBackwards(Formula inp, boolean left) {
		ProofWindow w = proof.getParentWindow();
		
		Formula cur = firstLine.getFormula();
		
		And toIntro;
		if (left)
			toIntro = new And (cur, inp);
		else toIntro = new And (inp, cur);
		
		ProofLine nwLine = new ProofLine(toIntro, "<goal>", w, proof);
		//Then add this line to the proof at the appropriate index.
		int index = proof.getIndex(firstLine);
		proof.addItem(index, nwLine);
		
		List<ProofLine> just = Collections.synchronizedList(new LinkedList<ProofLine>());
		just.add(nwLine);
		Justification j = new Justification("\u2227E", just);
		firstLine.setJustification(j);
		
		w.commitSaveState();
	}

}
