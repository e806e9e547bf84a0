/*
 * Binary conjunction in the logic formula tree. The constructor collects atoms from both children
 * and hands this node's tuples to them. Transformations (subAll, s, regenerate, subBoolRes)
 * rebuild a new And from the transformed children, leaving this node as it is. display joins the
 * two sides with ∧ and adds brackets according to View.showBrackets. clashes visits the left side
 * first and stops at the first error.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.View;

import java.util.List;

public class And extends Formula{
	
	private Formula left;
	private Formula right;

	public And( Formula left,  Formula right){
		this.left = left;
		this.right = right;
		// Must run after left and right are assigned, because setAtoms reads both.
		setAtoms();
		left.setTuples(tuples);
		right.setTuples(tuples);
	}

	@Override
	public void setAtoms(){
		
		// An Atom child is added directly. Any other child contributes the atoms it already
		// collected, left side before right.
		if(left instanceof Atom){
			atoms.add((Atom) left);
		}
		else{
			atoms.addAll((left).getAtoms());
		}
		
		if(right instanceof Atom){
			atoms.add((Atom) right);
		}
		else{
			atoms.addAll((right).getAtoms());
		}
		
	}
	@Override
	public Formula getLeft(){
		return left;
	}
	
	@Override
	public Formula getRight(){
		return right;
	}
	@Override
	public void setLeft(Formula f){
		this.left = f;
	}
	
	@Override
	public void setRight(Formula f){
		this.right = f;
	}
	
	@Override
	public String display(){
		String l_str;
		String r_str;
		// Without forced brackets, a side is bracketed only when higher() reports true for it.
		if (!View.showBrackets){
			l_str = left.display();
			r_str = right.display();
			
			if (this.higher(left)){
				l_str = "("+left.display()+")";
			}
			if (this.higher(right)){
				r_str = "("+right.display()+")";
			}
		}
		else{
			// With forced brackets, only Atom and Not children stay bare. Any other child is
			// wrapped.
			if (left instanceof Atom || left instanceof Not){
				l_str = left.display();
			}
			else{
				l_str = "("+left.display()+")";
			}
			if (right instanceof Atom || right instanceof Not){
				r_str = right.display();
			}
			else{
				r_str = "("+right.display()+")";
			}	
		}
		return l_str+"\u2227"+r_str;
	}

	@Override
	public boolean checkSub(Term a, Term b, Formula bf) {
		boolean bool = false;
		// Returns true only if bf is also an And and both sides match pairwise. Any other shape of
		// bf gives false.
		if(bf instanceof And){
			And a_and = (And) bf;
			boolean sub_left = left.checkSub(a,b,a_and.getLeft());
			boolean sub_right = right.checkSub(a,b,a_and.getRight());
			bool = sub_left&&sub_right;
		}
		return bool;
	}

	@Override
	public Formula subAll(Term f1, Term f2){
		Formula sub_left = left.subAll(f1, f2);
		Formula sub_right = right.subAll(f1, f2);
		return new And(sub_left, sub_right);
	}

	@Override
	public void setVars(Var var) {
		left.setVars(var);
		right.setVars(var);
		this.newVars.add(var);
		
		if (left instanceof Quantifier){
			((Quantifier)left).getVar().setVars(var);
		}
		 if (right instanceof Quantifier){
			((Quantifier)right).getVar().setVars(var);
		}
	}

	@Override
	public String clashes(PanSignature sig) {
		String str = left.clashes(sig);
		// A left-side error stops the check, so the right side is neither checked nor added to the
		// signature.
		if (str.contains(error)){
			return str;
		}
		return right.clashes(sig);
	}

	@Override
	public void addToSignature(PanSignature sig) {
		left.addToSignature(sig);
		right.addToSignature(sig);
		
	}

	@Override
	public List<Term> getTerms() {
		List<Term> terms = left.getTerms();
		List<Term> r_terms = right.getTerms();
		// Appends the right terms to the list returned by the left side, changing that list in
		// place.
		terms.addAll(terms.size(), r_terms);
		terms = concatNoDup(terms);
		return terms;
	}
	
	@Override
	public Formula s() {
		Formula l_formula = left.s();
		Formula r_formula = right.s();
		return new And(l_formula,r_formula);
	}

	@Override
	public Formula regenerate() {
		Formula l_formula = left.regenerate();
		Formula r_formula = right.regenerate();
		return new And(l_formula,r_formula);
	}

	@Override
	public int getPrecedence() {
		// Binds looser than an Atom, which reports 1.
		return 3;
	}

	@Override
	public Term ST() {
		// Returns null, so ArrayWrapper.ST, which delegates here, returns null as well.
		return null;
	}

	@Override
	public Formula subAll(PTerm t1, PTerm t2) {
		Formula sub_left = left.subAll(t1,t2);
		Formula sub_right = right.subAll(t1,t2);
		return new And(sub_left,sub_right);
	}

	@Override
	public Formula subBoolRes(String name) {
		Formula l_sub = left.subBoolRes(name);
		Formula r_sub = right.subBoolRes(name);
		return new And(l_sub, r_sub);
	};

}
