package Raptor.RAPRules;

import Raptor.ProgramLine;
import Raptor.ProofBox;
import Raptor.ProofWindow;

/**
 * 
 * RAPRule
 * 
 * The super class from which every Rule class is derived.
 * 
 */
public abstract class RAPRule {

	/**
	 * Must be set through addInputLine before apply is called.
	 */
	ProgramLine programLine; // the line we're going to work on
	protected ProofBox proof; // the proofbox we're working in
	protected ProofWindow window = null; // the proofwindow we're in.

	/**
	 * 
	 * @param p
	 *            The proof box we're working in
	 */
	public RAPRule(ProofBox p) {
		proof = p;
		// The window is read once here, so the proof box must already have its parent window.
		window = p.getParentWindow();
	}

	/**
	 * 
	 * @param p
	 *            Program line we're about to work on.
	 * @throws Exception
	 */
	public void addInputLine(ProgramLine p) throws Exception {
		programLine = p;
	}

	/**
	 * Applies the rule.
	 * @throws Exception
	 */
	public abstract void apply() throws Exception;
}
