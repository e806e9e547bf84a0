/*
 * A term whose name is shown with an l_ prefix. Equality compares the displayed text, so two LLVar
 * with the same name are equal.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

public class LLVar extends Term {
	private String name;
	
	public LLVar(String s) {
		this.name = s;
	}
	
	public String display() {
		return "l_" + name;
	}
	
	public boolean equals(Term t) {
		return (t instanceof LLVar) && ("l_" + name).equals(t.display());
	}
	
	public Term sub(Term t, Term t2) {
		return (this.equals(t)) ? t2 : this;
	}
	
	public LLVar clone() {
		return new LLVar(name);
	}
	
	/**
	 * Never reports a clash: it only adds this term to the signature's LLVar list if absent, then
	 * returns an empty string.
	 */
	public String clashes(PanSignature ps) {
		if (!this.isIn(ps)) {
			ps.getLLVars().add(this);
		}
		return "";
	}
	
	public String getName() {
		return name;
	}

	public void addToSignature(PanSignature sig) {
		if (!this.isIn(sig)) {
			sig.getLLVars().add(this);
		}
	}

	public boolean isIn(PanSignature sig) {
		for (LLVar v : sig.getLLVars()) {
			if (this.equals(v)) {
				return true;
			}
		}
		return false;
	}

	public void setVars(Var v) {
	}

	public Term regenerate() {
		return new LLVar(name);
	}

}
