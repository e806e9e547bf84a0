package Raptor.ProgramParser.Statements;

import Raptor.PanSignature;

import java.util.Vector;

public class Assignment extends Instruction{
	
	private PTerm left;
	private PTerm right;
	
	private boolean ArrayAssign = false;
	Vector<Integer> values;
	
	
	public Assignment()
	{
		left = null;
		right = null;
	}
	
	
	public Assignment(PTerm l, PTerm r)
	{
		System.out.println("CREATED CORRECT ASSIGNMENT");
		this.left = l;
		this.right = r;
		if (this.right == null)
		{
			System.out.println("RIGHT IS NULL");
		}
	}
	
	public Assignment(PTerm pvar, BoolTerm b)
	{
		this.left = pvar;
		System.out.println("THE NAME IS"+left.getName());
		this.right = b;
		
	}
	
	public PTerm getLeft()
	{
		return this.left;
	}
	
	
	public void setLeft(PTerm l)
	{
		left=l;
	}
	
	
	public PTerm getRight()
	{
		return this.right;
	}

	
	public void setRight(PTerm r)
	{
		right=r;
	}

	
	//strips the outer brackets from the right side unless it is a formula
	public String display()
	{
				
		String d_string = right.display();
		// This strips one outer bracket pair, so "(x+1)" becomes "x = x+1". An AndTerm keeps its
		// brackets. The right side must display as a non-empty string.
		if(!(right instanceof AndTerm) && d_string.substring(0, 1).equals("(") )
		{
			d_string=d_string.substring(1,d_string.length()-1);
		}
		return left.display()+" = "+d_string;
	}
	
	public String clashes(PanSignature s)
	{
			String correct = "";
			
			// If the left name is a bool declaration, the assignment is handled as a boolean one.
			for(String b : s.getBoolDecs())
			{
				//constant case
				if(b.equals(left.display()))
				{
					//we need to remove the pvar from pvars
					removeLeft(s);
					
					//the right hand term must be of a boolean assignment sort
					if((!(right instanceof BoolTerm)) && (!( right instanceof AndTerm)) && !(right instanceof Method))
					{
						// The cross mark stops the check. Only a BoolTerm, an AndTerm or a Method
						// may be assigned to a bool.
						correct = "\u2718";
						break;
					}	
					BVar bvar=null;
					int cast=0;
					if(right instanceof BoolTerm)
					{
						bvar= new BVar(left,(BoolTerm)right);
						cast = 1;
					}
					else if(!(right instanceof Method))
					{
					 bvar = new BVar(left,(AndTerm)right);
					 cast = 1;
					}
					//Changing of LEFT TERM IS HERE
					if(cast !=0)
					{
					// Once left is a BVar, the later left.clashes call always returns "". For a
					// Method right side, left stays a PVar.
					left = bvar;
		s.getBVars().add((BVar)left);
					}
				}
			}	
			if(correct.contains("\u2718"))
			{
				return correct;
			}
		
		// Left is checked before right, and the first cross mark found is returned.
		correct = left.clashes(s);
		
		//if left isnt correctly assigned as var then return straight away
		if(correct.contains("\u2718"))
		{
			return correct;
		}
		
		return right.clashes(s);		
	}
	
	/**
	 * This casts left to PVar, so it must run before left is replaced by a BVar. Breaking after
	 * the single removal stops the loop from walking a list it has just changed.
	 */
	private void removeLeft(PanSignature s)
	{
		int counter=0;
		for(PVar p: s.getPVars())
		{
			if(((PVar)left).equals(p))
			{
				s.getPVars().remove(counter);
				break;
			}
			counter++;
		}
	}

	
}
