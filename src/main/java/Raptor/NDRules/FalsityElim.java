/*
 * Applies Falsity elimination: forwards, a selected ⊥ line lets the user introduce any formula,
 * and backwards, a goal is reduced to proving ⊥. Lines come from addLine and firstLine, check
 * validates them, and apply dispatches on isForwards.
 */
package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.False;
import Raptor.LogicParser.Formula.Formula;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FalsityElim  extends NDRule {
    ProofLine forwardLine = null;

    public FalsityElim (ProofBox proofBox) {
        super (proofBox);
    }

    /**
     * Only forwards takes one extra line, the ⊥ line that the new line cites; backwards refuses
     * any.
     */
    public void addLine (ProofLine pLine) throws Exception{
        if (!isForwards) {
            throw new Exception("The correct number of lines have already been selected for this rule.");
        }
        if (forwardLine == null) {
            forwardLine = pLine;
        } else {
            throw new Exception("The correct number of lines have already been selected for this rule.");
        }
    }

    public boolean haveAll() {
        return (firstLine != null && (!isForwards || (isForwards && forwardLine != null)));
    }

    public void check() throws Exception{
        // Backwards needs no check, since any goal can be justified from a ⊥ goal.
        if (isForwards) {
            if (!(forwardLine.getFormula() instanceof False)) {
                throw new Exception("The non-empty line selected in Falsity Elimination (forwards) must be a Bottom formula (\u22a5).");
            }
        }
    }

    public void apply() throws Exception {
        if (isForwards) {
            applyForwards();
        } else {
            applyBackwards();
        }

    }

    private void applyForwards() throws Exception {
        ProofWindow parent = proof.getParentWindow();
        Formula formula = null;
        try {
            formula = getNewFormula("", "Input the formula you would like to introduce. ");
        } catch (Exception e) {  throw e; }

        // If the prompt gives back no formula, nothing is added or saved.
        if (formula != null) {
            List<ProofLine> justificationList = Collections.synchronizedList(new LinkedList<ProofLine>());
            justificationList.add(forwardLine);
            Justification justification =  new Justification("\u22a5E" ,justificationList);
            // The line is created with a plain ⊥E label and then given the full justification
            // citing forwardLine, before insertion at firstLine's index.
            ProofLine newLine = new ProofLine(formula, "\u22a5E", parent, proof);
            newLine.setJustification(justification);
            int index = proof.getIndex(firstLine);
            proof.addItem(index, newLine);
            parent.commitSaveState();
        }
    }

    private void applyBackwards(){
        ProofWindow parent = proof.getParentWindow();
        // Backwards, a new ⊥ goal is inserted at firstLine's index and becomes firstLine's only
        // justification, so the old goal follows once ⊥ is proved.
        ProofLine left = new ProofLine (new False(), "<goal>", parent, proof);
        int index = proof.getIndex(firstLine);
        proof.addItem(index, left);
        List<ProofLine> justificationList = Collections.synchronizedList(new LinkedList<ProofLine>());
        justificationList.add(left);
        Justification justification =  new Justification("\u22a5E" ,justificationList);
        firstLine.setJustification(justification);
        parent.commitSaveState();
    }
}
