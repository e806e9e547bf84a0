/*
 * A two-term equality predicate. The operands are kept both as the predicate's parameter list and
 * as the left and right fields, and substitution checks compare the lists position by position.
 */
package Raptor.LogicParser.Formula;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class Equals extends Predicate 
{

    private Term left, right;

    /**
     * Reads only the first two elements, so a vector with fewer throws
     * ArrayIndexOutOfBoundsException; any further elements are ignored by display and getTerms.
     */
    public Equals(Vector<Term> params) {
	super("", params);
	setAtoms();
	left = params.elementAt(0);
	right = params.elementAt(1);
    }
    
    public Term getLeftTerm(){
    	return left;
    }
    
    public Term getRightTerm(){
    	return right;
    }

    public String display() {
	return left.display() + " = " + right.display();
    }

    /**
     * Clears the atom list, so an equality adds no atoms to an enclosing quantifier.
     */
    public void setAtoms() {
	atoms.clear();
    }

    public List<Term> getTerms() {
    	List<Term> list=new LinkedList<Term>();
    	
    	list.add(left);
    	list.add(right);
    	return list;
    }

    public boolean checkSub(Term t, Term s, Formula f) {
    	boolean res = false;
	if ((f instanceof Equals) && this.equals((Predicate) f)) {
	    Equals other = (Equals) f;
	    if (t != null)
		res = checkParams(t, s, other);
	    else
		res = subVar(other);
	}
	return res;
    }

    /**
     * Walks both lists in step and stops at the shorter one. Each pair must be equal outright, or
     * q must equal p.sub(t, s). For example, x = y against z = y with t as x and s as z passes
     * when x.sub(x, z) equals z.
     */
    public boolean checkParams(Term t, Term s, Equals other) {
	Iterator pi = this.getParams().iterator();
	Iterator ti = other.getParams().iterator();
	while (pi.hasNext() && ti.hasNext()) {
	    Term p = (Term) pi.next();
	    Term q = (Term) ti.next();
	    if (! p.equals(q)) {
		if (! q.equals(p.sub(t, s)))
		    return false;
	    }
		
	}
	
	return true;
    }

    public Formula subAll(Term t, Term s) {
	List<Term> params = new Vector<Term>();
	for (Term param : getParams()) {
	    params.add(param.sub(t, s));
	}
	return new Equals((Vector<Term>) params);
    }
    
    public Formula regenerate() 
    {
    	Vector<Term> params = new Vector<Term>();
    	params.add(left);
    	params.add(right);
    	return new Equals(params);
    }
}
