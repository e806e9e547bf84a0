/*
 * Left-nested sequence of instructions: each node holds the preceding Statements and one last
 * Instruction, so in s1; s2; s3 the outermost node holds s3 and s1 lies deepest on the left.
 */
package Raptor.ProgramParser.Statements;

import Raptor.PanSignature;

import java.io.Serializable;

public class Statements implements Serializable
{
    private Statements left;
    private Instruction right;

    public Statements()
    {
        left=null;
        right=null;
    }

    public Statements(Statements l, Instruction r)
    {
        left=l;
        right=r;
    }

    public Statements(Instruction r)
    {
        left=null;
        right=r;
    }

    public Statements getLeft() {
        return left;
    }

    public void setLeft(Statements left) {
        this.left = left;
    }

    public Instruction getRight() {
        return right;
    }

    public void setRight(Instruction right) {
        this.right = right;
    }


    public String display()
    {
        // Recursing on the left yields text such as "s1 ; <br>s2 ; <br>s3"; right must be non-null
        // here.
        if(left!=null)
            return left.display()+" ; <br>"+right.display();
        else
            return right.display();
    }

    public String clashes(PanSignature psig)
    {
        String newCode="";

        if(left!=null)
             newCode=left.clashes(psig);


         // Any non-empty text from the left half stops the check before the right instruction is
         // examined.
         if(right!=null && newCode.equals(""))
            newCode=right.clashes(psig);

         return newCode;

    }

}
