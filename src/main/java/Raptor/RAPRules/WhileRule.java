/*
 * Applies the while rule to a program line holding a single while loop. It makes a fresh invariant
 * unknown INV and a box that assumes INV and the loop condition, holds the loop body and has INV
 * as its goal. Below the program line it adds the conclusion INV and not condition, and above it
 * an INV goal.
 */
package Raptor.RAPRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.ProgramLine;
import Raptor.ProgramParser.Statements.While;
import Raptor.ProofBox;
import Raptor.ProofLine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WhileRule extends RAPRule {

	public WhileRule(ProofBox p) {

		super(p);
	}

	public void apply() throws Exception {
		if (programLine.getStatements().getRight() instanceof While
				&& programLine.getStatements().getLeft() == null) {
			
			if(programLine.isUsed())
				throw new Exception("The selected program line has already been used to apply a rule.");
			
			// Invariant names use their own counter on the main proof box, apart from the unknown
			// counter, so each application gets a new INV name.
			int invCount = window.mainProofBox.getInvCount();
			Unknown INV = new Unknown("INV" + invCount);
			window.mainProofBox.incrementInvCount();
			ProofBox bodyBox = new ProofBox(window, proof);
			
			While w = (While) programLine.getStatements().getRight();
			
			ProgramLine programBody = new ProgramLine(w.getCode(), window, bodyBox);
			ProofLine invAss = new ProofLine(INV, "<ass>", window, bodyBox);
			ProofLine invGoal = new ProofLine(INV, "<goal>", window, bodyBox);
			ProofLine topLevelInvGoal = new ProofLine(INV, "<goal>", window, proof);
			ProofLine bodyBlank = new ProofLine(null, "", window, bodyBox);
			// The condition is turned into a formula once and used both as the box assumption and,
			// negated, in the conclusion.
			Formula b = w.getCondition().s();
			
			ProofLine conditionAss = new ProofLine(b, "<ass>", window, bodyBox);
			
			bodyBox.addItem(invAss);
			bodyBox.addItem(conditionAss);
			bodyBox.addItem(bodyBlank);
			bodyBox.addItem(programBody);
			bodyBox.addItem(invGoal);
			
			List<ProofLine> refs1 = Collections.synchronizedList(new LinkedList<ProofLine>());
			refs1.add(invAss);
			refs1.add(invGoal);
			
			Justification j = new Justification("while", programLine, refs1);
			
			Formula conclusionFormula = new And(INV, new Not(b));
			
			ProofLine conclusion = new ProofLine(conclusionFormula, j, window, proof);
			
			
			ProofLine blankUnder = new ProofLine(null, "", window, proof);
			
			// The INV goal goes above the program line; the three later inserts at index+1 stack
			// so that below the line the order is body box, conclusion, blank.
			int index = proof.getIndex(programLine);
			
			proof.addItem(index, topLevelInvGoal);
			index = index +1;
			
			proof.addItem(index+1, blankUnder);
			proof.addItem(index+1, conclusion);
			proof.addItem(index+1, bodyBox);
			
			
			programLine.setUsed(true);
			
			window.commitSaveState();
			
			
		} else
			throw new Exception("To apply the while rule a \"while\" program line must be selected.");
	}
}
