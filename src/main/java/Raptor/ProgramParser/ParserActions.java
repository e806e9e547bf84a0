/*
 * Turns each reduction of an LR parse into the value for that grammar rule, building a program
 * tree of statements, instructions, arithmetic terms and logic formulas. The java_cup lr_parser
 * calls do_action with a rule number, its symbol stack and the index of the top entry. The
 * matching case reads the right-hand-side symbols at fixed offsets below the top, combines their
 * values into a node, and returns a new Symbol for the left-hand nonterminal. Values move upward:
 * token text becomes PNum, PVar, PLVar, Bool or NotBool leaves, those feed PAExp, comparison, And,
 * Or and Not nodes, and instructions chain into Statements. The only state is the parser reference
 * whose symbol factory builds each result, and reduction 1 ends the parse.
 */
package Raptor.ProgramParser;

import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Bool;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.NotBool;
import Raptor.LogicParser.Formula.Or;
import Raptor.ProgramParser.Statements.AndTerm;
import Raptor.ProgramParser.Statements.Assignment;
import Raptor.ProgramParser.Statements.BoolTerm;
import Raptor.ProgramParser.Statements.If;
import Raptor.ProgramParser.Statements.Instruction;
import Raptor.ProgramParser.Statements.Method;
import Raptor.ProgramParser.Statements.MethodDeclaration;
import Raptor.ProgramParser.Statements.PAExp.PAExp;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.PBExp.PEqualTo;
import Raptor.ProgramParser.Statements.PBExp.PGTE;
import Raptor.ProgramParser.Statements.PBExp.PGreaterThan;
import Raptor.ProgramParser.Statements.PBExp.PLTE;
import Raptor.ProgramParser.Statements.PBExp.PLessThan;
import Raptor.ProgramParser.Statements.PBExp.PNotEqual;
import Raptor.ProgramParser.Statements.PLVar;
import Raptor.ProgramParser.Statements.PNum;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.ProgramParser.Statements.PVar;
import Raptor.ProgramParser.Statements.Skip;
import Raptor.ProgramParser.Statements.Statements;
import Raptor.ProgramParser.Statements.VoidMethod;
import Raptor.ProgramParser.Statements.While;

import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Holds the action code for every production of the grammar; an instance is tied to a single
 * parser and keeps no state beyond that reference, so the same instance serves every reduction of
 * a parse.
 */
class CUP$parser$actions {

	/**
	 * The parser given here supplies the symbol factory used by every case below, so it must be
	 * set before the first reduction runs; a null parser would fail on the first getSymbolFactory
	 * call.
	 */
	CUP$parser$actions(parser parser) {
		parser_ = parser;
	}

	/**
	 * For a rule with n right-hand symbols the first sits at index top-(n-1) and the last at top,
	 * which peek returns; a three-symbol rule reads top-2, top-1 and top. Each case only reads the
	 * stack and never pops or pushes. The returned Symbol takes its left and right positions from
	 * the first and last right-hand symbols and carries the node as its value. Every cast trusts
	 * the parse tables to have put the expected value type at that offset; a mismatch shows up as
	 * a ClassCastException during the reduction.
	 */
	public final Symbol CUP$parser$do_action(

			int CUP$parser$act_num,

			lr_parser CUP$parser$parser,

			Stack CUP$parser$stack,

			int CUP$parser$top)

			throws Exception

	{
		/* return value of the action code */

		final java_cup.runtime.Symbol CUP$parser$result;

		/* select the action based on the action number */

		switch (CUP$parser$act_num) {

		// Three-symbol declaration: only the Statements value at the top becomes the result, while
		// the symbol at top-2 only opens the span and top-1 is not read at all.
		case 0:
		{

			Statements RESULT = null;

			RESULT = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		case 1:
		{

			Statements RESULT = null;

			int int_start_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int int_start_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Statements int_start = (Statements) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			RESULT = int_start;

			// Accepting reduction: the value is taken from one below the top, and the topmost
			// symbol only closes the span. done_parsing is called after the symbol is built so the
			// lr_parser stops once this reduction returns.
			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"$START",
					0,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			/* reduce the (accept) symbol */

			CUP$parser$parser.done_parsing();

			return CUP$parser$result;

		}

		// Another three-symbol declaration shaped like reduction 0, passing the trailing
		// Statements through under nonterminal index 14.
		case 2:
		{
			Statements RESULT = null;

			RESULT = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Same shape as reduction 0: the span runs from top-2 to top and the value is the
		// Statements at the top.
		case 3:
		{
			Statements RESULT = null;

			RESULT = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Same shape as reduction 0; nothing from the first two symbols reaches the tree.
		case 4:
		{

			Statements RESULT = null;

			RESULT = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Four-symbol declaration: the value at top-2 is read as a String, so that symbol must
		// carry a String or the cast throws, yet only the trailing Statements becomes the result
		// and the name itself is not stored.
		case 5:
		{

			Statements RESULT = null;

			int int1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int int1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			String int1 = (String) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int int2left = ((Symbol) CUP$parser$stack.peek()).left;

			int int2right = ((Symbol) CUP$parser$stack.peek()).right;

			Statements int2 = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = int2;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Same shape as reduction 5: String at top-2 cast but not kept, Statements at the top
		// passed through, span from top-3.
		case 6:
		{

			Statements RESULT = null;

			int int1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int int1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			String int1 = (String) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int int2left = ((Symbol) CUP$parser$stack.peek()).left;

			int int2right = ((Symbol) CUP$parser$stack.peek()).right;

			Statements int2 = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = int2;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Single-symbol declaration: both span ends are the top symbol and its Statements pass
		// through unchanged.
		case 7:
		{

			Statements RESULT = null;

			RESULT = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Same shape as reduction 5, with the span starting at top-3.
		case 8:
		{

			Statements RESULT = null;

			int int1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int int1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			String int1 = (String) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int int2left = ((Symbol) CUP$parser$stack.peek()).left;

			int int2right = ((Symbol) CUP$parser$stack.peek()).right;

			Statements int2 = (Statements) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = int2;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"declaration",
					14,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Four-symbol method declaration: the name String sits at top-3 and the parameter Vector
		// at top-1, while the symbols at top-2 and top only serve as span ends.
		case 9:
		{
			MethodDeclaration RESULT = null;

			int method_bleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).left;

			int method_bright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).right;

			String method_b = (String) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).value;

			int method_i1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int method_i1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Vector method_i1 = (Vector) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			// toString on the String name gives back the same text; a null name would throw
			// NullPointerException here before the node is built.
			MethodDeclaration m = new MethodDeclaration(method_b.toString(),
					method_i1);

			RESULT = m;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"methoddeclaration",
					16,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Left-recursive growth of the statement list: the Statements built so far sit at top-2
		// and the new Instruction at the top, while the middle symbol is not read. A run of three
		// instructions reduces as reduction 11 on the first and then this case twice, each time
		// wrapping the previous Statements with the next Instruction.
		case 10:
		{

			Statements RESULT = null;

			int statementsleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int statementsright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Statements statements = (Statements) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int instructionleft = ((Symbol) CUP$parser$stack.peek()).left;

			int instructionright = ((Symbol) CUP$parser$stack.peek()).right;

			Instruction instruction = (Instruction) ((Symbol) CUP$parser$stack
					.peek()).value;

			RESULT = new Statements(statements, instruction);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("statements", 15,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Base of the statement list: a single Instruction becomes a one-element Statements, which
		// reduction 10 then extends.
		case 11:
		{

			Statements RESULT = null;

			int instructionleft = ((Symbol) CUP$parser$stack.peek()).left;
			int instructionright = ((Symbol) CUP$parser$stack.peek()).right;
			Instruction instruction = (Instruction) ((Symbol) CUP$parser$stack
					.peek()).value;

			RESULT = new Statements(instruction);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("statements", 15,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Reductions 12 to 15 lift one specific node (Assignment, If, While or Skip) into the
		// shared Instruction nonterminal, index 17, without changing the object.
		case 12:
		{

			Instruction RESULT = null;

			int assignmentleft = ((Symbol) CUP$parser$stack.peek()).left;
			int assignmentright = ((Symbol) CUP$parser$stack.peek()).right;
			Assignment a = (Assignment) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = a;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("instruction", 17,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		case 13:
		{

			Instruction RESULT = null;

			int ifleft = ((Symbol) CUP$parser$stack.peek()).left;
			int ifright = ((Symbol) CUP$parser$stack.peek()).right;
			If i = (If) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = i;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("instruction", 17,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		case 14:
		{

			Instruction RESULT = null;

			int whileleft = ((Symbol) CUP$parser$stack.peek()).left;
			int whileright = ((Symbol) CUP$parser$stack.peek()).right;
			While w = (While) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = w;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("instruction", 17,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		case 15:
		{

			Instruction RESULT = null;

			int skipleft = ((Symbol) CUP$parser$stack.peek()).left;
			int skipright = ((Symbol) CUP$parser$stack.peek()).right;
			Skip skip = (Skip) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = skip;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("instruction", 17,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// A method-call term used on its own is wrapped in VoidMethod so it can sit in a
		// Statements list like any other Instruction.
		case 16:
		{

			Instruction RESULT = null;

			int method_cleft = ((Symbol) CUP$parser$stack.peek()).left;
			int method_cright = ((Symbol) CUP$parser$stack.peek()).right;
			PTerm method_c = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			VoidMethod m = new VoidMethod(method_c);

			RESULT = m;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("instruction", 17,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Assignment over three symbols: the target term at top-2, the value term at the top, and
		// the middle symbol is not read.
		case 17:
		{

			Assignment RESULT = null;

			int varleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int varright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm var = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int termleft = ((Symbol) CUP$parser$stack.peek()).left;

			int termright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm term = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = new Assignment(var, term);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"assignment",
					10,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Same production shape as reduction 17: target at top-2, value at the top, both as PTerm.
		case 18:
		{

			Assignment RESULT = null;

			int varleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int varright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm var = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int termleft = ((Symbol) CUP$parser$stack.peek()).left;

			int termright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm term = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = new Assignment(var, term);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"assignment",
					10,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Assignment of a BoolTerm value, such as the constants built by reductions 21 and 22, to
		// the term at top-2.
		case 19:
		{

			Assignment RESULT = null;

			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			BoolTerm f2 = (BoolTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = new Assignment(f1, f2);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"assignment",
					10,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// The Formula at the top is wrapped in AndTerm so Assignment receives a term-typed value
		// rather than a bare Formula.
		case 20:
		{

			Assignment RESULT = null;

			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f2 = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = new Assignment(f1, new AndTerm(f2));

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"assignment",
					10,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Builds the true constant; only the token's position is used and its value is never read.
		case 21:
		{
			BoolTerm RESULT = null;

			RESULT = new BoolTerm(true);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("pred",
					28,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Builds the false constant in the same way as reduction 21, again ignoring the token
		// value.
		case 22:
		{
			BoolTerm RESULT = null;

			RESULT = new BoolTerm(false);

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("pred",
					28,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Four-symbol call term: the name token at top-3 and the argument Vector at top-1. For a
		// token text of length 6, substring(2, 6) keeps the last four characters; text shorter
		// than two characters would throw StringIndexOutOfBoundsException.
		case 23:
		{

			PTerm RESULT = null;

			int mleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).left;

			int mright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).right;

			Object m = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).value;

			int pleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int pright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Vector<PTerm> p = (Vector<PTerm>) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			// the method name follows a two-character prefix in the token
			Method n = new Method(m.toString().substring(2,
					m.toString().length()), p);

			RESULT = n;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"method",
					2,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Appends the next argument to the Vector carried by the left symbol and returns that same
		// Vector, so for three arguments reduction 25 creates [a] and two runs of this case grow
		// it to [a, b] and then [a, b, c] in source order.
		case 24:
		{

			Vector<PTerm> RESULT = null;

			int firstleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int firstright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Vector<PTerm> first = (Vector<PTerm>) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int secondleft = ((Symbol) CUP$parser$stack.peek()).left;

			int secondright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm second = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			first.add(second);

			RESULT = first;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"methodparamlist",
					24,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Starts a new Vector for the first argument, so each call site gets its own list that
		// reduction 24 then extends.
		case 25:
		{

			Vector<PTerm> RESULT = null;

			int tleft = ((Symbol) CUP$parser$stack.peek()).left;

			int tright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm t = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			Vector<PTerm> v = new Vector<PTerm>();
			v.add(t);

			RESULT = v;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"methodparamlist",
					24,

					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Literal argument: Integer.valueOf parses the token text and throws NumberFormatException
		// for text that is not a decimal int, including values above 2147483647.
		case 26:
		{

			PTerm RESULT = null;

			int num_left = ((Symbol) CUP$parser$stack.peek()).left;

			int num_right = ((Symbol) CUP$parser$stack.peek()).right;

			Object num = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			int num_num = Integer.valueOf(num.toString());

			PNum n = new PNum(num_num);
			RESULT = n;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("mterm",
					25,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// A term argument passes through unchanged into the mterm nonterminal.
		case 27:
		{

			PTerm RESULT = null;

			int term_left = ((Symbol) CUP$parser$stack.peek()).left;

			int term_right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm term = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = term;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("mterm",
					25,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Ten-symbol if: the condition Formula at top-8, the first Statements at top-5 and the
		// second at top-1. Apart from top-9 and the top, which bound the span, the other symbols
		// are not read.
		case 28:
		{

			If RESULT = null;

			int fleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 8)).left;

			int fright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 8)).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 8)).value;

			int s1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 5)).left;

			int s1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 5)).right;

			Statements s1 = (Statements) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 5)).value;

			int s2left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int s2right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Statements s2 = (Statements) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			If i = new If(f, s1, s2);

			RESULT = i;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"ifInstru",
					11,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 9),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Six-symbol while: the condition at top-4 and the body at top-1, with the span from top-5
		// to the top.
		case 29:
		{

			While RESULT = null;

			int fleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 4)).left;

			int fright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 4)).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 4)).value;

			int sleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int sright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Statements s = (Statements) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			While w = new While(f, s);

			RESULT = w;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"whileInstru",
					12,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Skip carries no data, so the token value is ignored and only its position is used.
		case 30:
		{

			Skip RESULT = null;

			Skip s = new Skip();
			RESULT = s;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("skip",
					13,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// The top-level formula nonterminal passes its single child Formula through unchanged.
		case 31:
		{

			Formula RESULT = null;

			int formula_b_left = ((Symbol) CUP$parser$stack.peek()).left;

			int formula_b_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula formula_b = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = formula_b;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("formula",
					18,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Reductions 32 to 41 combine a Formula with a variable token whose text becomes a Bool
		// leaf, or a NotBool leaf in 38 to 41. The side the token occupies in the stack is kept as
		// the operand side, so here the variable at top-2 is the left operand of And and the
		// Formula at the top the right.
		case 32:
		{

			And RESULT = null;

			int var_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int var_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Object var = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f_left = ((Symbol) CUP$parser$stack.peek()).left;

			int f_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			And and = new And(new Bool(var.toString()), f);

			RESULT = and;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Mirror of reduction 32: the Formula at top-2 is the left operand and the variable token
		// at the top becomes the right Bool operand.
		case 33:
		{

			And RESULT = null;

			int f_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int var_left = ((Symbol) CUP$parser$stack.peek()).left;

			int var_right = ((Symbol) CUP$parser$stack.peek()).right;

			Object var = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			And and = new And(f, new Bool(var.toString()));

			RESULT = and;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Or with the variable first; the result is registered under the same nonterminal name and
		// index 19 as the And forms, so rules above see And and Or values at one level.
		case 34:
		{

			Or RESULT = null;

			int var_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int var_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Object var = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f_left = ((Symbol) CUP$parser$stack.peek()).left;

			int f_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			Or or = new Or(new Bool(var.toString()), f);

			RESULT = or;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Or with the Formula at top-2 first and the variable token at the top as the right Bool
		// operand.
		case 35:
		{

			Or RESULT = null;

			int f_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;
			int f_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;
			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int var_left = ((Symbol) CUP$parser$stack.peek()).left;
			int var_right = ((Symbol) CUP$parser$stack.peek()).right;
			Object var = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			Or or = new Or(f, new Bool(var.toString()));
			RESULT = or;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Joins two Formulas with And, left from top-2 and right from the top, keeping their
		// order.
		case 36:
		{

			And RESULT = null;

			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Formula f1 = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f2 = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			And and = new And(f1, f2);

			RESULT = and;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Joins two Formulas with Or in the same order as reduction 36, again under nonterminal
		// index 19.
		case 37:
		{

			Or RESULT = null;

			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;
			Formula f1 = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f2 = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			Or or = new Or(f1, f2);
			RESULT = or;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Four-symbol form: the Formula at top-3 and the variable at the top, with the two symbols
		// between not read; the variable becomes a NotBool leaf as the right operand of Or.
		case 38:
		{

			Or RESULT = null;

			int f_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).left;

			int f_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).right;
			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).value;

			int var_left = ((Symbol) CUP$parser$stack.peek()).left;

			int var_right = ((Symbol) CUP$parser$stack.peek()).right;

			Object var = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			Or or = new Or(f, new NotBool(var.toString()));

			RESULT = or;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// And counterpart of reduction 38: Formula at top-3 on the left, NotBool from the top
		// token on the right, span from top-3.
		case 39:
		{

			And RESULT = null;

			int f_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).left;

			int f_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).value;

			int var_left = ((Symbol) CUP$parser$stack.peek()).left;

			int var_right = ((Symbol) CUP$parser$stack.peek()).right;

			Object var = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			And and = new And(f, new NotBool(var.toString()));

			RESULT = and;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Three-symbol form: the variable at top-2 becomes a NotBool leaf as the left operand of
		// Or, with the Formula at the top on the right.
		case 40:
		{

			Or RESULT = null;

			int var_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int var_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Object var = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f_left = ((Symbol) CUP$parser$stack.peek()).left;

			int f_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			Or or = new Or(new NotBool(var.toString()), f);

			RESULT = or;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// And counterpart of reduction 40: NotBool from the token at top-2 on the left, Formula at
		// the top on the right.
		case 41:
		{
			And RESULT = null;

			int var_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int var_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Object var = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f_left = ((Symbol) CUP$parser$stack.peek()).left;

			int f_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			And and = new And(new NotBool(var.toString()), f);
			RESULT = and;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Passes an Or-level Formula through into the and-level nonterminal unchanged.
		case 42:
		{

			Formula RESULT = null;

			int or_left = ((Symbol) CUP$parser$stack.peek()).left;

			int or_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula or = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = or;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("and",
					19,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Passes the formula through unchanged. This lets a bexp-level formula stand where an
		// or-level one is expected.
		case 43:
		{

			int bexp_left = ((Symbol) CUP$parser$stack.peek()).left;

			int bexp_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula bexp = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			Formula RESULT = bexp;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("or",
					20,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Reductions 44 to 49 build a comparison from the term at top-2 and the term at the top,
		// keeping their order: the term read first becomes the first constructor argument. The
		// middle symbol is not read.
		case 44:
		{

			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm f2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PEqualTo comparison = new PEqualTo(f1, f2);

			PEqualTo RESULT = comparison;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Builds PNotEqual from the two terms in source order.
		case 45:
		{

			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm f2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PNotEqual comparison = new PNotEqual(f1, f2);

			PNotEqual RESULT = comparison;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Builds PGreaterThan with the term at top-2 first and the term at the top second.
		case 46:
		{
			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm f2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PGreaterThan comparison = new PGreaterThan(f1, f2);

			PGreaterThan RESULT = comparison;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Builds PLessThan with the same operand order as the other comparisons.
		case 47:
		{
			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm f2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PLessThan comparison = new PLessThan(f1, f2);

			PLessThan RESULT = comparison;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Builds PGTE from the term at top-2 and the term at the top.
		case 48:
		{
			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm f2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PGTE comparison = new PGTE(f1, f2);
			PGTE RESULT = comparison;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Prints a trace line to standard output each time this rule reduces, then builds PLTE
		// with the operands in source order.
		case 49:
		{
			int f1left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int f1right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm f1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int f2left = ((Symbol) CUP$parser$stack.peek()).left;

			int f2right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm f2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;
			System.out.println("less than");
			PLTE comparison = new PLTE(f1, f2);

			PLTE RESULT = comparison;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// A Formula passes through unchanged as a bexp, so a formula can stand where a comparison
		// is expected.
		case 50:
		{
			Formula RESULT = null;

			int formula_left = ((Symbol) CUP$parser$stack.peek()).left;

			int formula_right = ((Symbol) CUP$parser$stack.peek()).right;

			Formula formula = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = formula;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bexp",
					21,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Bracketed formula over three symbols: the inner Formula at top-1 is returned as is, and
		// the span covers top-2 to the top.
		case 51:
		{

			Formula RESULT = null;

			int f_left = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int f_right = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			RESULT = f;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"formula_bracket",
					22,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Two-symbol negation: the Formula at the top is wrapped in Not, and the symbol at top-1
		// only opens the span.
		case 52:
		{

			Formula RESULT = null;

			int fleft = ((Symbol) CUP$parser$stack.peek()).left;

			int fright = ((Symbol) CUP$parser$stack.peek()).right;

			Formula f = (Formula) ((Symbol) CUP$parser$stack.peek()).value;

			Not n = new Not(f);
			RESULT = n;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"formula_bracket",
					22,

					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Passes the subtract-level term through as a term unchanged.
		case 53:
		{

			PTerm RESULT = null;

			int subtract_left = ((Symbol) CUP$parser$stack.peek()).left;
			int subtract_right = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm subtract = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = subtract;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("term",
					0,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Binary subtraction: the term at top-2 is the left operand and the term at the top the
		// right, with the operator stored as the string "-" in the PAExp node.
		case 54:
		{

			PTerm RESULT = null;

			int tleft1 = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int tright1 = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm term1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int tleft2 = ((Symbol) CUP$parser$stack.peek()).left;

			int tright2 = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm term2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PAExp paexp = new PAExp(term1, term2, "-");

			RESULT = paexp;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"subtract",
					6,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Passes an add-level term through to the subtract level; RESULT is typed Object but holds
		// the PTerm unchanged.
		case 55:
		{

			Object RESULT = null;

			int addleft = ((Symbol) CUP$parser$stack.peek()).left;

			int addright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm add = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = add;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"subtract",
					6,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Binary addition: same layout as reduction 54, with the operator string "+".
		case 56:
		{

			PTerm RESULT = null;

			int tleft1 = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int tright1 = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm term1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int tleft2 = ((Symbol) CUP$parser$stack.peek()).left;

			int tright2 = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm term2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PAExp paexp = new PAExp(term1, term2, "+");

			RESULT = paexp;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("add",
					4,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Passes a multiply-level term up to the add level unchanged.
		case 57:
		{

			PTerm RESULT = null;

			int multleft = ((Symbol) CUP$parser$stack.peek()).left;
			int multright = ((Symbol) CUP$parser$stack.peek()).right;
			PTerm mult = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = mult;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("add",
					4,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Multiplication stores the operator as the string "x", so any code that reads PAExp
		// operators has to match "x" rather than "*".
		case 58:
		{
			PTerm RESULT = null;

			int tleft1 = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int tright1 = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			PTerm term1 = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int tleft2 = ((Symbol) CUP$parser$stack.peek()).left;

			int tright2 = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm term2 = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			PAExp paexp = new PAExp(term1, term2, "x");

			RESULT = paexp;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"multiply",
					5,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Passes a term up to the multiply level unchanged.
		case 59:
		{
			PTerm RESULT = null;

			int termleft = ((Symbol) CUP$parser$stack.peek()).left;
			int termright = ((Symbol) CUP$parser$stack.peek()).right;
			PTerm term = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = term;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"multiply",
					5,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Integer literal: the token text is parsed as an int, so "42" gives PNum(42), and text
		// that is not a decimal int throws NumberFormatException. The parsed value is also printed
		// to standard output on every reduction.
		case 60:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;

			int num = Integer.valueOf(((Symbol) CUP$parser$stack.peek()).value.toString());

			System.out.println("num " + num);

			PNum np = new PNum(num);

			RESULT = np;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("num",
					8,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// A term already built below passes through as the num nonterminal.
		case 61:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;
			PTerm n = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = n;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("num",
					8,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Plain variable built from the token text; a trace line naming it is printed to standard
		// output each time this rule reduces.
		case 62:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;

			Object n = (Object) ((Symbol) CUP$parser$stack.peek()).value;
			System.out.println("found var " + n.toString());
			PVar np = new PVar(n.toString());
			RESULT = np;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("var",
					7,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Same shape as reduction 62 but builds a PLVar and prints nothing.
		case 63:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;

			Object n = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			PLVar np = new PLVar(n.toString());
			RESULT = np;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("var",
					7,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Array access over four symbols: the name String at top-3 and the index Vector at top-1,
		// the Vector built by reductions 70 and 71 in index order.
		case 64:
		{

			PTerm RESULT = null;

			int vleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).left;

			int vright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).right;

			String v = (String) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 3)).value;

			int ileft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int iright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Vector<PTerm> i = (Vector<PTerm>) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			PArray p = new PArray(v, i);

			RESULT = p;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("var",
					7,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// A term passes through as var unchanged.
		case 65:
		{

			PTerm RESULT = null;

			int bleft = ((Symbol) CUP$parser$stack.peek()).left;

			int bright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm b = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = b;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("var",
					7,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		case 66:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;
			String n = (String) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = null;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("var",
					7,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Parenthesised term: the inner term at top-1 is returned as is, with the span from top-2
		// to the top.
		case 67:
		{

			PTerm RESULT = null;

			int ileft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int iright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			PTerm i = (PTerm) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			RESULT = i;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"bracket",
					9,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Negative literal over two symbols: the token text at the top is parsed and multiplied by
		// -1, so "5" yields PNum(-5). The magnitude must parse as an int first, so "2147483648"
		// throws NumberFormatException before negation.
		case 68:
		{
			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;
			Object n = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			int num = Integer.valueOf(n.toString()) * -1;
			PNum np = new PNum(num);

			RESULT = np;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("bracket",
					9,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Turns the token value into its String text, which reductions 64, 77, 78 and 79 then read
		// as a String.
		case 69:
		{

			String RESULT = null;

			int vleft = ((Symbol) CUP$parser$stack.peek()).left;
			int vright = ((Symbol) CUP$parser$stack.peek()).right;
			Object v = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			RESULT = v.toString();

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"variable",
					23,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Appends the next index term to the Vector from top-2 in place and returns it, growing
		// the list as reduction 24 does for call arguments.
		case 70:
		{

			Vector<PTerm> RESULT = null;

			int pleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int pright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Vector<PTerm> p = (Vector<PTerm>) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int tleft = ((Symbol) CUP$parser$stack.peek()).left;
			int tright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm t = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			p.add(t);

			RESULT = p;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"arrayparamlist",
					26,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Starts a new index Vector holding the first term, so each array access gets its own
		// list.
		case 71:
		{

			Vector<PTerm> RESULT = null;

			int tleft = ((Symbol) CUP$parser$stack.peek()).left;

			int tright = ((Symbol) CUP$parser$stack.peek()).right;

			PTerm t = (PTerm) ((Symbol) CUP$parser$stack.peek()).value;

			Vector<PTerm> v = new Vector<PTerm>();
			v.add(t);

			RESULT = v;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"arrayparamlist",
					26,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Literal index: Integer.valueOf parses the token text into a PNum and throws
		// NumberFormatException for text that is not a decimal int.
		case 72:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;
			Object n = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			PNum np = new PNum(Integer.valueOf(n.toString()));
			RESULT = np;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"arrayterm",
					1,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Variable index built from the token text as a PVar, without the trace printing of
		// reduction 62.
		case 73:
		{

			PTerm RESULT = null;

			int vleft = ((Symbol) CUP$parser$stack.peek()).left;
			int vright = ((Symbol) CUP$parser$stack.peek()).right;
			Object v = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			PVar var = new PVar(v.toString());
			RESULT = var;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"arrayterm",
					1,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Index built from the token text as a PLVar.
		case 74:
		{

			PTerm RESULT = null;

			int nleft = ((Symbol) CUP$parser$stack.peek()).left;
			int nright = ((Symbol) CUP$parser$stack.peek()).right;
			Object n = (Object) ((Symbol) CUP$parser$stack.peek()).value;

			PLVar np = new PLVar(n.toString());
			RESULT = np;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"arrayterm",
					1,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;
		}

		// Appends the next typed-parameter String to the Vector at top-2 in place, so parameters
		// keep their declared order.
		case 75:
		{

			Vector<String> RESULT = null;

			int pleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).left;

			int pright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).right;

			Vector<String> p = (Vector<String>) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 2)).value;

			int ileft = ((Symbol) CUP$parser$stack.peek()).left;

			int iright = ((Symbol) CUP$parser$stack.peek()).right;

			String i = (String) ((Symbol) CUP$parser$stack.peek()).value;

			p.add(i);

			RESULT = p;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"typedparamlist",
					27,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Starts a new typed-parameter Vector holding the first entry.
		case 76:
		{

			Vector<String> RESULT = null;

			int ileft = ((Symbol) CUP$parser$stack.peek()).left;

			int iright = ((Symbol) CUP$parser$stack.peek()).right;

			String i = (String) ((Symbol) CUP$parser$stack.peek()).value;

			Vector<String> v = new Vector<String>();
			v.add(i);

			RESULT = v;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol(
					"typedparamlist",
					27,
					(Symbol) CUP$parser$stack.peek(),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Reductions 77 to 79 share one shape: the type token at top-1 and the name String at the
		// top, joined by one space, so a type text "int" and a name "n" give "int n". The span
		// covers just those two symbols.
		case 77:
		{

			String RESULT = null;
			int tleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int tright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Object t = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			int vleft = ((Symbol) CUP$parser$stack.peek()).left;
			int vright = ((Symbol) CUP$parser$stack.peek()).right;

			String v = (String) ((Symbol) CUP$parser$stack.peek()).value;

			String type = t.toString() + " " + v.toString();

			RESULT = type;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("typed",
					3,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Same as reduction 77: type token text and name String joined with a single space.
		case 78:
		{

			String RESULT = null;
			int tleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int tright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Object t = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			int vleft = ((Symbol) CUP$parser$stack.peek()).left;
			int vright = ((Symbol) CUP$parser$stack.peek()).right;

			String v = (String) ((Symbol) CUP$parser$stack.peek()).value;

			String type = t.toString() + " " + v.toString();

			RESULT = type;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("typed",
					3,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

		// Same as reduction 77 for another type token; the result is a single "type name" String.
		case 79:
		{

			String RESULT = null;
			int tleft = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).left;

			int tright = ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).right;

			Object t = (Object) ((Symbol) CUP$parser$stack
					.elementAt(CUP$parser$top - 1)).value;

			int vleft = ((Symbol) CUP$parser$stack.peek()).left;
			int vright = ((Symbol) CUP$parser$stack.peek()).right;

			String v = (String) ((Symbol) CUP$parser$stack.peek()).value;

			String type = t.toString() + " " + v.toString();

			RESULT = type;

			CUP$parser$result = parser_.getSymbolFactory().newSymbol("typed",
					3,
					(Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1),
					(Symbol) CUP$parser$stack.peek(), RESULT);

			return CUP$parser$result;

		}

			// Any rule number without a case throws, so the parse stops instead of going on
			// without a result symbol.
			default:

				throw new Exception(

				"Invalid action number found in internal parse table");

		}

	}

	/**
	 * The parser whose getSymbolFactory builds every result Symbol; it is set once in the
	 * constructor and, being final, never reassigned.
	 */
	private final parser parser_;

}
