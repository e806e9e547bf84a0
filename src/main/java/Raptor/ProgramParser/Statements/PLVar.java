/*
 * Program logic variable: built from a prefixed token, displayed as l_ plus the name and mapped to
 * an LLVar. clashes adds it to the signature's PLVar list on first sight and adds an LLVar when
 * the name is a declared array. The boolean clashes overloads report a name shared with an array,
 * atom, function or variable.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.LLVar;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;

import java.util.List;

public class PLVar extends PTerm {

	private String name;
	
	
	//drops the two character prefix from the given name
	public PLVar(String n) {
		// E.g. "l_i" gives name i; a token shorter than two characters makes substring throw.
		this.name = n.substring(2,n.length());
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String n)
	{
		this.name = n;
	}
	
	@Override
	public String display() {
		
		return "l_"+name;
	}

	@Override
	public Term s() {
		return new LLVar(name);		
	}

	@Override
	public String clashes(PanSignature sig) {
		
		List<LLVar> LVarList = sig.getLLVars();
		List<PLVar> pLVarList = sig.getPLVars();
		String correct="";
		for (PLVar p : pLVarList)
		{
			if(this.name.equals(p.getName()))
			{
				//already known
				return "";
			}		
		}
		pLVarList.add(this);
	
		LLVar l = new LLVar(this.name);
		
		if (!(l.isIn(sig)) && sig.getArrayDecs().contains(this.name))
			{
				LVarList.add(l);
			}
		
		return correct;
	}


	public boolean isIn(PanSignature sig)
	{
		for(PLVar l : sig.getPLVars())
		{
			if (this.equals(l))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean equals(PTerm a)
	{	
		// Both displays carry the same l_ prefix, so this reduces to comparing names.
		if (a instanceof PLVar && this.display().equals(a.display()))
		{
			return true;
		}
		else
		{
		return false;
		}
	}
	
	public boolean clashes(PArray p)
	{
		if(this.name.equals(p.getName()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean clashes(Atom p)
	{
		if(this.name.equals(p.getName()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean clashes(Function p)
	{
		if(this.name.equals(p.getName()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean clashes(Var p)
	{
		if(this.name.equals(p.getName()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	}
