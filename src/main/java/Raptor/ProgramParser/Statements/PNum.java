/*
 * Integer literal term: displays its decimal value, maps to a logic Num, and never reports a
 * clash.
 */
package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Num;
import Raptor.LogicParser.Formula.Term;
import Raptor.PanSignature;

public class PNum extends PTerm {

	private int value;
	
	
	public PNum(int num) {
		this.value = num;
	}

	@Override
	public String display() {
		return Integer.toString(this.value);
	}

	@Override
	public Term s() {
		return new Num(value);		
	}


	@Override
	public String clashes(PanSignature s) {
				
		return "";
	}

}
