/*
 * Models implication from an antecedent to a consequent. Construction collects the atoms of both
 * parts and hands this formula's tuples down to them. subAll, s, regenerate and subBoolRes each
 * rebuild both parts and wrap them in a new Implies, which repeats that setup. Display, clash
 * checks, signature updates and term collection handle the antecedent before the consequent.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.View;

import java.util.List;

public class Implies extends Formula {
	private Formula antecedent;
	private Formula consequent;

	public Implies(Formula r1, Formula r2) {
		this.antecedent = r1;
		this.consequent = r2;
		this.setAtoms();
		r1.setTuples(tuples);
		r2.setTuples(tuples);
	}

	/**
	 * An Atom part is added directly; a compound part contributes its own collected atoms.
	 */
	public void setAtoms() {
		// antecedent element
		if (antecedent instanceof Atom) {
			atoms.add((Atom) antecedent);
		} else {
			atoms.addAll(antecedent.getAtoms());
		}
		// consequent element
		if (consequent instanceof Atom) {
			atoms.add((Atom) consequent);
		} else {
			atoms.addAll(consequent.getAtoms());
		}
	}

	public Formula getLeft() {
		return antecedent;
	}

	public Formula getRight() {
		return consequent;
	}

	public void setLeft(Formula f) {
		this.antecedent = f;
	}

	public void setRight(Formula f) {
		this.consequent = f;
	}

	/**
	 * Bracketing follows View.showBrackets: when off, a part is wrapped only when higher says so;
	 * when on, any part other than an Atom or Not is wrapped. With brackets on, Implies(p,
	 * Implies(q,r)) prints as p→(q→r), while Implies(p, Not(q)) prints as p→¬q.
	 */
	public String display() {
		String s1 = antecedent.display(), s2 = consequent.display();
		if (!View.showBrackets) {
			if (higher(antecedent)) {
				s1 = "(" + antecedent.display() + ")";
			}
			if (higher(consequent)) {
				s2 = "(" + consequent.display() + ")";
			}
		} else {
			if (antecedent instanceof Atom || antecedent instanceof Not) {
				s1 = antecedent.display();
			} else {
				s1 = "(" + antecedent.display() + ")";
			}
			if (consequent instanceof Atom || consequent instanceof Not) {
				s2 = consequent.display();
			} else {
				s2 = "(" + consequent.display() + ")";
			}
		}
		return s1 + "\u2192" + s2;
	}
	
	/**
	 * Succeeds only against another Implies whose antecedent and consequent both pass checkSub
	 * against this one's.
	 */
	public boolean checkSub(Term from, Term to, Formula f2) {
		boolean ret = false;
		if (f2 instanceof Implies) {
			Implies i = (Implies) f2;
			boolean leftOk = this.antecedent.checkSub(from, to, i.getLeft());
			boolean rightOk = consequent.checkSub(from, to, i.getRight());
			ret = leftOk && rightOk;
		}
		return ret;
	}
	
	public Formula subAll(Term from, Term to) {
		Formula left = antecedent.subAll(from, to);
		Formula right = consequent.subAll(from, to);
		
		return new Implies(left, right);
	}

	/**
	 * v also reaches the bound variable of any part that is a Quantifier, in addition to the part
	 * itself.
	 */
	public void setVars(Var v) {
		newVars.add(v);
		antecedent.setVars(v);
		consequent.setVars(v);
		if (antecedent instanceof Quantifier) {
			((Quantifier)antecedent).getVar().setVars(v);
		}
		if (consequent instanceof Quantifier) {
			((Quantifier) consequent).getVar().setVars(v);
		}
	}

	/**
	 * An antecedent error containing this.error is returned at once; otherwise the consequent's
	 * result is returned.
	 */
	public String clashes(PanSignature sig) {
		String error = antecedent.clashes(sig);
		if (error.contains(this.error)){
			return error;
		}
		return consequent.clashes(sig);
	}

	public void addToSignature(PanSignature sig) {
		antecedent.addToSignature(sig);
		consequent.addToSignature(sig);
	}

	/**
	 * Antecedent terms are appended before consequent terms, then concatNoDup is applied.
	 */
	public List<Term> getTerms() {
		List<Term> ret = antecedent.getTerms();
		List<Term> right = consequent.getTerms();
		ret.addAll(ret.size(), right);
		return this.concatNoDup(ret);
	}

	public Formula s() {
		Formula left = antecedent.s(), right = consequent.s();
		return new Implies(left, right);
	}

	public Formula regenerate() {
		Formula left = antecedent.regenerate(), right = consequent.regenerate();
		return new Implies(left, right);
	}

	/**
	 * Sits between Iff at 6 and Not at 2.
	 */
	public int getPrecedence() {
		return 5;
	}

	public Term ST() {
		return null;
	}

	public Formula subAll(PTerm from, PTerm to) {
		Formula left = antecedent.subAll(from, to);
		Formula right = consequent.subAll(from, to);
		
		return new Implies(left, right);
	}

	public Formula subBoolRes(String res) {
		Formula left = antecedent.subBoolRes(res);
		Formula right = consequent.subBoolRes(res);
		return new Implies(left, right);
	}
	

}
