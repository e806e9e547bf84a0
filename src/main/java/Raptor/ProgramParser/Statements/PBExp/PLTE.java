/*
 * Less-than-or-equal comparison between program terms; s turns both operands into logic terms and
 * builds the LTE formula.
 */
package Raptor.ProgramParser.Statements.PBExp;

import Raptor.LogicParser.Formula.BExp.LTE;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.ProgramParser.Statements.PTerm;

public class PLTE extends PBExp
{
   public PLTE(PTerm l, PTerm r)
    {
        // The operator is stored as "&lt=" so that display output renders as "<=" in HTML instead
        // of opening a tag.
        super(l,r,"&lt=");
    }

    public Formula s()
    {
        Term tl=left.s();
        Term tr=right.s();

        return new LTE(tl,tr);
    }

    public Formula regenerate()
    {
        return new PLTE(left,right);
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
