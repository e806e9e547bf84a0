/*
 * Wraps a method call used as a statement and hands display and clashes to that call.
 */
package Raptor.ProgramParser.Statements;

import Raptor.PanSignature;

public class VoidMethod extends Instruction {
    Method method;

    public VoidMethod(PTerm t)
    {
        // Throws ClassCastException unless the term is a Method.
        method=(Method)t;
    }

    public String clashes(PanSignature psig)
    {
        return method.clashes(psig);
    }

    public String display()
    {
        return method.display();
    }

    public Method getMethod()
    {
        return method;
    }


}
