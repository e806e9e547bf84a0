package Raptor;

import Raptor.Help.ErrorFrame;
import Raptor.Help.ErrorMessages;
import Raptor.Help.Help;
import Raptor.Help.HelpFrame;
import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.LogicParser.Formula.BExp.BExp;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.VVar;
import Raptor.LogicParser.ParseController;
import Raptor.ProgramParser.ProgramParseController;
import Raptor.ProgramParser.Statements.MethodDeclaration;
import Raptor.ProgramParser.Statements.Statements;
import Raptor.xGui.Colour;
import Raptor.xGui.RaptorFileFilter;
import Raptor.xGui.RaptorMethodFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

@SuppressWarnings("serial")
public class View extends JFrame implements ActionListener, MouseListener, WindowListener, FocusListener {
	/******* FIELDS **********/
	/**
	 * message used in the ProofBoxes and to place the error cross
	 */
	String error = "\u2718";
	/**
	 * A filefilter to only get the files of type rap
	 */

	RaptorFileFilter rapFile;

	/**
	 * A filefilter to only get the files of type mtd
	 */

	RaptorMethodFileFilter methodFile;

	/**
	 * Counter appended to the parameter names in the automatic precondition
	 */
	private int count = 0;

	/**
	 * A reference to the controller for accessing the model and otherwise
	 * handling logic of the application
	 */
	public ParseInputController controller;

	/**
	 * Filechooser for the rap files
	 */
	static JFileChooser rapFileChooser;
	/**
	 * Filechooser for the mtd files
	 */
	static JFileChooser methodFileChooser;
	/**
	 * A general filechooser
	 */
	static JFileChooser fileChooser = new JFileChooser();
	JLabel jLabel1;
	/**
	 * A frame for the methods
	 */
	JFrame methodFrame;
	/**
	 * The textField for the method header
	 */
	JTextField header;
	/**
	 * Built on each OK from the parameter list, one conjunct per parameter joined by "^". With
	 * params "int x", "intarray a" and count 0 it becomes "v_x=x0^Ak[0<=k ^ k<l_a->a_a(k) = a1]".
	 */
	public String AutoPrecondition = "";// the precondition which asserts
										// inputParam0 = inputParam and an array
										// is the full array, which will be added

	/**
	 * The textField for the method precondition
	 */
	JTextField pre;

	/**
	 * The textField for the method postcondition
	 */
	JTextField post;

	/**
	 * the precondition of the author as a firstOrderFormula
	 */
	Formula preFormula;
	/**
	 * the postcondition of the author as a firstOrderFormula
	 */
	Formula postFormula;

	/**
	 * The declaration of the author of the method
	 */
	MethodDeclaration methodDec;

	/**
	 * String used to added to depending on a prcondition or post conidtion not
	 * parsing, it should be reinitialised after it is used
	 */
	String msg = "";
	/**
	 * Boolean to indicate if we are in Editing mode
	 */
	boolean isEditing = false;
	boolean isViewing = false;
	/**
	 * A flag to test if the preconditon is used automatically or by the user
	 */
	private boolean preSet;

	/**
	 * Creates a new JTabbedPane used at the top level to display the tabs
	 */
	JTabbedPane theTabs;
	int numTabs;
	/**
	 * The original text size
	 */
	int originalSize;
	int currentSize;
	int currentStyle;
	String currentFontFace;
	public static boolean showBrackets = true;

	/***** CONSTRUCTORS ********/

	public View(ParseInputController pc) {
		
		error = "\u2718";
		rapFile = new RaptorFileFilter();
		methodFile = new RaptorMethodFileFilter();
		preSet = false;
		theTabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		numTabs = 1;
		originalSize = 28;
		currentSize = originalSize;
		currentStyle = Font.PLAIN;
		currentFontFace = "Dialog.plain";
		
		controller = pc;
		// set up the file choosers
		rapFileChooser = new JFileChooser();
		rapFileChooser.addChoosableFileFilter(rapFile);
		methodFileChooser = new JFileChooser();
		methodFileChooser.addChoosableFileFilter(methodFile);

		// set up the frame
		JPanel viewPanel = new JPanel(new BorderLayout());
		this.add(viewPanel);
		viewPanel.add(getViewMenuBar(), BorderLayout.PAGE_START);
		// the middle of the view stands in the main tab
		JPanel tabbedPane = new JPanel(new BorderLayout());
		viewPanel.add(tabbedPane, BorderLayout.CENTER);
		tabbedPane.add(theTabs);
		theTabs.addMouseListener(this);
		setTitle("Raptor");
		Double width = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		// One percent of the screen height, truncated before scaling. On a 1080-pixel screen this
		// is 10.8, which becomes 10, giving a height of 960.
		Double percentage = (Toolkit.getDefaultToolkit().getScreenSize().getHeight()) / 100;
		setSize(width.intValue(), percentage.intValue() * 96);
		// Closing goes through exitView, so the user can confirm and be offered a save for every
		// open proof.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitView();
			}

		});
		setVisible(true);
		welcomeTab();
	}

	private void exitView() {
		int confirm = JOptionPane
				.showConfirmDialog(
						null,
						"Are you sure you want to exit? \n Note: you will be prompted to save all your open proofs; \n press cancel for any you don't want to save.",
						"Exit Raptor", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			// Tab 0 is the Welcome tab, so this runs once per proof tab. Each pass saves, then
			// removes, whichever tab is selected at that moment; the first proof tab is selected
			// in place of the Welcome tab.
			int numTabs = theTabs.getTabCount();
			if (numTabs > 1 && theTabs.getSelectedIndex() == 0)
				theTabs.setSelectedIndex(1);
			while (numTabs > 1) {
				saveProof();
				removeProofWindow();
				numTabs--;
			}
			System.exit(0);
		}
	}

	private boolean saveProof() {
		// The Welcome tab holds no proof, so there is nothing to save.
		if (theTabs.getSelectedComponent() instanceof ProofWindow
				&& JFileChooser.APPROVE_OPTION == rapFileChooser.showSaveDialog(null)) {
			ProofWindow theProofWindow = (ProofWindow) theTabs.getSelectedComponent();
			File file = rapFileChooser.getSelectedFile();
			String fileName = file.getPath();
			boolean write = true;
			// The file written is the name with ".rap" added where it lacks it.
			if (new File(fileName.endsWith(".rap") ? fileName : fileName + "." + RaptorFileFilter.rapExtension).exists()) {
				int confirm = JOptionPane
						.showConfirmDialog(
								this,
								"This file already exists, would you like to overwrite it?",
								"Confirm Delete", JOptionPane.YES_NO_OPTION);
				if (confirm == JOptionPane.NO_OPTION) {
					write = false;
				}
			}
			if (write) {
				if (fileName.endsWith(".rap")) {
					write = theProofWindow.saveProof(fileName);
				} else {
					write = theProofWindow.saveProof(fileName + "." + RaptorFileFilter.rapExtension);
				}
				if (write)
					theTabs.setTitleAt(theTabs.getSelectedIndex(), createTabTitle(file.getName()));
			}
			return write;
		}
		return false;
	}

	/******* Action Listeners ********/
	@Override
	public void actionPerformed(ActionEvent e) {
		String choice = null;
		String toolTip = null;

		// Check if the method is called by a toolbar button
		if (e.getSource() instanceof JButton) {
			JButton b = (JButton) e.getSource();
			choice = b.getText();
			toolTip = b.getToolTipText();

		} else if (e.getSource() instanceof JMenuItem) {
			// otherwise get command from the source of the menu item
			JMenuItem mb = (JMenuItem) e.getSource();
			choice = mb.getText();
			toolTip = mb.getToolTipText();
		}

		// The tooltip wins over the label. The method frame's "Help" button carries "Method Help"
		// as its tooltip, and the welcome buttons show HTML labels but carry their command in the
		// tooltip.
		String command = toolTip;
		if (command == null) {
			command = choice;
		}
		// The Welcome tab holds no proof, so the actions on a proof do nothing there.
		boolean onProof = theTabs.getSelectedComponent() instanceof ProofWindow;
		// Respond to file operations

		// Creating a new proof
		if (command.equals("New Proof") || command.equals("New")) {
			addProofWindow("Proof_" + numTabs);
			numTabs++;
		}
		// Opening a new proof
		else if (command.equals("Open")) {
			if (JFileChooser.APPROVE_OPTION == rapFileChooser.showOpenDialog(null)) {
				File file = rapFileChooser.getSelectedFile();
				// Everything from the first dot is taken as the extension. So "a.b.rap" yields
				// ".b.rap" and is rejected.
				int loc = file.getName().indexOf(".");
				String end = loc == -1 ? "" : file.getName().substring(loc, file.getName().length());
				if (!end.equals(".rap")) {
					JOptionPane
							.showMessageDialog(methodFrame, "This file is not a valid Rap file.", "Incorrect File",
									JOptionPane.ERROR_MESSAGE);
				} else {
					addProofWindow(file.getName());
					((ProofWindow) theTabs.getSelectedComponent()).openProof(file.getPath());
				}
			}
		}
		// Saving a proof
		else if (command.equals("Save")) {
			saveProof();
		} else if (command.equals("Add a New Method") && onProof) {
			preSet = false;
			// Methods can only be defined while the selected tab is not in a proof.
			if (!((ProofWindow) theTabs.getSelectedComponent()).inProof) {
				setUpMethodFrame("Define New Method...", true, true);
				showMethodFrame();
			}
		}

		else if (command.equals("Delete a Method") && onProof) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();

			if (window != null) {
				if (!(window.getSignature().getMethodDecs().isEmpty())) {
					Vector<String> list = new Vector<String>();
					List<MethodDeclaration> methods = window.getSignature().getMethodDecs();
					ListIterator<MethodDeclaration> iter = methods.listIterator();
					while (iter.hasNext()) {
						list.add(iter.next().display());
					}
					Object[] optionsArray = list.toArray();

					if (optionsArray.length > 0) {
						String selected = (String) JOptionPane.showInputDialog(this,
								"Please select a method to delete: ",
								"Delete A Method", JOptionPane.PLAIN_MESSAGE, null, optionsArray,
								optionsArray[0]);
						if (selected != null) {
							// Method names are taken from the displayed form "type: name(params)",
							// e.g. "int: f(int x)" gives "f".
							int indexOfCol = selected.indexOf(":");
							int indexOfBr = selected.indexOf("(");
							String method = selected.substring(indexOfCol + 1, indexOfBr).trim();
							int confirm = JOptionPane.showConfirmDialog(this,
									"Are you sure you want to delete \"" + method + "\" ?",
									"Confirm Delete", JOptionPane.YES_NO_OPTION);
							if (confirm == JOptionPane.YES_OPTION) {
								// list was built from methods in the same order, so the position
								// of the displayed text is the position of the declaration.
								int index = list.indexOf(selected);
								methods.remove(index);
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(methodFrame, "There are no methods defined in this proof.",
							"Warning", JOptionPane.WARNING_MESSAGE);
				}
			}
		}

		else if (command.equals("Edit a Method") && onProof) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();
			if (window != null) {
				if (!(window.getSignature().getMethodDecs().isEmpty())) {
					setUpMethodFrame("Edit A Method", true, true);
					Vector<String> list = new Vector<String>();
					List<MethodDeclaration> methods = window.getSignature().getMethodDecs();
					ListIterator<MethodDeclaration> iter = methods.listIterator();
					while (iter.hasNext()) {
						list.add(iter.next().display());
					}
					Object[] optionsArray = list.toArray();

					if (optionsArray.length > 0) {
						Object selected = JOptionPane.showInputDialog(this, "Please select a method to edit: ",
								"Select A Method To Edit", JOptionPane.PLAIN_MESSAGE, null,
								optionsArray, optionsArray[0]);
						if (selected != null) {
							int index = list.indexOf(selected);
							// selected always comes from optionsArray, so index is always a valid
							// position here.
							if (index < optionsArray.length) {
								populateMethodFrame(methods.get(index), false, true, true);
								isEditing = true;
								showMethodFrame();
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(methodFrame, "There are no methods defined in this proof.",
							"Warning", JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if (command.equals("View a Method") && onProof) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();
			if (window != null) {
				if (!(window.getSignature().getMethodDecs().isEmpty())) {
					setUpMethodFrame("View A Method", false, false);
					Vector<String> list = new Vector<String>();
					List<MethodDeclaration> methods = window.getSignature().getMethodDecs();
					ListIterator<MethodDeclaration> iter = methods.listIterator();
					while (iter.hasNext()) {
						list.add(iter.next().display());
					}
					Object[] optionsArray = list.toArray();

					// The view frame gets its own OK button, whose press goes to the isViewing
					// branch of "OK".
					JPanel panel = new JPanel(new BorderLayout());
					JButton ok = new JButton("OK");
					panel.add(ok, BorderLayout.SOUTH);
					ok.addActionListener(this);
					methodFrame.add(panel);
					if (optionsArray.length > 0) {
						Object selected = JOptionPane.showInputDialog(this, "Please select a method to view: ",
								"Select A Method To View", JOptionPane.PLAIN_MESSAGE, null,
								optionsArray, optionsArray[0]);
						if (selected != null) {
							int index = list.indexOf(selected);
							if (index < optionsArray.length) {
								populateMethodViewFrame(methods.get(index), false, false, false);
								isViewing = true;
								showMethodFrame();
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(methodFrame, "There are no methods defined in this proof.",
							"Warning", JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if (command.equals("Save a Method") && onProof) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();
			if (window != null) {
				if (!(window.getSignature().getMethodDecs().isEmpty())) {
					setUpMethodFrame("Save A Method", true, false);
					Vector<String> list = new Vector<String>();
					List<MethodDeclaration> methods = window.getSignature().getMethodDecs();
					ListIterator<MethodDeclaration> iter = methods.listIterator();
					while (iter.hasNext()) {
						list.add(iter.next().display());
					}
					Object[] optionsArray = list.toArray();

					if (optionsArray.length > 0) {
						Object selected = JOptionPane.showInputDialog(this, "Please select a method to save: ",
								"Select A Method To Save", JOptionPane.PLAIN_MESSAGE, null, optionsArray,
								optionsArray[0]);
						if (selected != null) {
							int index = list.indexOf(selected);
							if (index < optionsArray.length) {
								populateMethodFrame(methods.get(index), false, false, false);
								if (JFileChooser.APPROVE_OPTION == methodFileChooser.showSaveDialog(null)) {
									File file = methodFileChooser.getSelectedFile();
									String fileName = file.getPath();
									boolean write = true;
									if (new File(fileName.endsWith(".mtd") ? fileName : fileName + "." + RaptorMethodFileFilter.mtdExtension).exists()) {
										int confirm = JOptionPane.showConfirmDialog(this,
												"This file already exists, would you like to overwrite it?",
												"Confirm Delete", JOptionPane.YES_NO_OPTION);
										if (confirm == JOptionPane.NO_OPTION) {
											write = false;
										}
									}
									if (write) {
										if (fileName.endsWith(".mtd")) {
											saveMethod(fileName);
										} else {
											saveMethod(fileName + "." + RaptorMethodFileFilter.mtdExtension);
										}
									}
								}
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(methodFrame, "There are no methods defined in this proof.",
							"Warning", JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if (command.equals("Import a Method") && onProof) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();
			if (window != null) {
				setUpMethodFrame("Importing A Method", true, true);
				if (JFileChooser.APPROVE_OPTION == methodFileChooser.showOpenDialog(null)) {
					File file = methodFileChooser.getSelectedFile();

					int loc = file.getName().indexOf(".");
					String end = loc == -1 ? "" : file.getName().substring(loc, file.getName().length());
					if (!end.equals(".mtd")) {
						JOptionPane.showMessageDialog(methodFrame, "This file is not a valid Method file.",
								"Incorrect File", JOptionPane.ERROR_MESSAGE);
					} else {
						openMethod(file.getPath());
						showMethodFrame();
					}
				}
			}
		} else if (command.equals("Initiate Proof From a Method") && onProof) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();
			if (window != null) {
				if (!(window.getSignature().getMethodDecs().isEmpty())) {
					Vector<String> list = new Vector<String>();
					List<MethodDeclaration> methods = window.getSignature().getMethodDecs();
					ListIterator<MethodDeclaration> iter = methods.listIterator();
					while (iter.hasNext()) {
						list.add(iter.next().display());
					}
					Object[] optionsArray = list.toArray();
					if (optionsArray.length > 0) {
						Object selected = JOptionPane.showInputDialog(this, "Please select a method to prove: ",
								"Select A Method To Prove", JOptionPane.PLAIN_MESSAGE, null,
								optionsArray, optionsArray[0]);
						if (selected != null) {
							int index = list.indexOf(selected);
							if (index < optionsArray.length) {
								MethodDeclaration methodDec = methods.get(index);
								// Vector.toString gives "[int x, intarray a]". This turns it into
								// "int x; intarray a", and the "; " added below gives "int x;
								// intarray a; ". A method with no parameters stays "".
								String params = methodDec.getParams().toString().replace(",", ";").replace("[", "")
										.replace("]", "");
								if (!params.equals("")) {
									params += "; ";
								}
								// The stored auto precondition is joined to the author's
								// precondition. replaceSpecialChars then turns the displayed
								// symbols back into the typed form for the new proof tab.
								String pre = methodDec.getPre().display()
										+ (methodDec.getAutoPre().equals("") ? "" : "^" + methodDec.getAutoPre());
								pre = replaceSpecialChars(pre);
								String post = methodDec.getPost().display();
								post = replaceSpecialChars(post);
								String retType = methodDec.getRetType();
								String resName = "res";
								addProofWindow(methodDec.getName(), params, pre, post, retType, resName);
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(methodFrame, "There are no methods defined in this proof.",
							"Warning", JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if (command.equals("Cancel")) {
			// enable the proof frame
			this.setFocusable(true);
			this.setEnabled(true);
			this.toFront();
			methodFrame.setVisible(false);
			isEditing = false;
			isViewing = false;
		} else if (command.equals("Method Help")) {
			// enable the proof frame
			this.setFocusable(true);
			this.setEnabled(true);
			String msg = "Method header:\n"
					+ "A return type must be specified before the method name\n"
					+ "e.g.\n          int: method_name(int x, intarray y)\n          void: method_name(intarray x, intarray y)\n          bool: method_name(int x, bool b)\n\n"
					+

					"Method precondition:\n"
					+ "Use the logic guide located on the left to help you\n"
					+ "define and pre and post condition\n\n" +

					"Method postcondition:\n"
					+ "You must refer to v_res in the post condition \n"
					+ "If you wish to refer to input variables initial value \n"
					+ "please use the variable name with a 0 after it i.e. x0 \n"
					+ "If you wish to refer to an input array you must type this \n"
					+ "Ak(0<=k<a_l -> a_a(k) = a0(k)) assuming the array is called a \n"
					+ "you can then refer to it as a0(some index) ";

			HelpFrame.launch(msg);
		} else if (command.equals("OK")) {
			ProofWindow window = (ProofWindow) theTabs.getSelectedComponent();
			if (window != null) {// collect text and parse each text field

				// Viewing only closes the frame and re-enables the main window; nothing is parsed.
				if (isViewing) {
					isViewing = false;
					methodDec = null;
					methodFrame.setVisible(false);
					this.setFocusable(true);
					this.setEnabled(true);
					this.toFront();
				} else if (!isViewing) {
					// The order matters. parseHeader sets methodDec, and parsePre, parsePost and
					// the check_ methods below all read it, so the header must parse first.
					if (parseHeader(getText(header), window)) {
						if (parsePre(getText(pre), window)) {
							// parsePost starts from methodDec's signature, which parsePre has just
							// replaced with the signature it parsed the precondition against.
							if (parsePost(getText(post), window)) {
								boolean isHead = check_header(header);
								if (!isHead) {
									// "res" is reserved for the result of the method
									msg += "The method header definition cannot use the reserved variable \"res\".\n";
								}
								// check pre
								boolean isPre = check_pre(preFormula, true);
								if (!isPre) {
									msg += "The Precondition must only refer to those variables that are parameters to the method.\n";
								}
								// check post
								boolean isPost = check_post(postFormula, true);
								if (!isPost) {
									String type = getRetType();
									if (type.equals("void"))// return type is
															// void
									{
										msg += "The Postcondition must only refer to those variables that are parameters to the method";
									} else if (type.equals("int"))// return
																	// type is
																	// int
									{
										msg += "The Postcondition must only refer to those variables that are parameters to the method and \"v_res\".\n";
									} else if (type.equals("intarray"))// return
																		// type
																		// is
																		// intarray
									{
										msg += "The Postcondition must only refer to those variables that are parameters to the method and \"a_res\".\n";
									} else {
										msg += "The Postcondition must only refer to those variables that are parameters to the method and \"b_res\".\n";
									}
								}
								String type = getRetType();
								boolean isRes = check_res(postFormula, type);

								if (!isRes) {
									// there is no reference to res where there
									// ought to be
									if (type.equals("int"))// return type is
															// int
									{
										msg += "The Postcondition must make reference to \"v_res\" as the return type of this method is \"int\".\n";
									} else if (type.equals("intarray"))// return
																		// type
																		// is
																		// intarray
									{
										msg += "The Postcondition must make reference to \"a_res\" as the return type of this method is \"intarray\".\n";
									} else if (type.equals("void")) {
										msg += "The Postcondition cannot make references to v_res, a_res or b_res";
									} else if (type.equals("bool")) {
										msg += "The Postcondition must make reference to \"b_res\" as the return type of this method";
									}
								}
								Vector<String> parInput = methodDec
										.getParams(); /*
													 * this is a vector of
													 * strings like this -->
													 * "int x" or "bool b" or
													 * "intarray a"
													 */

								AutoPrecondition = "";
								count = 0;
								// Each entry is "<type> <name>", so splitting on a space gives the
								// type at [0] and the name at [1]. Types other than int, bool and
								// intarray add nothing.
								for (String s : parInput) {
									// splits the string into the type and the
									// name, i.e. (int) and (y)
									String[] te = s.split(" ");
									if (te[0].equals("int")) {// an int becomes
																// v_y = y<count>
										AutoPrecondition += "v_" + te[1] + "="
												+ te[1] + String.valueOf(count)
												+ "^";
									} else if (te[0].equals("bool")) {// a bool
																		// becomes
																		// (b_y # y<count>)
										AutoPrecondition += "(b_" + te[1] + "#"
												+ te[1] + String.valueOf(count)
												+ ")^";
									} else if (te[0].equals("intarray")) {// an
																			// intarray
																			// keeps
																			// its
																			// elements
																			// in
																			// y<count>
										AutoPrecondition += ("Ak[0<=k ^ k<l_"
												+ te[1] + "->a_" + te[1] + "(k) = "
												+ te[1] + String.valueOf(count) + "]^");
									}
									// count grows once per parameter and starts from 0 on each OK.
									count += 1;
								}
								// substring removes the "^" at the end of the
								// last precondition
								if (AutoPrecondition.length() > 0) {
									AutoPrecondition = AutoPrecondition.substring(0,
											AutoPrecondition.length() - 1);
								}
								// Parsed everything correctly
								if (isHead && isPre && isPost && isRes) {
									methodDec.setPre(preFormula);
									System.out.println(postFormula.display());
									methodDec.setPost(postFormula);
									PanSignature sign = window.getSignature();
									// A new method takes its return type from the header text
									// before ":" and stores the auto precondition. Editing only
									// replaces the conditions.
									if (!isEditing) {
										String dec = getText(header);
										int indexOfCol = dec.indexOf(":");
										String retType = dec.substring(0,
												indexOfCol);
										methodDec.setRetType(retType);
										methodDec
												.setAutoPre(AutoPrecondition);

										// Duplicates are detected by name only, so two methods
										// whose parameters differ still clash.
										if (!alreadyPresent(sign)) {
											sign.getMethodDecs().add(methodDec);
										} else {
											JOptionPane
													.showMessageDialog(
															methodFrame,
															"Method name already exists.",
															"Repeat Declaration Of Method",
															JOptionPane.ERROR_MESSAGE);
										}
									} else if (isEditing) {
										ListIterator<MethodDeclaration> iter = (sign
												.getMethodDecs()).listIterator();
										MethodDeclaration found = null;
										while (iter.hasNext()) {
											MethodDeclaration check = iter.next();
											// In edit mode the header field is read-only and was
											// filled from display(), so it matches the stored
											// declaration's display text.
											if (check.display().equals(
													getText(header))) {
												found = check;
												break;
											}
										}
										if (found != null) {
											found.setPre(preFormula);
											found.setPost(postFormula);
										} else {
											JOptionPane.showMessageDialog(
													methodFrame,
													"Method not found.",
													"Method Not Found",
													JOptionPane.ERROR_MESSAGE);
										}
										isEditing = false;
									}
									methodDec = null;
									methodFrame.setVisible(false);
									this.setFocusable(true);
									this.setEnabled(true);
									this.toFront();
								} else {
									ErrorFrame.launch(msg);
									// msg collects every failed check's text. It is cleared after
									// being shown so the next OK starts empty.
									msg = "";
								}
							}
						}
					}
				}
			}
		} else if (command.equals("Close")) {
			Object[] options = { "Save", "Don't Save" };
			int n = JOptionPane.showOptionDialog(null, "Do you wish to save your proof?", "Save",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			// YES_OPTION is index 0 of options, i.e. "Save". Closing the dialog returns neither
			// value and leaves the tab open, as does cancelling the file dialog.
			if (n == JOptionPane.YES_OPTION) {
				if (saveProof())
					removeProofWindow();
			} else if (n == JOptionPane.NO_OPTION) {
				removeProofWindow();
			}
		} else if (command.equals("Exit")) {
			exitView();
		} else if (command.equals("Undo") && onProof) {
			((ProofWindow) theTabs.getSelectedComponent()).undo();
		} else if (command.equals("Redo") && onProof) {
			((ProofWindow) theTabs.getSelectedComponent()).redo();
		} else if (command.equals("Reset") && onProof) {
			ProofWindow theProof = ((ProofWindow) theTabs.getSelectedComponent());
			// A rule in progress is finished first. Otherwise only the current selection in the
			// proof box is cleared.
			if (theProof.ruleCtrl != null) {
				// a rule is in progress
				theProof.finishedRule();
			} else {
				theProof.getProofBox().deselectAll();
			}
		} else if (command.equals("Huge")) {
			// Presets are offsets from the original 28: Huge 48, Large 38, Small 23, Tiny 16.
			// Increase and Decrease instead step from the current size.
			resetFontSize();
			changeFontSize(20);
		} else if (command.equals("Large")) {
			resetFontSize();
			changeFontSize(10);
		} else if (command.equals("Normal")) {
			resetFontSize();
		} else if (command.equals("Small")) {
			resetFontSize();
			changeFontSize(-5);
		} else if (command.equals("Tiny")) {
			resetFontSize();
			changeFontSize(-12);
		} else if (command.equals("Increase")) {
			changeFontSize(5);
		} else if (command.equals("Decrease")) {
			changeFontSize(-5);
		} else if (command.equals("Global Signature") && onProof) {
			((ProofWindow) theTabs.getSelectedComponent()).showGlobalSignature();
		} else if (command.equals("Input Proof Mode") && onProof) {
			((ProofWindow) theTabs.getSelectedComponent()).inputProofMode();
		} else if (command.equals("Solve Proof Mode") && onProof) {
			((ProofWindow) theTabs.getSelectedComponent()).actionPerformed(e);
		} else if (command.equals("Show Minimal Brackets")) {
			showBrackets = false;
			((JMenuItem) e.getSource()).setText("Show All Brackets");
			// Starts at 1 to skip the Welcome tab, which is not a ProofWindow and would fail the
			// cast.
			for (int c = 1; c < theTabs.getTabCount(); c++)
				if (((ProofWindow) theTabs.getComponentAt(c)).inProof)
					((ProofWindow) theTabs.getComponentAt(c)).reloadProofBox();
		} else if (command.equals("Show All Brackets")) {
			showBrackets = true;
			((JMenuItem) e.getSource()).setText("Show Minimal Brackets");
			for (int c = 1; c < theTabs.getTabCount(); c++)
				if (((ProofWindow) theTabs.getComponentAt(c)).inProof)
					((ProofWindow) theTabs.getComponentAt(c)).reloadProofBox();
		} else if (command.equals("Predicate") && onProof) {
			// add to signature
			ProofWindow theProof = ((ProofWindow) theTabs.getSelectedComponent());
			if (theProof.inProof)
				theProof.addPredicate();
		} else if (command.equals("Constant") && onProof) {
			ProofWindow theProof = ((ProofWindow) theTabs.getSelectedComponent());
			if (theProof.inProof)
				theProof.addConstant();
		} else if (command.equals("Function") && onProof) {
			ProofWindow theProof = ((ProofWindow) theTabs.getSelectedComponent());
			if (theProof.inProof)
				theProof.addFunction();
		} else if (command.equals("Check Proof") && onProof) {
			ProofWindow theProof = ((ProofWindow) theTabs.getSelectedComponent());
			if (!theProof.inProof)
				theProof.actionPerformed(e);
		} else if (command.equals("Start Proof") && onProof) {
			ProofWindow theProof = ((ProofWindow) theTabs.getSelectedComponent());
			if (!theProof.inProof)
				theProof.actionPerformed(e);
		} else if (command.equals("Manual")) {
			new Help();

		} else if (command.equals("About")) {
			JFrame frame = new JFrame("About");
			JEditorPane pane = new JEditorPane();
			JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			pane.setEditable(false);
			pane.setBackground(Color.WHITE);
			URL url = null;
			url = View.class.getResource("about.html");
			try {
				pane.setPage(url);
			} catch (Exception otherE) {
				System.err.println("Attempted to read a bad URL: " + otherE);
			}
			frame.setBackground(Color.WHITE);
			frame.add(scrollPane);
			frame.pack();
			frame.setSize(230, 400);
			frame.setVisible(true);
		} else if (command.equals("Unknowns")) {
			JFrame frame = new JFrame("Unknowns");
			JEditorPane pane = new JEditorPane();
			JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			pane.setEditable(false);
			pane.setBackground(Color.WHITE);
			URL url = null;
			url = View.class.getResource("html/Unknowns.html");
			try {
				pane.setPage(url);
			} catch (Exception otherE) {
				System.err.println("Attempted to read a bad URL: " + otherE);
			}
			frame.setBackground(Color.WHITE);
			frame.add(scrollPane);
			frame.pack();
			frame.setSize(625, 600);
			frame.setVisible(true);
		} else if (command.equals("Examples")) {
			Object[] examples = { "Simple Example",
					"Example using a method" };
			int n = JOptionPane.showOptionDialog(null, "Choose your example proof", "Example Proofs",
					JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, examples,
					examples[0]);
			// Option index 0 ("Simple Example") maps to YES_OPTION and index 1 to NO_OPTION.
			if (n == JOptionPane.YES_OPTION)// simple example
			{
				JFrame frame = new JFrame("Simple Proof");
				JEditorPane pane = new JEditorPane();
				JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				pane.setEditable(false);
				pane.setBackground(Color.WHITE);
				URL url = null;

				url = View.class.getResource("html/simpleEx.html");

				try {
					pane.setPage(url);
				} catch (Exception otherE) {
					System.err.println("Attempted to read a bad URL: " + otherE);
				}
				frame.setBackground(Color.WHITE);
				frame.add(scrollPane);
				frame.pack();
				frame.setSize(630, 600);
				frame.setVisible(true);
			} else if (n == JOptionPane.NO_OPTION)
			// Example using a method
			{
				JFrame frame = new JFrame("Method Proof");
				JEditorPane pane = new JEditorPane();
				JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				pane.setEditable(false);
				pane.setBackground(Color.WHITE);
				URL url = null;
				url = View.class.getResource("html/methEx.html");

				try {
					pane.setPage(url);
				} catch (Exception otherE) {
					System.err.println("Attempted to read a bad URL: " + otherE);
				}
				frame.setBackground(Color.WHITE);
				frame.add(scrollPane);
				frame.pack();
				frame.setSize(630, 600);
				frame.setVisible(true);
			}

		} else if (command.equals("How do I start?")) {
			// launch JEditorPane with the html page
			JFrame frame = new JFrame("How do I start?");
			JEditorPane pane = new JEditorPane();
			JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			pane.setEditable(false);
			pane.setBackground(Color.WHITE);
			URL url = null;
			url = View.class.getResource("html/How_do_i_start.html");
			try {
				pane.setPage(url);
			} catch (Exception otherE) {
				System.err.println("Attempted to read a bad URL: " + otherE);
			}
			frame.setBackground(Color.WHITE);
			frame.add(scrollPane);
			frame.pack();
			frame.setSize(625, 600);
			frame.setVisible(true);

		} else if (command.equals("Using Arrays")) {
			JFrame frame = new JFrame("Using Arrays");
			JEditorPane pane = new JEditorPane();
			JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			pane.setEditable(false);
			pane.setBackground(Color.WHITE);
			URL url = null;
			url = View.class.getResource("html/Arrays.html");
			try {
				pane.setPage(url);
			} catch (Exception otherE) {
				System.err.println("Attempted to read a bad URL: " + otherE);
			}
			frame.setBackground(Color.WHITE);
			frame.add(scrollPane);
			frame.pack();
			frame.setSize(625, 600);
			frame.setVisible(true);
		} else if (command.equals("Methods Help")) {
			JFrame frame = new JFrame("Method Help");
			JEditorPane pane = new JEditorPane();
			JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			pane.setEditable(false);
			pane.setBackground(Color.WHITE);
			URL url = null;
			url = View.class.getResource("html/Methods.html");
			try {
				pane.setPage(url);
			} catch (Exception otherE) {
				System.err.println("Attempted to read a bad URL: " + otherE);
			}
			frame.setBackground(Color.WHITE);
			frame.add(scrollPane);
			frame.pack();
			frame.setSize(625, 600);
			frame.setVisible(true);
		} else if (command.equals("Panic Situations")) {
			JFrame frame = new JFrame("Panic Situations");
			JEditorPane pane = new JEditorPane();
			JScrollPane scrollPane = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			pane.setEditable(false);
			pane.setBackground(Color.WHITE);
			URL url = null;
			url = View.class.getResource("html/Panic_Situations.html");
			try {
				pane.setPage(url);
			} catch (Exception otherE) {
				System.err.println("Attempted to read a bad URL: " + otherE);
			}
			frame.setBackground(Color.WHITE);
			frame.add(scrollPane);
			frame.pack();
			frame.setSize(625, 600);
			frame.setVisible(true);
		}

	}

	/**
	 * gets the return type of the method as a string basically does the same
	 * thing as else where
	 * 
	 * @return
	 */
	private String getRetType() {
		String headText = getText(header);

		int indexOfCol = headText.indexOf(":");
		if (indexOfCol != -1) {
			String retType = headText.substring(0, indexOfCol);
			if (retType.equals("int")) {
				return "int";
			} else if (retType.equals("intarray")) {
				return "intarray";
			} else if (retType.equals("void")) {
				return "void";
			} else if (retType.equals("bool")) {
				return "bool";
			}
		}
		// Anything other than the four known types, or a header without ":", gives "". check_res
		// then keeps valid as true.
		return "";
	}

	/**
	 * A populate method for a frame which has been set up
	 * 
	 * @param declaration
	 * @param canEditHeader
	 * @param canEditPre
	 * @param canEditPost
	 */
	private void populateMethodFrame(MethodDeclaration declaration, boolean canEditHeader, boolean canEditPre, boolean canEditPost) {
		// insertString at 0 adds to any existing text. setUpMethodFrame always creates fresh,
		// empty fields before this is called.
		addText(header, declaration.display());
		header.setEditable(canEditHeader);
		String pre = declaration.getPre().display();
		pre = replaceSpecialChars(pre);
		// View.this.pre names the field, because the local String pre shadows it here.
		addText(View.this.pre, pre);
		View.this.pre.setEditable(canEditPre);
		String post = declaration.getPost().display();
		post = replaceSpecialChars(post);
		addText(View.this.post, post);
		View.this.post.setEditable(canEditPost);
	}

	/**
	 * A populate method for viewing a method which keeps the special characters
	 * of the conditions
	 * 
	 * @param declaration
	 * @param canEditHeader
	 * @param canEditPre
	 * @param canEditPost
	 */
	private void populateMethodViewFrame(MethodDeclaration declaration, boolean canEditHeader, boolean canEditPre,
			boolean canEditPost) {
		addText(header, declaration.display());
		header.setEditable(canEditHeader);
		// Unlike populateMethodFrame, the symbols are shown as displayed and not converted to
		// typed form.
		addText(pre, declaration.getPre().display());
		pre.setEditable(canEditPre);
		addText(post, declaration.getPost().display());
		post.setEditable(canEditPost);
	}

	/**
	 * Every call builds a new frame and new header/pre/post fields, replacing the previous ones.
	 */
	private void setUpMethodFrame(String frameName, boolean addButtons, boolean addHelpButton) {
		// Initialise the frame
		methodFrame = new JFrame(frameName);
		methodFrame.setLayout(new FlowLayout());

		// Initialise the methodFrame
		header = addNewPanel(methodFrame, "Method header:");
		header.addFocusListener(this);
		pre = addNewPanel(methodFrame, "Method precondition:");
		post = addNewPanel(methodFrame, "Method postcondition:");

		// Additional buttons
		if (addButtons) {
			addButtons(methodFrame);
		}
		if (addHelpButton) {
			addHelpButton(methodFrame);
		}
	}

	private void showMethodFrame() {
		methodFrame.setPreferredSize(new Dimension(530, 240));
		methodFrame.setSize(new Dimension(530, 240));
		// The main window stays disabled until OK, Cancel or closing the method frame re-enables
		// it.
		this.setFocusable(false);
		this.setEnabled(false);
		methodFrame.setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = methodFrame.getSize();
		// Centres the frame. On a 1920x1080 screen the 530x240 frame goes at (695, 420).
		int x = (screenSize.width - frameSize.width) / 2;
		int y = (screenSize.height - frameSize.height) / 2;
		methodFrame.setBounds(x, y, frameSize.width, frameSize.height);
		// windowClosing below re-enables the main window when the method frame is closed with its
		// title-bar button.
		methodFrame.addWindowListener(this);
		methodFrame.setVisible(true);
	}

	/****** Methods for validating the input **********/
	/**
	 * check that res does not appear in the header
	 * 
	 * @param head
	 * @return
	 */
	private boolean check_header(JTextField head) {
		// check for "res"
		String headTxt = getText(head);

		// Needs a non-word character on both sides. So "int: f(int res)" matches through " res)",
		// but "res" at the very start or end of the header does not.
		Pattern pattern = Pattern.compile("\\Wres\\W");
		Matcher matcher = pattern.matcher(headTxt);
		if (matcher.find())// if a match was found then little match '\\Wres\\W'
		// is found in the header text
		{ // match was found
			return false; // cannot match to "res" in the header otherwise
							// "res" will be both module procedure and the
							// result of the method
		} else {
			return true;
		}

	}

	/**
	 * A check to make sure that the referred to res is the same as the return
	 * type ie int: uses v_res intarray: uses a_res bool: uses b_res void: never
	 * uses res
	 * 
	 * @param postFormula
	 * @return
	 */
	private boolean check_res(Formula postFormula, String retType) {
		// Works on the displayed text by substring search. A non-void type must mention its own
		// res form and neither of the other two; void must mention none of them.
		String post = postFormula.display();
		boolean valid = true;
		if (retType.equals("int"))// return type is int
		{
			// check that the post only makes reference to v_res and Input
			// Parameters
			int index = post.indexOf("v_res");
			int indexA = post.indexOf("a_res");
			int indexB = post.indexOf("b_res");
			// Non-short-circuit "&" is harmless here because every operand is a plain comparison.
			if (index != -1 & indexA == -1 & indexB == -1) {
				valid = true;
			} else {
				valid = false;
			}
		} else if (retType.equals("intarray"))// return type is intarray
		{
			int index = post.indexOf("a_res");
			int indexA = post.indexOf("v_res");
			int indexB = post.indexOf("b_res");
			if (index != -1 & indexA == -1 & indexB == -1) {
				valid = true;
			} else {
				valid = false;
			}

		} else if (retType.equals("void")) {
			int indexV = post.indexOf("v_res");
			if (valid && indexV == -1) {
				valid = true;
			} else {
				valid = false;
			}
			int indexA = post.indexOf("a_res");
			if (valid && indexA == -1) {
				valid = true;
			} else {
				valid = false;
			}
			int indexB = post.indexOf("b_res");
			if (valid && indexB == -1) {
				valid = true;
			} else {
				valid = false;
			}

		} else if (retType.equals("bool")) {
			int index = post.indexOf("b_res");
			int indexA = post.indexOf("a_res");
			int indexV = post.indexOf("v_res");
			if (index != -1 & indexA == -1 & indexV == -1) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;

	}

	/**
	 * takes in the listed formula of the method and makes sure that it doesnt
	 * refer to any vars or arrays other than the input parameters returns true
	 * when everything is valid
	 * 
	 * @param formula
	 * @param checkRet
	 * @return
	 */
	private boolean check_post(Formula formula, boolean checkRet) {
		if (formula != null) {
			if (formula instanceof Equals) {
				Equals eq = (Equals) formula;
				checkRet = checkRet && check_post(eq.getLeftTerm(), checkRet);
				checkRet = checkRet && check_post(eq.getRightTerm(), checkRet);
			} else if (formula instanceof BExp) {
				BExp eq = (BExp) formula;
				checkRet = checkRet && check_post(eq.getLeftTerm(), checkRet);
				checkRet = checkRet && check_post(eq.getRightTerm(), checkRet);
			} else {
				checkRet = checkRet && check_post(formula.getLeft(), checkRet);
				checkRet = checkRet && check_post(formula.getRight(), checkRet);
			}
		}
		return checkRet;
	}

	private boolean check_post(Term term, boolean checkRet) {
		if (term != null) {
			if (term instanceof VVar || term instanceof AArray) {
				// Drops the two-character prefix ("v_" or "a_") so the bare name can be compared
				// with the parameter names, e.g. "v_x" gives "x".
				String name = term.getName().substring(2, term.getName().length());// the
																					// name
																					// ignoring
																					// v_
				if (term instanceof VVar) {
					Vector<String> vars = methodDec.getVarParams();
					// A variable is accepted if it is a parameter or is exactly v_res.
					checkRet = checkRet && (vars.contains(name) || term.getName().equals("v_res"));
				} else if (term instanceof AArray) {
					Vector<String> array = methodDec.getArrayParams();
					// An array is accepted if it is a parameter or is exactly a_res.
					checkRet = checkRet && (array.contains(name) || term.getName().equals("a_res"));
				}

			} else if (term instanceof AExp) {
				AExp eq = (AExp) term;
				checkRet = checkRet && check_post(eq.getLeft(), checkRet);
				checkRet = checkRet && check_post(eq.getRight(), checkRet);
			}
		}
		return checkRet;
	}

	/**
	 * checks the pre only makes reference to input parameters
	 * 
	 * @param formula
	 * @param checkRet
	 * @return
	 */
	private boolean check_pre(Formula formula, boolean checkRet) {
		if (formula != null) {
			if (formula instanceof Equals) {
				Equals eq = (Equals) formula;
				checkRet = checkRet && check_pre(eq.getLeftTerm(), checkRet);
				checkRet = checkRet && check_pre(eq.getRightTerm(), checkRet);
			} else if (formula instanceof BExp) {
				BExp eq = (BExp) formula;
				checkRet = checkRet && check_pre(eq.getLeftTerm(), checkRet);
				checkRet = checkRet && check_pre(eq.getRightTerm(), checkRet);
			} else {
				checkRet = checkRet && check_pre(formula.getLeft(), checkRet);
				checkRet = checkRet && check_pre(formula.getRight(), checkRet);
			}
		}
		return checkRet;
	}

	private boolean check_pre(Term term, boolean checkRet) {
		if (term != null) {
			if (term instanceof VVar || term instanceof AArray) {
				// In the precondition a bare name counts if it is any parameter, variable or
				// array. res is not allowed here.
				String name = term.getName().substring(2, term.getName().length());// the
																					// name
																					// ignoring
																					// v_
				Vector<String> vars = methodDec.getVarParams();
				Vector<String> array = methodDec.getArrayParams();
				checkRet = checkRet && (vars.contains(name) || array.contains(name));

			} else if (term instanceof AExp) {
				AExp eq = (AExp) term;
				checkRet = checkRet && check_pre(eq.getLeft(), checkRet);
				checkRet = checkRet && check_pre(eq.getRight(), checkRet);
			}
		}
		return checkRet;
	}

	/******** Helper methods to add things ************/
	private String replaceSpecialChars(String input) {
		String output = null;

		output = input.replace("\u2227", "^");
		output = output.replace("\u2203", "E");
		output = output.replace("\u22a5", "bottom");
		output = output.replace("\u2200", "A");
		output = output.replace("\u2194", "#");
		output = output.replace("\u2192", "->");
		output = output.replace("\u00ac", "~");
		output = output.replace("\u2228", "|");
		output = output.replace("\u22a4", "top");

		return output;
	}

	/**
	 * Adds a text to a textfield
	 * 
	 * @param field
	 * @param text
	 */
	private void addText(JTextField field, String text) {
		// Errors are only printed, and the field is left as it was.
		try {
			field.getDocument().insertString(0, text, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * checks if a method is already present withihn the signature
	 * 
	 * @param sign
	 * @return
	 */
	private boolean alreadyPresent(PanSignature sign) {
		ListIterator<MethodDeclaration> iter = sign.getMethodDecs().listIterator();
		while (iter.hasNext()) {
			MethodDeclaration check = iter.next();
			if (methodDec.getName().equals(check.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * tries to parse the post condition of the method
	 * 
	 * @param text
	 * @return True if it works, false if there is an error
	 */
	private boolean parsePost(String text, ProofWindow window) {
		// setup a signature
		PanSignature sign = methodDec.getSignature();
		// The new signature for the postcondition shares these lists with the precondition's
		// signature, except that the skolems list starts empty.
		List predicates = sign.getPredicates();
		List constants = sign.getConstants();
		List functions = sign.getFunctions();
		List variables = sign.getVariables();
		List skolems = Collections.synchronizedList(new LinkedList());
		List vVars = sign.getVVars();
		List pVars = sign.getPVars();
		List bVars = sign.getBVars();
		List varDec = sign.getVarDecs();
		List arrayDecs = sign.getArrayDecs();
		List boolDecs = sign.getBoolDecs();
		List AArrays = sign.getAArrays();
		List PArrays = sign.getPArrays();
		List llVars = sign.getLLVars();
		List plVars = sign.getPLVars();
		List methodDecs = sign.getMethodDecs();

		PanSignature signature = new PanSignature(predicates, constants, functions, variables, skolems, vVars,
				pVars, bVars, varDec, arrayDecs, boolDecs, AArrays, PArrays,
				llVars, plVars, methodDecs);

		int lineNum = 1;
		// an empty string cannot be parsed
		boolean ok = text.length() > 0;

		// check that post doesn't contain ;
		if (text.indexOf(";") != -1) {
			clearPostInput();
			int indexOfX = text.indexOf(error);
			if (indexOfX != -1) {
				text = text.substring(0, indexOfX);
			}
			addText(post,
					text + error + "Incorrect.  Please refer to the Input Guide.");
			ok = false;
		}
		if (ok) {
			// The field is cleared and then rebuilt line by line: each line is written back, with
			// an error marker appended when it fails.
			clearPostInput();
			try {
				// intialise the buffered reader for the string
				BufferedReader theLines = new BufferedReader(new StringReader(text));
				String aLine;
				String preLine = "no lines parsed";
				int length;

				// Cycle through each line while parse and check clashes for
				// success
				while ((aLine = theLines.readLine()) != null) {
					length = aLine.length();
					// Check if the line is a comment
					String test = "not comment";
					if (length > 1) {
						test = aLine.substring(0, 2);
					}
					// For a comment line the whole input text is appended to the field, not just
					// that line.
					if (test.equals("//")) {
						post.getDocument()
								.insertString(post.getDocument().getLength(),
										text, null);
					} else {
						if (length > 1) {
							// Any earlier error marker and its message are cut off before parsing
							// again.
							int errorIndex = aLine.indexOf(error);
							if (errorIndex != -1) {
								aLine = aLine.substring(0, errorIndex);
							}
						}
						System.out.println("before being parsed the line is"
								+ aLine);
						Formula theFormula = new ParseController(aLine)
								.parseLine();
						if (theFormula == null) {
							// parsing error, get line with error
							// character and add to postTF
							aLine += error
									+ "Could not parse. Please refer to the Input Guide.";
							post.getDocument()
									.insertString(
											post.getDocument()
													.getLength(),
											aLine, null);
							ok = false;
						} else {
							// successfully parsed a line
							// check for clashes
							if (ok) {
								// After the first failing line, ok is false, so later lines are
								// parsed but not checked for clashes and not written back.
								String clashes = theFormula
										.clashes(signature);
								if (clashes.contains(error)) {
									aLine += clashes;
									post.getDocument()
											.insertString(
													post.getDocument()
															.getLength(),
													aLine, null);
									ok = false;
								} else {

									// Each accepted line overwrites postFormula, so only the last
									// line is kept.
									postFormula = theFormula;
									methodDec.setSignature(signature);
									post.getDocument()
											.insertString(
													post.getDocument()
															.getLength(),
													aLine, null);
								}
							}
						}
					}
					lineNum++;
				}
				theLines.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			// Also reached when the text contained ";", in addition to the error already written
			// into the field.
			ErrorFrame.launch(ErrorMessages.empty_post);
		}
		return ok;
	}

	/**
	 * for parsing the pre condition
	 * 
	 * @param text
	 * @param window
	 * @return
	 */
	private boolean parsePre(String text, ProofWindow window) {
		// setup a signature
		PanSignature signature = new PanSignature();
		int lineNum = 1;
		// an empty string cannot be parsed
		boolean ok = text.length() > 0;

		// check that pre doesn't contain ;
		if (text.indexOf(";") != -1) {
			clearPreInput();
			int indexOfX = text.indexOf(error);
			if (indexOfX != -1) {
				text = text.substring(0, indexOfX);
			}
			addText(pre,
					text
							+ error
							+ "Not allowed to declare new Vars in pre, Please refer to the Input Guide.");
			ok = false;
		}
		if (ok) {
			clearPreInput();
			try {
				// intialise the buffered reader for the string
				BufferedReader theLines = new BufferedReader(new StringReader(text));
				String aLine;
				String preLine = "no lines parsed";
				int length;

				// Cycle through each line while parse and check clashes for
				// success
				while ((aLine = theLines.readLine()) != null) {
					length = aLine.length();
					// Check if the line is a comment
					String test = "not comment";
					if (length > 1) {
						test = aLine.substring(0, 2);
					}
					if (test.equals("//")) {
						pre.getDocument()
								.insertString(pre.getDocument().getLength(),
										text, null);
					} else {
						if (length > 1) {
							int errorIndex = aLine.indexOf(error);
							if (errorIndex != -1) {
								aLine = aLine.substring(0, errorIndex);
							}
						}
						Formula theFormula = new ParseController(aLine)
								.parseLine();
						if (theFormula == null) {
							// parsing error, get line with error
							// character and add to preTF
							aLine += error
									+ "Could not parse. Please refer to the Input Guide.";
							pre.getDocument()
									.insertString(
											pre.getDocument()
													.getLength(),
											aLine, null);
							ok = false;
						} else {
							// successfully parsed a line
							// check for clashes
							if (ok) {
								String clashes = theFormula
										.clashes(signature);
								if (clashes.contains(error)) {
									aLine += clashes;
									pre.getDocument()
											.insertString(
													pre.getDocument()
															.getLength(),
													aLine, null);
									ok = false;
								} else {

									// Each accepted line overwrites preFormula, so only the last
									// line is kept.
									preFormula = theFormula;
									methodDec.setSignature(signature);
									pre.getDocument()
											.insertString(
													pre.getDocument()
															.getLength(),
													aLine, null);
								}
							}
						}
					}
					lineNum++;
				}
				theLines.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			// Also reached when the text contained ";".
			ErrorFrame.launch(ErrorMessages.empty_pre);
		}
		return ok;
	}

	/**
	 * parses the method header
	 * 
	 * @param text
	 * @param window
	 */
	private boolean parseHeader(String text, ProofWindow window) {
		int lineNum = 1;
		// an empty string cannot be parsed
		boolean ok = text.length() > 0;

		// check that we don't have semicolons in the header
		if (text.indexOf(";") != -1) {
			clearHeaderInput();
			int indexOfX = text.indexOf(error);
			if (indexOfX != -1) {
				text = text.substring(0, indexOfX);
			}
			// Unlike pre and post, no error marker is added here, so a later strip by error does
			// not remove this message.
			addText(
					header,
					text
							+ "Incorrect.  Please refer to the Input Guide.");
			ok = false;
		}
		if (ok) {
			clearHeaderInput();
			try {
				String aLine;
				String preLine = "no lines parsed";
				int length;
				// parse the whole string
				aLine = text;
				length = aLine.length();
				if (length > 1) {
					int errorIndex = aLine.indexOf(error);
					if (errorIndex != -1) {
						aLine = aLine.substring(0, errorIndex);
					}
				}
				// Parse the header as a method declaration
				Statements theMethod = new ProgramParseController(aLine)
						.parseCode();

				if (theMethod == null) {
					// parsing error, get line with error
					// character and add to the header field
					aLine += error;
					header.getDocument().insertString(
							header.getDocument().getLength(), aLine, null);
					ok = false;
				} else {
					// successfully parsed a line
					if (ok) {
						// Only a MethodDeclaration sets methodDec. Any other parsed statement
						// leaves the previous methodDec and still returns true.
						if (theMethod instanceof MethodDeclaration) {
							methodDec = (MethodDeclaration) theMethod;
							// The clash check's result string is not used; only its effect on the
							// signature matters.
							methodDec.clashes(methodDec.getSignature());
						}
						header.getDocument().insertString(
								header.getDocument().getLength(), aLine,
								null);
					}
				}
			} catch (Exception e1) {
			}
		} else {
			ErrorFrame
					.launch(ErrorMessages.empty_header);
		}

		return ok;
	}

	/**
	 * clears the input in the post text field
	 */
	private void clearPostInput() {
		try {
			post.getDocument().remove(0, post.getDocument().getLength());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * clears the input in the pre text field
	 */
	private void clearPreInput() {
		try {
			pre.getDocument().remove(0, pre.getDocument().getLength());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * clears the input in the header text field
	 */
	private void clearHeaderInput() {
		try {
			header.getDocument().remove(0, header.getDocument().getLength());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get the text from a particular jtextfield
	 * 
	 * @param field
	 * @return
	 */
	private String getText(JTextField field) {
		try {
			return field.getDocument().getText(0, field.getDocument().getLength());
		} catch (BadLocationException e) {

			e.printStackTrace();
			// Callers receive null if reading the document fails.
			return null;
		}
	}

	/**
	 * Helper method to add the buttons
	 * 
	 * @param fr
	 */
	private void addButtons(JFrame fr) {
		// Adding buttons
		JPanel buttons = new JPanel();
		JButton okButton = new JButton("OK");
		buttons.add(okButton);

		JPanel cancelP = new JPanel();
		JButton cancel = new JButton("Cancel");
		cancelP.add(cancel);

		okButton.addActionListener(this);
		cancel.addActionListener(this);
		fr.add(buttons);
		fr.add(cancelP);
	}

	/**
	 * helper method to add the help button
	 * 
	 * @param fr
	 */
	private void addHelpButton(JFrame fr) {
		JPanel helpButton = new JPanel();
		JButton help = new JButton("Help");
		helpButton.add(help);
		help.setToolTipText("Method Help");
		help.addActionListener(this);
		fr.add(helpButton);
	}

	/**
	 * helper method to actually add the panel, can return the textfield (as the
	 * label will have been added to the panel specified)
	 * 
	 * @param fr
	 * @param text
	 * @return
	 */
	private JTextField addNewPanel(JFrame fr, String text) {
		JLabel label1 = new JLabel(text);
		JTextField tField = new JTextField();
		tField.setPreferredSize(new Dimension(500, 30));
		label1.setLabelFor(tField);
		Font font = tField.getFont();
		// The font size is fixed at 18 points, independent of the View's text-size setting.
		font = font.deriveFont(18f);// 18pt
		tField.setFont(font);
		JPanel panel1 = new JPanel(new BorderLayout());
		panel1.add(label1, BorderLayout.NORTH);
		panel1.add(tField, BorderLayout.SOUTH);
		fr.add(panel1);
		return tField;

	}

	/******* Mouse Listener Methods **********/
	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			// This was a left mouse click
			int count = e.getClickCount();
			// Double-clicking anywhere on the tab pane opens a new numbered proof tab.
			if (count > 1) {
				addProofWindow("Proof_" + numTabs);
				numTabs++;
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	/****** Other methods *************/

	/**
	 * Add a proof window
	 * 
	 * @param name
	 */
	public void addProofWindow(String name) {
		theTabs.addTab(createTabTitle(name), new ProofWindow(this));
		// The new tab is always appended last, so selecting the last index shows it.
		theTabs.setSelectedIndex(theTabs.getTabCount() - 1);
	}

	/**
	 * Add a proof window to prove a method
	 * 
	 * @param name
	 * @param params
	 * @param pre
	 * @param post
	 * @param retType
	 * @param resName
	 */
	private void addProofWindow(String name, String params, String pre, String post, String retType,
			String resName) {
		theTabs.addTab(createTabTitle(name), new ProofWindow(this, params, pre, post, retType, resName));
		theTabs.setSelectedIndex(theTabs.getTabCount() - 1);
	}

	/**
	 * Removes the current proofWindow
	 */
	public void removeProofWindow() {
		// Index 0 is the Welcome tab, and this guard keeps it from ever being removed.
		if (theTabs.getSelectedIndex() > 0) {
			theTabs.remove(theTabs.getSelectedIndex());
		}
	}

	/**
	 * Creates the html tab title
	 * 
	 * @param title
	 * @return
	 */
	private String createTabTitle(String title) {
		// Tab titles are HTML so the div margin can pad them, e.g. "Welcome" becomes "<html><div
		// style=...>Welcome</div></html>".
		String titleTxt = "<html>";
		titleTxt += "<div style=\"margin: 4px 0px 2px 0px\">";
		titleTxt += title;
		titleTxt += "</div>";
		return titleTxt + "</html>";
	}

	/**
	 * This writes the welcome tab
	 */
	private void welcomeTab() {

		JPanel welcomePanel = new JPanel(new GridBagLayout());
		welcomePanel.setBackground(Color.WHITE);
		GridBagConstraints c = new GridBagConstraints();
		JPanel welcomeP = new JPanel();
		JPanel content = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 0));
		JPanel text = null;

		// Let's do the welcome message with HTML
		JEditorPane textPane = new JEditorPane();
		textPane.setEditable(false);
		textPane.setBackground(Color.WHITE);
		URL url = null;
		url = View.class.getResource("html/welcomePage.html");
		// getResource gives null when the page is not on the classpath; the tab is still added,
		// just without the page.
		if (url != null) {
			try {
				textPane.setPage(url);
			} catch (IOException e) {
				System.err.println("Attempted to read a bad URL: " + url);
			}
		} else {
			System.err.println("Couldn't find file: " + "welcomePage.html");
		}

		// Adding all to the tab
		welcomeP.setBackground(Color.WHITE);
		welcomeP.add(textPane);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.gridheight = 2;
		c.weightx = 1;
		c.weighty = 0.2;
		welcomePanel.add(textPane, c);
		text = content;

		// Add in the links
		JButton button = new JButton(welcomeButton("How<br>Do I<br>Start?"));
		button.setToolTipText("How do I start?");
		button.addActionListener(this);
		button.setForeground(Colour.squareOrange);
		button.setBorder(BorderFactory.createLineBorder(Colour.squareOrange, 10));
		button.setBackground(Colour.white);
		text.add(button);
		JButton button2 = new JButton(welcomeButton("Start<br>New<br>Proof"));
		button2.setToolTipText("New");
		button2.addActionListener(this);
		button2.setForeground(Colour.squareGreen);
		button2.setBackground(Colour.white);
		button2.setBorder(BorderFactory.createLineBorder(Colour.squareGreen, 10));
		text.add(button2);
		JButton button3 = new JButton(welcomeButton("Open<br>Existing<br>Proof"));
		button3.setToolTipText("Open");
		button3.addActionListener(this);
		button3.setForeground(Colour.squareBlue);
		button3.setBackground(Colour.white);
		button3.setBorder(BorderFactory.createLineBorder(Colour.squareBlue, 10));
		text.add(button3);
		JButton button4 = new JButton(welcomeButton("Get<br>Raptor<br>Help"));
		button4.setToolTipText("Manual");
		button4.addActionListener(this);
		button4.setForeground(Colour.squarePurple);
		button4.setBackground(Colour.white);
		button4.setBorder(BorderFactory.createLineBorder(Colour.squarePurple, 10));
		text.add(button4);
		JButton button5 = new JButton(welcomeButton("Examples"));
		button5.setToolTipText("Examples");
		button5.addActionListener(this);
		button5.setForeground(Colour.squareOrange);
		button5.setBorder(BorderFactory.createLineBorder(Colour.squareOrange, 10));
		button5.setBackground(Colour.white);
		text.add(button5);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 3;
		c.gridheight = 1;
		c.weightx = 1;
		c.weighty = 0.8;
		welcomePanel.add(text, c);
		welcomePanel.setBackground(Colour.white);
		// The button row takes the panel's white background through the see-through colour.
		text.setBackground(Colour.seeThrough);
		theTabs.addTab(createTabTitle("Welcome"), welcomePanel);
	}

	/**
	 * helper method for setting up the welcome buttons,
	 * 
	 * @param name
	 * @return
	 */
	private String welcomeButton(String name) {
		String start = "<html>";
		start += "<div style=\"height:110px; width:110px;\">";
		start += "<br><h1 style=\"text-align:center;\">";
		start += name;
		start += "</h1>";
		start += "</div>";
		return start + "</html>";
	}

	/**
	 * Creates the menu bar for the frame.
	 */

	private JMenuBar getViewMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenuItem menuItem;
		// Create the File menu in the menu bar
		JMenu mainMenu = new JMenu("File");
		menuBar.add(mainMenu);
		// Adding new
		menuItem = new JMenuItem("New");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding open
		menuItem = new JMenuItem("Open");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding save
		menuItem = new JMenuItem("Save");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding close
		menuItem = new JMenuItem("Close");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		mainMenu.addSeparator();
		// Adding exit
		menuItem = new JMenuItem("Exit");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);

		// Create the Edit menu
		mainMenu = new JMenu("Edit");
		menuBar.add(mainMenu);

		// Adding undo
		menuItem = new JMenuItem("Undo");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding redo
		menuItem = new JMenuItem("Redo");
		// Ctrl+Shift+Z is redo, distinct from Ctrl+Z for undo.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding reset
		menuItem = new JMenuItem("Reset");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);

		// Create the View menu in the menu bar
		mainMenu = new JMenu("View");
		menuBar.add(mainMenu);

		// Set up Text sizes item
		JMenu subMenu = new JMenu("Text Size");
		mainMenu.add(subMenu);
		// Adding Huge
		menuItem = new JMenuItem("Huge");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		// Adding large
		menuItem = new JMenuItem("Large");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		// Adding normal
		menuItem = new JMenuItem("Normal");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MULTIPLY,
				ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		// Adding small
		menuItem = new JMenuItem("Small");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		// Adding tiny
		menuItem = new JMenuItem("Tiny");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		subMenu.addSeparator();
		// Adding increase
		menuItem = new JMenuItem("Increase");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD,
				ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		// Adding decrease
		menuItem = new JMenuItem("Decrease");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT,
				ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		mainMenu.addSeparator();
		// Adding Global Signature
		menuItem = new JMenuItem("Global Signature");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		mainMenu.addSeparator();
		// Adding Input Proof Mode
		menuItem = new JMenuItem("Input Proof Mode");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding Solve Proof Mode
		menuItem = new JMenuItem("Solve Proof Mode");
		menuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, ActionEvent.SHIFT_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		mainMenu.addSeparator();
		// Adding Brackets mode
		if (showBrackets) {
			menuItem = new JMenuItem("Show Minimal Brackets");
			menuItem.addActionListener(this);
			mainMenu.add(menuItem);
		} else {
			menuItem = new JMenuItem("Show All Brackets");
			menuItem.addActionListener(this);
			mainMenu.add(menuItem);
		}

		// Create the options menu in the menu bar
		mainMenu = new JMenu("Options");
		menuBar.add(mainMenu);

		// Set up add to signature
		subMenu = new JMenu("Add to Signature");
		mainMenu.add(subMenu);

		// Add predicate
		menuItem = new JMenuItem("Predicate");
		menuItem.addActionListener(this);
		subMenu.add(menuItem);

		// Add Constant
		menuItem = new JMenuItem("Constant");
		menuItem.addActionListener(this);
		subMenu.add(menuItem);

		// Add Function
		menuItem = new JMenuItem("Function");
		menuItem.addActionListener(this);
		subMenu.add(menuItem);
		mainMenu.addSeparator();
		// Adding Check
		menuItem = new JMenuItem("Check Proof");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
				ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding Start/Continue
		menuItem = new JMenuItem("Start Proof");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
				ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);

		// Create the method menu in the menu bar
		mainMenu = new JMenu("Method");
		menuBar.add(mainMenu);

		// Adding a new Method
		menuItem = new JMenuItem("Add a New Method");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Deleting a method
		menuItem = new JMenuItem("Delete a Method");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Editing a method
		menuItem = new JMenuItem("Edit a Method");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Viewing a method
		menuItem = new JMenuItem("View a Method");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// save a method
		menuItem = new JMenuItem("Save a Method");
		// Ctrl+Shift+S, distinct from Ctrl+S for saving the proof.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK
				+ ActionEvent.SHIFT_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);

		// import a method
		menuItem = new JMenuItem("Import a Method");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// initiate proof from method
		menuItem = new JMenuItem("Initiate Proof From a Method");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);

		// Create the help menu in the menu bar
		mainMenu = new JMenu("Help");
		menuBar.add(mainMenu);

		// Adding how do i start
		menuItem = new JMenuItem("How do I start?");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding panic button
		menuItem = new JMenuItem("Panic Situations");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// adding unknowns
		menuItem = new JMenuItem("Unknowns");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// adding using arrays
		menuItem = new JMenuItem("Using Arrays");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Add manual
		menuItem = new JMenuItem("Manual");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Add method help
		menuItem = new JMenuItem("Methods Help");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		// Adding about
		menuItem = new JMenuItem("About");
		menuItem.addActionListener(this);
		mainMenu.add(menuItem);
		return menuBar;
	}// getViewMenuBar()

	/**
	 * sets the font size back to its original size and reloads the proof
	 * windows
	 */
	public void resetFontSize() {
		// The size returns to 28. changeFontSize(0) then only rebuilds the tabs.
		currentSize = originalSize;
		changeFontSize(0);
	}

	/**
	 * changes the font size of the view by defaultInc size
	 */
	public void changeFontSize(int defaultInc) {
		currentSize += defaultInc;
		// Starts at 1 because tab 0 is the Welcome panel, not a ProofWindow. Each proof tab is
		// rebuilt in its current mode so the new size takes effect.
		for (int c = 1; c < theTabs.getTabCount(); c++) {
			if (!((ProofWindow) theTabs.getComponentAt(c)).inProof)
				((ProofWindow) theTabs.getComponentAt(c)).inputProofMode();
			else {
				((ProofWindow) theTabs.getComponentAt(c)).solveProofMode();
				((ProofWindow) theTabs.getComponentAt(c)).setupMainProofBox();
				((ProofWindow) theTabs.getComponentAt(c)).reloadProofBox();
			}
		}
	}

	/**
	 * "medium" scales to 60% and buttons to a further 75%, in bold. At size 28 a medium button
	 * gets 28*0.6*0.75 = 12.6, truncated to 12.
	 */
	public void applyFont(JComponent jp, String style) {
		int theStyle = currentStyle;
		Double theSize = (currentSize) * 1.0;
		if (style.equals("medium"))
			theSize = theSize * 0.6;
		if (jp instanceof JButton) {
			theStyle = Font.BOLD;
			theSize = theSize * 0.75;
		}

		jp.setFont(new Font(
				currentFontFace,
				theStyle,
				theSize.intValue()));

	}

	/****************************** Window listener methods ****************************/
	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowClosed(WindowEvent e) {

	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Enable the view; closing the method frame ends an edit or view as Cancel does
		this.setEnabled(true);
		this.setFocusable(true);
		isEditing = false;
		isViewing = false;
	}

	@Override
	public void windowDeactivated(WindowEvent e) {

	}

	@Override
	public void windowDeiconified(WindowEvent e) {

	}

	@Override
	public void windowIconified(WindowEvent e) {

	}

	@Override
	public void windowOpened(WindowEvent e) {

	}

	public void saveMethod(String fileName) {
		try {
			// Writes header, precondition and postcondition as three UTF strings in that order.
			// openMethod reads them back in the same order.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));

			String head = header.getText();
			String precondition = pre.getText();
			String postcondition = post.getText();

			out.writeUTF(head);
			out.writeUTF(precondition);
			out.writeUTF(postcondition);
			out.close();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			JOptionPane.showMessageDialog(methodFrame, "The method could not be saved: " + e.getMessage(),
					"Save Failed", JOptionPane.ERROR_MESSAGE);
		}

	}

	private void openMethod(String filePath) {
		try (FileInputStream file = new FileInputStream(filePath)) {
			// The fields must exist already, so setUpMethodFrame runs before this. A read error
			// leaves the remaining fields as they were.
			ObjectInputStream in = new ObjectInputStream(file);

			// Read the header, precondition and postcondition
			String text = in.readUTF();
			header.setText(text);
			text = in.readUTF();
			pre.setText(text);
			text = in.readUTF();
			post.setText(text);

			in.close();

		} catch (Exception e) {
			System.out.println("read error");
			e.printStackTrace();
		}
	}


	@Override
	public void focusGained(FocusEvent e) {

	}

	@Override
	public void focusLost(FocusEvent e) {

	}
}
