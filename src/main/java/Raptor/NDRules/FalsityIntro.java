/*
 * Applies Falsity introduction. Forwards, two selected lines, a formula and its negation, yield a
 * new ⊥ line citing both; backwards, a selected ⊥ goal and one selected line yield a new goal for
 * that line's opposite, and the ⊥ goal cites both. check uses contradictory to test the forwards
 * pair.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.False;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FalsityIntro extends NDRule {
    private ProofLine notLine = null;
    private ProofLine forwardLine = null;

    public FalsityIntro (ProofBox proofBox) {
        super (proofBox);
    }

    /**
     * notLine is filled first whatever its formula; forwards needs a second line, backwards
     * exactly one.
     */
    public void addLine (ProofLine pLine) throws Exception {
        if (isForwards) {
            if (notLine == null) {
                notLine = pLine;
            } else if (forwardLine == null) {
                forwardLine = pLine;
            } else {
                throw new Exception("The correct number of lines have already been selected for this method.");
            }
        } else {
            if (notLine == null) {
                notLine = pLine;
            } else {
                throw new Exception("The correct number of lines have already been selected for this method.");
            }
        }
    }

    public boolean haveAll() {
        return (firstLine != null && notLine != null && (!isForwards || (isForwards && forwardLine != null)));
    }

    public void check() throws Exception {
        if (isForwards) {
            if (!(contradictory(notLine.getFormula(), forwardLine.getFormula()))) {
                throw new Exception(ErrorMessages.falsity_forwards);
            }
        } else if (!(firstLine.getFormula() instanceof False)) {
        	throw new Exception(ErrorMessages.falsity);
        }
    }

    /**
     * Compares displayed text, so the match is purely syntactic: one side must be the other with
     * exactly one more leading negation, and equal leading Nots are peeled in pairs. Examples: ¬¬P
     * and ¬P recurse to ¬P and P, giving true; ¬P and ¬Q recurse to P and Q, giving false; P and P
     * give false.
     */
    public static boolean contradictory(Formula a, Formula b) {
        if (a instanceof Not && !(b instanceof Not)) { return (((Not)a).getFormula().display().equals(b.display())); }
        else if (b instanceof Not && !(a instanceof Not)) { return (((Not)b).getFormula().display().equals(a.display())); }
        else if (a instanceof Not && b instanceof Not) { return contradictory(((Not)a).getFormula(), ((Not)b).getFormula()); }
        else { return false; }
    }

    public void apply() throws Exception {
        if (isForwards) {
            applyForwards();
        } else {
            applyBackwards();
        }
    }

    private void applyBackwards() throws Exception {
        ProofWindow parent = proof.getParentWindow();
        // The new goal is the opposite of the selected line, so proving it completes a
        // contradictory pair.
        Formula formula = converse(notLine.getFormula());
        ProofLine left = new ProofLine (formula, "<goal>", parent, proof);
        int index = proof.getIndex(firstLine);
        proof.addItem(index, left);
        List<ProofLine> justificationList = Collections.synchronizedList(new LinkedList<ProofLine>());
        justificationList.add(notLine);
        justificationList.add(left);
        Justification justification =  new Justification("\u22a5I" ,justificationList);
        firstLine.setJustification(justification);
        parent.commitSaveState();
    }

    /**
     * Removes one leading negation or adds one: ¬¬P gives ¬P, and P gives ¬P.
     */
    public Formula converse(Formula input) {
        if (input instanceof Not) {
            return ((Not)input).getFormula();
        } else {
            return new Not(input);
        }
    }

    private void applyForwards() {
        ProofWindow parent = proof.getParentWindow();

        List<ProofLine> justificationList = Collections.synchronizedList(new LinkedList<ProofLine>());
        // The earlier of the two lines, by index in the proof, is cited first.
        if (proof.getIndex(notLine) < proof.getIndex(forwardLine)) {
            justificationList.add(notLine);
            justificationList.add(forwardLine);
        } else {
            justificationList.add(forwardLine);
            justificationList.add(notLine);
        }

        Justification justification =  new Justification("\u22a5I" ,justificationList);
        ProofLine newLine = new ProofLine(new False(), justification, parent, proof);
        int index = proof.getIndex(firstLine);
        proof.addItem(index, newLine);
        parent.commitSaveState();
    }
}
