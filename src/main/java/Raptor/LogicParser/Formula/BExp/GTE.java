/*
 * Greater-or-equal comparison shown as "left >= right". Term substitution builds a new node, and
 * PTerm substitution and subBoolRes return this object.
 */
package Raptor.LogicParser.Formula.BExp;

import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

public class GTE extends BExp{
    public GTE(Term left, Term right) {
        super(left, right,">=");
    }


    public String display(){
        return (left.display()) + " " + op + " "+ (right.display());
    }

    /**
     * The copy reuses the same left and right objects.
     */
    @Override
    public Formula s() {
        return new GTE(left,right);
    }

    @Override
    public Formula regenerate() {
        return new GTE( left, right);
    }

    /**
     * Both sides are substituted, so x >= y with y replaced by z gives x >= z, and the original
     * node is untouched.
     */
    @Override
    public Formula subAll(Term pTerm1, Term pTerm2) {
        Term newLeft =  left.sub(pTerm1,pTerm2);
        Term newRight =  right.sub(pTerm1,pTerm2);
        return new GTE(newLeft, newRight);
    }

    /**
     * Returns null instead of a term.
     */
    @Override
    public Term ST() {
        return null;
    }

    @Override
    public Formula subAll(PTerm pPTerm1, PTerm pPTerm2) {
        return this;
    }

    @Override
    public Formula subBoolRes(String pName) {
        return this;
    }
}
