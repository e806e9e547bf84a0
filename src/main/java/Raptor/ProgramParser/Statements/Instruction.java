/*
 * Base of program instructions: each renders itself and checks itself against a PanSignature.
 */
package Raptor.ProgramParser.Statements;

import Raptor.PanSignature;

import java.io.Serializable;

public abstract class Instruction implements Serializable{

	
	public abstract String display();
	public abstract String clashes(PanSignature s);
	
	
}
