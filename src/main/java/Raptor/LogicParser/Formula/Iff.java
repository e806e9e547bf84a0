/*
 * Models the biconditional of two formulas. The constructor gathers the atoms of both sides and
 * passes this formula's tuples down to them. Every rebuilding operation (subAll, s, regenerate,
 * subBoolRes) creates a new Iff from the two rebuilt sides, so that setup runs again. The other
 * operations recurse into both sides, left first.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.View;

import java.util.List;

public class Iff extends Formula {
	private Formula r1;
	private Formula r2;
	
	public Iff(Formula f1, Formula f2) {
		this.r1 = f1;
		this.r2 = f2;
		this.setAtoms();
		f1.setTuples(tuples);
		f2.setTuples(tuples);
	}
	
	public Formula getLeft() {
		return r1;
	}

	public Formula getRight() {
		return r2;
	}

	public void setLeft(Formula f) {
		this.r1 = f;
	}

	public void setRight(Formula f) {
		this.r2 = f;
	}

	/**
	 * With View.showBrackets off, a side is bracketed only when higher says so; with it on, any
	 * side that is not an Atom or Not is bracketed, so Iff(Iff(p,q),r) over atoms shows as
	 * (p↔q)↔r.
	 */
	public String display() {
		String s1 = r1.display();
		String s2 = r2.display();
		if (!View.showBrackets) {
			if (higher(r1)) {
				s1 = "(" + r1.display() + ")";
			}
			if (higher(r2)) {
				s2 = "(" + r2.display() + ")";
			}
		} else {
			if (r1 instanceof Atom || r1 instanceof Not) {
				s1 = r1.display();
			} else {
				s1 = "(" + r1.display() + ")";
			}
			if (r2 instanceof Atom || r2 instanceof Not) {
				s2 = r2.display();
			} else {
				s2 = "(" + r2.display() + ")";
			}
		}
		return s1 + "\u2194" + s2;
	}

	/**
	 * Atom sides are added themselves; any other side contributes the atoms it already collected.
	 */
	public void setAtoms() {
		// left element
		if (r1 instanceof Atom) {
			atoms.add((Atom) r1);
		} else {
			atoms.addAll(r1.getAtoms());
		}
		// right element
		if (r2 instanceof Atom) {
			atoms.add((Atom) r2);
		} else {
			atoms.addAll(r2.getAtoms());
		}
	}

	/**
	 * True only when f2 is also an Iff and both pairs of sides pass checkSub.
	 */
	public boolean checkSub(Term from, Term to, Formula f2) {
		boolean ret = false;
		if (f2 instanceof Iff) {
			Iff i = (Iff) f2;
			boolean leftOk = r1.checkSub(from, to, i.getLeft());
			boolean rightOk = r2.checkSub(from, to, i.getRight());
			ret = leftOk && rightOk;
		}
		return ret;
	}

	public Formula subAll(Term from, Term to) {
		Formula left = r1.subAll(from, to);
		Formula right = r2.subAll(from, to);
		
		return new Iff(left, right);
	}

	/**
	 * Besides each side, the bound variable of a side that is a Quantifier also receives v.
	 */
	public void setVars(Var v) {
		newVars.add(v);
		r1.setVars(v);
		r2.setVars(v);
		if (r1 instanceof Quantifier) {
			((Quantifier)r1).getVar().setVars(v);
		}
		if (r2 instanceof Quantifier) {
			((Quantifier)r2).getVar().setVars(v);
		}
	}
	
	/**
	 * The right side is checked only if the left side's message lacks this.error.
	 */
	public String clashes(PanSignature sig) {
		String error = r1.clashes(sig);
		if (error.contains(this.error)){
			return error;
		}
		return r2.clashes(sig);
	}

	public void addToSignature(PanSignature sig) {
		r1.addToSignature(sig);
		r2.addToSignature(sig);
	}

	/**
	 * Left terms precede right terms in the combined list.
	 */
	public List<Term> getTerms() {
		List<Term> ret = r1.getTerms();
		List<Term> right = r2.getTerms();
		ret.addAll(ret.size(), right);
		return this.concatNoDup(ret);
	}

	public Formula s() {
		Formula left = r1.s(), right = r2.s();
		return new Iff(left, right);
	}

	public Formula regenerate() {
		Formula left = r1.regenerate(), right = r2.regenerate();
		return new Iff(left, right);
	}

	/**
	 * Above Implies at 5 and Not at 2.
	 */
	public int getPrecedence() {
		return 6;
	}

	public Term ST() {
		return null;
	}

	public Formula subAll(PTerm from, PTerm to) {
		Formula left = r1.subAll(from, to);
		Formula right = r2.subAll(from, to);
		
		return new Iff(left, right);
	}

	public Formula subBoolRes(String res) {
		Formula left = r1.subBoolRes(res);
		Formula right = r2.subBoolRes(res);
		return new Iff(left, right);
	}



}
