package Raptor.LogicParser.Formula;

import java.io.Serializable;

/**
 * A pair of terms, such as a bound variable and the term it is matched to.
 */
public class Tuple implements Serializable {
	/**
	 * Both terms must be serializable too for a Tuple to be written.
	 */
	private Term first;
	private Term second;
	
	public Tuple(Term first, Term second){
		this.first = first;
		this.second = second;
	}
	
	public Term getFirst(){
		return first;
	}
	
	public Term getSecond(){
		return second;
	}
}
