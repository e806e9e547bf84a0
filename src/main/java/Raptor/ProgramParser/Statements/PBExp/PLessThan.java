/*
 * Strict less-than comparison between program terms, which s converts into the logic LessThan
 * formula; unlike the other comparisons, ST wraps the node itself in an LTerm.
 */
package Raptor.ProgramParser.Statements.PBExp;

import Raptor.LogicParser.Formula.BExp.LessThan;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.LTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

/**
 * Program "<" comparison, shown with an escaped "&lt" for HTML output.
 */
public class PLessThan extends PBExp
{
    public PLessThan(PTerm l, PTerm r)
    {
        super(l,r,"&lt");
    }

    public Formula s()
    {
        Term tl=left.s();
        Term tr=right.s();

        return new LessThan(tl,tr);
    }

    /**
     * The new node shares the operand objects with this one instead of copying them.
     */
    public Formula regenerate()
    {
        return new PLessThan(left,right);
    }

    public Term ST()
    {
        return new LTerm(this);
    }

    public Formula subAll(PTerm oldT, PTerm newT)
    {
        return this;
    }

     public Formula subBoolRes(String res)
    {
        return this;
    }
}
