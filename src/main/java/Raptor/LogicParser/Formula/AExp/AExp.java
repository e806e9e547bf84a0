/*
 * Binary arithmetic term holding two subterms and an operator string, shown fully parenthesised.
 * Clash checks, variable marking and substitution recurse into both children, while signature
 * registration and membership checks do nothing at this level.
 */
package Raptor.LogicParser.Formula.AExp;

import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.PanSignature;

public class AExp extends Term {
    public Term left;
    public Term right;
    public String op;
    public AExp(Term l, Term r, String o){
       left = l;
       right = r;
       op = o;
    }

    /**
     * Parentheses are added at every level, so a + b nested under * with c on the right shows as
     * ((a + b) * c).
     */
    public String display(){
        return "(" + (left.display()) + " " + op + " "+ (right.display() + ")");
    }

    public String getName(){
        return "";
    }
    public String getOp(){
        return op;
    }

    @Override
    public boolean isIn(PanSignature pSig) {
        return false;
    }

    @Override
    public String clashes(PanSignature pSig) {
        String l = left.clashes(pSig);
        if (l.contains("\u2718"))
            return l;
        else return right.clashes(pSig);
    }

    /**
     * The new node shares the same left and right objects rather than copying them.
     */
    @Override
    public Term clone() {
        return new AExp(left,right,op);
    }
    public Term getLeft(){
        return left;
    }
    public Term getRight(){
        return right;
    }

    @Override
    public void addToSignature(PanSignature pSig) {

    }


    @Override
    public void setVars(Var var) {
        left.setVars(var);
        right.setVars(var);
    }
    /**
     * Builds a fresh node from the substituted children and leaves this node unchanged.
     */
    @Override
    public Term sub(Term pTerm1, Term pTerm2){
        Term newLeft =  left.sub(pTerm1,pTerm2);
        Term newRight =  right.sub(pTerm1,pTerm2);
        return new AExp(newLeft,newRight,op);

    }
}
