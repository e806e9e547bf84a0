/*
 * Wraps a logic Formula as a program term: display and clash checking defer to the formula, and
 * s() lifts it into the logic side as a LogicTerm.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.LogicTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.PanSignature;

public class AndTerm extends PTerm{


	Formula formula;
	
	public AndTerm(Formula f)
	{
		formula = f;
	}
	
	public Formula getFormula()
	{
		return formula;
	}

	@Override
	public String clashes(PanSignature sig) {
		
		return formula.clashes(sig);
	}

	@Override
	public String display() {
		
		return formula.display();
	}

	@Override
	public Term s() {
		return new LogicTerm(formula);
	}


}
