package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Raptor.LogicParser.Formula.And;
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
			Formula again = parse(f.display());
			assertEquals(f.display(), again.display());
		}
		assertEquals("P\u2227Q", parse("P ^ Q").display());
		assertEquals("\u22a4", parse("top").display());
		assertEquals("\u22a5", parse("bottom").display());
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
		Statements s = new ProgramParseController("x = x + 1; if x > 0 then {skip} else {x = 1}; while x < 5 do {x = x + 1}").parseCode();
		assertTrue(s.display().contains("while"));
		assertTrue(new ProgramParseController("int x; x = 1").parseCode() != null);
		assertTrue(new ProgramParseController("int: f(int x)").parseCode() != null);
		assertNull(new ProgramParseController("x = ").parseCode());
		assertNull(new ProgramParseController("x $ 1").parseCode());
	}
}
