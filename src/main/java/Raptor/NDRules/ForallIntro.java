package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.ParseController;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

public class ForallIntro extends NDRule {
	/**
	 * Depth of the directly nested leading ∀ chain in the formula being introduced.
	 */
	private int count = 0;

	public ForallIntro(ProofBox p) {
		super(p);
	}

	/**
	 * The rule uses only firstLine, so no extra line is ever accepted.
	 */
	public void addLine(ProofLine line) throws Exception {
		throw new Exception(
				"The correct number of lines have already been selected for this method.");
	}

	/**
	 * Only firstLine is needed in either direction.
	 */
	public boolean haveAll() {
		return (firstLine != null);
	}

	/**
	 * Backward mode needs a ∀ goal, which applyBackwards casts without checking; forwards,
	 * getNewFormula accepts only ∀ input.
	 */
	public void check() throws Exception {
		if (haveAll()) {
			if (!isForwards) {
				if (!(firstLine.getFormula() instanceof Forall))
					throw new Exception(ErrorMessages.forAllIntro_backwards);
			}
		}
	}

	public void apply() throws Exception {
		if (isForwards) {
			applyForwards();
		} else {
			applyBackwards();
		}

	}

	/**
	 * Does nothing if the formula dialog returns null, or if the choice dialog is closed, because
	 * conjunctedLine then stays null.
	 */
	private void applyForwards() throws Exception {
		ProofWindow p = proof.getParentWindow();

		Formula f = getNewFormula("",
				"Input the Formula you'd like to be derived by For All Introduction Forwards.");
		if (f != null) {
			count = count(f);
			// getNewFormula returns a Forall or null, so this cast holds once f is not null.
			Forall firstQ = (Forall) f;
			String concat = "";
			Atom conjunctedLine = null;
			Formula temp = firstQ;
			boolean eliminateOne = false;
			ProofBox newProofBox = new ProofBox(p, this.proof);
			if (count > 1) {
				String message = "In the entered formula "
						+ f.display()
						+ "\nYou can either eliminate All the Forall quantifiers at once or eliminate the outer most one."
						+ "\nWhat would you like to do?";
				Object[] options = { "Eliminate All", "Eliminate One" };
				int x = JOptionPane.showOptionDialog(p.view,
						message, "Input Required",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null,
						options, options[1]);
				if (x == 0) {

					// Each quantifier gets its own fresh constant. With ∀x∀y P(x,y) and counter 3,
					// x becomes sk3, y becomes sk4, the goal is P(sk3,sk4) and the header reads
					// "sk3,sk4".
					for (int c = 1; c <= count; c++) {
						// Reading and then incrementing the counter on the main proof box gives
						// constant names that differ across the whole proof, not only in this box.
						int skolem = proof.getParentWindow().mainProofBox.skolem;
						proof.getParentWindow().mainProofBox.skolem++;
						SimpleTerm c2 = new SimpleTerm("sk" + skolem);

						SimpleTerm varTerm = new SimpleTerm(
								((Forall) temp).getVar().getName());

						concat += ("sk" + skolem + ",");

						// Substitute in the whole ∀ formula and then peel off the outer
						// quantifier, so that the next pass reaches the next variable.
						temp = ((Forall) temp.subAll(varTerm, c2)).getFormula();
						newProofBox.getMainSignature().getSkolems()
								.add(c2);
					}
					// Removes the trailing comma left by the loop; count is at least 2 here, so
					// concat is not empty.
					conjunctedLine = new Atom(concat.substring(0, concat
							.length() - 1));
				} else if (x == 1) {
					eliminateOne = true;
				}
			}

			// Only the outer variable is replaced; any inner quantifiers stay in the box's goal.
			if ((count == 1) || (eliminateOne)) {
				/* We have FORALL x P(x) or user has chosen to eliminate one */

				int skolem = proof.getParentWindow().mainProofBox.skolem;
				proof.getParentWindow().mainProofBox.skolem++;
				SimpleTerm c2 = new SimpleTerm("sk" + skolem);
				SimpleTerm varTerm = new SimpleTerm(firstQ.getVar().getName());
				Formula subFormula = firstQ.getFormula();
				temp = subFormula.subAll(varTerm, c2);
				conjunctedLine = new Atom("sk" + skolem);
				newProofBox.getMainSignature().getSkolems().add(
						c2);

			}

			if (conjunctedLine != null) {

				// The constant line is justified "∀Iconst", and the box's goal is left open with
				// "<goal>" for the user to prove.
				ProofLine skolemLine = new ProofLine(conjunctedLine,
						"\u2200Iconst", p, this.proof);

				ProofLine emptyLine = new ProofLine(null, "", p, this.proof);
				ProofLine backProof = new ProofLine(temp, "<goal>", p,
						this.proof);
				newProofBox.addItem(skolemLine);
				newProofBox.addItem(emptyLine);
				newProofBox.addItem(backProof);

				List<ProofLine> premises = Collections
						.synchronizedList(new LinkedList<ProofLine>());
				premises.add(skolemLine);
				premises.add(backProof);

				Justification j = new Justification("\u2200I", premises);
				ProofLine n = new ProofLine(f, j, p, this.proof);
				int firstIndex = proof.getIndex(firstLine);
				proof.addItem(firstIndex, n);
				proof.addItem(firstIndex, newProofBox);

				p.commitSaveState();
			}
		}

	}

	/**
	 * Counts only directly nested ∀: ∀x∀y P(x,y) gives 2.
	 */
	private int count(Formula f) {
		int length = 0;
		if (f instanceof Forall) {
			Formula current = ((Forall) f).getFormula();
			length++;
			length += count(current);
		}
		return length;
	}

	private void applyBackwards() throws Exception {
		try {

			ProofWindow p = proof.getParentWindow();
			// check has already made the goal a Forall in backward mode.
			Forall firstLineFormula = (Forall) firstLine.getFormula();

			count = count(firstLineFormula);
			boolean eliminateOne = false;
			ProofBox newProofBox = new ProofBox(p, this.proof);
			String concat = "";
			Atom conjunctedLine = null;
			Formula temp = firstLineFormula;
			if (count > 1) {
				String message = "In the selected formula "
						+ firstLineFormula.display()
						+ "\nYou can either eliminate All the Forall quantifiers at once or eliminate the outer most one."
						+ "\nWhat would you like to do?";
				Object[] options = { "Eliminate All", "Eliminate One" };
				int x = JOptionPane.showOptionDialog(p.view,
						message, "Input Required",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null,
						options, options[1]);
				if (x == 0) {

					for (int c = 1; c <= count; c++) {
						int skolem = proof.getParentWindow().mainProofBox.skolem;
						proof.getParentWindow().mainProofBox.skolem++;
						SimpleTerm c2 = new SimpleTerm("sk" + skolem);

						SimpleTerm varTerm = new SimpleTerm(
								((Forall) temp).getVar().getName());

						concat += ("sk" + skolem + ",");

						temp = ((Forall) temp.subAll(varTerm, c2)).getFormula();
						newProofBox.getMainSignature().getSkolems()
								.add(c2);
					}
					conjunctedLine = new Atom(concat.substring(0, concat
							.length() - 1));
				} else if (x == 1) {
					eliminateOne = true;
				}
			}

			if ((count == 1) || (eliminateOne)) {
				/* We have FORALL x P(x) or user has chosen to eliminate one */

				int skolem = proof.getParentWindow().mainProofBox.skolem;
				proof.getParentWindow().mainProofBox.skolem++;
				SimpleTerm c2 = new SimpleTerm("sk" + skolem);
				SimpleTerm varTerm = new SimpleTerm(firstLineFormula.getVar()
						.getName());
				Formula subFormula = firstLineFormula.getFormula();
				temp = subFormula.subAll(varTerm, c2);
				conjunctedLine = new Atom("sk" + skolem);
				newProofBox.getMainSignature().getSkolems().add(
						c2);

			}

			if (conjunctedLine != null) {

				ProofLine skolemLine = new ProofLine(conjunctedLine,
						"\u2200Iconst", p, this.proof);

				ProofLine emptyLine = new ProofLine(null, "", p, this.proof);
				ProofLine backProof = new ProofLine(temp, "<goal>", p,
						this.proof);
				newProofBox.addItem(skolemLine);
				newProofBox.addItem(emptyLine);
				newProofBox.addItem(backProof);

				int firstIndex = proof.getIndex(firstLine);
				proof.addItem(firstIndex, newProofBox);

				List<ProofLine> premises = Collections
						.synchronizedList(new LinkedList<ProofLine>());
				premises.add(skolemLine);
				premises.add(backProof);

				Justification j = new Justification("\u2200I", premises);

				// The selected goal is now justified by the box's constant line and goal, and the
				// new box goal remains for the user to close.
				firstLine.setJustification(j);

				p.commitSaveState();

			}
		} // end try
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns a ∀ formula that fits the proof signature, or null if the user cancels. Text that
	 * does not parse throws; non-∀ input or a signature failure can be retried through a recursive
	 * call with the previous text.
	 */
	protected Formula getNewFormula(String existingInput, String prompt)
			throws Exception {

		ProofWindow p = proof.getParentWindow();
		boolean cancel = false;
		String rawInput = null;
		Formula f = null;

		String temp = (String) JOptionPane.showInputDialog(p.view, prompt,
				"Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, existingInput);
		if (temp == null) {

			cancel = true;
		} else {

			rawInput = temp;
		}
		if (!cancel) {
			ParseController parser = new ParseController(rawInput);

			Formula parsed = parser.parseLine();
			// Unlike the ForallElim version there is no empty-input shortcut: an empty string goes
			// to the parser as well.
			if (parsed == null) {
				throw new Exception("The formula you entered could not be parsed.");

			} else if (parsed instanceof Forall) {

				// Clash errors and unknown symbols get separate messages; the second lists
				// newSignature as set by checkSignature.
				if (!checkSignature(parsed)) {

					if (check.contains(error)) {
						Object[] options = { "Edit Formula", "Cancel" };
						String message = "Input Formula : " + parsed.display() + "\n"
								+ check + "\nWhat would you like to do? \n\n";
						int y = JOptionPane.showOptionDialog(p.view, message,
								"Error", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options,
								options[0]);
						if (y == JOptionPane.YES_OPTION) {
							try {
								f = getNewFormula(rawInput,
										prompt);
							} catch (Exception e) {
								throw (e);

							}

						}
					} else {
						Object[] options = { "Edit Formula", "Cancel" };
						String message = "Input Formula : " + parsed.display()
								+ "\n"
								+ "The Following are not in the signature. What would you like to do? \n\n"
								+ this.newSignature.show();
						int y = JOptionPane.showOptionDialog(p.view, message,
								"Input Required", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options,
								options[0]);
						if (y == JOptionPane.YES_OPTION) {
							try {
								f = getNewFormula(rawInput,
										prompt);
							} catch (Exception e) {
								throw (e);

							}
						}
					}
				} else {
					f = parsed;
				}
			} else {
				// Forward introduction must end in a ∀ formula, so any other parsed formula is
				// refused here.
				Object[] options = { "Try Again", "Cancel" };
				int x = JOptionPane
						.showOptionDialog(
								p.view,
								"The formula to be derived by For All Introduction forwards must be a For All formula.",
								"Invalid Input", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options,
								options[0]);
				if (x == JOptionPane.YES_OPTION) {
					try {
						f = getNewFormula(rawInput,
								prompt);
					} catch (Exception e) {
						throw (e);

					}
				}
			}
		}

		return f;
	}

}
