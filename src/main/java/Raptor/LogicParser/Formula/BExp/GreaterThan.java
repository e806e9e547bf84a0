/*
 * Strict greater-than comparison shown as "left > right". Term substitution rebuilds it, while
 * PTerm substitution and subBoolRes return the node as it is.
 */
package Raptor.LogicParser.Formula.BExp;

import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

public class GreaterThan extends BExp{
    public GreaterThan(Term left, Term right) {
        super(left, right,">");
    }


    public String display(){
        return (left.display()) + " " + op + " "+ (right.display());
  }

    /**
     * The copy shares the existing term objects.
     */
    @Override
    public Formula s() {
        return new GreaterThan( left, right);
    }

    @Override
    public Formula regenerate() {
        return new GreaterThan( left, right);
    }

    /**
     * Each side is substituted on its own, so x > y with x replaced by z gives z > y.
     */
    @Override
    public Formula subAll(Term pTerm1, Term pTerm2) {
        Term newLeft =  left.sub(pTerm1,pTerm2);
        Term newRight =  right.sub(pTerm1,pTerm2);

        return new GreaterThan(newLeft, newRight);
    }

    /**
     * Returns null rather than a term.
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
