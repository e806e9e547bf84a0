/*
 * Drives each natural-deduction toolbar rule through the Gui helper on a fresh View for every
 * test, then compares the rendered proof text with expected lines. A proof is built from pre and
 * post with an empty program. A rule is applied by clicking a line, pressing its button and
 * clicking the cited lines, then its dialogs are answered by button label. assertProof demands the
 * whole proof after trailing spaces are stripped, while assertShows only requires that the given
 * lines appear whole.
 */
package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The natural-deduction rules as a user applies them: a proof is started from pre, program and
 * post, lines are clicked, rule buttons pressed and the rules' dialogs answered. Forwards a rule
 * starts on an empty line, backwards on a goal.
 */
public class NDRulesTest {
	/**
	 * The main window from Gui.start; every proof in a test opens from it, and it is replaced
	 * before each test.
	 */
	View v;

	@Before
	public void open() {
		v = Gui.start();
	}

	/** Closes what a failed test left open and drops its errors, so the next test starts clean. */
	@After
	public void close() {
		Gui.closeAll();
	}

	ProofWindow proof(String pre, String post) {
		return Gui.proof(v, pre, "", post);
	}

	/** Clicks line first, presses the rule, then clicks the further lines in order. */
	static void apply(ProofWindow w, int first, String rule, int... more) {
		Gui.click(w, first);
		Gui.rule(w, rule);
		// Cited lines are clicked in the order given; the →E and ↔E tests below check that order
		// does not matter there.
		for (int n : more)
			Gui.click(w, n);
	}

	/** ∧E forwards on the premise (line 1) into the empty line 2, keeping both conjuncts. */
	static void split(ProofWindow w) {
		apply(w, 2, "\u2227E", 1);
		Gui.press("Both");
	}

	/** The proof shown, one "number formula justification" line each, empty lines as the number. */
	static void assertProof(ProofWindow w, String... lines) {
		// Removing spaces before each newline lets an empty line compare as its number alone, so
		// "2 \n" matches "2\n"; the whole text must match, trailing newline included.
		assertEquals(String.join("\n", lines) + "\n", Gui.show(w).replaceAll(" +\n", "\n"));
	}

	static void assertShows(ProofWindow w, String... lines) {
		String shown = Gui.show(w);
		// A leading newline lets the first shown line match, and the required newline after keeps
		// "4 Q" from matching inside "4 Q∧P".
		for (String l : lines)
			assertTrue(l + " not in\n" + shown, ("\n" + shown).contains("\n" + l + "\n"));
	}

	/**
	 * Fails with the dialog's text when any dialog is still open; used after steps that must
	 * finish without a prompt or an error.
	 */
	static void assertNoDialog() {
		JDialog d = Gui.dialogOrNull();
		if (d != null)
			fail("a dialog shows: " + Gui.text(d));
	}

	// Each toolbar rule, applied once

	@Test
	public void andIntroBackwardsOpensABoxForEachConjunct() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		apply(w, 3, "\u2227I");
		assertProof(w, "1 P\u2227Q pre", "2", "3", "4 Q <goal>", "5", "6 P <goal>",
				"7 Q\u2227P \u2227I(4,6)");
	}

	@Test
	public void andElimBackwardsAsksForTheOtherConjunct() {
		ProofWindow w = proof("P ^ Q", "P");
		apply(w, 3, "\u2227E");
		Gui.press("Left");
		Gui.answer("Q", "OK");
		assertProof(w, "1 P\u2227Q pre", "2", "3 P\u2227Q <goal>", "4 P \u2227E(3)");
	}

	@Test
	public void orIntroForwardsAddsTheTypedDisjunct() {
		ProofWindow w = proof("P", "P | Q");
		apply(w, 2, "\u2228I", 1);
		Gui.press("Left");
		Gui.answer("Q", "OK");
		assertProof(w, "1 P pre", "2 P\u2228Q \u2228I(1)", "3", "4 P\u2228Q <goal>");
	}

	@Test
	public void orElimBackwardsOpensACaseBoxForEachDisjunct() {
		ProofWindow w = proof("P | Q", "Q | P");
		// Each case box assumes one disjunct and repeats the goal, and the final line cites the
		// disjunction, both assumptions and both inner goals.
		apply(w, 3, "\u2228E", 1);
		assertProof(w, "1 P\u2228Q pre", "2", "3 P <ass>", "4", "5 Q\u2228P <goal>", "6 Q <ass>", "7",
				"8 Q\u2228P <goal>", "9 Q\u2228P \u2228E(1,3,5,6,8)");
	}

	@Test
	public void impliesIntroForwardsBoxesTheTypedImplication() {
		ProofWindow w = proof("P", "Q -> P");
		apply(w, 2, "\u2192I");
		// The typed implication is boxed with Q assumed and P as the inner goal; the result lands
		// above a fresh empty line and the untouched original goal.
		Gui.answer("Q -> P", "OK");
		assertProof(w, "1 P pre", "2", "3 Q <ass>", "4", "5 P <goal>", "6 Q\u2192P \u2192I(3,5)", "7",
				"8 Q\u2192P <goal>");
	}

	@Test
	public void impliesElimBackwardsMakesTheAntecedentAGoal() {
		ProofWindow w = proof("P -> Q", "Q");
		// Citing P→Q for the goal Q leaves only the antecedent P to prove.
		apply(w, 3, "\u2192E", 1);
		assertProof(w, "1 P\u2192Q pre", "2", "3 P <goal>", "4 Q \u2192E(1,3)");
	}

	@Test
	public void notIntroBackwardsAssumesTheFormulaToReachBottom() {
		ProofWindow w = proof("Q", "~P");
		apply(w, 3, "\u00acI");
		assertProof(w, "1 Q pre", "2", "3 P <ass>", "4", "5 \u22a5 <goal>", "6 \u00acP \u00acI(3,5)");
	}

	@Test
	public void notElimBackwardsAsksForTheOppositeOfTheSelectedLine() {
		ProofWindow w = proof("~P", "bottom");
		// The ⊥ goal, citing ¬P, becomes the goal of proving P.
		apply(w, 3, "\u00acE", 1);
		assertProof(w, "1 \u00acP pre", "2", "3 P <goal>", "4 \u22a5 \u00acE(1,3)");
	}

	@Test
	public void falsityIntroForwardsJoinsTwoContradictoryLines() {
		ProofWindow w = proof("P ^ ~P", "bottom");
		split(w);
		apply(w, 4, "\u22a5I", 3, 2);
		assertShows(w, "4 \u22a5 \u22a5I(2,3)");
	}

	@Test
	public void falsityElimForwardsIntroducesTheTypedFormula() {
		ProofWindow w = proof("bottom", "P");
		apply(w, 2, "\u22a5E", 1);
		Gui.answer("P", "OK");
		assertProof(w, "1 \u22a5 pre", "2 P \u22a5E(1)", "3", "4 P <goal>");
	}

	@Test
	public void notNotForwardsDropsTheDoubleNegation() {
		ProofWindow w = proof("~~P", "P");
		// The ¬¬ button's justification reads ¬¬E.
		apply(w, 2, "\u00ac\u00ac", 1);
		assertProof(w, "1 \u00ac\u00acP pre", "2 P \u00ac\u00acE(1)", "3", "4 P <goal>");
	}

	@Test
	public void topIntroForwardsAddsTop() {
		ProofWindow w = proof("P", "top");
		apply(w, 2, "\u22a4I");
		assertProof(w, "1 P pre", "2 \u22a4 \u22a4I", "3", "4 \u22a4 <goal>");
	}

	@Test
	public void iffIntroBackwardsOpensABoxForEachDirection() {
		ProofWindow w = proof("P", "P # Q");
		apply(w, 3, "\u2194I");
		assertProof(w, "1 P pre", "2", "3 P <ass>", "4", "5 Q <goal>", "6 Q <ass>", "7", "8 P <goal>",
				"9 P\u2194Q \u2194I(3,5,6,8)");
	}

	@Test
	public void iffElimBackwardsMakesTheOtherSideAGoal() {
		ProofWindow w = proof("P # Q", "Q");
		apply(w, 3, "\u2194E", 1);
		assertProof(w, "1 P\u2194Q pre", "2", "3 P <goal>", "4 Q \u2194E(1,3)");
	}

	@Test
	public void derivedIffIntroBackwardsAsksForBothOrNeither() {
		ProofWindow w = proof("P", "P # Q");
		// The derived ↔I2 button is justified as ↔Id and leaves the "both or neither" disjunction
		// as the single goal.
		apply(w, 3, "\u2194I2");
		assertProof(w, "1 P pre", "2", "3 (P\u2227Q)\u2228(\u00acP\u2227\u00acQ) <goal>",
				"4 P\u2194Q \u2194Id(3)");
	}

	@Test
	public void derivedIffElimForwardsGivesBothOrNeither() {
		ProofWindow w = proof("P # Q", "Q");
		apply(w, 2, "\u2194E2", 1);
		assertProof(w, "1 P\u2194Q pre", "2 (P\u2227Q)\u2228(\u00acP\u2227\u00acQ) \u2194Ed(1)", "3",
				"4 Q <goal>");
	}

	@Test
	public void excludedMiddleForwardsAddsTheTypedFormulaOrItsNegation() {
		ProofWindow w = proof("Q", "P | ~P");
		// The typed P becomes P∨¬P, citing no line.
		apply(w, 2, "EM");
		Gui.answer("P", "OK");
		assertProof(w, "1 Q pre", "2 P\u2228\u00acP EM", "3", "4 P\u2228\u00acP <goal>");
	}

	@Test
	public void proofByContradictionBackwardsAssumesTheNegatedGoal() {
		ProofWindow w = proof("Q", "P");
		// The negated goal ¬P is assumed, and ⊥ must be reached inside the box.
		apply(w, 3, "PC");
		assertProof(w, "1 Q pre", "2", "3 \u00acP <ass>", "4", "5 \u22a5 <goal>", "6 P PC(3,5)");
	}

	@Test
	public void existsIntroBackwardsAsksForTheWitness() {
		ProofWindow w = proof("P(a)", "Ex[P(x)]");
		apply(w, 3, "\u2203I");
		// The typed witness a replaces x, so the goal becomes P(a). ∃ displays with round
		// brackets, ∀ with square ones.
		Gui.answer("a", "OK");
		assertProof(w, "1 P(a) pre", "2", "3 P(a) <goal>", "4 \u2203x(P(x)) \u2203I(3)");
	}

	@Test
	public void existsElimBackwardsOpensABoxWithASkolemConstant() {
		ProofWindow w = proof("Ex[P(x)]", "Q");
		apply(w, 3, "\u2203E", 1);
		assertProof(w, "1 \u2203x(P(x)) pre", "2", "3 sk1 \u2203Econst", "4 P(sk1) <ass>", "5", "6 Q <goal>",
				"7 Q \u2203E(1,4,6)");
	}

	@Test
	public void forallIntroForwardsBoxesTheTypedFormula() {
		ProofWindow w = proof("Q", "Ax[P(x)]");
		apply(w, 2, "\u2200I");
		// Forwards, the typed ∀ formula is boxed around the fresh constant sk1, with P(sk1) as the
		// inner goal; the outer goal stays below.
		Gui.answer("Ax[P(x)]", "OK");
		assertProof(w, "1 Q pre", "2 sk1 \u2200Iconst", "3", "4 P(sk1) <goal>", "5 \u2200x[P(x)] \u2200I(2,4)",
				"6", "7 \u2200x[P(x)] <goal>");
	}

	@Test
	public void forallElimBackwardsMakesTheTypedFormulaAGoal() {
		ProofWindow w = proof("Ax[P(x)]", "P(a)");
		apply(w, 3, "\u2200E");
		// Backwards without a cited line, the typed ∀ formula itself becomes the goal from which
		// P(a) follows.
		Gui.answer("Ax[P(x)]", "OK");
		assertProof(w, "1 \u2200x[P(x)] pre", "2", "3 \u2200x[P(x)] <goal>",
				"4 P(a) \u2200E(3)");
	}

	@Test
	public void reflexivityForwardsAddsTheTypedTermEqualToItself() {
		ProofWindow w = proof("Q", "a = a");
		apply(w, 2, "Reflexivity");
		Gui.answer("a", "OK");
		assertProof(w, "1 Q pre", "2 a = a Reflexivity", "3", "4 a = a <goal>");
	}

	@Test
	public void substitutionBackwardsReplacesTheTermInTheGoal() {
		ProofWindow w = proof("a = b", "P(b)");
		apply(w, 3, "=Sub", 1);
		// Backwards, the goal P(b) is rewritten with a = b into the new goal P(a), as the dialog's
		// wording states.
		assertTrue(Gui.text(Gui.dialog()).contains("Replace the only occurrence of b with a"));
		Gui.press("OK");
		assertProof(w, "1 a = b pre", "2", "3 P(a) <goal>", "4 P(b) =Sub(1,3)");
	}

	@Test
	public void forallArrowElimForwardsInstantiatesTheConsequent() {
		ProofWindow w = proof("Ax[P(x) -> Q(x)] ^ P(a)", "Q(a)");
		split(w);
		apply(w, 4, "\u2200\u2192E", 2, 3);
		assertShows(w, "4 Q(a) \u2200\u2192E(2,3)", "6 Q(a) <goal>");
	}

	@Test
	public void forallTickClosesAnInstanceOfAForallLine() {
		ProofWindow w = proof("Ax[Ay[P(x, y)]]", "P(a, b)");
		// ∀E√ on goal 3 finds the instance a, b and closes the goal in place, so the empty line
		// goes and the proof is proved.
		apply(w, 3, "\u2200E\u221a", 1);
		assertProof(w, "1 \u2200x[\u2200y[P(x,y)]] pre", "2 P(a,b) \u2200E(1)");
		assertTrue(w.mainProofBox.isProved());
	}

	@Test
	public void tickForwardsCopiesALine() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		// √ forwards copies the cited line unchanged into the empty line.
		apply(w, 2, "\u221a", 1);
		assertProof(w, "1 P\u2227Q pre", "2 P\u2227Q \u221a(1)", "3", "4 Q\u2227P <goal>");
	}

	@Test
	public void instantiateReplacesTheUnknownEverywhere() {
		ProofWindow w = Gui.proof(v, "P", "skip; skip", "P");
		// Program lines are numbered apart from formula lines. semi on the first program line puts
		// the unknown ?P1 on both goal 3 and assumption 4.
		Gui.click(Gui.programLine(w, 1));
		Gui.rule(w, "semi");
		assertShows(w, "3 ?P1 <goal>", "4 ?P1 <ass>");
		apply(w, 3, "Instantiate");
		// Typing P replaces ?P1 wherever it occurs, goal and assumption alike.
		Gui.answer("P", "OK");
		assertShows(w, "3 P <goal>", "4 P <ass>");
	}

	@Test
	public void trustMeDoneAddsTheTypedLineCitingTheClickedOnes() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		apply(w, 2, "TM");
		Gui.press("OK");
		Gui.click(w, 1);
		Gui.rule(w, "Done");
		Gui.answer("Q", "OK");
		Gui.answer("it is in the premise", "OK");
		assertProof(w, "1 P\u2227Q pre", "2 Q TM(1)", "3", "4 Q\u2227P <goal>");
		assertEquals("it is in the premise", Gui.line(w, 2).getLineComment());
	}

	@Test
	public void trustMeTickCancelLeavesTheGoalAndDoneClosesIt() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		apply(w, 3, "TM\u221a");
		Gui.press("OK");
		Gui.click(w, 1);
		// Cancel ends the TM√ mode without changing the proof, and the toolbar buttons are enabled
		// again.
		Gui.rule(w, "Cancel");
		assertProof(w, "1 P\u2227Q pre", "2", "3 Q\u2227P <goal>");
		assertTrue(Gui.button(w, "\u2227I").isEnabled());
		apply(w, 3, "TM\u221a");
		Gui.press("OK");
		Gui.click(w, 1);
		Gui.rule(w, "Done");
		// TM√ closes the goal itself, so the empty line goes too; an empty comment is accepted.
		Gui.answer("", "OK");
		assertProof(w, "1 P\u2227Q pre", "2 Q\u2227P TM\u221a(1)");
	}

	@Test
	public void lemmaForwardsAddsAGoalToProveOnTheWay() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		// The typed Q becomes an extra goal with its own empty line, placed above the original
		// goal.
		apply(w, 2, "Lemma");
		Gui.answer("Q", "OK");
		assertProof(w, "1 P\u2227Q pre", "2", "3 Q <goal>", "4", "5 Q\u2227P <goal>");
	}

	// Whole proofs

	@Test
	public void chainOfImplicationsIsProved() {
		ProofWindow w = proof("(P -> Q) ^ (Q -> R)", "P -> R");
		split(w);
		apply(w, 5, "\u2192I");
		apply(w, 6, "\u2192E", 2, 5);
		apply(w, 7, "\u2192E", 3, 6);
		apply(w, 9, "\u221a", 7);
		assertProof(w, "1 (P\u2192Q)\u2227(Q\u2192R) pre", "2 P\u2192Q \u2227E(1)", "3 Q\u2192R \u2227E(1)",
				"4 P <ass>", "5 Q \u2192E(2,4)", "6 R \u2192E(3,5)", "7 P\u2192R \u2192I(4,6)");
		assertTrue(w.mainProofBox.isProved());
	}

	@Test
	public void forallOfAConjunctGivesForallOfOneConjunct() {
		ProofWindow w = proof("Ax[P(x) ^ Q(x)]", "Ax[Q(x)]");
		apply(w, 3, "\u2200I");
		apply(w, 4, "\u2200E", 1);
		Gui.answer("sk1", "OK");
		apply(w, 5, "\u2227E", 4);
		Gui.press("Right");
		apply(w, 7, "\u221a", 5);
		assertProof(w, "1 \u2200x[P(x)\u2227Q(x)] pre", "2 sk1 \u2200Iconst",
				"3 P(sk1)\u2227Q(sk1) \u2200E(1)", "4 Q(sk1) \u2227E(3)", "5 \u2200x[Q(x)] \u2200I(2,4)");
		assertTrue(w.mainProofBox.isProved());
	}

	// The slips of issue 3

	@Test
	public void impliesElimForwardsTakesItsLinesInEitherOrder() {
		ProofWindow w = proof("(P -> Q) ^ P", "Q");
		split(w);
		apply(w, 4, "\u2192E", 2, 3);
		// The antecedent is cited first here, yet the result is the same line justified as (2,3),
		// and no error dialog opens.
		apply(w, 5, "\u2192E", 3, 2);
		assertNoDialog();
		assertShows(w, "4 Q \u2192E(2,3)", "5 Q \u2192E(2,3)");
	}

	@Test
	public void iffElimForwardsTakesItsLinesInEitherOrder() {
		ProofWindow w = proof("(P # Q) ^ P", "Q");
		split(w);
		apply(w, 4, "\u2194E", 2, 3);
		// Same check for ↔E: either order gives ↔E(2,3) with no dialog.
		apply(w, 5, "\u2194E", 3, 2);
		assertNoDialog();
		assertShows(w, "4 Q \u2194E(2,3)", "5 Q \u2194E(2,3)");
	}

	@Test
	public void pressingTheWaitingRuleAgainDropsItAndTheProofGoesOn() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		apply(w, 2, "\u2227E");
		Gui.rule(w, "\u2227E");
		assertNull(w.getLastRuleSelected());
		Gui.click(w, 1);
		assertNoDialog();
		split(w);
		assertProof(w, "1 P\u2227Q pre", "2 P \u2227E(1)", "3 Q \u2227E(1)", "4",
				"5 Q\u2227P <goal>");
	}

	@Test
	public void undoAfterTopIntroBackwardsUndoesOnlyIt() {
		ProofWindow w = proof("P", "top ^ P");
		apply(w, 3, "\u2227I");
		apply(w, 4, "\u22a4I");
		assertShows(w, "3 \u22a4 \u22a4I");
		Gui.rule(w, "Undo");
		assertProof(w, "1 P pre", "2", "3", "4 \u22a4 <goal>", "5", "6 P <goal>",
				"7 \u22a4\u2227P \u2227I(4,6)");
	}

	/** Issue 11: "Remove all at once" is one Undo step, and Undo leaves no shared state behind. */
	@Test
	public void andElimRemoveAllIsOneUndoStep() {
		ProofWindow w = proof("(P ^ Q) ^ S", "S ^ P");
		apply(w, 2, "\u2227E", 1);
		Gui.press("Remove all at once");
		// Remove all at once splits (P∧Q)∧S into its three atoms in one step, and a single Undo
		// restores the starting three lines.
		assertShows(w, "2 P \u2227E(1)", "3 Q \u2227E(1)", "4 S \u2227E(1)");
		Gui.rule(w, "Undo");
		assertProof(w, "1 (P\u2227Q)\u2227S pre", "2", "3 S\u2227P <goal>");
		apply(w, 2, "\u2227E", 1);
		Gui.press("Skip");
		Gui.press("Left");
		assertShows(w, "2 P\u2227Q \u2227E(1)");
		Gui.rule(w, "Undo");
		Gui.rule(w, "Undo");
		assertTrue(Gui.show(w), !Gui.show(w).contains("\u2227E(1)"));
	}

	@Test
	public void ruleThatShowsItsOwnErrorIsDeselectedAfterIt() {
		ProofWindow w = proof("P ^ Q", "Q ^ P");
		apply(w, 3, "Instantiate");
		assertTrue(Gui.text(Gui.dialog()).contains("Unknown"));
		Gui.press("OK");
		assertNoDialog();
		assertNull(w.getLastRuleSelected());
		Gui.click(w, 2);
		assertNoDialog();
		assertProof(w, "1 P\u2227Q pre", "2", "3 Q\u2227P <goal>");
	}

	@Test
	public void variableInsideAFunctionArgumentMatches() {
		ProofWindow w = proof("Ax[P(f(x))]", "P(f(a))");
		// The ∀ body P(f(x)) matches P(f(a)) by looking inside the argument of f.
		apply(w, 3, "\u2200E\u221a", 1);
		assertProof(w, "1 \u2200x[P(f(x))] pre", "2 P(f(a)) \u2200E(1)");
		w = proof("P(f(a))", "Ex[P(f(x))]");
		// The same match forwards with ∃I, from P(f(a)) to the typed ∃x(P(f(x))).
		apply(w, 2, "\u2203I", 1);
		Gui.answer("Ex[P(f(x))]", "OK");
		assertShows(w, "2 \u2203x(P(f(x))) \u2203I(1)");
	}

	@Test
	public void forallArrowElimAfterARefusedLineAcceptsTheRightOne() {
		ProofWindow w = proof("Ax[P(x) -> Q(x, x)] ^ Ax[P(x) -> Q(a, x)]", "Q(a, b)");
		split(w);
		apply(w, 5, "\u2200\u2192E", 2);
		assertTrue(Gui.text(Gui.dialog()).contains("cannot be reached"));
		Gui.press("OK");
		apply(w, 5, "\u2200\u2192E", 3);
		assertNoDialog();
		assertShows(w, "5 P(b) <goal>", "6 Q(a,b) \u2200\u2192E(3,5)");
	}

	/** Issue 18: =Sub finds the term under ¬ and in quantifiers under ∧, and refuses a comparison. */
	@Test
	public void substitutionSearchesUnderConnectivesAndTakesOnlyAnEquality() {
		ProofWindow w = proof("a = b", "~(Ey[Q(y, b)] ^ Ax[P(x, b)])");
		apply(w, 3, "=Sub", 1);
		// Confirmed with no typed text, every b under ¬, ∧ and both quantifiers becomes a in the
		// new goal.
		Gui.answer("", "OK");
		assertShows(w, "3 \u00ac((\u2203y(Q(y,a)))\u2227(\u2200x[P(x,a)])) <goal>",
			"4 \u00ac((\u2203y(Q(y,b)))\u2227(\u2200x[P(x,b)])) =Sub(1,3)");
		w = proof("a < b", "P(b)");
		apply(w, 3, "=Sub", 1);
		// a < b is refused as a non-equality, and the proof keeps its three starting lines.
		assertTrue(Gui.text(Gui.dialog()).contains("must be an equals formula"));
		Gui.press("OK");
		assertProof(w, "1 a < b pre", "2", "3 P(b) <goal>");
	}
}
