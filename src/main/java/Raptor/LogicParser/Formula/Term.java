/*
 * Base for every term of the logic, with abstract hooks for substitution, display, signature
 * checks and variable marking. It also provides list helpers built on the equals(Term) overload,
 * so membership and duplicate removal depend on each subtype's own comparison.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class Term implements Cloneable, Serializable {
    /**
     * Each instance has its own list, filled by setVars in Var; getVars returns this same list.
     */
    List<Var> newVars = Collections.synchronizedList(new LinkedList<Var>());
    public abstract Term sub(Term term1, Term term2);
    public abstract boolean isIn(PanSignature pSig);
    /**
     * This is an overload, not an override of Object.equals. Mixed types, such as a SimpleTerm
     * compared with a Function, give false. Var and VVar supply their own versions.
     */
    public boolean equals(Term pTerm)
    {
        if (this instanceof SimpleTerm && pTerm instanceof SimpleTerm)
            return ((SimpleTerm) this).equals((SimpleTerm) pTerm);
        if (this instanceof Function && pTerm instanceof Function)
            return ((Function) this).equals((Function) pTerm);
        return false;
    }
    public abstract String display();
    public abstract Term clone();
    public abstract String clashes(PanSignature pSig);
    public abstract String getName();
    public abstract void setVars(Var var);
    public abstract void addToSignature(PanSignature pSig);
    /**
     * Ignores this and keeps the first occurrence of each term in order, so [x, y, x] gives [x,
     * y].
     */
    public List<Term> concatNoDup(List<Term> ts) {
        List<Term> result = Collections.synchronizedList(new LinkedList<Term>());
        for (Term t : ts)
            if (!t.isIn(result))
                result.add(t);
        return result;
    }
    public boolean isIn (List<Term> ls) {
        for (Term t : ls)
            if (this.equals(t))
                return true;
        return false;
    }
    /**
     * Matches by name only, so any Var with the same name counts.
     */
    public boolean isInVars (List<Var> ls) {
        for (Var l : ls)
            if (getName().equals(l.getName()))
                return true;
        return false;
    }
    public List<Var> getVars()
    {
        return newVars;
    }
}
