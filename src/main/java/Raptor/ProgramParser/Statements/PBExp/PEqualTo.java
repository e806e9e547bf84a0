/*
 * Equality comparison between two program terms, shown as "==", whose s converts each operand with
 * its own s and builds the logic EqualTo formula.
 */
package Raptor.ProgramParser.Statements.PBExp;

import Raptor.LogicParser.Formula.BExp.EqualTo;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

public class PEqualTo extends PBExp
{
    public PEqualTo(PTerm l, PTerm r)
    {
        super(l,r,"==");
    }

    public Formula s()
    {
        Term tl=left.s();
        Term tr=right.s();

        return new EqualTo(tl,tr);
    }

    /**
     * The new node shares the same operand objects instead of copying them.
     */
    public Formula regenerate()
    {
        return new PEqualTo(left,right);
    }

    public Term ST()
    {
        return null;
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
