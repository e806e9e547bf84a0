package Raptor.NDRules;

import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Iff;
import Raptor.LogicParser.ParseController;
import Raptor.ProofBox;
import Raptor.ProofLine;
import Raptor.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

public class IffIntro extends NDRule
{

    public IffIntro(ProofBox pb)
    {
        super(pb);
    }

    /**
     * Selected lines are ignored; the rule works from firstLine and, forwards, from user input.
     */
    public void addLine(ProofLine pl)
    {

    }

    public boolean haveAll()
    {
        return true;
    }

    public void check() throws Exception
    {
        // Only backward mode is checked here; forwards, the formula is checked when the user
        // enters it.
        if (!isForwards && !(firstLine.getFormula() instanceof Iff))
            throw new Exception(ErrorMessages.iff);
    }

    public void apply() throws Exception
    {
        if (isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    private void applyBackwards()
    {
        Formula leftform = ((Iff) firstLine.getFormula()).getLeft();
        Formula rightform = ((Iff) firstLine.getFormula()).getRight();

        ProofWindow parentWindow = proof.getParentWindow();
        //Create LeftProof
        ProofBox leftBox = new ProofBox(parentWindow, proof);
        // The left box assumes A and has goal B; the empty middle line is where the user fills in
        // the steps between them.
        ProofLine leftAss = new ProofLine(leftform, "<ass>", parentWindow, leftBox);
        ProofLine leftMiddle = new ProofLine(null, "", parentWindow, leftBox);
        ProofLine leftGoal = new ProofLine(rightform, "<goal>", parentWindow, leftBox);
        leftBox.addItem(leftAss);
        leftBox.addItem(leftMiddle);
        leftBox.addItem(leftGoal);

        //Create RightProof
        ProofBox rightBox = leftBox.setNextBox();
        ProofLine rightAss = new ProofLine(rightform, "<ass>", parentWindow, rightBox);
        ProofLine rightMiddle = new ProofLine(null, "", parentWindow, rightBox);
        ProofLine rightGoal = new ProofLine(leftform, "<goal>", parentWindow, rightBox);
        rightBox.addItem(rightAss);
        rightBox.addItem(rightMiddle);
        rightBox.addItem(rightGoal);

        //boxes in the larger proof
        int index = proof.getIndex(firstLine);
        proof.addItem(index, leftBox);

        //Justification for the firstLine in the main proof
        List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
        // Cited lines run left assumption, left goal, right assumption, right goal, matching the
        // A-to-B and B-to-A subproofs.
        jLines.add(leftAss);
        jLines.add(leftGoal);
        jLines.add(rightAss);
        jLines.add(rightGoal);
        Justification jus = new Justification("\u2194I", jLines);
        firstLine.setJustification(jus);
        parentWindow.commitSaveState();
    }

    private void applyForwards() throws Exception
    {
        ProofWindow parentWindow = proof.getParentWindow();
        Formula newFormula;
        try
        {
            // Cancelling the dialog makes newFormula null, and then nothing is added to the proof.
            newFormula = getNewFormula("", "Input the conclusion you would like to be derived by IFF Introduction Forwards\n_________________________________________________________________________________\n\nHint: If you want to use this rule to derive x \u2194 y (the formula you are asked\nto input in this screen) you will have to complete the proof from x to y\n\n");
        }
        catch (Exception e)
        {
            throw e;
        }

        if (newFormula != null)
        {
            // getNewFormula returns only a ↔ formula or null, so this cast holds.
            Formula leftform = ((Iff) newFormula).getLeft();
            Formula rightform = ((Iff) newFormula).getRight();

            //Create LeftProof
            ProofBox leftBox = new ProofBox(parentWindow, proof);
            ProofLine leftAss = new ProofLine(leftform, "<ass>", parentWindow, leftBox);
            ProofLine leftMiddle = new ProofLine(null, "", parentWindow, leftBox);
            ProofLine leftGoal = new ProofLine(rightform, "<goal>", parentWindow, leftBox);
            leftBox.addItem(leftAss);
            leftBox.addItem(leftMiddle);
            leftBox.addItem(leftGoal);

            // Same pair of boxes as backwards, but built from the entered formula rather than from
            // a goal line.
            ProofBox rightBox = leftBox.setNextBox();
            ProofLine rightAss = new ProofLine(rightform, "<ass>", parentWindow, rightBox);
            ProofLine rightMiddle = new ProofLine(null, "", parentWindow, rightBox);
            ProofLine rightGoal = new ProofLine(leftform, "<goal>", parentWindow, rightBox);
            rightBox.addItem(rightAss);
            rightBox.addItem(rightMiddle);
            rightBox.addItem(rightGoal);

            //Justification for the new line in the main proof
            List<ProofLine> jLines = Collections.synchronizedList(new LinkedList<>());
            jLines.add(leftAss);
            jLines.add(leftGoal);
            jLines.add(rightAss);
            jLines.add(rightGoal);
            Justification jus = new Justification("\u2194I", jLines);

            ProofLine ndl = new ProofLine(newFormula, "\u2194I", parentWindow, proof);
            ndl.setJustification(jus);
            // All three inserts use one index. If addItem places each item at that position and
            // shifts the rest down, the result reads blank line, the two boxes, then the new ↔
            // line, ahead of firstLine.
            int index = proof.getIndex(firstLine);
            proof.addItem(index, ndl);
            proof.addItem(index, leftBox);
            ProofLine blankLine = new ProofLine(null, "", parentWindow, proof);
            proof.addItem(index, blankLine);
            parentWindow.commitSaveState();
        }
    }

    /**
     * Shows an input dialog pre-filled with initialText and returns a parsed ↔ formula, or null
     * when the user cancels at any point. Retries call this method again with the last entered
     * text, so the user edits it rather than retyping.
     */
    protected Formula getNewFormula(String initialText, String prompt) throws Exception
    {
        ProofWindow parentWindow = proof.getParentWindow();
        Formula returnFormula = null;
        boolean cancelled = false;
        String result = null;

        String s = (String) JOptionPane.showInputDialog(
                parentWindow.view, prompt, "Input Required",
                JOptionPane.QUESTION_MESSAGE, null, null,
                initialText);

        // A null result from showInputDialog means the dialog was closed or cancelled.
        if (s == null)
            cancelled = true;
        else
            result = s;

        if (!cancelled)
        {
            ParseController parser = new ParseController(result);
            Formula inputFormula = parser.parseLine();
            // Text that does not parse is thrown to the caller as an error rather than
            // re-prompted.
            if (inputFormula == null)
                throw new Exception("The formula you entered could not be parsed.");
            else if (!(inputFormula instanceof Iff))
            {
                Object[] options = {"Try Again", "Cancel"};
                if (JOptionPane.showOptionDialog(parentWindow.view,
                        "The formula to be derived by IFF Introduction forwards must be an IFF formula.",
                        "Invalid Input",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]
                ) == JOptionPane.YES_OPTION)
                {
                    try
                    {
                        // Choosing "Try Again" re-opens the dialog with the rejected text; any
                        // other choice leaves returnFormula null.
                        returnFormula = getNewFormula(result, prompt);
                    }
                    catch (Exception e)
                    {
                        throw e;
                    }
                }
            }
            else
            {
                // When the inherited checkSignature fails, the message depends on whether check
                // contains error. If it does, check itself is shown; otherwise newSignature.show()
                // lists what is not in the signature. Either way, "Edit Formula" re-prompts.
                if (!checkSignature(inputFormula))
                {
                    if(check.contains(error)) {
                        Object[] options = {"Edit Formula", "Cancel"};
                        if (JOptionPane.showOptionDialog(parentWindow.view,
                                "Input Formula : " + inputFormula.display() +
                                        "\n"+ check + "\n" +
                                        "What would you like to do? \n\n",
                                        "Error",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]
                        ) == JOptionPane.YES_OPTION) {
                            try {
                                returnFormula = getNewFormula(result, prompt);
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    }
                    else {
                        Object[] options = {"Edit Formula", "Cancel"};
                        if (JOptionPane.showOptionDialog(parentWindow.view,
                                "Input Formula : " + inputFormula.display() +
                                        "\nThe Following are not in the signature! What would you like to do? \n\n" +
                                        newSignature.show(),
                                "Input Required",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]
                        ) == JOptionPane.YES_OPTION) {
                            try {
                                returnFormula = getNewFormula(result, prompt);
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    }
                }
                else
                    returnFormula = inputFormula;
            }
        }
        // null here means the user cancelled the first dialog or declined a retry.
        return returnFormula;
    }
}
