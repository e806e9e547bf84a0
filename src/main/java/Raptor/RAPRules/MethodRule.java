/*
 * Applies the method-call rule to a selected program line that is either a bare call to a void
 * method or an assignment whose right side is a method call. apply finds the declaration with the
 * same name and arity in the proof's signature through getMethod or getVoidMethod. Those helpers
 * also type-check each argument and fill the parallel sub and with lists, which map declared
 * parameter names to the passed argument terms. apply then regenerates the declaration's pre- and
 * postcondition into newPre and newPost, and the two makeSubstitutions overloads replace parameter
 * names in those two fields. Finally it inserts Pre goal, Post assumption and goal lines above the
 * program line and justifies the line below it by the method rule.
 */
package Raptor.RAPRules;

import Raptor.Help.ErrorFrame;
import Raptor.Help.ErrorMessages;
import Raptor.Justification;
import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.AExp.AExp;
import Raptor.LogicParser.Formula.BExp.BExp;
import Raptor.LogicParser.Formula.Blah;
import Raptor.LogicParser.Formula.Equals;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.Iff;
import Raptor.LogicParser.Formula.LLVar;
import Raptor.LogicParser.Formula.Quantifier;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.Unknown;
import Raptor.LogicParser.Formula.VVar;
import Raptor.PanSignature;
import Raptor.ProgramLine;
import Raptor.ProgramParser.Statements.Assignment;
import Raptor.ProgramParser.Statements.Method;
import Raptor.ProgramParser.Statements.MethodDeclaration;
import Raptor.ProgramParser.Statements.PAExp.PAExp;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.PLVar;
import Raptor.ProgramParser.Statements.PNum;
import Raptor.ProgramParser.Statements.PTerm;
import Raptor.ProgramParser.Statements.PVar;
import Raptor.ProgramParser.Statements.VoidMethod;
import Raptor.ProgramParser.Statements.WArray;
import Raptor.ProofBox;
import Raptor.ProofItem;
import Raptor.ProofLine;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class MethodRule extends RAPRule{

	
	/**
	 * Declaration whose name and arity match the call; null until getMethod or getVoidMethod finds
	 * one.
	 */
	MethodDeclaration methoddec;
	/**
	 * Target of the assignment in the assignment case; it must be set before getMethod, which maps
	 * the name res to its term.
	 */
	PTerm ret;
	/**
	 * Working formulas for the declaration's precondition and auto postcondition; every
	 * substitution replaces them with the result of subAll, so both must be set before
	 * makeSubstitutions runs.
	 */
	Formula newPre;
	Formula newPost;
	/**
	 * Parallel lists: the term at an index of with replaces the parameter name at the same index
	 * of sub. Example: a declaration with params int n and call f(x+1) gives sub [n, res] and with
	 * [x+1, the target's term].
	 */
	List<Term> with = Collections.synchronizedList(new LinkedList<Term>());
	List<String> sub = Collections.synchronizedList(new LinkedList<String>());
	/**
	 * Arguments of the call in order; makeSubstitutions uses a parameter's position here to pick
	 * the argument name for boolean and LLVar parameters.
	 */
	Vector<PTerm> passedParams;
	/**
	 * Declared return type of the called method; apply tells int and intarray apart and treats
	 * anything else as boolean.
	 */
	String retType;
	
	public MethodRule(ProofBox p){
		
		super(p);
	}
	
	public void apply() throws Exception{
		int progLineNum = programLine.getProgLineNum();
		
		// Scans every item, so followingItem ends as the item after the last ProgramLine carrying
		// this line number.
		ListIterator<ProofItem> iterator = proof.getProofItems().listIterator();
		ProofItem followingItem = null;
		
		
		
			//Find reference line in the proof list
			
			while(iterator.hasNext()){
				ProofItem curr = iterator.next();
				
				if(curr instanceof ProgramLine)
				if(((ProgramLine)curr).getProgLineNum()==progLineNum){
					
						// Takes the item right after the match, which also moves the iterator past
						// it.
						followingItem = iterator.next();
					
				}
				
			}
			
			// An Unknown formula directly after the program line stops the rule: an error window
			// is shown and the exception ends apply before anything is inserted.
			if(followingItem != null && followingItem instanceof ProofLine && ((ProofLine)followingItem).getFormula() instanceof Unknown){
				
				ErrorFrame.launch(ErrorMessages.not_followed_by_unknown, "these are of the form ?P,?MID etc. " +
						"Unknowns represent the condition that holds before" +
						"or after the execution of code");
				throw new Exception();
				
				
			}
		
		
		// Void call: there is no result, so the line may not have leading statements or be used
		// already.
		if(programLine.getStatements().getRight() instanceof VoidMethod){
			System.out.println("WE HAVE A VOID");
			if(programLine.getStatements().getLeft()!=null)
				throw new Exception("Cannot assign to a void method");
			if(programLine.isUsed())
				throw new Exception("The selected program line has already been used to apply a rule.");
			Method m = (((VoidMethod)programLine.getStatements().getRight()).getMethod());
			// getVoidMethod throws when no declaration matches or an argument type differs, so
			// methoddec is set whenever it returns.
			getVoidMethod(proof.getSignature(), m);
			System.out.println("GOT TO POINT A");
			if(methoddec != null){
				
				passedParams = m.getParams();
				
				
				newPre = methoddec.getPre().regenerate();
				newPost = methoddec.getAutoPost().regenerate();
				System.out.println("GOT TO POINT B");
				// Walking newPost finds parameter names used in the postcondition, and walking the
				// declaration's precondition finds those in the pre; in both cases the rewrite
				// goes into newPre and newPost.
				makeSubstitutions(newPost);
				
				makeSubstitutions(methoddec.getPre());
				
				int pL = proof.getIndex(programLine);
				// The line right after the program line holds the formula required after the call;
				// the cast needs it to be a ProofLine.
				ProofLine commentLine = (ProofLine)proof.getProofItem(pL+1);
				ProofLine after = new ProofLine(null, "", window, proof);
				// For a void call the goal before the call is that same formula unchanged.
				ProofLine inside = new ProofLine(commentLine.getFormula(), "<goal>", window, proof);
				
				// Every new item goes in at index pL, so the last one added sits highest: above
				// the program line the order ends as blank, Pre goal, Post assumption, blank,
				// goal.
				proof.addItem(pL, inside);
				window.tempProofLines.add(inside);
				List<ProofLine> goals = Collections.synchronizedList(new LinkedList<ProofLine>());
				goals.add(inside);
				ProofLine before = new ProofLine(newPost, new Justification("<ass>", programLine, null, null), window, proof);
				before.setLineComment("Post:" + methoddec.getName());
				
				ProofLine start = new ProofLine(newPre, new Justification("<goal>", programLine, null, null), window, proof);
				start.setLineComment("Pre:" + methoddec.getName());
				
				
				proof.addItem(pL, after);
				proof.addItem(pL, before);
				proof.addItem(pL, start);
				ProofLine belbefore = new ProofLine(null, "", window, proof);
				proof.addItem(pL, belbefore);
				// The line after the call is now justified by the method rule, citing the goal
				// placed just above the program line.
				commentLine.setJustification(new Justification("method", programLine, goals, null));
				commentLine.setLineComment("method:" + methoddec.getName());
				
				// Marking the line used blocks a second application; commitSaveState records the
				// new proof state.
				programLine.setUsed(true);
				window.commitSaveState();
				
				
			}
		
		}else if(programLine.getStatements().getRight() instanceof Assignment && programLine.getStatements().getLeft() == null){
			
			if(programLine.isUsed())
				throw new Exception("The selected program line has already been used to apply a rule.");
			
			Assignment a = (Assignment)programLine.getStatements().getRight();

			// Only a plain or array variable may receive the result, and the right side must be a
			// method call.
			if(!((a.getLeft() instanceof PVar) || a.getLeft() instanceof PArray) || !(a.getRight() instanceof Method))
				throw new Exception("To apply the Method rule a Method Assignment program line must be selected.");
			
			ret = a.getLeft();
			
			Method m =(Method) a.getRight();
			

			// Set before getMethod; read later by makeSubstitutions for boolean and LLVar
			// parameters.
			passedParams = m.getParams();
			
			// Fills methoddec and the with/sub lists. An undefined method is reported there and
			// leaves methoddec null; a type mismatch is thrown on.
			getMethod(proof.getSignature(), m);
			
			
			// methoddec stays null when getMethod reported an undefined method, and then nothing
			// is inserted.
			if(methoddec != null){
				
				newPre = methoddec.getPre().regenerate();
				methoddec.getParams();
				newPost = methoddec.getAutoPost().regenerate();
				makeSubstitutions(newPost);
				System.out.println("after " + newPost.display());
				
				makeSubstitutions(methoddec.getPre());
				
				int pL = proof.getIndex(programLine);
				ProofLine commentLine = (ProofLine)proof.getProofItem(pL+1);
				ProofLine after = new ProofLine(null, "", window, proof);
				retType = methoddec.getRetType();
				Formula subbed ;
				VVar v;
				// the result variable's prefix follows the method's return type
				if(retType.equals("int"))
				 	v = new VVar("v_res");
				else if(retType.equals("intarray"))
					v = new VVar("a_res");
				else
					v = new VVar("b_res");
				// The target in the formula after the line is replaced by the result variable.
				// Example: target x, return type int and formula x > 0 give the goal v_res > 0.
				subbed = commentLine.getFormula().subAll(ret.s(), v);
				
				ProofLine inside = new ProofLine(subbed, "<goal>", window, proof);
				
				// Inserted in the same stacked order as in the void case.
				proof.addItem(pL, inside);
				window.tempProofLines.add(inside);
				List<ProofLine> goals = Collections.synchronizedList(new LinkedList<ProofLine>());
				goals.add(inside);
				ProofLine before = new ProofLine(newPost, new Justification("<ass>", programLine, null, null), window, proof);
				before.setLineComment("Post:" + methoddec.getName());
				
				ProofLine start = new ProofLine(newPre, new Justification("<goal>", programLine, null, null), window, proof);
			    start.setLineComment("Pre:" + methoddec.getName());
				
				
				proof.addItem(pL, after);
				proof.addItem(pL, before);
				proof.addItem(pL, start);
				ProofLine belbefore = new ProofLine(null, "", window, proof);
				proof.addItem(pL, belbefore);
				commentLine.setJustification(new Justification("method", programLine, goals, null));
				commentLine.setLineComment("method:" + methoddec.getName());
				
				programLine.setUsed(true);
				window.commitSaveState();
				
			}
		}
			
		else
			throw new Exception("To apply the if rule a Method Assignment program line must be selected.");
		
	}

	/**
	 * Walks a formula's structure down to its terms and boolean variables, passing terms to the
	 * Term overload; f is only read, while every rewrite replaces newPre and newPost. A null
	 * formula is skipped.
	 */
	private void makeSubstitutions(Formula f) {
		if(f != null)
			if(f instanceof Equals){
				makeSubstitutions(((Equals)f).getLeftTerm());
				makeSubstitutions(((Equals)f).getRightTerm());
			}else if(f instanceof BExp){
				makeSubstitutions(((BExp)f).getLeftTerm());
				makeSubstitutions(((BExp)f).getRightTerm());
			}else if(f instanceof Quantifier){
				makeSubstitutions(((Quantifier)f).getFormula());
				
			}else if(f instanceof Iff){
				makeSubstitutions(f.getLeft());
				makeSubstitutions(f.getRight());
				
			}else if(f instanceof Blah ){
				
				// Drops the two-character prefix of the boolean's name; the result variable is
				// left alone.
				String use = ((Blah)f).getName().substring(2, ((Blah)f).getName().length());
				if(!use.equals("res")){
					
					int num = 0;
					String param;
					
					// find the position of the declared parameter with this name
					for(Iterator<String> it = methoddec.getParams().iterator(); it.hasNext(); num++){
						param = it.next();
						String splitParam = param.split(" ")[1];
						if(use.equals(splitParam))
							break;
					}
					// A name that is no parameter is kept as it is.
					if(num == methoddec.getArity())
						return;
					// The argument at the matched position supplies the new name: the variable
					// shown as the Blah is replaced by b_ plus that argument's name, so argument
					// done gives b_done.
					String argName = passedParams.get(num).getName();
					System.out.println("NAME IS " + argName);
					VVar newName = new VVar("b_" + argName);
					
				    System.out.println("Found boolean name is" + argName);
				    VVar oldName = new VVar(((Blah)f).display());
				    System.out.println("name of Blah is" + oldName.display());
				    newPre = newPre.subAll(oldName, newName);
				    newPost = newPost.subAll(oldName, newName);
				    
				    System.out.println(f.display());
				    System.out.println(newPost.display());
				    
				}
				
				
			}else{
				
				 // Any other formula is searched through its left and right parts.
				 makeSubstitutions(f.getLeft());
				 makeSubstitutions(f.getRight());
				
				
			}
		
	}

	/**
	 * Replaces a parameter term in newPre and newPost with the argument mapped to it in sub and
	 * with; terms named v_res, b_res or a_res are never replaced.
	 */
	private void makeSubstitutions(Term t) {
		
		if(!(t.getName().equals("v_res") || t.getName().equals("b_res") || t.getName().equals("a_res"))){
		
		if(t instanceof VVar || t instanceof AArray){
			
			// Strips the two-character prefix, so v_n looks up n in sub.
			String use = t.getName().substring(2, t.getName().length());
			
			int index = sub.indexOf(use);
			if(index >=0){
			
				if(t instanceof AArray){
										
					// An array parameter is rebuilt with the argument's displayed name and the
					// same index terms.
					AArray newT = new AArray(with.get(index).display(), ((AArray)t).getParams());
					newPre = newPre.subAll(t, newT);
					newPost = newPost.subAll(t, newT);
									}else{
				
				System.out.println("Substituting " + t.display() + "with " + with.get(index).display());
				// Example: declared int n and call f(x+1) replace v_n by x+1.
				newPre = newPre.subAll(t, with.get(index));
				newPost = newPost.subAll(t, with.get(index));
				
			}
		}
		}
		else if(t instanceof LLVar){
			
			// The part after the first underscore is the parameter name.
			String use = ((LLVar)t).display().split("_")[1];
			int num = 0;
			String param;
			
			for(Iterator<String> it = methoddec.getParams().iterator(); it.hasNext(); num++){
				param = it.next();
				String splitParam = param.split(" ")[1];
				if(use.equals(splitParam))
					break;
			}
			// A name that is no parameter leaves the term unchanged.
			if(num == methoddec.getArity())
				return;
			
			String argName = passedParams.get(num).getName();
			System.out.println("NAME IS " + argName);
			// Replaced by an LLVar named after the argument at the parameter's position.
			LLVar newName = new LLVar(argName);
			
			newPre = newPre.subAll(t, newName);
			newPost = newPost.subAll(t, newName);
			
		} else if(t instanceof AExp){
			// Arithmetic expressions are searched through both operands.
			makeSubstitutions(((AExp)t).getLeft());
			makeSubstitutions(((AExp)t).getRight());
			
		}
		
		}
		System.out.println(newPost.display());
		
		
	}

	/**
	 * Matches the call against the signature's declarations by name and arity, then checks each
	 * argument's type against the declared one and records name-to-argument pairs in sub and with.
	 */
	private void getMethod(PanSignature s, Method m) throws Exception {
		try{
		ListIterator<MethodDeclaration> it = s.getMethodDecs().listIterator();
		while(it.hasNext()){
			MethodDeclaration n = it.next();
			if(n.getName().equals(m.getName()) && m.getArity() == n.getArity()){
					methoddec = n;
				break;
			}
		}
		
		// If no declaration matched, methoddec stays null here and the dereference throws. The
		// catch below then reports that the method is undefined; other errors are passed on.
		if(methoddec.getName().equals(m.getName()) && m.getArity() == methoddec.getArity()){
			System.out.println("Arity is" + m.getArity());
			for(int i = 0; i < methoddec.getArity(); i++){
				// A declared parameter is the text type then name; the part before the first space
				// is its type.
				String reference = methoddec.getParams().elementAt(i).substring(0, methoddec.getParams().elementAt(i).indexOf(" ")).trim();
				String argType = "";
				// Numbers, arithmetic expressions, LLVar terms and array elements count as int; a
				// plain variable is bool only if the signature declares it boolean; a whole array
				// is intarray. Any other argument keeps the empty type and fails the check.
				if(m.getParams().elementAt(i) instanceof PNum || m.getParams().elementAt(i) instanceof PAExp || m.getParams().elementAt(i) instanceof PLVar || m.getParams().elementAt(i) instanceof PArray){
					argType ="int";
				}else if(m.getParams().elementAt(i) instanceof PVar){
					if(isBool(((PVar)m.getParams().elementAt(i)), s)){
						argType = "bool";
					}else argType = "int";
					
				}else if(m.getParams().elementAt(i) instanceof WArray){
					
					argType = "intarray";
				}
				if(reference.equals(argType)){
					System.out.println("GOT TO ELSE CASE");
					// The text after the first space is the parameter name.
					String name = methoddec.getParams().elementAt(i).substring(methoddec.getParams().elementAt(i).indexOf(" "), methoddec.getParams().elementAt(i).length()).trim();
					System.out.println("GOT PAST STRING");
					
					Term value = m.getParams().elementAt(i).s();
					System.out.println("GOT TERM");
					
					
					with.add(value);
					System.out.println("ADDED WITH");
					sub.add(name);
					System.out.println("ADDED SUB");
					
					// res is added once, right after the first matched parameter, and mapped to
					// the assignment target; a method with no parameters never gets a res entry.
					if(!sub.contains("res")){
						System.out.println("got in here somehow");
						sub.add("res");
						with.add(ret.s());
						System.out.println("finished in  here");
					}
				}else{
					throw new Exception("The method call has a type mismatch.");
				}
				
			}
		}
		}catch(Exception e){
			if(methoddec != null)
				throw e;
			ErrorFrame.launch("The method is not defined you can define it by adding a new method");
		}
	}

	/**
	 * Linear search of the signature's boolean declarations for the variable's displayed name.
	 */
	public boolean isBool(PVar f, PanSignature s) {
		List<String> bools = s.getBoolDecs();
		
		for(Iterator<String> it = bools.iterator(); it.hasNext();){
			String name = it.next();
			if(name.equals(f.display()))
				return true;
		}
		return false;	
	}
	
	/**
	 * Same lookup and argument check as getMethod, but an unknown method is thrown as an exception
	 * instead of shown, and no res entry is recorded because a void call has no target.
	 */
	private void getVoidMethod(PanSignature s, Method m) throws Exception {
	
		ListIterator<MethodDeclaration> it = s.getMethodDecs().listIterator();
		while(it.hasNext()){
			MethodDeclaration n = it.next();
			if(n.getName().equals(m.getName()) && m.getArity() == n.getArity()){
					methoddec = n;
				break;
			}
		}
		
		if(methoddec == null)
			throw new Exception("The method is not defined you can define it by adding a new method");
		if(methoddec.getName().equals(m.getName()) && m.getArity() == methoddec.getArity()){
			System.out.println("Arity is" + m.getArity());
			for(int i = 0; i < methoddec.getArity(); i++){
				String reference = methoddec.getParams().elementAt(i).substring(0, methoddec.getParams().elementAt(i).indexOf(" ")).trim();
				String argType = "";
				if(m.getParams().elementAt(i) instanceof PNum || m.getParams().elementAt(i) instanceof PAExp || m.getParams().elementAt(i) instanceof PLVar || m.getParams().elementAt(i) instanceof PArray){
					argType ="int";
				}else if(m.getParams().elementAt(i) instanceof PVar){
					if(isBool(((PVar)m.getParams().elementAt(i)), s)){
						argType = "bool";
					}else argType = "int";
					
				}else if(m.getParams().elementAt(i) instanceof WArray){
					
					argType = "intarray";
				}
				if(reference.equals(argType)){
					System.out.println("GOT TO ELSE CASE");
					String name = methoddec.getParams().elementAt(i).substring(methoddec.getParams().elementAt(i).indexOf(" "), methoddec.getParams().elementAt(i).length()).trim();
					System.out.println("GOT PAST STRING");
					
					Term value = m.getParams().elementAt(i).s();
					System.out.println("GOT TERM");
					
					
					with.add(value);
					System.out.println("ADDED WITH");
					sub.add(name);
					System.out.println("ADDED SUB");
					
					if(!sub.contains("res")){
					}
				}else{
					throw new Exception("The method call has a type mismatch.");
				}
				
			}
		}
 	}
}
