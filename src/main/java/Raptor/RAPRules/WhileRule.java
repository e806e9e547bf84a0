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

/**
 * Opens a box that assumes INV and the loop condition, then needs INV after the body. It concludes
 * INV and not the condition.
 */
public class WhileRule extends RAPRule {

	public WhileRule(ProofBox p) {

		super(p);
	}

	public void apply() throws Exception {
		if (programLine.getStatements().getRight() instanceof While
				&& programLine.getStatements().getLeft() == null) {
			
			if(programLine.isUsed())
				throw new Exception("The selected program line has already been used to apply a rule.");
			
			int invCount = window.mainProofBox.getInvCount();
			// Invariant names are numbered from a counter on the main proof box so that each loop
			// gets a distinct INV.
			Unknown INV = new Unknown("INV" + invCount);
			window.mainProofBox.incrementInvCount();
			ProofBox b1 = new ProofBox(window, proof);
			
			While w = (While) programLine.getStatements().getRight();
			
			ProgramLine c1 = new ProgramLine(w.getCode(), window, b1);
			ProofLine md = new ProofLine(INV, "<ass>", window, b1);
			ProofLine c2 = new ProofLine(INV, "<goal>", window, b1);
			ProofLine f1 = new ProofLine(INV, "<goal>", window, proof);
			ProofLine b2 = new ProofLine(null, "", window, b1);
			Formula b = w.getCondition().s();
			
			ProofLine md2 = new ProofLine(b, "<ass>", window, b1);
			
			b1.addItem(md);
			b1.addItem(md2);
			b1.addItem(b2);
			b1.addItem(c1);
			b1.addItem(c2);
			
			List<ProofLine> refs1 = Collections.synchronizedList(new LinkedList<ProofLine>());
			refs1.add(md);
			refs1.add(c2);
			
			Justification j = new Justification("while", programLine, refs1);
			
			Formula final1 = new And(INV, new Not(b));
			
			ProofLine full = new ProofLine(final1, j, window, proof);
			
			
			ProofLine final2 = new ProofLine(null, "", window, proof);
			
			int index = proof.getIndex(programLine);
			
			// The INV goal is placed above the loop line; index then points back to the loop line.
			proof.addItem(index, f1);
			index = index +1;
			
			// Inserted in reverse order at the same spot, so the items end up as box, conclusion,
			// blank.
			proof.addItem(index+1, final2);
			proof.addItem(index+1, full);
			proof.addItem(index+1, b1);
			
			
			programLine.setUsed(true);
			
			window.commitSaveState();
			
			
		} else
			throw new Exception("To apply the while rule a \"while\" program line must be selected.");
	}
}
