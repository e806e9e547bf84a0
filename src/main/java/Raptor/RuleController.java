package Raptor;

import Raptor.Help.ErrorMessages;

import java.util.List;
import java.util.ListIterator;

public class RuleController {
    
    /**
     * The first line which has been selected.
     */
    private ProofItem currentLine = null;
    
    private ProofBox proof;
    
    /**
     * Makes sure initialise runs once per rule, so later calls to apply only go on to the apply
     * step.
     */
    private boolean initialisedRule;
    private boolean isRAPRule;
    private RAPRuleController rrc = null;
    private NDRuleController nrc = null;
    
    public RuleController(){
    initialisedRule = false;
    }

   /**
    * Add the given rule to the controller.
    * If the first line added is an instance of a program line then a new RAPRuleController rrc is instantiated with
    * the given rule name and the parent box of the first (and only) line selected
    * Else the first line added is an instance of ProofLine then a new NDRuleController is instantiated with the given
    * rule name and the parent box of the first line selected.
    */
    public void addRule(String r) throws Exception{
        
        // The type of the first line chosen decides the rule family: a ProgramLine leads to a RAP
        // rule, and anything else is cast to ProofLine for a natural deduction rule, so
        // addFirstLine must come first.
        if(currentLine instanceof ProgramLine){
            ProgramLine l = (ProgramLine) currentLine;
            try {
                rrc = new RAPRuleController(r, l, proof);
                isRAPRule = true;
            }
            catch (Exception e) {
                throw e;
            }
        }
        else{
            ProofLine l = (ProofLine) currentLine;
				
            try {
                nrc = new NDRuleController(r, l, proof);
                isRAPRule = false;
            }
            catch (Exception e) {
                throw e;
            }
        }

    }
       
    

    /**
     * Resets the whole selection; every error path calls this, so a failed rule always leaves the
     * controller empty.
     */
    public void exitRule(){
        rrc = null;
        nrc = null;
        currentLine = null;
        initialisedRule = false;
    }

    
    /**
     * Add the first line of the proof.
     * @param pl
     */
    public void addFirstLine(ProofItem pl) {
        currentLine = pl;
        // The rule works in the box that holds the first line; scope checks in inScope are made
        // relative to this box.
        proof = currentLine.getParentBox();
    }
    
    public ProofItem getFirstLine() {
            return currentLine;
    }
    
    /**
     * Apply the current rule and call the controller's corresponding method NDRuleController's or RAPRuleController's method
     * Returns true if we need more information to apply the current rule otherwise, returns false if not
     */
    public boolean apply() throws Exception{
        // The return value is true when the rule still needs more lines, which is the reverse of
        // haveAll.
        boolean haveAll = false;
        if (isRAPRule) {
            if (!initialisedRule) {
                try {
                    rrc.initialise();
                    initialisedRule = true;
                    
                } catch (Exception e) {
                    this.exitRule();
                    System.out.println(e);
                    throw e;
                }
            }
            if(rrc.haveAll()){
                try {
                    rrc.apply();
                }
                catch (Exception e) {
                    this.exitRule();
                    System.out.println(e);
                    throw e;
                }
            }
            // After a successful apply haveAll is still true, so this returns false and the caller
            // treats the rule as finished.
            haveAll = !rrc.haveAll();
        }
        else {
            if (!initialisedRule) {
                try {
                    nrc.initialise();
                    initialisedRule = true;
                } catch (Exception e) {
                    this.exitRule();
                    System.out.println("initialise is false");
                    System.out.println(e);
                    throw e;
                }
            }
            if(nrc.haveAll()){
                try {
                    nrc.apply();
                }
                catch (Exception e) {
                    this.exitRule();
                    System.out.println(e);
                    throw e;
                }
            }
            haveAll = !nrc.haveAll();
        }
        return haveAll;
    }


    /**
     * Check if the line selected is appropriate and if so, appply the rule.
     * @param pl
     */
    public boolean lineSelected(ProofItem pl) throws Exception{

    boolean haveAll = true;
        if (pl instanceof ProofLine) {
            ProofLine l = (ProofLine) pl;
            
            // Lines chosen while a RAP rule is active are ignored and true is returned, since
            // those rules need no further input.
            if (!isRAPRule) {
                try {
                    if (!inScope(l)) {
                            throw new Exception(ErrorMessages.not_in_scope);
                    }
                    nrc.addLine(l);
                    haveAll = this.apply();
                } catch (Exception e) {
                    this.exitRule();
                    System.out.println(e);
                    throw e;
                }
            }
            return haveAll;
        }
        else {
            throw new Exception("A program line cannot be selected at this point.");
        }
    }
    
    
    //check if the line that has been selected is in scope
    private boolean inScope(ProofLine l) 
    {
    	/*A method to check if a selected line is in scope with the first selected line or not*/
        boolean inScope = true;
        ProofLine firstLine = (ProofLine) this.currentLine;
            List proofLines = proof.getProofItems();
            // First looks for the line above the first line in the same box. A line found by this
            // search counts only if the program line between them is marked used.
            boolean lineFound = proofLines.subList(0, proofLines.indexOf(firstLine)).contains(l);
            if (lineFound) {
                    ListIterator it = proofLines.subList(proofLines.indexOf(l), proofLines.indexOf(firstLine)).listIterator(0);
                    while (it.hasNext()){
                        ProofItem p = (ProofItem) it.next(); 
                        if (p instanceof ProgramLine) {
                            ProgramLine pl = (ProgramLine) p;
                            // Every program line in the range must be used.
                            inScope = inScope && pl.isUsed();//should be true if the pl think its used
                        }
                    }
            }
            else {
                    // The program lines above the first line in its own box lie between the two
                    // lines as well.
                    for (Object p : proofLines.subList(0, proofLines.indexOf(firstLine)))
                        if (p instanceof ProgramLine)
                            inScope = inScope && ((ProgramLine) p).isUsed();
                    // look for the line in the enclosing boxes, before the outermost older sibling box
                    ProofBox proofBox = proof.getParentBox();
                    ProofBox proof1 = proof;
                    // If the line is not in this box, the search climbs outward one box at a time,
                    // looking only above the earliest older sibling of the box just left. A line
                    // below that point, or in another branch, is never found. The program lines
                    // passed on the way, from the found line or else from the top of each box,
                    // must all be used.
                    while(proofBox != null && !lineFound) {
                            while(proof1.getOlderSiblingBox() != null) {
                                    proof1 = proof1.getOlderSiblingBox();
                            }
                            proofLines = proofBox.getProofItems();
                            lineFound = proofLines.subList(0, proofLines.indexOf(proof1)).contains(l);
                            ListIterator it = proofLines.subList(lineFound ? proofLines.indexOf(l) : 0, proofLines.indexOf(proof1)).listIterator(0);
                            
                            while (it.hasNext()) {
                                 ProofItem p = (ProofItem) it.next();
                                if (p instanceof ProgramLine) {
                                    ProgramLine pl = (ProgramLine) p;
                                    inScope = inScope && pl.isUsed();
                            	}
                            }
                            proof1 = proofBox;
                            proofBox = proofBox.getParentBox();
                    }
            }
            if (lineFound && inScope) {
            	return true;
            }
        return false;
    }
}
