/*
 * A boolean-variable atom shown as b_ plus its name. It checks its declaration against a signature
 * and, under a program assignment, hands the substitution to a Blah.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.List;

public class Bool extends Formula
{

	String name;
	public Bool(String n)
	 { 
		name=n;
		 }
	
	public void addToSignature(PanSignature p)
	 {
	
	}
	
	public boolean checkSub(Term e, Term t, Formula f) 
	{
		return false;
	}
	
	/**
	 * Returns the first problem found. A name missing from the boolean declarations gives Boolean
	 * Not Declared!. A declared boolean also found among variable or array declarations gives
	 * Declared as Var or Declared as Array, with variables checked first. Otherwise the result is
	 * empty.
	 */
	public String clashes( PanSignature sig) 
	{
		boolean clash=false;
		boolean booldec=false;
		String ret="";
        
		for(String s:sig.getBoolDecs())
		{
			
			if(s.equals(name))
			{
				booldec=true;
				break;
			}
		}
		
		if(booldec)
		{
			
			for(String s:sig.getVarDecs())
			{
				if(s.equals(name))
				{
					clash=false;
					return "Declared as Var";
				}
			}
			
			for(String s:sig.getArrayDecs())
			{
				if(s.equals(name))
				{
					clash=false;
					return "Declared as Array";
				}
			}
		}
			
		else
		{
			clash=false;
			return "Boolean Not Declared!";
		}
					return "";
	}
	
	public String display() 
	{
		return "b_"+name;
	}
	
	public int getPrecedence() 
	{
		return 0;
	}
	
	public List<Term> getTerms() 
	{
		
		return null;
	}
	
	public Formula regenerate() {
		return new Bool(name);
	}
	
	public Formula s() 
	{
		
		return null;
	}
	
	public void setAtoms() 
	{

	}
	
	public void setVars(Var v) 
	{
	
	}

	public Formula subAll(Term t, Term s) 
	{
		
		return this;
	}

	public Term ST() 
	{
		return null;
	}

	/**
	 * The atom that names the assigned variable takes the logic form of the assigned value, as a
	 * Blah of the same name would; any other atom is returned unchanged.
	 */
	public Formula subAll(PTerm ptr, PTerm statement) 
	{
		// Compares against the prefixed display text, so the assigned term must itself display
		// with b_ to match.
		if(!ptr.s().display().equals(display()))
			return this;

		return new Blah(display()).subAll(ptr,statement);
	}

	@Override
	public Formula subBoolRes(String boolName) {
		// Returns this unchanged, unlike Blah, which renames itself.
		return this;
	}
}
