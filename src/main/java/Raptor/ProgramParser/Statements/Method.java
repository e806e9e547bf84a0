package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.PanSignature;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class Method extends PTerm{

	private String name;
	private Vector<PTerm> params;
	private int arity;
	
	private Formula pre;
	private Formula post;

	
	private Vector<PTerm> methparams;
	
	public Method(String n, Vector<PTerm> p)
	{
		this.name = n;
		this.params = p;
		// Arity is fixed here; the later in-place replacements in params keep the size, so it
		// stays equal to params.size().
		this.arity = params.size();
	}
	
	public Vector<PTerm> getParams()
	{
		return this.params;
	}
	
	public String getName()
	{
		return this.name;
	}

	public int getArity()
	{
		return this.arity;
	}
	
	
	@Override
	public String display() {
		
		return this.name+"("+this.displayParams()+")";
	}

	private String displayParams()
	{
		String s = new String();
		System.out.println("inside display Params !!!!!!!!11");
				
		Iterator pIter = params.iterator();
		
		while(pIter.hasNext())
		{
			s += ((PTerm) pIter.next()).display()+",";
		}
		// Drops the trailing comma, e.g. parameters a and 3 build "a,3," and display as f(a,3);
		// with no parameters the string stays empty.
		if(s.length() > 0)
		{
			s=s.substring(0,s.length()-1);
		}
		return s;
	}
	
	//checks to see that this call
	//is already a recogniseable call
	//and not simple overloading
	public boolean isIn(PanSignature sig)
	{
		// Matching uses name and arity only; parameter types play no part.
		for(MethodDeclaration m: sig.getMethodDecs())
		{
			if (this.name.equals(m.getName()) && this.arity == m.getArity())
			{
				return true;
			}
		}
		return false;
	}
	
	//checks to see if the name and arity
	//match the given
	public boolean equals(Method m)
	{
		// This overloads rather than overrides Object.equals, so collections calling
		// equals(Object) do not use it.
		if(this.name.equals(m.getName()) && this.arity == m.getArity())
			{
			return true;
			}
		else
			{
			return false;
			}
		}


	
	//checks the call and its arguments against
	//the matching method declaration in the signature
	@Override
	public String clashes(PanSignature s) {
		String correct="";
		System.out.println("CLASHES HAS BEEN CALLED");
		// Vector.set does not change the list's structure, so this iterator stays valid while
		// arguments are replaced below.
		Iterator pIter = this.params.iterator();
		
		
		// First lookup: stops at the declaration with the same name and arity; without one, m
		// holds the last declaration visited and correct is set to the mark.
		ListIterator mIter = s.getMethodDecs().listIterator();
		boolean methoddecfound = false;
		MethodDeclaration m=null;
		while(mIter.hasNext())
		{
			m = ((MethodDeclaration)mIter.next());
			if (m.getName().equals(this.name)&& this.arity == m.getArity())
			{
				methoddecfound = true;
				break;
			}
		}
		if (methoddecfound == false)
		{
			correct="\u2718";
		}
		
		// Argument-kind checks depend on the declared return type: int calls accept PVar, PLVar,
		// PArray and PNum arguments, void calls accept only PVar, and other return types skip this
		// check.
		if (correct.equals(""))
		{
		if(m.getRetType().equals("int"))
		{
		int counter=0;
		while (pIter.hasNext())
		{
			boolean foundinfirst=false;
		PTerm p = (PTerm) pIter.next();
		if (p instanceof PVar)
		{
			foundinfirst=true;
		if(isinArrayDecs((PVar) p,s))
		{
			System.out.println("HEEEEEEEEY WE GOT HERE !!!!!!!!!!");
			// The argument is swapped at the same index for a WArray, so the type pass below sees
			// it as intarray rather than int.
			this.params.set(counter,new WArray(p.display()));
		}
		else if(!(isinPVars((PVar) p, s)))
		{
			System.out.println("correct is error in PVar else if");
			correct="\u2718";
				}
			}
			else if (p instanceof PLVar)
			{
				foundinfirst = true;
				if(!(isinPLVars((PLVar) p, s)))
				{
					System.out.println("correct is error in PLVar");
					correct="\u2718";
				}
			}
			else if (p instanceof PArray)
			{
				foundinfirst = true;
				if(!(isinPArrays((PArray) p, s)))
				{
					System.out.println("correct is error in PArray");
					correct="\u2718";
				}
			}
			else if( !(p instanceof PNum))
			{
				// Any remaining term that is not a number fails the check.
				if (foundinfirst==false)
				{
					System.out.println("correct is error in not num or anything else");
					correct="\u2718";
				}
			}
				counter++;
			}
		System.out.println("out of first while");
		System.out.println("params size after first while is"+this.params.size());
		}
		else if (m.getRetType().equals("void"))
		{
			int counter=0;
			while (pIter.hasNext())
			{
				boolean foundinfirst=false;
			PTerm p = (PTerm) pIter.next();
			if (p instanceof PVar)
			{
				foundinfirst=true;
			if(isinArrayDecs((PVar) p,s))
			{
				System.out.println("HEEEEEEEEY WE GOT HERE !!!!!!!!!!");
				this.params.set(counter,new WArray(p.display()));
			}
			else if(!(isinPVars((PVar) p, s)))
			{
				System.out.println("correct is error in PVar else if");
				correct="\u2718";
					}
				}
				
					else if (foundinfirst==false)
					{
						System.out.println("correct is error in not var anything else");
						correct="\u2718";
					}
				
					counter++;
				}
			System.out.println("OUT OF VOID WHILE");
			System.out.println("END OF VOID");
			}
		}
		
		// Second lookup repeats the name and arity search; an empty declaration list also fails
		// here.
		List l = s.getMethodDecs();
		ListIterator mDIter = l.listIterator();

		if(!(mDIter.hasNext()) )
		{
			System.out.println("correct is error because no method dec");
			correct="\u2718";
		}

		boolean yes=false;
		while (mDIter.hasNext())
		{
			System.out.println("in here size is"+l.size());

			MethodDeclaration method = (MethodDeclaration) mDIter.next();
			if (this.name.equals(method.getName())&& this.arity==method.getArity())
			{
				yes=true;
				System.out.println("found method");
				
			}
		}
		if (yes==false)
		{
			correct="\u2718";
		}

		// The iterator is restarted for a third pass that fetches the declaration for the type
		// comparison.
		mDIter = l.listIterator();
		if(correct.equals(""))
		{
		
		System.out.println("params size now is"+this.params.size());
		MethodDeclaration decl=null;
		while(mDIter.hasNext())
		{
			MethodDeclaration m2= (MethodDeclaration) mDIter.next();
			if (m2.getName().equals(this.name) && this.arity==m2.getArity())
			{
				System.out.println("methoddec has been found");
				decl = m2;
				break;
			}
		}
		if (decl.getName().equals(this.name) && this.arity == decl.getArity())
		{
		
		// Walks declared and actual parameters position by position, both of length arity.
		for(int i=0; i<decl.getArity(); i++)
		{
			String declType="";
				String declParam = decl.getParams().elementAt(i);
				// A declared parameter reads "type name", so the text before the first space is
				// the expected type, e.g. "int n" gives int.
				declType = declParam.substring(0, decl.getParams().elementAt(i).indexOf(" "));
				declType = declType.trim();
				System.out.println("got dectype and is " + declType);
				String PTermActualType="";
				System.out.println("params size is"+params.size());
				System.out.println("params IS ..."+ params.elementAt(i).display());
				// Numbers, logic variables and array accesses count as int; a PVar is bool if
				// listed among the bool declarations, else int; a WArray is intarray. E.g.
				// argument 3 against "bool b" gives int against bool and fails.
				if(params.elementAt(i) instanceof PNum || params.elementAt(i) instanceof PLVar || params.elementAt(i) instanceof PArray)
				{
					System.out.println("detected int correctly");
					PTermActualType="int";
				}
				else if(params.elementAt(i) instanceof PVar)
				{
					if (isBool((PVar)params.elementAt(i),s))
					{
						PTermActualType="bool";
					}
					else
					{
						PTermActualType="int";
					}
				}	
				else if (params.elementAt(i) instanceof WArray)
				{
					System.out.println("got incorrect intarray");
					PTermActualType="intarray";
				}
				if(!declType.equals(PTermActualType))
				{
					// Later positions are still checked, but a further mismatch only writes the
					// same message again.
					correct = "\u2718 incorrect Arguments to method ";
				}
			}
		}
		}
		System.out.println("CLASHSES HAS ENDED CORRECT IS "+ correct);
		return correct;
	}

	/**
	 * Compares the variable's displayed name with each bool declaration.
	 */
	public boolean isBool(PVar pvar, PanSignature s)
	{
		boolean isbool = false;
		for(String booldec: s.getBoolDecs())
		{
			if(booldec.equals(pvar.display()))
			{
				isbool = true;
				break;
			}
		}
		return isbool;
	}
	
	private boolean isinPArrays(PArray p, PanSignature s)
	{
		ListIterator pIter = s.getPArrays().listIterator();
		boolean yes = false;
		PArray p2;
		while(pIter.hasNext())
		{
			p2 = (PArray) pIter.next();
			if (p.display().equals( p2.display()))
			{
				yes=true;
				break;
			}
		}
		return yes;
	}
	
	private boolean isinPLVars(PLVar l, PanSignature s)
	{
		// Cuts the two-character l_ prefix from PLVar.display, e.g. l_xs gives xs, and accepts it
		// only if xs is a declared array; on success the PLVar's own clashes also registers it in
		// the signature.
		String input = l.display().substring(2, l.display().length());
		System.out.println(input);
		boolean yes = false;
		if(isinArrays(input, s))
		{
			yes = true;
			l.clashes(s);
		}
		return yes;
	}
	
	/**
	 * A plain variable counts as an array when its displayed name is among the array declarations.
	 */
	private boolean isinArrayDecs(PVar p,PanSignature s)
	{
		ListIterator sIter = s.getArrayDecs().listIterator();
		boolean yes = false;
		while (sIter.hasNext())
		{
			String str = (String) sIter.next();
			if(p.display().equals(str))
			{
				yes=true;
				break;
			}
		}
		return yes;
	}
	
	private boolean isinArrays(String s, PanSignature sig)
	{
		ListIterator sIter = sig.getArrayDecs().listIterator();
		boolean yes = false;
		while (sIter.hasNext())
		{
			String s2 = (String) sIter.next();
			if(s.equals(s2))
			{
				yes=true;
				break;
			}
		}
		return yes;
	}
	
	private boolean isinPVars(PVar v, PanSignature sig)
	{
		ListIterator pIter = sig.getPVars().listIterator();
		// A declared int counts even when no assignment has listed it among the PVars yet.
		boolean yes = sig.getVarDecs().contains(v.display());
		PVar t;
		while (pIter.hasNext())
		{
			t = (PVar) pIter.next();
			if (v.equals( t))
			{
				yes = true;
				break;
			}
		}
		// Bool declarations are accepted too, so a boolean variable passes the kind check and its
		// type is judged in the type pass.
		if(!yes)
		{
			Iterator ITER = sig.getBoolDecs().iterator();
			while (ITER.hasNext())
			{
				if (v.display().equals((String)ITER.next()))
				{
					yes=true;
				}
			}
		}
			return yes;
		
	}
	
	//not implemented
	@Override
	public Term s() {
		return null;
	}


}
