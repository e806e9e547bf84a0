package Raptor;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * The Class Justification stores information on how a ProofLine was deduced,
 * i.e. which inference rule and from which other lines or program line.
 */
public class Justification implements Serializable
{
   // The proofLines that the Justification relies on.
   List<ProofLine> lines = Collections.synchronizedList(new LinkedList<ProofLine>());

   // Additional proofLines that the Justification relies on.
   List<ProofLine> extraLines = Collections.synchronizedList(new LinkedList<ProofLine>());

   // The programLine from which a proofLine is derived.
   ProgramLine programLine;

   // The inference rule label used to show how the corresponding ProofLine was derived.
   String symbol;

   /**
    * Instantiates a new justification.
    * @param symbol the inference rule label
    */
   public Justification(String symbol){
      // The field initialisers run before this body, so these assignments replace the synchronized
      // lists with null; every reader must check lines and extraLines for null.
      lines = null;
      extraLines = null;
      programLine = null;
      this.symbol = symbol;
   }

   /**
    * Instantiates a new justification.
    * @param symbol the inference rule label
    * @param lines the proofLines used to derive this one
    */
   public Justification(String symbol, List<ProofLine> lines){
      // The caller's list is stored as given, not copied, so later changes by either side are
      // shared.
      this.lines = lines;
      extraLines = null;
      programLine = null;
      this.symbol = symbol;
   }

   /**
    * Instantiates a new justification.
    * @param symbol the inference rule label
    * @param programLine the programLine used to derive this one
    * @param lines the proofLine(s) used to derive this one
    */
   public Justification(String symbol, ProgramLine programLine, List<ProofLine> lines){
      this.lines = lines;
      extraLines = null;
      this.programLine = programLine;
      this.symbol = symbol;
   }

   /**
    * Instantiates a new justification.
    * @param symbol the inference rule label
    * @param programLine the programLine used to derive this one
    * @param lines the first ProofLine(s) used to derive this one
    * @param extraLines the second ProofLine(s) used to derive this one
    */
   public Justification(String symbol, ProgramLine programLine, List<ProofLine> lines, List<ProofLine> extraLines){
      this.lines = lines;
      this.extraLines = extraLines;
      this.programLine = programLine;
      this.symbol = symbol;
   }

   /**
    * Display the current justification in a suitable format.
    * @return the string
    */
   public String display(){
      String s1 = symbol;

      // The program line number follows the symbol with an "S" prefix, e.g. symbol "→E" and
      // program line 4 give "→E S4 ".
      if(programLine != null){
         int pln = programLine.getProgLineNum();
         s1 += " S" + pln + " ";
      }

      if(lines != null && !lines.isEmpty()){

         // Sorting happens in place, so the list held by this Justification (and any caller that
         // passed it in) is reordered by line number as a side effect of display.
         lines = sort(lines);


         ListIterator<ProofLine> listIter = lines.listIterator(0);

         // Line numbers print as a comma-separated group, e.g. lines numbered 5 and 3 give "(3,5)"
         // after sorting.
         s1 += "(";
         while (listIter.hasNext()){
            int j = listIter.next().getLineNum();
            s1 += j;
            if (listIter.hasNext()) {
               s1 += ",";
            }
         };
         s1 += ")";
      }

      // Unlike the first group, an empty but non-null extra list still prints, giving "()".
      if(extraLines != null){

         extraLines = sort(extraLines);


         ListIterator<ProofLine> listIter = extraLines.listIterator(0);

         s1 += "(";
         while (listIter.hasNext()){
            int j = listIter.next().getLineNum();
            s1 += j;
            if (listIter.hasNext()) {
               s1 += ",";
            }
         };
         s1 += ")";
      }


      return s1;
   }

   /**
    * Gets the symbol.
    * @return the symbol
    */
   public String getSymbol(){
      return symbol;
   }

   /**
    * Gets the ProofLine(s) this one is dependent on.
    * @return the ProofLine(s)
    */
   public List<ProofLine> getLines(){
      return lines;
   }

   /**
    * Sets the ProofLine(s) this one is dependent on.
    * @param lines the ProofLine(s)
    */
   public void setLines(List<ProofLine> lines){
      this.lines = lines;
   }

   /**
    * Gets the (extra) ProofLine(s) this one is dependent on.
    * @return the ProofLine(s)
    */
   public List<ProofLine> getExtraLines(){
      return extraLines;
   }

   /**
    * Sets the (extra) ProofLine(s) this one is dependent on.
    * @param lines the extra ProofLine(s)
    */
   public void setExtraLines(List<ProofLine> lines){
      extraLines = lines;
   }

   /**
    * Gets the ProgramLine this one is dependent on.
    * @return the ProgramLine
    */
   public ProgramLine getProgramLine(){
      return programLine;
   }

   /**
    * Sort the list of ProofLines according to their line number in the
    * ProofBox.
    * @param unsortedList the unsorted list of proofLines
    * @return the sorted list
    */
   public List<ProofLine> sort(List<ProofLine> unsortedList){
      // This names the same list, not a copy; Collections.sort reorders the argument itself and
      // the same reference is returned.
      List<ProofLine> sortedList = unsortedList;
      // Throws NullPointerException on a null list; an empty list is left unchanged.
      Collections.sort(sortedList, new PLComparator());
      return sortedList;
   }
}
