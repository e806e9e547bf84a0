/*
 * Binary arithmetic expression in program syntax, holding two operand terms and an operator
 * string; display renders it fully parenthesised, clashes checks the left operand before the
 * right, and s converts both operands and builds the logic-side AExp.
 */
package Raptor.ProgramParser.Statements.PAExp;

import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.LogicParser.Formula.Term;
import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

public class PAExp extends PTerm
{
   public PTerm left;
   public PTerm right;
   public String op;

   public PAExp(PTerm l, PTerm r, String o)
   {
       left=l;
       right=r;
       op=o;
   }

   public String display()
   {
       return  "("+left.display()+" "+op+" "+right.display()+")";
   }

   public PTerm getLeft()
   {
       return left;
   }

   public PTerm getRight()
   {
       return right;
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

   public Term s()
   {
           Term tl=left.s();
           Term tr=right.s();

           return new AExp(tl,tr,op);
   }

}
