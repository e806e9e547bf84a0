/*
 * Turns each reduction of a logic-formula grammar into a node of the Raptor formula tree, with one
 * switch case per production. The parser driver calls CUP$parser$do_action with a production
 * number and its stack of java_cup Symbols. Each case reads the values of that production's
 * right-hand-side symbols by their offset from the top index, builds a Formula, a Term, a Vector
 * list or a String, and returns it in a new Symbol named after the left-hand nonterminal. Values
 * flow bottom-up: terms and lists built by lower cases become the operands of predicates,
 * comparisons, connectives and quantifiers built by higher ones. The only state is the owning
 * parser, which supplies the symbol factory.
 */
package Raptor.LogicParser;

import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.BExp.GTE;
import Raptor.LogicParser.Formula.BExp.GreaterThan;
import Raptor.LogicParser.Formula.BExp.LTE;
import Raptor.LogicParser.Formula.BExp.LessThan;
import Raptor.LogicParser.Formula.Blah;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Exists;
import Raptor.LogicParser.Formula.False;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Iff;
import Raptor.LogicParser.Formula.Implies;
import Raptor.LogicParser.Formula.LLVar;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Num;
import Raptor.LogicParser.Formula.Or;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Sk;
import Raptor.LogicParser.Formula.SkTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.True;
import Raptor.LogicParser.Formula.VVar;
import Raptor.LogicParser.Formula.Var;

import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Holds no state except its owning parser, and all the work is in the one action method. Every
 * reduction of that parser therefore goes through this single instance.
 */
class CUP$parser$actions {
    /**
     * Source of the symbol factory that creates every returned Symbol. It is set once in the
     * constructor and never reassigned.
     */
    private final parser parser;

    /**
     * The parser passed here must not be null, because every case reaches its symbol factory
     * through it.
     */
    CUP$parser$actions(parser parserInstance) {
        parser = parserInstance;
    }

    /**
     * Dispatches on actionNumber to the reduction of one production. stack holds java_cup Symbols
     * and topIndex is the index of its top, so a right-hand side of n symbols sits at
     * topIndex-(n-1) through topIndex. In a three-symbol rule the first operand is
     * elementAt(topIndex - 2), the middle symbol is elementAt(topIndex - 1) and the last is
     * stack.peek(). No case pushes or pops; each only reads and returns a Symbol. The id passed to
     * newSymbol must match the nonterminal number the parse tables use. The unchecked warning
     * comes from the raw Vector operations below.
     */
    @SuppressWarnings("unchecked")
    public final Symbol CUP$parser$do_action(int actionNumber, lr_parser lrParser, Stack stack, int topIndex) throws Exception {
        int leftExp;
        int rightExp;
        int leftSub;
        int rightSub;

        switch (actionNumber) {
            // Four-symbol declaration rule. The span runs from elementAt(topIndex - 3) to the top,
            // and the value handed up is the Formula on top. The String at topIndex - 2 is cast,
            // so a value of any other type raises ClassCastException.
            case 0:  /* . . . . . . . . .BEGIN PROCEDURE: declaration . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                String dclded = (String) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                VVar var = new VVar(dclded.toString());
                System.out.println("HElllllllooooooooo!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                return parser.getSymbolFactory().newSymbol("declaration", 0,
                        (Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), exp2);

            }/* . . . . . . .END PROCEDURE: declaration . . . . . . . . .*/

            // Start rule, reduced once the whole input has been recognized. The declaration value
            // at topIndex - 1 becomes the result, and the top symbol only closes the span.
            case 1:  /* . . . . . . . . .BEGIN PROCEDURE: $START  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Formula dec = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;

                sym = parser.getSymbolFactory().newSymbol("$START", 0,
                        (Symbol) stack.elementAt(topIndex - 1), (Symbol) stack.peek(), dec);

                // Tells lr_parser to stop, so parse() returns this start Symbol and its value is
                // the finished formula. Without this call the driver would keep consuming input
                // after the start symbol is reduced.
                lrParser.done_parsing();
                return sym;
            }/* . . . . . . .END PROCEDURE: $START . . . . . . . . .*/

            // Same shape as case 0: a four-symbol declaration whose value is the Formula on top.
            // The symbol at topIndex - 2 must carry a String or the cast fails.
            case 2:  /* . . . . . . . . .BEGIN PROCEDURE: declaration  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                String dclded = (String) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("declaration", 0,
                        (Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), exp2);
            }/* . . . . . . .END PROCEDURE: declaration . . . . . . . . .*/

            // Same reduction as case 2 but under its own production number. Keeping the cases
            // apart lets each production change its action independently, although both yield the
            // top Formula today.
            case 3:  /* . . . . . . . . .BEGIN PROCEDURE: declaration  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                String dclded = (String) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("declaration", 0,
                        (Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), exp2);
            }/* . . . . . . .END PROCEDURE: declaration . . . . . . . . .*/
            // A declaration made of a single formula. A one-symbol rule passes the top symbol as
            // both left and right, so the new symbol's span is exactly that symbol's span.
            case 4:  /* . . . . . . . . .BEGIN PROCEDURE: declaration  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("declaration", 0,
                        (Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: declaration . . . . . . . . .*/


            // Single-symbol chain rule: the Formula moves up unchanged as a formula (id 1), and no
            // node is added.
            case 5:  /* . . . . . . . . .BEGIN PROCEDURE: formula . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("formula", 1,
                        (Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: formula . . . . . . . . .*/


            // Joins the value at topIndex - 2 with the formula on top in a new And. The lower
            // value is cast to And, so it must be an And, such as the one case 8 returns. Any
            // other Formula subtype in that slot raises ClassCastException.
            case 6:  /* . . . . . . . . .BEGIN PROCEDURE: formula . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                And and = (And) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula formula2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;

                // The lower And becomes the first constructor argument. Repeated reductions
                // therefore wrap the previous And, building a chain whose earliest part is the
                // most deeply nested.
                And expression = new And(and, formula2);

                return parser.getSymbolFactory().newSymbol("formula", 1,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), expression);
            }/* . . . . . . .END PROCEDURE: formula . . . . . . . . .*/

            // A formula that is exactly an And value passes up unchanged. The cast again rejects
            // every other subtype with ClassCastException.
            case 7:  /* . . . . . . . . .BEGIN PROCEDURE: formula . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                And expression = (And) ((java_cup.runtime.Symbol) stack.peek()).value;

                return parser.getSymbolFactory().newSymbol("formula", 1,
						(Symbol) stack.peek(), (Symbol) stack.peek(), expression);
            }/* . . . . . . .END PROCEDURE: formula . . . . . . . . .*/

            // Five-symbol rule. The array name sits at topIndex - 4 and the integer list at
            // topIndex - 1; the symbols between and after them only delimit it. The whole span,
            // from the name to the last symbol, becomes the arrayInit span.
            case 8:  /* . . . . . . . . .BEGIN PROCEDURE: arrayInit . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 4)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 4)).right;
                Object exp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 4)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Vector i = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                // The name is taken through toString, so any token value type works. The Vector
                // holds the Integer elements collected by cases 9 and 10.
                ArrayWrapper wrapper = new ArrayWrapper(exp.toString(), i);
                // The nonterminal carries the And produced by the wrapper, not the wrapper itself.
                // That is why case 6 and case 7 can cast such a value to And.
                And and = wrapper.and();
                return parser.getSymbolFactory().newSymbol("arrayInit", 9,
                        (Symbol) stack.elementAt(topIndex - 4), (Symbol) stack.peek(), and);
            }/* . . . . . . .END PROCEDURE: arrayInit . . . . . . . . .*/

            // Left-recursive arraylist step. The Vector at topIndex - 2 is extended in place with
            // the integer on top and passed up again, so elements stay in source order. For the
            // numbers 4, 7, 9, case 10 yields [4], then this case yields [4, 7] and then [4, 7,
            // 9], all in the same Vector object.
            case 9:  /* . . . . . . . . .BEGIN PROCEDURE: arraylist . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Vector li = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                // Integer.valueOf parses the token text. Text that is not a decimal int, or that
                // lies outside the int range such as 3000000000, throws NumberFormatException and
                // ends the parse with that exception.
                int i = Integer.valueOf(((java_cup.runtime.Symbol) stack.peek()).value.toString());
                // The returned object is the same Vector the lower symbol carried, now one element
                // longer; nothing is copied.
                li.add(Integer.valueOf(i));
                return parser.getSymbolFactory().newSymbol("arraylist", 27,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), li);
            }/* . . . . . . .END PROCEDURE: arraylist . . . . . . . . .*/

            // Base of arraylist, and the only place in this class where an arraylist Vector is
            // created. Every later append from case 9 lands in this object, which starts with one
            // Integer parsed from the token text.
            case 10:  /* . . . . . . . . .BEGIN PROCEDURE: arraylist . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object i = ((java_cup.runtime.Symbol) stack.peek()).value;
                Vector li = new Vector();
                li.add(Integer.valueOf(Integer.valueOf(i.toString())));
                return parser.getSymbolFactory().newSymbol("arraylist", 27,
                		(Symbol) stack.peek(), (Symbol) stack.peek(), li);
            }/* . . . . . . .END PROCEDURE: arraylist . . . . . . . . .*/

            // Iff of two formulas, with the left operand at topIndex - 2 and the right one on top.
            // A middle symbol separates them, and Iff receives them in source order.
            case 11:  /* . . . . . . . . .BEGIN PROCEDURE: iff . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Formula exp1 = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Iff iff = new Iff(exp1, exp2);
                return parser.getSymbolFactory().newSymbol("iff", 8,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), iff);
            }/* . . . . . . .END PROCEDURE: iff . . . . . . . . .*/


            // Pass-through: the Formula on top is reused unchanged as an iff value. A formula with
            // no iff operator reaches this level this way, and no Iff node is created.
            case 12:  /* . . . . . . . . .BEGIN PROCEDURE: iff . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("iff", 8,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: iff . . . . . . . . .*/

            // Implies with the antecedent from topIndex - 2 and the consequent from the top.
            // Whether a chain of implications nests to the left or right depends on which side the
            // grammar recurses, not on this code.
            case 13:  /* . . . . . . . . .BEGIN PROCEDURE: implies . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Formula exp1 = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Implies implies = new Implies(exp1, exp2);
                return parser.getSymbolFactory().newSymbol("implies", 2,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), implies);
            }/* . . . . . . .END PROCEDURE: implies . . . . . . . . .*/

            // Pass-through to the implies level; the Formula is not wrapped.
            case 14:  /* . . . . . . . . .BEGIN PROCEDURE: implies . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("implies", 2,
                        (Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: implies . . . . . . . . .*/

            // Or of the operands at topIndex - 2 and the top. A disjunction of three formulas is
            // built as nested binary Or nodes, one node per reduction.
            case 15:  /* . . . . . . . . .BEGIN PROCEDURE: or . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Formula exp1 = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Or or = new Or(exp1, exp2);
                return parser.getSymbolFactory().newSymbol("or", 4,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), or);
            }/* . . . . . . .END PROCEDURE: or . . . . . . . . .*/


            // Pass-through to the or level without wrapping.
            case 16:  /* . . . . . . . . .BEGIN PROCEDURE: or . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("or", 4,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: or . . . . . . . . .*/

            // Binary And of the two Formula operands on either side of the symbol at topIndex - 1,
            // with the span covering all three symbols.
            case 17:  /* . . . . . . . . .BEGIN PROCEDURE: and . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Formula exp1 = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                And and = new And(exp1, exp2);
                return parser.getSymbolFactory().newSymbol("and", 3,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), and);
            }/* . . . . . . .END PROCEDURE: and . . . . . . . . .*/

            // Builds the same And as case 17 for a second production. The two cases differ only in
            // their production number.
            case 18:  /* . . . . . . . . .BEGIN PROCEDURE: and . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Formula exp1 = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp2 = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                And and = new And(exp1, exp2);
                return parser.getSymbolFactory().newSymbol("and", 3,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), and);
            }/* . . . . . . .END PROCEDURE: and . . . . . . . . .*/

            // A single token reduced to an and value. Its text is wrapped in a Blah using the
            // one-argument constructor, so any token value type is accepted through toString.
            case 19:  /* . . . . . . . . .BEGIN PROCEDURE: and . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                Blah b = new Blah(o.toString());
                return parser.getSymbolFactory().newSymbol("and", 3,
						(Symbol) stack.peek(), (Symbol) stack.peek(), b);
            }/* . . . . . . .END PROCEDURE: and . . . . . . . . .*/

            // Two-symbol variant of case 19. The span starts at the symbol at topIndex - 1, but
            // only the top token's text is used, and it is passed to Blah with false as the second
            // argument.
            case 20:  /* . . . . . . . . .BEGIN PROCEDURE: and . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                Blah b = new Blah(o.toString(), false);
                return parser.getSymbolFactory().newSymbol("and", 3,
                        (Symbol) stack.elementAt(topIndex - 1), (Symbol) stack.peek(), b);
            }/* . . . . . . .END PROCEDURE: and . . . . . . . . .*/

            // Pass-through: the Formula on top becomes the and value unchanged.
            case 21:  /* . . . . . . . . .BEGIN PROCEDURE: and . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula f = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("and", 3,
						(Symbol) stack.peek(), (Symbol) stack.peek(), f);
            }/* . . . . . . .END PROCEDURE: and . . . . . . . . .*/

            // Two-symbol prefix rule. The symbol at topIndex - 1 only opens the span, and the
            // operand on top is wrapped once in Not.
            case 22:  /* . . . . . . . . .BEGIN PROCEDURE: prefix . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula o = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Not not = new Not(o);
                return parser.getSymbolFactory().newSymbol("prefix", 7,
                        (Symbol) stack.elementAt(topIndex - 1), (Symbol) stack.peek(), not);
            }/* . . . . . . .END PROCEDURE: prefix . . . . . . . . .*/

            // Like case 22 but wraps twice, so an operand f yields Not(Not(f)). Nothing in this
            // class collapses the double negation.
            case 23:  /* . . . . . . . . .BEGIN PROCEDURE: prefix . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula o = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Not not = new Not(new Not(o));
                return parser.getSymbolFactory().newSymbol("prefix", 7,
                        (Symbol) stack.elementAt(topIndex - 1), (Symbol) stack.peek(), not);
            }/* . . . . . . .END PROCEDURE: prefix . . . . . . . . .*/

            // Pass-through into prefix; the span is that of the single top symbol.
            case 24:  /* . . . . . . . . .BEGIN PROCEDURE: prefix . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula o = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("prefix", 7,
						(Symbol) stack.peek(), (Symbol) stack.peek(), o);
            }/* . . . . . . .END PROCEDURE: prefix . . . . . . . . .*/

            // Same pass-through as case 24, reached from a different production.
            case 25:  /* . . . . . . . . .BEGIN PROCEDURE: prefix . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula o = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("prefix", 7,
						(Symbol) stack.peek(), (Symbol) stack.peek(), o);
            }/* . . . . . . .END PROCEDURE: prefix . . . . . . . . .*/

            // Three-symbol quantifier. The first symbol at topIndex - 2 only starts the span, the
            // bound variable is at topIndex - 1, and the body formula is on top; the result is
            // Exists(binding, body). The middle value must be a Var, such as case 28 builds, or
            // the cast throws ClassCastException.
            case 26:  /* . . . . . . . . .BEGIN PROCEDURE: quantifier . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Var binding = (Var) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Exists exists = new Exists(binding, exp);
                return parser.getSymbolFactory().newSymbol("quantifier", 13, (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), exists);
            }/* . . . . . . .END PROCEDURE: quantifier . . . . . . . . .*/


            // Same layout as case 26, but produces Forall(binding, body) over the same span.
            case 27:  /* . . . . . . . . .BEGIN PROCEDURE: quantifier . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Var binding = (Var) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                Forall forall = new Forall(binding, exp);
                return parser.getSymbolFactory().newSymbol("quantifier", 13, (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), forall);
            }/* . . . . . . .END PROCEDURE: quantifier . . . . . . . . .*/


            // Turns the token text into a Var, the type cases 26 and 27 expect in their middle
            // slot.
            case 28:  /* . . . . . . . . .BEGIN PROCEDURE: bound_var . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                Var var = new Var(o.toString());
                return parser.getSymbolFactory().newSymbol("bound_var", 28,
						(Symbol) stack.peek(), (Symbol) stack.peek(), var);
            }/* . . . . . . .END PROCEDURE: bound_var . . . . . . . . .*/


            // Passes the token's text up as a String. toString requires the token to carry a
            // value, or a NullPointerException ends the parse.
            case 29:  /* . . . . . . . . .BEGIN PROCEDURE: variable . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                String s = ((java_cup.runtime.Symbol) stack.peek()).value.toString();
                return parser.getSymbolFactory().newSymbol("variable", 29,
						(Symbol) stack.peek(), (Symbol) stack.peek(), s);
            }/* . . . . . . .END PROCEDURE: variable . . . . . . . . .*/


            // Same string pass-through as case 29, under the avariable nonterminal (id 30).
            case 30:  /* . . . . . . . . .BEGIN PROCEDURE: avariable . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                String s = ((java_cup.runtime.Symbol) stack.peek()).value.toString();
                return parser.getSymbolFactory().newSymbol("avariable", 30,
						(Symbol) stack.peek(), (Symbol) stack.peek(), s);
            }/* . . . . . . .END PROCEDURE: avariable . . . . . . . . .*/

            // Pass-through for sub_quant_formula: the top Formula is reused as the value.
            case 31:  /* . . . . . . . . .BEGIN PROCEDURE: sub_quant_formula . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("sub_quant_formula", 14,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: sub_quant_formula . . . . . . . . .*/

            // Three-symbol bracketed form. The inner Formula at topIndex - 1 is the value, and the
            // span runs from the opening symbol at topIndex - 2 to the closing one on top. No node
            // is created for the brackets, so grouping survives only as tree shape.
            case 32:  /* . . . . . . . . .BEGIN PROCEDURE: sub_quant_formula . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                return parser.getSymbolFactory().newSymbol("sub_quant_formula", 14,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: sub_quant_formula . . . . . . . . .*/

            // Pass-through for bracket when no enclosing symbols are present.
            case 33:  /* . . . . . . . . .BEGIN PROCEDURE: bracket . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("bracket", 6,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: bracket . . . . . . . . .*/

            // Same bracket unwrapping as case 32: the inner value at topIndex - 1 is handed up,
            // and the span covers both delimiters.
            case 34:  /* . . . . . . . . .BEGIN PROCEDURE: bracket . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                return parser.getSymbolFactory().newSymbol("bracket", 6,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: bracket . . . . . . . . .*/

            // A predicate becomes a building_block. The cast requires the value to be a Predicate
            // exactly, such as case 39 builds.
            case 35:  /* . . . . . . . . .BEGIN PROCEDURE: building_block . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Predicate exp = (Predicate) ((java_cup.runtime.Symbol) stack.peek()).value;
				return parser.getSymbolFactory().newSymbol("building_block", 10,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: building_block . . . . . . . . .*/


            // Pass-through of a Formula into building_block.
            case 36:  /* . . . . . . . . .BEGIN PROCEDURE: building_block . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
				return parser.getSymbolFactory().newSymbol("building_block", 10,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: building_block . . . . . . . . .*/


            // Another building_block pass-through, from a different production than case 36.
            case 37:  /* . . . . . . . . .BEGIN PROCEDURE: building_block . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("building_block", 10,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: building_block . . . . . . . . .*/

            // Another building_block pass-through; like cases 36 and 37 it accepts any Formula
            // subtype.
            case 38:  /* . . . . . . . . .BEGIN PROCEDURE: building_block . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Formula exp = (Formula) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("building_block", 10,
						(Symbol) stack.peek(), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: building_block . . . . . . . . .*/


            // Four-symbol predicate application: the name token is at topIndex - 3 and the
            // parameter Vector at topIndex - 1, and the other two symbols delimit the list. For a
            // name p with arguments t1, t2, t3 collected by cases 42 and 41, the result is
            // Predicate(p, [t1, t2, t3]).
            case 39:  /* . . . . . . . . .BEGIN PROCEDURE: predicate . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).right;
                Object pred = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Vector term = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                Predicate exp = new Predicate(pred.toString(), term);
				return parser.getSymbolFactory().newSymbol("predicate", 15,
						(Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: predicate . . . . . . . . .*/


            // Equality is stored as an Equals over a two-element Vector rather than as a binary
            // node.
            case 40:  /* . . . . . . . . .BEGIN PROCEDURE: equals . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                Vector v = new Vector();
                // Order matters: the left term sits at index 0 and the right term at index 1 of
                // the Vector.
                v.add(term1);
                v.add(term2);
                Equals equals = new Equals(v);
                return parser.getSymbolFactory().newSymbol("equals", 12,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), equals);
            }/* . . . . . . .END PROCEDURE: equals . . . . . . . . .*/

            // Left-recursive paramlist step. The existing Vector at topIndex - 2 is extended in
            // place with the Term on top, so one list object grows with each argument, in source
            // order.
            case 41:  /* . . . . . . . . .BEGIN PROCEDURE: paramlist . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Vector lis = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                lis.add(term);
                return parser.getSymbolFactory().newSymbol("paramlist", 25,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), lis);
            }/* . . . . . . .END PROCEDURE: paramlist . . . . . . . . .*/

            // Starts a paramlist: a new Vector holding its first Term, which case 41 then extends.
            case 42:  /* . . . . . . . . .BEGIN PROCEDURE: paramlist . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                Vector lis = new Vector();
                lis.add(term);
                return parser.getSymbolFactory().newSymbol("paramlist", 25,
						(Symbol) stack.peek(), (Symbol) stack.peek(), lis);
            }/* . . . . . . .END PROCEDURE: paramlist . . . . . . . . .*/

            // Same in-place growth as case 41, for arrayparamlist: the Term on top is appended to
            // the Vector at topIndex - 2.
            case 43:  /* . . . . . . . . .BEGIN PROCEDURE: arrayparamlist . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Vector lis = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                lis.add(term);
                return parser.getSymbolFactory().newSymbol("arrayparamlist", 26,
                		(Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), lis);
            }/* . . . . . . .END PROCEDURE: arrayparamlist . . . . . . . . .*/

            // Starts an arrayparamlist with a new one-element Vector.
            case 44:  /* . . . . . . . . .BEGIN PROCEDURE: arrayparamlist . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                Vector lis = new Vector();
                lis.add(term);
                return parser.getSymbolFactory().newSymbol("arrayparamlist", 26,
						(Symbol) stack.peek(), (Symbol) stack.peek(), lis);
            }/* . . . . . . .END PROCEDURE: arrayparamlist . . . . . . . . .*/

            // Numeric array term: the token text is parsed to an int and wrapped in Num. Text that
            // is non-numeric or out of int range throws NumberFormatException.
            case 45:  /* . . . . . . . . .BEGIN PROCEDURE: arrayterm . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                int o = Integer.valueOf(((java_cup.runtime.Symbol) stack.peek()).value.toString());
                Num n = new Num(o);
                return parser.getSymbolFactory().newSymbol("arrayterm", 17,
						(Symbol) stack.peek(), (Symbol) stack.peek(), n);
            }/* . . . . . . .END PROCEDURE: arrayterm . . . . . . . . .*/

            // For token text of length n, the LLVar name is the last n - 2 characters. If n is
            // below 2, substring throws StringIndexOutOfBoundsException.
            case 46:  /* . . . . . . . . .BEGIN PROCEDURE: arrayterm . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                // the token text carries a two-character prefix that is dropped
                LLVar llvar = new LLVar(o.toString().substring(2, o.toString().length()));
                return parser.getSymbolFactory().newSymbol("arrayterm", 17,
						(Symbol) stack.peek(), (Symbol) stack.peek(), llvar);
            }/* . . . . . . .END PROCEDURE: arrayterm . . . . . . . . .*/


            // Token text becomes a VVar array term.
            case 47:  /* . . . . . . . . .BEGIN PROCEDURE: arrayterm . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                VVar vvar = new VVar(o.toString());
                return parser.getSymbolFactory().newSymbol("arrayterm", 17,
						(Symbol) stack.peek(), (Symbol) stack.peek(), vvar);
            }/* . . . . . . .END PROCEDURE: arrayterm . . . . . . . . .*/

            // Token text becomes a SimpleTerm array term.
            case 48:  /* . . . . . . . . .BEGIN PROCEDURE: arrayterm . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                SimpleTerm sTerm = new SimpleTerm(o.toString());
                return parser.getSymbolFactory().newSymbol("arrayterm", 17,
						(Symbol) stack.peek(), (Symbol) stack.peek(), sTerm);
            }/* . . . . . . .END PROCEDURE: arrayterm . . . . . . . . .*/

            // Token text becomes an SkTerm.
            case 49:  /* . . . . . . . . .BEGIN PROCEDURE: term . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                SkTerm sk = new SkTerm(o.toString());
                return parser.getSymbolFactory().newSymbol("term", 16,
						(Symbol) stack.peek(), (Symbol) stack.peek(), sk);
            }/* . . . . . . .END PROCEDURE: term . . . . . . . . .*/


            // Four-symbol term form: the name at topIndex - 3, a Vector at topIndex - 1, and
            // delimiters around it. The SkTerm is built from the name text, and the span covers
            // all four symbols.
            case 50:  /* . . . . . . . . .BEGIN PROCEDURE: term . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).right;
                Object term = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Vector param = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                SkTerm exp = new SkTerm(term.toString());
                return parser.getSymbolFactory().newSymbol("term", 16,
                        (Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: term . . . . . . . . .*/


            // Pass-through: a Term already built below becomes a term.
            case 51:  /* . . . . . . . . .BEGIN PROCEDURE: term . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term o = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("term", 16,
						(Symbol) stack.peek(), (Symbol) stack.peek(), o);
            }/* . . . . . . .END PROCEDURE: term . . . . . . . . .*/

            // Same Term pass-through as case 51, reached from another production.
            case 52:  /* . . . . . . . . .BEGIN PROCEDURE: term . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term o = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("term", 16,
						(Symbol) stack.peek(), (Symbol) stack.peek(), o);
            }/* . . . . . . .END PROCEDURE: term . . . . . . . . .*/

            // Function application: the name at topIndex - 3 and the paramlist Vector at topIndex
            // - 1 become Function(name, params). The argument order is the order in which cases 42
            // and 41 appended them.
            case 53:  /* . . . . . . . . .BEGIN PROCEDURE: function . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).right;
                Object term = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Vector param = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                Function f = new Function(term.toString(), param);
                return parser.getSymbolFactory().newSymbol("function", 18,
						(Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), f);
            }/* . . . . . . .END PROCEDURE: function . . . . . . . . .*/


            // Subtraction as AExp with the operator kept as a string tag. For operands a then b
            // the result is AExp(a, b, "-"), with the left operand first.
            case 54:  /* . . . . . . . . .BEGIN PROCEDURE: subtract  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                AExp exp = new AExp(term, term2, "-");
                return parser.getSymbolFactory().newSymbol("subtract", 21,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: subtract  . . . . . . . . .*/


            // Pass-through: a Term reaches the subtract level unchanged.
            case 55:  /* . . . . . . . . .BEGIN PROCEDURE: subtract  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term t = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("subtract", 21,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: subtract  . . . . . . . . .*/

            // Addition, built like case 54 but tagged "+".
            case 56:  /* . . . . . . . . .BEGIN PROCEDURE: add  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                AExp exp = new AExp(term, term2, "+");
                return parser.getSymbolFactory().newSymbol("add", 19,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: add  . . . . . . . . .*/

            // Pass-through of a Term to the add level.
            case 57:  /* . . . . . . . . .BEGIN PROCEDURE: add  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term t = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("add", 19,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: add  . . . . . . . . .*/

            // Multiplication, built like case 54. The tag is the letter x, not an asterisk.
            case 58:  /* . . . . . . . . .BEGIN PROCEDURE: multiply  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                AExp expr = new AExp(term, term2, "x");
                return parser.getSymbolFactory().newSymbol("multiply", 20,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), expr);
            }/* . . . . . . .END PROCEDURE: multiply  . . . . . . . . .*/

            // Pass-through of a Term to the multiply level.
            case 59:  /* . . . . . . . . .BEGIN PROCEDURE: multiply  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term t = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("multiply", 20,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: multiply  . . . . . . . . .*/

            // A number literal parsed to an int and wrapped in Num. The same NumberFormatException
            // rule as case 45 applies.
            case 60:  /* . . . . . . . . .BEGIN PROCEDURE: num  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                int number = Integer.valueOf(((java_cup.runtime.Symbol) stack.peek()).value.toString());
                Num n = new Num(number);
                return parser.getSymbolFactory().newSymbol("num", 23,
						(Symbol) stack.peek(), (Symbol) stack.peek(), n);
            }/* . . . . . . .END PROCEDURE: num  . . . . . . . . .*/


            // Pass-through: an existing Term becomes a num.
            case 61:  /* . . . . . . . . .BEGIN PROCEDURE: num  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term t = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("num", 23,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: num  . . . . . . . . .*/


            // Same two-character drop as case 46. Token text of length n gives a name of its last
            // n - 2 characters, and text shorter than 2 throws StringIndexOutOfBoundsException.
            case 62:  /* . . . . . . . . .BEGIN PROCEDURE: const  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                // the token text carries a two-character prefix that is dropped
                LLVar LLvar = new LLVar(o.toString().substring(2, o.toString().length()));
                return parser.getSymbolFactory().newSymbol("const", 22,
						(Symbol) stack.peek(), (Symbol) stack.peek(), LLvar);
            }/* . . . . . . .END PROCEDURE: const  . . . . . . . . .*/

            // Token text becomes a VVar constant.
            case 63:  /* . . . . . . . . .BEGIN PROCEDURE: const  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                VVar v = new VVar(o.toString());
                return parser.getSymbolFactory().newSymbol("const", 22,
						(Symbol) stack.peek(), (Symbol) stack.peek(), v);
            }/* . . . . . . .END PROCEDURE: const  . . . . . . . . .*/

            // Array access: the name at topIndex - 3 and an index Vector at topIndex - 1, such as
            // cases 44 and 43 build, become AArray(name, indices). Unlike most cases, the name is
            // cast to String, not converted with toString.
            case 64:  /* . . . . . . . . .BEGIN PROCEDURE: const  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).right;
                String term = (String) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 3)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightSub = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Vector param = (Vector) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                AArray array = new AArray(term, param);
                return parser.getSymbolFactory().newSymbol("const", 22,
						(Symbol) stack.elementAt(topIndex - 3), (Symbol) stack.peek(), array);
            }/* . . . . . . .END PROCEDURE: const  . . . . . . . . .*/

            // Token text becomes a SimpleTerm constant.
            case 65:  /* . . . . . . . . .BEGIN PROCEDURE: const  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                SimpleTerm t = new SimpleTerm(o.toString());
                return parser.getSymbolFactory().newSymbol("const", 22,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: const  . . . . . . . . .*/

            // Pass-through of an existing Term as a const.
            case 66:  /* . . . . . . . . .BEGIN PROCEDURE: const  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term t = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                return parser.getSymbolFactory().newSymbol("const", 22,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: const  . . . . . . . . .*/

            // The value is cast to String before building the SimpleTerm. A token carrying any
            // other type throws ClassCastException.
            case 67:  /* . . . . . . . . .BEGIN PROCEDURE: const  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                String name = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                SimpleTerm sTerm = new SimpleTerm(name.toString());
                return parser.getSymbolFactory().newSymbol("const", 22,
						(Symbol) stack.peek(), (Symbol) stack.peek(), sTerm);
            }/* . . . . . . .END PROCEDURE: const  . . . . . . . . .*/

            // A parenthesized term, unwrapped like case 32: the inner Term at topIndex - 1 is the
            // value, and the span covers the delimiters.
            case 68:  /* . . . . . . . . .BEGIN PROCEDURE: term_bracket  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).right;
                Term exp = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 1)).value;
                return parser.getSymbolFactory().newSymbol("term_bracket", 24,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), exp);
            }/* . . . . . . .END PROCEDURE: term_bracket  . . . . . . . . .*/

            // Two-symbol negative literal. The symbol at topIndex - 1 opens the span, and the
            // number on top is parsed and then negated, so the text 12 gives Num(-12). Parsing
            // comes first, so 2147483648 fails with NumberFormatException even though its negation
            // fits in an int.
            case 69: {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                int number = Integer.valueOf(((java_cup.runtime.Symbol) stack.peek()).value.toString());
                int num = number * -1;
                Num n = new Num(num);
                return parser.getSymbolFactory().newSymbol("term_bracket", 24,
                        (Symbol) stack.elementAt(topIndex - 1), (Symbol) stack.peek(), n);
            }

            // Yields a fresh True. The token's value is read but does not affect the result.
            case 70:  /* . . . . . . . . .BEGIN PROCEDURE: atom  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                True t = new True();
                return parser.getSymbolFactory().newSymbol("atom", 5,
						(Symbol) stack.peek(), (Symbol) stack.peek(), t);
            }/* . . . . . . .END PROCEDURE: atom  . . . . . . . . .*/

            // Yields a fresh False, whatever the token's value.
            case 71:  /* . . . . . . . . .BEGIN PROCEDURE: atom  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                False f = new False();
                return parser.getSymbolFactory().newSymbol("atom", 5,
						(Symbol) stack.peek(), (Symbol) stack.peek(), f);
            }/* . . . . . . .END PROCEDURE: atom  . . . . . . . . .*/

            // Token text becomes an Sk atom.
            case 72:  /* . . . . . . . . .BEGIN PROCEDURE: atom  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                Object o = ((java_cup.runtime.Symbol) stack.peek()).value;
                Sk sk = new Sk(o.toString());
                return parser.getSymbolFactory().newSymbol("atom", 5,
						(Symbol) stack.peek(), (Symbol) stack.peek(), sk);
            }/* . . . . . . .END PROCEDURE: atom  . . . . . . . . .*/

            // Token text becomes an Atom.
            case 73:  /* . . . . . . . . .BEGIN PROCEDURE: atom  . . . . . . . . .*/
            {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightExp = ((java_cup.runtime.Symbol) stack.peek()).right;
                String atom = ((java_cup.runtime.Symbol) stack.peek()).value.toString();
                Atom a = new Atom(atom);
                return parser.getSymbolFactory().newSymbol("atom", 5,
						(Symbol) stack.peek(), (Symbol) stack.peek(), a);
            }/* . . . . . . .END PROCEDURE: atom  . . . . . . . . .*/

            // Equality at the bexp level (id 11). It builds the same two-element Equals as case
            // 40, left term first.
            case 74: {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                Vector v = new Vector();
                v.add(term1);
                v.add(term2);
                Equals equals = new Equals(v);
                return parser.getSymbolFactory().newSymbol("bexp", 11,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), equals);
            }

            // Inequality has no node of its own; it is built as Not(Equals([term1, term2])). Code
            // reading the tree sees it exactly as a negated equality.
            case 75: {
                Symbol expr = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                Vector v = new Vector();
                v.add(term1);
                v.add(term2);
                Equals e = new Equals(v);
                Not not = new Not(e);
                return parser.getSymbolFactory().newSymbol("bexp", 11,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), not);
            }

            // GreaterThan with the left operand first, so operands a then b give GreaterThan(a,
            // b).
            case 76: {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                GreaterThan gt = new GreaterThan(term1, term2);
                return parser.getSymbolFactory().newSymbol("bexp", 11,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), gt);
            }

            // LessThan with operands in source order, matching the layout of case 76.
            case 77: {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                LessThan lt = new LessThan(term1, term2);
                return parser.getSymbolFactory().newSymbol("bexp", 11,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), lt);
            }

            // GTE with operands in source order.
            case 78: {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                GTE gte = new GTE(term1, term2);
                return parser.getSymbolFactory().newSymbol("bexp", 11,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), gte);
            }

            // LTE with operands in source order.
            case 79: {
                Symbol sym = null;
                leftExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).left;
                rightExp = ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).right;
                Term term1 = (Term) ((java_cup.runtime.Symbol) stack.elementAt(topIndex - 2)).value;

                leftSub = ((java_cup.runtime.Symbol) stack.peek()).left;
                rightSub = ((java_cup.runtime.Symbol) stack.peek()).right;
                Term term2 = (Term) ((java_cup.runtime.Symbol) stack.peek()).value;
                LTE lte = new LTE(term1, term2);
                return parser.getSymbolFactory().newSymbol("bexp", 11,
                        (Symbol) stack.elementAt(topIndex - 2), (Symbol) stack.peek(), lte);
            }
            // Reached for any action number outside 0 to 79. The thrown Exception ends the parse
            // instead of returning a Symbol for a production this switch does not handle.
            default:
                throw new Exception(
                        "Invalid action number found in internal parse table");

        }
    }
}
