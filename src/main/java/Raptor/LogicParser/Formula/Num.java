/*
 * An integer literal term: it has an empty name, never counts as in a signature, and substitution
 * replaces it only when it is equal to the searched term.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

public class Num extends Term {
	private int value;
	
	public Num(int value){
		this.value=value;
	}

	@Override
	public String display() {
		return Integer.toString(value);
	}

    @Override
    public Term sub(Term s, Term r) {
       if (equals(s)) return r;
       else return this;
    }
    
    /**
     * Compares displayed text, so Num(7) equals Num(7) but never equals a non-Num; because it
     * takes a Term, it overloads rather than overrides Object.equals.
     */
    public boolean equals(Term f){
    	if(f instanceof Num)
    	return display().equals(f.display());
    	else
    		return false;
    }

	@Override
	public String getName() {
		return "";
	}

	@Override
	public boolean isIn(PanSignature ps) {
		return false;
	}

	@Override
	public String clashes(PanSignature ps) {
		return "";
	}

	@Override
	public Term clone() {
		return new Num(value);
	}

	@Override
	public void addToSignature(PanSignature ps) {
		
	}

	@Override
	public void setVars(Var vv) {
		
	}
	
	public Term regenerate(){
		return new Num(value);
	}

}
