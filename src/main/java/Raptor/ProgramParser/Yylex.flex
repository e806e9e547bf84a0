// Regenerate: see the README (Parsers).
package Raptor.ProgramParser;

import java_cup.runtime.Symbol;

/**
 * Lexer for program text: statements, declarations and method headers. Token values are the
 * matched text as a String, except NIDENT, whose value is the name without its "!". The displayed
 * forms are read back too: "<br>" is white space, "&lt", "&lt=", "&gt", "&gt=" are comparisons,
 * and a lone "x" straight after a term is the multiplication sign that PAExp displays.
 */
%%

%class Yylex
%cup
%unicode
%line
%column
%yylexthrow java.lang.Exception

%{
	/** A token after which another term cannot follow, so a lone "x" is read as MULT. */
	private Symbol term(int type) {
		yybegin(AFTERTERM);
		return new Symbol(type, yyline + 1, yycolumn + 1, yytext());
	}

	private Symbol token(int type) {
		yybegin(YYINITIAL);
		return new Symbol(type, yyline + 1, yycolumn + 1, yytext());
	}

	private Symbol token(int type, Object value) {
		yybegin(YYINITIAL);
		return new Symbol(type, yyline + 1, yycolumn + 1, value);
	}
%}

%s AFTERTERM

Ident = [A-Za-z][A-Za-z0-9_]*
IdentTail = [A-Za-z0-9_]+
Space = [ \t\r\n\f\u00a0]+
Break = "<" [bB][rR] [ ]* "/"? ">"

%%

/* PAExp displays multiplication as "x"; two terms are never adjacent, so after a term "x" is MULT. */
<AFTERTERM> "x"	{ return token(sym.MULT); }

<YYINITIAL, AFTERTERM> {
	{Space}	{ }
	{Break}	{ }

	"intarray"	{ return token(sym.INTARRAY); }
	"int"	{ return token(sym.INTVAR); }
	"void"	{ return token(sym.VOID); }
	"bool"	{ return token(sym.BOOL); }
	"if"	{ return token(sym.IF); }
	"then"	{ return token(sym.THEN); }
	"else"	{ return token(sym.ELSE); }
	"while"	{ return token(sym.WHILE); }
	"do"	{ return token(sym.DO); }
	"skip"	{ return token(sym.SKIP); }
	"true"	{ return token(sym.TRUE); }
	"false"	{ return token(sym.FALSE); }

	"l_" {IdentTail}	{ return term(sym.LIDENT); }
	"m_" {IdentTail}	{ return token(sym.MIDENT); }
	"!" {Ident}	{ return token(sym.NIDENT, yytext().substring(1)); }
	{Ident}	{ return term(sym.IDENT); }
	[0-9]+	{ return term(sym.NUM); }

	"=="	{ return token(sym.EQUALTO); }
	"!="	{ return token(sym.NOTEQUAL); }
	">="	{ return token(sym.GTE); }
	"&gt="	{ return token(sym.GTE); }
	"<="	{ return token(sym.LTE); }
	"&lt="	{ return token(sym.LTE); }
	">"	{ return token(sym.GREATERTHAN); }
	"&gt"	{ return token(sym.GREATERTHAN); }
	"<"	{ return token(sym.LESSTHAN); }
	"&lt"	{ return token(sym.LESSTHAN); }

	"&&"	{ return token(sym.AND); }
	"^"	{ return token(sym.AND); }
	"\u2227"	{ return token(sym.AND); }
	"||"	{ return token(sym.OR); }
	"|"	{ return token(sym.OR); }
	"\u2228"	{ return token(sym.OR); }
	"!"	{ return token(sym.NOT); }
	"~"	{ return token(sym.NOT); }
	"\u00ac"	{ return token(sym.NOT); }

	"="	{ return token(sym.EQUALS); }
	";"	{ return token(sym.SEMI); }
	":"	{ return token(sym.COLON); }
	"&"	{ return token(sym.AMP); }
	","	{ return token(sym.COMMA); }
	"+"	{ return token(sym.ADD); }
	"-"	{ return token(sym.SUB); }
	"*"	{ return token(sym.MULT); }
	"("	{ return token(sym.LPAREN); }
	")"	{ return term(sym.RPAREN); }
	"{"	{ return token(sym.CURLL); }
	"}"	{ return token(sym.CURLR); }

	/* Anything else ends the parse with an Exception, which ProgramParseController catches. */
	[^]	{ throw new Exception("Illegal character '" + yytext() + "' at line " + (yyline + 1) + ", column " + (yycolumn + 1)); }
}
