/*
 * A negated boolean program variable, shown as ¬b_ followed by its name. clashes checks the name
 * against the signature's declaration lists. Substitution over program terms hands off to a Blah
 * named b_name with its flag false.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.List;

public class NotBool extends Formula {
	String name;
	
	public NotBool(String name){
		this.name=name;
	}
	
	@Override
	public void addToSignature(PanSignature ps) {
	}

	@Override
	public boolean checkSub(Term s, Term r, Formula f) {
		return false;
	}

	@Override
	public String clashes(PanSignature ps) {
		// Returns "Boolean Not Declared!" when the name is not among the boolean declarations.
		// When it is, a variable and then an array of the same name yield the matching message;
		// otherwise the result is empty.
		String temp="";
		boolean flag=false;
		
		List<String> bools=ps.getBoolDecs();
		for(String s:bools){
			if(s.equals(name)){
				flag=true;
				break;
			}
		}
		
		if(flag){
			
			List<String> vars=ps.getVarDecs();
			for(String s:vars){
				if(s.equals(name)){
					return "Declared as Var";
				}
			}
			
			List<String> arrays=ps.getArrayDecs();
			for(String s:arrays){
				if(s.equals(name)){
					return "Declared as Array";
				}
			}
			
		}else{
			temp="Boolean Not Declared!";
		}
		
		if(flag){
			return "";
		}else{
			return temp;
		}
	}

	@Override
	public String display() {
		return "¬b_"+name;
	}

	@Override
	public int getPrecedence() {
		return 0;
	}

	@Override
	public List<Term> getTerms() {
		return null;
	}

	@Override
	public Formula regenerate() {
		return new NotBool(name);
	}

	@Override
	public Formula s() {
		return null;
	}

	@Override
	public void setAtoms() {
	}

	@Override
	public void setVars(Var vv) {
	}

	/**
	 * Substitution over logic terms leaves it unchanged and returns this same object.
	 */
	@Override
	public Formula subAll(Term t1, Term t2) {
		return this;
	}

	@Override
	public Term ST() {
		return null;
	}
	
	/**
	 * The negated atom of the assigned variable takes the negated logic form of the assigned value,
	 * as a negated Blah of the same name would; any other atom is returned unchanged.
	 */
	public Formula subAll(PTerm t1,PTerm t2){
		if(!t1.s().display().equals("b_"+name))
			return this;
		
		return new Blah("b_"+name,false).subAll(t1,t2);
	}
	
	@Override
	public Formula subBoolRes(String s) {
		return this;
	}
	
}
