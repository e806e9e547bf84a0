/*
 * Checks the formula and program parsers directly, without the GUI. The formula parser is tested
 * for the connective each ASCII form yields, for display round-trips and for null on malformed
 * text. The program parser is tested on statements and method headers. Parsed formulas are also
 * checked for name clashes and for term substitution.
 */
package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Exists;
import Raptor.LogicParser.Formula.Forall;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Iff;
import Raptor.LogicParser.Formula.Implies;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Or;
import Raptor.LogicParser.ParseController;
import Raptor.ProgramParser.ProgramParseController;
import Raptor.ProgramParser.Statements.Statements;

import org.junit.Test;

public class ParsersTest {

	/**
	 * Returns null for text that does not parse, as malformedFormulasGiveNull expects.
	 */
	static Formula parse(String s) {
		return new ParseController(s).parseLine();
	}

	@Test
	public void inputGuideFormsParseInAsciiAndInTheirDisplay() {
		Object[][] forms = {
			{ "P ^ Q", And.class }, { "P | Q", Or.class }, { "~P", Not.class },
			{ "P -> Q", Implies.class }, { "P # Q", Iff.class },
			{ "Ax[P(x)]", Forall.class }, { "Ex[P(x) ^ Q(x)]", Exists.class },
		};
		for (Object[] form : forms) {
			Formula f = parse((String) form[0]);
			assertTrue(form[0] + " gave " + f, ((Class<?>) form[1]).isInstance(f));
			// Parsing the display form again must give the same display, so the printed symbols
			// are accepted as input too.
			Formula again = parse(f.display());
			assertEquals(f.display(), again.display());
		}
		assertEquals("P\u2227Q", parse("P ^ Q").display());
		assertEquals("\u22a4", parse("top").display());
		assertEquals("\u22a5", parse("bottom").display());
		// Arithmetic and inequality terms are only required to round-trip; their exact display is
		// not fixed.
		assertEquals(parse("x = y + 1").display(), parse(parse("x = y + 1").display()).display());
		assertEquals(parse("v_x != 3").display(), parse(parse("v_x != 3").display()).display());
	}

	@Test
	public void malformedFormulasGiveNull() {
		assertNull(parse("P ^"));
		assertNull(parse("P $ Q"));
		assertNull(parse(")("));
	}

	@Test
	public void programsAndMethodHeadersParse() {
		// Assignment, if and while joined by semicolons on one line.
		Statements s = new ProgramParseController("x = x + 1; if x > 0 then {skip} else {x = 1}; while x < 5 do {x = x + 1}").parseCode();
		assertTrue(s.display().contains("while"));
		assertTrue(new ProgramParseController("int x; x = 1").parseCode() != null);
		// A header in the return-type-colon form also parses as code.
		assertTrue(new ProgramParseController("int: f(int x)").parseCode() != null);
		assertNull(new ProgramParseController("x = ").parseCode());
		assertNull(new ProgramParseController("x $ 1").parseCode());
	}

	/** Issue 18: a free name that is also a bound variable clashes; arity 0 is a valid arity. */
	@Test
	public void clashChecksOfNamesAndOfArityZero() throws Exception {
		// x is bound under ∀ yet free in Q(x), so the report carries the ✘ mark; below, x is bound
		// in both quantifiers and nothing is reported.
		assertTrue(parse("Ax[P(x)] ^ Q(x)").clashes(new PanSignature()).contains("\u2718"));
		assertEquals("", parse("Ax[P(x)] ^ Ex[x + 1 > 0]").clashes(new PanSignature()));
		PanSignature sig = new PanSignature();
		// Only that declaring a function and a predicate of arity 0 throws nothing is checked.
		sig.addFunction("c", 0);
		sig.addPredicate("R", 0);
	}

	/** Issue 18: substituting one element of an array leaves its other elements alone. */
	@Test
	public void arrayElementSubstitutionKeepsOtherIndices() {
		Equals i = (Equals) parse("v_i = a_a(0)"), a1 = (Equals) parse("a_a(1) = 5");
		Formula f = parse("a_b(v_i) = a_a(1)").subAll(i.getLeftTerm(), i.getRightTerm());
		// v_i first becomes a_a(0), then a_a(1) becomes 5; the index a_a(0) is a different
		// element, so only the right side changes.
		assertEquals("a_b(a_a(0)) = 5", f.subAll(a1.getLeftTerm(), a1.getRightTerm()).display());
	}
}
