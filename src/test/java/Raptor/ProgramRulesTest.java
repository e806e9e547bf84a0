package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import Raptor.ProgramParser.Statements.MethodDeclaration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program rules (semi, assg, if, while, skip, method) and the Method menu, driven through the
 * proof window and the main window as a user would.
 */
public class ProgramRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	View v;

	@Before
	public void open() {
		v = Gui.start();
	}

	@After
	public void close() {
		Gui.closeAll();
	}

	/** Selects program line S n and presses the rule. */
	static void apply(ProofWindow w, int n, String rule) {
		Gui.click(Gui.programLine(w, n));
		Gui.rule(w, rule);
	}

	/** Types the three parts into the current tab, which may hold methods, and starts the proof. */
	ProofWindow start(String pre, String prog, String post) {
		ProofWindow w = Gui.current(v);
		Gui.run(() -> {
			w.pre.setText(pre);
			w.program.setText(prog);
			w.post.setText(post);
		});
		Gui.act(() -> Gui.button(w, "Start Proof").doClick());
		assertTrue("not started: " + w.getProgram(), w.inProof);
		return w;
	}

	/** The method frame's header, precondition and postcondition fields. */
	List<Component> fields() {
		return Gui.all(v.methodFrame, JTextComponent.class);
	}

	/** Types into the method frame; null leaves a field as it is. */
	void fill(String header, String pre, String post) {
		Gui.run(() -> {
			String[] texts = { header, pre, post };
			for (int i = 0; i < 3; i++)
				if (texts[i] != null)
					((JTextComponent) fields().get(i)).setText(texts[i]);
		});
	}

	/** The header, precondition and postcondition the method frame shows, a line each. */
	String shown() {
		return Gui.text(fields().get(0)) + Gui.text(fields().get(1)) + Gui.text(fields().get(2));
	}

	void ok() {
		Gui.act(() -> Gui.button(v.methodFrame, "OK").doClick());
	}

	/** Method > Add a New Method, types the three parts and presses OK. */
	void addMethod(String header, String pre, String post) {
		Gui.menuClick(v, "Method", "Add a New Method");
		fill(header, pre, post);
		ok();
	}

	/** Picks a method from the Method menu's list. */
	void pick(String item, String method) {
		Gui.menuClick(v, "Method", item);
		Gui.answer(method, "OK");
	}

	List<MethodDeclaration> methods() {
		return Gui.current(v).getSignature().getMethodDecs();
	}

	@Test
	public void semiSplitsTheProgramIntoTwoChainedBoxes() {
		ProofWindow w = Gui.proof(v, "int x; v_x > 0", "x = x + 1; x = x + 2", "v_x > 2");
		apply(w, 1, "semi");
		assertEquals("1 v_x > 0 pre\n2\n3 ?P1 <goal>\nS1 x = x + 1 ; x = x + 2\n"
			+ "4 ?P1 <ass>\n5\nS2 x = x + 1\n6 ?MID1 <goal>\n"
			+ "7 ?MID1 <ass>\n8\nS3 x = x + 2\n9 ?Q1 <goal>\n"
			+ "10 ?Q1 semi S1 (4,6)(7,9)\n11\n12 v_x > 2 <goal>\n", Gui.showAll(w));
	}

	@Test
	public void assignmentProofClosesWithTick() {
		ProofWindow w = Gui.proof(v, "int x; int y; v_y = 5", "x = y", "v_x = 5");
		apply(w, 1, "assg");
		assertEquals("1 v_y = 5 pre\n2\n3 v_y = 5 <goal>\nS1 x = y\n4 v_x = 5 assg S1 (3)\n", Gui.showAll(w));
		Gui.click(w, 3);
		Gui.rule(w, "\u221a");
		Gui.click(w, 1);
		assertEquals("1 v_y = 5 pre\nS1 x = y\n2 v_x = 5 assg S1 (1)\n", Gui.showAll(w));
		assertTrue(w.mainProofBox.isProved());
	}

	@Test
	public void assignmentToABoolAndToAnArrayElement() {
		ProofWindow w = Gui.proof(v, "bool b; top", "b = true", "b_b");
		apply(w, 1, "assg");
		assertEquals("1 \u22a4 pre\n2\n3 \u22a4 <goal>\nS1 b = true\n4 b_b assg S1 (3)\n", Gui.showAll(w));

		w = Gui.proof(v, "intarray a; int i; top", "a(i) = 3", "a_a(2) = 3");
		apply(w, 1, "assg");
		assertTrue(Gui.text(Gui.dialog()).contains("select from the following possible substitutions"));
		Gui.answer("v_i = 2", "OK");
		assertEquals("1 \u22a4 pre\n2\n3 3 = 3\u2227v_i = 2 <goal>\nS1 a(i) = 3\n4 a_a(2) = 3 assg S1 (3)\n",
			Gui.showAll(w));
	}

	/** The options of the showing substitution dialog. */
	static String options() {
		JComboBox<?> box = (JComboBox<?>) Gui.all(Gui.dialog(), JComboBox.class).get(0);
		String s = "";
		for (int i = 0; i < box.getItemCount(); i++)
			s += box.getItemAt(i) + "\n";
		return s;
	}

	/**
	 * Issue 19, items 9, 17, 21, 24, 29: assg on an array element whose goal holds that very
	 * element, elements of two indices, and an element that cannot be the assigned one.
	 */
	@Test
	public void arrayElementAssignmentOffersTheRightSubstitutions() {
		ProofWindow w = Gui.proof(v, "intarray a; int i; top", "a(i) = 3", "a_a(v_i) = 5");
		apply(w, 1, "assg");
		assertEquals("3 = 5", Gui.line(w, 3).getFormula().display());

		w = Gui.proof(v, "intarray a; int i; int j; int k; top", "a(i, j) = 3", "a_a(v_k, 2) = 5");
		apply(w, 1, "assg");
		assertEquals("v_i = v_k\u2227v_j = 2\ndo nothing\n", options());
		Gui.answer("v_i = v_k\u2227v_j = 2", "OK");
		assertEquals("3 = 5\u2227(v_i = v_k\u2227v_j = 2)", Gui.line(w, 3).getFormula().display());

		w = Gui.proof(v, "intarray a; int i; int j; top", "a(i, j) = 3", "a_a(v_i, 2) = 5");
		apply(w, 1, "assg");
		assertEquals("v_i = v_i\u2227v_j = 2\ndo nothing\n", options());
		Gui.press("Cancel");

		w = Gui.proof(v, "intarray a; int j; int k; int m; top", "a(3, j) = 7", "a_a(3, v_k) = 1 ^ a_a(4, v_m) = 2");
		apply(w, 1, "assg");
		assertEquals("3 = 3\u2227v_j = v_k\ndo nothing\n", options());
		Gui.press("Cancel");
	}

	/** Issue 10, item 1: assg on a bool replaces only the atom of the assigned variable. */
	@Test
	public void boolAssignmentKeepsOtherBoolAtoms() {
		ProofWindow w = Gui.proof(v, "int x; bool c; bool d; top", "c = x > 1", "b_d");
		apply(w, 1, "assg");
		assertEquals("b_d", Gui.line(w, 3).getFormula().display());
	}

	/** Issue 10, item 2: a negated atom assigned false becomes true. */
	@Test
	public void boolAssignmentKeepsTheNegation() {
		ProofWindow w = Gui.proof(v, "bool c; top", "c = false", "~b_c");
		apply(w, 1, "assg");
		assertEquals("\u22a4", Gui.line(w, 3).getFormula().display());
	}

	/** Issue 10, item 3: assg on a bool goes through a negation and through both quantifiers. */
	@Test
	public void boolAssignmentUnderNotAndQuantifiers() {
		ProofWindow w = Gui.proof(v, "int x; bool c; top", "c = true", "~(v_x > 2)");
		apply(w, 1, "assg");
		assertEquals("\u00ac(v_x > 2)", Gui.line(w, 3).getFormula().display());

		w = Gui.proof(v, "int x; bool c; top", "c = true", "Ek[k > 0] ^ Ak[b_c]");
		apply(w, 1, "assg");
		assertEquals("(\u2203k(k > 0))\u2227(\u2200k[\u22a4])", Gui.line(w, 3).getFormula().display());
	}

	/**
	 * Issue 14: assg on a bool that a later condition reads replaces its atom, negated or not,
	 * and keeps the atom of another bool and an inequality.
	 */
	@Test
	public void boolAssignmentReachesTheAtomsOfACondition() {
		String[][] cases = {
			{"d = true; c = d && x > 1", "\u22a4\u2227(v_x > 1)"},
			{"d = false; c = !d && x > 1", "\u22a4\u2227(v_x > 1)"},
			{"e = true; c = d && x > 1", "(b_d)\u2227(v_x > 1)"},
			{"d = true; c = x != 1", "\u00acv_x = 1"}};
		for (String[] c : cases) {
			ProofWindow w = Gui.proof(v, "int x; bool c; bool d; bool e; top", c[0], "b_c");
			apply(w, 1, "semi");
			Gui.click(w, 12);
			Gui.rule(w, "\u221a");
			Gui.click(w, 10);
			apply(w, 3, "assg");
			Gui.click(w, 9);
			Gui.rule(w, "\u221a");
			Gui.click(w, 7);
			apply(w, 2, "assg");
			assertEquals(c[0], c[1], Gui.line(w, 6).getFormula().display());
			assertEquals(c[0], "assg S2 (6)", Gui.line(w, 7).getJustification().display());
		}
	}

	@Test
	public void ifOpensAThenAndAnElseBox() {
		ProofWindow w = Gui.proof(v, "int x; top", "if x > 0 then {x = 1} else {skip}", "v_x >= 0");
		apply(w, 1, "if");
		assertEquals("1 \u22a4 pre\n2\n3 ?P1 <goal>\nS1 if x > 0 then { x = 1 } else { skip }\n"
			+ "4 ?P1 <ass>\n5 v_x > 0 <ass>\n6\nS2 x = 1\n7 ?Q1 <goal>\n"
			+ "8 ?P1 <ass>\n9 \u00ac(v_x > 0) <ass>\n10\nS3 skip\n11 ?Q1 <goal>\n"
			+ "12 ?Q1 if S1 (4,7)(8,11)\n13\n14 v_x >= 0 <goal>\n", Gui.showAll(w));
	}

	@Test
	public void whileOpensABoxAndInstantiateFillsItsInvariant() {
		ProofWindow w = Gui.proof(v, "int x; v_x = 0", "while x < 5 do {x = x + 1}", "v_x = 5");
		apply(w, 1, "while");
		Gui.click(w, 3);
		Gui.rule(w, "Instantiate");
		Gui.answer("v_x <= 5", "OK");
		assertEquals("1 v_x = 0 pre\n2\n3 v_x <= 5 <goal>\nS1 while x < 5 do { x = x + 1 }\n"
			+ "4 v_x <= 5 <ass>\n5 v_x < 5 <ass>\n6\nS2 x = x + 1\n7 v_x <= 5 <goal>\n"
			+ "8 (v_x <= 5)\u2227\u00ac(v_x < 5) while S1 (4,7)\n9\n10 v_x = 5 <goal>\n", Gui.showAll(w));
	}

	@Test
	public void skipCarriesTheGoalAboveIt() {
		ProofWindow w = Gui.proof(v, "int x; v_x = 0", "skip", "v_x = 0");
		apply(w, 1, "skip");
		assertEquals("1 v_x = 0 pre\n2\n3 v_x = 0 <goal>\nS1 skip\n4 v_x = 0 skip S1 (3)\n", Gui.showAll(w));
	}

	@Test
	public void methodRuleAddsThePreGoalThePostAssumptionAndTheResultGoal() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: copy(int n)", "top", "v_res = v_n");
		ProofWindow w = start("int x; int y; v_y = 5", "x = m_copy(y)", "v_x = 5");
		apply(w, 1, "method");
		assertEquals("1 v_y = 5 pre\n2\n3 \u22a4 <goal> S1\n4 v_res = v_y\u2227v_y = n0 <ass> S1\n5\n"
			+ "6 v_res = 5 <goal>\nS1 x = copy(y)\n7 v_x = 5 method S1 (6)\n", Gui.showAll(w));
	}

	@Test
	public void methodMenuRefusesABadHeaderThenAddsEditsViewsAndDeletes() {
		Gui.menuClick(v, "File", "New");
		addMethod("int copy(int n)", "top", "v_res = v_n");
		assertTrue(v.methodFrame.isShowing());
		assertTrue(((JTextComponent) fields().get(0)).getText().endsWith("\u2718"));
		assertTrue(methods().isEmpty());
		fill("int: copy(int n)", null, null);
		ok();
		assertFalse(v.methodFrame.isShowing());
		assertEquals("int: copy(int n)", methods().get(0).display());

		pick("Edit a Method", "int: copy(int n)");
		assertFalse(((JTextComponent) fields().get(0)).isEditable());
		fill(null, "v_n > 0", null);
		ok();
		assertEquals("v_n > 0", methods().get(0).getPre().display());

		pick("View a Method", "int: copy(int n)");
		assertEquals("View A Method", v.methodFrame.getTitle());
		assertEquals("int: copy(int n)\nv_n > 0\nv_res = v_n\n", shown());
		ok();
		assertFalse(v.methodFrame.isShowing());

		pick("Delete a Method", "int: copy(int n)");
		assertTrue(Gui.text(Gui.dialog()).contains("delete \"copy\""));
		Gui.press("Yes");
		assertTrue(methods().isEmpty());
	}

	@Test
	public void methodSavedToAFileIsImportedAndAProofInitiatedFromIt() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: copy(int n)", "top", "v_res = v_n");
		pick("Save a Method", "int: copy(int n)");
		File file = new File(tmp.getRoot(), "copy");
		Gui.choose(View.methodFileChooser, file);
		assertTrue(new File(tmp.getRoot(), "copy.mtd").isFile());

		Gui.menuClick(v, "File", "New");
		Gui.menuClick(v, "Method", "Import a Method");
		Gui.choose(View.methodFileChooser, new File(tmp.getRoot(), "copy.mtd"));
		assertEquals("int: copy(int n)\ntop\nv_res = v_n\n", shown());
		ok();
		assertEquals("int: copy(int n)", methods().get(0).display());

		pick("Initiate Proof From a Method", "int: copy(int n)");
		ProofWindow w = Gui.current(v);
		assertEquals("int n; top^v_n=n0", w.getPre());
		assertEquals("v_res = v_n", w.getPost());
		start(w.getPre(), "res = n", w.getPost());
		assertEquals("1 \u22a4\u2227v_n = n0 pre\n2\nS1 res = n\n3 v_res = v_n <goal>\n", Gui.showAll(w));
	}

	/** Issue 4, item 1: an ND rule on a program line says why it cannot apply. */
	@Test
	public void naturalDeductionRuleOnAProgramLineSaysItCannotApply() {
		ProofWindow w = Gui.proof(v, "int x; top", "x = 1", "v_x = 1");
		String before = Gui.showAll(w);
		apply(w, 1, "\u2227I");
		assertEquals("The selected rule cannot be applied to a program line.", Gui.text(Gui.dialog()).split("\n")[0]);
		Gui.press("OK");
		assertEquals(before, Gui.showAll(w));
	}

	/** Issue 4, item 2: bool and intarray arguments reach the precondition goal too. */
	@Test
	public void methodRuleSubstitutesBoolAndArrayArgumentsIntoThePrecondition() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: f(bool c, intarray b)", "b_c ^ l_b > 0", "v_res = 1");
		ProofWindow w = start("bool d; intarray a; int x; top", "x = m_f(d, a)", "v_x = 1");
		apply(w, 1, "method");
		assertEquals("(b_d)\u2227(l_a > 0)", Gui.line(w, 3).getFormula().display());
	}

	/**
	 * Issue 19, items 13 and 25: an int passed for a bool parameter (the method redefined after the
	 * proof started) is refused as a type mismatch and adds no lines; a bool in the postcondition
	 * that is no parameter is kept as it is.
	 */
	@Test
	public void methodRuleRefusesAMismatchAndKeepsABoolThatIsNoParameter() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: f(int c)", "top", "v_res = 1");
		ProofWindow w = start("int y; int x; top", "x = m_f(y)", "v_x = 1");
		pick("Delete a Method", "int: f(int c)");
		Gui.press("Yes");
		addMethod("int: f(bool c)", "top", "v_res = 1");
		String before = Gui.showAll(w);
		apply(w, 1, "method");
		assertEquals("The method call has a type mismatch.", Gui.text(Gui.dialog()).split("\n")[0]);
		Gui.press("OK");
		assertEquals(before, Gui.showAll(w));

		Gui.menuClick(v, "File", "New");
		addMethod("int: g(int n)", "top", "v_res = v_n ^ b_e");
		w = start("bool e; int y; int x; top", "x = m_g(y)", "v_x = 1");
		apply(w, 1, "method");
		assertEquals("Post:g", Gui.line(w, 4).getLineComment());
		assertTrue(Gui.line(w, 4).getFormula().display().contains("b_e"));
	}

	/** Issue 4, item 3: a void method called on a declared int, with no assignment before it. */
	@Test
	public void voidMethodCalledOnItsOwnWithADeclaredInt() {
		Gui.menuClick(v, "File", "New");
		addMethod("void: p(int n)", "top", "top");
		ProofWindow w = start("top", "int x; m_p(x)", "top");
		apply(w, 1, "method");
		assertEquals("1 \u22a4 pre\n2\n3 \u22a4 <goal> S1\n4 \u22a4\u2227v_x = n0 <ass> S1\n5\n"
			+ "6 \u22a4 <goal>\nS1 p(x)\n7 \u22a4 method S1 (6)\n", Gui.showAll(w));
	}

	/** Issue 4, item 4: each method's automatic precondition counts from 0, after a refused OK too. */
	@Test
	public void automaticPreconditionCountsFromZeroForEachMethod() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: f(int x)", "top", "top");
		assertTrue(Gui.text(Gui.dialog()).contains("must make reference to \"v_res\""));
		Gui.press("OK");
		fill(null, null, "v_res = x0");
		ok();
		addMethod("int: g(int y)", "top", "v_res = y0");
		assertEquals("v_x=x0", methods().get(0).getAutoPre());
		assertEquals("v_y=y0", methods().get(1).getAutoPre());
	}

	/** Issue 20: an Edit or View frame closed by its title bar leaves the next new method to be added. */
	@Test
	public void methodFrameClosedByItsTitleBarLeavesTheNextNewMethodToBeAdded() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: copy(int n)", "top", "v_res = v_n");
		pick("Edit a Method", "int: copy(int n)");
		Gui.act(() -> v.methodFrame.dispatchEvent(new WindowEvent(v.methodFrame, WindowEvent.WINDOW_CLOSING)));
		addMethod("int: twice(int n)", "top", "v_res = v_n + v_n");
		pick("View a Method", "int: copy(int n)");
		Gui.act(() -> v.methodFrame.dispatchEvent(new WindowEvent(v.methodFrame, WindowEvent.WINDOW_CLOSING)));
		addMethod("int: same(int n)", "top", "v_res = v_n");
		assertEquals(null, Gui.dialogOrNull());
		assertEquals(3, methods().size());
	}

	/** Issue 20: the postcondition may use res inside a sum. */
	@Test
	public void resInsideASumInThePostconditionIsAccepted() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: inc(int n)", "top", "v_res - 1 = v_n");
		assertEquals(null, Gui.dialogOrNull());
		assertEquals("(v_res - 1) = v_n", methods().get(0).getPost().display());
	}

	/** Issue 20: a method that cannot be written says so. */
	@Test
	public void methodSavedIntoAMissingFolderSaysItWasNotSaved() {
		Gui.menuClick(v, "File", "New");
		addMethod("int: copy(int n)", "top", "v_res = v_n");
		pick("Save a Method", "int: copy(int n)");
		Gui.choose(View.methodFileChooser, new File(tmp.getRoot(), "missing/copy"));
		assertTrue(Gui.text(Gui.dialog()).contains("could not be saved"));
		Gui.press("OK");
	}
}
