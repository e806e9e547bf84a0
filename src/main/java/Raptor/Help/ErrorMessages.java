/*
 * Holds the fixed English texts shown when a proof-rule action is rejected, grouped by the
 * connective or rule they concern. Each is a public static String exposed directly as a field,
 * with no lookup or formatting step here. Embedded \n breaks split a message across lines, and
 * Unicode escapes render the logic symbols used in the examples.
 */
package Raptor.Help;

public class ErrorMessages {
	/**
	 * Text joined by \n appears as two lines when shown in a message dialog like those ErrorFrame
	 * opens.
	 */
	public static final String not_in_scope = "The line you have selected is not in scope \n the two lines you select must be on the same side of a program line";
	public static final String empty_line = "An empty line cannot be selected as justification";

	/**
	 * Only Top is offered as the empty postcondition, whereas the precondition message below also
	 * allows None.
	 */
	public static final String empty_post = "To have an empty Postcondition please write Top";
	public static final String empty_pre = "To have an empty Precondition please write None or Top";
	public static final String empty_header = "Error! Cannot have an emtpy Method Header";
	public static final String apply_to_prog_line="The selected rule must be applied to a program line \n" +
						"these are indexed by an S followed by a number";

	public static final String first_line_selected = "The first line selected must be a goal line or an empty line";
		
	/**
	 * Ends in a trailing \n, so any text appended after it starts on a new line.
	 */
	public static String not_followed_by_unknown = "The selected program line must not be followed by an Unknown formula \n";
	public static String instantiate_to_unknown = "The instantiate rule can only be applied to an Unknown formula.";
	/**
	 * Begins in lower case and refers to "these", so it reads as a follow-on explanation of
	 * Unknown formulas such as ?P rather than a complete message.
	 */
	public static final String unknown_help = "these are of the form ?P,?MID etc. Unknowns represent the condition that holds before" +
			"or after the execution of code";
	
	public static String and_forwards = "A conjuction must be selected to apply this rule forwards (For example P \u2227 Q)";
	public static String and = "The goal line selected must be conjucntion to apply this rule backwards (For example P \u2227 Q)";
	public static String or = "The goal selected must be a disjunction to apply this rule backwards (For example P \u2228 Q)";
	public static String or_selected = "A disjunction must be selected to apply this rule (For example P \u2228 Q)";
	
	public static String arrow ="An implication line must be selected (For example P \u2192 Q)";
	public static String arrow_backwards="The goal line selected must be an implication (For example P \u2192 Q)";
	public static String implies_elim="The elimination line must equal the left hand side of the implication.";
	
	public static String iff = "An If And Only If line must be selected (For example P \u2194 Q)";
	public static String iff_backwards = "The goal line must be the same as either the left or right hand side of the IFF formula! " +
			"(For example P \u2194 Q)";
	public static String iff_derived = "The second formula selected must be of the form a\u2227b \u2228 \u00aca\u2227\u00acb.";
	
	public static String falsity = "The goal line selected must be a Bottom formula to apply this rule backwards (For example \u22a5)";
	public static String falsity_forwards = "The lines selected in Falsity Introduction must contain contradictory formulas! (For example P and \u00acP)";
	
	public static String truth = "The goal line selected to apply Top Introduction(backwards) must be a Top formula! (For example \u22a4)";
	
	public static String not = "The lines selected in Not Elimination must contain contradictory formulas! (For example P and \u00acP)";
	/**
	 * Three literals joined with \n breaks; the text names both conditions the rule needs, a
	 * Bottom goal and a ¬P line, without saying which one failed.
	 */
	public static String notElim_backwards = "This cannot be done as either the goal line is not bottom or the selected non-empty line \n" +
			"is not of the form \u00acP. This rule can only be applied if the selected non-empty line \n" +
			"is a Not formula and the goal line is a Bottom formula.";
	public static String not_bottom = "The goal line must be a bottom formula when Not elimination is used backwards (For Example \u22a5)";
	public static String notnot = "The specified line is not a NotNot formula! (For example \u00ac\u00acP)";
	
	public static String thereExists ="The goal line selected to apply Exists Introduction (backwards) must be an Exists formula (For example \u2203P)";
	public static String ExistsElim = "The line selected to apply There Exists Elimination must be a There Exists formula (For example \u2203P)";
	public static String ExistsIntro= "The formula introduced by There Exists Introduction(forwards) must be a There Exists Formula." +
			"(For example \u2203P)";
	
	
	public static String forAllIntro_backwards = "The line selected to apply For All Introduction (backwards) must be a For All formula (For example \u2200x[p(x)])";
	public static String forAllElim_backwards ="The formula introduced by For All Elimination (backwards) must be a For All Formula!" +
			"(For example \u2200x[p(x)])";
	/**
	 * Gives no example because it concerns where the rule applies, a goal line, rather than the
	 * shape of the formula.
	 */
	public static String forAllTick = "This rule can only be applied backwards on a goal line!";
	public static String forAllTick_backwards = "The line selected to apply For All Tick (backwards) must be a For All formula (For example \u2200x[p(x)])";
	public static String forAllArrowIntro_backwards = "The line selected to apply For All Arrow Introduction (backwards) must be a For All formula" +
			"(For example \u2200x[p(x)])";
	
	/**
	 * Adds that the body of the ∀ formula must have implication as its top-level connective, as in
	 * ∀x[p(x) → q(x)].
	 */
	public static String forAllArrowIntro = "The line selected to apply For All Introduction (backwards) must be a For All Formula with a top level implies sub formula " +
						"(For example \u2200x[p(x) \u2192 q(x)])";
	public static String forAllArrowElim = "The line selected to apply For All Elimination (forwards) must be a For All formula." +
			"(For example \u2200x[p(x)])";
	public static String forAllArrowSub="The sub formula of the For All Formula must be an Implies Formula to apply For All Arrow Elimination.";
	
	/**
	 * The two Equality Substitution messages differ in which line must be the equation: any
	 * selected line, or specifically the non-goal one.
	 */
	public static String subs_forwards = "One of the lines selected in Equality Substitution (forwards) must be an equals formula"; 
	public static String subs_backwards ="The non-goal line selected in Equality Substitution (backwards) must be an equals formula";
	
	/**
	 * reflex and reflex_2 cover two separate checks: first that an equality is selected, then that
	 * its two sides are identical.
	 */
	public static String reflex = "An Equality formula must be selected to apply this rule.";
	public static String reflex_2 = "The two sides of the equality must be identical.";
	
	/**
	 * Shares its subject with truth above but speaks of the selected line rather than the goal
	 * line and gives no ⊤ example.
	 */
	public static String top ="The line selected to apply Top Introduction(backwards) must be a Top formula!";
	
	
	}
