/*
 * A ProofItem row that shows parsed program statements in the proof box under a program line
 * number such as S1 or S2, and lets the user select it with a left click. Numbers are assigned
 * through recalculateLineNum, display builds the Swing row, and displayColour recolours the labels
 * from display and on each selection change. A used line is drawn in its own colour and cannot be
 * selected.
 */
package Raptor;

import Raptor.ProgramParser.Statements.Statements;
import Raptor.xGui.Colour;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ProgramLine extends ProofItem {
	
	/**
	 * Shown after S; stays 0 until set by the second constructor or recalculateLineNum.
	 */
	int progLineNum;
	Statements statements;
	/**
	 * A used line ignores clicks and shows its statements with <br> breaks replaced by spaces.
	 */
	boolean used;
	
	/**
	 * Created by display and null before it runs, which displayColour allows for.
	 */
	JLabel pLineLabel, statementLabel, fillLabel;
	
	public ProgramLine( Statements s, ProofWindow pw, ProofBox pb){
		super(pw, pb);
		statements = s;
		used = false;
	}
	
	public ProgramLine( Statements s, int pNum, ProofWindow pw, ProofBox pb ){
		super(pw, pb);
		statements = s;
		progLineNum = pNum;
		used = false;
	}
	
	public int getProgLineNum() {
		return progLineNum;
	}

	public void setProgLineNum(int programNumber) {
		this.progLineNum = programNumber;
	}
	
	@Override
	public int[] recalculateLineNum(int formulaNumber, int programNumber){
		this.progLineNum = programNumber;
		return new int[] {formulaNumber, programNumber+1};
	}
	
	public Statements getStatements() {
		return statements;
	}

	public void setStatements(Statements statements) {
		this.statements = statements;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
		
	/**
	 * Records this line as the window's last selected line after reloading the proof box.
	 */
	public void selectLine(){
		selected = true;
		this.displayColour();
		parentWindow.reloadProofBox();
		parentWindow.setLastSelectedLine(this);
		parentWindow.validate();
	}

	@Override
	public void deselectLine(){
		selected = false;
		this.displayColour();
		parentWindow.clearLastSelectedLine();
		parentWindow.validate();
	}
	
	@Override
	public void deselectLineNoClear(){
		selected = false;
		this.displayColour();
		parentWindow.reloadProofBox();
		parentWindow.validate();
	}

	@Override
	public JPanel display() {
		
		JPanel line = new JPanel();
		line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
		
		pLineLabel = new JLabel("S" + Integer.toString(progLineNum));
		pLineLabel.setAlignmentY(JLabel.TOP_ALIGNMENT);
		pLineLabel.setSize(new Dimension(50, 100));
		pLineLabel.setBackground(Colour.seeThrough);
		parentWindow.view.applyFont(pLineLabel, "medium");
		
		// The display text must be non-empty, since its first and last characters are read; one
		// enclosing pair of parentheses is removed, e.g. "(a)" shows as "a".
		String txt = statements.display();

		int len = txt.length();
		String op = txt.substring(0, 1);
		String cp = txt.substring(len - 1, len);
		
		if(op.equals("(") && cp.equals(")")){ txt = txt.substring(1, len - 1); }
		
		// Wrapped in html so the label renders markup such as <br> line breaks in the text.
		statementLabel = new JLabel("<html>" + txt + "</html>");
		statementLabel.setAlignmentY(JLabel.TOP_ALIGNMENT);
		
		if(statementLabel.getPreferredSize().getWidth() < 100){
		}
		
		statementLabel.setBackground(Colour.seeThrough);
		parentWindow.view.applyFont(statementLabel, "medium");

		fillLabel = new JLabel("");
		fillLabel.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
		fillLabel.setBackground(Colour.seeThrough);
		
		line.add(pLineLabel);
		line.add(Box.createRigidArea(new Dimension(42, 0)));
		line.add(statementLabel);
		line.add(Box.createHorizontalGlue());
		line.add(Box.createRigidArea(new Dimension(50, 0)));
		line.add(fillLabel);
		
		line.addMouseListener(this);
		line.setBackground(Colour.seeThrough);
		// The labels exist by now, so their colour follows the current selected state.
		this.displayColour();
		
		if(!used){
			line.setBackground(Colour.programLine);
		}
		else{
			statementLabel.setText(statementLabel.getText().replaceAll("<br>", " "));
			line.setBackground(Colour.programLineUsed);
		}
		
		return line;
	}
	
	@Override
	public void displayColour(){
		
		if(selected){
			if(pLineLabel!=null)
				pLineLabel.setForeground(Colour.selectedLine); 
			else System.out.println("pineLabel is null");
			if(statementLabel!=null)
				statementLabel.setForeground(Colour.selectedLine);
		}
		else{
			if(pLineLabel!=null)
				pLineLabel.setForeground(Colour.black);
			if(statementLabel!=null)
				statementLabel.setForeground(Colour.black);
		}
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		// Only a left click on an unused line in a box that is not yet proved toggles selection.
		if(SwingUtilities.isLeftMouseButton(e) && !used){
			if(!parentBox.isProved()){
				if(selected){
					deselectLine();
					parentWindow.reloadProofBox();
				}
				else{
					this.selectLine();
				}
			}
		}
		else if(SwingUtilities.isRightMouseButton(e)){
		}
	}
}
