/*
 * Builds a formula describing a concrete integer array: one equation per index between the element
 * of array `name` at that index and the number stored there, plus one equation between `l_<name>`
 * and the element count. The constructor pushes these equations on a stack, and createAnd folds
 * them into a nested And. Every Formula operation then delegates to that And, so the wrapper acts
 * as the conjunction. The only exception is precedence, which is fixed here.
 */
package Raptor.LogicParser;

import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.True;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.PLVar;
import Raptor.ProgramParser.Statements.PNum;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class ArrayWrapper extends Formula {

	And and;
	/**
	 * Holds the equations until createAnd pops them all. The length equation is pushed last, so it
	 * comes off first.
	 */
	Stack<Equals> stack = new Stack<Equals>();
	String name;
	And current_and;
	
	public ArrayWrapper(String str, Vector<Integer> vector){
		// generate equality list
		int end = vector.size();
		this.name = str;
		
		// For vector [5,7] this pushes equations pairing element 0 with 5 and element 1 with 7,
		// each built from the s() terms of PArray and PNum.
		for(int i=0;i<end;i++){
			Term aexp = new PArray(name,i).s();
			Term expr = new PNum(vector.elementAt(i)).s();
			Vector<Term> params = new Vector();
			params.add(aexp);
			params.add(expr);
			Equals eq = new Equals(params);
			stack.push(eq);
		}
		
		// the array length, stored as l_<name>
		Term aexp = new PLVar("l_"+name).s();
		Term expr = new PNum(end).s();
		Vector<Term> params = new Vector();
		params.add(aexp);
		params.add(expr);
		Equals eq = new Equals(params);
		stack.add(eq);
		
		// generate and
		this.createAnd();
	}
	public void createAnd(){
		// generate And for chain of two or more equals predicates; with no elements the length
		// equation stands with top
		if (stack.size()==1){
			and = new And(stack.pop(), new True());
		}
		else if (stack.size()==2){
			and = new And(stack.pop(),stack.pop());	
		}
		else{
			boolean flag = false;
			while(!stack.isEmpty()){
				if(!flag){
					// The first pass pops two equations and the line below pops a third, so this
					// branch needs at least three entries. With three elements the result is
					// And(e0, And(e1, And(length, e2))).
					current_and = new And(stack.pop(),stack.pop());
					flag = true;
				}
				current_and = new And(stack.pop(),current_and);
			}
			and = current_and;
		}
	}

	@Override
	public Term ST() {
		return and.ST();
	}
	
	public And and(){
		return this.and;
	}

	@Override
	public void addToSignature(PanSignature sig) {
		and.addToSignature(sig);
	}

	@Override
	public boolean checkSub(Term t1, Term t2, Formula f) {
		return and.checkSub(t1,t2,f);
	}

	@Override
	public String clashes(PanSignature sig) {
		return and.clashes(sig);
	}

	@Override
	public String display() {
		return this.and.display();
	}

	@Override
	public int getPrecedence() {
		// Reports 0 here, although the wrapped And reports 3.
		return 0;
	}

	@Override
	public List<Term> getTerms() {
		return and.getTerms();
	}

	@Override
	public Formula regenerate() {
		return and.regenerate();
	}

	@Override
	public Formula s() {
		return and.s();
	}

	@Override
	public void setAtoms() {
		and.setAtoms();
	}

	@Override
	public void setVars(Var var) {
		and.setVars(var);
	}

	@Override
	public Formula subAll(Term t1, Term t2) {
		return and.subAll(t1,t2);
	}
	
	@Override
	public Formula subAll(PTerm t1, PTerm t2){
		return and.subAll(t1,t2);
	}
	
	@Override
	public Formula subBoolRes(String name){
		return and.subBoolRes(name);
	}
}
