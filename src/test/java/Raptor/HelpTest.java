/*
 * Checks the help windows by driving them through Gui: a Help menu page in its own frame, the
 * Manual's tree and its two kinds of search, and the help a rule dialog offers. One main window is
 * started for the whole class and shared by every test, so each test closes the help windows or
 * dialogs it opens. Page text is polled because an editor pane may still be loading when it is
 * first read.
 */
package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Raptor.Help.Help;

import java.awt.Window;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpTest {
	static View v;

	@BeforeClass
	public static void start() {
		v = Gui.start();
	}

	/**
	 * Returns the first showing window of that type. When a title is given, the window is cast to
	 * JFrame to compare titles, so titled lookups are for frames.
	 */
	static <T extends Window> T window(Class<T> type, String title) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((JFrame) w).getTitle())))
				return type.cast(w);
		throw new AssertionError("no window " + title);
	}

	/** Whether the frame's page shows text, once it has loaded. */
	static boolean shows(JFrame f, String text) {
		return shows((JEditorPane) Gui.all(f, JEditorPane.class).get(0), text);
	}

	/**
	 * Reads the document on the Swing thread up to 100 times, 50 ms apart, so it waits about five
	 * seconds before returning false. The one-slot array carries the text out of the lambda, which
	 * can only capture effectively final locals.
	 */
	static boolean shows(JEditorPane pane, String text) {
		String[] page = new String[1];
		for (int i = 0; i < 100; i++) {
			Gui.run(() -> {
				try {
					page[0] = pane.getDocument().getText(0, pane.getDocument().getLength());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			if (page[0].contains(text))
				return true;
			Gui.sleep(50);
		}
		return false;
	}

	/**
	 * Copies the model as it stands, in display order, so the assertions see a snapshot.
	 */
	static List<Object> results(JList list) {
		List<Object> out = new LinkedList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			out.add(list.getModel().getElementAt(i));
		return out;
	}

	@Test
	public void helpMenuPageShowsItsText() {
		Gui.menuClick(v, "Help", "Unknowns");
		JFrame f = window(JFrame.class, "Unknowns");
		assertTrue(shows(f, "Instantiate"));
		Gui.run(() -> f.dispose());
	}

	@Test
	public void manualTreeShowsTopicAndSearchesFindPages() {
		Gui.menuClick(v, "Help", "Manual");
		Help h = window(Help.class, null);
		JList[] lists = Gui.all(h, JList.class).toArray(new JList[0]);
		JEditorPane content = (JEditorPane) Gui.all(h, JEditorPane.class).get(0);
		javax.swing.JTree tree = (javax.swing.JTree) Gui.all(h, javax.swing.JTree.class).get(0);
		// The manual opens on its home page; that page is loaded before another is picked.
		assertTrue(shows(h, "Pick a topic"));
		Gui.run(() -> tree.setSelectionPath(path(tree, "While")));
		assertTrue(shows(h, "loop invariant"));

		javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) Gui.all(h, javax.swing.JTabbedPane.class).get(0);
		Gui.run(() -> tabs.setSelectedIndex(2));
		javax.swing.JTextField tf = (javax.swing.JTextField) Gui.all(h, javax.swing.JTextField.class).get(0);
		// The results list is taken to be the last JList in the window's component order.
		JList res = lists[lists.length - 1];
		Gui.run(() -> tf.setText("skolem"));
		Gui.act(() -> Gui.button(h, "SEARCH").doClick());
		List<Object> global = results(res);
		assertTrue(global.toString(), global.contains("For All Introduction"));
		assertTrue(global.toString(), global.contains("There Exists Elimination"));
		Gui.run(() -> res.setSelectedIndex(1));
		assertTrue(shows(content, (String) global.get(1)));

		javax.swing.JTree sTree = (javax.swing.JTree) Gui.all(h, javax.swing.JTree.class).get(1);
		Gui.act(() -> Gui.button(h, "Advanced").doClick());
		Gui.run(() -> sTree.setSelectionPath(path(sTree, "Program Rules")));
		Gui.run(() -> tf.setText("invariant"));
		// postActionEvent fires the field's action listeners as pressing Enter would, so this
		// search runs without the SEARCH button.
		Gui.act(() -> tf.postActionEvent());
		List<Object> advanced = results(res);
		assertTrue(advanced.toString(), advanced.contains("While"));
		assertFalse(advanced.toString(), advanced.contains("The Logic Syntax"));
		Gui.run(() -> h.dispose());
	}

	static TreePath path(javax.swing.JTree tree, String name) {
		// depthFirstEnumeration visits nodes in postorder, so if a name repeats, the node reached
		// first in that order is chosen.
		java.util.Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (n.toString().equals(name))
				return new TreePath(n.getPath());
		}
		throw new AssertionError("no node " + name);
	}

	@Test
	public void ruleHelpPopUpShowsItsText() {
		ProofWindow w = Gui.proof(v, "P ^ Q", "", "P");
		// The proof lays out as pre, a blank line and the goal, so the line count, 3, is the
		// number of the goal P.
		Gui.click(w, Gui.lines(w).size());
		Gui.rule(w, "\u2227E");
		Gui.press("Help");
		String help = Gui.text(Gui.dialog());
		assertTrue(help, help.contains("elimination"));
		assertTrue(help, help.contains("P"));
		// OK closes the help and returns to the rule's own input dialog, which the test then
		// answers with Left and closes with Cancel.
		Gui.press("OK");
		assertEquals("Input Required", Gui.dialog().getTitle());
		Gui.press("Left");
		Gui.press("Cancel");
	}
}
