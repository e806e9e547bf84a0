package Raptor.ProgramParser;

import Raptor.ProgramParser.Statements.Statements;

import java.io.StringReader;

public class ProgramParseController
{
	String line;
	
	/**
	 * @param line The program code to parse.
	 */
	public ProgramParseController(String line) {
		this.line = line;
	}
	
	/**
	 * Parses the line as program code.
	 * 
	 * @return The statements found from parsing the line, if there was a parse
	 * error then null is returned.
	 */
	public Statements parseCode() {
		try
		{
			StringReader input = new StringReader(line);
			Yylex lex = new Yylex(input);
			parser p = new parser(lex);
			// The parser's top-level result value is cast straight to Statements.
			return (Statements)p.parse().value;
		}
		catch (Exception e)
		{
			System.out.println("error parsing " + line);
			e.printStackTrace();
			return null;
		}
	}
}
