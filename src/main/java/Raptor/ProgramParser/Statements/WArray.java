/*
 * Named array term in program syntax; s maps it to a logic variable with an "a_" prefix, so arr
 * becomes a_arr.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.VVar;
import Raptor.PanSignature;

public class WArray extends PTerm
{
    private String name;

    public WArray()
    {
        name=null;
    }

    public WArray(String n)
    {
        name=n;
    }


    public String clashes(PanSignature psig)
    {
          return null;
    }

    public String getName()
    {
        return name;
    }

    public String display()
    {
        return name;
    }

    public Term s()
    {
        return new VVar("a_"+name);
    }
}
