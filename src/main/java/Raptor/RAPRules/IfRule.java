/*
 * Applies the if rule to an unused program line holding a single if statement, building subproofs
 * for both branches around fresh unknown pre- and postconditions. A shared counter on the main
 * proof box names the unknowns P and Q and is then incremented. Each branch box assumes P and the
 * condition or its negation, holds that branch's program line and ends in goal Q. A conclusion Q
 * justified by both boxes follows the program line, and a goal P is inserted before it.
 */
package Raptor.RAPRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.ProgramLine;
import Raptor.ProgramParser.Statements.If;
import Raptor.ProofBox;
import Raptor.ProofLine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IfRule extends RAPRule {

	public IfRule(ProofBox fb) {
		super(fb);
	}

	public void apply() throws Exception {
		if (programLine.getStatements().getRight() instanceof If && programLine.getStatements().getLeft() == null) {
			if (programLine.isUsed()) {
				throw new Exception("The selected program line has already been used to apply a rule.");
			}
			If ifStatement = (If) programLine.getStatements().getRight();
			ProofBox thenBox = new ProofBox(window, this.proof);
			ProofBox elseBox = thenBox.setNextBox();					

			// Reading the count and then incrementing it gives, e.g., P3 and Q3 here and P4 and Q4
			// for the next application.
			int i = this.window.mainProofBox.getUnknownCount();
			Unknown P = new Unknown("P" + i);
			Unknown Q = new Unknown("Q" + i);
			window.mainProofBox.incrementUnknownCount();
			// P goal top level
			ProofLine topLevelPGoal = new ProofLine(P, "<goal>", window, this.proof);	
			ProofLine pAssThen = new ProofLine(P, "<ass>", window, thenBox);
			ProofLine qGoalThen = new ProofLine(Q, "<goal>", window, thenBox);
			
			ProofLine pAssElse = new ProofLine(P, "<ass>", window, elseBox);
			ProofLine qGoalElse = new ProofLine(Q, "<goal>", window, elseBox);
			// Each box gets a blank line between its assumptions and the branch's program line.
			ProofLine thenBlank = new ProofLine(null, "", window, thenBox);
			ProofLine elseBlank = new ProofLine(null, "", window, elseBox);
			ProgramLine programThen = new ProgramLine(ifStatement.getThen(), this.window, thenBox);
			ProgramLine programElse = new ProgramLine(ifStatement.getElse(), this.window, elseBox);
			Formula ifCondition = ifStatement.getCondition().s();
			// reformat if condition as an proofline to be added to the
			// intermediate subproof
			ProofLine ifConditionLineThen = new ProofLine(ifCondition, "<ass>", window, thenBox);
			// The else branch assumes the negation of the same converted condition the then branch
			// assumes.
			ProofLine ifConditionLineElse = new ProofLine(new Not(ifCondition), "<ass>", window, elseBox);
			thenBox.addItem(pAssThen);
			thenBox.addItem(ifConditionLineThen);
			thenBox.addItem(thenBlank);
			thenBox.addItem(programThen);
			thenBox.addItem(qGoalThen);
			elseBox.addItem(pAssElse);
			elseBox.addItem(ifConditionLineElse);
			elseBox.addItem(elseBlank);
			elseBox.addItem(programElse);
			elseBox.addItem(qGoalElse);
			// Each list pairs a box's P assumption with its Q goal; the justification takes the
			// then list and the else list, and the conclusion Q is built with it.
			List<ProofLine> entailedThen = Collections.synchronizedList(new LinkedList<ProofLine>());
			entailedThen.add(pAssThen);
			entailedThen.add(qGoalThen);
			List<ProofLine> entailedElse = Collections.synchronizedList(new LinkedList<ProofLine>());
			entailedElse.add(pAssElse);
			entailedElse.add(qGoalElse);
			Justification j = new Justification("if", this.programLine, entailedThen, entailedElse);	
			ProofLine conclusion = new ProofLine(Q, j, window, this.proof);
			ProofLine blankUnder = new ProofLine(null, "", window, this.proof);
			// To - DO should parents be added, have proof as parent, window
			// adding to outside of proof.
			int index = this.proof.getIndex(this.programLine);
			// The P goal takes the program line's index, shifting the program line down one place,
			// which index++ follows.
			this.proof.addItem(index, topLevelPGoal);
			index++;
			// Each insert at index+1 goes directly after the program line, so the reverse order
			// gives thenBox, then conclusion, then blankUnder; elseBox is assumed to follow thenBox
			// through setNextBox.
			this.proof.addItem(index + 1, blankUnder);
			this.proof.addItem(index + 1, conclusion);
			this.proof.addItem(index + 1, thenBox);
			// Marking the line used stops another rule from being applied to it.
			this.programLine.setUsed(true);
			window.commitSaveState();
		} else {
			throw new Exception("To apply the if rule an \"if\" program line must be selected.");
		}
	}

}
