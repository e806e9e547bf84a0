/*
 * Shared behaviour for quantified formulas whose bound variable and body come from subclasses.
 * Clash checking visits the variable before the body. Term collection removes terms whose name
 * matches the bound variable.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

import java.util.Iterator;
import java.util.List;

public abstract class Quantifier extends Formula {
	String error = "\u2718";
	
	public abstract Var getVar();
	public abstract Formula getFormula();
	public abstract String display();
	
	@Override
	public String clashes(PanSignature ps){
		String resultVar = getVar().clashes(ps);
		
		if (resultVar.contains(error)) return resultVar;
		else {
			String resultForm = getFormula().clashes(ps);
			return resultForm;
		}
	}
	
	@Override
	public List<Term> getTerms(){
		List<Term> innerTerms = getFormula().getTerms();
		// drop the terms bound by this quantifier's variable
		for (Iterator<Term> i = innerTerms.iterator();i.hasNext();) {
			Term t = i.next();
			if (t.getName().equals(getVar().getName())) 
				i.remove();
		}
		return innerTerms;
	}
	
	/**
	 * Skips every directly nested quantifier and returns the innermost body's terms, without
	 * removing any bound names.
	 */
	public List<Term> getAllTerms(){
		Formula fqu = getFormula();
		if (fqu instanceof Quantifier){
			Quantifier quFQu = (Quantifier)fqu;
			return quFQu.getAllTerms();
		}else return fqu.getTerms();
		
	}
	
	@Override
	public int getPrecedence(){
		return 1;
	}
}
