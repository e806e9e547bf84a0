/*
 * Integer codes for the program parser's terminal symbols: keywords, operators, brackets,
 * identifier kinds, numbers and boolean literals. The 41 codes are all distinct and fill 0 through
 * 40 with no gaps. A code therefore fits directly as an index into an array of 41 entries. The
 * constants are declared out of numeric order, so their position in the class says nothing about
 * their value.
 */
package Raptor.ProgramParser;

  public class sym {
    public final static int NOTEQUAL = 29;
    public final static int MULT = 10;
    public final static int EQUALS = 19;
    public final static int NOT = 37;
    public final static int RPAREN = 16;
    public final static int LPAREN = 15;
    public final static int SEMI = 20;
    public final static int INIT = 7;
    /**
     * The lowest codes are reserved: error takes 1, and EOF takes 0 further down.
     */
    public final static int error = 1;
    public final static int ADD = 8;
    public final static int GREATERTHAN = 30;
    public final static int IF = 23;
    public final static int CURLL = 17;
    public final static int CURLR = 18;
    public final static int OR = 36;
    public final static int GTE = 32;
    public final static int EQUALTO = 28;
    public final static int AMP = 22;
    public final static int INTVAR = 11;
    public final static int TRUE = 39;
    public final static int FALSE = 40;
    public final static int MIDENT = 3;
    public final static int SKIP = 34;
    public final static int AND = 35;
    public final static int LTE = 33;
    public final static int NUM = 6;
    public final static int COLON = 21;
    public final static int ELSE = 25;
    public final static int WHILE = 26;
    public final static int INTARRAY = 12;
    public final static int BOOL = 14;
    public final static int SUB = 9;
    public final static int DO = 27;
    public final static int COMMA = 38;
    public final static int LESSTHAN = 31;
    public final static int VOID = 13;
    public final static int IDENT = 4;
    /**
     * End of input has code 0, below every real token code.
     */
    public final static int EOF = 0;
    public final static int THEN = 24;
    public final static int LIDENT = 2;
    public final static int NIDENT = 5;
  }
