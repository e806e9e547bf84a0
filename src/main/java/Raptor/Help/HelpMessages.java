/*
 * Builds, once per formula, the prompts and help texts that rule dialogs show for the selected
 * line. Each field joins fixed wording with the formula's display form, so a new instance is
 * needed whenever the selection changes.
 */
package Raptor.Help;

import Raptor.LogicParser.Formula.Formula;

/**
 * The prompts and help texts of the rules that ask the user for a formula, built from the formula
 * of the selected line.
 */
public class HelpMessages {
	public String and_elimination;
	public String and_elimination_input_left;
	public String and_elimination_input_right;
	public String or_elimination_forwards;
	public String or_introduction_forwards_input_left;
	public String or_introduction_forwards_input_right;

	/**
	 * The formula is displayed once and that string goes into every text. For a selected P,
	 * and_elimination_input_left reads "Enter the formula ? of the conjunction P ∧ ?", the ?
	 * marking the part the user types.
	 */
	public HelpMessages(Formula f){
		String s = f.display();
		and_elimination = "\u2227 elimination backwards:\n\nThe goal " + s + " can be derived from a conjunction\n"
				+ "that has it on one side. Choose the side on which " + s + "\n"
				+ "should appear, then type the formula for the other side.\n"
				+ "The conjunction becomes the new goal.";
		and_elimination_input_left = "Enter the formula ? of the conjunction " + s + " \u2227 ?";
		and_elimination_input_right = "Enter the formula ? of the conjunction ? \u2227 " + s;
		or_elimination_forwards = "Enter the formula to be proved from each side of " + s + ":\n"
				+ "a box is opened for each disjunct, with that formula as its goal.";
		or_introduction_forwards_input_left = "Enter the formula ? of the disjunction " + s + " \u2228 ?";
		or_introduction_forwards_input_right = "Enter the formula ? of the disjunction ? \u2228 " + s;
	}
}
