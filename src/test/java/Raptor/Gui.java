package Raptor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Test helper: drives the program's own windows as a user would, from the test thread. Actions run
 * on the Swing thread; each waits until the action is done or a modal dialog asks something.
 */
public class Gui {
	/**
	 * Counts actions queued by act that have not finished yet. settle waits for it to reach zero.
	 */
	static final AtomicInteger pending = new AtomicInteger();
	/**
	 * Holds an exception thrown on the Swing thread until settle rethrows it on the test thread. A
	 * later failure overwrites an earlier one.
	 */
	static final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();

	/** Closes every window a test left open and drops its errors. */
	public static void closeAll() {
		run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		// Cleared so an error left by one test does not fail the next.
		failure.set(null);
	}

	/** Starts the program as Raptor_2 does and returns its main window. */
	public static View start() {
		AtomicReference<View> v = new AtomicReference<View>();
		// Built on the Swing thread; the AtomicReference carries the view back to the test thread.
		run(() -> v.set(new ParseInputController().getView()));
		return v.get();
	}

	public static void run(Runnable r) {
		try {
			// Blocks until r has run. This must not be called from the Swing thread itself.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs r on the Swing thread and waits until it ends or a dialog shows. */
	public static void act(Runnable r) {
		pending.incrementAndGet();
		// invokeLater rather than invokeAndWait, because an action that opens a modal dialog does
		// not return until the dialog is answered. Waiting on it would hang the test.
		SwingUtilities.invokeLater(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failure.set(t);
			} finally {
				pending.decrementAndGet();
			}
		});
		settle();
	}

	static void settle() {
		// Twenty seconds before the test gives up.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// An empty task flushes the events queued before it, so the dialog check sees their
			// result.
			run(() -> {});
			if (dialogOrNull() != null)
				return;
			if (pending.get() == 0) {
				// Two more flushes let tasks that the finished action queued itself run before the
				// outcome is judged.
				run(() -> {});
				run(() -> {});
				if (failure.get() != null)
					throw new RuntimeException(failure.getAndSet(null));
				return;
			}
			sleep(20);
		}
		throw new AssertionError("the program neither finished nor asked anything");
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** The showing dialog, or null. */
	public static JDialog dialogOrNull() {
		JDialog found = null;
		// With several dialogs showing, the last in getWindows order is returned.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				found = (JDialog) w;
		return found;
	}

	public static JDialog dialog() {
		JDialog d = dialogOrNull();
		if (d == null)
			throw new AssertionError("no dialog is showing");
		return d;
	}

	/** All the text a component shows. */
	public static String text(Component c) {
		StringBuilder sb = new StringBuilder();
		if (c instanceof JOptionPane)
			sb.append(((JOptionPane) c).getMessage()).append('\n');
		if (c instanceof JLabel)
			sb.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append('\n');
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				sb.append(text(child));
		return sb.toString();
	}

	/**
	 * Answers the showing dialog: types input into its text field (or picks it from its list) when
	 * input is not null, then presses the button labelled button.
	 */
	public static void answer(String input, String button) {
		JDialog d = dialog();
		if (input != null) {
			run(() -> {
				List<Component> fields = all(d, JTextComponent.class);
				// An editable text field takes the input. Otherwise the first combo box gets it,
				// and a dialog with neither fails here with an index error.
				if (!fields.isEmpty() && ((JTextComponent) fields.get(0)).isEditable())
					((JTextComponent) fields.get(0)).setText(input);
				else {
					// Items are compared by their string form. If none matches, the selection is
					// left as it was.
					JComboBox box = (JComboBox) all(d, JComboBox.class).get(0);
					for (int i = 0; i < box.getItemCount(); i++)
						if (String.valueOf(box.getItemAt(i)).equals(input))
							box.setSelectedIndex(i);
				}
			});
		}
		AbstractButton b = button(d, button);
		// Clicked later, for the same reason as in act: the click may open another modal dialog.
		SwingUtilities.invokeLater(() -> b.doClick());
		// Waits up to five seconds for the dialog to close, then for the action behind it.
		long end = System.currentTimeMillis() + 5000;
		while (d.isShowing() && System.currentTimeMillis() < end)
			sleep(20);
		settle();
	}

	public static void press(String button) {
		answer(null, button);
	}

	static List<Component> all(Component c, Class<?> type) {
		List<Component> found = new LinkedList<Component>();
		if (type.isInstance(c))
			found.add(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found.addAll(all(child, type));
		return found;
	}

	/** The button whose label or tooltip is text, or whose label starts with text. */
	public static AbstractButton button(Container c, String text) {
		for (Component b : all(c, AbstractButton.class)) {
			AbstractButton ab = (AbstractButton) b;
			// Exact matches are tried first, so "Left" is not taken by a longer label that merely
			// starts with it.
			if (text.equals(ab.getText()) || text.equals(ab.getToolTipText()))
				return ab;
		}
		for (Component b : all(c, AbstractButton.class)) {
			AbstractButton ab = (AbstractButton) b;
			// HTML tags are stripped first, so "<html><b>Save</b> As</html>" matches "Save".
			if (ab.getText() != null && ab.getText().replaceAll("<[^>]*>", "").startsWith(text))
				return ab;
		}
		throw new AssertionError("no button " + text);
	}

	public static JMenuBar menuBar(View v) {
		return (JMenuBar) all(v, JMenuBar.class).get(0);
	}

	public static JMenuItem menu(View v, String top, String... path) {
		for (int i = 0; i < menuBar(v).getMenuCount(); i++) {
			JMenu m = menuBar(v).getMenu(i);
			if (m.getText().equals(top)) {
				JMenuItem item = m;
				// Every step but the last must be a submenu, or the cast fails.
				for (String p : path)
					item = find((JMenu) item, p);
				return item;
			}
		}
		throw new AssertionError("no menu " + top);
	}

	static JMenuItem find(JMenu m, String text) {
		for (int i = 0; i < m.getItemCount(); i++)
			if (m.getItem(i) != null && text.equals(m.getItem(i).getText()))
				return m.getItem(i);
		throw new AssertionError("no menu item " + text);
	}

	public static void menuClick(View v, String top, String... path) {
		JMenuItem item = menu(v, top, path);
		act(() -> item.doClick());
	}

	public static ProofWindow current(View v) {
		return (ProofWindow) v.theTabs.getSelectedComponent();
	}

	/** File > New, types the three parts and presses Start Proof. */
	public static ProofWindow proof(View v, String pre, String prog, String post) {
		ProofWindow w = input(v, pre, prog, post);
		act(() -> button(w, "Start Proof").doClick());
		return w;
	}

	/** File > New and types the three parts. */
	public static ProofWindow input(View v, String pre, String prog, String post) {
		menuClick(v, "File", "New");
		ProofWindow w = current(v);
		run(() -> {
			w.pre.setText(pre);
			w.program.setText(prog);
			w.post.setText(post);
		});
		return w;
	}

	/** Presses a button of the proof window, such as a rule. */
	public static void rule(ProofWindow w, String name) {
		AbstractButton b = button(w, name);
		act(() -> b.doClick());
	}

	/** The proof lines in order, boxes included. */
	public static List<ProofLine> lines(ProofWindow w) {
		List<ProofLine> out = new LinkedList<ProofLine>();
		for (ProofItem i : items(w))
			if (i instanceof ProofLine)
				out.add((ProofLine) i);
		return out;
	}

	/** The line with that number. */
	public static ProofLine line(ProofWindow w, int n) {
		for (ProofLine l : lines(w))
			if (l.getLineNum() == n && (l.getFormula() != null || !l.getJustification().symbol.equals("")))
				return l;
		for (ProofLine l : lines(w))
			if (l.getLineNum() == n)
				return l;
		throw new AssertionError("no line " + n + " in\n" + show(w));
	}

	/** A left click on the line. */
	public static void click(ProofLine l) {
		// Calls the listener directly with a single BUTTON1 click at 0,0, so no real mouse or
		// visible window is needed.
		act(() -> l.mouseClicked(new MouseEvent(new JButton(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}

	public static void click(ProofWindow w, int n) {
		click(line(w, n));
	}

	/** A right click on the line. */
	public static void rightClick(ProofLine l) {
		act(() -> l.mouseClicked(new MouseEvent(new JButton(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON3)));
	}

	/** The shown panel of the proof box whose border is titled title, such as "2 - 4". */
	public static JPanel box(ProofWindow w, String title) {
		for (Component c : all(w, JPanel.class)) {
			Object b = ((JPanel) c).getBorder();
			if (b instanceof CompoundBorder)
				b = ((CompoundBorder) b).getOutsideBorder();
			if (b instanceof TitledBorder && title.equals(((TitledBorder) b).getTitle()))
				return (JPanel) c;
		}
		throw new AssertionError("no box " + title + " in\n" + show(w));
	}

	/** A left click on the border of the proof box titled title. */
	public static void clickBox(ProofWindow w, String title) {
		JPanel b = box(w, title);
		// Dispatched to the panel itself, so only listeners on the box receive it.
		act(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}

	/** The proof as text, a line each: number, formula and justification. */
	public static String show(ProofWindow w) {
		StringBuilder sb = new StringBuilder();
		for (ProofLine l : lines(w))
			sb.append(l.getLineNum()).append(' ')
				.append(l.getFormula() == null ? "" : l.getFormula().display()).append(' ')
				.append(l.getJustification() == null ? "" : l.getJustification().display()).append('\n');
		return sb.toString();
	}

	/** Every proof and program line in display order, chained boxes included. */
	public static List<ProofItem> items(ProofWindow w) {
		List<ProofItem> out = new LinkedList<ProofItem>();
		// Read on the Swing thread so the items are not changing while they are walked.
		run(() -> collectAll(w.mainProofBox, out));
		return out;
	}

	static void collectAll(ProofBox box, List<ProofItem> out) {
		for (ProofItem i : box.getProofItems())
			if (i instanceof ProofBox)
				for (ProofBox b = (ProofBox) i; b != null; b = b.getNextBox())
					collectAll(b, out);
			else
				out.add(i);
	}

	/** The program line labelled S n. */
	public static ProgramLine programLine(ProofWindow w, int n) {
		for (ProofItem i : items(w))
			if (i instanceof ProgramLine && ((ProgramLine) i).getProgLineNum() == n)
				return (ProgramLine) i;
		throw new AssertionError("no program line S" + n + " in\n" + showAll(w));
	}

	/** A left click on a program line. */
	public static void click(ProgramLine l) {
		act(() -> l.mouseClicked(new MouseEvent(new JButton(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Like show, with the program lines as plain text ("S1 while x < 5 do { x = x + 1 }"); each
	 * line trimmed.
	 */
	public static String showAll(ProofWindow w) {
		StringBuilder sb = new StringBuilder();
		for (ProofItem i : items(w)) {
			String s;
			if (i instanceof ProgramLine)
				s = "S" + ((ProgramLine) i).getProgLineNum() + " "
					+ ((ProgramLine) i).getStatements().display().replaceAll("\\s*<br>\\s*", " ").replace("&lt", "<");
			else {
				ProofLine l = (ProofLine) i;
				s = l.getLineNum() + " " + (l.getFormula() == null ? "" : l.getFormula().display()) + " "
					+ (l.getJustification() == null ? "" : l.getJustification().display());
			}
			sb.append(s.trim()).append('\n');
		}
		return sb.toString();
	}

	/** Picks f in the showing file chooser c and approves it, as typing its name and pressing Save or Open. */
	public static void choose(JFileChooser c, File f) {
		JDialog d = dialog();
		run(() -> c.setSelectedFile(f));
		// Approved later because saving or opening may itself show a modal dialog.
		SwingUtilities.invokeLater(() -> c.approveSelection());
		long end = System.currentTimeMillis() + 5000;
		while (d.isShowing() && System.currentTimeMillis() < end)
			sleep(20);
		settle();
	}
}
