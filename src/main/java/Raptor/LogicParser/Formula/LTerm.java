/*
 * Wraps a PLessThan as a Term. The wrapped value is never read and clone shares it; each other
 * operation returns a fixed value or does nothing, so signature calls leave the signature
 * unchanged.
 */
package Raptor.LogicParser.Formula;

import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.PBExp.PLessThan;

public class LTerm extends Term {
	PLessThan lessThan;

	public LTerm(PLessThan le) {
		this.lessThan = le;
	}

	@Override
	public void addToSignature(PanSignature sig) {

	}

	@Override
	public String clashes(PanSignature sig) {
		return "";
	}

	@Override
	public Term clone() {
		return new LTerm(lessThan);
	}

	@Override
	public String display() {
		return "hello";
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public boolean isIn(PanSignature sig) {
		return false;
	}

	@Override
	public void setVars(Var v) {

	}

	@Override
	public Term sub(Term from, Term to) {
		return null;
	}
}
