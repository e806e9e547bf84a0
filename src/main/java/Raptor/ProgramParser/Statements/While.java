/*
 * While loop holding a condition formula and a body of Statements; display lays it out as HTML
 * with <br> breaks, and clashes checks the condition before the body.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Formula;
import Raptor.PanSignature;

public class While extends Instruction {

    private Formula condition;
    private Statements code;

    public While(Formula f, Statements s)
    {
        condition=f;
        code=s;
    }

    public Formula getCondition()
    {
        return condition;
    }

    public Statements getCode()
    {
        return code;
    }

    public String display()
    {
        return "while "+condition.display()+"<br>"+"do {<br>"+code.display()+"<br>}";
    }

    public String clashes(PanSignature psig)
    {
        String newCode="";
        newCode=condition.clashes(psig);

        if(newCode.contains("\u2718"))
            return newCode;

        return code.clashes(psig);
    }

}
