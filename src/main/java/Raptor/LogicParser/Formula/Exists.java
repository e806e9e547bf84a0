/*
 * An existential quantifier binding var over a body formula, displayed as ∃var(body). The
 * constructor registers the variable, collects the body's atoms and gives the body this object's
 * tuples list. Substitutions and copies rebuild a new Exists around the same Var object and the
 * transformed body.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

public class Exists extends Quantifier
{

private Var var;

	private Formula formula;
	
	public Exists(Var v, Formula f) {
		this.var = v;
		this.formula = f;
		setVars(v);
		setAtoms();
		// Passes the list reference itself, so tuples added later through either formula are seen
		// by both.
		f.setTuples(tuples);
	}

	public Var getVar() {
		return var;
	}

	public Formula getFormula() {
		return formula;
	}
	
	public String display() {
		return "\u2203"+var.display()+"("+formula.display()+")";
	}
	
	public void setAtoms() {
		if (formula instanceof Atom) {
			atoms.add((Atom) formula);
		}
		else {
			atoms.addAll(formula.getAtoms());
		}
	}

	/**
	 * Adds v only if absent, then pushes it into the body and into a directly nested quantifier's
	 * bound variable.
	 */
	public void setVars(Var v) {
		if (!v.isInVars(newVars)){
			newVars.add(v);
		}
		formula.setVars(v);
		if (formula instanceof Quantifier){
			((Quantifier) formula).getVar().setVars(v);
		}
	}

	/**
	 * Succeeds only when f is an Exists over an equal variable and the bodies pass their own
	 * check.
	 */
	public boolean checkSub(Term t, Term t1, Formula f) 
	{
		if (!(f instanceof Exists)) 
		{
		    return false;
		}
		Exists e = (Exists) f;
		if (! var.equals(e.getVar())) 
		{
		    return false;
		}
		
		Formula gotF = e.getFormula();
		return formula.checkSub(t, t1, gotF);
	}

	public Formula subAll(Term t, Term s) {
		Formula f2 = formula.subAll(t, s);
		return new Exists(var, f2);
	}

	public void addToSignature(PanSignature sig) {
		var.addToSignature(sig);
		formula.addToSignature(sig);
	}

	public Formula s() {
		Formula f2 = formula.s();
		return new Exists(var, f2);
	}
	
	public Formula regenerate() {
		Formula f2 = formula.regenerate();
		return new Exists(var, f2);
	}

	@Override
	public Term ST() {
		return null;
	}

	@Override
	public Formula subAll(PTerm t, PTerm statement) {
		return new Exists(var, formula.subAll(t, statement));
	}

	/**
	 * Returns this without visiting the body, so boolean renaming stops at the quantifier.
	 */
	@Override
	public Formula subBoolRes(String statement) {
		return this;
	}
	
}
