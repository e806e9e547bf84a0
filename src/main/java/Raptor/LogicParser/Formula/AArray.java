/*
 * A term made of a name and a parameter list, displayed as name(p1,p2). It supports substitution
 * and registration in a signature's array list. Identity has two forms. equals compares names
 * only, while matchEquals compares the full displayed text. sub builds a new AArray or returns a
 * replacement term, and never changes this one.
 */
package Raptor.LogicParser.Formula;

import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.PanSignature;

import java.util.Vector;

public class AArray extends Term {

	private String name;
	private Vector<Term> params;
	
	@Override
	public String display(){
		String str = name;
		// With no parameters only the bare name is shown, with no parentheses.
		if (params.size()!=0){
			str += "(";
			for (Term s : params){
				String temp = s.display();
				if (s instanceof AExp){
					// strip the outer brackets of an arithmetic expression
					temp = temp.substring(temp.indexOf("(")+1,temp.length());
					temp = temp.substring(0,temp.lastIndexOf(")"));
				}
				str+=temp+",";
			}
			// Drops the comma that follows the last parameter.
			str = str.substring(0,str.length()-1);
			str+=")";
		}
		return str;
	}
	
	public AArray(String name, Vector<Term> params){
		this.params = params;
		this.name = name;
	}
	
	@Override
	public boolean equals(Term t){
		// Parameters are ignored, so a(i) and a(j) count as equal. isIn relies on this, so the
		// signature holds one entry per array name.
		return (t instanceof AArray && this.name.equals(t.getName()));
	}
	
	private boolean matchEquals(Term t){
		return this.display().equals(t.display());
	}

	@Override
	public Term sub(Term t1, Term t2) {
		Vector<Term> newParams = new Vector();
		int sz = params.size();
		for(int i=0;i<sz;i++){
			newParams.add(params.elementAt(i).clone());
		}
		// i tracks the position in params so the matching slot in newParams can be replaced
		// through remove and add.
		int i = 0;
		// When substituting a variable, each parameter equal to it is replaced outright.
		// Arithmetic parameters get the substitution pushed inside them.
		if(t1 instanceof VVar){
			for(Term t : params){
				if(t.equals(t1)){
					newParams.remove(i);
					newParams.add(i, t2);
				}
				else if (t instanceof AExp){
					Term newExpr = ((AExp) t).sub(t1,t2);
					newParams.remove(i);
					newParams.add(i,newExpr);
				}
				i++;
			}
			
			return new AArray(name, newParams);
		}
		else if(t1 instanceof AArray && !matchEquals(t1)){
			for(Term t : params){
				if(t.equals(t1) && t.display().equals(t1.display())){
					newParams.remove(i);
					newParams.add(i, t2);
				}
				i++;
			}
			
			return new AArray(name, newParams);
		}
		else {
			// In any other case, the whole term becomes t2 when the displays match. Otherwise it
			// is returned unchanged.
			if (matchEquals(t1)){
				return t2;
			}
			else{
				return this;
			}
		}
	}

	@Override
	public AArray clone() {
		// The copy shares this term's params vector.
		return new AArray(this.name,this.params);
	}

	@Override
	public String clashes(PanSignature sig) {
		// Never reports a clash. It only registers this array if no array of that name is present.
		if (!isIn(sig)){
			sig.getAArrays().add(this);
		}
		return "";
	}

	@Override
	public String getName() {
		return this.name;
	}
	
	public Vector<Term> getParams(){
		return this.params;
	}

	@Override
	public void addToSignature(PanSignature sig) {
		if(!isIn(sig)){
			sig.getAArrays().add(this);
		}
	}
	
	@Override
	public boolean isIn(PanSignature sig) {
		for(AArray aa : sig.getAArrays()){
			if(this.equals(aa)){
				return true;
			}
		}
		return false;
	}

	@Override
	public void setVars(Var var) {};

	public Term regenerate() {
		return new AArray(name,params);
	}

	public int getDimension() {
		return params.size();
	}

}
