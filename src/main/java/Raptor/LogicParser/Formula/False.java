/*
 * The falsity constant ⊥. Its checkSub accepts only another False, and substitution ignores its
 * terms and returns a fresh False.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

public class False extends Atom {

    public False() {
	super("\u22A5");
    }

    public String display() {
	return "\u22A5";
    }
    
    public boolean checkSub(Term t, Term t2, Formula next) {
    	boolean res = false;
    	if (next instanceof False) {
    		res = true;
    	}
    	return res;
    }
    
    public Formula subAll(Term s, Term t) {
    	return new False();
    }

	public String clashes(PanSignature sig) {
		return "";
	}
	
	public Formula regenerate() {
		return new False();
	}
}
