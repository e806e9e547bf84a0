/*
 * Holds a declared method's return type, name, typed parameter strings, pre- and postcondition
 * formulas and its own PanSignature. Construction splits the parameters into array and plain
 * variable names and fixes the arity. Method.clashes reads getParams and getRetType to check calls
 * against it. getAutoPost joins the postcondition with the formula parsed from the autoPre text
 * whenever that parse returns one.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.ParseController;
import Raptor.PanSignature;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

public class MethodDeclaration extends Statements{

	private String retType;
	private String name;
	private Vector<String> typedParams;
	private Vector<String> arrayParams;
	private Vector<String> varParams;
	private int arity;
	private Formula pre;
	private Formula post;
	//the method's own signature
	private PanSignature signature;
	private String autoPre = "";
	
	public MethodDeclaration(String n, Vector<String> p)
	{
		this.name = n;
		this.typedParams = p;
		this.arrayParams = new Vector<String>();
		this.varParams = new Vector<String>();
		this.formParams();
		this.arity = this.typedParams.size();
		this.signature = new PanSignature();
	}
	
	//splits the typed parameters into array and variable names
	private void formParams()
	{
		ListIterator pIter = this.typedParams.listIterator();
		String param ="";
		while(pIter.hasNext())
		{
			param = (String)pIter.next();
			
			// A parameter reads "type name": one starting with intarray keeps the text after the
			// 9-character "intarray " prefix, e.g. "intarray xs" gives xs, and any other keeps the
			// text after 4 characters, e.g. "int n" gives n.
			if((param.length() >=8 ) && (param.substring(0,8)).equals("intarray"))
			{
				arrayParams.add(param.substring(9, param.length()));
			}
			else
			{
				varParams.add(param.substring(4, param.length()));
			}
		}
	}
	public Vector<String> getParams()
	{
		return this.typedParams;
	}
	
	public String getName()
	{
		return this.name;
	}

	public int getArity()
	{
		return this.arity;
	}

	public void setRetType(String rt)
	{
		this.retType = rt;
	}
	
	public String getRetType()
	{
		return this.retType;
	}
	
	public void setPre(Formula pre)
	{
		this.pre = pre;
	}

	public void setPost(Formula post)
	{
		this.post = post;
	}
	
	public Formula getPre()
	{
		return pre;
	}
	
	public Formula getPost()
	{
		return post;
	}
	
	public Formula getAutoPost()
	{
		Formula retPost = post;
		ParseController pc = new ParseController(autoPre);
		Formula preF = pc.parseLine();
		// When parsing autoPre returns null, the postcondition is returned alone.
		if(preF != null)
		{
		retPost = new And(post,preF);
		}
		return retPost;
	}
	public Vector<String> getArrayParams()
	{
		return this.arrayParams;
	}

	public Vector<String> getVarParams()
	{
		return this.varParams;
	}

	public void setSignature(PanSignature s)
	{
		signature = s;
	}
	
	public PanSignature getSignature()
	{
		return signature;
	}
	
	
	@Override
	public String display() {
		return retType+": "+this.name+"("+this.displayParams()+")";
	}
	
	private String displayParams()
	{
		String s = new String();
		Iterator pIter = this.typedParams.iterator();
		//print on and on until done all the parameters	
		while(pIter.hasNext())
		{
			s += (String)pIter.next()+",";
		}
		
		// Drops the trailing comma, e.g. "int n,intarray xs," becomes "int n,intarray xs".
		if(s.length() > 0)
		{
			s=s.substring(0,s.length()-1);
		}
		return s;
	}
	
	//checks to see that this decl
	//is already a recogniseable call
	//and not simple overloading
	public boolean isIn(PanSignature sig)
	{
		for(MethodDeclaration m: sig.getMethodDecs())
		{
			if (this.equals(m))
			{
				return true;
			}
		}
		return false;
	}
	
	//checks to see if the name and arity
	//match the given
	public boolean equals(MethodDeclaration m)
	{
		// Two declarations count as equal when name and arity match, whatever their parameter
		// types, so this overloads Object.equals and does not override it.
		if(this.name.equals(m.getName()) && this.arity == m.getArity())
			{
			return true;
			}
		else
			{
			return false;
			}
	}

	public void setAutoPre(String autoPre) {
this.autoPre = autoPre;		
	}
	
	public String getAutoPre()
	{
		return autoPre;
	}

}
