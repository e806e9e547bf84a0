/*
 * Applies the backward assignment rule to a program line holding a single assignment whose next
 * item is a goal line. It substitutes the assigned value for the target in the goal formula and
 * adds the result as a new goal at the program line's position. Boolean targets use subBool, while
 * other targets convert both sides to logic terms and use sub. For an array element,
 * findAllMatches collects the goal's occurrences of that array and makeUnifications turns each
 * into an index equation. showMatches then takes a trivial equation or asks the user to pick one,
 * and applyunifications rewrites the target's indices to match.
 */
package Raptor.RAPRules;

import Raptor.Justification;
import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.LogicParser.Formula.And;
import Raptor.LogicParser.Formula.BExp.BExp;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.Not;
import Raptor.LogicParser.Formula.Num;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.LogicParser.Formula.VVar;
import Raptor.ProgramParser.Statements.AndTerm;
import Raptor.ProgramParser.Statements.Assignment;
import Raptor.ProgramParser.Statements.BVar;
import Raptor.ProgramParser.Statements.BoolTerm;
import Raptor.ProgramParser.Statements.Method;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.PNum;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.ProgramParser.Statements.PVar;
import Raptor.ProofBox;
import Raptor.ProofItem;
import Raptor.ProofLine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Assign extends RAPRule {
	
	/**
	 * Goal occurrences that equal the assigned array term and have its dimension, in the order
	 * findAllMatches meets them, each kept once.
	 */
	List<AArray> arraymatches;
	/**
	 * Display strings of arraymatches at the same positions, used only to reject duplicate
	 * occurrences.
	 */
	List<String> matches;
	/**
	 * Candidate index equations, one per matching occurrence whose indices can all be paired, each
	 * a left-nested conjunction with one equation per dimension.
	 */
	List<Formula> arrayunifications;
	/**
	 * Display strings of arrayunifications at the same positions; showMatches offers these strings
	 * and maps the chosen one back to a formula by index, so both lists must grow together.
	 */
	List<String> unifications;
	
	/**
	 * The equation chosen for the array element; apply conjoins it to the new goal unless it is a
	 * single equation whose two sides display alike.
	 */
	Formula unificationmade;
	
	/**
	 * Set to true when the selection dialog is closed without a choice, and to false when "do
	 * nothing" is picked.
	 */
	private boolean cancel=false;
	public Assign(ProofBox box){
		super(box);
		arraymatches= Collections.synchronizedList(new LinkedList<AArray>());
		matches= Collections.synchronizedList(new LinkedList<String>());
		arrayunifications= Collections.synchronizedList(new LinkedList<Formula>());
		unifications= Collections.synchronizedList(new LinkedList<String>());		
	}
	public void apply() throws Exception {	
		// check runs first, so a goal line below is required even before the line is known to be
		// an assignment.
		check();
		if(this.programLine.getStatements().getRight() instanceof Assignment&&this.programLine.getStatements().getLeft()==null){
			if(this.programLine.getStatements().getRight() instanceof Assignment&&(((Assignment)this.programLine.getStatements().getRight()).getRight()) instanceof Method){
				throw new Exception("The program line selected cannot be an assignment involving a method call.");
			}
			// Each program line drives at most one rule application; setUsed(true) near the end
			// marks it.
			if(this.programLine.isUsed()){
				throw new Exception("The selected program line has already been used to apply a rule.");
			}
			Assignment assg=(Assignment)this.programLine.getStatements().getRight();
			ProofLine goal=null;
			Formula goalformula=null;
			Formula newformula=null;
			int index=0;
			// A boolean variable target keeps the program-level terms and substitutes with subBool
			// instead of converting them to logic terms.
			if(assg.getLeft() instanceof BVar){
				if(assg.getRight() instanceof AndTerm){
					index=(this.proof.getIndex(this.programLine));
					goal=(ProofLine)this.proof.getProofItem(index+1);
					goalformula=goal.getFormula();
					newformula=goalformula.subBool(assg.getLeft(), assg.getRight());
				} else if(assg.getRight() instanceof BoolTerm){
					index=(this.proof.getIndex(this.programLine));
					goal=(ProofLine)this.proof.getProofItem(index+1);
					goalformula=goal.getFormula();
					newformula=goalformula.subBool(assg.getLeft(), assg.getRight());
				}
			} else{
				PTerm lhs=assg.getLeft();
				Term sublhs=lhs.s();
				System.out.println("left of assg is "+sublhs.display());
				PTerm rhs=assg.getRight();
				Term subrhs=rhs.s();
				index=(this.proof.getIndex(this.programLine));
				// The goal is the item directly after the program line, already confirmed by check
				// to be a goal line that is not an unknown.
				goal=(ProofLine)this.proof.getProofItem(index+1);
				goalformula=goal.getFormula();
				newformula=goalformula;
				// The whole goal is searched because the assigned element may appear with other
				// index terms, e.g. assigning a[i] while the goal mentions a[2] and a[j].
				if(lhs instanceof PArray){
					this.findAllMatches(lhs.s(),goalformula);	
					this.makeUnifications((PArray)lhs);
					
					if(this.unificationmade!=null){
						sublhs=this.applyunifications(this.unificationmade,(AArray)lhs.s(),0);
					} else{
						// showMatches returns the target with its indices rewritten to the chosen
						// occurrence, or null when the dialog is cancelled or "do nothing" is
						// picked.
						sublhs=this.showMatches(((AArray)lhs.s()),goalformula);
					}
				}
				// A null target leaves newformula as the unchanged goal formula.
				if(sublhs != null){
					newformula=goalformula.sub(sublhs,subrhs,null);
				}
				
			}
			if(this.unificationmade!=null){
				// Only a single Equals whose sides display alike, such as i = i, is left out; a
				// conjunction is always conjoined, even when each of its parts is trivial.
				if(!(this.unificationmade instanceof Equals)||!((Equals)this.unificationmade).getLeftTerm().display().equals(((Equals)this.unificationmade).getRightTerm().display())){
					newformula=new And(newformula, this.unificationmade);
				}
			}

			ProofLine tempgoal=new ProofLine(newformula,"<goal>",this.window,this.proof);
			// The new goal takes the program line's own index, placing it ahead of the program
			// line, while the old goal after the line is justified from it.
			this.proof.addItem(index,tempgoal);
			
			List<ProofLine> inputs=Collections.synchronizedList(new LinkedList<ProofLine>());
			inputs.add(tempgoal);
			// The justification records the program line and the new goal as its single input,
			// with null as the second list.
			Justification just=new Justification("assg",this.programLine, inputs, null);
			goal.setJustification(just);
			this.programLine.setUsed(true);
			this.window.commitSaveState();
			return;
		}
		throw new Exception("The program line selected must be an assignment to apply the assign rule");
	}
	
	/**
	 * When there is exactly one candidate and it is a single trivial equation, such as i = i from
	 * assigning a[i] with only a[i] in the goal, it is taken without asking; otherwise the user
	 * chooses.
	 */
	private Term showMatches(AArray a,Formula f){
	
		
		if((this.unifications.size()==1)&&(arrayunifications.get(0) instanceof Equals)&&(((Equals)arrayunifications.get(0)).getLeftTerm().display().equals(((Equals)arrayunifications.get(0)).getRightTerm().display()))){
			this.unificationmade=arrayunifications.get(0);
			return this.applyunifications(this.unificationmade, a, 0);
		} else{
			int index=0;
			// "do nothing" is appended after every candidate, so the index of any other choice in
			// unifications is also its index in arrayunifications.
			unifications.add("do nothing");
			Object[] possibilities=unifications.toArray();       
			// Show the dialog; wait for response.  
			if(possibilities.length>0){
			    String s = (String)JOptionPane.showInputDialog(this.window.view,
			    	"For help with assignments to array elements see help -> array assignments " +
			    	""+			"\n \n"+
			    	"Please select from the following possible substitutions: ",
			        "Input Required", JOptionPane.PLAIN_MESSAGE, null, possibilities, possibilities[0]);
			    // Both a dismissed dialog and "do nothing" return null, which leaves the goal
			    // formula unsubstituted.
			    if (s==null){
			    	this.cancel=true;
			    	return null;
			    } else if (s.equals("do nothing")){
			    	this.cancel=false;
			    	return null;
			    } else{
			    	index = this.unifications.indexOf(s);
			    }
			    this.unificationmade=this.arrayunifications.get(index);
				
				return this.applyunifications(this.unificationmade, a, 0);
			}
		}
		return a;
	}
	
	/**
	 * Rewrites the index terms of a, replacing index i with the other side of an equation that
	 * mentions it. A conjunction handles its left part from index i and its right part at the index
	 * after the left part's equations, so an equation chain for a[x][y][z] maps onto positions 0, 1
	 * and 2.
	 */
	private AArray applyunifications(Formula fmla,AArray a,int i){
		// The index vector is cloned so replacements build a new AArray and leave a's own
		// parameter vector unchanged.
		Vector<Term> newparams= (Vector<Term>) a.getParams().clone();
		if(a!=null){
			if(!(fmla instanceof Equals)){
				Formula lhs=fmla.getLeft();
				Formula rhs=fmla.getRight();
				
				AArray subarray = applyunifications(lhs, a, i);
				// Chains are nested to the left, so the left part holds one equation more than it
				// has conjunctions along its left side.
				int n=1;
				for(Formula l=lhs;!(l instanceof Equals);l=l.getLeft()){
					n++;
				}
				// For ((e0 and e1) and e2) the left part has one conjunction along its left side,
				// so n is 2 and e2 applies at index i+2.
				return applyunifications(rhs, subarray, i+n);
				
				
			} else if(((Equals)fmla).getLeftTerm().equals(a.getParams().get(i))){
				newparams.remove(i);
				newparams.add(i, ((Equals)fmla).getRightTerm());
				return new AArray(a.getName(),newparams);
			} else if(((Equals)fmla).getRightTerm().equals(a.getParams().get(i))){
				newparams.remove(i);
				newparams.add(i, ((Equals)fmla).getLeftTerm());
				return new AArray(a.getName(),newparams);
			}
		}
		// An equation neither side of which equals index i leaves a unchanged.
		return a;
	}

	/**
	 * Pairs the assigned element's indices with each occurrence's indices, dimension by dimension.
	 * A variable index pairs with a number, variable, simple term or function; a number index
	 * pairs only with a goal variable or the same number.
	 */
	private void makeUnifications(PArray a){
		// Keeps the value set by the last PVar or PNum index, so an index of any other kind reuses
		// the previous setting.
		boolean variableindex=false;
		Equals equals=null;
		for(AArray arraymatch:arraymatches){
			Formula formula=null;
			for(int i=0;i<a.getDimension();i++){
				equals=null;
				PTerm pterm=a.getParams().get(i);
				Term match=arraymatch.getParams().get(i);
				if(pterm instanceof PVar){
					variableindex=true;
				} else if(pterm instanceof PNum){
					variableindex=false;
				}
				if(variableindex){
					Vector<Term> terms= new Vector<Term>();
					
					// In this branch the program's index variable goes first and the goal's index
					// term second.
					if(match instanceof Num){
						VVar x=(VVar)pterm.s();
						Num a1=(Num)match;
						terms.add(x);
						terms.add(a1);
						equals=new Equals(terms);
					} else if(match instanceof VVar){
						VVar x=(VVar)pterm.s();
						VVar y=(VVar)match;
						// Identical variables give the trivial equation x = x, as equal numbers do.
						terms.add(x);
						terms.add(y);
						equals=new Equals(terms);
					} else if(match instanceof SimpleTerm){
						SimpleTerm z=(SimpleTerm)match;
						VVar u=(VVar)pterm.s();
						terms.add(u);
						terms.add(z);
						equals=new Equals(terms);
					} else if(match instanceof Function){
						VVar x=(VVar)pterm.s();
						Function f=(Function)match;
						terms.add(x);
						terms.add(f);
						equals=new Equals(terms);
					}
				} else{
					Vector<Term> terms= new Vector<Term>();
					// Here the goal variable goes first and the program number second; two numbers
					// pair only when equal, e.g. 3 with 3 but not 3 with 4.
					if(match instanceof VVar){
						VVar x=(VVar)match;
						Num a1=(Num)pterm.s();
						terms.add(x);
						terms.add(a1);
						equals=new Equals(terms);
					} else if(match instanceof Num){
						if(match.equals(pterm.s())){
							Num a1=(Num)pterm.s();
							Num a2=(Num)match;
							terms.add(a1);
							terms.add(a2);
							equals=new Equals(terms);
						}
					}
						
				}
				// An index that gives no equation, such as a different number, means this element
				// cannot be the assigned one, so it gives no candidate.
				if(equals!=null){
					// Dimensions chain to the left, so a three-index element gives ((e0 and e1)
					// and e2), the shape applyunifications walks.
					if(i==0){
						formula=equals.regenerate();
					} else if(i>0){
						formula=new And(formula,equals);
					}
					
				} else{
					formula=null;
					break;
				}
				
				
			} //end inner for loop
			// An occurrence giving the same equation text as an earlier one adds no second
			// candidate.
			if((formula!=null)&&(!unifications.contains(formula.display()))){
				this.unifications.add(formula.display());
				this.arrayunifications.add(formula);
			}
		
		}
	}

	/**
	 * Relational and equality atoms pass both terms to the term search, and a negation passes its
	 * inner formula. Any other formula recurses into its non-null left and right parts.
	 */
	private void findAllMatches(Term arraystatement, Formula goal){
		if((goal instanceof BExp)|| goal instanceof Equals){
			Term leftterm, rightterm;
			if(goal instanceof BExp){
				 leftterm=((BExp)goal).getLeftTerm();
				 rightterm=((BExp)goal).getRightTerm();
			} else{
				 leftterm=((Equals)goal).getLeftTerm();
				 rightterm=((Equals)goal).getRightTerm();
				
			}
			
				findAllMatches(arraystatement,leftterm);
				findAllMatches(arraystatement,rightterm);
			
			
		} else if(goal instanceof Not){
			findAllMatches(arraystatement,((Not)goal).getFormula());
		} else{
				Formula left=goal.getLeft();
				Formula right=goal.getRight();
				if(left!=null){
					findAllMatches(arraystatement,left);
				}
				if(right!=null){
					findAllMatches(arraystatement,right);
				}
			}
		}
	
	
	/**
	 * Only arithmetic expressions are searched into; terms of any other kind, including function
	 * applications, are not looked inside.
	 */
	private void findAllMatches(Term arraystatement, Term goal){
		if (goal==null){
			
		} else if(goal instanceof AExp){
					this.findAllMatches(arraystatement,((AExp)goal).getLeft());
					this.findAllMatches(arraystatement,((AExp)goal).getRight());
			} else if(goal instanceof AArray){
				if((goal.equals(arraystatement))&&(((AArray)goal).getDimension()==((AArray)arraystatement).getDimension())){
					// Duplicates are found by display text, so a[j] appearing twice in the goal
					// gives one entry.
					if(!this.matches.contains(goal.display())){
						this.matches.add(goal.display());
						this.arraymatches.add((AArray)goal);
					}
				}

				
			}
	
	}
	
	 /**
	  * Requires the item right after the program line to be a ProofLine justified as "<goal>"
	  * whose formula is not an Unknown; otherwise the rule stops before the proof is changed.
	  */
	 private void check() throws Exception{
			int goalindex=(this.proof.getIndex(this.programLine))+1;
			ProofItem item=this.proof.getProofItem(goalindex);
			if(!(item instanceof ProofLine)){
				throw new Exception("There must be a goal line immediately below the selected program line to apply the assign rule.");
			}
			ProofLine goal=(ProofLine)item;
				
			if(!goal.getJustification().getSymbol().equals("<goal>")){
				throw new Exception("There must be a goal line immediately below the selected program line to apply the assign rule.");
			} 
			if(goal.getFormula() instanceof Unknown){
				throw new Exception("To apply the assign rule the goal line below the program line must not be an unknown.");
			}
			
	}
	
}
