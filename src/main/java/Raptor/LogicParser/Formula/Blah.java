/*
 * Represents a named logic atom that can be negated, or that wraps a program term only for
 * display, and rewrites itself when a program assignment is substituted into a formula. The PTerm
 * form of subAll does the main work. When the atom's name matches the assigned variable, a
 * BoolTerm value becomes True or False. An AndTerm's formula is turned into logic comparisons and
 * connectives, with GetFormula recursing through nested operands and Not added for a negated atom.
 * subBoolRes and changeName rename the atom in place, and most other abstract members are empty or
 * return null, zero or an empty string.
 */
package Raptor.LogicParser.Formula;

import Raptor.LogicParser.Formula.BExp.GTE;
import Raptor.LogicParser.Formula.BExp.GreaterThan;
import Raptor.LogicParser.Formula.BExp.LTE;
import Raptor.LogicParser.Formula.BExp.LessThan;
import Raptor.LogicParser.Formula.BExp.NotEqual;
import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.AndTerm;
import Raptor.ProgramParser.Statements.BoolTerm;
import Raptor.ProgramParser.Statements.PBExp.PEqualTo;
import Raptor.ProgramParser.Statements.PBExp.PGTE;
import Raptor.ProgramParser.Statements.PBExp.PGreaterThan;
import Raptor.ProgramParser.Statements.PBExp.PLTE;
import Raptor.ProgramParser.Statements.PBExp.PLessThan;
import Raptor.ProgramParser.Statements.PBExp.PNotEqual;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.List;
import java.util.Vector;

public class Blah extends Formula {
	private String name;
	/**
	 * True means the atom is plain. False marks it negated, so display prefixes ¬ and the PTerm
	 * substitution wraps its result in Not.
	 */
	boolean isNot=true;
	/**
	 * display reads this only after the negation check, so a term is shown only for an unnegated
	 * atom.
	 */
	boolean toDisp=false;
	/**
	 * Set only by the term constructor, which leaves name null; regenerate and s test this field
	 * for null to choose which constructor to copy with.
	 */
	PTerm form=null;
	public Blah(String newName){
		name=newName;
	}

	public Blah(String newName, boolean notFlag){
		name=newName;
		isNot=notFlag;
	}

	/**
	 * Leaves name null, so display returns null when display is false, and the name-based
	 * substitutions never match this atom.
	 */
	public Blah(PTerm term, boolean display){
		form=term;
		toDisp=display;
	}

	public void addToSignature(PanSignature p) {

	}

	/**
	 * Negation is checked first. For an unnegated atom, the wrapped term's text is used when
	 * toDisp is set, and otherwise the bare name.
	 */
	public String display() {
		if (!isNot)
			return "\u00ac"+name;
		
		if(toDisp)
			return form.display();
		
		return name;
	}

	public String getName() {
		return name;
	}

	public void setVars(Var v) 
	{

	}

	public boolean checkSub(Term t, Term s,
			Formula f)  
	{
		return false;
	}
	public String clashes(PanSignature sig) 
	{
		return "";
	}

	public int getPrecedence() 
	{
		return 0;
	}

	public List<Term> getTerms() 
	{
	
		return null;
	}

	public Formula regenerate() 
	{
	
		// Copies keep name and the negation flag, or the wrapped term and toDisp.
		if (form!=null)
			return new Blah(form,toDisp);
		return new Blah(name,isNot);
	}

	@Override
	public Formula s() 
	{
		if (form!=null)
			return new Blah(form,toDisp);
		return new Blah(name,isNot);
	}

	public void setAtoms() 
	{

	}

	/**
	 * Matches on the display text of t, not on object equality. On a match the replacement carries
	 * the text of s and isNot true, whatever this atom's flag was. On a miss this same object is
	 * returned, not a copy.
	 */
	public Formula subAll(Term t, Term s) 
	{

		System.out.println("OBJECT NAME IS"+name);
		System.out.println("TERM Y name is "+s.display());

		if (t.display().equals(name)){
			System.out.println("WE GOT HERE");
			return new Blah(s.display());
		}
		return this;
	}

	public Term ST() {
		return null;
	}

	/**
	 * Replaces this boolean atom, when it names the assigned variable t, with the logic form of a
	 * program boolean; isNot false wraps each result in Not, and any statement other than BoolTerm
	 * or AndTerm yields null.
	 */
	public Formula subAll(PTerm t, PTerm statement) 
	{
		if(!t.s().display().equals(name))
			return this;

		if(statement instanceof BoolTerm)
		{

			// Any BoolTerm whose display is not exactly "true" counts as false, including unexpected
			// text; a negated atom turns the value over.
			if(((BoolTerm) statement).display().equals("true")==isNot)
				return new True();

			else 
				return new False();
		}
		else if(statement instanceof AndTerm)
		{

			// The formula is tested against the six program comparison classes and then the four
			// logic connectives, and each comparison is rebuilt as its logic counterpart with
			// operands converted through s(). For example, with isNot false and a PLessThan of x
			// and y, the result is Not(LessThan(x.s(), y.s())).
			Formula temp=((AndTerm)statement).getFormula();
			if(temp instanceof PLessThan)
			{

				if(isNot)
					return new LessThan(((PLessThan)temp).getLeftTerm().s(),((PLessThan)temp).getRightTerm().s());
				return new Not(new LessThan(((PLessThan)temp).getLeftTerm().s(),((PLessThan)temp).getRightTerm().s()));

			}

			if(temp instanceof PGreaterThan)
			{

				if(isNot)
					return new GreaterThan(((PGreaterThan)temp).getLeftTerm().s(),((PGreaterThan)temp).getRightTerm().s());
				return new Not(new GreaterThan(((PGreaterThan)temp).getLeftTerm().s(),((PGreaterThan)temp).getRightTerm().s()));

			}

			if(temp instanceof PLTE)
			{

				if(isNot)
					return new LTE(((PLTE)temp).getLeftTerm().s(),((PLTE)temp).getRightTerm().s());
				return new Not(new LTE(((PLTE)temp).getLeftTerm().s(),((PLTE)temp).getRightTerm().s()));

			}

			if(temp instanceof PGTE)
			{

				if(isNot)
					return new GTE(((PGTE)temp).getLeftTerm().s(),((PGTE)temp).getRightTerm().s());
				return new Not(new GTE(((PGTE)temp).getLeftTerm().s(),((PGTE)temp).getRightTerm().s()));

			}

			if(temp instanceof PEqualTo)
			{
				// Equals reads its operands by position, so left must be added before right.
				Vector<Term> v=new Vector();

				if(!isNot)
				{
					v.add(((PEqualTo)temp).getLeftTerm().s());
					v.add(((PEqualTo)temp).getRightTerm().s());

					return new Not(new Equals(v));
				}

				v.add(((PEqualTo)temp).getLeftTerm().s());
				v.add(((PEqualTo)temp).getRightTerm().s());

				return new Equals(v);

			}

			if(temp instanceof PNotEqual)
			{

				if(isNot)
					return new NotEqual(((PNotEqual)temp).getLeftTerm().s(),((PNotEqual)temp).getRightTerm().s());
				return new Not(new NotEqual(((PNotEqual)temp).getLeftTerm().s(),((PNotEqual)temp).getRightTerm().s()));

			}

			// Only the two direct operands go to GetFormula, which recurses through nested
			// connectives; any Not wraps only the outermost rebuilt connective.
			if(temp instanceof And)
			{
				Formula s1=null;
				Formula s2=null;
				Formula l1=null;
				Formula l2=null;

				if(!isNot)
				{
					l1=temp.getLeft();
					l2=temp.getRight();

					s1=GetFormula(l1);
					s2=GetFormula(l2);

					return new Not(new And(s1,s2));

				}

				l1=temp.getLeft();
				l2=temp.getRight();

				s1=GetFormula(l1);
				s2=GetFormula(l2);

				return new And(s1,s2);

			}

			if(temp instanceof Or)
			{
				Formula s1=null;
				Formula s2=null;
				Formula l1=null;
				Formula l2=null;

				if(!isNot)
				{
					l1=temp.getLeft();
					l2=temp.getRight();

					s1=GetFormula(l1);
					s2=GetFormula(l2);

					return new Not(new Or(s1,s2));
				}

				l1=temp.getLeft();
				l2=temp.getRight();

				s1=GetFormula(l1);
				s2=GetFormula(l2);

				return new Or(s1,s2);

			}

			if(temp instanceof Implies)
			{
				Formula s1=null;
				Formula s2=null;
				Formula l1=null;
				Formula l2=null;

				if(!isNot)
				{
					l1=temp.getLeft();
					l2=temp.getRight();

					s1=GetFormula(l1);
					s2=GetFormula(l2);

					return new Not(new Implies(s1,s2));
				}

				l1=temp.getLeft();
				l2=temp.getRight();

				s1=GetFormula(l1);
				s2=GetFormula(l2);

				return new Implies(s1,s2);

			}

			if(temp instanceof Iff)
			{
				Formula s1=null;
				Formula s2=null;
				Formula l1=null;
				Formula l2=null;

				if(!isNot)
				{
					l1=temp.getLeft();
					l2=temp.getRight();

					s1=GetFormula(l1);
					s2=GetFormula(l2);

					return new Not(new Iff(s1,s2));
				}

				l1=temp.getLeft();
				l2=temp.getRight();

				s1=GetFormula(l1);
				s2=GetFormula(l2);

				return new Iff(s1,s2);

			}

			// Any other formula is returned as it is, without Not even when isNot is false.
			return ((AndTerm)statement).getFormula();


		}
		return null;
	}

	// Converts program-level comparison formulas into their logic counterparts, recursing into connectives
	private Formula GetFormula(Formula s1) 
	{
		// Connective branches recurse on both sides, so And(PLessThan(a,b), Or(PGTE(c,d), q))
		// becomes And(LessThan, Or(GTE, q)) with q passed through. Bool atoms and any unlisted
		// formula come back as the same object.
		if(s1 instanceof PLessThan)
		{
			return new LessThan(((PLessThan)s1).getLeftTerm().s(),((PLessThan)s1).getRightTerm().s());
		}

		else if(s1 instanceof PGreaterThan)
		{
			return new GreaterThan(((PGreaterThan)s1).getLeftTerm().s(),((PGreaterThan)s1).getRightTerm().s());
		}

		else if(s1 instanceof PGTE)
		{
			return new GTE(((PGTE)s1).getLeftTerm().s(),((PGTE)s1).getRightTerm().s());
		}

		else if(s1 instanceof PLTE)
		{
			return new LTE(((PLTE)s1).getLeftTerm().s(),((PLTE)s1).getRightTerm().s());
		}

		else if(s1 instanceof PNotEqual)
		{
			return new NotEqual(((PNotEqual)s1).getLeftTerm().s(),((PNotEqual)s1).getRightTerm().s());
		}

		else if(s1 instanceof PEqualTo)
		{
			Vector<Term> v=new Vector();

			v.add(((PEqualTo)s1).getLeftTerm().s());
			v.add(((PEqualTo)s1).getRightTerm().s());

			return new Equals(v);
		}

		else if(s1 instanceof And)
		{
			Formula l1=s1.getLeft();
			Formula l2=s1.getRight();

			Formula first=GetFormula(l1);
			Formula second=GetFormula(l2);

			return new And(first,second);

		}

		else if(s1 instanceof Or)
		{
			Formula l1=s1.getLeft();
			Formula l2=s1.getRight();

			Formula first=GetFormula(l1);
			Formula second=GetFormula(l2);

			return new Or(first,second);

		}

		else if(s1 instanceof Implies)
		{
			Formula l1=s1.getLeft();
			Formula l2=s1.getRight();

			Formula first=GetFormula(l1);
			Formula second=GetFormula(l2);

			return new Implies(first,second);

		}

		else if(s1 instanceof Iff)
		{
			Formula l1=s1.getLeft();
			Formula l2=s1.getRight();

			Formula first=GetFormula(l1);
			Formula second=GetFormula(l2);

			return new Iff(first,second);

		}
		else if(s1 instanceof Bool)
		{
			return s1;
		}

		return s1;
	}

	/**
	 * Has no effect; changeName is the method that assigns name.
	 */
	public void setName(String temp) 
	{

	}

	public void changeName(String name1) {
		name=name1;

	}

	/**
	 * Mutates this atom and returns it, so every holder of the object sees the new name. boolName
	 * p gives the name b_p, the same text a Bool named p displays.
	 */
	@Override
	public Formula subBoolRes(String boolName) {
		name="b_"+boolName;
		return this;
	}
}
