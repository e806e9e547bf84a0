/*
 * Parses one line of logic text with Yylex and parser and returns the resulting Formula. On any
 * exception it prints the stack trace and returns null.
 */
package Raptor.LogicParser;

import Raptor.LogicParser.Formula.Formula;
import java_cup.runtime.Symbol;

import java.io.StringReader;

public class ParseController {
	private String line;

	
	public ParseController(String string){
		this.line = string;
	}
	
	public Formula parseLine() {
		try {
			Yylex lex = new Yylex(new StringReader(line));
	    	parser l= new parser(lex);
	    	Symbol S = l.parse();
	    	return (Formula) S.value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
