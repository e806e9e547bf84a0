/*
 * Inequality comparison built as the negation of an Equals over the same two terms. display
 * delegates to that negated formula, so op is left empty. Term substitution yields a new NotEqual,
 * and PTerm substitution and subBoolRes return the node itself.
 */
package Raptor.LogicParser.Formula.BExp;

import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.Vector;

public class NotEqual extends BExp {
    /**
     * Built once in the constructor from the terms given at that point, so assigning left or right
     * afterwards does not change what display shows.
     */
    Formula notEquals;

    public NotEqual(Term left, Term right) {
        super(left, right,"");
        // Equals takes its operands as a list, given here in left, right order.
        Vector<Term> lst = new Vector<>();
        lst.add(left);
        lst.add(right);
        notEquals = new Not(new Equals(lst));
    }


    public String display(){
        return  notEquals.display();// in Not format
  }

    @Override
    public Formula s() {
        return new NotEqual(left,right);
    }

    @Override
    public Formula regenerate() {
        return new NotEqual(left,right);
    }

    /**
     * A new NotEqual is built here so that its negated form reflects the substituted terms.
     */
    @Override
    public Formula subAll(Term pTerm1, Term pTerm2) {
        Term newLeft =  left.sub(pTerm1,pTerm2);
        Term newRight =  right.sub(pTerm1,pTerm2);

        return new NotEqual(newLeft, newRight);
    }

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
