package Raptor.NDRules;

import Raptor.LogicParser.Formula.Term;
import Raptor.ProofLine;

import java.util.List;

/**
 * This class represents a variable name/term pair of associations. 
 * In particular, any given instance of Pair will have two member fields of type Term.
 * One of the associations is variable name, while the other is usually going to be
 * constant. The degree of freedom we have is that the term of variable name can
 * be set to some term, as long as it is consistent with the past associations
 * defined with the pair. 
 */
public class Pair{

	// First Term
	private Term first;
	// Second Term
	private Term second;
	// The ProofLine which these pair members appeared within
	private ProofLine line;
	// The number of times these pair members appeared within the line.
	private int occurrences;
	
	/**
	 * Constructor
	 */
	public Pair(Term first, Term second, ProofLine line, int occurrences){
		this.first = first;
		this.second = second;
		this.line = line;
		this.occurrences = occurrences;
	}
	
	/**
	 * Return the first Term of this Pair
	 */
	public Term getFirst(){
		return this.first;
	}
	
	/**
	 * Return the second Term of this Pair
	 */
	public Term getSecond(){
		return this.second;
	}
	
	/**
	 * Return the ProofLine these Pair terms are contained within
	 */
	public ProofLine getLine(){
		return this.line;
	}
	
	/**
	 * Return the number of occurrences of this Pair within its line
	 */
	public int getOccurrences(){
		return this.occurrences;
	}
	
	/**
	 * sets the line of this pair to a new value.
	 * NOTE: Does not verify that newLine's occurrences are legitimate from the perspective of this variable.
	 * @param newLine
	 */
	public void setLine(ProofLine newLine){
		// The occurrence count is not reset, so it still refers to the old line.
		this.line = newLine;
	}
	
	/**
	 * sets the second term to newTerm. 
	 * NOTE: does not verify that the newTerm is legitimate in being associated with this variable
	 * @param newTerm
	 */
	public void setSecond(Term newTerm){
		this.second = newTerm;
	}
	
	/**
	 * increments the occurrences value
	 */
	public void incrementOccurrences(){
		this.occurrences++;
	}
	
	/**
	 * returns true if this is contained within set, else false.
	 * Side-effect: increments the occurrences of the matching pair
	 * (matching first, second and line) in the set.
	 */
	public boolean isIn(List<Pair> set){
		for(Pair p : set){
			if( (this.first.equals(p.getFirst())) &&
					(this.second.equals(p.getSecond())) &&
					(this.line.equals(p.getLine())))
			{
				// This side effect lets callers count repeats without adding duplicate pairs.
				p.incrementOccurrences();
				return true;
			}
		}
		return false;
	}
	
	public String display(){
		String s = "";
		// This is a debugging-style string. It requires line and its formula to be non-null.
		s+=this.first.display()+" AND "+this.second.display()+" Of formula: "+this.line.getFormula().display() +" occurrences "+ this.occurrences;
		return s;
	}
	
	
}
