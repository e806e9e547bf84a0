/*
 * Abstract base for binary comparisons between two terms, where each subclass fixes the operator
 * text and the display format. Clash checks and variable marking recurse into both terms, and
 * getTerms exposes them. Every comparison reports precedence 1.
 */
package Raptor.LogicParser.Formula.BExp;

import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BExp extends Formula {
    public Term left;
    public Term right;
    public String op;
    public BExp(Term l,Term r,String o){
        left = l;
        right = r;
        op = o;
    }
    public abstract String display();
    public Term getLeftTerm(){
        return left;
    }
    public Term getRightTerm(){
        return right;
    }
    /**
     * By default this never matches a substitution.
     */
    public boolean checkSub(Term pTerm1, Term pTerm2, Formula pFormula){
        return false;
    }

    @Override
    public void setAtoms() {

    }



    public String clashes(PanSignature pSig){
        String l = left.clashes(pSig);
        if (l.contains("\u2718"))
            return l;
        else return right.clashes(pSig);
    }


    /**
     * Each call returns a fresh two-element list, with left before right.
     */
    @Override
    public List<Term> getTerms() {
        List<Term> l = Collections.synchronizedList(new LinkedList<Term>());
        l.add(left);
        l.add(right);
        return l;
    }

    @Override
    public void addToSignature(PanSignature pSig) {

    }
    @Override
    public void setVars(Var var) {
        left.setVars(var);
        right.setVars(var);
    }


    @Override
    public int getPrecedence() {
        return 1;
    }


}
