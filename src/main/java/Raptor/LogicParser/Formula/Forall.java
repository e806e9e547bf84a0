/*
 * A universal quantifier shown as ∀var[body], built like Exists. The body shares this object's
 * tuples list, substitutions rebuild around the same Var, and checkSub needs a Forall over an
 * equal variable before it compares bodies.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

public class Forall extends Quantifier
{
		private Var var;

		private Formula formula;
		
		public Forall(Var v, Formula f) {
			this.var = v;
			this.formula = f;
			// Atoms are collected from the body before the variable is registered.
			setAtoms();
			setVars(v);
			f.setTuples(tuples);
		}

		public Var getVar() {
			return var;
		}

		public Formula getFormula() {
			return formula;
		}
		
		public String display() {
			return "\u2200"+var.display()+"["+formula.display()+"]";
		}
		
		public void setAtoms() {
			if (formula instanceof Atom) {
				atoms.add((Atom) formula);
			}
			else {
				atoms.addAll(formula.getAtoms());
			}
		}

		public void setVars(Var v) {
			if (!v.isInVars(newVars)){
				newVars.add(v);
			}
			formula.setVars(v);
			if (formula instanceof Quantifier){
				((Quantifier) formula).getVar().setVars(v);
			}
		}
		
		public boolean checkSub(Term t, Term t1, Formula f) {
			if (!(f instanceof Forall)) {
			    return false;
			}
			Forall e = (Forall) f;
			if (!var.equals(e.getVar())) {
			    return false;
			}
			Formula gotF = e.getFormula();
			return formula.checkSub(t, t1, gotF);
		}
		
		public Formula subAll(Term t, Term s) {
			Formula f2 = formula.subAll(t, s);
			return new Forall(var, f2);
		}

		/**
		 * Adds the bound variable to the signature's variable list only when var.isIn reports it
		 * absent, so repeated calls leave one entry. It then registers the body's symbols.
		 */
		public void addToSignature(PanSignature sig) {
			if (! var.isIn(sig)) {
			    sig.getVariables().add(var);
			}
			formula.addToSignature(sig);
		}

		public Formula s() {
			Formula f2 = formula.s();
			return new Forall(var, f2);
		}
		
		public Formula regenerate() {
			Formula f2 = formula.regenerate();
			return new Forall(var, f2);
		}

		@Override
		public Term ST() {
			return null;
		}

		@Override
		public Formula subAll(PTerm t, PTerm statement) {
			return new Forall(var, formula.subAll(t, statement));
		}

		/**
		 * Returns this without visiting the body.
		 */
		@Override
		public Formula subBoolRes(String statement) {
			return this;
		}
}
