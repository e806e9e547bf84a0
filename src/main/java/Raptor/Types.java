/*
 * Holds the string constants for rule names and justification symbols. Other code matches user
 * choices and justification text against these exact strings; for example, RAPRuleController
 * compares the requested rule name with them to pick the program rule to build.
 */
package Raptor;

/**
 * Constants which can be used to access String representations of rule names and symbols.
 *
 */
public class Types {
    
    /**
     * Basic Rules
     */
    public static final String Given = "given";
    /**
     * This is the same text that ProofLine.display tests for: a goal line gets extra space above
     * it, and its number, formula and justification labels are top-aligned.
     */
    public static final String Goal = "<goal>";
    public static final String Assume = "<ass>";
    public static final String ImpliesElim = "→E"; 
    public static final String ImpliesIntro = "→I"; 
    public static final String AndElim = "∧E";
    public static final String AndIntro = "∧I";
    public static final String Tick = "√";
    public static final String TMTick = "TM√";
    public static final String TM = "TM";
        
    public static final String LEMMA = "Lemma";
    
    public static final String OrElim = "∨E";
    public static final String OrIntro = "∨I";
    public static final String IffElim = "↔E";
    public static final String IffIntro = "↔I";
    public static final String NotElim = "¬E";
    public static final String NotIntro = "¬I";
    public static final String FalsityElim = "⊥E";
    public static final String FalsityIntro = "⊥I";
    /**
     * When a line's justification displays as this text, ProofLine shows its formula as "<empty>".
     * When its symbol equals this text, selectLine refuses the line for a rule.
     */
    public static final String Empty = "";
    
    
    /**
     * Advanced Rules
     */
    public static final String PC = "PC";
    public static final String EM = "EM";
    public static final String NotNot = "¬¬";
    
    /**
     * Equality Rules.
     */
    public static final String Reflexivity = "Reflexivity";
    public static final String Sub = "=Sub";
    
    /**
     * Quantification Rules
     */
    public static final String ExistsIntro = "∃I";
    public static final String ExistsElim = "∃E";
    public static final String ForallIntro = "∀I";
    public static final String ForallElim = "∀E";
    
    public static final String Skolem = "∀Iconst";
    public static final String Skolem2 = "∃Econst";
    public static final String ForallTick = "∀E√";
    public static final String ForallArrowElim = "∀→E";
    
    /**
     * Top Introduction Rule
     */
    public static final String TopIntro = "⊤I";
    
    public static final String Pre = "pre";
    /**
     * Semi, Assign, If, While, Skip and Method are the only names RAPRuleController accepts for a
     * program line, matched with case-sensitive String.equals. Any other name makes it throw an
     * exception.
     */
    public static final String Semi = "semi";
    public static final String Assign = "assg";
    public static final String If = "if";
    public static final String Instantiate = "Instantiate";
    
    public static final String Skip = "skip";
    public static final String While = "while";
    
    public static final String Method = "method";
    public static final String Program = "View Program";

	
}
