package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Term;
import Raptor.PanSignature;

import java.io.Serializable;

public abstract class PTerm implements Serializable{

	//gives the string representation
	//of the object
	//so for var name it gives itself for const n
	public abstract String display();
	//returns the object translated to be
	//put into logic with its name changed
	//for var and con its V_X etc
	public abstract Term s();
	//tells us if this var is within the
	//given signature or not
	public abstract String clashes(PanSignature s);
	
	/**
	 * By default this does nothing and getName returns null. Only subclasses with a name override
	 * them.
	 */
	public void setName(String n)
	{	
	}
	public String getName()
	{
		return null;
	}
}
