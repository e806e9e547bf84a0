package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Implies;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Tuple;
import Raptor.LogicParser.Formula.Var;
import Raptor.LogicParser.ParseController;
import Raptor.PanSignature;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Natural-deduction rule that eliminates a chain of leading foralls around an implication.
 * Forwards it takes the forall line and a line matching the antecedent and adds the instantiated
 * consequent. Backwards it takes the forall line, turns the goal into a new goal line built from
 * the antecedent, and justifies the old goal with it.
 */
public class ForallArrowElim extends NDRule {


  private ProofLine forwardLine;
  private ProofLine forallLine;
  int count = 0;
  /**
   * Variables filled from both sides of the implication and variables that must be asked for. Both
   * lists are only ever appended to, so a second apply on the same instance still holds the
   * entries from the first.
   */
  List<Term> intersection = new LinkedList<Term>();
  List<Term> difference = new LinkedList<Term>();


  /**
   * Object to constraint to the SimpleRule Class, which instantiates itself
   * with a given proofBox.
   * @param proofBox. Proofbox the class will perform in.
   */
  public ForallArrowElim(ProofBox proofBox) {
    super(proofBox);
  }


  /**
   * Function that when called with a unique ProofLine will cause the inference
   * rule to add in the line produced by the inference rule corresponding to the
   * premise passed in the argument.
   * @param selectedItem. Corresponds to an item that has been selected in the
   * parent proofBox.
   * @throws Exception . Should the selectedItem be unable to be added.
   */
  @Override
  public void addLine(ProofLine selectedItem) throws Exception {
    // Forwards selection order does not matter here. The first pick is stored as the forall line
    // and correctLines swaps the two if only the second is a Forall.
    if (isForwards) {
      if (forallLine == null) {
        forallLine = selectedItem;
      }
      else if (forwardLine == null) {
        forwardLine = selectedItem;
      }
      else {
        throw new Exception(
            "The correct number of lines have already been selected for this method.");
      }
    }
    else {
      if (forallLine == null) {
        forallLine = selectedItem;
      }
      else {
        throw new Exception(
            "The correct number of lines have already been selected for this method.");
      }
    }
  }


  /**
   * References from Derived classes by the functions that construct items such
   * as justifications which require a fixed number of questions to be answered
   * to construct them. -- If the number required has been obtained -- then this
   * function should return true.
   * @return a boolean as described.
   */
  @Override
  public boolean haveAll() {
    // Backwards needs the goal (firstLine) and the forall line. Forwards also needs the line that
    // matches the antecedent.
    return ((firstLine != null) && (forallLine != null) && ((!isForwards)
        || ((isForwards) && (forwardLine != null))));
  }


  /**
   * Function is called once haveAll returns true. check() is then called to
   * complete the construction of the proofline/justification pair created by
   * the derived class.
   * @throws Exception . Should the proofLine fail to be constructed for some
   * reason. Error will be disclosed by the Exception message.
   */
  @Override
  public void check() throws Exception {

    // Ensure lines are in the correct order for compatibility with our general
    // purpose logic rules
    correctLines();

    // If we have all the information we need perform checks on lines to ensure
    // there validity.
    if (haveAll()) {

      // Formula contained in forallLine. Must be a chain of foralls around an
      // implication A->B, if validity checks are to pass.
      Formula forwardToApply;
      Formula forallFormula = forallLine.getFormula();

      if (!(forallFormula instanceof Forall)) {
        throw new Exception(ErrorMessages.forAllArrowElim);
      }

      // Keep track of how many forall operators there are
      int arrowCount = count(forallFormula);
      // Strip every leading forall. For "∀x ∀y (P(x) → Q(y))" count returns 2 and two unwraps
      // leave the implication.
      Formula formulaToMatch = forallFormula;
      for (int i = 1; i <= arrowCount; i++) {
        formulaToMatch = ((Forall)formulaToMatch).getFormula();
      }

      System.out.println("Implies: " + formulaToMatch.display());

      System.out.println("Forall: " + forallFormula.display());

      // Anything other than an implication under the quantifiers, such as a plain predicate or a
      // conjunction, is rejected here. Both apply paths cast to Implies without checking, so they
      // rely on this test.
      if (!(formulaToMatch instanceof Implies)) {
        throw new Exception(ErrorMessages.forAllArrowSub);
      }
      else {
        forwardToApply = null;
      }


      // isForwards says whether the rule application is to be performed
      // forwards or backwards. For forwards application two lines must be
      // selectedItem. For backwards this will only be one.
      if (isForwards) {
        Formula forwardFormula = forwardLine.getFormula();
        Formula antecedent = ((Implies)formulaToMatch).getLeft();
        // Forwards, the second line must be reachable from the antecedent by substitution.
        // Backwards, the goal must be reachable from the consequent.
        if (!(compatible(forwardFormula, antecedent))) {
          throw new Exception(
              "The left hand side of the implication must be the same as the second selected line.\nFormula: "
                  + forwardFormula.display()
                  + "\ncannot be reached by substitution\nfrom the formula: "
                  + antecedent.display());
        }
      }
      else {
        Formula goal = firstLine.getFormula();
        Formula consequor = ((Implies)formulaToMatch).getRight();
        if (!(compatible(goal, consequor))) {
          throw new Exception(
              "The right hand side of the implication must be the same as the goal line.\nFormula: "
                  + goal.display()
                  + "\ncannot be reached by substitution\nfrom the formula: "
                  + consequor.display());
        }
      }


    }


  }


  /**
   * Corrects the order of the line selection, so that the forall line and the
   * second selected line are used in the right roles.
   * @throws Exception . If the "correctness" of the lines order cannot be
   * determined.
   */
  private void correctLines() throws Exception {

    Formula atomForm = forallLine.getFormula();

    // Deal with two line cases.
    if (isForwards) {
      Formula assumForm = forwardLine.getFormula();
      // Swap only when the first pick is not a Forall and the second is. If both are Foralls, the
      // selection order is kept.
      if (!(atomForm instanceof Forall) && assumForm instanceof Forall) {
        ProofLine swap;
        swap = forallLine;
        forallLine = forwardLine;
        forwardLine = swap;
      }
    }
  }


  /**
   * This function is only called once haveAll() has returned true. It uses the
   * proofLines combine to form an new ProofLine, which is then added to the
   * ProofBox in its appropriate place.
   */
  @Override
  public void apply() throws Exception {

    if (isForwards) {
      applyForwards();
    }
    else {
      applyBackwards();
    }
  }


  private void applyForwards() throws Exception {

    ProofWindow parentWindow = proof.getParentWindow();

    Formula atomForm = this.forallLine.getFormula();
    Formula assForm = forwardLine.getFormula();
    Formula newForm = null;

    // This repeats the unwrap from check(), so the casts below are valid only after check() has
    // accepted the same lines.
    int arrowCount = count(atomForm);
    Formula expression = atomForm;
    for (int i = 1; i <= arrowCount; i++) {
      expression = ((Forall)expression).getFormula();
    }

    Formula left = ((Implies)expression).getLeft();
    Formula derive = ((Implies)expression).getRight();
    // Quantified variables are read from the unwrapped implication itself, not from the stripped
    // Forall nodes.
    List<Var> quantified = expression.getVars();

    // This method also calculates the intersection
    intersection(derive.getTerms(), left.getTerms(), quantified);

    // Boolean to say whether user cancels operation
    boolean complete = true;
    newForm = derive;

    // Make any available substitutions
    for (Tuple currentTuple : assForm.getTuples()) {
      newForm = newForm
          .subAll(currentTuple.getFirst(), currentTuple.getSecond());
    }


    // The dialog appears only when some consequent variable cannot be deduced. Otherwise the
    // substituted consequent is used directly.
    if (difference.size() > 0) {

      Object[] options = { "OK", "Cancel" };
      String message;

      if (intersection.size() > 0) {
        message = "I can only deduce the values of variable(s): " + show(intersection)
            + "\nIf you wish to go ahead choose continue and you will be prompted for the values of variable(s): " + show(
            difference);
      }
      else {

        message =
            "Cannot deduce the values of variable(s): " + show(difference)
                + "\nIf you wish to go ahead choose continue and you will be prompted for the values of these variables.";
      }

      int n = JOptionPane.showOptionDialog(parentWindow.view, message,
          "Input Required",
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
          options, options[0]);

      // The options array makes "OK" index 0 and "Cancel" index 1, which equal OK_OPTION and
      // NO_OPTION. Closing the dialog returns -1, which cancels like "Cancel".
      if (n == JOptionPane.OK_OPTION) {

        Term newTerm;
        Iterator<Term> iterator = difference.iterator();

        try {
          // One prompt per undeduced variable. A cancelled prompt (null term) stops the loop and
          // aborts the whole rule, so no partial line is added.
          while (iterator.hasNext() && complete != false) {
            Term name = iterator.next();
            String term = "";
            newTerm = getNewTerm(term,
                "Enter a term to substitute for variable. " + name.display(), null);
            if (newTerm != null) {
              newForm = newForm
                  .subAll(new SimpleTerm(name.getName()), newTerm);
            }
            else {
              complete = false;
            }
          }

        }
        catch (Exception e1) {
          // pushes up exception
          throw e1;
        }
      }

      else {
        complete = false;
      }
    }
    if (newForm != null && complete != false) {
      List<ProofLine> assumptions =
          Collections.synchronizedList(new LinkedList<ProofLine>());
      assumptions.add(forallLine);
      assumptions.add(forwardLine);
      Justification justification = new Justification("∀→E", assumptions);
      ProofLine newProofLine = new ProofLine(newForm, justification,
          parentWindow, proof);

      // The new line is inserted at the goal line's index, which places it above the goal.
      int myIndex = proof.getIndex(firstLine);
      proof.addItem(myIndex, newProofLine);
      // The tuples are used; compatible starts the next check empty in any case.
      assForm.setTuples(new LinkedList<Tuple>());
      parentWindow.commitSaveState();
    }
  }


  /**
   * Counts the forall quantifiers nested at the head of the given formula.
   * @param atomForm. Formula to inspect.
   * @return the number of leading forall quantifiers.
   */
  private int count(Formula atomForm) {
    // Recursion counts only consecutive Foralls at the head. A forall nested under any other
    // operator is not counted.
    int countArrows = 0;

    if (atomForm instanceof Forall) {
      Formula temp2 = ((Forall)atomForm).getFormula();
      countArrows = countArrows + 1;
      countArrows = countArrows + count(temp2);
    }
    return countArrows;
  }


  // Whether the given formula can be reached from the antecedent by substitution.
  public boolean compatible(Formula assForm, Formula antecedent) throws Exception {
    // Direction matters: the first argument is the concrete line and the third is the pattern it
    // must be reachable from. Tuples left by an earlier check are cleared first.
    assForm.setTuples(new LinkedList<Tuple>());
    return assForm.checkSub(null, null, antecedent);
  }


  /**
   * Joins the displayed terms with commas and no spaces. An empty list gives "".
   */
  public String show(List<Term> list) {

    String arg = "";

    for (Iterator<Term> iterator = list.iterator(); iterator.hasNext();) {
      Term name = iterator.next();
      arg = arg + name.display();
      if (iterator.hasNext()) {
        arg = arg + ",";
      }
    }
    return arg;
  }


  /**
   * Only terms that are quantified variables are considered. A term that occurs several times in
   * atomTerms is added once for each occurrence, so the user can be prompted more than once for
   * the same variable. Matching is by name only.
   */
  public void intersection(List<Term> atomTerms, List<Term> assTerms, List<Var> vars) {

    boolean occursEverywhere;

    for (Term var : atomTerms) {
      boolean isInThe = var.isInVars(vars);
      if (isInThe) {
        occursEverywhere = false;
        for (Term term : assTerms) {
          if (var.getName().equals(term.getName())) {
            occursEverywhere = true;
            intersection.add(var);
            break;
          }
        }
        if (!occursEverywhere) {
          difference.add(var);
        }
      }
    }
  }


  private void applyBackwards() throws Exception {

    ProofWindow parentWindow = proof.getParentWindow();

    // Assumed the first selectedItem line is always the goal line
    Formula atomForm = this.forallLine.getFormula();
    Formula goalForm = firstLine.getFormula();
    Formula newForm = null;
   
    int arrowCount = count(atomForm);
    Formula expression = atomForm;
    for (int i = 1; i <= arrowCount; i++) {
      expression = ((Forall)expression).getFormula();
    }

    Formula left = ((Implies)expression).getLeft();
    Formula derive = ((Implies)expression).getRight();
    List<Var> quantified = expression.getVars();
    // Backwards the roles are reversed. The antecedent's variables are the ones that may be
    // deduced, using the consequent that matched the goal.
    List<Term> goal = derive.getTerms();

    // This method also calculates the intersection
    intersection(left.getTerms(), goal, quantified);
 
    // Keeps track of whether user continues or cancel
    boolean complete = true;
    
    // Gets the substituion goal form.
    newForm = left;
    for (Tuple currentTuple : goalForm.getTuples()) {
      newForm = newForm
          .subAll(currentTuple.getFirst(), currentTuple.getSecond());
    }

    if (difference.size() > 0) {

      Object[] options = { "OK", "Cancel" };
      String message;

      if (intersection.size() > 0) {
        message = "Can only deduce the values of variable(s): " + show(intersection)
            + "\nIf you wish to go ahead choose continue and you will be prompted for the values of variable(s): " + show(
            difference);
      }
      else {

        message =
            "Cannot deduce the values of variable(s): " + show(difference)
                + "\nIf you wish to go ahead choose continue and you will be prompted for the values of these variable(s).";
      }

      int n = JOptionPane.showOptionDialog(parentWindow.view, message,
          "Input Required",
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
          options, options[0]);

      if (n == JOptionPane.OK_OPTION) {

        Term newTerm;

        Iterator<Term> iterator = difference.iterator();
        try {
          while (iterator.hasNext() && complete != false) {
            Term name = iterator.next();
            String term = "";
            newTerm = getNewTerm(term,
                "Enter a term to substitute for variable. " + name.display(), null);
            if (newTerm != null) {
              newForm = newForm
                  .subAll(new SimpleTerm(name.getName()), newTerm);
            }
            else {
              complete = false;
            }
          }
        }
        catch (Exception e1) {
          throw e1;
        }
      }
      else {
        complete = false;
      }
    }
    if (newForm != null && complete != false) {
      // Creates new line for the new formula
      ProofLine newPL =
          new ProofLine(newForm, "<goal>", parentWindow, proof);
      List<ProofLine> assumptions =
          Collections.synchronizedList(new LinkedList<ProofLine>());
      assumptions.add(newPL);
      assumptions.add(forallLine);
      Justification justification = new Justification("∀→E", assumptions);
      firstLine.setJustification(justification);

      int myIndex = proof.getIndex(firstLine);
      // Inserting at the old goal's index places the new subgoal above it, as required for it to
      // be cited.
      proof.addItem(myIndex, newPL);
      goalForm.setTuples(new LinkedList<Tuple>());
      parentWindow.commitSaveState();
    }
  }


  public boolean checkSignature(Term term) {

    PanSignature sig = proof.getSignature();
    // clashes runs on a copy. Symbols the term would add show up as the difference between the
    // copy and the original, so the real signature is never changed here.
    PanSignature sigClone = sig.clone();

    check = term.clashes(sigClone);

    if (check.contains(error)) {
      return false;
    }

    newSignature = sig.compare(sigClone);

    // The term is accepted only if it neither clashes nor needs new symbols in the signature.
    return newSignature.isEmpty();
  }


  protected Term getTerm(String term, String message, Formula formula) {

    ProofWindow parentWindow = proof.getParentWindow();

    Term result = null;
    boolean cancelled = false;
    String input = (String)JOptionPane.showInputDialog(parentWindow.view,
        message,
        "Input Required", JOptionPane.QUESTION_MESSAGE, null, null, term);

    if (input == null) {
      cancelled = true;
    }
    else {
      // Terms are parsed as formulas. A predicate-shaped result is read as a function application
      // and a bare atom as a simple term.
      Formula termQuant = new ParseController(input).parseLine();

      // term has failed to be parsed
      if (termQuant == null) {
        result = errorWindow(
            "The Term you entered could not be parsed.\nWhat would you like to do?",
            input, message, formula, 1);
      }
      else {

        // Does a check on the specific term only.
        if (termQuant instanceof Atom) {
          if (termQuant instanceof Predicate) {
            Predicate pred = (Predicate)termQuant;
            result = new Function(pred.getName(), pred.getParams());
          }
          else {
            result = new SimpleTerm(((Atom)termQuant).getName());
          }
        }
        else {
          result = errorWindow("Invalid Term.", input, message, formula, 1);
        }
        if (result != null) {
          // Check Term occurs in the formula.
          if (!result.isIn(formula.getTerms())) {
            result = errorWindow(
                "The term " + result.display() + " does not occur free in the formula "
                    + formula.display() + "\nWhat would you like to do?",
                input, message, formula, 1);
          }
        }
      }
    }
    return result;
  }


  protected Term getNewTerm(String term, String message, Formula formula) {

    ProofWindow parentWindow = proof.getParentWindow();

    Term result = null;
    boolean cancelled = false;
    String input = (String)JOptionPane.showInputDialog(parentWindow.view,
        message,
        "Input Required", JOptionPane.QUESTION_MESSAGE, null, null, term);

    if (input == null) {
      cancelled = true;
    }
    else {
      Formula termQuant = new ParseController(input).parseLine();
      // term has failed to be parsed
      if (termQuant == null) {
        result = errorWindow(
            "The Term you entered could not be parsed.\nWhat would you like to do?",
            input, message, formula, 0);
      }
      else {

        // Does a check on the specific term only.
        if (termQuant instanceof Atom) {
          if (termQuant instanceof Predicate) {
            Predicate pred = (Predicate)termQuant;
            result = new Function(pred.getName(), pred.getParams());
          }
          else {
            result = new SimpleTerm(((Atom)termQuant).getName());
          }
        }
        else {
          result = errorWindow("Invalid Term!!", input, message, formula, 0);
        }
        if (result != null) {
          // Check the term against the proof's signature.
          if (checkSignature(result)) {
            // Returns as soon as the signature check passes. Otherwise the error dialog either
            // reopens the prompt or yields null.
            return result;
          }
          else if (check.contains(error)) {
            result = errorWindow(check, input, message, formula, 0);
          }
          else {
            result = errorWindow("Input Term : " + result.display()
                    + "\nThe Following are not in the signature. What would you like to do? \n\n"
                    + newSignature.show(),
                input, message, formula, 0);
          }
        }
      }
    }
    return result;
  }


  protected Var getVar(String term, String message, Formula formula) {

    ProofWindow parentWindow = proof.getParentWindow();

    PanSignature sig = proof.getSignature();
    Var result = null;
    boolean cancelled = false;
    String input = (String)JOptionPane.showInputDialog(parentWindow.view,
        message,
        "Input Required", JOptionPane.QUESTION_MESSAGE, null, null, term);

    if (input == null) {
      cancelled = true;
    }
    else {
      Formula termQuant = new ParseController(input).parseLine();
      // term has failed to be parsed
      if (termQuant == null) {

        result = (Var)errorWindow(
            "The Variable name you entered could not be parsed.", input,
            message, formula,
            2);
      }
      else {

        if (termQuant instanceof Atom && !(termQuant instanceof Predicate)) {
          result = new Var(((Atom)termQuant).getName());

          // A name already bound in the formula is rejected as nested. After the error dialog the
          // clash check below runs only if a variable came back.
          if (result.isInVars(formula.getVars())) {
            result = (Var)errorWindow("Nested Variable: " + result.display(), input,
                message, formula,
                2);
          }

          if (result != null) {
            check = result.clashes(sig);
            if (check.contains(error)) {
              result = (Var)errorWindow(check, input, message, formula, 2);
            }
          }
        }
        else {
          result = (Var)errorWindow("Invalid Variable name.", input, message, formula,
              2);
        }
      }
    }
    return result;
  }


  // type selects the prompt to re-open: 0 = new term, 1 = term, 2 = variable.
  private Term errorWindow(String errorMessage, String input, String message,
      Formula formula, int type) {
    Term result = null;
    ProofWindow parentWindow = proof.getParentWindow();
    Object[] options = { "Edit Term", "Cancel" };
    int n = JOptionPane.showOptionDialog(parentWindow.view, errorMessage, "Error",
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
        options, options[0]);

    if (n == JOptionPane.OK_OPTION) {
      if (type == 0) {
        return getNewTerm(input, message, formula);
      }
      else if (type == 1) {
        return getTerm(input, message, formula);
      }
      else if (type == 2) {
        return getVar(input, message, formula);
      }
    }

    return result;
  }
}
