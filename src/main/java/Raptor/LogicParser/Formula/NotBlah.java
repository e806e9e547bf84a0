/*
 * Represents a named proposition with a negation flag, or wraps a program term whose text it can
 * show. display chooses between the flag, the wrapped term and the name. regenerate and s rebuild
 * either a fresh wrapper around the same program term or a Blah. The main work is subAll over
 * program terms: when the replacement is an AndTerm, its formula is translated from program
 * comparisons into logic comparisons, and GetFormula walks nested And, Or, Implies and Iff nodes
 * recursively. Most other Formula hooks do nothing or return fixed values.
 */
package Raptor.LogicParser.Formula;

import Raptor.LogicParser.Formula.BExp.GTE;
import Raptor.LogicParser.Formula.BExp.GreaterThan;
import Raptor.LogicParser.Formula.BExp.LTE;
import Raptor.LogicParser.Formula.BExp.LessThan;
import Raptor.LogicParser.Formula.BExp.NotEqual;
import Raptor.PanSignature;
import Raptor.ProgramParser.Statements.AndTerm;
import Raptor.ProgramParser.Statements.PBExp.PEqualTo;
import Raptor.ProgramParser.Statements.PBExp.PGTE;
import Raptor.ProgramParser.Statements.PBExp.PGreaterThan;
import Raptor.ProgramParser.Statements.PBExp.PLTE;
import Raptor.ProgramParser.Statements.PBExp.PLessThan;
import Raptor.ProgramParser.Statements.PBExp.PNotEqual;
import Raptor.ProgramParser.Statements.PTerm;

import java.util.List;
import java.util.Vector;

public class NotBlah extends Formula {
	private String name;
	/**
	 * Defaults to true; only a false value makes display put ¬ before the name.
	 */
	boolean isNot=true;
	
	/**
	 * Read only when isNot is true; when set, display shows form instead of name.
	 */
	boolean toDisp=false;
	
	/**
	 * Non-null only through the PTerm constructor, which leaves name null; regenerate and s test
	 * it to decide what to rebuild.
	 */
	PTerm form=null;

	public NotBlah(String name){
		this.name=name;
	}
	
	public NotBlah(String name,boolean isNot){
		this.name=name;
		this.isNot=isNot;		
	}
	
	public NotBlah(PTerm form,boolean toDisp){
		this.form=form;
		this.toDisp=toDisp;
	}
	
	
	public void addToSignature(PanSignature ps){}

	/**
	 * Three outcomes: isNot false gives ¬name, so name p shows ¬p; isNot true with toDisp shows
	 * the program term's text; otherwise the bare name.
	 */
	public String display(){
		if(!isNot){
			return "¬"+name;
		}else{
			if(toDisp){
				return form.display();
			}else{
				return name;
			}
		}
		
	}
	
	public String getName() {
		return name;
	}
	
	public void setVars(Var vv){};

	public boolean checkSub(Term s, Term r, Formula f){
		return false;
	};

	public String clashes(PanSignature ps){
		return "";
	}

	public int getPrecedence(){
		return 0;
	};

	public List<Term> getTerms(){return null;};

	/**
	 * Rebuilds as a Blah with the same name and flag, not as a NotBlah; one built from a program
	 * term is rebuilt from that term.
	 */
	public Formula regenerate(){
		if(form!=null) return new NotBlah(form,toDisp);
		return new Blah(name,isNot);
	};

	/**
	 * Builds the same copy that regenerate does.
	 */
	public Formula s(){
		if(form!=null) return new NotBlah(form,toDisp);
		return new Blah(name,isNot);
	};

	public void setAtoms(){};

	@Override
	public Formula subAll(Term t1, Term t2) {
		return new Blah("RandomName",true);
	}

	@Override
	public Term ST() {
		return null;
	}
	
	/**
	 * Translates the formula carried by an AndTerm replacement into logic-side formulas,
	 * converting each program term with s(); a top-level formula of any other kind is returned as
	 * the same object.
	 */
	public Formula subAll(PTerm t1,PTerm t2){
		if(t2 instanceof AndTerm){
			AndTerm AT=(AndTerm) t2;			
			Formula ff=AT.getFormula();
			
			// Operand order is kept, so PLessThan over x and y becomes LessThan(x.s(), y.s()); the
			// other comparisons follow the same pattern.
			if(ff instanceof PLessThan){
				return new LessThan(((PLessThan)ff).getLeftTerm().s(),((PLessThan)ff).getRightTerm().s());
			}else if(ff instanceof PGreaterThan){
				return new GreaterThan(((PGreaterThan)ff).getLeftTerm().s(),((PGreaterThan)ff).getRightTerm().s());
			}else if(ff instanceof PLTE){
				return new LTE(((PLTE)ff).getLeftTerm().s(),((PLTE)ff).getRightTerm().s());
			}else if(ff instanceof PGTE){
				return new GTE(((PGTE)ff).getLeftTerm().s(),((PGTE)ff).getRightTerm().s());
			}else if(ff instanceof PEqualTo){
				// Equals takes a vector of terms rather than a pair, so both sides go in as a
				// two-element vector.
				Vector<Term> v=new Vector<Term>();
				v.add(((PEqualTo)ff).getLeftTerm().s());
				v.add(((PEqualTo)ff).getRightTerm().s());
				return new Equals(v);
			}else if(ff instanceof PNotEqual){
				return new NotEqual(((PNotEqual)ff).getLeftTerm().s(),((PNotEqual)ff).getRightTerm().s());
			}else if(ff instanceof And){
				Formula left=ff.getLeft();
				Formula right=ff.getRight();
				
				left=GetFormula(left);
				right=GetFormula(right);
				
				return new And(left,right);
			}else if(ff instanceof Or){
				Formula left=ff.getLeft();
				Formula right=ff.getRight();
				
				left=GetFormula(left);
				right=GetFormula(right);
				
				return new Or(left,right);
			}else if(ff instanceof Implies){
				Formula left=ff.getLeft();
				Formula right=ff.getRight();
				
				left=GetFormula(left);
				right=GetFormula(right);
				
				return new Implies(left,right);
			}else if(ff instanceof Iff){
				Formula left=ff.getLeft();
				Formula right=ff.getRight();
				
				left=GetFormula(left);
				right=GetFormula(right);
				
				return new Iff(left,right);
			}
			else
				return ((AndTerm) t2).getFormula();
		}
		
		// Any replacement that is not an AndTerm yields null, so callers must handle a missing
		// formula.
		return null;
	}
	
	/**
	 * Applies the same translation as subAll to a single node, recursing through the four binary
	 * connectives; Bool and every unrecognised formula come back unchanged, without a copy.
	 */
	private Formula GetFormula(Formula f){
		if(f instanceof PLessThan){
			return new LessThan(((PLessThan)f).getLeftTerm().s(),((PLessThan)f).getRightTerm().s());
		}else if(f instanceof PGreaterThan){
			return new GreaterThan(((PGreaterThan)f).getLeftTerm().s(),((PGreaterThan)f).getRightTerm().s());
		}else if(f instanceof PGTE){
			return new GTE(((PGTE)f).getLeftTerm().s(),((PGTE)f).getRightTerm().s());
		}else if(f instanceof PLTE){
			return new LTE(((PLTE)f).getLeftTerm().s(),((PLTE)f).getRightTerm().s());
		}else if(f instanceof PNotEqual){
			return new NotEqual(((PNotEqual)f).getLeftTerm().s(),((PNotEqual)f).getRightTerm().s());
		}else if(f instanceof PEqualTo){
			Vector<Term> v=new Vector<Term>();
			v.add(((PEqualTo)f).getLeftTerm().s());
			v.add(((PEqualTo)f).getRightTerm().s());
			return new Equals(v);
		}else if(f instanceof And){
			Formula left=f.getLeft();
			Formula right=f.getRight();
			
			left=GetFormula(left);
			right=GetFormula(right);
			
			return new And(left,right);
		}else if(f instanceof Or){
			Formula left=f.getLeft();
			Formula right=f.getRight();
			
			left=GetFormula(left);
			right=GetFormula(right);
			
			return new Or(left,right);
		}else if(f instanceof Implies){
			Formula left=f.getLeft();
			Formula right=f.getRight();
			
			left=GetFormula(left);
			right=GetFormula(right);
			
			return new Implies(left,right);
		}else if(f instanceof Iff){
			Formula left=f.getLeft();
			Formula right=f.getRight();
			
			left=GetFormula(left);
			right=GetFormula(right);
			
			return new Iff(left,right);
		}else if(f instanceof Bool){
			return f;
		}
		else
			return f;
	}

	
	
	@Override
	public Formula subBoolRes(String s) {
		return null;
	}
}
