/*
 * Boolean literal term that never reports a clash and displays as the word true or false.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Term;
import Raptor.PanSignature;

public class BoolTerm extends PTerm {

	boolean value;
	
	public BoolTerm(boolean value)
	{
		this.value = value;
	}
	
	
	@Override
	public String clashes(PanSignature s) {
		
		return "";
	}

	@Override
	public String display() {
		if(this.value)
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
	//not implemented
	@Override
	public Term s() {
		return null;
	}



}
