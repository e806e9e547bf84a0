/*
 * Base for relational comparisons between two program terms, placed in the Formula hierarchy so
 * that conditions such as a While condition can hold them; each subclass fixes the operator text
 * and supplies the conversion to a logic formula. The substitution, atom and variable hooks do
 * nothing here: subAll returns the node unchanged, checkSub reports false and getTerms yields a
 * fresh empty list.
 */
package Raptor.ProgramParser.Statements.PBExp;

import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class PBExp extends Formula
{
   public PTerm left;
   public PTerm right;
   public String op;

   public PBExp(PTerm l, PTerm r, String o)
   {
       left=l;
       right=r;
       op=o;
   }

    public String display()
    {
        // Unlike PAExp, no parentheses are added, so x and 3 with "==" give "x == 3".
        return  left.display()+" "+op+" "+right.display();
    }

    public PTerm getLeftTerm()
    {
        return left;
    }

    public PTerm getRightTerm()
    {
        return right;
    }

    public Formula subAll(Term orig, Term rep)
    {
        return this;
    }

    public boolean checkSub(Term orig, Term rep, Formula f)
    {
        return false;
    }

    public void setAtoms()
    {

    }

    public List<Term> getTerms()
    {
         return Collections.synchronizedList(new LinkedList<Term>());
    }

    public void addToSignature(PanSignature psig)
    {
        //Nothing to add
    }

    public String clashes(PanSignature psig)
    {
        String newCode="";

        newCode=left.clashes(psig);

        if(newCode.contains("\u2718"))
            return newCode;
        else
            return right.clashes(psig);
    }

     public void setVars(Var v)
    {
        
    }

    public int getPrecedence()
    {
        return 1;
    }

}
