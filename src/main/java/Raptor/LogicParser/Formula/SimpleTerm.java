package Raptor.LogicParser.Formula;

import Raptor.PanSignature;

import java.util.Iterator;
import java.util.List;

public class SimpleTerm extends Term {
	private String name;
	
	public SimpleTerm(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	@Override
	public Term sub(Term A, Term B) {
       if (equals(A)) return B;
       else return this;
    }
    
    public String display(){
    	return name;
    }   
       
    @Override
    public boolean equals(Term t){
    	return ((((t instanceof SimpleTerm)||(t instanceof SkTerm))&&(name.equals(t.getName())))||
    			(t instanceof Function)&&(funcEquals(((Function)t).getVars())));
    }
    
    private boolean funcEquals(List<Var> vars){
    	for (Iterator<Var> i = vars.iterator();i.hasNext();){
    		String vName = (i.next()).getName();
    		if (name.equals(vName)) return true;
    	}
    	return false;
    }
    
    @Override
    public boolean isIn(PanSignature ps){
    	List<SimpleTerm> constants = ps.getConstants();
    	for (Iterator<SimpleTerm> i = constants.iterator();i.hasNext();){
    		SimpleTerm st = i.next();
    		if (this.equals(st)) return true;
    	}
    	
    	List<SimpleTerm> skolems = ps.getSkolems();
    	for (Iterator<SimpleTerm> i = skolems.iterator();i.hasNext();){
    		SimpleTerm sk = i.next();
    		if (this.equals(sk)) return true;
    	}
    	return false;
    }
    
    @Override
    public SimpleTerm clone(){
    	return new SimpleTerm(name);    	
    }
    
    public boolean clashes(Atom a){
    	return name.equals(a.getName());
    }
    
    public boolean clashes(Term p){
    	return name.equals(p.getName());
    }
    
    /**
     * An already declared constant returns "" at once. A clash with a predicate or function is an
     * error. A matching variable is tolerated only when it is in newVars, that is when this term
     * lies in that variable's scope; then the term is not added. Otherwise the term is appended to
     * the constants, so this call mutates the signature.
     */
    @Override
    public String clashes(PanSignature ps){
    	List<Atom> aList = ps.getPredicates();
    	List<SimpleTerm> stList = ps.getConstants();
    	List<Function> fList = ps.getFunctions();
    	List<Var> vList = ps.getVariables();
    	boolean toAdd = true;
    	String toReturn = "";
    	
    	for (Iterator<SimpleTerm> i = stList.iterator(); i.hasNext(); ){
    		SimpleTerm st = i.next();
    		if (name.equals(st.getName())) return "";
    	}
    	//check for predicate clashes
    	for (Iterator<Atom> i = aList.iterator(); i.hasNext();){
    		Atom a = i.next();
    		if (this.clashes(a)) return "\u2718Constant "+name+" clashes with previously declared predicate "+
				a.getName()+"/"+a.getArity();
    	}   	
    	//check for function clashes
    	for (Iterator<Function> i = fList.iterator(); i.hasNext();){
    		Function f = i.next();
    		if (this.clashes(f)) return "\u2718Constant "+name+" clashes with previously declared function "+
				f.getName()+"/"+f.getArity();
    	}    	
    	//check for variable clashes not in a newvars scope
    	for (Iterator<Var> i = vList.iterator(); i.hasNext();){
    		Var v = i.next();
    		if (this.clashes(v)){    			
				if (v.isInVars(newVars)) toAdd=false;
				else return "\u2718Constant "+name+" clashes with previously declared variable "+v.getName();			
    		}	
    	}
    	if (toAdd) stList.add(this);
    	return toReturn;
    }
    
    @Override
    public void setVars(Var vv){
		newVars.add(vv);
	}
    
    @Override
	public void addToSignature(PanSignature ps){
    	// Added as a constant only if it is neither a constant or skolem nor a variable of that
    	// name.
    	if (!this.isIn(ps)&&
    			!(new Var(name)).isIn(ps)){
    		List<SimpleTerm> listST = ps.getConstants();
    		listST.add(this);
    	}
	}
    
    public Term regenerate(){
    	return new SimpleTerm(name);
    }
	
}
