/*
 * Applies the semicolon rule to a program line that splits into leading statements and a last
 * instruction. It creates fresh unknowns P, MID and Q, builds one box going from P to MID across
 * the leading statements and a linked next box going from MID to Q across the last instruction. It
 * then places a P goal above the program line, and the boxes with a concluding Q line below it.
 */
package Raptor.RAPRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.ProgramLine;
import Raptor.ProgramParser.Statements.Instruction;
import Raptor.ProgramParser.Statements.Statements;
import Raptor.ProofBox;
import Raptor.ProofLine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Semi extends RAPRule {
	
	public Semi(ProofBox p){
		super(p);
	}
	
	public void apply() throws Exception{
		
		// A non-null left part means the statements hold more than one instruction joined by a
		// semicolon.
		if(programLine.getStatements().getLeft()==null)
			throw new Exception("To apply the semicolon rule a program line" +
					" whose principle connective is a semicolon must be selected.");
		
		if(programLine.isUsed())
			throw new Exception("The selected program line has already been used to apply a rule.");
		
		// creating unknowns P Q MID 
		int unknownNum = window.mainProofBox.getUnknownCount();
		Unknown P = new Unknown("P" + unknownNum);
		Unknown MID = new Unknown("MID" + unknownNum);
		Unknown Q = new Unknown("Q" + unknownNum);
		window.mainProofBox.incrementUnknownCount();
		
		ProofBox subProofBox1 = new ProofBox(window, proof);
		// The second box is created from the first by setNextBox; only the first is added to the
		// proof.
		ProofBox subProofBox2 = subProofBox1.setNextBox();
		
		
		
		ProofLine topLevelPGoal = new ProofLine(P, "<goal>", window, proof);
		ProofLine pAss = new ProofLine(P, "<ass>", window, subProofBox1);
		ProofLine midGoal = new ProofLine(MID, "<goal>", window, subProofBox1);
		
		ProofLine midAss = new ProofLine(MID, "<ass>", window, subProofBox2);
		ProofLine qGoal = new ProofLine(Q, "<goal>", window, subProofBox2);
		
		ProofLine blank1 = new ProofLine(null, "", window, subProofBox1);
		ProofLine blank2 =  new ProofLine(null, "", window, subProofBox2);
		
		Statements s = programLine.getStatements();
		Statements left = s.getLeft();
		Instruction right= s.getRight();
		// The last instruction is wrapped in its own Statements so it can stand as a program line.
		Statements newright = new Statements(right);
		
		ProgramLine programLeft = new ProgramLine(left, window, subProofBox1);
		ProgramLine programRight = new ProgramLine(newright, window, subProofBox2);
		
		subProofBox1.addItem(pAss);
		subProofBox1.addItem(blank1);
		subProofBox1.addItem(programLeft);
		subProofBox1.addItem(midGoal);
		
		subProofBox2.addItem(midAss);
		subProofBox2.addItem(blank2);
		subProofBox2.addItem(programRight);
		subProofBox2.addItem(qGoal);
		
		List<ProofLine> refs1 = Collections.synchronizedList(new LinkedList<ProofLine>());
		refs1.add(pAss);
		refs1.add(midGoal);
		
		List<ProofLine> refs2 = Collections.synchronizedList(new LinkedList<ProofLine>());
		refs2.add(midAss);
		refs2.add(qGoal);
		
		
		// The justification cites each box's assumption and goal.
		Justification j = new Justification("semi", programLine,refs1, refs2);
		
		ProofLine conc = new ProofLine(Q, j, window, proof);
		
		ProofLine blank3 = new ProofLine(null, "", window, proof);
		
		int index = proof.getIndex(programLine);
		
		// With the program line at index 4, the P goal takes 4 and the line moves to 5; the later
		// inserts at 6 push each other down, ending as box, conclusion Q, blank at 6, 7, 8.
		proof.addItem(index, topLevelPGoal); index = index + 1;
		

		proof.addItem(index+1, blank3); 
		proof.addItem(index+1, conc); 
		proof.addItem(index+1, subProofBox1);
		
		programLine.setUsed(true);
		window.commitSaveState();
	}
}
