/*
 * A Skolem term: substitution never replaces it, and clone returns the same instance. It equals
 * any SimpleTerm or SkTerm with the same name.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

import java.util.Iterator;
import java.util.List;

public class SkTerm extends Term {
	private String name;
	
	public SkTerm(String name){
		this.name= name;
	}
	
	@Override
	public Term sub(Term s, Term t){
		return this;
	}
	
	@Override
	public boolean isIn(PanSignature ps){
		return false;
	}
	
	@Override
	public String display(){
		return name;
	}
	
	@Override
	public Term clone(){
		return this;
	}
	
	@Override
	public String clashes(PanSignature ps){
		// A name containing () is always rejected, with its last two characters trimmed in the
		// message, so f() gives Reserved Word (f) !. Any other name is accepted only when the
		// signature's skolem list already holds it.
		if (name.contains("()")) return "\u2718Reserved Word ("+name.substring(0,name.length()-2)+") !";
		else if (isInList(ps.getSkolems())) return "";  
		else return "\u2718Reserved Word ("+name+") !";
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void setVars(Var vv){}
	
	@Override
	public void addToSignature(PanSignature ps){}
	
	@Override
	public boolean equals(Term t){
		return (((t instanceof SkTerm)||(t instanceof SimpleTerm))&&(name.equals(t.getName())));		
	}
	
	public boolean isInList(List<SimpleTerm> skolems){
		for(Iterator<SimpleTerm> i = skolems.iterator();i.hasNext();){
			SimpleTerm s = i.next();
			if (name.equals(s.getName())) return true;
		}
		return false;
	}
	    
    public Term regenerate(){
    	return new SkTerm(name);
    }
}
