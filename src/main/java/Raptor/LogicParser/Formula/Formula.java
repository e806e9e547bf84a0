/*
 * Abstract base for every logic formula. Each instance holds lists of atoms, introduced variables
 * and terms, plus a tuple list that quantifiers share with their bodies. sub is the entry point
 * for a substitution step: with no target formula it performs the substitution, and with one it
 * only checks through checkSub that the target is reachable, then returns it or throws. Binary
 * accessors default to null and no-ops, and program-term substitution runs through subBool to the
 * PTerm form of subAll.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class Formula implements Serializable {
    List<Atom> atoms = Collections.synchronizedList(new LinkedList<Atom>());
    List<Var> newVars = Collections.synchronizedList(new LinkedList<Var>());
    List<Term> terms = Collections.synchronizedList(new LinkedList<Term>());
    String error = "\u2718";
    /**
     * Unlike the lists above, this one is not synchronized, and setTuples can replace it with a
     * list another formula also holds.
     */
    List<Tuple> tuples = new LinkedList<Tuple>();
    
    /**
     * Returns the second element of the first tuple whose first element equals t, or null when
     * none matches or the list is empty.
     */
    public Term map(Term t, List<Tuple> checklist) {
    	
    	for (Tuple tup : checklist) {
    		if (t.equals(tup.getFirst())) {
    			return tup.getSecond();
    		}
    	}
    	return null;
    }

    public abstract String display();
    
	public List<Atom> getAtoms() {
		return atoms;
	}
	
	public List<Var> getVars() {
		return newVars;
	}

	public abstract void setAtoms();

	public abstract void setVars(Var v);

	public Formula sub(Term t, Term s, Formula f) throws Exception {
	    if (f == null) {
		return subAll(t, s);
	    }
	    return check(t, s, f);
	}

	/**
	 * On success the caller receives f itself, not a copy. On failure the message shows both
	 * formulas and both terms.
	 */
	public Formula check(Term t, Term s, Formula f) throws Exception {
	    boolean res = this.checkSub(t, s, f);
	    if (res)
	    	return f;
	    else
	    	throw new Exception("The formula you entered: " + f.display() + "\n" +
	    			"cannot be reached from the formula: " + this.display() + "\n" +
	    			"by substituting occurrences of " + t.display() + " by occurrences of " + s.display() + "!");
	}
	

	public abstract boolean checkSub(Term t, Term s, Formula f);
	public abstract Formula subAll(Term t, Term s);

	public abstract String clashes(PanSignature sig);

	public abstract void addToSignature(PanSignature p);

	public abstract List<Term> getTerms();
	
	/**
	 * Keeps the first occurrence of each term in input order, judging duplicates with Term.isIn;
	 * the input a, b, a gives a, b.
	 */
	public List<Term> concatNoDup(List<Term> list) {
		List<Term> retList = Collections.synchronizedList(new LinkedList<Term>());
		for (Term t : list) {
			if (!t.isIn(retList)) {
				retList.add(t);
			}
				
		}
		return retList;
	}
	
	public void showTuples() {
		Iterator i = tuples.iterator();
		Tuple t;
		System.out.println(display() + " Tuples");
		while (i.hasNext()) {
			t = (Tuple) i.next();
			System.out.println("Tuple: ( " + t.getFirst().display() + ", " + t.getSecond().display() + " )");
		}
	}
	
	public void setTuples(List<Tuple> list) {
		tuples = list;
	}
	
	public List<Tuple> getTuples() {
		return tuples;
	}

	public abstract Formula regenerate();

	public abstract Formula s();
	
	public void setLeft(Formula f) {
		
	}
	
	public Formula getLeft() {
		return null;
	}
	
	public void setRight(Formula f) {
		
	}
	
	public Formula getRight() {
		return null;
	}
	
	public abstract int getPrecedence();
	
	/**
	 * A smaller precedence number ranks higher, so a formula with precedence 0 is higher than one
	 * with 1.
	 */
	public boolean higher(Formula check) {
		return this.getPrecedence() < check.getPrecedence();
	}

	public abstract Term ST();	
	
	/**
	 * Forwards to the PTerm form of subAll, which each subclass defines.
	 */
	public Formula subBool(PTerm oldterm, PTerm newterm)
	{
		return subAll(oldterm, newterm);
	}

	public abstract Formula subAll(PTerm t, PTerm statement);
	public abstract Formula subBoolRes(String statement);
	
}
