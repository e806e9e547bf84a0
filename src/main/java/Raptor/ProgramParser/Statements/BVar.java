/*
 * Records a program variable bound to a boolean constant or formula; Assignment.clashes builds one
 * when the left side is a bool declaration and adds it to the signature's BVars.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.VVar;
import Raptor.PanSignature;

public class BVar extends PTerm{

	PVar var;
	BoolTerm val;
	AndTerm aVal;
	
	public BVar(Object v, BoolTerm val) {
		this.var = (PVar)v;
		this.val = val;
	}

	public BVar(Object v, AndTerm aVal) {
		this.var = (PVar)v;
		this.aVal = aVal;
	}

	@Override
	public String clashes(PanSignature sig) {
		return "";
	}

	@Override
	public String display() {
		return var.display();
	}
	//adds b_ to the var
	@Override
	public Term s() {
		return new VVar("b_"+var.getName());
	}
	
	public boolean isIn(PanSignature sig)
	{
		for(BVar b: sig.getBVars())
		{
			// No equals taking a BVar is defined here, so this is Object.equals and matches only
			// the same instance.
			if (b.equals(this)){
				return true;
			}
		}
		return false;
	}

}
