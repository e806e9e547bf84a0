/*
 * Runs end-to-end checks of single features by driving a freshly started main window through Gui.
 * The features are checking input, starting logic and program proofs, switching modes, folding and
 * orienting boxes, signatures, closing, exiting, the program test harness, declarations, scope and
 * failed saves. Results are read from the proof model, the shown text or dialogs. A dialog's text
 * is always read before a button is pressed, since pressing closes it.
 */
package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.AbstractButton;

import Raptor.ProgramParser.ProgramParseController;
import Raptor.ProgramParser.TestHarness;

import org.junit.Test;

/** One short test a job that no other issue names, driven through the program's own windows. */
public class JobsTest {

	/** The first box of the main proof. */
	static ProofBox firstBox(ProofWindow w) {
		// Only the main box's direct items are scanned, so a box nested inside another is never
		// returned; the first box in display order wins.
		for (ProofItem i : w.mainProofBox.getProofItems())
			if (i instanceof ProofBox)
				return (ProofBox) i;
		throw new AssertionError("no box in\n" + Gui.show(w));
	}

	@Test
	public void checkProofPassesGoodInputMarksABadLineAndReportsAnUndeclaredVariable() {
		View v = Gui.start();
		ProofWindow w = Gui.input(v, "int x; v_x = 0", "x = x + 1", "v_x = 1");
		AbstractButton check = Gui.button(w, "Check Proof");
		Gui.act(() -> check.doClick());
		assertEquals(null, Gui.dialogOrNull());
		// A passing check sets the button text to :-), shows no dialog and leaves all three inputs
		// as typed.
		assertEquals(":-)", check.getText().trim());
		assertEquals("int x; v_x = 0", w.getPre());
		assertEquals("x = x + 1", w.getProgram());
		assertEquals("v_x = 1", w.getPost());

		// The button shows its feedback for two seconds, so the menu item checks again.
		Gui.run(() -> w.post.setText("v_x ="));
		Gui.menuClick(v, "Options", "Check Proof");
		assertEquals(null, Gui.dialogOrNull());
		assertEquals("int x; v_x = 0", w.getPre());
		// A part that fails to parse gets a mark and a message appended to its own text, while the
		// other parts stay unchanged.
		assertEquals("v_x =\u2718Could not parse. Please refer to the Input Guide.", w.getPost());

		Gui.run(() -> {
			w.program.setText("y = 1");
			w.post.setText("v_x = 1");
		});
		Gui.menuClick(v, "Options", "Check Proof");
		// The text is captured before OK dismisses the dialog. y is reported because the program
		// assigns it while only x is declared.
		String said = Gui.text(Gui.dialog());
		Gui.press("OK");
		assertTrue(said, said.contains("The following have not been declared:"));
		assertTrue(said, said.contains("Program Variable(s): y\n"));
	}

	@Test
	public void startProofLaysOutALogicProofAndAProgramProofWithDeclarations() {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "P(c)", "", "Ex[P(x)]");
		assertEquals(null, Gui.dialogOrNull());
		assertTrue(w.inProof);
		// With an empty program no program line is placed, so the main box holds just the pre
		// line, the blank line and the goal.
		assertEquals("1 P(c) pre\n2  \n3 \u2203x(P(x)) <goal>\n", Gui.show(w));
		assertEquals(3, w.mainProofBox.getProofItems().size());

		ProofWindow p = Gui.proof(v, "int x; v_x = 0", "x = x + 1", "v_x = 1");
		assertEquals(null, Gui.dialogOrNull());
		assertTrue(p.inProof);
		// The declaration is dropped from the shown pre line but kept in the pre text and in the
		// signature's declarations. The program line sits between the blank line and the goal, at
		// index 2.
		assertEquals("1 v_x = 0 pre\n2  \n3 v_x = 1 <goal>\n", Gui.show(p));
		assertTrue(p.mainProofBox.getProofItems().get(2) instanceof ProgramLine);
		assertTrue(Gui.text(p).contains("S1\n<html>x = x + 1</html>\n"));
		assertTrue(p.getSignature().getVarDecs().contains("x"));
		assertEquals("int x; v_x = 0", p.getPre());
	}

	@Test
	public void inputAndSolveProofModesSwitchBackAndForth() {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "int x; v_x = 0", "x = x + 1", "v_x = 1");
		Gui.menuClick(v, "View", "Input Proof Mode");
		assertFalse(w.inProof);
		assertTrue(w.pre.isShowing());
		assertEquals("x = x + 1", w.getProgram());

		AbstractButton solve = Gui.button(w, "Solve Proof Mode");
		Gui.act(() -> solve.doClick());
		assertTrue(w.inProof);
		assertFalse(w.pre.isShowing());
		assertTrue(Gui.text(w).contains("3\nv_x = 1\n<goal>\n"));

		Gui.menuClick(v, "View", "Input Proof Mode");
		assertTrue(w.pre.isShowing());
		Gui.menuClick(v, "View", "Solve Proof Mode");
		assertTrue(w.inProof);
		assertFalse(w.pre.isShowing());
		assertEquals("1 v_x = 0 pre\n2  \n3 v_x = 1 <goal>\n", Gui.show(w));
	}

	@Test
	public void aBoxFoldsAndUnfoldsByItsBorderAndItsOrientationButtonLaysTheChainSideBySide() {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "P ^ Q", "", "P ^ Q");
		Gui.rule(w, "\u2227I");
		Gui.click(w, 3);
		ProofBox left = firstBox(w);
		assertTrue(Gui.text(Gui.box(w, "3 - 4")).contains("P\n<goal>"));

		Gui.clickBox(w, "3 - 4");
		// Clicking the border folds only that box: its panel shows no text, while the next box
		// still shows its goal.
		assertFalse(left.getDisplayItems());
		assertEquals("", Gui.text(Gui.box(w, "3 - 4")));
		assertTrue(Gui.text(Gui.box(w, "5 - 6")).contains("Q\n<goal>"));
		Gui.clickBox(w, "3 - 4");
		assertTrue(left.getDisplayItems());
		assertTrue(Gui.text(Gui.box(w, "3 - 4")).contains("P\n<goal>"));

		Point a = Gui.box(w, "3 - 4").getLocationOnScreen(), b = Gui.box(w, "5 - 6").getLocationOnScreen();
		// The boxes start stacked at the same x with the second lower. Orientation turns the box
		// horizontal and lays them side by side at the same y.
		assertEquals(a.x, b.x);
		assertTrue(b.y > a.y);
		AbstractButton orientation = Gui.button(w, "Orientation");
		Gui.act(() -> orientation.doClick());
		assertFalse(left.isVertical());
		a = Gui.box(w, "3 - 4").getLocationOnScreen();
		b = Gui.box(w, "5 - 6").getLocationOnScreen();
		assertEquals(a.y, b.y);
		assertTrue(b.x > a.x);
	}

	@Test
	public void aLineShowsItsLocalSignatureWithTheSkolemConstantAndTheGlobalOneHasNone() {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "top", "", "Ax[P(x)]");
		Gui.rule(w, "\u2200I");
		Gui.click(w, 3);
		assertEquals("1 \u22a4 pre\n2  \n3 sk1 \u2200Iconst\n4  \n5 P(sk1) <goal>\n6 \u2200x[P(x)] \u2200I(3,5)\n", Gui.show(w));
		AbstractButton show = Gui.button(w, "Show Signature");
		Gui.act(() -> show.doClick());

		Gui.rightClick(Gui.line(w, 5));
		String local = Gui.text(w.sigToolbar);
		assertTrue(local, local.contains("P of arity 1\n"));
		assertTrue(local, local.contains("Skolem Constants:\nsk1\n"));

		Gui.menuClick(v, "View", "Global Signature");
		String global = Gui.text(w.sigToolbar);
		assertTrue(global, global.contains("P of arity 1\n"));
		// The global signature's skolem list is empty, so the next heading follows it directly.
		assertTrue(global, global.contains("Skolem Constants:\nV_ Variables:"));
	}

	@Test
	public void closeWithoutSavingRemovesTheTabAndExitAnsweredNoKeepsEverything() {
		View v = Gui.start();
		ProofWindow w = Gui.input(v, "top", "skip", "top");
		int tabs = v.theTabs.getTabCount();
		Gui.menuClick(v, "File", "Close");
		assertTrue(Gui.text(Gui.dialog()).contains("Do you wish to save your proof?"));
		Gui.press("Don't Save");
		// Don't Save removes only this tab, and the proof window is no longer among the tabs.
		assertEquals(tabs - 1, v.theTabs.getTabCount());
		assertEquals(-1, v.theTabs.indexOfComponent(w));

		Gui.menuClick(v, "File", "New");
		Gui.menuClick(v, "File", "Exit");
		assertTrue(Gui.text(Gui.dialog()).contains("Are you sure you want to exit?"));
		Gui.press("No");
		assertTrue(v.isShowing());
		// New added a tab back, so the count returns to its first value, and No leaves the window
		// showing.
		assertEquals(tabs, v.theTabs.getTabCount());
	}

	@Test
	public void programTestHarnessPrintsTheProgramOnTheFilesFirstLine() throws Exception {
		String program = "x = x + 1; while x < 5 do {x = x + 1}";
		File file = File.createTempFile("program", ".txt");
		file.deleteOnExit();
		// The file holds the program on its first line and skip on a second. The output must end
		// with the display of the first line alone.
		Files.write(file.toPath(), (program + "\nskip\n").getBytes("UTF-8"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			TestHarness.main(new String[] { file.getPath() });
		} finally {
			System.setOut(old);
		}
		String printed = out.toString("UTF-8");
		String shown = new ProgramParseController(program).parseCode().display();
		assertTrue(printed, printed.endsWith("\n" + shown + System.lineSeparator()));
		// display writes < as &lt, so the printed output is compared with the parser's own display
		// rather than the raw program.
		assertTrue(shown, shown.contains("while x &lt 5"));
	}

	/** Issue 20: names holding the letters int, such as point and joint, declare nothing more. */
	@Test
	public void namesHoldingIntDeclareOnlyThemselvesAndStartAProof() {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "int point; int joint; v_point = v_joint", "point = joint", "v_point = v_joint");
		assertEquals("1 v_point = v_joint pre\n2\nS1 point = joint\n3 v_point = v_joint <goal>\n", Gui.showAll(w));
		assertEquals("[point, joint]", w.getSignature().getVarDecs().toString());
	}

	/** Issue 20: a line above a program line that no rule has used is out of scope below it. */
	@Test
	public void aLineAcrossAnUnusedProgramLineInABoxIsOutOfScope() {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "p", "skip; skip", "p");
		Gui.click(Gui.programLine(w, 1));
		Gui.rule(w, "semi");
		// The layout after semi is kept so the proof can be compared after the refused step and
		// shown to be unchanged.
		String before = Gui.showAll(w);
		Gui.click(w, 6);
		Gui.rule(w, "\u221a");
		Gui.click(w, 1);
		assertTrue(Gui.text(Gui.dialog()).contains("not in scope"));
		Gui.press("OK");
		assertEquals(before, Gui.showAll(w));
	}

	/** Issue 20: a proof that cannot be written says so, and Close keeps it open. */
	@Test
	public void saveThatCannotWriteTheFileSaysSo() throws Exception {
		View v = Gui.start();
		ProofWindow w = Gui.proof(v, "p", "skip", "p");
		// A plain temporary file, used below as if it were a folder, so the chosen path inside it
		// cannot be written.
		File notAFolder = File.createTempFile("raptor", "");
		notAFolder.deleteOnExit();
		Gui.menuClick(v, "File", "Close");
		Gui.press("Save");
		Gui.choose(View.rapFileChooser, new File(notAFolder, "proof.rap"));
		assertTrue(Gui.text(Gui.dialog()).contains("The proof could not be saved"));
		Gui.press("OK");
		// The proof that was not saved stays open.
		assertEquals(w, v.theTabs.getSelectedComponent());
	}
}
