/*
 * Integer ids for the logic language's terminal tokens. Yylex and parser use them so that both
 * agree which token kind each id denotes.
 */
package Raptor.LogicParser;

/** CUP generated class containing symbol constants. */
public class sym {
  /* terminals */
  public static final int LPAREN = 16;
  /**
   * Each of the 41 values from 0 to 40 is used exactly once, so an id maps back to exactly one
   * token. The listing does not follow numeric order.
   */
  public static final int LTE = 36;
  public static final int IMPLIES = 2;
  public static final int BIDENT = 8;
  public static final int CURLR = 19;
  public static final int GTE = 35;
  public static final int IFF = 3;
  public static final int LIDENT = 9;
  public static final int RPAREN = 17;
  /**
   * java_cup reserves id 1 for error and id 0 for EOF, so these two values must stay fixed.
   */
  public static final int error = 1;
  public static final int COMMA = 26;
  public static final int IDENT = 6;
  public static final int FORALL = 29;
  public static final int EQUALTO = 31;
  public static final int AND = 4;
  public static final int EQUALS = 27;
  /**
   * The highest id, 40. A new terminal would need an unused value.
   */
  public static final int NUM = 40;
  public static final int NOT = 22;
  public static final int SQRPAREN = 21;
  public static final int NOTEQUAL = 32;
  public static final int SEMI = 15;
  public static final int MULT = 39;
  public static final int CURLL = 18;
  public static final int SUB = 38;
  public static final int LESSTHAN = 34;
  public static final int SQLPAREN = 20;
  public static final int BOOL = 13;
  public static final int SK = 30;
  public static final int OR = 5;
  public static final int NOTNOT = 23;
  public static final int GREATERTHAN = 33;
  public static final int TOP = 24;
  public static final int VIDENT = 10;
  public static final int INTVAR = 12;
  public static final int AIDENT = 11;
  public static final int EOF = 0;
  public static final int INIT = 7;
  public static final int ADD = 37;
  public static final int EXISTS = 28;
  public static final int BOTTOM = 25;
  public static final int INTARRAY = 14;
}
