/*
 * Program array term: a name with index terms, or no indices for the bare array. s() maps it to a
 * logic AArray named a_ plus the name, with each index translated. clashes registers the array in
 * the signature's PArray list the first time its name is seen and, if the name is a declared
 * array, adds the matching AArray to the logic arrays. The boolean clashes overloads report a name
 * shared with a variable, atom, function or logic variable.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;

import java.util.List;
import java.util.Vector;

public class PArray extends PTerm {
	private String name;
	private Vector<PTerm> params;
	
	public PArray()
	{
		params = null;
		name = null;
	}
	
	public PArray(String n,Vector<PTerm> p)
	{
		params = p;
		name  = n;
	}
	//array accessed at a single constant index
	public PArray (String n, int positionindex)
	{
		this.name = n;
		Vector<PTerm> p1 = new Vector<PTerm>();
		p1.add(new PNum(positionindex));
		this.params = p1;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String n)
	{
		name = n;
	}
	
	@Override
	public String display() {
		String Term_str = this.name;
		
		// With no indices only the name shows; otherwise e.g. xs with indices i and 2 gives
		// "xs(i,2," and the trailing comma is cut to xs(i,2).
		if (params.size() !=0)
		{
			//its an array at some index
			Term_str+="(";
			for(PTerm p: params)
			{
				Term_str += p.display()+",";
			}
			Term_str=Term_str.substring(0,Term_str.length()-1);
			Term_str+=")";
			
		}
		return Term_str;
	}
	
	@Override
	public Term s() {
		Vector<Term> s_term = new Vector<Term>();
		for(PTerm p : params)
		{
			s_term.add(p.s());
		}
		return new AArray("a_"+name,s_term);
	}

	@Override
	public String clashes(PanSignature sig) {
		List<AArray> AAList = sig.getAArrays();
		List<PArray> pArrayList = sig.getPArrays();
		String correct="";
		for (PArray p : pArrayList)
		{
			// Lookup is by name only, so a later access to the same array with other indices
			// returns here without registering anything.
			if(this.name.equals(p.getName()))
			{
				//already known
				return "";
			}		
		}
		pArrayList.add(this);
		
		String sname = "a_"+this.name;
		// This local list shadows the params field, so the field is read through this.params.
		Vector<Term> params = new Vector<Term>();
		
		for(PTerm p: this.params)
		{
			params.add(p.s());
		}
		AArray arr = new AArray(sname,params);
		// The AArray is added only when it is not already present and the name is among the array
		// declarations.
		if (!(arr.isIn(sig)) && sig.getArrayDecs().contains(name))
			{
				AAList.add(arr);
			}
		return correct;
	}


	public boolean isIn(PanSignature sig)
	{
		for(PArray a : sig.getPArrays())
		{
			if (this.equals(a))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares full display strings, so the same array at different indices is not equal, unlike
	 * the name-only check in clashes.
	 */
	public boolean equals(PTerm a)
	{
		if (a instanceof PArray && this.display().equals(a.display()))
		{
			return true;
		}
		else
		{
		return false;
		}
	}

	public boolean clashes(PVar p)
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
	
	public Vector<PTerm> getParams()
	{
		return this.params;
	}
	
	public int getDimension()
	{
		return this.params.size();
	}
}
