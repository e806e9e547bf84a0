/*
 * An atomic formula: a predicate name applied to a parameter vector, with arity fixed from the
 * vector size at construction. checkSub compares it with another predicate of the same name and
 * arity. It either checks a given substitution position by position (checkParams) or unifies the
 * other predicate's variables with this one's terms (subVar, checkFunc), recording each binding as
 * a Tuple in the inherited tuples list.
 */
package Raptor.LogicParser.Formula;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class Predicate extends Atom {
	private String name;
	private Vector<Term> params;
	private int arity;
	private Term boundTerm;	
	
	public Predicate(String name, Vector<Term> params){
		super(name);
		this.name = name;
		this.params = params;
		arity = params.size(); 		
	}
	
	@Override
	public String getName(){
		return name;
	}
	
	@Override
	public int getArity(){
		return arity;
	}
	
	public Vector<Term> getParams(){
		return params;
	}
	
	public void setParams(Vector<Term> p){
		params=p;
	}
	
	public String display(){
		String result = name;
		// Builds name(p1,p2,...) and then cuts the trailing comma, so P over a and b shows P(a,b);
		// a zero-arity predicate shows only its name.
		if (arity!=0){
			result += "(";
			for (Term t:params){
				result += t.display() + ",";
			}
		
			result = result.substring(0,result.length()-1) + ")";
		} 
		return result;
	}
	
	@Override
	public Predicate clone(){
		Vector<Term> newParams = new Vector<Term>();
		for (Term t: params){
			newParams.add(t.clone());
		}
		return new Predicate(name, newParams);
	}
	
	/**
	 * Parameters are ignored here; only name and arity decide.
	 */
	public boolean equals(Predicate p){
		return ((name.equals(p.getName()))&&(arity==p.getArity()));
	}
	
	public boolean checkSub(Term s, Term r, Formula f){
		boolean result;
		if((f instanceof Predicate)&&(this.equals((Predicate)f))){
			Predicate fP = (Predicate)f;
			if (s!=null) result = checkParams(s, r, fP);
			else result = subVar(fP);
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * A pair passes if the terms are equal, or if replacing s by r in this side gives the other;
	 * comparison stops at the end of the shorter list.
	 */
	public boolean checkParams(Term s, Term r, Predicate fP){
		Iterator<Term> i1 = params.iterator();
		Iterator<Term> i2 = fP.getParams().iterator();
		while ((i1.hasNext())&&(i2.hasNext())){
			Term t1 = i1.next();
			Term t2 = i2.next();
			if ((!t1.equals(t2))&&(!t2.equals(t1.sub(s,r)))) return false;
		}
		return true;
	}
	
	/**
	 * A differing pair is accepted when an existing binding maps the other term to this one, or
	 * when the other term is one of p's variables (a new binding is then added), or when both are
	 * functions that match recursively. Example: P(a,a) against P(x,x) with x a variable of p
	 * binds x to a at the first pair; the second pair finds that binding and agrees.
	 */
	public boolean subVar(Predicate p){
		Iterator<Term> i1 = params.iterator();
		Iterator<Term> i2 = p.getParams().iterator();
		
		while ((i1.hasNext())&&(i2.hasNext())){
			Term t1 = i1.next();
			Term t2 = i2.next();
			if (!t1.equals(t2)){
				Term rep = map(t2,tuples); //find mapping if it exists
				if (rep!=null){ 
						if (!rep.equals(t1)) return false;
				}else {
					if (t2.isInVars(p.getVars())){
						Tuple tuple =new Tuple(t2,t1);
						tuples.add(tuple);
					}else if ((t1 instanceof Function)&&(t2 instanceof Function)){
						boolean result = checkFunc((Function)t1,(Function)t2);
						if (!result) return false;
					}else return false;
				}
			}			
			
		}
		return true;
	}
		
	/**
	 * Walks the function arguments the same way subVar walks parameters, after first requiring the
	 * two functions to be equivalent.
	 */
	public boolean checkFunc(Function f1, Function f2){
		if (!f1.equivalent(f2))	return false;
		else{
			Iterator<Term> i1 = f1.getParams().iterator();
			Iterator<Term> i2 = f2.getParams().iterator();
			while ((i1.hasNext())&&(i2.hasNext())){
				Term t1 = i1.next();
				Term t2 = i2.next();
				if (!t1.equals(t2)){
					Term rep = map(t2,tuples); //find mapping if it exists
					if (rep!=null){ 
							if (!rep.equals(t1)) return false;
					}else {
						if (t2.isInVars(f2.getVars())){
							Tuple tuple = new Tuple(t2,t1);
							tuples.add(tuple);
						}else if ((t1 instanceof Function)&&(t2 instanceof Function)){
							boolean result = checkFunc((Function)t1,(Function)t2);
							if (!result) return false;
						}else return false;
					}
				}				
			}
		}
		return true;
	}
	
	@Override
	public Formula subAll(Term s, Term r){
		Vector<Term> newParams = new Vector<Term>();
		for (Term t: params){
			newParams.add(t.sub(s,r));
		}
		return new Predicate(name,newParams);
	}
	
	@Override
	public void setVars(Var vv){
		if (!vv.isInVars(newVars)){
			newVars.add(vv);
		}
		for (Term t:params){
			t.setVars(vv);
		}
	}
	
	@Override
	public List<Term> getTerms(){
		List<Term> result = Collections.synchronizedList(new LinkedList<Term>());
		for (Term t:params){
			result.add(t);			
			if (t instanceof Function){
				Function tF = (Function)t;
				result.addAll(tF.getTerms());
			}
		}
		return concatNoDup(result);
	}
	
	@Override
	public Formula regenerate(){
		// Passes the same params vector, whereas clone copies each term.
		return new Predicate(name, params);
	}
}
