/*
 * Named term kept in the signature's VVars list rather than among its variables. Equality is by
 * name, substitution swaps the whole term on a match, and clashes only registers the term and
 * never reports a conflict.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

public class VVar extends Term{
    private String name;
    public VVar(String s){
        name = s;
    }
    public String display(){
        return name;
    }
    /**
     * Compares the name with the other term's display text, which for a VVar is its name.
     */
    public boolean equals(Term term){
        return  (term instanceof VVar)
                && name.equals(term.display());
    }
    public Term sub(Term pTerm1, Term pTerm2) {
        if (this.equals(pTerm1))
            return pTerm2;
        else
            return this;
    }

    public VVar clone(){
        return new VVar(name);
    }
    /**
     * Registers the term the same way addToSignature does and returns empty text, so it never
     * makes a check fail.
     */
    public String clashes(PanSignature pSig){
        if (!this.isIn(pSig))
            pSig.getVVars().add(this);
        return "";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addToSignature(PanSignature pSig) {
        if (!this.isIn(pSig))
            pSig.getVVars().add(this);
    }
    @Override
    public boolean isIn (PanSignature pSig){
        for (VVar v : pSig.getVVars())
            if (equals(v)) return true;
        return false;
    }
    @Override
    public void setVars(Var var) {

    }

    public Term regenerate(){
        return new VVar(name);
    }
}
