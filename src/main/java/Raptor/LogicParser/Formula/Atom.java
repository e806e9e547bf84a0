/*
 * A named proposition with arity 0, which also serves as the common handling for its Predicate and
 * Equals subtypes. The constructor records the atom in its own atoms list, which is how And
 * collects it. clashes(sig) checks the name against the predicates, constants, functions and
 * variables already in the signature and returns a "✘" message on the first conflict. If there is
 * no conflict it registers the atom and, for a Predicate, checks its parameters. Substitutions
 * leave a plain atom as it is.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Atom extends Formula{

	private String name;
	
	public Atom(String name){
		this.name = name;
		setAtoms();
	}
		
	public String getName(){
		return this.name;
	}
	
	public int getArity(){
		return 0;
	}
	
	@Override
	public String display(){
		return this.name;
	}
	
	@Override
	public void setAtoms(){
		atoms.add(this);
	}
	
	public boolean clashes(Atom a){
		// Same name with a different arity is a clash, for example p/0 against p/2. Same name and
		// arity is the same predicate.
		return (this.name.equals(a.getName()) && this.getArity()!=a.getArity());
	}

	public boolean clashes(Term t) {
		// Any term with the same name clashes, whatever its kind.
		return (this.name.equals(t.getName()));
	}
	
	@Override
	public String clashes(PanSignature sig){
		// checks for clash with declared vars/atoms/functions, then adds to signature
		String clash = "";
		List<Atom> preds = sig.getPredicates();
		List<SimpleTerm> con = sig.getConstants();
		List<Function> funcs = sig.getFunctions();
		List<Var> vars = sig.getVariables();
		
		// The checks run in the order predicates, constants, functions, variables, and the first
		// conflict found is returned.
		for(Atom a_pred : preds){
			if(this.clashes(a_pred))
				return "\u2718Predicate "+name+"/"+getArity()+" clashes with previously declared predicate "+a_pred.getName()+"/"+a_pred.getArity();
		}
		
		for(SimpleTerm con_pred : con){
			if(this.clashes(con_pred))
				return "\u2718Predicate "+name+"/"+getArity()+" clashes with previously declared constant "+con_pred.getName();
		}
		
		for(Function fun_pred : funcs){
			if(this.clashes(fun_pred))
				return "\u2718Predicate "+name+"/"+getArity()+" clashes with previously declared function "+fun_pred.getName()+"/"+fun_pred.getArity();
		}
		
		for(Var var : vars){
			if(this.clashes(var))
				return "\u2718Predicate "+name+"/"+getArity()+" clashes with previously declared variable "+var.getName();
		}
		
		// An atom with an empty name is never registered, and isIn prevents registering the same
		// name and arity twice.
		if(!name.equals("") && !isIn(sig)){
			preds.add(this);
		}
		
		if(this instanceof Predicate){
			Predicate pred =  (Predicate) this;
			// Parameters are checked only when the list is non-empty and its first entry is not
			// null. The first error message is returned. Otherwise clash keeps the result from the
			// last parameter, or "" when none were checked.
			if(!pred.getParams().isEmpty() && pred.getParams().get(0) != null){
				for(Term t : pred.getParams()){
					clash = t.clashes(sig);
					if(clash.contains(error)){
						return clash;
					}
				}
			}
		}
		return clash;
	}
	
	public boolean equals(Atom a2){
		return this.name.equals(a2.getName()) && this.getArity()==((a2.getArity()));
	}
	
	public boolean isIn(PanSignature sig){
		for(Atom a : sig.getPredicates()){
			if(this.equals(a)){
				return true;
			}
		}
		return false;
	}
	

	@Override
	public boolean checkSub(Term a, Term b, Formula bf){
		boolean bool = false;
		if(bf instanceof Atom){
			Atom b_atom = (Atom) bf;
			// Ignores a and b and compares only name and arity.
			bool = equals(b_atom);
		}
		return bool;
	}

	@Override
	public Formula subAll(Term f1, Term f2) {
		// Builds a fresh Atom with the same name. The PTerm overload and subBoolRes instead return
		// this atom itself.
		return new Atom(this.name);
	}

	@Override
	public void setVars(Var var) {
		this.newVars.add(var);
	}
	
	@Override
	public void addToSignature(PanSignature sig) {
		// Equals atoms are never listed as predicates, but a Predicate's parameters are always
		// registered.
		if(!(this instanceof Equals) && !isIn(sig)){
			sig.getPredicates().add(this);
		}
		
		if(this instanceof Predicate){
			List<Term> params = ((Predicate) this).getParams();
			for(Term t : params){
				t.addToSignature(sig);
			}
		}
	}

	@Override
	public List<Term> getTerms() {
		// Returns a new mutable list on each call, because And.getTerms appends the right side's
		// terms into the left side's list.
		return Collections.synchronizedList(new LinkedList<Term>());
	}

	@Override
	public Formula s() {
		return new Atom(name);
	}

	@Override
	public Formula regenerate() {
		return new Atom(name);
	}

	@Override
	public int getPrecedence() {
		// Binds tighter than And, which reports 3.
		return 1;
	}

	@Override
	public Term ST() {
		return null;
	}

	@Override
	public Formula subAll(PTerm t1, PTerm t2) {
		return this;
	}

	@Override
	public Formula subBoolRes(String name) {
		return this;
	};

}
