/*
 * Applies the skip rule: the goal placed above a skip line is the same formula as the line below
 * it, and that line is then justified by skip.
 */
package Raptor.RAPRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProgramParser.Statements.Skip;
import Raptor.ProofBox;
import Raptor.ProofLine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * SkipRule
 * 
 * Applies the skip rule.
 * 
 */
public class SkipRule extends RAPRule {

	public SkipRule(ProofBox p) {

		super(p);
	}

	@Override
	public void apply() throws Exception {
		if (programLine.getStatements().getRight() instanceof Skip
				&& programLine.getStatements().getLeft() == null) {

			if (programLine.isUsed())
				throw new Exception("The selected program line has already been" +
						" used to apply a rule.");
			int pL = proof.getIndex(programLine);
			// The line after the program line must be a ProofLine, as the cast requires; its
			// formula becomes the goal before skip.
			ProofLine commentLine = (ProofLine) proof.getProofItem(pL + 1);
			Formula formula = commentLine.getFormula();
			ProofLine preGoal = new ProofLine(formula, "<goal>", window, proof);

			proof.addItem(pL, preGoal);
			List<ProofLine> goals = Collections
					.synchronizedList(new LinkedList<ProofLine>());
			goals.add(preGoal);
			// Links the lower line to the new goal above the program line.
			commentLine.setJustification(new Justification("skip", programLine,
					goals, null));

			programLine.setUsed(true);
			window.commitSaveState();

		} else
			throw new Exception(
					"To apply the skip rule a \"skip\" program line must be selected.");
	}

}
