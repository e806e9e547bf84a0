/*
 * Program variable term with a name and an integer value; s maps it to a logic variable with a
 * "v_" prefix, and clashes registers the variable and its logic counterpart in the lists that
 * PanSignature returns. Equality between program variables goes by name, and isIn relies on it to
 * search the signature's program variables.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.VVar;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PVar extends  PTerm
{
    private int value;
    private String name;

    public PVar()
    {
        value=0;
        name=null;
    }

    /**
     * Leaves value at Java's default of 0; name must be non-null before clashes or equals, because
     * both call name.equals.
     */
    public PVar(String n)
    {
        name=n;
    }


    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String display()
    {
        return name;
    }

    public Term s()
    {
        // For example, a variable named x becomes the logic variable v_x.
        return new VVar("v_"+name);
    }

    public String clashes(PanSignature psig)
    {
        String newCode="";

        // Each call first appends a PVar for every declared name to the list from getPVars, so
        // repeated calls can add the same names again.
        List<VVar> vvars=psig.getVVars();
        List<PVar> pvars=psig.getPVars();

        //to collect declared variable names from program
        for(Iterator<String> it=psig.getVarDecs().iterator();it.hasNext();)
        {
            String fName=it.next();

            pvars.add(new PVar(fName));
        }


        //putting variable names from vvars list into vnames list
        //to make checking easier
        List<String> vnames=new LinkedList<String>();
        for(Iterator<VVar> it=vvars.iterator();it.hasNext();)
        {
            String vname=it.next().display();

            if(!vnames.contains(vname))
                vnames.add(vname);

        }

        //if a pvar with given name exists in pvars
        //just check to see if its corresponding logic vvar exists in vnames
        //if not add it

        for(Iterator<PVar> it=pvars.iterator();it.hasNext();)
        {
            PVar a=it.next();
            // A name match only makes sure v_name is in the list from getVVars, and the method
            // returns without adding this PVar.
            if(name.equals(a.getName()))
            {
                VVar v=new VVar("v_"+name);

                if(!vnames.contains(v.display()))
                    vvars.add(v);

                return newCode;
            }
        }

        //If PVar is new add it
        pvars.add(this);

        //Check if corresponding VVar exists
        String corVar="v_"+name;
        // The counterpart is added below only if VVar.isIn does not find it and the name appears
        // among the declarations.
        VVar v=new VVar(corVar);

        // If corresponding vvar doesnt exist create it
        if(!v.isIn(psig) && psig.getVarDecs().contains(this.name))
            vvars.add(v);



        // newCode is never reassigned, so this method always returns the empty string, which
        // Statements.clashes treats as no clash.
        return newCode;
    }

    public boolean isIn(PanSignature psig)
    {
        List<PVar> pvars=psig.getPVars();

        for(Iterator<PVar> it=pvars.iterator();it.hasNext();){

            PVar p=it.next();
            // Because p has static type PVar, this call resolves to equals(PTerm) and not
            // Object.equals, so membership is tested by name.
            if(this.equals(p))
                return true;
        }

        return false;

    }

    /**
     * This overloads Object.equals instead of overriding it, and compares names through display,
     * so two separate PVar("x") objects are equal.
     */
    public boolean equals(PTerm t)
    {
        if(!(t instanceof PVar))
            return false;

        if(name.equals(t.display()))
            return true;
        else
            return false;

    }

    public boolean clashes(PArray a)
    {
         if(name.equals( a.getName() ))
             return true;

         return false;
    }

    public boolean clashes(Atom a)
    {
        if(name.equals(a.getName()))
            return true;
        return false;
    }

    public boolean clashes(Function f)
    {
        if(name.equals(f.getName()))
             return true;

        return false;
    }

    public boolean clashes(Var v)
    {
        if(name.equals(v.getName()))
            return true;
        else
            return false;
    }
}
