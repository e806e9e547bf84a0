/*
 * Placeholder formula shown as ? followed by its name, so p shows as ?p, with no terms, no
 * signature effect and no variable marking. Term substitution and subBoolRes return it as it is,
 * while s and regenerate return a fresh copy with the same name.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Unknown extends Formula {
    private String name;
    public Unknown(String s){
        name = s;
    }
    @Override
    public void setAtoms() {}

    @Override
    public String display() {
        return "?" + name;
    }

    @Override
    public Formula subAll(Term pTerm1, Term pTerm2) {
        return this;
    }

    /**
     * Never matches in a substitution check.
     */
    @Override
    public boolean checkSub(Term pTerm1, Term pTerm2, Formula pFormula) {
        return false;
    }

    @Override
    public Formula s() {
        return new Unknown(name);
    }

    @Override
    public Formula regenerate() {
        return new Unknown(name);
    }

    public String clashes(PanSignature pSig){
        return "";
    }
    /**
     * Returns an empty list, so anything collecting terms finds none here.
     */
    public List<Term> getTerms(){
        return Collections.synchronizedList(new LinkedList<Term>());
    };
    @Override
    public void addToSignature(PanSignature pSig) {}
    @Override
    public void setVars(Var var) {}



    /**
     * Reports 10, compared with 1 for the comparisons.
     */
    @Override
    public int getPrecedence() {
        return 10;
    }

    @Override
    public Term ST() {
        return null;
    }

    /**
     * Returns null, unlike the Term overload, which returns this object.
     */
    @Override
    public Formula subAll(PTerm pPTerm1, PTerm pPTerm2) {
        return null;
    }

    @Override
    public Formula subBoolRes(String pName) {
        return this;
    }
}
