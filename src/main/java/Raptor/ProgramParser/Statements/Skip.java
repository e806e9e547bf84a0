/*
 * No-op instruction shown as "skip"; its empty clashes result lets an enclosing Statements
 * continue checking.
 */
package Raptor.ProgramParser.Statements;

import Raptor.PanSignature;

public class Skip extends Instruction
{
    public String display()
    {
        return "skip";
    }

    public String clashes(PanSignature psig)
    {
        return "";
    }
}
