/*
 * Greater-than-or-equal comparison between two program terms, shown as ">="; s converts both
 * operands and builds the logic GTE formula.
 */
package Raptor.ProgramParser.Statements.PBExp;

import Raptor.LogicParser.Formula.BExp.GTE;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

public class PGTE extends PBExp
{
  public PGTE(PTerm l, PTerm r)
    {
        super(l,r,">=");
    }

    public Formula s()
    {
        Term tl=left.s();
        Term tr=right.s();

        return new GTE(tl,tr);
    }

    /**
     * The new node shares this node's left and right operand objects.
     */
    public Formula regenerate()
    {
        return new PGTE(left,right);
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
