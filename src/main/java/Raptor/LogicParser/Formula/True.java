package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

public class True extends Atom {
  public True(){
    super("\u22A4");
  }
  public String display() {return "\u22A4";}
  @Override
  public boolean checkSub(Term pTerm1, Term pTerm2, Formula pFormula) {
      // Matches only when the other formula is also a True.
      return (pFormula instanceof True);
  }

    @Override
    public Formula subAll(Term pTerm1, Term pTerm2) {
        return  new True();
    }
    @Override
    public String clashes(PanSignature pSig){
        return "";
    }
  @Override
    public Formula regenerate() {
        return new True();
    }

}
