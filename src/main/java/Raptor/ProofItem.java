/*
 * Base type for every entry in a proof box. It keeps the owning window and box, a selection flag
 * and a line number, and gives empty mouse and selection hooks so that subclasses override only
 * what they use.
 */
package Raptor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class ProofItem implements MouseListener, Serializable{
	boolean selected = false;
	// Not saved with a proof: openProof regenerates the items into the window that opens it.
	transient ProofWindow parentWindow;
	ProofBox parentBox;
	int lineNum;
	JPanel itemPanel;
	JLabel lineLabel;
	JLabel emptyLabel;
	
	public ProofItem(ProofWindow parentWindow){
		this.parentWindow = parentWindow;
	}
	
	public ProofItem(ProofWindow parentWindow, ProofBox parentBox){
		this.parentWindow = parentWindow;
		this.parentBox = parentBox;
	}
	
	public ProofWindow getParentWindow(){
		return this.parentWindow;
	}
	
	public ProofBox getParentBox(){
		return this.parentBox;
	}
	
	/**
	 * ProofBox.addItem calls this, so an item points at the box that last added it.
	 */
	public void setParentBox(ProofBox parentBox){
		this.parentBox = parentBox;
	}
	
	/**
	 * Returns the updated pair, with the proof number at index 0 and the program number at index
	 * 1, which is how ProofBox.recalculateLineNum reads it.
	 */
	public abstract int[] recalculateLineNum(int proofCounter, int progLineNum);
	public void deselectLine(){
	}
	public void deselectLineNoClear(){
	}
	public abstract JPanel display();
	public void displayColour(){
	}
	@Override
	public void mouseClicked(MouseEvent e) {		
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
}
