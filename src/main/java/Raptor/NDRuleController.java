package Raptor;

import Raptor.LogicParser.Formula.Unknown;
import Raptor.NDRules.AndElim;
import Raptor.NDRules.AndIntro;
import Raptor.NDRules.EM;
import Raptor.NDRules.ExistsElim;
import Raptor.NDRules.ExistsIntro;
import Raptor.NDRules.FalsityElim;
import Raptor.NDRules.FalsityIntro;
import Raptor.NDRules.ForallArrowElim;
import Raptor.NDRules.ForallElim;
import Raptor.NDRules.ForallIntro;
import Raptor.NDRules.ForallTick;
import Raptor.NDRules.IffElim;
import Raptor.NDRules.IffElimDerived;
import Raptor.NDRules.IffIntro;
import Raptor.NDRules.IffIntroDerived;
import Raptor.NDRules.ImpliesElim;
import Raptor.NDRules.ImpliesIntro;
import Raptor.NDRules.Instantiate;
import Raptor.NDRules.Lemma;
import Raptor.NDRules.NDRule;
import Raptor.NDRules.NotElim;
import Raptor.NDRules.NotIntro;
import Raptor.NDRules.NotNot;
import Raptor.NDRules.OrElim;
import Raptor.NDRules.OrIntro;
import Raptor.NDRules.PC;
import Raptor.NDRules.Reflexivity;
import Raptor.NDRules.Substitution;
import Raptor.NDRules.TM;
import Raptor.NDRules.TMTick;
import Raptor.NDRules.Tick;
import Raptor.NDRules.TopIntro;

/**
 * Maps a rule label chosen by the user to the NDRule that checks and applies it, and feeds that
 * rule its input lines one at a time.
 */
public class NDRuleController
{
   /** The current ND Rule being created. */
   private NDRule currentNDRule = null;

   /** The line that the first input to the rule will come from. */
   private ProofLine firstLine = null;

   /** A pointer to the associated ProofBox. */
   private ProofBox proof;

   /**
    * Instantiates a new NDRuleController.
    * @param ruleName the name of the rule for which this is the controller
    * @param firstLine the proofLine of the first input to the rule
    * @param proof the associated ProofBox
    */
   public NDRuleController(String ruleName, ProofLine firstLine, ProofBox proof) throws Exception
   {
      this.firstLine = firstLine;
      this.proof = proof;

      // Any failure in createRule propagates, so a controller is never built without a rule.
      try{
         createRule(ruleName);
      }
      catch(Exception e){
         throw e;
      }
   }

   /**
    * Creates the rule.
    * @param ruleName the name of the rule for which this is the controller
    * @throws Exception if no rule is found
    */
   private void createRule(String ruleName) throws Exception
   {
      // Labels must match exactly, including the Unicode symbols; "↔I2" and "↔E2" select the
      // derived forms and differ from "↔I" and "↔E".
      if(ruleName.equals("→E")){
         currentNDRule = new ImpliesElim(proof);
      }
      else if(ruleName.equals("→I")){
         currentNDRule = new ImpliesIntro(proof);
      }
      else if(ruleName.equals("∧I")){
         currentNDRule = new AndIntro(proof);
      }
      else if(ruleName.equals("∧E")){
         currentNDRule = new AndElim(proof);
      }
      else if(ruleName.equals("√")){
         currentNDRule = new Tick(proof);
      }
      else if(ruleName.equals("TM√")){
         currentNDRule = new TMTick(proof);
      }
      else if(ruleName.equals("TM")){
         currentNDRule = new TM(proof);
      }
      else if(ruleName.equals("Lemma")){
         currentNDRule = new Lemma(proof);
      }
      else if(ruleName.equals("∨E")){
         currentNDRule = new OrElim(proof);
      }
      else if(ruleName.equals("∨I")){
         currentNDRule = new OrIntro(proof);
      }
      else if(ruleName.equals("↔I")){
         currentNDRule = new IffIntro(proof);
      }
      else if(ruleName.equals("↔E")){
         currentNDRule = new IffElim(proof);
      }
      else if(ruleName.equals("¬I")){
         currentNDRule = new NotIntro(proof);
      }
      else if(ruleName.equals("¬E")){
         currentNDRule = new NotElim(proof);
      }
      else if(ruleName.equals("PC")){
         currentNDRule = new PC(proof);
      }
      else if(ruleName.equals("¬¬")){
         currentNDRule = new NotNot(proof);
      }
      else if(ruleName.equals("⊥I")){
         currentNDRule = new FalsityIntro(proof);
      }
      else if(ruleName.equals("⊥E")){
         currentNDRule = new FalsityElim(proof);
      }
      else if(ruleName.equals("EM")){
         currentNDRule = new EM(proof);
      }
      else if(ruleName.equals("↔I2")){
         currentNDRule = new IffIntroDerived(proof);
      }
      else if(ruleName.equals("↔E2")){
         currentNDRule = new IffElimDerived(proof);
      }
      else if(ruleName.equals("Reflexivity")){
         currentNDRule = new Reflexivity(proof);
      }
      else if(ruleName.equals("=Sub")){
         currentNDRule = new Substitution(proof);
      }
      else if(ruleName.equals("∃I")){
         currentNDRule = new ExistsIntro(proof);
      }
      else if(ruleName.equals("∃E")){
         currentNDRule = new ExistsElim(proof);
      }
      else if(ruleName.equals("∀I")){
         currentNDRule = new ForallIntro(proof);
      }
      else if(ruleName.equals("∀E")){
         currentNDRule = new ForallElim(proof);
      }
      else if(ruleName.equals("∀E√")){
         currentNDRule = new ForallTick(proof);
      }
      else if(ruleName.equals("∀→E")){
         currentNDRule = new ForallArrowElim(proof);
      }
      else if(ruleName.equals("⊤I")){
         currentNDRule = new TopIntro(proof);
      }
      else if(ruleName.equals("Instantiate")){
         currentNDRule = new Instantiate(proof);
      }
      else{
         // Any label not matched above ends up here, so an unknown or misspelled name gets this
         // message about program lines.
         throw new Exception("The selected rule must be applied to a program line \n" +
            "these are indexed by an S followed by a number");
      }
   }

   /**
    * Initialise the NDRule by adding the first input to this rule.
    * @throws Exception if unable to do this - exceptions from addInputLine
    */
   public void initialise() throws Exception
   {
      try{
         // The first line given to the constructor is added through addInputLine rather than
         // addLine, so it bypasses the empty-line and Unknown checks in addLine.
         currentNDRule.addInputLine(firstLine);
      }
      catch(Exception e){
         throw e;
      }
   }

   /**
    * Have all the inputs to the rule.
    * @return true, if successful
    */
   public boolean haveAll()
   {
      // Callers should check this before apply; whether all inputs are present is decided by the
      // rule itself.
      return currentNDRule.haveAll();
   }

   /**
    * Check and apply the current rule.
    * @throws Exception if cannot be applied
    */
   public void apply() throws Exception
   {
      try{
         // Check runs first so a rule whose inputs are invalid throws before apply can change the
         // proof.
         currentNDRule.check();
         currentNDRule.apply();
      }
      catch(Exception e){
         throw e;
      }
   }

   /**
    * Adds a selected line to the Rule already underway.
    * @param proofLine the selected line to be added to this rule
    * @throws Exception if the line cannot be added
    */
   public void addLine(ProofLine proofLine) throws Exception
   {
      // A line whose justification symbol is the empty string counts as the empty line and is
      // refused; a null justification or symbol would throw NullPointerException here.
      if(!proofLine.getJustification().getSymbol().equals("")){
         // Only Tick may take a line whose formula is still Unknown; every other rule requires the
         // formula to have been unified first.
         if(!(currentNDRule instanceof Tick)){
            if(proofLine.getFormula() instanceof Unknown){
               throw new Exception("An unknown formula cannot be used in this rule, it must have been unified first.");
            }
            else{
               try{
                  currentNDRule.addLine(proofLine);
               }
               catch(Exception e){
                  throw e;
               }
            }
         }
         else{
            try{
               currentNDRule.addLine(proofLine);
            }
            catch(Exception e){
               throw e;
            }
         }
      }
      else{
         throw new Exception("The empty line cannot be selected at this point.");

      }
   }
}
