package Raptor;

import Raptor.RAPRules.Assign;
import Raptor.RAPRules.IfRule;
import Raptor.RAPRules.MethodRule;
import Raptor.RAPRules.RAPRule;
import Raptor.RAPRules.Semi;
import Raptor.RAPRules.SkipRule;
import Raptor.RAPRules.WhileRule;

/**
 * This class is responsible for controlling RAP rules.
 */
public class RAPRuleController {
    
    
    private RAPRule currentRAPRule = null;
    private ProgramLine progLine = null;
    private ProofBox proof;
    
    //Initialise the controller
    //this sets the rule and the program line it is applied to
    public RAPRuleController(String r, ProgramLine pl, ProofBox prf) 
                                                            throws Exception{
        progLine = pl;
        proof = prf;
        createRule(r);
        
    }
    
    //set the rule 
    private void createRule(String rk) throws Exception{
        // Rule names are compared against the Types constants, so a rule reaches this controller
        // only under one of these six names.
        if (rk.equals(Types.Semi)){
            currentRAPRule = new Semi(proof);
        }
        else if (rk.equals(Types.Assign)) {
            currentRAPRule = new Assign(proof);
        }
        else if (rk.equals(Types.If)) {
            currentRAPRule = new IfRule(proof);
        }
        else if (rk.equals(Types.While)) {
            currentRAPRule = new WhileRule(proof);
        }
        else if (rk.equals(Types.Skip)) {
            currentRAPRule = new SkipRule(proof);
        }
        else if (rk.equals(Types.Method)) {
            currentRAPRule = new MethodRule(proof);
        }
        else {
            throw new Exception("The selected rule cannot be applied "+
            		"to a program line.");
        }
    }

    //pass info to rule 
    public void initialise() throws Exception{
    
        try {
            currentRAPRule.addInputLine(progLine);
        }
        catch (Exception r) {
            throw r;
        }
    }
    
    //check if we have all the lines requested from the user
    public boolean haveAll(){
        // Every RAP rule needs only the program line it was built with, so nothing more is ever
        // requested from the user.
        return true;
    }
    
    //apply the rule
    public void apply() throws Exception{
        try {
            currentRAPRule.apply();
        }
        catch (Exception d) {
            throw d;
        }
    }
    
    
}
