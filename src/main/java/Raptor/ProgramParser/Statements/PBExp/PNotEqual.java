/*
 * Inequality comparison between program terms, shown as "!=", which s converts into the logic
 * NotEqual formula over the operands' own conversions.
 */
package Raptor.ProgramParser.Statements.PBExp;

import Raptor.LogicParser.Formula.BExp.NotEqual;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

public class PNotEqual extends PBExp
{
    public PNotEqual(PTerm l, PTerm r)
    {
        super(l,r,"!=");
    }

    public Formula s()
    {
        Term tl=left.s();
        Term tr=right.s();

        return new NotEqual(tl,tr);
    }

    /**
     * The new node shares this node's operand objects; nothing is copied.
     */
    public Formula regenerate()
    {
        return new PNotEqual(left,right);
    }

    public Term ST()
    {
        return null;
    }

    public Formula subAll(PTerm oldT, PTerm newT)
    {
        return null;
    }

    public Formula subBoolRes(String res)
    {
        return this;
    }
}
