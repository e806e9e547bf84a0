/*
 * Represents a function application term: a name plus an ordered vector of argument terms.
 * Equality, substitution, cloning, variable marking and term collection all recurse through the
 * arguments, so nested applications are handled by each argument's own Term methods. Signature
 * work uses a PanSignature: clashes checks the name against declared predicates, constants,
 * variables and functions, registers the function if nothing clashes, then checks each argument.
 * addToSignature registers without checking.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class Function extends Term {
	private String name;
	private Vector<Term> params;
	/**
	 * Set once from params.size() in the constructor; display, paramsEqual and equivalent read it
	 * rather than the vector.
	 */
	private int arity;
	
	public Function(String name, Vector<Term> params) {
		this.name = name;
		this.params = params;
		this.arity = params.size();
	}
	
	public String getName() {
		return name;
	}

	public int getArity() {
		return arity;
	}
	
	public Vector<Term> getParams() {
		return params;
	}
	
	/**
	 * Nullary functions print as the bare name; otherwise each argument is followed by a comma and
	 * the last comma is cut off, so f over x and y gives f(x,y).
	 */
	public String display() {
		String s = name;
		if (arity == 0) {
			return s;
		}
		s += "(";
		for (Term t : params) {
			s += t.display() + ",";
		}
		s = s.substring(0, s.length() - 1);
		s += ")";
		return s;
	}
	
	/**
	 * Equal when the names match and the arguments are pairwise equal in order; any non-Function
	 * term is unequal.
	 */
	public boolean equals(Term t) {
		return (t instanceof Function) && 
				name.equals(((Function)t).getName()) && 
				paramsEqual((Function)t);
	}
	
	public boolean paramsEqual(Function f) {
		Vector<Term> v = f.getParams();
		// Arity is compared first so the iterator over f's arguments cannot run out while walking
		// this function's arguments.
		if (arity != f.getArity()) {
			return false;
		}
		Iterator<Term> it = v.iterator();
		for (Term t : params) {
			if (!t.equals(it.next())) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * If the whole application equals from, it is replaced by to; otherwise every argument is
	 * substituted and a new Function is built, leaving this one unchanged.
	 */
	public Term sub(Term from, Term to) {
		if (this.equals(from)) {
			return to;
		}
		Vector<Term> newParams = new Vector<Term>();
		for (Term t : params) {
			newParams.add(t.sub(from, to));
		}
		return new Function(name, newParams);
	}
	
	/**
	 * Deep copy: each argument is cloned into a fresh vector.
	 */
	public Function clone() {
		Vector<Term> newParams = new Vector<Term>();
		for (Term t : params) {
			newParams.add(t.clone()); 
		}
		return new Function(name, newParams);
	}

	/*
	 * Check for clashes between function name and atom name
	 * @param a
	 * @return true if they clash
	 */
	public boolean clashes(Atom a) {
		return this.name.equals(a.getName());
	}
	
	/**
	 * Against another function, only the same name with a different arity clashes, so f/1 and f/2
	 * clash but two f/2 do not.
	 */
	public boolean clashes(Term t) {
		if (t instanceof Function) {
			Function f = (Function) t;
			return this.name.equals(f.getName()) && this.arity != f.getArity();
		}
		// if t is a constant or variable, check for function name clash
		return this.name.equals(t.getName());
	}
	
	
	public String clashes(PanSignature sig) {
		List<Atom> predicates = sig.getPredicates();
		List<SimpleTerm> constants = sig.getConstants();
		List<Function> functions = sig.getFunctions();
		List<Var> variables = sig.getVariables();
		String error = "";
		if (!this.isIn(sig)) {
			for (Atom a : predicates) {
				if (this.clashes(a)) {
					error = "\u2718Function " + this.name + "/" + this.getArity() + 
							" clashes with previously declared predicate " + a.getName() 
							+ "/" +a.getArity();
					return error;
				}
			}
			for (SimpleTerm c : constants) {
				if (this.clashes(c)) {
					error = "\u2718Function " + this.name + "/" + this.getArity() + 
							" clashes with previously declared constant " + c.getName();
					return error;
				}
			}
			for (Var v : variables) {
				if (this.clashes(v)) {
					error = "\u2718Function " + this.name + "/" + this.getArity() + 
							" clashes with previously declared variable " + v.getName();
					return error;
				}
			}
			for (Function f : functions) {
				if (this.clashes(f)) {
					error = "\u2718Function " + this.name + "/" + this.getArity() + 
							" clashes with previously declared function " + f.getName() 
							+ "/" + f.getArity();
					return error;
				}
			}
			// all ok
			if (!this.isIn(sig)) {
				functions.add(this);
			}
		}
		// check the parameters for clashes as well
		if (!params.isEmpty() && params.get(0) != null) {
			Iterator<Term> it = params.iterator();
			while(it.hasNext()) {
				String clash = it.next().clashes(sig);
				if (clash.contains("\u2718")) {
					return clash;
				}
			}
		}
		return error;
	}

	/**
	 * Compares name and arity only, so f(x) and f(y) are equivalent; isIn relies on this.
	 */
	public boolean equivalent(Function f) {
		return name.equals(f.getName()) && this.getArity() == f.getArity();
	}

	public boolean isIn(PanSignature sig) {
		for (Function f : sig.getFunctions()) {
			if (this.equivalent(f)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Records v in newVars once, then pushes it into every argument.
	 */
	public void setVars(Var v) {
		if (!v.isInVars(newVars)) {
			newVars.add(v);
		}
		for (Term t : params) {
			t.setVars(v);
		}
	}

	public void addToSignature(PanSignature sig) {
		if (!this.isIn(sig)) {
			sig.getFunctions().add(this);
		}
		for (Term t : params) {
			t.addToSignature(sig);
		}
	}
	
	/**
	 * Lists arguments in order, each nested function followed by its own collected terms, then
	 * applies concatNoDup; for f(g(x),y) the list before that call is g(x), x, y. The function
	 * itself is not included.
	 */
	public List<Term> getTerms() {
		List<Term> ts = Collections.synchronizedList(new LinkedList<Term>());
		for (Term t : params) {
			ts.add(t);
			if (t instanceof Function) {
				ts.addAll(((Function) t).getTerms());
			}
		}
		return this.concatNoDup(ts);
	}

	/**
	 * Builds a new Function around the same argument vector, unlike clone, which copies it.
	 */
	public Term regenerate() {
		return new Function(name, params);
	}
}
