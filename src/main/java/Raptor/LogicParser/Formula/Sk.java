package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

/**
 * A skolem constant read as a formula. As with SkTerm, it is never added to the signature and must
 * be listed among the signature's skolems.
 */
public class Sk extends Atom {
	
	public Sk(String name){
		super(name);
	}
	
	@Override
	public String clashes(PanSignature sig){
		// Checked as SkTerm does it, so a name clashes the same way whether it is read as a
		// formula or as a term.
		return new SkTerm(getName()).clashes(sig);
	}
	
	@Override
	public void addToSignature(PanSignature sig){}
	
	@Override
	public Formula subAll(Term f1, Term f2){
		// A skolem constant holds no variable, so substitution only copies it.
		return new Sk(getName());
	}
	
	@Override
	public Formula s(){
		return new Sk(getName());
	}
	
	@Override
	public Formula regenerate(){
		return new Sk(getName());
	}
}
