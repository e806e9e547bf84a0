/*
 * A binary disjunction node in the logic formula tree. The constructor collects atoms from both
 * children and passes its tuples list to them, so bindings recorded while checking the children
 * land in one shared list. subAll, s, regenerate and subBoolRes each build a new Or from
 * transformed children rather than editing this one. display, clashes and getTerms combine the
 * results of the two children.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.View;

import java.util.List;

public class Or extends Formula {
	private Formula left, right;
	
	public Or(Formula left, Formula right){
		this.left = left;
		this.right = right;
		// setAtoms reads left and right, so it must run after both are assigned.
		setAtoms();
		left.setTuples(this.tuples);
		right.setTuples(this.tuples);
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
		left=f;		
	}
	
	@Override
	public void setRight(Formula f){
		right=f;
	}
	
	public String display(){
		String leftString = left.display();
		String rightString = right.display();
		// Without View.showBrackets, a child is bracketed only when higher() says so; with it, any
		// child that is not an Atom or Not gets brackets, as in a∨(b∧c).
		if (!View.showBrackets){
			if (higher(left)) leftString = "("+left.display()+")";
			if (higher(right)) rightString = "("+right.display()+")";
			
		}else{
			if ((!(left instanceof Atom))&&(!(left instanceof Not))) leftString = "("+left.display()+")";
			else leftString = left.display();
			if ((!(right instanceof Atom))&&(!(right instanceof Not))) rightString = "("+right.display()+")";
			else rightString = right.display();
		}
		return leftString+"∨"+rightString;
	}
	
	@Override
	public void setAtoms(){
		if (left instanceof Atom) atoms.add((Atom)left);
		else atoms.addAll(left.getAtoms());
		if (right instanceof Atom) atoms.add((Atom)right);
		else atoms.addAll(right.getAtoms());
	}
	
	@Override
	public boolean checkSub(Term s, Term r, Formula f){
		boolean toReturn = false;
		if (f instanceof Or){
			Or fO = (Or)f;		
			boolean resultLeft = left.checkSub(s,r,fO.getLeft());
			boolean resultRight = right.checkSub(s,r, fO.getRight());
			toReturn = ((resultLeft==true)&&(resultRight==true)) ;
		}
		return toReturn;
	}
	
	@Override
	public Formula subAll(Term s,Term r){
		Formula leftF = left.subAll(s,r);
		Formula rightF = right.subAll(s,r);
		
		Formula result = new Or(leftF,rightF);
		return result;
	}
	
	@Override
	public void setVars(Var vv){
		newVars.add(vv);
		left.setVars(vv);
		right.setVars(vv);
		if (left instanceof Quantifier) ((Quantifier)left).getVar().setVars(vv);
		if (right instanceof Quantifier) ((Quantifier)right).getVar().setVars(vv);
	}
	
	@Override
	public String clashes(PanSignature ps){
		// Checks the left side first and returns its result if it contains the error marker;
		// otherwise the right side's result is returned.
		String resultLeft = left.clashes(ps);
		
		if (resultLeft.contains(error)) return resultLeft;
		else {
			String resultRight = right.clashes(ps);
			return resultRight;
		}
	}
	
	@Override
	public void addToSignature(PanSignature ps){
		left.addToSignature(ps);
		right.addToSignature(ps);
	}
	
	@Override
	public List<Term> getTerms(){
		List<Term> resultLeft = left.getTerms();
		List<Term> resultRight = right.getTerms();
		resultLeft.addAll(resultLeft.size(), resultRight);
		return concatNoDup(resultLeft);
	}
	
	@Override
	public Formula s(){
		Formula leftF = left.s();
		Formula rightF = right.s();
		return new Or(leftF,rightF);
	}
	
	@Override
	public Formula regenerate(){
		Formula leftF = left.regenerate();
		Formula rightF = right.regenerate();
		return new Or(leftF,rightF);
	}
	
	@Override
	public int getPrecedence(){
		return 4;
	}

	@Override
	public Term ST() {
		return null;
	}
	
	public Formula subAll(PTerm s,PTerm r){
		Formula leftF = left.subAll(s,r);
		Formula rightF = right.subAll(s,r);
		
		Formula result = new Or(leftF,rightF);
		return result;
	}

	@Override
	public Formula subBoolRes(String s) {
		Formula leftF = left.subBoolRes(s);
		Formula rightF = right.subBoolRes(s);
		
		Formula result = new Or(leftF,rightF);
		return result;
	}

}
