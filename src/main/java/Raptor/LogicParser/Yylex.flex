// Regenerate, from the repo root: java -cp jflex-1.9.1.jar:java-cup-runtime-11b-20160615-3.jar jflex.Main --nobak -d src/main/java/Raptor/LogicParser src/main/java/Raptor/LogicParser/Yylex.flex

/*
 * Lexer of the logic parser. Every token value is the lexeme as a String (BIDENT, VIDENT, AIDENT
 * and LIDENT keep their prefix; the parser actions strip the "l_" of LIDENT). Both the typed
 * ASCII forms of the Input Guide and the Unicode forms that the Formula classes display are read,
 * so whatever the program shows can be parsed again. An illegal character throws an Exception
 * (not an Error), so ParseController.parseLine returns null.
 */

package Raptor.LogicParser;

import java_cup.runtime.Symbol;

%%

%class Yylex
%unicode
%cup
%char
%yylexthrow Exception

%{
	/** Types of the last two tokens returned (-1 before the first). */
	private int last = -1;
	private int beforeLast = -1;

	/** Set when the "(" of a bracketed lone name was dropped: its ")" is dropped too. */
	private boolean dropParen = false;

	private Symbol token(int type) {
		return token(type, yytext());
	}

	private Symbol token(int type, String value) {
		beforeLast = last;
		last = type;
		return new Symbol(type, (int) yychar, (int) (yychar + yylength()), value);
	}

	/**
	 * "A"/"E" as a quantifier: glued to its bound variable ("Ax[", "Ex(") only the "A"/"E" is
	 * returned. Right after a quantifier the word is the bound variable itself ("\u2200Ax[..]").
	 */
	private Symbol quantifier(int type) {
		if (last == sym.FORALL || last == sym.EXISTS)
			return token(sym.IDENT);
		yypushback(yylength() - 1);
		return token(type);
	}

	/**
	 * True where "(" opens an argument list: after a function, predicate, skolem or array name,
	 * but not after the bound variable of a quantifier.
	 */
	private boolean argumentList() {
		switch (last) {
			case sym.IDENT:
				return beforeLast != sym.EXISTS && beforeLast != sym.FORALL;
			case sym.SK:
			case sym.AIDENT:
				return true;
			default:
				return false;
		}
	}

	/** True after a token that ends a term, where a name can never follow. */
	private boolean afterTerm() {
		switch (last) {
			case sym.NUM:
			case sym.IDENT:
			case sym.LIDENT:
			case sym.VIDENT:
			case sym.SK:
			case sym.RPAREN:
				return true;
			default:
				return false;
		}
	}
%}

WS			= [ \t\r\n\f]
Letter		= [A-Za-z]
IdChar		= [A-Za-z0-9_]
Ident		= {Letter}{IdChar}*
Digits		= [0-9]+
InitWord	= "init" | "int"

%%

/* Whitespace is skipped. */
{WS}+							{ }

/* Declarations and array initialisation: "a init {1,2}" or, as the Input Guide writes it,
   "a int {1,2}"; "init"/"int" is INIT only when a "{" follows. */
"int"							{ return token(sym.INTVAR); }
"bool"							{ return token(sym.BOOL); }
"intarray"						{ return token(sym.INTARRAY); }
{InitWord} / {WS}* "{"			{ return token(sym.INIT); }
{Ident} / {WS}+ {InitWord} {WS}* "{"	{ return token(sym.IDENT); }

/* Constants. "None" and "Top" are what the precondition check asks for. */
"top" | "Top" | "None" | "\u22A4"	{ return token(sym.TOP); }
"bottom" | "Bottom" | "\u22A5"		{ return token(sym.BOTTOM); }

/* Quantifiers: "\u2200"/"\u2203", or "A"/"E" before the bound variable: "A x [..]", "Ax[..]",
   "Ex(..)" (as View.replaceSpecialChars writes a displayed \u2203x(..)), "Ak(..)". Glued to a
   "(" only a one-letter variable (with digits) counts, so a predicate such as "Apple(x)" stays. */
"\u2200"						{ return token(sym.FORALL); }
"\u2203"						{ return token(sym.EXISTS); }
"A" / {WS}+ {Letter}			{ return quantifier(sym.FORALL); }
"E" / {WS}+ {Letter}			{ return quantifier(sym.EXISTS); }
"A" {Ident} / {WS}* "["			{ return quantifier(sym.FORALL); }
"E" {Ident} / {WS}* "["			{ return quantifier(sym.EXISTS); }
"A" [a-z] [0-9]* / {WS}* "("	{ return quantifier(sym.FORALL); }
"E" [a-z] [0-9]* / {WS}* "("	{ return quantifier(sym.EXISTS); }

/* Prefixed names. */
"v_" {IdChar}+					{ return token(sym.VIDENT); }
"a_" {IdChar}+					{ return token(sym.AIDENT); }
"b_" {IdChar}+					{ return token(sym.BIDENT); }
"l_" {IdChar}+					{ return token(sym.LIDENT); }
"sk" {Digits}					{ return token(sym.SK); }

/* Any other name. A product displays as "(a x b)": an "x" right after a term is MULT. */
{Ident}							{ return "x".equals(yytext()) && afterTerm()
										? token(sym.MULT) : token(sym.IDENT); }
{Digits}						{ return token(sym.NUM); }

/* Connectives. */
"->" | "\u2192"					{ return token(sym.IMPLIES); }
"#" | "\u2194"					{ return token(sym.IFF); }
"^" | "\u2227"					{ return token(sym.AND); }
"|" | "\u2228"					{ return token(sym.OR); }
"~~" | "\u00AC\u00AC"			{ return token(sym.NOTNOT); }
"~" | "\u00AC"					{ return token(sym.NOT); }

/* Relations and arithmetic. */
"="								{ return token(sym.EQUALS); }
"=="							{ return token(sym.EQUALTO); }
"!="							{ return token(sym.NOTEQUAL); }
">"								{ return token(sym.GREATERTHAN); }
"<"								{ return token(sym.LESSTHAN); }
">="							{ return token(sym.GTE); }
"<="							{ return token(sym.LTE); }
"+"								{ return token(sym.ADD); }
"-"								{ return token(sym.SUB); }
"*"								{ return token(sym.MULT); }

/* Punctuation. The grammar cannot read a lone name in brackets, "(P)", as a formula (a
   reduce/reduce conflict makes it a term), yet Exists displays an atom body as \u2203x(P). So
   brackets around a lone name are dropped, except where they open an argument list ("P(x)",
   "sk1(x)", "a_a(i)") or hold a b_ name, which only reads as a formula in brackets;
   "(P)" reads as "P" and "(x) = 1" as "x = 1". */
"(" {WS}* {Ident} {WS}* ")"		{ String name = yytext().substring(1, yylength() - 1).trim();
									yypushback(yylength() - 1);
									if (argumentList() || name.startsWith("b_") && name.length() > 2)
										return token(sym.LPAREN);
									dropParen = true; }
";"								{ return token(sym.SEMI); }
","								{ return token(sym.COMMA); }
"("								{ return token(sym.LPAREN); }
")"								{ if (!dropParen)
										return token(sym.RPAREN);
									dropParen = false; }
"{"								{ return token(sym.CURLL); }
"}"								{ return token(sym.CURLR); }
"["								{ return token(sym.SQLPAREN); }
"]"								{ return token(sym.SQRPAREN); }

/* Anything else ends the parse with an Exception, never JFlex's scan Error. */
[^]								{ throw new Exception("Illegal character '" + yytext()
										+ "' at position " + yychar); }
