/*
 * Holds an ordered list of proof lines, program lines and nested boxes, and renders them as a
 * Swing panel with a titled border. A nested box can start a chain of sibling boxes linked through
 * nextBox. Renumbering, deselection, the proof check, cleanup and regeneration all treat a box
 * entry as the head of its chain and visit every box in that chain. display prints the firstLine
 * and lastLine values that recalculateLineNum stores, so renumbering has to run before display.
 * Mouse clicks and the orientation button change the box's flags and ask the window to rebuild its
 * proof panel.
 */
package Raptor;

import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.xGui.Colour;
import Raptor.xGui.DashedBorder;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class ProofBox extends ProofItem implements MouseListener, ActionListener, Serializable {

	/**
	 * Items in proof order. A ProofBox entry here stands for itself followed by every box
	 * reachable through its nextBox links.
	 */
	List<ProofItem> proofItems = Collections.synchronizedList(new LinkedList<ProofItem>());
	/**
	 * Successor in a sibling chain, with null ending the chain; walks reach these siblings through
	 * this link, not through proofItems.
	 */
	ProofBox nextBox;
	/**
	 * setNextBox sets this on the box it creates; display treats a null value together with a
	 * non-null nextBox as the head of a chain.
	 */
	ProofBox olderSiblingBox = null;
	/**
	 * Set by addItem when a line justified as "<goal>" is added. provedBoxCheck starts from this
	 * value, so a box that never received a goal is never proved.
	 */
	boolean boxStarted = false;
	boolean proved = false;
	boolean displayItems = true;
	boolean displayBorder = true;
	boolean dashedBox = false;
	boolean vertical = true;
	/**
	 * First and last proof line numbers covered by the box; recalculateLineNum sets them and
	 * display shows them in the border title.
	 */
	int firstLine;
	int lastLine;
	PanSignature signature = new PanSignature();
	public int skolem = 1;
	int unknownCount = 1;
	int invCount = 1;

	/**
	 * Uses the window's signature. When the window already has a main box, its skolem, unknown and
	 * invariant counters are carried over so that numbering continues instead of restarting at 1.
	 */
	public ProofBox(ProofWindow parentWindow) {
		super(parentWindow);
		signature = parentWindow.getSignature();
		if (parentWindow.mainProofBox != null) {
			invCount = parentWindow.mainProofBox.invCount;
			unknownCount = parentWindow.mainProofBox.unknownCount;
			skolem = parentWindow.mainProofBox.skolem;
		}
	}
	
	/**
	 * Rebuilds the parent's signature, including ancestor skolems, with every component passed on
	 * except the fifth, which starts as a fresh empty list for this box.
	 */
	public ProofBox(ProofWindow parentWindow, ProofBox parentBox){
		super(parentWindow, parentBox);

		PanSignature origSig = parentBox.getSignature();
		List<SimpleTerm> vars = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		
		this.signature = new PanSignature(origSig.getPredicates(), origSig.getConstants(), 
				origSig.getFunctions(), origSig.getVariables(), vars, origSig.getVVars(), 
				origSig.getPVars(), origSig.getBVars(), origSig.getVarDecs(), origSig.getArrayDecs(), 
				origSig.getBoolDecs(), origSig.getAArrays(), origSig.getPArrays(), 
				origSig.getLLVars(), origSig.getPLVars(), origSig.getMethodDecs());
	}
	
	/**
	 * Seeds the box with an empty-justified placeholder line followed by firstLine. lastLine takes
	 * firstLine's number until recalculateLineNum runs.
	 */
	public ProofBox(ProofLine firstLine, ProofWindow parentWindow, ProofBox parentBox){
		super(parentWindow, parentBox);

		ProofLine temp = new ProofLine(null, "", parentWindow, this);
		this.addItem(temp);
		this.addItem(firstLine);
		lastLine = firstLine.getLineNum();
		
		PanSignature origSig = parentBox.getSignature();
		List<SimpleTerm> vars = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		
		this.signature = new PanSignature(origSig.getPredicates(), origSig.getConstants(), 
				origSig.getFunctions(), origSig.getVariables(), vars, origSig.getVVars(), 
				origSig.getPVars(), origSig.getBVars(), origSig.getVarDecs(), origSig.getArrayDecs(), 
				origSig.getBoolDecs(), origSig.getAArrays(), origSig.getPArrays(), 
				origSig.getLLVars(), origSig.getPLVars(), origSig.getMethodDecs());
	}
	
	public ProofBox getNextBox(){
		return this.nextBox;
	}
	
	/**
	 * Makes a new box with the same window and parent, links it both ways and replaces any earlier
	 * successor. The new box is not added to any proofItems list.
	 */
	public ProofBox setNextBox(){
		this.nextBox = new ProofBox(parentWindow, parentBox);
		this.nextBox.setOlderSiblingBox(this);
		return this.nextBox;
	}
	
	public boolean hasNextBox(){
		return (null != this.nextBox);
	}
	
	public ProofBox getOlderSiblingBox(){
		return this.olderSiblingBox;
	}
	
	public void setOlderSiblingBox(ProofBox olderSiblingBox){
		this.olderSiblingBox = olderSiblingBox;
	}
	
	public void setBoxStarted(boolean boxStarted){
		this.boxStarted = boxStarted;
	}
	
	public boolean isProved(){
		return this.proved;
	}
	
	public boolean getDisplayBorder(){
		return this.displayBorder;
	}
	
	public void setDisplayBorder(boolean displayBorder){
		this.displayBorder = displayBorder;
	}
	
	public boolean getDisplayItems(){
		return this.displayItems;
	}
	
	public void setDisplayItems(boolean displayItems){
		this.displayItems = displayItems;
	}
	
	public void setDashedBox(boolean dashedBox){
		this.dashedBox = dashedBox;
	}
	
	public boolean isVertical(){
		return this.vertical;
	}
	
	public void setVertical(boolean vertical){
		this.vertical = vertical;
	}
	
	public int getUnknownCount(){
		return this.unknownCount;
	}
	
	public void setUnknownCount (int unknownCount){
		this.unknownCount = unknownCount;
	}
	
	public void incrementUnknownCount (){
		this.unknownCount = this.unknownCount + 1;
	}
	
	public int getInvCount (){
		return this.invCount;
	}
	
	public void setInvCount(int invCount){
		this.invCount = invCount;
	}
	
	public void incrementInvCount () {
		this.invCount = this.invCount + 1;
	}
	
	public List<ProofItem> getProofItems(){
		return this.proofItems;
	}
	
	/**
	 * Threads two counters through the items in order: each proof line returns the next proof
	 * counter at index 0, and each program line returns the next program counter at index 1. A
	 * nested chain is numbered box by box, and each box continues from where the previous one
	 * stopped. For example, starting at 5 with three proof lines that take one number each gives
	 * firstLine 5, a return of 8 and lastLine 7.
	 */
	@Override
	public int[] recalculateLineNum(int proofCounter, int progLineNum){
		this.firstLine = proofCounter;
		ListIterator<ProofItem> it = this.proofItems.listIterator(0);
		while (it.hasNext()){
			ProofItem next = it.next();
			if (next instanceof ProofLine ){
				proofCounter = ((ProofLine) next).recalculateLineNum(proofCounter, progLineNum)[0];
			}
			else if (next instanceof ProgramLine ){
				progLineNum = ((ProgramLine) next).recalculateLineNum(proofCounter, progLineNum)[1];
			}
			else if (next instanceof ProofBox){
				ProofBox box = (ProofBox) next;
				do{
					int [] results = box.recalculateLineNum(proofCounter, progLineNum);
					proofCounter = results[0];
					progLineNum = results[1];
					box = box.getNextBox();
				}while(box != null);
			}
		}
		// An empty box ends with lastLine equal to firstLine - 1.
		this.lastLine = proofCounter - 1;
		int [] results = new int[2];
		results[0] = proofCounter;
		results[1] = progLineNum;
		return results;
	}

	/**
	 * indexOf gives -1 for an absent item, so item 0 is returned in that case; passing the last
	 * item makes get throw.
	 */
	public ProofItem next(ProofItem proofItem) {
		int nextIndex = this.proofItems.indexOf(proofItem)+1;
		return this.proofItems.get(nextIndex);
	}
	
	public int getIndex(ProofItem proofItem) {
		return this.proofItems.indexOf(proofItem);
	}

	/**
	 * lineNum is a list index, not a proof line number.
	 */
	public ProofItem getProofItem(int lineNum) {
		return this.proofItems.get(lineNum);
	}

	/**
	 * The parent is set before the add. The window's signature display is refreshed on every add.
	 */
	public void addItem(ProofItem proofItem){
		proofItem.setParentBox(this);
		this.proofItems.add(proofItem);
		parentWindow.displayAllSignature();
		
		if(proofItem instanceof ProofLine){
			if (((ProofLine) proofItem).getJustification().getSymbol().equals("<goal>")){
				this.boxStarted = true;	
			}
		}
	}
	
	/**
	 * index must lie between 0 and the list size, or List.add throws.
	 */
	public void addItem(int index, ProofItem proofItem){
		proofItem.setParentBox(this);
		this.proofItems.add(index, proofItem);
		System.out.println("INDEX IS " + index);
		parentWindow.displayAllSignature();
		
		if(proofItem instanceof ProofLine){
			if (((ProofLine) proofItem).getJustification().getSymbol().equals("<goal>")){
				this.boxStarted = true;	
			}
		}
	}
	
	/**
	 * Removing a goal line leaves boxStarted unchanged.
	 */
	public void removeItem(int index){
		this.proofItems.remove(index);
		parentWindow.displayAllSignature();
	}

	/**
	 * Starts at the parent, not at this box, and climbs to the root, merging each ancestor's
	 * skolems into sig.
	 */
	private void addAncestorSkolems(PanSignature sig){
		ProofBox box = parentBox;
		while(box != null){
			this.addSkolems(box, sig);
			box = box.parentBox;
		}
	}
	
	/**
	 * box.getSignature already includes that box's own ancestors. Terms for which isIn(sig) is
	 * true are skipped.
	 */
	public void addSkolems(ProofBox box, PanSignature sig){
		for(SimpleTerm sTerm : box.getSignature().getSkolems()){
			if(!sTerm.isIn(sig)){
				sig.getSkolems().add(sTerm);
			}
		}
	}
	
	public void addToSignature(List<Atom> pList){
		signature.addToSignature(pList);
	}
	
	public PanSignature getSignature(){

		// Ancestor skolems are added to a clone. getMainSignature returns the stored object
		// itself, which is the one to change.
		PanSignature sig = signature.clone();
		addAncestorSkolems(sig);

		return (sig);
	}

	public PanSignature getMainSignature(){
		return (signature);
	}
	
	// Deselect every ProofLine and ProgramLine, including those in nested boxes
	public void deselectAll(){
		ListIterator<ProofItem> it = this.proofItems.listIterator(0);
		while (it.hasNext()){
			ProofItem next = it.next();
			if (next instanceof ProofLine)
				((ProofLine) next).deselectLine();
			else if (next instanceof ProgramLine)
				((ProgramLine) next).deselectLine();
			else if (next instanceof ProofBox){
				ProofBox box = (ProofBox) next;
				do{
					box.deselectAll();
					box = box.getNextBox();
				}while(box != null);
			}
		}
	}

	/**
	 * Builds a new panel tree on every call. The background depends on the proof check, the items
	 * appear only while displayItems is set, and each nested chain is stacked either down or
	 * across depending on its head box's vertical flag.
	 */
	@Override
	public JPanel display(){
		
		JPanel fullProof = new JPanel(new FlowLayout(FlowLayout.LEADING));
		JPanel box = new JPanel();
		box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));

		if(this.displayBorder){
			// The click listener is attached only when the border is shown, so borderless boxes
			// ignore clicks.
			box.addMouseListener(this);
			box.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(
							BorderFactory.createLineBorder(Colour.boxBorder), 
							this.firstLine + " - " + this.lastLine), 
							BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		}
		
		// A dashed box replaces the solid border set above.
		if(this.dashedBox){
			box.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(
							new DashedBorder(Colour.boxBorder, 12, 12), 
							this.firstLine + " - " + this.lastLine), 
							BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		}

		// A proved box also loses its empty-justified lines here, so displaying it changes its
		// contents.
		if(provedBoxCheck()){
			fullProof.setBackground(Colour.provedBox);
			box.setBackground(Colour.provedBox);
			cleanupBox();
		}else{
			fullProof.setBackground(Colour.white);
			box.setBackground(Colour.white);
		}
		
		int formulaHeight = 0;
		
		if(this.displayItems){
			
			JPanel panButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			panButtons.setBackground(Colour.seeThrough);
			box.add(panButtons);

			// Only the head of a chain with more than one box gets the orientation button.
			if(nextBox != null && olderSiblingBox == null){
				JButton orientationButton = new JButton("Orientation");
				orientationButton.setBackground(Colour.white);
				orientationButton.setForeground(Colour.boxBorder);
				orientationButton.setBorder(BorderFactory.createLineBorder(Colour.boxBorder));
				parentWindow.view.applyFont(orientationButton, "medium");
				orientationButton.addActionListener(this);
				panButtons.add(orientationButton);
			}
			
			JButton leftButton = new JButton("\u21b6");
			leftButton.setBackground(Colour.white);
			leftButton.setForeground(Colour.boxBorder);
			leftButton.setBorder(BorderFactory.createLineBorder(Colour.boxBorder));
			parentWindow.view.applyFont(leftButton, "medium");
			leftButton.addActionListener(this);

			JButton rightButton = new JButton("\u21b7");
			rightButton.setBackground(Colour.white);
			rightButton.setForeground(Colour.boxBorder);
			rightButton.setBorder(BorderFactory.createLineBorder(Colour.boxBorder));
			parentWindow.view.applyFont(rightButton, "medium");
			rightButton.addActionListener(this);
	
			ListIterator<ProofItem> it = this.proofItems.listIterator(0);
			while (it.hasNext()){
				ProofItem next = it.next();
				if (next instanceof ProofLine ){
					ProofLine next1 = (ProofLine) next;
					box.add(next1.display());
					formulaHeight = (int) (formulaHeight + (next1.display().getPreferredSize()).getHeight());
				}
				if (next instanceof ProgramLine ){
					ProgramLine next1 = (ProgramLine) next;
					box.add(next1.display());
				}
				else if (next instanceof ProofBox){
					ProofBox box1 = (ProofBox) next;
					
					// The head's flag decides the layout for the whole chain.
					if(box1.isVertical()){
						do{
							box.add(box1.display());
							box1 = box1.getNextBox();
						}while(box1 != null);
					}else{
						JPanel boxLayout = new JPanel();
						boxLayout.setLayout(new BoxLayout(boxLayout, BoxLayout.X_AXIS));
						boxLayout.setBackground(Colour.white);
						do{
							JPanel nextBox = box1.display();
							// Left and top alignment keep boxes of different heights lined up
							// along their top edges.
							nextBox.setAlignmentX(JPanel.LEFT_ALIGNMENT);
							nextBox.setAlignmentY(JPanel.TOP_ALIGNMENT);
							boxLayout.add(nextBox);
							box1 = box1.getNextBox();
						}while(box1 != null);
						box.add(boxLayout);
					}
				}
			}				
		}
		
		JLabel lineNumber = new JLabel(this.firstLine + " - " + this.lastLine);
		Double width = lineNumber.getPreferredSize().getWidth();

		// A narrow box, such as one with its items hidden, is widened to its range label plus 16
		// pixels, with a height of 20.
		if (box.getPreferredSize().getWidth() < 50){
			box.setPreferredSize(new Dimension(width.intValue() + 16, 20));
		}
		
		fullProof.add(box);

		return(fullProof);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if(SwingUtilities.isLeftMouseButton(e)){
			if(this.displayBorder){
				this.displayItems = !this.displayItems;
				parentWindow.reloadProofBox();
				parentWindow.validate();
				parentWindow.repaint();
			}
		}else if(SwingUtilities.isRightMouseButton(e)){
			parentWindow.showLocalSignature(this.getSignature());
		}
	}

	/**
	 * A box is proved when it has started, holds no line still justified as "<goal>", and every
	 * box in every nested chain is proved. Each nested box is checked even after an earlier
	 * failure, so each one updates its own proved flag. For example, if the second box of a
	 * two-box chain still holds a goal line, the parent returns false.
	 */
	private boolean provedBoxCheck(){
		this.proved = this.boxStarted;
		
		ListIterator<ProofItem> it = this.proofItems.listIterator(0);
		while (it.hasNext()){
			ProofItem next = it.next();
			if (next instanceof ProofLine ){
				if (((ProofLine) next).getJustification().getSymbol().equals("<goal>"))
					proved = false;
			}
			else if (next instanceof ProofBox){
				ProofBox box = (ProofBox) next;
				do{
					if (!box.provedBoxCheck())
						proved = false;
					box = box.getNextBox();
				}while(box != null);
			}
		}
		
		// A borderless box that is not proved triggers a window revalidate and repaint.
		if (!this.displayBorder && !proved){
			parentWindow.validate();
			parentWindow.repaint();
		}
		
		return this.proved;
	}
	
	/**
	 * Removes empty-justified lines from this box only; nested boxes are left alone.
	 */
	private void cleanupBox(){
    	ListIterator<ProofItem> it = this.proofItems.listIterator(0);
		while (it.hasNext()){
			ProofItem next = it.next();
			if (next instanceof ProofLine ){
				if (((ProofLine) next).getJustification().getSymbol().equals("")){
					it.remove();
				}
			}
		}
	}
	
	/**
	 * Recurses into every nested chain. At this level an empty-justified line is removed only when
	 * the item after it is a proof line not justified as "<goal>". A trailing empty line is kept,
	 * and so is one followed by a box, whose chain is cleaned instead.
	 */
	public void cleanup(){	    	
    	ListIterator<ProofItem> it = this.proofItems.listIterator(0);
		while (it.hasNext()){
			ProofItem next = it.next();
			if (next instanceof ProofBox){
				ProofBox box = (ProofBox) next;
				do{
					box.cleanup();
					box = box.getNextBox();
				}while(box != null);
			} else if (next instanceof ProofLine ){
				if (((ProofLine) next).getJustification().getSymbol().equals("")){
					if(it.hasNext()){
						next = it.next();
						if(next instanceof ProofLine){
							if (!((ProofLine) next).getJustification().getSymbol().equals("<goal>")){
								// Two steps back land on the empty line, so remove deletes it
								// rather than the following line; the loop then reads the
								// following line again.
								it.previous();
								it.previous();
								it.remove();
								parentWindow.reloadProofBox();
							}
						} else if (next instanceof ProofBox){
							ProofBox box = (ProofBox) next;
							do{
								box.cleanup();
								box = box.getNextBox();
							}while(box != null);
						}
					}
				}				
			}
		}
	}

	/**
	 * Copies this box's content into pBoxNew and rebuilds the lines with regenerated formulas.
	 * Justification references are resolved by old line number in window.tempProofLines (index =
	 * number - 1), so lines must be regenerated in proof order. If that lookup fails, this box's
	 * item list is used instead.
	 */
	public void regenerate(ProofBox pBoxNew, ProofWindow window){
		// Copies the flags, the signature contents and the skolem counter; unknownCount and
		// invCount keep the target's values.
		pBoxNew.setBoxStarted(this.boxStarted);
		pBoxNew.setDisplayBorder(this.getDisplayBorder());
		pBoxNew.setDisplayItems(this.getDisplayItems());
		pBoxNew.setDashedBox(this.dashedBox);
		pBoxNew.getMainSignature().setSignature(this.getMainSignature());
		pBoxNew.skolem = this.skolem;
		
    	ListIterator<ProofItem> it = this.proofItems.listIterator(0);
		while (it.hasNext()){
			ProofItem next = it.next();
			if (next instanceof ProofLine ){
				ProofLine pLine = (ProofLine) next;
				// Placeholder lines get no formula but are still appended to
				// window.tempProofLines, in proof order like every other line.
				if (pLine.getJustification().getSymbol().equals("")){
					ProofLine temp = new ProofLine(null, "", window, pBoxNew);
					temp.setLineComment(pLine.getLineComment());
					pBoxNew.addItem(temp);
					window.tempProofLines.add(temp);
				}
				else{
					int lineNumber = pLine.getLineNum();
					Formula f = pLine.getFormula().regenerate();
					String symbol = pLine.getJustification().getSymbol();
					List<ProofLine> tempProofLines = pLine.getJustification().getLines();
					List<ProofLine> newLines = null;
					
					if (tempProofLines != null){
						newLines = Collections.synchronizedList(new LinkedList<ProofLine>());
						ListIterator<ProofLine> it1 = tempProofLines.listIterator(0);
						
						while (it1.hasNext()){
							ProofLine returnedLine = null;
							ProofLine oldLine = it1.next();

							try{
								returnedLine = window.tempProofLines.get(oldLine.getLineNum()-1);
								newLines.add(returnedLine);
							}
							catch(Exception e){
								try{
									// The fallback reads the old line number as an index into this
									// box's own items and so adds the old, not regenerated, line.
									ProofItem item = proofItems.get(oldLine.getLineNum()-1);
									if (item instanceof ProofLine )
										newLines.add((ProofLine) item);
								} catch(Exception g){
									g.printStackTrace();
								}
							}
						}
					}

					// Extra referenced lines are resolved the same way as the main references.
					List<ProofLine> tempExtraLines = pLine.getJustification().getExtraLines();
					List<ProofLine> newExtraLines = null;

					if (tempExtraLines != null){
						newExtraLines = Collections.synchronizedList(new LinkedList<ProofLine>());
						ListIterator<ProofLine> it2 = tempExtraLines.listIterator(0);
						
						while (it2.hasNext()){
							ProofLine returnedLine = null;
							ProofLine oldLine = it2.next();
							
							try{
								returnedLine = window.tempProofLines.get(oldLine.getLineNum()-1);
								newExtraLines.add(returnedLine);
							}
							catch(Exception e){
								try{
									ProofItem item = proofItems.get(oldLine.getLineNum()-1);
									if (item instanceof ProofLine )
										newExtraLines.add((ProofLine) item);
								} catch(Exception g){
									g.printStackTrace();
								}
							}
						}
					}

					Justification just = new Justification(symbol, pLine.getJustification().getProgramLine(), newLines, newExtraLines);
					// The new line keeps the old line number.
					ProofLine temp = new ProofLine(f, just, lineNumber, window, pBoxNew);
					temp.setLineComment(pLine.getLineComment());
					pBoxNew.addItem(temp);
					window.tempProofLines.add(temp);
				}
			}
			else if (next instanceof ProgramLine) {
				ProgramLine pLine = (ProgramLine) next;
				ProgramLine temp = new ProgramLine(pLine.getStatements(), pLine.getProgLineNum(), window, pBoxNew);
				temp.setUsed(pLine.isUsed());
				pBoxNew.addItem(temp);
			}
			else if (next instanceof ProofBox) {
				ProofBox pBox = (ProofBox) next;
				// The new head box is added to pBoxNew. A successor is created with setNextBox
				// before each old box is regenerated, so the new chain matches the old one link
				// for link.
				ProofBox newBox = new ProofBox(window, pBoxNew);
				ProofBox returnedBox = null;
				pBoxNew.addItem(newBox);
				do{
					ProofBox tempChain = pBox.getNextBox();
					if(tempChain != null){
						returnedBox = newBox.setNextBox();
					}
					pBox.regenerate(newBox, window);
					// On the last box of a chain, returnedBox still holds the current box, so
					// newBox stays the same.
					if (returnedBox != null){		
						newBox = returnedBox;
					}
					pBox = tempChain;
				}while(pBox != null);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCommand = null;
		String toolTipText = null;
		if (e.getSource() instanceof JButton){
			JButton source = (JButton) e.getSource();
			actionCommand = source.getText();
			toolTipText = source.getToolTipText();
		}
		else if (e.getSource() instanceof JMenuItem){
			JMenuItem source = (JMenuItem) e.getSource();
			actionCommand = source.getText();
			toolTipText = source.getToolTipText();
		}
		
		if (toolTipText == null){
			toolTipText = actionCommand;
		}
		
		if (toolTipText.equals("Orientation")){
			this.setVertical(!this.isVertical());
			parentWindow.reloadProofBox();
		}
		else if (toolTipText.equals("\u21b6")){
			
		}else if (toolTipText.equals("\u21b7")){

		}

	}
}
