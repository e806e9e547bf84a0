/*
 * Replaces an unknown formula, everywhere it appears across the proof, with a formula the user
 * types. apply requires the selected line's formula to be an Unknown and prompts through the
 * inherited getNewFormula. unify then walks the window's main proof box, its nested boxes and each
 * box reached by getNextBox, replacing matches found by displayed text. The rule needs no extra
 * lines and has no separate check.
 */
package Raptor.NDRules;

import Raptor.Help.ErrorFrame;
import Raptor.Help.ErrorMessages;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.ProofBox;
import Raptor.ProofItem;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.ListIterator;

public class Instantiate extends NDRule {
    private ProofWindow mainView = null;

    public Instantiate(ProofBox proofView) {
        super(proofView);
        // The window is kept so that apply can reach its main proof box, not just the box the rule
        // was built on.
        mainView = proofView.getParentWindow();
    }

    public void addLine(ProofLine line) throws Exception {
    }

    public boolean haveAll() {
        return true;
    }

    @Override
    public void check() throws Exception {
    }

    @Override
    public void apply() throws Exception {
        if (firstLine.getFormula() instanceof Unknown) {
            Formula instantiationFormula = getNewFormula(
                    "",
                    "Enter the formula you would like the unknown formula to be instantiated with.");
            if (instantiationFormula != null) {
                // Matching uses the unknown's displayed text, so every unknown that displays the
                // same way is replaced, and each replacement is this same Formula object.
                unify(firstLine.getFormula().display(), instantiationFormula,
                        mainView.mainProofBox);
                mainView.commitSaveState();
            }
        } else {
            ErrorFrame
                    .launch(
                            ErrorMessages.instantiate_to_unknown,
                            "these are of the form ?P,?MID etc. "
                                    + "Unknowns represent the condition that holds before" +
                                    "or after the execution of code");
            // The empty exception only signals failure to the caller; the message has already been
            // shown.
            throw new Exception();
        }
    }

    // Replaces every occurrence of the unknown in justified lines of this and all nested boxes
    private void unify(String unknownString, Formula instantiationFormula,
                       ProofBox scope) {
        // The box after this one is handled before this box's own items.
        if (scope.hasNextBox()) {
            unify(unknownString, instantiationFormula, scope.getNextBox());
        }
        ListIterator<ProofItem> iterator = scope
                .getProofItems().listIterator(0);
        while (iterator.hasNext()) {
            ProofItem item = iterator.next();
            if (item instanceof ProofLine) {
                ProofLine line = (ProofLine) item;
                // Lines with an empty justification symbol, the open empty lines, are skipped.
                if (!line.getJustification().getSymbol().equals("")) {
                    if (line.getFormula().display().equals(unknownString))
                        line.setFormula(instantiationFormula);
                    else
                        checkFormula(unknownString, instantiationFormula,
                                line.getFormula());
                }
            } else if (item instanceof ProofBox) {
                unify(unknownString, instantiationFormula, (ProofBox) item);
            }
        }
    }

    /**
     * Walks the left child and then the right child, replacing any child that displays as the
     * unknown. An exception from getLeft, getRight or display is swallowed and ends the walk at
     * that node; if it comes from the left side, the right side is not visited.
     */
    private void checkFormula(String unknownString, Formula instantiationFormula, Formula formula) {
        try {
            Formula child = formula.getLeft();
            if (child.display().equals(unknownString))
                formula.setLeft(instantiationFormula);
            else
                checkFormula(unknownString, instantiationFormula, child);
            child = formula.getRight();
            if (child.display().equals(unknownString))
                formula.setRight(instantiationFormula);
            else
                checkFormula(unknownString, instantiationFormula, child);
        } catch (Exception e) {
        }
    }
}
