/*
 * Lets a Formula stand where a Term is expected. Only display reads it, forwarding to the
 * formula's display; the other operations return fixed values and change nothing.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

/**
 * A term that wraps a formula.
 */
public class LogicTerm extends Term {
	Formula f;

	public LogicTerm(Formula f) {
		this.f = f;
	}

	public void addToSignature(PanSignature sig) {
	}

	public String clashes(PanSignature sig) {
		return null;
	}

	public Term clone(){
		return null;
	}

	public String display(){
		return f.display();
	}

	public String getName(){
		return "";
	}

	public boolean isIn(PanSignature sig){
		return true;
	}

	public void setVars(Var v){
	}

	public Term sub(Term from, Term to){
		return null;
	}
}
