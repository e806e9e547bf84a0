/*
 * A Swing panel that runs one proof session in two modes. In input mode it shows a help page and
 * signature panes beside editable precondition, program and postcondition fields. In solve mode it
 * shows a toolbar of rule buttons and the scrollable display of the main ProofBox. Every button
 * reports to actionPerformed, which dispatches on the button's tooltip or text. A rule starts in
 * processRule once both a rule button and a proof line are selected; it snapshots the box first so
 * that commitSaveState can push an undo step. Undo and redo swap mainProofBox with the ends of two
 * lists and redraw it through reloadProofBox. saveProof and openProof serialise the mode flag, the
 * three input strings and, in proof mode, the box and both history lists, in that fixed order.
 */
package Raptor;

import Raptor.Help.HelpFrame;
import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.VVar;
import Raptor.LogicParser.Formula.Var;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.PVar;
import Raptor.xGui.Colour;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * The panel listens to every button it builds, to key events on the program pane, and to focus
 * changes on the text fields of the add-symbol toolbars.
 */
public class ProofWindow extends JPanel implements ActionListener, KeyListener, FocusListener {
	/**
	 * Supplies the fonts through applyFont, the controller that checks and parses the three
	 * inputs, and the parent component for every dialog.
	 */
	public View view;

	//Undo/Redo symbols
	final static String undoSymbol = "\u21b6";
	/**
	 * Both symbols serve only as button text; actionPerformed matches the tooltips "Undo" and
	 * "Redo", because a tooltip takes precedence over text there.
	 */
	final static String redoSymbol = "\u21b7";
	// Copies of the program, precondition and postcondition the proof was started with
	private String Prog;
	private String PreCond;
	private String PostCond;
	// Toggles between InputMode and ProofMode
	public boolean inProof = false;
	/**
	 * Every regenerate call made in this class empties this list first and passes this window
	 * along, so the list is scratch space shared with that call.
	 */
	public List<ProofLine> tempProofLines = Collections.synchronizedList(new LinkedList<ProofLine>());
	
	// Lines used as justification for a TrustMe rule
	public List<ProofLine> TMProofLines = Collections.synchronizedList(new LinkedList<ProofLine>());
	
	/**
	 * Both lists keep their newest entry at the end. undo takes from undoList and pushes onto
	 * redoList, redo does the reverse, and saveProof serialises both.
	 */
	public List<ProofBox> undoList = Collections.synchronizedList(new LinkedList<ProofBox>());
	public List<ProofBox> redoList = Collections.synchronizedList(new LinkedList<ProofBox>());
	/**
	 * The snapshot that saveState takes just before a rule is applied. It becomes an undo step
	 * only when commitSaveState runs; a later saveState overwrites it before then.
	 */
	ProofBox savedBox;
	
	// Sidebar for toolbars and signature, and the area for the proof
	JPanel sidebar;
	/**
	 * The same panel holds the input fields in input mode and the proof scroll pane in solve mode;
	 * each mode switch empties it first.
	 */
	JPanel proofArea = new JPanel();
	// Holds the main proof and ProofBoxes
	JPanel mainBoxDisplayer;
	// toolbars
	JPanel eb;
	/**
	 * eb, func, rb, ie and qie are the button grids built by getProofToolbar, and they are
	 * replaced each time solveProofMode runs. disableButtons and enableButtons walk them by index.
	 */
	JPanel func;
	JPanel rb;
	JPanel ie;
	JPanel qie;
	/**
	 * The rule button clicked last in actionPerformed. selectRule and processRule read its text to
	 * spot the two TrustMe buttons, and Done and Cancel reset it to null.
	 */
	JButton rule;

	// Scroll Pane for the box layout
	JScrollPane boxScroll;

	// used for the parseFeedback
	JButton tempSource;

	// To store the V bar settings so that when reloading the positions
	// on screen can be retained
	int tempV;

	/**
	 * While set, storeVBar ignores new values, so reloads issued before the deferred restore in
	 * reloadProofBox runs keep the position recorded by the first reload; getVBar clears the flag.
	 */
	boolean tempVLock = false;

	/**
	 * The horizontal counterpart of tempV, managed through storeHBar and getHBar.
	 */
	int tempH;

	/**
	 * Plays the same role for tempH that tempVLock plays for tempV.
	 */
	boolean tempHLock = false;

	/**
	 * These three fields live as long as the window and are only re-placed on each switch back to
	 * input mode, so their text survives mode changes. saveProof stores their text as it stands.
	 */
	JTextField pre = new JTextField();
	JTextPane program = new JTextPane();
	JTextField post = new JTextField();

	// Toolbar controls
	boolean sigShow = false;
	// displays the signature, variables in proof items and skolem constants
	JToolBar sigToolbar = null;

	// JTextPanes for signature, variables declared and skolem constants
	// Predicates
	JTextPane pred;
	// Constants
	JTextPane constant;
	// Functions
	JTextPane function;
	// Booleans
	JTextPane bool;
	// BBools
	JTextPane bbools;
	// Bound Variables
	JTextPane variable;
	// Skolem Constants
	JTextPane skolem;
	// V_ Variables
	JTextPane vvar;
	// Programming Variables
	JTextPane pvar;
	// A_ Arrays
	JTextPane aarray;
	// Programming Arrays
	JTextPane parray;
	
	// Add predicate toolbar
	JToolBar addPredTB = null;
	// predicate name TextField in toolbar
	JTextField addPredTBName;
	// predicate arity TextField in toolbar
	JTextField addPredTBArity;
	// Add constant toolbar
	JToolBar addConstTB = null;
	// constant name TextField in toolbar
	JTextField addConstTBName;
	
	// Add function toolbar
	JToolBar addFuncTB = null;
	// function name TextField in toolbar
	JTextField addFuncTBName;
	// function arity TextField in toolbar
	JTextField addFuncTBArity;
	
	//Used to display state of proof
	PanSignature signature = new PanSignature();

	//Used to highlight proofItems when selected.
	ProofItem lastSelectedLine;
	
	/**
	 * The highlighted rule button. processRule starts a rule only when both this and
	 * lastSelectedLine are non-null.
	 */
	JButton lastRuleSelected;
	
	//keeps track of the rule controller object
	RuleController ruleCtrl;
	
	//in a rule is used by rule controller
	boolean inRule = false;
	
	//TrustMe controls
	boolean isTM = false;
	/**
	 * isTM marks the plain TrustMe button and isTMT marks TrustMe-tick; the TrustMe branch of
	 * actionPerformed always sets exactly one of them.
	 */
	boolean isTMT = false;
	/**
	 * False while a TrustMe rule waits for Done or Cancel. processRule does not finish a TrustMe
	 * rule until this is true again.
	 */
	boolean isDone = true;
	/**
	 * The "must select a line" warning appears only while this is false, and that branch then sets
	 * it false. It starts true, and processRule sets it after a failed TrustMe rule, so the next
	 * such click passes silently.
	 */
	boolean hasError = true;
	
	//The highest level box within which all
	//proof items and boxes are held
	public ProofBox mainProofBox = new ProofBox(this);

	/**
	 * The line that was selected when a TrustMe button was clicked. Its justification symbol
	 * decides which help text opens.
	 */
	public ProofItem firstTMLine;
	
	/** Builds the proof window.
	 * 
	 * @param view - View for the proof window
	 */
	public ProofWindow(View view) {
		// view must be stored before inputProofMode runs, because that method calls view.applyFont
		// on every field.
		this.view = view;
		setLayout(new BorderLayout());

		// A leading FlowLayout with no gaps lets the sidebar keep its preferred width inside a
		// pane that scrolls only vertically.
		JPanel errorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));

		// Initialise the sidebar to hold
		// toolbars or signature
		sidebar = new JPanel();
		sidebar.setLayout(new BoxLayout(sidebar, BoxLayout.Y_AXIS));

		errorPanel.add(sidebar);

		JScrollPane errorPanelScroll = new JScrollPane(errorPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// With right-to-left orientation, Swing's scroll pane layout puts the vertical scrollbar
		// on the left edge.
		errorPanelScroll.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		errorPanelScroll.getVerticalScrollBar().setUnitIncrement(10);
		// Builds the proof area and adds it at the centre; the sidebar's scroll pane goes west
		// after that.
		inputProofMode();

		add(errorPanelScroll, BorderLayout.WEST);
	}
	
	/**
	 * Used to set parts of the window using a string
	 * @param view - view of the proof window
	 * @param preA - part of the precondition e.g. "1"
	 * @param preB - part of the precondition e.g. "1 = 1"
	 * @param post - the postcondition
	 * @param postType - the type of the result, "int" or "intarray" declares "res"
	 * @param type - not used
	 */
	public ProofWindow(View view, String preA, String preB, String post, String postType, String type) {

		// Same set-up as the one-argument constructor, followed by seeding the signature and the
		// input fields.
		this.view = view;
		setLayout(new BorderLayout());

		JPanel errorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));

		// Initialise the sidebar to hold
		// toolbars or signature
		sidebar = new JPanel();
		sidebar.setLayout(new BoxLayout(sidebar, BoxLayout.Y_AXIS));

		errorPanel.add(sidebar);

		JScrollPane errorPanelScroll = new JScrollPane(errorPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		errorPanelScroll.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		errorPanelScroll.getVerticalScrollBar().setUnitIncrement(10);
		inputProofMode();
		
		// Any postType other than "int" or "intarray" declares nothing.
		if(postType.equals("int")) {
			getSignature().getVarDecs().add("res");
		} else if (postType.equals("intarray")) {
			getSignature().getArrayDecs().add("res");
		}

		add(errorPanelScroll, BorderLayout.WEST);
		// addToPre appends at the end of the field, so preA is followed directly by preB with
		// nothing in between.
		addToPre(preA);
		addToPre(preB);
		addToPost(post);
		
	}
	
	/**
	 * Rebuilds both the sidebar and the proof area from scratch, so it can be called again from
	 * Undo with an empty history and from a failed Start Proof.
	 */
	public void inputProofMode() {
		sidebar.removeAll();
		// Sets up the Help Tool Bar
		JToolBar helpToolbar = new JToolBar("Raptor Help Box");

		// The single-cell GridLayout makes the editor pane fill the help box.
		JPanel helpBox = new JPanel(new GridLayout());
		JEditorPane editorPane = new JEditorPane();
		editorPane.setEditable(false);
		editorPane.setContentType("text/html");

		// A fixed HTML page that the non-editable pane renders because its content type is
		// text/html.
		String input = "<html>" + "<head><title>Input Guide</title></head>" + "<body>" + "<h2>Logic Guide</h2>" + "<table><tr><td>And</td><td>^</td></tr><tr><td>Or</td><td>|</td></tr><tr><td>Not</td><td>~</td></tr><tr><td>Imply</td><td>-&gt;</td></tr><tr><td>Iff</td><td>#</td></tr><tr><td>Top</td><td>top</td></tr><tr><td>Bottom</td><td>bottom</td></tr><tr><td>For All</td><td>A</td></tr><tr><td>There Exists</td><td>E</td></tr><tr><td>Equals</td><td>=</td></tr><tr><td>Not Equals</td><td>!=</td></tr><tr><td>V_ Variable</td><td>v_</td></tr><tr><td>B_ Variable</td><td>b_</td></tr><tr><td>A_ Array</td><td>a_</td></tr><tr>brackets ( )</tr> " + "<tr>except A/E [..]</tr></table>" +

		"<h2>Decl Guide</h2>" + "<table><tr><td>Integer</td><td></tr><td></tr><td></tr><td></tr><td></tr><td></tr><td>int</td></tr><tr><td>Boolean</td><td></tr><td></tr><td></tr><td></tr><td></tr><td></tr><td>bool</td></tr><tr><td>Array</td><td></tr><td></tr><td></tr><td></tr><td></tr><td></tr><td>intarray</td></tr><tr>initialise array </tr><tr>in pre<array> int {...}</tr></table>" +

		"<h2>Program Guide</h2>" + "<table><tr><td>Method</td><td></tr><td></tr><td></tr><td></tr><td>m_</tr></tr></table>" +

		"<table><tr><td>if ... then {} else {}</td></tr><tr><td>while ... do {}</td></tr><tr><td>skip</td></tr><tr>RelOps :</tr>==,&lt=,&gt=,&lt,&gt</table>" +

		"</body></html>";

		editorPane.setText(input);

		helpBox.add(editorPane);

		helpToolbar.add(helpBox);

		sidebar.add(helpToolbar);

		// showSignature creates new text panes and stores them in the pane fields, so later
		// displayAllSignature calls write into these panes.
		showSignature();

		// The pre, program and post fields are reused rather than recreated here, so text that was
		// typed before stays in place.
		proofArea.removeAll();
		proofArea.setLayout(new BoxLayout(proofArea, BoxLayout.Y_AXIS));

		JPanel preConPanel = new JPanel(new BorderLayout());
		proofArea.add(preConPanel);

		JTextField preLabel = new JTextField("Precondition:");
		preLabel.setEditable(false);
		view.applyFont(preLabel, "large");
		preConPanel.add(preLabel);

		// The button has no tooltip, so actionPerformed matches its text "Check Proof".
		JButton checkButton = new JButton("Check Proof");
		checkButton.addActionListener(this);
		view.applyFont(checkButton, "large");
		preConPanel.add(checkButton, BorderLayout.EAST);

		view.applyFont(pre, "large");
		proofArea.add(pre);

		JTextField progLabel = new JTextField("Program:");
		progLabel.setEditable(false);
		view.applyFont(progLabel, "large");
		proofArea.add(progLabel);
		program.addKeyListener(this);
		view.applyFont(program, "large");

		JScrollPane programScroll = new JScrollPane(program);
		// Only the height of this preferred size matters to the vertical BoxLayout; it gives the
		// program pane far more room than the one-line fields.
		programScroll.setPreferredSize(new Dimension(0, 1280));
		programScroll.getVerticalScrollBar().setUnitIncrement(10);

		proofArea.add(programScroll);

		JTextField postLabel = new JTextField("Postcondition:");
		postLabel.setEditable(false);
		view.applyFont(postLabel, "large");
		proofArea.add(postLabel);

		JPanel postPanel = new JPanel(new BorderLayout());
		proofArea.add(postPanel);

		view.applyFont(post, "large");
		postPanel.add(post);

		JPanel postButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		postPanel.add(postButtons, BorderLayout.EAST);

		JButton postSolve = new JButton("Start Proof");
		postSolve.addActionListener(this);
		view.applyFont(postSolve, "large");
		postButtons.add(postSolve);

		// Button to switch to Solve Proof Mode from Input Mode
		JButton postButton = new JButton("\u21b7");
		// actionPerformed matches this tooltip, not the arrow shown on the button.
		postButton.setToolTipText("Solve Proof Mode");
		postButton.addActionListener(this);
		view.applyFont(postButton, "large");
		postButtons.add(postButton);

		// BorderLayout puts the panel at the centre. If the panel is already a child,
		// Container.add removes it first, so repeated calls just place it again.
		add(proofArea);

		// repaint the program
		validate();
		repaint();

		// Set new proof mode status
		inProof = false;

	}

	/**
	 * Builds a fresh proof toolbar and signature toolbar on each call, which replaces the eb,
	 * func, rb, ie and qie panels.
	 */
	public void solveProofMode() {
		sidebar.removeAll();

		// The rule buttons are created before the signature toolbar so they sit above it in the
		// sidebar.
		sidebar.add(getProofToolbar());
		sidebar.add(signatureToolbar());

		// Leaves the proof area empty; setupMainProofBox later puts the proof scroll pane into it.
		proofArea.removeAll();
		// Add-symbol toolbars that are still open are put back at index 0. Each insertion lands
		// above the one before, so the order from the top is function, constant, predicate.
		if (addPredTB != null)
			sidebar.add(addPredTB, 0);
		if (addConstTB != null)
			sidebar.add(addConstTB, 0);
		
		if (addFuncTB != null)
			sidebar.add(addFuncTB, 0);

		validate();
		repaint();

		// Set new proof mode status
		inProof = true;

	}
	
	public PanSignature getSignature() {
		return signature;
	}

	/**
	 * Reduces the event to one command string and runs the matching branch. Buttons of other types
	 * leave both text and tooltip null.
	 */
	public void actionPerformed(ActionEvent event) {
		// Used to store the text in the button
		// and its tooltip
		String text = null;
		String toolTipText = null;

		// Checks if the action came from a button
		// and has the respective text and tooltip
		if (event.getSource() instanceof JButton) {
			JButton button = (JButton) event.getSource();
			text = button.getText();
			toolTipText = button.getToolTipText();
		}

		else if (event.getSource() instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) event.getSource();
			text = menuItem.getText();
			toolTipText = menuItem.getToolTipText();
		}

		// The action string to be tested
		String s;

		// If the tooltip is not null then the
		// use the tooltip, because this is used
		// for the window mode change buttons
		if (toolTipText == null) {
			// Buttons whose text is a symbol carry their command in the tooltip. The add-toolbars'
			// "Add" and "Cancel" buttons also differ only by tooltip, such as "Add Predicate"
			// against "Add Constant". The rule-row "Cancel" has no tooltip, so only that button
			// reaches the "Cancel" branch.
			s = text;
		}

		else {
			s = toolTipText;
		}

		if (s.equals("Start Proof")) {
			try {
				// && evaluates left to right and stops at the first check that fails, so nothing
				// is created and the mode stays the same unless all three inputs pass.
				if (view.controller.checkPre(getPre(), this) && view.controller.checkProg(getProgram(), this) && view.controller.checkPost(getPost(), this)) {

					// Create the mainProofBox
					mainProofBox = new ProofBox(this);

					// Change proofWindow to display for
					// solveProofMode
					solveProofMode();

					// The parsing runs after solveProofMode, so the solve-mode toolbars already
					// exist when it starts.
					view.controller.parsePre(getPre(), this);
					view.controller.parseProg(getProgram(), this);
					view.controller.parsePost(getPost(), this);
					view.controller.var_check(signature);
					// Only the redo history is emptied here; undo entries are kept as they were.
					redoList.clear();
					//copy store for saving proofs
					Prog = getProgram();
					PreCond = getPre();
					PostCond = getPost();

				}

				else if (event.getSource() instanceof JButton) {
					// A check that returned false without throwing still gets the failure flash on
					// the clicked button.
					parseFeedback((JButton) event.getSource(), false);
				}

			} catch (Exception e) {
				// An exception after solveProofMode has run switches back to input mode, and the
				// typed text is still there because the fields are reused.
				inputProofMode();
				
				if (event.getSource() instanceof JButton) {
					parseFeedback((JButton) event.getSource(), false);
				}
				// The dialog shows the exception's text without its first 21 characters.
				JOptionPane.showMessageDialog(view, e.toString().substring(21, e.toString().length()), "Parse Error", JOptionPane.WARNING_MESSAGE);
			}
		}

		else if (s.equals("Check Proof")) {
			try {
				// Starting at true makes the precondition check always run; each later check runs
				// only while every earlier one passed.
				boolean isValid = true;

				if (isValid) {
					isValid = view.controller.checkPre(getPre(), this) && isValid;
				}

				if (isValid) {
					isValid = view.controller.checkProg(getProgram(), this) && isValid;
				}

				if (isValid) {
					isValid = view.controller.checkPost(getPost(), this) && isValid;
				}

				// var_check and the signature redraw run whether or not the checks passed, so the
				// panes show what parsing found.
				view.controller.var_check(signature);

				if (event.getSource() instanceof JButton) {
					parseFeedback((JButton) event.getSource(), isValid);
				}
				displayAllSignature();
			} catch (Exception e) {
				if (event.getSource() instanceof JButton) {
					parseFeedback((JButton) event.getSource(), false);
				}
				displayAllSignature();
				JOptionPane.showMessageDialog(view, e.toString().substring(21, e.toString().length()), "Parse Error", JOptionPane.WARNING_MESSAGE);
			}

		}

		else if (s.equals("Solve Proof Mode")) {
			// A box with items exists only after a proof was started or opened, so before that
			// this button does nothing.
			if (mainProofBox.getProofItems().size() > 0) {
				solveProofMode();
				setupMainProofBox();

			}
		}

		else if (s.equals("Undo")) {
			// With an empty undo history this returns to input mode instead.
			undo();
		}
		else if (s.equals("Redo")) {
			redo();
		}
		else if (s.equals("Reset")) {
			// Abandon the rule in progress, or clear any selection

			if (ruleCtrl != null) {
				// While a rule is in progress it is exited through finishedRule. Otherwise the
				// same clean-up runs without exitRule, which needs a controller.
				finishedRule();				
			}
			else {
				clearLastRuleSelected();
				clearLastSelectedLine();
				mainProofBox.deselectAll();
				mainProofBox.cleanup();
				reloadProofBox();
			}
		}
		else if (s.equals("\u2192E") || s.equals("\u2192I") || s.equals("\u2227I") || s.equals("\u221a") || s.equals("\u2227E") || s.equals("Lemma")
				|| s.equals("\u2228E") || s.equals("\u2228I") || s.equals("\u2194E") || s.equals("\u2194I") || s.equals("\u00acE")
				|| s.equals("\u00acI") || s.equals("\u22a5E") || s.equals("\u22a5I") || s.equals("PC") || s.equals("EM") 
				|| s.equals("\u00ac\u00ac") || s.equals("\u22a5E") || s.equals("\u2194I2") || s.equals("\u2194E2") 
				|| s.equals("Reflexivity") || s.equals("=Sub") || s.equals("\u2203E") || s.equals("\u2203I") || s.equals("\u2200E") || s.equals("\u2200I")
				|| s.equals("semi") || s.equals("assg") || s.equals("if") || s.equals("while") || s.equals("skip") || s.equals("method")
				|| s.equals("Instantiate") || s.equals("\u2200E\u221a") || s.equals("\u2200\u2192E") || s.equals("\u22a4I")) {

			// Get the rule that was picked and
			// add to the rule controller
			rule = (JButton) event.getSource();

			// Clicking the highlighted rule again turns it off. Otherwise selectRule highlights it
			// and, through setLastRuleSelected, starts the rule at once if a line is already
			// selected.
			if (getLastRuleSelected() == rule) {
				deselectRule(rule);
			} else {
				selectRule(rule);
			}

		}
		else if (s.equals("TM\u221a") || s.equals("TM")) {
			// Get the rule that was picked and
			// add to the rule controller
			
			if (s.equals("TM")){
				// The two flags record which TrustMe variant is pending; the Help branch reads
				// isTM to pick its text.
				isTM = true;
				isTMT = false;
			}
			else { 
				isTM = false;
				isTMT = true;
			}

			rule = (JButton) event.getSource();
			// Clearing isDone keeps processRule from finishing the TrustMe rule when apply returns
			// false, so the rule stays open until Done or Cancel.
			isDone = false;

			if (getLastRuleSelected() == rule) {
				deselectRule(rule);
			} else {
				selectRule(rule);
			}

			// TrustMe needs a line selected before the button; that line becomes the first entry
			// of the justification list.
			if (lastSelectedLine != null) {
				
				firstTMLine = lastSelectedLine;
				TMProofLines.add((ProofLine) lastSelectedLine);

				if (firstTMLine instanceof ProofLine) {
					// An empty justification symbol marks forward use, so the line just added is
					// taken out of the justification list again.
					if(((ProofLine)firstTMLine).getJustification().symbol.equals("")) {
						TMProofLines.remove((ProofLine) lastSelectedLine);
						HelpFrame.launch("TrustMe rule:\n\nYou are using this rule forwards:\n1. You may now select the lines that you have used for\nthe justification of inserting a new formula\n2. Type the formula you would like to add to the proof");					
					} 
					// A "<goal>" line marks backward use, and the help text follows whichever
					// variant flag is set.
					if(((ProofLine)firstTMLine).getJustification().symbol.equals("<goal>") && isTM) {
						HelpFrame.launch("TrustMe rule:\n\nYou are using this rule backwards:\n1. You may now select the lines that you have used for\nthe justification of inserting a new goal\n2. Type the formula you would like to add to the proof\nas the new goal, the formula will then appear along with\nthe line numbers which were used as justification.\n\nFor other uses click the help button");
					} else if (((ProofLine)firstTMLine).getJustification().symbol.equals("<goal>") && isTMT) {
						HelpFrame.launch("TrustMe-Tick rule:\n\nYou are using this rule backwards:\n1. You may now select the lines of the proof that you\nhave used to justify or deduce that the goal line selected\nin step 1 follows on from the last proof line above it.\n2. The proof step and it's corresponding sub-proofs are\ncompleted, i.e. the empty line is removed and \"something\"\nwill turn green.");			
					}
				}
				// Locks every rule button so that only Done, Cancel and Help stay usable while
				// justification lines are chosen.
				disableButtons();
			}
			else {
				// Without a selected line the TrustMe attempt is dropped: isDone returns to true
				// and the button is unhighlighted.
				isDone = true;
				if (!hasError)
					JOptionPane.showMessageDialog(view, "Must select a line to apply the rule to first", "Error", JOptionPane.ERROR_MESSAGE);
				hasError = false;
				deselectRule(rule);
			}
		}
		else if (s.equals("View Program")) {
			JOptionPane.showMessageDialog(null, Prog, "Your Program", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (s.equals("Done")) {
			if ((TMProofLines.size() >= 0 && isTM == false) || (TMProofLines.size() >= 0 && isTM == true) ) {
			
				// Setting isDone before selectRule lets processRule run the TrustMe rule and, once
				// apply returns false, finish it. selectRule accepts the already-selected TrustMe
				// button for exactly this case.
				isDone = true;
				selectRule(rule);
				// A fresh list replaces the old one rather than clearing it, so a reference taken
				// earlier still sees the lines it had.
				TMProofLines = Collections.synchronizedList(new LinkedList<ProofLine>());
				enableButtons();
				rule = null;
	
				} else
				JOptionPane.showMessageDialog(view, "Must select at least one line as justification.", "Warning", JOptionPane.WARNING_MESSAGE);
		}
		else if (s.equals("Cancel")) {
			// finishedRule calls exitRule on ruleCtrl, so this branch relies on a rule controller
			// existing from the TrustMe click.
			isDone = true;
			finishedRule();
			enableButtons();
			rule = null;
			TMProofLines = Collections.synchronizedList(new LinkedList<ProofLine>());

		}
		else if (s.equals("Help")) {
			// The help text depends on isTM alone, so TrustMe-tick gets the second text.
			if (isTM)
				HelpFrame.launch("TrustMe rule:\n\nForwards:\n1. Select an empty line and click TM\n2. You may now select the lines that you have used for\nthe justification of inserting a new formula\n3. Type the formula you would like to add to the proof\n\nBackwards:\n1. Select a goal line and click TM\n2. You may now select the lines that you have used for\nthe justification of inserting a new goal\n3. Type the formula you would like to add to the proof\nas the new goal, the formula will then appear along with\nthe line numbers which were used as justification.");				
			else
				HelpFrame.launch("TrustMe-Tick rule:\n\nForwards:\nTM-Tick cannot be applied forwards\n\nBackwards:\n1. Select a goal line and click TM\u221a\n2. You may now select the lines of the proof that you\nhave used to justify or deduce that the goal line selected\nin step 1 follows on from the last proof line above it.\n3. The proof step and it's corresponding sub-proofs are\ncompleted, i.e. the empty line is removed and \"something\"\nwill turn green.");			
		}

		else if (s.equals("Add Predicate")) {
			// The symbol goes into the main box's signature, while the panes redraw whatever
			// signature the signature field points to. A non-integer arity shows a warning and
			// leaves the toolbar open so it can be corrected.
			try {
				// Add the predicate to the signature
				mainProofBox.getMainSignature().addPredicate(addPredTBName.getText(), Integer.parseInt(addPredTBArity.getText()));

				// remove the toolbar
				sidebar.remove(addPredTB);

				// mark the the toolbar has been removed
				addPredTB = null;

				// display the new predicates
				displayAllSignature();

				// The sidebar is laid out again because a toolbar was removed from it.
				sidebar.validate();

			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(view, "Arity must be an integer", "Number Format Error", JOptionPane.WARNING_MESSAGE);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (s.equals("Cancel Add Predicate")) {
			// remove the toolbar
			sidebar.remove(addPredTB);

			// mark the the toolbar has been removed
			addPredTB = null;

			// Cancelling discards the typed name and arity along with the toolbar.
			sidebar.validate();
		}

		else if (s.equals("Add Constant")) {
			// Constants have no arity, so only the name field is read.
			try {
				// Add the constant to the signature
				mainProofBox.getMainSignature().addConstant(addConstTBName.getText());

				// remove the toolbar
				sidebar.remove(addConstTB);

				// mark the the toolbar has been removed
				addConstTB = null;

				// display the new constant
				displayAllSignature();

				// Re-lays out the sidebar after the toolbar is removed.
				sidebar.validate();

			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(view, "Arity must be an integer", "Number Format Error", JOptionPane.WARNING_MESSAGE);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (s.equals("Cancel Add Constant")) {
			// remove the toolbar
			sidebar.remove(addConstTB);

			// mark the the toolbar has been removed
			addConstTB = null;

			sidebar.validate();
		}
		
		else if (s.equals("Add Function")) {
			// Read the same way as a predicate: name, then parseInt on the arity field.
			try {
				// Add the function to the signature
				mainProofBox.getMainSignature().addFunction(addFuncTBName.getText(), Integer.parseInt(addFuncTBArity.getText()));

				// remove the toolbar
				sidebar.remove(addFuncTB);

				// mark the the toolbar has been removed
				addFuncTB = null;

				// display the new functions
				displayAllSignature();

				// Re-lays out the sidebar after the toolbar is removed.
				sidebar.validate();

			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(view, "Arity must be an integer", "Number Format Error", JOptionPane.WARNING_MESSAGE);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (s.equals("Cancel Add Function")) {
			// remove the toolbar
			sidebar.remove(addFuncTB);

			// mark the the toolbar has been removed
			addFuncTB = null;

			// Cancelling discards the typed name and arity along with the toolbar.
			sidebar.validate();
		}
		
		else if (s.equals("Show Signature") || s.equals("Hide Signature")) {

			// The flag flips even before the signature toolbar exists; in that case it only takes
			// effect the next time signatureToolbar builds the toolbar.
			sigShow = !sigShow;

			if (sigToolbar != null)
				signatureToolbarContent();
		}
	}

	public void keyTyped(KeyEvent event) {
	}

	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
	}

	/**
	 * Only the four placeholder strings are cleared on entry, so real input is kept when the field
	 * regains focus. The cast holds because only the add-toolbar text fields register this
	 * listener.
	 */
	public void focusGained(FocusEvent event) {
		JTextField temp = (JTextField) event.getSource();

		if (temp.getText().equals("Pred Name") || temp.getText().equals("Const Name") || temp.getText().equals("Func Name") || temp.getText().equals("Arity")) {
			temp.setText("");
		}
	}

	/**
	 * Puts back the placeholder that matches the emptied field, chosen by identity. The else-if
	 * pairs with the function-name test, so a predicate name field also falls into it but matches
	 * neither arity field.
	 */
	public void focusLost(FocusEvent event) {
		JTextField temp = (JTextField) event.getSource();

		if (temp.getText().equals("")) {
			if (temp == addPredTBName)
				temp.setText("Pred Name");
			if (temp == addConstTBName)
				temp.setText("Const Name");
			if (temp == addFuncTBName)
				temp.setText("Func Name");
			else if (temp == addPredTBArity || temp == addFuncTBArity)
				temp.setText("Arity");
		}
	}

	/**
	 * Shows the outcome on the clicked button for two seconds; buttonText is captured first so the
	 * original label can be put back.
	 */
	private void parseFeedback(JButton tempSource, boolean isSuccess) {

		// store the buttons text
		this.tempSource = tempSource;
		final String buttonText = this.tempSource.getText();

		// declare the timer
		final Timer t = new Timer();

		// Success shows a steady colour and a smiley, with no repeating tasks.
		if (isSuccess) {
			this.tempSource.setBackground(Colour.provedBox);
			this.tempSource.setText("       :-)       ");
		}

		else {
			// Set text for button
			this.tempSource.setText("       :-(       ");

			// flash the background on and off
			t.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// The timer runs on its own thread, so each colour change is passed to the
					// Swing event thread through invokeLater.
					SwingUtilities.invokeLater(() -> tempSource.setBackground(Colour.errorRed));
				}
			}, 0, 800);

			// flash the background off and on
			t.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// Starting 400 ms after the red task with the same 800 ms period gives red at
					// 0, 800 and 1600 ms and default at 400 and 1200 ms, until the 2000 ms task
					// stops them.
					SwingUtilities.invokeLater(() -> tempSource.setBackground(Colour.defaultButtonBackground));
				}
			}, 800 / 2, 800);
		}

		// Schedule timer to stop flashing and
		// return the button to default settings
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				// The final task restores the label and default colour on the event thread.
				SwingUtilities.invokeLater(() -> {
					tempSource.setBackground(Colour.defaultButtonBackground);
					tempSource.setText(buttonText);
				});
				// Cancelling the shared timer also stops both flashing tasks.
				t.cancel();
			}
		}, 2000);
	}
	
	/**
	 * Reads the fields in exactly the order saveProof writes them. In input mode only the three
	 * strings are restored, and the display mode is left unchanged.
	 */
	public void openProof(String fileName) {
		
		//Data from the save file
		ProofBox data;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))) {
			// The flag comes first because it decides whether a box and two history lists follow.
			inProof = in.readBoolean();
			pre.setText(in.readUTF());
			program.setText(in.readUTF());
			post.setText(in.readUTF());
			
			if(inProof) {
				// The toolbars are built before regeneration so that the proof's display can be
				// set up straight after.
				solveProofMode();
				
				data = (ProofBox)in.readObject();
				
				// The saved box is regenerated into a new box owned by this window rather than
				// used directly.
				mainProofBox = new ProofBox(this);
				tempProofLines.removeAll(tempProofLines);
				
				data.regenerate(mainProofBox, this);

				setupMainProofBox();
				// Prog is taken from the restored program text, so View Program works without
				// Start Proof.
				Prog = getProgram();
				
				// The saved states are regenerated into this window, as the proof itself is.
				for (List<ProofBox> list : Arrays.asList(undoList, redoList)) {
					// The undo list is read before the redo list, matching the write order; each
					// saved state is rebuilt against this window.
					for (ProofBox saved : (List<ProofBox>)in.readObject())
						list.add(regenerateHere(saved));
				}
			}

			in.close();
			
		}
		catch(Exception e) {
			System.out.println("read error");
			e.printStackTrace();
			// Any failure (missing file, wrong format, class mismatch) ends in this dialog; fields
			// already read keep their new text.
			JOptionPane.showMessageDialog(view, "The proof could not be opened:\n" + e, "Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}

	/** Writes the proof to the file; false, after saying so, where it could not be written. */
	public boolean saveProof(String fileName) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))) {
			// The write order (flag, precondition, program, postcondition, then box, undo list,
			// redo list) must match the read order in openProof.
			out.writeBoolean(inProof);
			out.writeUTF(pre.getText());
			out.writeUTF(program.getText());
			out.writeUTF(post.getText());

			if (inProof) {
				// The history lists are written only in proof mode, alongside the box they refer
				// to.
				out.writeObject(mainProofBox);
				out.writeObject(undoList);
				out.writeObject(redoList);
			}
			// close the stream
			out.close();
			return true;
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			JOptionPane.showMessageDialog(view, "The proof could not be saved:\n" + e, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	/**
	 * The current box goes onto the redo list and the newest undo entry becomes the current box.
	 * With no undo entries the window returns to input mode, and the box stays available to the
	 * Solve Proof Mode button.
	 */
	public void undo() {
		if (undoList.size() > 0) {
			redoList.add(mainProofBox);
			mainProofBox = undoList.remove(undoList.size()-1);
			reloadProofBox();
		} else {
			inputProofMode();
		}
	}
	/**
	 * The mirror of undo. With an empty redo list it only prints a console message.
	 */
	public void redo() {
		if (redoList.size() > 0) {
			undoList.add(mainProofBox);
			mainProofBox = redoList.remove(redoList.size()-1);
			reloadProofBox();
		} else {
			System.out.println("redo disabled");
		}
	}
	// Saves the previous state for implementation of
	// undo button.
	private void saveState() { 
			// Takes a regenerated copy instead of a reference, so later changes to the live box do
			// not alter the snapshot.
			savedBox = regenerateHere(mainProofBox);
	}

	// A copy of box whose lines belong to this window.
	private ProofBox regenerateHere(ProofBox box) {
			// The new box belongs to this window. Both saveState and openProof use this to rebuild
			// saved boxes.
			ProofBox backup = new ProofBox(this);
			tempProofLines.removeAll(tempProofLines);
			box.regenerate(backup, this);
			return backup;
	}
	
	public void commitSaveState() {
		// Pushes the pending snapshot as one undo step and empties the redo list, since redoing
		// past a new step no longer applies.
		undoList.add(savedBox);
		redoList.clear();
	}
	/**
	 * Redraws the current box; it needs setupMainProofBox to have run, because it uses boxScroll
	 * and mainBoxDisplayer.
	 */
	public void reloadProofBox() {
		// Both scroll positions are recorded before the content is replaced, so they can be put
		// back after the new content is laid out.
		storeVBar(boxScroll.getVerticalScrollBar().getValue());
		storeHBar(boxScroll.getHorizontalScrollBar().getValue());

		// Clear the mainBoxDisplay
		mainBoxDisplayer.removeAll();

		// Calculate the line numbers
		mainProofBox.recalculateLineNum(1, 1);

		// Render and add the main proof
		// to the mainBoxDisplay
		mainBoxDisplayer.add(mainProofBox.display());

		// validate the mainBoxDisplay
		// this needs to be done as size has now increased
		mainBoxDisplayer.validate();

		// Sets the scroll bar to what it was before update
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Deferred with invokeLater so it runs after the layout of the new content;
				// reading through getVBar and getHBar releases both locks.
				boxScroll.getVerticalScrollBar().setValue(getVBar());
				boxScroll.getHorizontalScrollBar().setValue(getHBar());
				mainBoxDisplayer.validate();
				mainBoxDisplayer.repaint();
			}
		});

	}

	/**
	 * Builds the scroll pane around the box display, puts it into the proof area, and then runs
	 * one reload.
	 */
	public void setupMainProofBox() {
		// Turned off before display() so the outermost box is drawn without a border.
		mainProofBox.setDisplayBorder(false);

		// The panel for the main proof to be displayed
		mainBoxDisplayer = mainProofBox.display();

		// Main box scroll
		boxScroll = new JScrollPane(mainBoxDisplayer);

		boxScroll.getVerticalScrollBar().setUnitIncrement(10);
		boxScroll.getHorizontalScrollBar().setUnitIncrement(10);

		proofArea.add(boxScroll);

		// The reload adds a fresh rendering of the box inside the panel just created and brings
		// the scroll positions back.
		reloadProofBox();

		mainBoxDisplayer.repaint();
	}

	/**
	 * Keeps only the first value recorded since the last getVBar.
	 */
	private void storeVBar(int vBarValue) {
		if (!tempVLock) {
			tempV = vBarValue;
			tempVLock = true;
		}
	}

	/**
	 * Returns the stored value and unlocks, so the next reload can record a new position.
	 */
	private int getVBar() {
		tempVLock = false;
		return tempV;
	}

	/**
	 * Keeps only the first value recorded since the last getHBar.
	 */
	private void storeHBar(int hBarValue) {
		if (!tempHLock) {
			tempH = hBarValue;
			tempHLock = true;
		}
	}

	/**
	 * Returns the stored value and unlocks for the next reload.
	 */
	private int getHBar() {
		tempHLock = false;
		return tempH;
	}

	/**
	 * With no rule in progress, a new selection replaces the old one and may start a rule;
	 * selecting the same item again does nothing. During a rule, the line goes to the controller,
	 * which returns whether it still needs more lines.
	 */
	public void setLastSelectedLine(ProofItem lastSelectedLine) {

		if (!inRule) {

			if (this.lastSelectedLine != lastSelectedLine) {
				if (this.lastSelectedLine != null) {
					this.lastSelectedLine.deselectLine();
				}

				this.lastSelectedLine = lastSelectedLine;
				
				processRule();
			}
		} else {
			try {
				// An exception ends the rule; the message drops the same 21 leading characters as
				// the parse errors.
				inRule = ruleCtrl.lineSelected(lastSelectedLine);
			} catch (Exception e) {
				String exceptionString = e.toString();
				JOptionPane.showMessageDialog(view, exceptionString.substring(21, exceptionString.length()), "Error", JOptionPane.WARNING_MESSAGE);
				e.printStackTrace();
				inRule = false;
			}

			// If no longer in the rule then the rule has finished
			if (!inRule) {
				// Runs both when the controller reports completion and after an exception.
				finishedRule();	
			}
		}
	}

	/**
	 * Clears the reference after unhighlighting, with deselectLineNoClear rather than
	 * deselectLine.
	 */
	public void clearLastSelectedLine() {

		if (lastSelectedLine != null) {
			lastSelectedLine.deselectLineNoClear();
		}
		lastSelectedLine = null;
	}

	public JButton getLastRuleSelected() {
		return lastRuleSelected;
	}

	/**
	 * Unhighlighting the previous button through deselectRule also drops any controller and clears
	 * inRule, before processRule may start a new rule.
	 */
	private void setLastRuleSelected(JButton lastRuleSelected) {
		if (this.lastRuleSelected != null) {
			deselectRule(this.lastRuleSelected);
		}

		this.lastRuleSelected = lastRuleSelected;
		
		processRule();
	}

	/**
	 * Restores the default look and redraws the proof panel, so it needs solve mode to be set up.
	 */
	public void clearLastRuleSelected() {
		if (getLastRuleSelected() != null) {
			lastRuleSelected.setUI(Colour.defaultButtonUI);
			lastRuleSelected.setBackground(Colour.defaultButtonBackground);
			lastRuleSelected = null;
			mainBoxDisplayer.validate();
			mainBoxDisplayer.repaint();
		}
	}
	/**
	 * A different button is highlighted and stored. The same button is stored again only when the
	 * current rule is a TrustMe button; this is how Done makes processRule run the pending rule.
	 */
	public void selectRule(JButton ruleSel) {
		if (lastRuleSelected != ruleSel) {
			ruleSel.setBackground(Colour.selectedButton);
			setLastRuleSelected(ruleSel);
		} else if (rule.getText().equals("TM\u221a") || rule.getText().equals("TM")) {
			ruleSel.setBackground(Colour.selectedButton);
			setLastRuleSelected(ruleSel);
		}
	}
	/**
	 * Acts only on the currently selected button, and also abandons any rule controller in
	 * progress.
	 */
	public void deselectRule(JButton ruleSel) {
		if (getLastRuleSelected() == ruleSel) {
			clearLastRuleSelected();
			ruleCtrl = null;
			inRule = false;
		}
	}

	//Removes any selected ProofLines/ButtonRules etc
	public void finishedRule() {
		// Requires ruleCtrl to be non-null, because exitRule is called on it.
		ruleCtrl.exitRule();
		
		// Release the rule control
		ruleCtrl = null;
		
		inRule = false;
		
		clearLastRuleSelected();
		clearLastSelectedLine();
		mainProofBox.deselectAll();
		mainProofBox.cleanup();
		reloadProofBox();
	}
	
	/**
	 * A new controller is made for each attempt, with the selected line added first and then the
	 * rule named by the button text.
	 */
	private void processRule() {
		if (getLastRuleSelected() != null && lastSelectedLine != null) {
			// Set the first line
			ruleCtrl = new RuleController();
			ruleCtrl.addFirstLine(lastSelectedLine);

			try {
				// add the rule
				ruleCtrl.addRule(getLastRuleSelected().getText());

				// The snapshot is taken after the rule is named and before apply changes the box,
				// so commitSaveState can undo exactly this step.
				saveState();
				// test if the rule has set inRule
				inRule = ruleCtrl.apply();
			} catch (Exception e) {
				String errorMessage = e.toString();
				// A rule that throws no message has shown its error itself.
				if (e.getMessage() != null)
					JOptionPane.showMessageDialog(view, errorMessage.substring(21, errorMessage.length()), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				// A failed TrustMe rule sets isDone, which lets the check below finish it right
				// away instead of waiting for Done.
				if ((rule.getText().equals("TM\u221a") || rule.getText().equals("TM")) && !isDone()) {
					hasError = true;
					isDone = true;
				}
				inRule = false;
			}
			// see if the rule has finished and if
			// so release and unhighlight
			if (!inRule && (!(rule.getText().equals("TM\u221a") || rule.getText().equals("TM")) || isDone())) {
				finishedRule();
			}
		}
	}

	// Functions for displaying the signature,
	// variables in proof items and skolem constants
	public void displayAllSignature() {
		// Redraws from whichever signature the signature field holds. The boolean panes are filled
		// only by signatureToolbarContent.
		displayPredicate();
		displayConstant();
		displayFunction();
		displayVariable();
		displaySkolem();
		displayVVar();
		displayPVar();
		displayAArray();
		displayPArray();
	}
	
	// Displays the symbols in the Predicate toolbar
	private void displayPredicate() {
		// Removes the old signature
		clearDisplayPredicate();
		
		// Uses the document's "bold" style for the heading; the other panes add their headings
		// without a style.
		try {
			// bold the title
			pred.getDocument().insertString(0, "Predicates:", pred.getStyledDocument().getStyle("bold"));
		} catch (Exception e) {
		}

		// move through the list of predicates and display to user
		for (ListIterator i = signature.getPredicates().listIterator(0); i.hasNext();) {
			Atom a = (Atom) i.next();

			try {
				pred.getDocument().insertString(pred.getDocument().getLength(), "\n" + a.getName() + " of arity " + a.getArity(), null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplayPredicate() {
		try {
			pred.getDocument().remove(0, pred.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// build and display the add predicate toolbar
	public void addPredicate() {

		// Only one add-predicate toolbar exists at a time; a second call while it is open does
		// nothing. The toolbar goes to the top of the sidebar.
		if (addPredTB == null) {
			addPredTB = new JToolBar("Add Predicate");

			JPanel addPredPanel = new JPanel(new BorderLayout());
			JPanel predInput = new JPanel();
			predInput.setLayout(new BoxLayout(predInput, BoxLayout.X_AXIS));
			predInput.setBackground(Colour.artisticGreen);

			addPredPanel.add(predInput, BorderLayout.NORTH);

			// Placeholder text that focusGained clears and focusLost puts back.
			addPredTBName = new JTextField("Pred Name");
			addPredTBName.setPreferredSize(new Dimension(100, 30));
			addPredTBName.setBackground(Colour.artisticGreen);
			addPredTBName.setToolTipText("Name of new Predicate");
			addPredTBName.addFocusListener(this);
			view.applyFont(addPredTBName, "medium");
			predInput.add(addPredTBName);

			addPredTBArity = new JTextField("Arity");
			addPredTBArity.setPreferredSize(new Dimension(40, 30));
			addPredTBArity.setBackground(Colour.artisticGreen);
			addPredTBArity.setToolTipText("Arity of new Predicate");
			addPredTBArity.addFocusListener(this);
			view.applyFont(addPredTBArity, "medium");
			predInput.add(addPredTBArity);

			JPanel predButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			addPredPanel.add(predButtons, BorderLayout.CENTER);

			JButton addPred = new JButton("Add");
			// The button reads "Add"; this tooltip is what actionPerformed matches.
			addPred.setToolTipText("Add Predicate");
			addPred.addActionListener(this);
			predButtons.add(addPred);

			JButton cancel = new JButton("Cancel");
			// This tooltip keeps the button out of the proof-toolbar "Cancel" branch.
			cancel.setToolTipText("Cancel Add Predicate");
			cancel.addActionListener(this);
			predButtons.add(cancel);

			addPredTB.add(addPredPanel);

			sidebar.add(addPredTB, 0);
		}
	}

	/**
	 * Lists each constant by name only.
	 */
	private void displayConstant() {
		// Removes the old signature
		clearDisplayConstant();

		try {
			constant.getDocument().insertString(0, "Constants:", null);
		} catch (Exception e) {
		}

		// move through the list of Constants and display to user
		for (ListIterator i = signature.getConstants().listIterator(0); i.hasNext();) {
			SimpleTerm a = (SimpleTerm) i.next();

			try {
				constant.getDocument().insertString(constant.getDocument().getLength(), "\n" + a.getName(), null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplayConstant() {
		try {
			constant.getDocument().remove(0, constant.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// build and display the add constants toolbar
	public void addConstant() {

		// Only one add-constant toolbar at a time, inserted at the top of the sidebar.
		if (addConstTB == null) {
			addConstTB = new JToolBar("Add Constant");

			JPanel addConstPanel = new JPanel(new BorderLayout());
			JPanel constInput = new JPanel();
			constInput.setLayout(new BoxLayout(constInput, BoxLayout.X_AXIS));
			constInput.setBackground(Colour.artisticGreen);

			addConstPanel.add(constInput, BorderLayout.NORTH);

			addConstTBName = new JTextField("Const Name");
			addConstTBName.setPreferredSize(new Dimension(100, 30));
			addConstTBName.setBackground(Colour.artisticGreen);
			addConstTBName.setToolTipText("Name of new Constant");
			addConstTBName.addFocusListener(this);
			view.applyFont(addConstTBName, "medium");
			constInput.add(addConstTBName);

			

			JPanel constButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			addConstPanel.add(constButtons, BorderLayout.CENTER);

			JButton addConst = new JButton("Add");
			// The tooltip, not the text "Add", selects the constant branch in actionPerformed.
			addConst.setToolTipText("Add Constant");
			addConst.addActionListener(this);
			constButtons.add(addConst);

			JButton cancel = new JButton("Cancel");
			cancel.setToolTipText("Cancel Add Constant");
			cancel.addActionListener(this);
			constButtons.add(cancel);

			addConstTB.add(addConstPanel);

			sidebar.add(addConstTB, 0);
		}
	}

	// Displays the symbols in the Function toolbar
	private void displayFunction() {
		// Removes the old signature
		clearDisplayFunction();

		try {
			function.getDocument().insertString(0, "Functions:", null);
		} catch (Exception e) {
		}

		// move through the list of functions and display to user
		for (ListIterator i = signature.getFunctions().listIterator(0); i.hasNext();) {
			Function a = (Function) i.next();

			try {
				function.getDocument().insertString(function.getDocument().getLength(), "\n" + a.getName() + " of arity " + a.getArity(), null);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Fills the boolean pane from the declared booleans.
	 */
	private void displayBool() {
		clearDisplayBool();

		try {
			bool.getDocument().insertString(0, "Booleans", null);
		} catch (Exception e) {
		}

		for (ListIterator i = signature.getBoolDecs().listIterator(); i.hasNext();) {
			String boolDisplay = (String) i.next();

			try {
				bool.getDocument().insertString(bool.getDocument().getLength(), "\n" + boolDisplay, null);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads the same getBoolDecs list as displayBool and writes each entry with a "b_" prefix.
	 */
	private void displayBBools() {
		clearDisplayBBools();

		try {
			bbools.getDocument().insertString(0, "B_Bools", null);
		} catch (Exception e) {
		}

		for (ListIterator i = signature.getBoolDecs().listIterator(); i.hasNext();) {
			String boolDisplay = (String) i.next();

			try {
				bbools.getDocument().insertString(bbools.getDocument().getLength(), "\nb_" + boolDisplay, null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplayFunction() {
		try {
			function.getDocument().remove(0, function.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	private void clearDisplayBool() {
		try {
			bool.getDocument().remove(0, bool.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	private void clearDisplayBBools() {
		try {
			bbools.getDocument().remove(0, bbools.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// build and display the add function toolbar
	public void addFunction() {

		// Only one add-function toolbar at a time, inserted at the top of the sidebar.
		if (addFuncTB == null) {
			addFuncTB = new JToolBar("Add Function");

			JPanel addFuncPanel = new JPanel(new BorderLayout());
			JPanel funcInput = new JPanel();
			funcInput.setLayout(new BoxLayout(funcInput, BoxLayout.X_AXIS));
			funcInput.setBackground(Colour.artisticGreen);

			addFuncPanel.add(funcInput, BorderLayout.NORTH);

			addFuncTBName = new JTextField("Func Name");
			addFuncTBName.setPreferredSize(new Dimension(100, 30));
			addFuncTBName.setBackground(Colour.artisticGreen);
			addFuncTBName.setToolTipText("Name of new Function");
			addFuncTBName.addFocusListener(this);
			view.applyFont(addFuncTBName, "medium");
			funcInput.add(addFuncTBName);

			addFuncTBArity = new JTextField("Arity");
			addFuncTBArity.setPreferredSize(new Dimension(40, 30));
			addFuncTBArity.setBackground(Colour.artisticGreen);
			addFuncTBArity.setToolTipText("Arity of new Predicate");
			addFuncTBArity.addFocusListener(this);
			view.applyFont(addFuncTBArity, "medium");
			funcInput.add(addFuncTBArity);

			JPanel funcButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			addFuncPanel.add(funcButtons, BorderLayout.CENTER);

			JButton addFunc = new JButton("Add");
			// The tooltip, not the text "Add", selects the function branch in actionPerformed.
			addFunc.setToolTipText("Add Function");
			addFunc.addActionListener(this);
			funcButtons.add(addFunc);

			JButton cancel = new JButton("Cancel");
			cancel.setToolTipText("Cancel Add Function");
			cancel.addActionListener(this);
			funcButtons.add(cancel);

			addFuncTB.add(addFuncPanel);

			sidebar.add(addFuncTB, 0);
		}
	}

	// Displays symbols in variable toolbar
	private void displayVariable() {
		// Removes the old signature
		clearDisplayVariable();

		try {
			variable.getDocument().insertString(0, "Bound Variables:", null);
		} catch (Exception e) {
		}

		// move through the list of variables and display to user
		for (ListIterator i = signature.getVariables().listIterator(0); i.hasNext();) {
			Var a = (Var) i.next();

			try {
				variable.getDocument().insertString(variable.getDocument().getLength(), "\n" + a.display(), null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplayVariable() {
		try {
			variable.getDocument().remove(0, variable.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// displays skolem constants in toolbar
	private void displaySkolem() {
		// Removes the old signature
		clearDisplaySkolem();

		try {
			skolem.getDocument().insertString(0, "Skolem Constants:", null);
		} catch (Exception e) {
		}

		// move through the list of skolem constants and display to user
		for (ListIterator i = signature.getSkolems().listIterator(0); i.hasNext();) {
			SimpleTerm a = (SimpleTerm) i.next();

			try {
				skolem.getDocument().insertString(skolem.getDocument().getLength(), "\n" + a.display(), null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplaySkolem() {
		try {
			skolem.getDocument().remove(0, skolem.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// displays V_ Variables in toolbar
	private void displayVVar() {
		// Removes the old signature
		clearDisplayVVar();

		try {
			vvar.getDocument().insertString(0, "V_ Variables:", null);
		} catch (Exception e) {
		}

		// move through the list of V_ Variables and display to user
		for (ListIterator i = signature.getVVars().listIterator(0); i.hasNext();) {
			VVar a = (VVar) i.next();

			try {
				vvar.getDocument().insertString(vvar.getDocument().getLength(), "\n" + a.display(), null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplayVVar() {
		try {
			vvar.getDocument().remove(0, vvar.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// displays Program Variables in toolbar
	private void displayPVar() {
		// Removes the old signature
		clearDisplayPVar();

		try {
			pvar.getDocument().insertString(0, "Program Vars:", null);
		} catch (Exception e) {
		}
		
		// The list may repeat a variable, so display strings already written are collected in
		// temp; two entries that both display as "x" show up once.
		List v = signature.getPVars();
		List temp = new LinkedList();

		// move through the list of Program Variables and display each name once
		for (ListIterator i = v.listIterator(0); i.hasNext();) {
			PVar a = (PVar) i.next();


			if (!temp.contains(a.display())) {
				try {
					pvar.getDocument().insertString(pvar.getDocument().getLength(), "\n" + a.display(), null);
				} catch (Exception e) {
				}
				
				temp.add(a.display());
			}

		}

	}

	private void clearDisplayPVar() {
		try {
			pvar.getDocument().remove(0, pvar.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	// displays A_ Arrays in toolbar
	private void displayAArray() {
		// Removes the old signature
		clearDisplayAArray();

		try {
			aarray.getDocument().insertString(0, "A_ Arrays:", null);
		} catch (Exception e) {
		}

		// move through the list of Arrays and display to user
		for (ListIterator i = signature.getAArrays().listIterator(0); i.hasNext();) {
			AArray a = (AArray) i.next();

			try {
				aarray.getDocument().insertString(aarray.getDocument().getLength(), "\n" + a.display(), null);
			} catch (Exception e) {
			}
		}
	}

	private void clearDisplayAArray() {
		try {
			aarray.getDocument().remove(0, aarray.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	/**
	 * Lists each program array by its display() text.
	 */
	private void displayPArray() {
		// Removes the old signature
		clearDisplayPArray();

		try {
			parray.getDocument().insertString(0, "Program Arrays:", null);
		} catch (Exception e) {
		}

		// move through the list of Program Arrays and display to user
		for (ListIterator i = signature.getPArrays().listIterator(0); i.hasNext();) {
			PArray a = (PArray) i.next();

			try {
				parray.getDocument().insertString(parray.getDocument().getLength(), "\n" + a.display(), null);
			} catch (Exception e) {
			}

		}

	}

	private void clearDisplayPArray() {
		try {
			parray.getDocument().remove(0, parray.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	/**
	 * Empties the whole precondition document.
	 */
	public void clearPreInput() {
		try {
			pre.getDocument().remove(0, pre.getDocument().getLength());
		} catch (Exception e) {
		}
	}
	/**
	 * Returns the field's full text, or null if reading the document throws.
	 */
	public String getPre() {
		String pre = null;
		try {
			pre = this.pre.getDocument().getText(0, this.pre.getDocument().getLength());
		} catch (Exception e) {
		}

		return pre;
	}

	/**
	 * Appends at the end of the document, with no separator added.
	 */
	public void addToPre(String preString) {
		try {
			pre.getDocument().insertString(pre.getDocument().getLength(), preString, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Empties the whole program document.
	 */
	public void clearProgramInput() {
		try {
			program.getDocument().remove(0, program.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the program pane's full text, or null if reading the document throws.
	 */
	public String getProgram() {
		String prog = null;

		try {
			prog = program.getDocument().getText(0, program.getDocument().getLength());
		} catch (Exception e) {
		}

		return prog;
	}

	/**
	 * Appends at the end of the program document, with no separator added.
	 */
	public void addToProgram(String progString) {
		try {
			program.getDocument().insertString(program.getDocument().getLength(), progString, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Empties the whole postcondition document.
	 */
	public void clearPostInput() {
		try {
			post.getDocument().remove(0, post.getDocument().getLength());
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the field's full text, or null if reading the document throws.
	 */
	public String getPost() {
		String post = null;
		try {
			post = this.post.getDocument().getText(0, this.post.getDocument().getLength());
		} catch (Exception e) {
		}

		return post;
	}

	/**
	 * Appends at the end of the postcondition document, with no separator added.
	 */
	public void addToPost(String postString) {
		try {
			post.getDocument().insertString(post.getDocument().getLength(), postString, null);
		} catch (Exception e) {
		}
	}

	/**
	 * The parent is set before the item is added, and the item always goes to the current main
	 * box.
	 */
	public void addToMainProofBox(ProofItem p) {
		p.setParentBox(mainProofBox);
		mainProofBox.addItem(p);
	}

	/**
	 * Each button's text is the command actionPerformed matches, apart from Undo, Redo and Reset,
	 * which are matched by tooltip.
	 */
	private JToolBar getProofToolbar() {
		JToolBar proofToolbar = new JToolBar("Toolbox");
		JPanel ruleButtons = new JPanel();
		ruleButtons.setLayout(new BoxLayout(ruleButtons, BoxLayout.Y_AXIS));

		// This local variable hides the rule field, so building the toolbar leaves the field
		// unchanged.
		JButton rule = null;

		// Zero rows with two columns lets the grid add as many rows as the buttons need.
		func = new JPanel(new GridLayout(0, 2));

		rule = new JButton(undoSymbol);
		rule.setToolTipText("Undo");
		rule.addActionListener(this);
		func.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton(redoSymbol);
		rule.setToolTipText("Redo");
		rule.addActionListener(this);
		func.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("Reset");
		rule.setToolTipText("Reset");
		rule.addActionListener(this);
		func.add(rule);
		view.applyFont(rule, "medium");
		
		rb = new JPanel(new GridLayout(0, 2));

		rule = new JButton("semi");
		rule.addActionListener(this);
		rb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("assg");
		rule.addActionListener(this);
		rb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("method");
		rule.addActionListener(this);
		rb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("if");
		rule.addActionListener(this);
		rb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("while");
		rule.addActionListener(this);
		rb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("skip");
		rule.addActionListener(this);
		rb.add(rule);
		view.applyFont(rule, "medium");

		ie = new JPanel(new GridLayout(0, 2));

		rule = new JButton("\u2227I");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2227E");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2228I");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2228E");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2192I");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2192E");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u00acI");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u00acE");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u22a5I");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u22a5E");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u00ac\u00ac");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u22a4I");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2194I");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2194E");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2194I2");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2194E2");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("EM");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("PC");
		rule.addActionListener(this);
		ie.add(rule);
		view.applyFont(rule, "medium");

		qie = new JPanel(new GridLayout(0, 2));

		rule = new JButton("\u2203I");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2203E");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2200I");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2200E");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("Reflexivity");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("=Sub");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2200\u2192E");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("\u2200E\u221a");
		rule.addActionListener(this);
		qie.add(rule);
		view.applyFont(rule, "medium");

		eb = new JPanel(new GridLayout(0, 2));

		rule = new JButton("\u221a");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("Instantiate");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("TM\u221a");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("TM");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("Lemma");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");

		rule = new JButton("View Program");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");

		// Done, Cancel and Help must stay the last three buttons in eb, because disableButtons and
		// enableButtons reach them by position from the end. They start hidden and disabled.
		rule = new JButton("Done");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");
		rule.setEnabled(false);
		rule.setVisible(false);

		rule = new JButton("Cancel");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");
		rule.setEnabled(false);
		rule.setVisible(false);

		rule = new JButton("Help");
		rule.addActionListener(this);
		eb.add(rule);
		view.applyFont(rule, "medium");
		rule.setEnabled(false);
		rule.setVisible(false);

		ruleButtons.add(func);
		ruleButtons.add(Box.createRigidArea(new Dimension(0, 20)));
		ruleButtons.add(rb);
		ruleButtons.add(Box.createRigidArea(new Dimension(0, 20)));
		ruleButtons.add(ie);
		ruleButtons.add(Box.createRigidArea(new Dimension(0, 20)));
		ruleButtons.add(qie);
		ruleButtons.add(Box.createRigidArea(new Dimension(0, 20)));
		ruleButtons.add(eb);

		proofToolbar.add(ruleButtons);
		// Floatable, so the user can drag the toolbox out of the sidebar.
		proofToolbar.setFloatable(true);

		return proofToolbar;
	}

	// puts the signature toolbars onto the sidebar
	public void showSignature() {

		// Add the predicate toolbar
		sidebar.add(predicateToolbar());
		// Add the constant toolbar
		sidebar.add(constantToolbar());
		// Add the function toolbar
		sidebar.add(functionToolbar());
		// Add the variable toolbar
		sidebar.add(variableToolbar());
		// Add the skolem constant toolbar
		sidebar.add(skolemToolbar());
		// Add the V Variable toolbar
		sidebar.add(vvarToolbar());
		// Add the Program Variable toolbar
		sidebar.add(pvarToolbar());
		// Add the A Array toolbar
		sidebar.add(aarrayToolbar());
		// Add the Program Array toolbar
		sidebar.add(parrayToolbar());

	}
	/**
	 * Points the shown signature at the main box's. Check Proof and Start Proof later pass this
	 * same object to var_check.
	 */
	public void showGlobalSignature() {
		signature = mainProofBox.getSignature();
		displayAllSignature();
	}
	/**
	 * Points the shown signature at the given one, which stays in use until showGlobalSignature or
	 * another call replaces it.
	 */
	public void showLocalSignature(PanSignature sig) {
		signature = sig;
		displayAllSignature();
	}
	// displays the signature toolbar on the sidebar
	private JToolBar signatureToolbar() {
		// A new toolbar is created each time solveProofMode runs; its content depends on sigShow.
		sigToolbar = new JToolBar("Signature");
		sigToolbar.setLayout(new BoxLayout(sigToolbar, BoxLayout.PAGE_AXIS));

		// puts the correct content in the JToolbar
		signatureToolbarContent();

		return sigToolbar;
	}

	// displays the correct content on the sidebar
	private void signatureToolbarContent() {
		// removes all entries from the toolbar
		sigToolbar.removeAll();

		JButton signatureDis = null;
		if (sigShow) {

			// Creates a border
			signatureDis = new JButton("Hide Signature");
			JPanel borderPanel = new JPanel();
			borderPanel.setBackground(Colour.white);
			borderPanel.add(signatureDis);
			sigToolbar.add(borderPanel);

			// adds the predicates to the toolbar
			pred = new JTextPane();
			pred.setEditable(false);
			sigToolbar.add(pred);
			view.applyFont(pred, "medium");
			displayPredicate();

			constant = new JTextPane();
			constant.setEditable(false);
			sigToolbar.add(constant);
			view.applyFont(constant, "medium");
			displayConstant();

			function = new JTextPane();
			function.setEditable(false);
			sigToolbar.add(function);
			view.applyFont(function, "medium");
			displayFunction();

			bool = new JTextPane();
			bool.setEditable(false);
			sigToolbar.add(bool);
			view.applyFont(bool, "medium");
			displayBool();

			variable = new JTextPane();
			variable.setEditable(false);
			sigToolbar.add(variable);
			view.applyFont(variable, "medium");
			displayVariable();

			skolem = new JTextPane();
			skolem.setEditable(false);
			sigToolbar.add(skolem);
			view.applyFont(skolem, "medium");
			displaySkolem();

			vvar = new JTextPane();
			vvar.setEditable(false);
			sigToolbar.add(vvar);
			view.applyFont(vvar, "medium");
			displayVVar();

			bbools = new JTextPane();
			bbools.setEditable(false);
			sigToolbar.add(bbools);
			view.applyFont(bbools, "medium");
			displayBBools();

			pvar = new JTextPane();
			pvar.setEditable(false);
			sigToolbar.add(pvar);
			view.applyFont(pvar, "medium");
			displayPVar();

			aarray = new JTextPane();
			aarray.setEditable(false);
			sigToolbar.add(aarray);
			view.applyFont(aarray, "medium");
			displayAArray();

			parray = new JTextPane();
			parray.setEditable(false);
			sigToolbar.add(parray);
			view.applyFont(parray, "medium");
			displayPArray();

		} else {

			// creates a border
			signatureDis = new JButton("Show Signature");
			JPanel borderPanel = new JPanel();
			borderPanel.setBackground(Colour.white);
			borderPanel.add(signatureDis);
			sigToolbar.add(borderPanel);
		}

		// set button settings
		signatureDis.addActionListener(this);
		signatureDis.setBackground(Colour.white);
		signatureDis.setForeground(Colour.boxBorder);
		signatureDis.setBorder(BorderFactory.createLineBorder(Colour.boxBorder, 2));
		view.applyFont(signatureDis, "medium");
	}

	/**
	 * Like every builder below, this makes a new pane, stores it in the field and fills it at
	 * once.
	 */
	private JToolBar predicateToolbar() {
		JToolBar temp = new JToolBar("Predicates");

		pred = new JTextPane();
		pred.setEditable(false);

		temp.add(pred);
		view.applyFont(pred, "medium");

		displayPredicate();

		return temp;
	}

	private JToolBar constantToolbar() {
		JToolBar temp = new JToolBar("Constants");

		constant = new JTextPane();
		constant.setEditable(false);

		temp.add(constant);
		view.applyFont(constant, "medium");

		displayConstant();

		return temp;
	}

	private JToolBar functionToolbar() {
		JToolBar temp = new JToolBar("Functions");

		function = new JTextPane();
		function.setEditable(false);

		temp.add(function);
		view.applyFont(function, "medium");

		displayFunction();

		return temp;
	}
	private JToolBar variableToolbar() {
		JToolBar temp = new JToolBar("Variables");

		variable = new JTextPane();
		variable.setEditable(false);

		temp.add(variable);
		view.applyFont(variable, "medium");

		displayVariable();

		return temp;
	}

	private JToolBar skolemToolbar() {
		JToolBar temp = new JToolBar("Skolems");

		skolem = new JTextPane();
		skolem.setEditable(false);

		temp.add(skolem);
		view.applyFont(skolem, "medium");

		displaySkolem();

		return temp;
	}

	private JToolBar vvarToolbar() {
		JToolBar temp = new JToolBar("V_ Variables");

		vvar = new JTextPane();
		vvar.setEditable(false);

		temp.add(vvar);
		view.applyFont(vvar, "medium");

		displayVVar();

		return temp;
	}

	private JToolBar pvarToolbar() {
		JToolBar temp = new JToolBar("Program Variables");

		pvar = new JTextPane();
		pvar.setEditable(false);

		temp.add(pvar);
		view.applyFont(pvar, "medium");

		displayPVar();

		return temp;
	}

	private JToolBar aarrayToolbar() {
		JToolBar temp = new JToolBar("A_ Arrays");

		aarray = new JTextPane();
		aarray.setEditable(false);

		temp.add(aarray);
		view.applyFont(aarray, "medium");

		displayAArray();

		return temp;
	}

	private JToolBar parrayToolbar() {
		JToolBar temp = new JToolBar("Program Arrays");

		parray = new JTextPane();
		parray.setEditable(false);

		temp.add(parray);
		view.applyFont(parray, "medium");

		displayPArray();

		return temp;
	}

	// Button options when waiting for input or TrustMe finish
	public void disableButtons() {
		// setup the eb buttons
		int ebCount = eb.getComponentCount();

		// TrustMe traps remaining buttons
		for (int i = 0; i < ebCount - 2; i++) {
			// The loop stops two short of the end, so Done is disabled too and then re-enabled
			// below. With the nine eb buttons, indices 0 to 6 are disabled, then Done at 6, Cancel
			// at 7 and Help at 8 are enabled and shown.
			eb.getComponent(i).setEnabled(false);
		}

		// help button
		eb.getComponent(ebCount - 1).setEnabled(true);
		eb.getComponent(ebCount - 1).setVisible(true);

		// cancel button
		eb.getComponent(ebCount - 2).setEnabled(true);
		eb.getComponent(ebCount - 2).setVisible(true);
		
		// done button
		eb.getComponent(ebCount - 3).setEnabled(true);
		eb.getComponent(ebCount - 3).setVisible(true);
		
		// setup the func buttons
		int funcCount = func.getComponentCount();

		// TrustMe traps remaining buttons
		for (int i = 0; i < funcCount; i++) {

			// The func grid holds Undo, Redo and Reset, so history changes are blocked while
			// TrustMe lines are being chosen.
			func.getComponent(i).setEnabled(false);
		}
		
		// setup the rb buttons
		int rbCount = rb.getComponentCount();

		// TrustMe traps remaining buttons
		for (int i = 0; i < rbCount; i++) {

			rb.getComponent(i).setEnabled(false);
		}
		
		// setup the ie buttons
		int ieCount = ie.getComponentCount();

		// TrustMe traps remaining buttons
		for (int i = 0; i < ieCount; i++) {

			ie.getComponent(i).setEnabled(false);
		}
		
		// setup the qie buttons
		int qieCount = qie.getComponentCount();

		// TrustMe traps remaining buttons
		for (int i = 0; i < qieCount; i++) {

			qie.getComponent(i).setEnabled(false);
		}
				
	}
	
	public void enableButtons() {
		// setup the eb buttons
		int ebCount = eb.getComponentCount();

		// release remaining buttons
		for (int i = 0; i < ebCount - 2; i++) {
			// The reverse of disableButtons: index 6 (Done) is enabled here and then hidden and
			// disabled below with Cancel and Help.
			eb.getComponent(i).setEnabled(true);
		}

		// help button
		eb.getComponent(ebCount - 1).setEnabled(false);
		eb.getComponent(ebCount - 1).setVisible(false);

		// cancel button
		eb.getComponent(ebCount - 2).setEnabled(false);
		eb.getComponent(ebCount - 2).setVisible(false);
		
		// done button
		eb.getComponent(ebCount - 3).setEnabled(false);
		eb.getComponent(ebCount - 3).setVisible(false);
		
		// setup the func buttons
		int funcCount = func.getComponentCount();

		// release remaining buttons
		for (int i = 0; i < funcCount; i++) {

			// Undo, Redo and Reset become usable again.
			func.getComponent(i).setEnabled(true);
		}
		
		// setup the rb buttons
		int rbCount = rb.getComponentCount();

		// release remaining buttons
		for (int i = 0; i < rbCount; i++) {

			rb.getComponent(i).setEnabled(true);
		}
		
		// setup the ie buttons
		int ieCount = ie.getComponentCount();

		// release remaining buttons
		for (int i = 0; i < ieCount; i++) {

			ie.getComponent(i).setEnabled(true);
		}
				
		// setup the qie buttons
		int qieCount = qie.getComponentCount();

		// release remaining buttons
		for (int i = 0; i < qieCount; i++) {

			qie.getComponent(i).setEnabled(true);
		}
				
	}
	
	/**
	 * False while a TrustMe rule is waiting for Done or Cancel.
	 */
	public boolean isDone() {
		return isDone;
	}
	/**
	 * A method to add text fields to the GUI.
	 * 
	 * @param currentFrame - frame the new panel is added to
	 * @param labelText - text of the label for the field
	 * @return the new text field
	 */
	private JTextField addNewPanel(final JFrame currentFrame, final String labelText) {

		JLabel label = new JLabel(labelText);
		JTextField panelText = new JTextField();

		// The field is given a fixed 200 by 200 preferred size and an 18-point font.
		panelText.setPreferredSize(new Dimension(200, 200));

		// setLabelFor links the label to the field for keyboard mnemonics and accessibility.
		label.setLabelFor(panelText);

		panelText.setFont(panelText.getFont().deriveFont(18.0f));

		JPanel textPanel = new JPanel(new BorderLayout());
		textPanel.add(label, BorderLayout.CENTER);
		textPanel.add(panelText, BorderLayout.CENTER);

		currentFrame.add(textPanel);

		return panelText;

	}

	/**
	 * The returned box changes on undo, redo, opening a proof and Start Proof, so callers should
	 * fetch it again rather than keep it.
	 */
	public ProofBox getProofBox() {
		return mainProofBox;
	}

}
