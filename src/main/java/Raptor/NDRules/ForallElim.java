/*
 * Applies the for-all elimination rule (∀E) to a proof box, both forwards and backwards. Forwards,
 * a selected ∀ line has its bound variables replaced by terms the user types, and the instance is
 * inserted as a new line justified by ∀E. Backwards, the selected goal is justified by ∀E from a
 * new ∀ goal, which the user either types (it must pass checkVarSub) or builds from a term and a
 * fresh variable name. The dialog helpers parse the input, check it against the proof signature
 * and, through errorWindow, let the user edit and retry. The skip flag is shared between
 * getNewFormula, the forward loop and applyBackwards.
 */
package Raptor.NDRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Var;
import Raptor.LogicParser.ParseController;
import Raptor.PanSignature;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ForallElim extends NDRule {
	/**
	 * The ∀ premise chosen in forward mode; set once by addLine, and read by check and
	 * applyForwards.
	 */
	private ProofLine forallLine;
	/**
	 * Set when the user enters an empty formula in getNewFormula, or cancels a term in the
	 * eliminate-all loop; applyBackwards then builds the quantifier from dialogs, and the forward
	 * loop stops.
	 */
	private boolean skip = false;

	/**
	 * Number of directly nested leading ∀ quantifiers in the formula last measured, as found by
	 * count.
	 */
	int count = 0;

	public ForallElim(ProofBox p) {
		super(p);
	}

	/**
	 * In forward mode exactly one extra line is accepted, and a second one is rejected. Backward
	 * mode needs only firstLine, so any added line is rejected.
	 */
	public void addLine(ProofLine line) throws Exception {
		if (this.isForwards) {
			if (this.forallLine == null)
				this.forallLine = line;
			else
				throw new Exception(
						"The correct number of lines have already been selected for this method.");
		} else
			throw new Exception(
					"The correct number of lines have already been selected for this method.");
	}

	/**
	 * Forward mode needs both firstLine and the ∀ premise; backward mode needs only firstLine.
	 */
	public boolean haveAll() {
		return ((firstLine != null) && ((isForwards == false) || (isForwards && forallLine != null)));

	}

	/**
	 * Only forward mode is checked here, so that the cast to Forall in applyForwards holds;
	 * backward goals are checked later by checkVarSub.
	 */
	public void check() throws Exception {
		if (haveAll()) {
			if (isForwards) {
				if (!(this.forallLine.getFormula() instanceof Forall))
					throw new Exception(
							"The line selected to apply For All Elimination (forwards) must be a For All formula.");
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
	 * Finds result and inserts it only if it is not null; closing the choice dialog or cancelling
	 * a term leaves the proof unchanged.
	 */
	private void applyForwards() throws Exception {

		try {

			Formula result = null;
			boolean eliminateOne = false;

			ProofWindow p = proof.getParentWindow();
			Forall f = ((Forall) forallLine.getFormula());
			Formula temp = f;
			// check has made the premise a Forall, so count is at least 1 here.
			count = count(f);
			if (count > 1) {
				String message = "In the selected formula "
						+ f.display()
						+ "\nYou can either Eliminate All the For All quantifiers OR Eliminate the outer most one."
						+ "\n\nIf you choose to Eliminate all of the quantifiers,\nyou will be asked for a term to substitute for each variable"
						+ "\n\nWhat would you like to do?";

				Object[] options = { "Eliminate All", "Eliminate One" };
				int x = JOptionPane.showOptionDialog(p.view, message,
						"Input Required", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options,
						options[1]);
				// Option 0 is "Eliminate All"; option 1 sets eliminateOne, and a closed dialog
				// (-1) matches neither branch.
				if (x == 0) {
					// eliminate all
					List all = ((Forall) temp).getAllTerms();
					// Walks one quantifier per pass; for ∀x∀y P(x,y), count is 2, so the first
					// pass replaces x, the second y, and temp ends as P(t1,t2).
					for (int c = 1; ((c <= count) && (!skip)); c++) {

						SimpleTerm varTerm = new SimpleTerm(
								((Forall) temp).getVar().getName());
						// A term is asked for only when the bound variable occurs in the premise's
						// terms; a vacuous quantifier is just dropped.
						if (varTerm.isIn(all)) {
							Term t = getNewTerm("",
									"Specify the term which you wish to have substituted for variable "
											+ varTerm.display(), null);

							if (t != null) {
								// Substitution runs on the whole ∀ formula and then the outer
								// quantifier is peeled off, so the next pass sees the next ∀.
								temp = ((Forall) temp.subAll(varTerm, t))
										.getFormula();
							} else {
								// A cancelled term ends the loop and leaves result null, so
								// nothing is added.
								skip = true;
							}
						} else {
							temp = ((Forall) temp).getFormula();
						}
					}
					if (!skip) {
						result = temp;
					}
				} else if (x == 1) {
					eliminateOne = true;
				}
			}

			// Reached for a single quantifier or for "Eliminate One"; in both cases temp still
			// equals the original premise f.
			if ((count == 1) || (eliminateOne)) {

				List all = ((Forall) temp).getAllTerms();

				SimpleTerm varTerm = new SimpleTerm(f.getVar().getName());
				Formula subFormula = f.getFormula();
				if (varTerm.isIn(all)) {
					Term t = getNewTerm("",
							"Specify the term which you wish to have substituted for variable "
									+ f.getVar().display(), null);

					if (t != null) {
						result = subFormula.subAll(varTerm, t);

					}
				} else {
					result = subFormula;
				}
			}

			// The new line cites only the ∀ premise and is placed at firstLine's index in the box.
			if (result != null) {

				List<ProofLine> premises = Collections
						.synchronizedList(new LinkedList<ProofLine>());
				premises.add(forallLine);

				Justification j = new Justification("\u2200E", premises);
				ProofLine newLine = new ProofLine(result, j, p, this.proof);
				int firstIndex = proof.getIndex(firstLine);
				proof.addItem(firstIndex, newLine);

				p.commitSaveState();
			}

		} catch (Exception e) {
			throw e;
		}
	}

	public void show(List<Term> all) {
		for (Term t : all) {
		}

	}

	/**
	 * Counts only a chain of directly nested ∀: ∀x∀y P(x,y) gives 2, but ∀x(P(x) ∧ ∀y Q(y)) gives
	 * 1, because the body is not a Forall.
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

	/**
	 * Strips every leading quantifier from f, then asks whether firstLine's formula can be
	 * obtained from that body by substitution. It returns true only when it can, and throws
	 * otherwise, also when f is not a Forall.
	 */
	public boolean checkVarSub(Formula f) throws Exception {

		Formula firstLineFormula = firstLine.getFormula();

		int type = 0;
		String display = f.display();
		Formula g = f;
		if (g instanceof Forall) {
			count = count(g);
			for (int h = 1; h <= count; h++)
				g = ((Forall) g).getFormula();
			// checkSub apparently records state in the formula's tuples, which is why the next
			// line resets them to an empty list after each check.
			boolean reachable = firstLineFormula.checkSub(null, null, g);
			firstLineFormula.setTuples(new LinkedList<>());
			if (reachable) {
				return true;
			} else {
				throw new Exception("Formula "
						+ firstLineFormula.display()
						+ "\ncannot be reached by For All Elimination(backwards)"
						+ "\nfrom formula " + display);
			}
		} else {
			throw new Exception(
					"The formula introduced by For All Elimination (backwards) must be a For All Formula.");
		}

	}

	/**
	 * The first dialog is optional: an empty entry sets skip, so the quantifier is built from a
	 * term and a variable instead. Cancelling leaves both f and skip unchanged, so nothing
	 * happens.
	 */
	private void applyBackwards() throws Exception {
		ProofWindow p = proof.getParentWindow();
		Formula f = null;

		Formula input = getNewFormula(
				"",
				"(Optionally) input the For All formula you'd like to appear as the new goal"
						+ "\n_____________________________________________________________________________"
						+ "\n\nHint: if you have P(a,b) for example, you can deduce \u2200u(P(u,b)) or even"
						+ "\n\u2200u\u2200v(P(u,v)) for more help see the manual entry, for simple cases with"
						+ "\none variable click ok to skip to the next screen" + "\n\n");

		// A typed formula that cannot be reached throws from checkVarSub, and apply ends with that
		// exception.
		if ((!skip) && (input != null) && (checkVarSub(input))) {
			f = input;
		}
		/* this means the user may not have known how to input formula */
		else if (skip) {
			Formula firstLineFormula = firstLine.getFormula();
			// When the goal has terms, the chosen term is replaced by the new variable, e.g.
			// P(a,b) with term a and variable u gives ∀u P(u,b).
			if (firstLineFormula.getTerms().size() != 0) {
				Term t = getTerm("",
						"Specify the term to substitute the new For All variable for.",
						firstLineFormula);
				Var var = null;

				if (t != null) {
					var = getVar("", "Input the name of the new For All variable.",
							firstLineFormula);
					if (var != null) {
						Formula temp = firstLineFormula.subAll(t, var);
						f = new Forall(var, temp);
					}
				}
			} else {
				Var var = getVar("", "Input the name of the new For All variable.",
						firstLineFormula);

				if (var != null) {
					// With no terms to abstract, substituting the variable for itself gives a copy
					// of the goal, which is wrapped in a vacuous ∀.
					Formula temp = firstLineFormula.subAll(var, var);
					f = new Forall(var, temp);
				}
			}
		}
		if (f != null) {
			// The new ∀ goal becomes the sole premise of firstLine's ∀E justification and is
			// inserted at firstLine's index.
			ProofLine backProof = new ProofLine(f, "<goal>", p, this.proof);
			List premises = Collections
					.synchronizedList(new LinkedList<ProofLine>());
			premises.add(backProof);

			Justification j = new Justification("\u2200E", premises);

			firstLine.setJustification(j);
			int index = proof.getIndex(firstLine);
			proof.addItem(index, backProof);
			p.commitSaveState();

		}
	}

	/**
	 * The term is checked against the clone returned by clone(). A clash error rejects it, and so
	 * does any difference between the main signature and the clone, since it lists symbols the
	 * term uses that the signature lacks. The difference is stored in newSignature so that callers
	 * can display it.
	 */
	public boolean checkSignature(Term t) {

		PanSignature main = proof.getSignature();

		PanSignature clone = main.clone();

		check = t.clashes(clone);

		if (check.contains(error)) {
			return false;
		} else {

			newSignature = main.compare(clone);

			if (newSignature.isEmpty()) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * Reads a term that must already occur in f; cancelling returns null. Any parse or validity
	 * failure goes through errorWindow with type 1, which calls this method again with the earlier
	 * text.
	 */
	protected Term getTerm(String existingInput, String prompt, Formula f) {
		ProofWindow p = proof.getParentWindow();

		String rawInput;
		Term term = null;
		boolean cancel = false, keepGoing = false;
		rawInput = (String) JOptionPane.showInputDialog(p.view, prompt,
				"Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, existingInput);
		if (rawInput == null) {
			cancel = true;
		} else {
			ParseController parser = new ParseController(rawInput);

			Formula termFormula = parser.parseLine();
			if (termFormula == null) {
				term = errorWindow("The Term you entered could not be parsed.\nWhat would you like to do?",
						rawInput, prompt, f, 1);

			} else {

				// An input such as f(a) parses as a predicate, so it is rebuilt as a function term
				// with the same name and parameters; any other atom becomes a simple term.
				if (termFormula instanceof Atom) {
					if (termFormula instanceof Predicate) {
						Predicate pred = (Predicate) termFormula;
						String name = pred.getName();
						Vector<Term> params = pred.getParams();

						term = new Function(name, params);
					} else {
						term = new SimpleTerm(((Atom) termFormula).getName());
					}
				} else {
					term = errorWindow("Invalid Term!!", rawInput, prompt, f, 1);
				}
				// The term must appear in f's term list, because in applyBackwards it is the
				// subterm being replaced by the new variable.
				if ((term != null) && (!term.isIn(f.getTerms()))) {
					/* Term not in formula */
					term = errorWindow(
							"The term " + term.display()
									+ " does not occur free in the formula "
									+ f.display() + "\nWhat would you like to do?", rawInput, prompt, f, 1);
				}

			}
		}

		return term;
	}

	/**
	 * Like getTerm, but the term does not have to occur in any formula: it has to fit the proof
	 * signature, and failures retry through errorWindow with type 0.
	 */
	protected Term getNewTerm(String existingInput, String prompt, Formula f) {

		ProofWindow p = proof.getParentWindow();

		String rawInput;
		Term term = null;
		boolean cancel = false, keepGoing = false;
		rawInput = (String) JOptionPane.showInputDialog(p.view, prompt,
				"Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, existingInput);
		if (rawInput == null) {
			cancel = true;
		} else {
			ParseController parser = new ParseController(rawInput);

			Formula termFormula = parser.parseLine();
			if (termFormula == null) {
				term = errorWindow("The Term you entered could not be parsed.\nWhat would you like to do?",
						rawInput, prompt, f, 0);

			} else {

				if (termFormula instanceof Atom) {
					if (termFormula instanceof Predicate) {
						Predicate pred = (Predicate) termFormula;
						String name = pred.getName();
						Vector<Term> params = pred.getParams();

						term = new Function(name, params);
					} else {
						term = new SimpleTerm(((Atom) termFormula).getName());
					}
				} else {
					term = errorWindow("Invalid Term.", rawInput, prompt, f, 0);
				}
				// The error text depends on the cause: a clash message from check, or the list of
				// missing symbols from newSignature set by checkSignature.
				if (term != null) {
					/* the new term must fit the proof's signature */

					if (checkSignature(term)) {
						return term;
					} else {
						if (check.contains(error)) {
							term = errorWindow(check, rawInput, prompt,
									f, 0);
						} else {
							term = errorWindow("Input Term : "
									+ term.display()
									+ "\nThe Following are not in the signature. What would you like to do? \n\n"
									+ this.newSignature.show(), rawInput,
									prompt, f, 0);

						}
					}
				}
			}
		}

		return term;
	}

	/**
	 * Reads a variable name for the new quantifier: it must be a plain atom, not a variable
	 * already in f, and must not clash with the live proof signature. Failures retry through
	 * errorWindow with type 2.
	 */
	protected Var getVar(String existingInput, String prompt, Formula f) {

		ProofWindow p = proof.getParentWindow();
		PanSignature main = proof.getSignature();
		String rawInput;
		Var var = null;
		boolean cancel = false, keepGoing = false;
		rawInput = (String) JOptionPane.showInputDialog(p.view, prompt,
				"Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, existingInput);
		if (rawInput == null) {
			cancel = true;
		} else {
			ParseController parser = new ParseController(rawInput);

			Formula varFormula = parser.parseLine();
			if (varFormula == null) {
				var = (Var) errorWindow(
						"The Variable name you entered could not be parsed.",
						rawInput, prompt, f, 2);

			} else {

				if ((varFormula instanceof Atom)
						&& (!(varFormula instanceof Predicate))) {

					var = new Var(((Atom) varFormula).getName());
					// A variable name already used in f would be captured or nested under the new
					// quantifier, so it is refused.
					if (var.isInVars(f.getVars())) {
						/* user has inputed goal variable */
						var = (Var) errorWindow("Nested Variable: "
								+ var.display(), rawInput, prompt, f,
								2);
					}
					if (var != null) {
						check = var.clashes(main);
						if (check.contains(error)) {
							var = (Var) errorWindow(check, rawInput, prompt,
									f, 2);
						}
					}
				} else {
					var = (Var) errorWindow("Invalid Variable name.",
							rawInput, prompt, f, 2);
				}

			}
		}

		return var;
	}

	/**
	 * Offers "Edit Term" or "Cancel". Editing calls the matching reader again with the rejected
	 * text prefilled (0 for getNewTerm, 1 for getTerm, 2 for getVar); cancelling, closing the
	 * dialog or an unknown type returns null.
	 */
	private Term errorWindow(String error, String input, String prompt,
			Formula f, int type) {
		Term term = null;
		ProofWindow p = proof.getParentWindow();
		Object[] options = { "Edit Term", "Cancel" };
		int n = JOptionPane.showOptionDialog(p.view, error, "Error",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		if (n == JOptionPane.YES_OPTION) {
			if (type == 0) {
				return getNewTerm(input, prompt, f);
			} else if (type == 1) {
				return getTerm(input, prompt, f);
			} else if (type == 2) {
				return getVar(input, prompt, f);
			}
		}
		return term;
	}

	/**
	 * Cancel returns null with skip unchanged; an empty entry sets skip and returns null, so
	 * applyBackwards builds the quantifier from dialogs. Text that does not parse throws, and text
	 * that fails the signature check can be edited again through a recursive call.
	 */
	protected Formula getNewFormula(String initialSelectedStringToEdit,
			String promptMessage) throws Exception {

		ProofWindow p = proof.getParentWindow();
		String input = null;
		boolean cancel = false;
		String theInput;

		Formula f = null;

		theInput = (String) JOptionPane.showInputDialog(p.view,
				promptMessage, "Input Required",
				JOptionPane.QUESTION_MESSAGE, null, null,
				initialSelectedStringToEdit);
		if (theInput == null) {
			cancel = true;
		} else if (theInput.equals("")) {
			skip = true;
			return null;
		} else {
			input = theInput;
		}
		if (!cancel) {
			ParseController parser = new ParseController(input);

			Formula parsed = parser.parseLine();

			if (parsed == null) {
				if (!input.equals("")) {
					throw new Exception("The formula you entered could not be parsed.");
				}
			} else {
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
								f = getNewFormula(input,
										promptMessage);
							} catch (Exception e) {
								throw e;
							}
						}
					} else {
						Object[] options = { "Edit Formula", "Cancel" };
						String message = "Input Formula : " + parsed.display()
								+ "\n"
								+ "The Following are not in the signature! What would you like to do? \n\n"
								+ this.newSignature.show();
						int y = JOptionPane.showOptionDialog(p.view, message,
								"Input Required", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options,
								options[0]);
						if (y == JOptionPane.YES_OPTION) {
							try {
								f = getNewFormula(input,
										promptMessage);
							} catch (Exception e) {
								throw e;
							}
						}
					}
				} else {
					f = parsed;
				}
			}
		}

		return f;

	}
}
