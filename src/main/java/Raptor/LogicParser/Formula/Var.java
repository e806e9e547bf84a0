/*
 * Named logic variable that compares by name and replaces itself whole in substitutions. clashes
 * first looks for a same-named variable and stops there. Otherwise it compares the name with
 * constants, predicates and functions, and adds the variable if none match. setVars fills the
 * inherited newVars list, which clashes reads to detect nesting.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

import java.util.List;

public class Var extends Term {
  private String name;
  public Var(String s){
     name =s;
  }
    public String getName(){
      return name;
    }
    /**
     * The whole term is swapped: x.sub(x, t) gives t, while x.sub(y, t) gives x.
     */
    public Term sub(Term pTerm1, Term pTerm2) {
        if (equals(pTerm1))
            return pTerm2;
        else
            return this;
    }
  public String display(){
    return name;
  }
  public boolean equals(Term term){
        return  (term instanceof Var) &&
                (name.equals(((Var) term).getName()));
  }

    public boolean isIn (PanSignature pSig){
        for (Var v : pSig.getVariables()) {
            if (equals(v))  return true;
        }
        return false;
    }
    /**
     * Names already recorded are skipped, so repeated calls with variables named x store only one.
     */
    public void setVars(Var var){
        if (!var.isInVars(newVars))
            newVars.add(var);
    }
    public Var clone(){
        return new Var(name);
    }

    public boolean clashes(Atom a){
      return name.equals(a.getName());
    }
    public boolean clashes(Term term){
        return name.equals(term.getName());
    }
    public String clashes(PanSignature pSig){
        String naughty = "\u2718";
        List<Atom> preds = pSig.getPredicates();
        List<SimpleTerm> cons = pSig.getConstants();
        List<Function> functions = pSig.getFunctions();
        List<Var> vars = pSig.getVariables();
        String s = "";
        for (Var v : vars){
            // The first same-named variable decides the result: an error if this name is among
            // newVars, as for x after setVars(x), otherwise empty text with no further checks.
            if(name.equals(v.getName())){
                if (isInVars(newVars))
                    return naughty + "Nested variables!";
                else{
                    System.out.println("not nested ");
                    return "";
                }
            }
        }
        for(SimpleTerm c : cons)
            if (clashes(c))
              return naughty + "Variable " + name + " clashes with previously declared Constant " + c.getName();
        for(Atom a : preds)
            if (clashes(a))
              return naughty + "Variable " + name + " clashes with previously declared predicate " + a.getName() + "/" + a.getArity();
        for(Function f : functions)
            if (clashes(f))
              return naughty + "Variable " + name + " clashes with previously declared function " + f.getName() + "/" + f.getArity();
        // Reached only when nothing clashed; this variable is then added to the list returned by
        // getVariables.
        vars.add(this);
      return s;
    }

    @Override
    public void addToSignature(PanSignature pSig) {
        if (!isIn(pSig))
        pSig.getVariables().add(this);
    }

    public Term regenerate(){
        return new Var(name);
    }
}
