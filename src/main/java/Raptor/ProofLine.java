package Raptor;

import Raptor.Help.ErrorFrame;
import Raptor.LogicParser.Formula.Formula;
import Raptor.xGui.Colour;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A single line of a proof: a formula with its justification, a line number and an optional
 * comment, drawn as one row that can be clicked to select it.
 */
public class ProofLine extends ProofItem{
	
    int lineNum;
    Formula formula;
    Justification justification;
    String lineComment;
    
    /**
     * The JLabel containing the line number.
     */
    JLabel lineLabel;
    /**
     * The JLabel containing the line formula.
     */
    JLabel formulaLabel;
    /**
     * The JLabel containing the line justification.
     */
    JLabel justLabel; 
    
    
    public ProofLine(Formula formula, ProofWindow proofWindow, ProofBox proofBox){
            super(proofWindow, proofBox);
		this.formula = formula;
    }

    public ProofLine(Formula formula, String just, ProofWindow proofWindow, ProofBox proofBox){
            super(proofWindow, proofBox);
		this.formula = formula;
		this.justification = new Justification(just);
    }

    public ProofLine(Formula formula, Justification just, ProofWindow proofWindow, ProofBox proofBox){	
            super(proofWindow, proofBox);
            this.formula = formula;
            justification = just;		
    }
	
    public ProofLine(Formula formula, Justification just,int lineNum, ProofWindow proofWindow, ProofBox proofBox){
            super(proofWindow, proofBox);
            this.formula = formula;
            justification = just;
            this.lineNum = lineNum;
    }

    public int getLineNum(){
            return lineNum;
    }

    /**
     * Numbers are assigned by recalculateLineNum during renumbering, so a value set here lasts
     * only until the next renumbering pass.
     */
    public void setLineNum(int line){
            lineNum = line;
    }

    /**
     * Recacluate the line number of this ProofLine based on the given integer and then increment the count.
     */
    @Override
    public int[] recalculateLineNum(int count, int progLineNum){
            // Takes the running count as this line's number and hands count+1 to the next item;
            // progLineNum passes through unchanged because a proof line is no program line. With
            // count 7 this line becomes 7 and {8, progLineNum} is returned.
            setLineNum(count);
            count++;
            return new int[]{count, progLineNum};
    }

    public Formula getFormula(){
            return formula;
    }

    public void setFormula(Formula f){
            formula = f;
    }
	
    public Justification getJustification(){
            return justification;
    }

    public void setJustification(Justification j){
            justification = j;
    }

    public String getLineComment(){
            return lineComment;
    }

    public void setLineComment(String comment){
            lineComment = comment;
    }

    /**
     * Select this ProofLine if the proof has been completed.
     * If the proof is incomplete add this ProofLine to the target lines which have been selected to which 
     * the rule in the controller will be applied.
     */
    public void selectLine(){
        // Once the proof is finished, selection only highlights the line and records it as the
        // last selected one; no rule is being built.
        if (parentWindow.isDone()) {
            selected = true;
            displayColour();
            parentWindow.reloadProofBox();
            parentWindow.setLastSelectedLine(this);
        } 
        else {
            //check if line is in scope then add to TMProofLine
            if (parentWindow.firstTMLine instanceof ProofLine) {
                ProofLine ln1 = (ProofLine) parentWindow.firstTMLine;
                // A line numbered after the first target line is rejected as out of scope; the
                // target line itself and earlier lines pass.
                if (lineNum > ln1.getLineNum()) {
                    JOptionPane.showMessageDialog(parentWindow,"Line "+lineNum+ " is not in scope of the target line","Not In Scope", JOptionPane.ERROR_MESSAGE);
                }
                else if (getJustification().symbol.equals("")) {
                    ErrorFrame.launch("Cannot apply to Empty Line");
                }
                else {
                    // The contains check keeps a line from being added twice when it is clicked
                    // again.
                    if (!parentWindow.TMProofLines.contains(this)) {
                        selected = true; 
                        displayColour();
                        parentWindow.TMProofLines.add(this);
                        
                    }
                }
            }
            parentWindow.reloadProofBox();
        }
    }

    /**
     * Deselect this ProofLine
     */
    @Override
    public void deselectLine(){
        // Mirrors selectLine: a finished proof clears the last selected line, an unfinished one
        // drops the line from the target list.
        if (parentWindow.isDone()) {
            selected = false;
            displayColour();
            parentWindow.clearLastSelectedLine();
        } 
        else {
            parentWindow.TMProofLines.remove(this);
            selected = false; 
            displayColour();
        }
    }
    
    @Override
    public void deselectLineNoClear(){
        selected = false;
        displayColour();
        parentWindow.reloadProofBox();
        parentWindow.validate();
    }

    @Override
    public JPanel display(){

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBackground(Colour.seeThrough);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // display rebuilds the labels on every call, so displayColour only recolours the labels of
        // the latest build.
        lineLabel = new JLabel(Integer.toString(lineNum));//add line number
        lineLabel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        lineLabel.setSize(new Dimension(50,100));
        parentWindow.view.applyFont(lineLabel, "medium");

        // justification must be set before display is called; the constructor that takes only a
        // formula leaves it null.
        justLabel = new JLabel(justification.display());// add justification label 
        justLabel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        parentWindow.view.applyFont(justLabel, "medium");
         
        // A line with an empty justification shows "<empty>" instead of its formula, with a
        // 30-pixel strut so the blank row keeps its height.
        if(justification.display().equals("")){
                formulaLabel = new JLabel("<empty>");
                panel.add(Box.createRigidArea(new Dimension(0,30)));
        }
        else {
                String displayForm = formula.display();
                formulaLabel = new JLabel(displayForm);
        }
        formulaLabel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        //if formulaLabel is less then 100 pixels wide then.... maybe do something
        if(formulaLabel.getPreferredSize().getWidth()<100){
        }
        parentWindow.view.applyFont(formulaLabel, "medium");

        // Goal lines get the same 30-pixel strut and top-align all three labels so the row lines
        // up with the empty line above it.
        if(justification.display().equals("<goal>")){
                panel.add(Box.createRigidArea(new Dimension(0,30)));
                lineLabel.setAlignmentY(Component.TOP_ALIGNMENT);
                justLabel.setAlignmentY(Component.TOP_ALIGNMENT);
                formulaLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        }

        panel.add(lineLabel);
        panel.add(Box.createRigidArea(new Dimension(50, 0)));
        panel.add(formulaLabel);
        panel.add(Box.createHorizontalGlue());
        panel.add(Box.createRigidArea(new Dimension(50, 0)));
        panel.add(justLabel);

        // The listener is on the row panel, so a click anywhere on the row reaches mouseClicked.
        panel.addMouseListener(this);
        panel.setBackground(Colour.seeThrough);
        formulaLabel.setBackground(Colour.seeThrough);
        justLabel.setBackground(Colour.seeThrough);
        
        displayColour();

        mainPanel.add(panel);	
        // The comment goes on its own centred row beneath the line, and only when one has been
        // set.
        if(lineComment!=null){
                JLabel label = new JLabel(lineComment);
                parentWindow.view.applyFont(label, "medium");
                label.setAlignmentX(Component.CENTER_ALIGNMENT);
                label.setBackground(Colour.seeThrough);
                label.setForeground(Colour.comment);
                mainPanel.add(label);
        }
        return mainPanel;
    }

    /**
     * Update the colour of this ProofLine based on whether or not it is currently selected.
     */
    @Override
    public void displayColour() {
        // Each label is checked for null because this can run before display has created them, for
        // example when selection changes first.
        if(selected){
            if(lineLabel != null)
                lineLabel.setForeground(Colour.selectedLine);
            else
                System.out.println("lineLabel is null");
            if(formulaLabel != null)
                formulaLabel.setForeground(Colour.selectedLine);
            else
                System.out.println("formula is null");
            if(justLabel != null)
                justLabel.setForeground(Colour.selectedLine);
            else
                System.out.println("justLabel is null");
            if(parentWindow != null) {
                parentWindow.validate();
                parentWindow.repaint();
            }
            else
                System.out.println("parentWindow is null");
        }
        else
        {
            if(lineLabel != null)
                lineLabel.setForeground(Colour.black);
            else
                System.out.println("lineLabel is null");
            if(formulaLabel != null)
                formulaLabel.setForeground(Colour.black);
            else
                System.out.println("formula is null");
            if(justLabel != null)
                justLabel.setForeground(Colour.black);
            else
                System.out.println("justLabel is null");
            if(parentWindow != null) {
                parentWindow.validate();
                parentWindow.repaint();
            }
            else
                System.out.println("parentWindow is null");
              
        }
    }
  
    @Override
        /**
     * Perform an action when the mouse is clicked. A left click selects the line or deselects it given the current
     * selections. 
     * A right click displays the signature window with the signature of this ProofLine's parent box.
     */
    public void mouseClicked(MouseEvent e){

        // Left clicks are ignored once the parent box is proved, so finished lines cannot be
        // selected or deselected this way; right clicks still work.
        if(SwingUtilities.isLeftMouseButton(e)&&! parentBox.isProved()){

            if(selected){
                deselectLine();
                // deselectLine does not reload the view on an unfinished proof, so the reload is
                // done here.
                parentWindow.reloadProofBox();
            }
            else{
                selectLine();
            }
        }
        else if(SwingUtilities.isRightMouseButton(e)){
                parentWindow.showLocalSignature(parentBox.getSignature());
        }
    }
}
