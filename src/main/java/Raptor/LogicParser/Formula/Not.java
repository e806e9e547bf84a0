/*
 * Models the negation of one formula. The constructor records the inner formula's atoms and passes
 * this formula's tuples to it. Substitution, s, regenerate and subBoolRes each return a new Not
 * over the rebuilt inner formula. clashes, addToSignature and getTerms forward to it.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.List;

public class Not extends Formula {
	private Formula f;
	
	public Not(Formula f) {
		this.f = f;
		setAtoms();
		f.setTuples(tuples);
	}
	
	public Formula getFormula() {
		return f;
	}
	
	/**
	 * Unlike the binary connectives, this ignores View.showBrackets: an Atom or Not body prints
	 * bare and others are bracketed, giving ¬¬p and ¬(p↔q).
	 */
	public String display() {
		String s = null;
		if (f instanceof Atom || f instanceof Not) {
			s = f.display();
		} else {
			s = "(" + f.display() + ")";
		}
		return "\u00ac" + s;
	}

	public void setAtoms() {
		if (f instanceof Atom) {
			atoms.add((Atom) f);
		} else {
			atoms.addAll(f.getAtoms());
		}
	}

	/**
	 * True only when f2 is also a Not whose inner formula passes checkSub against this one's.
	 */
	public boolean checkSub(Term from, Term to, Formula f2) {
		boolean ret = false;
		if (f2 instanceof Not) {
			Not n = (Not) f2;
			ret = f.checkSub(from, to, n.getFormula());
		}
		return ret;
	}
	
	public Formula subAll(Term from, Term to) {
		Formula subbed = f.subAll(from, to);
		return new Not(subbed);
	}

	/**
	 * A Quantifier body also passes v to its bound variable.
	 */
	public void setVars(Var v) {
		newVars.add(v);
		f.setVars(v);
		if (f instanceof Quantifier) {
			((Quantifier)f).getVar().setVars(v);
		}
	}

	public String clashes(PanSignature sig) {
		return f.clashes(sig);
	}

	public void addToSignature(PanSignature sig) {
		f.addToSignature(sig);
	}

	public List<Term> getTerms() {
		return this.concatNoDup(f.getTerms());
	}

	public Formula s() {
		Formula form = f.s();
		return new Not(form);
	}

	public Formula regenerate() {
		Formula form = f.regenerate();
		return new Not(form);
	}

	public int getPrecedence() {
		return 2;
	}

	public Term ST() {
		return null;
	}

	public Formula subAll(PTerm from, PTerm to) {
		return new Not(f.subAll(from, to));
	}

	public Formula subBoolRes(String res) {
		return new Not(f.subBoolRes(res));
	}


}
