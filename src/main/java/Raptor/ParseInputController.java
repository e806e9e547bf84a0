/*
 * Turns the text of the precondition, program and postcondition inputs into parsed formulas and
 * statements, and checks their declarations against a working signature built from the proof
 * window's one. Each line is written back to its input, with any error appended after the marker
 * held in error. Each parse method has a check form (live false) that only validates and
 * annotates. Its live form first runs the check form and, if that passes, parses again and adds
 * ProofLine or ProgramLine items to the main proof box. The working signature replaces the
 * window's signature only when the whole input is valid.
 */
package Raptor;

import Raptor.Help.ErrorFrame;
import Raptor.Help.ErrorMessages;
import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Formula;
import Raptor.LogicParser.Formula.LLVar;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.VVar;
import Raptor.LogicParser.ParseController;
import Raptor.ProgramParser.ProgramParseController;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.MethodDeclaration;
import Raptor.ProgramParser.Statements.PLVar;
import Raptor.ProgramParser.Statements.PVar;
import Raptor.ProgramParser.Statements.Statements;

import java.io.BufferedReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the most recently parsed precondition, postcondition and program alongside the View it
 * creates.
 */
public class ParseInputController implements Serializable{
	
	View view;
	/**
	 * Marker placed between an input line and its error text; anything from its first occurrence
	 * onward is treated as an old annotation and cut off before the line is parsed again.
	 */
	String error = "✘";
	/**
	 * pre is set from a line whose declarations were accepted, even if its clash check then fails;
	 * post is overwritten by each parsed postcondition line, so it holds the last one.
	 */
	Formula pre, post;
	/**
	 * Set only when a program parses and its declarations are accepted.
	 */
	Statements program;
	
	public ParseInputController(){
		// The View is given this controller, so the two refer to each other.
		view = new View(this);
	}

	public View getView(){
		return view;
	}
	
	/**
	 * Check forms validate and annotate the input without adding anything to the proof box, but
	 * they still commit the signature when the input is valid.
	 */
	public boolean checkPre(String text, ProofWindow pw){
		return parsePre(text, pw, false);
	}
	
	public boolean checkProg(String text, ProofWindow pw){
		return parseProg(text, pw, false);
	}
	
	public boolean checkPost(String text, ProofWindow pw){
		return parsePost(text, pw, false);
	}
		
	public boolean parsePre(String text, ProofWindow pw){
		return parsePre(text, pw, true);
	}
	
	/**
	 * With live true this first calls checkPre, which rewrites the input with annotations and, on
	 * success, commits its declarations; the live pass then starts again from a fresh signature,
	 * so those names do not count as repeats, and adds one ProofLine per formula. Returns false
	 * for empty text, an unparsable line, a repeat or clash, a signature clash or an undeclared
	 * name.
	 */
	public boolean parsePre( String text, ProofWindow pw, boolean live ){

		PanSignature signature = pw.getSignature();
		// The working signature starts from the method declarations alone, so the precondition's
		// declarations are rebuilt from its own text on every pass.
		PanSignature newSig = new PanSignature(signature.getMethodDecs());//nesssecary to stop things being added
		//into the real signature before the check.
		if(pw.getSignature().getVarDecs().contains("res")){
			newSig.getVarDecs().add("res");
		}
		else if(pw.getSignature().getArrayDecs().contains("res")){
			newSig.getArrayDecs().add("res");
		}

		// Empty text is invalid and goes straight to the error frame; in live mode the check pass
		// decides instead.
		boolean valid = text.length() > 0;
		if(live){
			valid = checkPre(text, pw);
		}
		 if(valid){
			// The input is cleared and rebuilt from the lines below, so every line, comments
			// included, must be added back.
			pw.clearPreInput();
			try{
				BufferedReader br = new BufferedReader(new StringReader(text));
				String strLine = "no lines parsed";
				int k, l=0;
				while((strLine = br.readLine())!=null){
					l = strLine.length();
					String com = "not comment";
					// Lines shorter than two characters cannot be comments; the placeholder keeps
					// the equals test false for them.
					if(l > 1){ com = strLine.substring(0, 2); }
					if(com.equals("//")){ // if it's a comment
						pw.addToPre(strLine);
					}
					else{
						// Old error text is cut only from lines of two or more characters, e.g. "x
						// > 0✘Could not parse..." becomes "x > 0" before parsing.
						if(l > 1){
						k = strLine.indexOf(error);
						if (k != -1)
							strLine = strLine.substring(0, k); }

						ParseController pc = new ParseController(strLine);
						Formula P = pc.parseLine();

						if(P == null){
							String line = strLine + error +
									"Could not parse. Please refer to the Input Guide.";

							// Annotated lines are written back only in the check pass; the live
							// pass runs only after a successful check, so it relies on that pass
							// having shown the errors.
							if(!live){
								pw.addToPre(line);
							}
							valid = false;
						}
						else{
						
							// Declarations on this line are added to newSig as a side effect, so
							// later lines see them and a second declaration of the same name is a
							// repeat.
							Object[] reps = this.processDecs(strLine, true, newSig);
							List<String> repeats = (List<String>) reps[0];
							List<String> clashes = (List<String>) reps[1];
							boolean decsValid = (Boolean) reps[2];
							valid = valid && decsValid;

							if(decsValid){
								pre = P;
								
								// The returned text contains the marker when the formula clashes
								// with the working signature, and is then appended to the line as
								// its error.
								String clash = pre.clashes(newSig);
								if(clash.contains(error)){
									strLine += clash;
									
									if(!live){
										pw.addToPre(strLine);
									}
									valid = false;
								}
								else{
									
									// Runs after clashes on the same newSig and fails if any V_
									// variable, A_ array or array length recorded there lacks a
									// matching declaration.
									if(!pre_var_check(newSig)){

										strLine += error + "You must declare variables and arrays before their use in the precondition.";
										
																			
										if(!live){
											pw.addToPre(strLine);
										}
										valid = false;
									}
									else{
										// In the live pass each accepted formula becomes a
										// ProofLine labelled pre.
										if(live){
											pw.mainProofBox.addItem(new ProofLine(pre, "pre", pw,
												pw.mainProofBox));
										}
										
										// Accepted lines are written back in both passes, with no
										// error suffix.
										pw.addToPre(strLine);
									}
								}
							}
							else{
								// The line is annotated with the repeated and clashing names, e.g.
								// "Repeat declarations exist for: x. ".
								String reps1 = this.getReps(repeats, clashes);

								strLine += error + reps1;

								if(!live){
									pw.addToPre(strLine);
								}
							}
						}
					}//end else
				} //end while

				br.close();

				// After all lines, the live pass appends a ProofLine with no formula and an empty
				// label.
				if(live && valid){
					pw.mainProofBox.addItem(new ProofLine(null, "", pw,
							pw.mainProofBox));
				}
				// The working signature replaces the window's only when every line passed;
				// otherwise the error frame is shown.
				if(valid){
					signature.setSignature(newSig);
				}
				else{
					ErrorFrame.launch(ErrorMessages.empty_pre);
				}

			}// end try
			catch(Exception e){
				// A reading or parsing exception makes the whole precondition invalid, so the
				// signature is not committed.
				e.printStackTrace();
				valid = false;
			}
		} // end if
		else{
			ErrorFrame.launch(ErrorMessages.empty_pre);
		}

		return valid;

		
	}//end parsePre
/*	
	 * Checks that the V_ variables, A_ arrays and array lengths used have been declared
*/	
	private boolean pre_var_check(PanSignature newSig){
		
		// A failure sets check to false without stopping, so all three lists are scanned. VVar and
		// AArray names lose their first two characters before lookup, e.g. V_x needs x among the
		// variable declarations; LLVar names are looked up whole among the array declarations.
		ListIterator<VVar> vs = newSig.getVVars().listIterator(0);
		ListIterator<AArray> as = newSig.getAArrays().listIterator(0);
		ListIterator<LLVar> ls = newSig.getLLVars().listIterator(0);

		List<String> iv = newSig.getVarDecs();
		List<String> ia = newSig.getArrayDecs();

		boolean check=true;
		VVar g;
		AArray h;

		while(vs.hasNext()){ //VVars
			g = vs.next();
			if(!iv.contains(g.getName().substring(2, g.getName().length())))
				check=false;
		}
	
		while(as.hasNext()){ //AArrays
			h = as.next();
			
			if(!ia.contains(h.getName().substring(2, h.getName().length())))
				check=false;
		}
		
		LLVar j;
				
		while(ls.hasNext()){ //ALLVars
			j = ls.next();
			if(!ia.contains(j.getName()))
				 check=false;
			
		}
		
		return check;
	}

	public boolean parseProg(String text, ProofWindow pw){
		return parseProg(text, pw, true);
	}
	
	/**
	 * Parses the whole program text as one unit, not line by line. In non-live mode validity
	 * starts true for any text, including empty text. The live form first runs checkProg, then
	 * parses again and adds one ProgramLine for the whole program.
	 */
	public boolean parseProg(String text, ProofWindow pw, boolean live){
		PanSignature newSig = pw.getSignature().clone(); //Clones the signature so the original is not changed
		
		boolean valid = text.length() >= 0;
		if(live){
			valid = checkProg(text, pw);
		}
		
		// Any colon in the program text rejects it: old error text is cut, the marker is appended
		// with no message, and parsing is skipped.
		int errorIndex = text.indexOf(":");
		if(errorIndex != -1){
			pw.clearProgramInput();
			int k = text.indexOf(error);
			if(k != -1){
				text = text.substring(0, k);
			}
			
			text += error;
			pw.addToProgram(text);
			valid = false;
			
		}
		
		if(valid){
			pw.clearProgramInput();
			try{
				int k, l=0;
				l = text.length();
				// cd is the text with any earlier error suffix removed; empty text skips parsing
				// and leaves valid unchanged.
				String cd = text; 
				if(l >= 1){
					k = cd.indexOf(error);
					if (k != -1)
						cd = cd.substring(0, k);
				}
				
				if(!cd.equals("")){
					ProgramParseController pp = new ProgramParseController(cd);
					System.out.println("code before" + cd);
					Statements s = pp.parseCode();
					
					// An unparsable program is marked with the marker alone, without a message.
					if(s == null){
						cd += error;
						
						if(!live){
							pw.addToProgram(cd);
						}
						valid = false;
					}
					else{
						
						// valid is passed in and replaced by the result, so it ends false if any
						// declaration repeats or clashes.
						Object[] reps = this.processDecs(cd, valid, newSig);
						List<String> repeats = (List<String>) reps[0];
						List<String> clashes = (List<String>) reps[1];
						valid = (Boolean) reps[2];

						if(valid){
							program = s;
							String clash = s.clashes(newSig);
							if(clash.contains(error)){
								cd += clash;
	
								if(!live){
									pw.addToProgram(cd);
								}
								valid = false;
							}
							else{
								// The live pass adds a single ProgramLine holding the parsed
								// statements.
								if(live){
									pw.mainProofBox.addItem(new ProgramLine(s, pw, 
										pw.mainProofBox));
								}
								
								pw.addToProgram(cd);
							}
						}
						else{
							String reps1 = this.getReps(repeats, clashes);

							cd += error + reps1;

							if(!live){
								pw.addToProgram(cd);
							}
						}
					}
				}
				// Commits the working signature, even when the program text was empty.
				if(valid){ //add info to signature
					pw.getSignature().setSignature(newSig);
				}
			}
			catch(Exception e){
				e.printStackTrace();
				valid = false;
			}
		}
		
		return valid;
	}
	
	public boolean parsePost( String text, ProofWindow pw ){
		return parsePost(text, pw, true);
	}
	
	/**
	 * Works line by line like parsePre, but declarations are not processed and no variable check
	 * is run; each accepted line becomes a ProofLine labelled <goal>.
	 */
	public boolean parsePost( String text, ProofWindow pw, boolean live ) {
	
		PanSignature oldSig = pw.getSignature();
		
		List<Atom> p = oldSig.getPredicates();
		List<SimpleTerm> c = oldSig.getConstants();
		List f = oldSig.getFunctions();
		List mv = oldSig.getVariables();
		List rv = Collections.synchronizedList(new LinkedList<>());
		List<VVar> vv = oldSig.getVVars();
		List<PVar> pv = oldSig.getPVars();
		List bv = oldSig.getBVars();
		List<String> iv = oldSig.getVarDecs();
		List<String> ia = oldSig.getArrayDecs();
		List<String> bd = oldSig.getBoolDecs();
		List<AArray> av = oldSig.getAArrays();
		List<PArray> apv = oldSig.getPArrays();
		List<LLVar> ll = oldSig.getLLVars();
		List<PLVar> plv = oldSig.getPLVars();
		List<MethodDeclaration> md = oldSig.getMethodDecs();
		
		// The new signature reuses the current signature's lists except the fifth, which is a
		// fresh empty list.
		PanSignature newSig = new PanSignature(p, c, f, mv, rv, vv, pv, bv, iv, ia, bd, av, apv, ll, plv, md);
		boolean valid = text.length() > 0;
		if(live){
			valid = checkPost(text, pw);
		}
		
		// Any semicolon rejects the postcondition in the same way a colon rejects a program.
		int errorIndex = text.indexOf(";");
		if(errorIndex != -1){
			pw.clearPostInput();
			int k = text.indexOf(error);
			if(k != -1){
				text = text.substring(0, k);
			}
			
			text += error;
			pw.addToPost(text);
			valid = false;
			
		}
		
		if(valid){
			pw.clearPostInput();
			try{
				BufferedReader br = new BufferedReader(new StringReader(text));
				String strLine = "no lines parsed";
				int k, l=0;
				while((strLine = br.readLine())!=null){
					l = strLine.length();
					String com = "not comment";
					if(l > 1){ com = strLine.substring(0, 2); }
					if(com.equals("//")){ // if it's a comment
						pw.addToPost(strLine);
					}
					else{
						if(l > 1){
						k = strLine.indexOf(error);
						if (k != -1)
							strLine = strLine.substring(0, k); }

						ParseController pc = new ParseController(strLine);
						Formula P = pc.parseLine();

						if(P == null){
							String line = strLine + error +
									"Could not parse. Please refer to the Input Guide.";

							if(!live){
								pw.addToPost(line);
							}
							valid = false;
						}
						else{
							post = P;
		
							String clash = post.clashes(newSig);
							if(clash.contains(error)){
								strLine += clash;
								
								if(!live){
									pw.addToPost(strLine);
								}
								valid = false;
							}
							else{
								if(live){
									pw.mainProofBox.addItem(new ProofLine(post, "<goal>", pw,
										pw.mainProofBox));
								}
								
								pw.addToPost(strLine);
							}
						}
					}
				}

				br.close();

				// After the last goal line, the live pass calls setupMainProofBox on the window.
				if(live && valid){
					pw.setupMainProofBox();
				}
				if(valid){
					oldSig.setSignature(newSig);
				}

			}//end try
			catch(Exception e){
				
			}
		} // end if
		else{
			// Reached whenever validity was false before parsing: empty text, a semicolon, or a
			// failed check pass.
			ErrorFrame.launch(ErrorMessages.empty_post);
		}
		// An exception inside the try is caught with no action, so valid is returned as it stood
		// when the exception was thrown.
		return valid;
	}

	
	/**
	 * Throws an Exception listing every undeclared name by kind: V_ variables and A_ arrays lose
	 * their first two characters, program variables may be declared int or bool, and L_ lengths,
	 * program arrays and program array lengths must be declared arrays. Once any kind fails, every
	 * later kind adds its heading even with an empty list. If all declarations pass, it throws for
	 * the first predicate or constant whose name is also a program variable.
	 */
	public void var_check(PanSignature newSig)throws Exception{ //to be used for declaration checking;
		/*i.e. that every variable and array in the signature
		 * has a matching declaration
		*/
		ListIterator<VVar> vs = newSig.getVVars().listIterator(0);


		List<String> iv = newSig.getVarDecs();
		List<String> bd = newSig.getBoolDecs();
		List<String> ia = newSig.getArrayDecs();
		List<String> rV = Collections.synchronizedList(new LinkedList<String>());


		boolean check=true;
		VVar g;
		String j;

		while(vs.hasNext()){ //VVars
			g = vs.next();
			// Example: V_count is looked up as count among the int declarations.
			j = g.getName().substring(2, g.getName().length());
			if(!iv.contains(j)){
				rV.add(j);
				check=false;
			}
		}

		String mes = "The following have not been declared:";

		if (check==false){
			Iterator<String> err_report = rV.iterator();
			mes += "\nV_ Variable(s): ";
			while(err_report.hasNext()){

				mes += err_report.next();
				if(err_report.hasNext())
					mes += ", ";
			}
		}

		ListIterator<PVar> pv = newSig.getPVars().listIterator(0);

		List<String> rP = Collections.synchronizedList(new LinkedList<String>());
		PVar o;

		while(pv.hasNext()){ //PVars
			o = pv.next();
			j = o.getName();
			// A program variable counts as declared if it is in either the int or the bool
			// declarations.
			if(!iv.contains(j) && !bd.contains(j)){
				rP.add(j);
				check=false;
			}
		}

		if (!check){
			Iterator<String> err_report2 = rP.iterator();
			mes += "\nProgram Variable(s): ";

			while(err_report2.hasNext()){
				mes += err_report2.next();
				if(err_report2.hasNext())
					mes += ", ";
			}
		}


		ListIterator<AArray> as = newSig.getAArrays().listIterator(0);

		List<String> rA = Collections.synchronizedList(new LinkedList<String>()); 

		AArray h;

		while(as.hasNext()){ //AArrays
			h= as.next();
			
			j = h.getName().substring(2, h.getName().length());
			if(!ia.contains(j)){
				rA.add(j);
				check=false;
			}
		}
		
		if (!check){
			Iterator<String> err_report3 = rA.iterator();
			mes += "\nA_ Array(s): ";

			while(err_report3.hasNext()){

				mes += err_report3.next();
				if(err_report3.hasNext())
					mes += ", ";
			}
		}
		
		ListIterator<LLVar> ls = newSig.getLLVars().listIterator(0);

		List<String> rL = Collections.synchronizedList(new LinkedList<String>()); 

		LLVar l;

			
		while(ls.hasNext()){ //LLVars
			l= ls.next();
			j = l.getName();
				if(!ia.contains(j)){
					rL.add(j);
					check=false;
			}	
		}

			
		if (!check){
			Iterator<String> err_report4 = rL.iterator();
			mes += "\nL_ Array Length(s): ";

			while(err_report4.hasNext()){

				mes += err_report4.next();
				if(err_report4.hasNext())
					mes += ", ";
			}
		}

		ListIterator<PArray> aps = newSig.getPArrays().listIterator(0);

		List<String> rAP = Collections.synchronizedList(new LinkedList<String>()); 

		PArray ap;

		while(aps.hasNext()){ //PArrays
			ap= aps.next();
			j = ap.getName();
			if(!ia.contains(j)){
				rAP.add(j);
				check=false;
			}
		}

		if (!check){
			Iterator<String> err_report5 = rAP.iterator();
			mes += "\nProgram Array(s): ";

			while(err_report5.hasNext()){

				mes += err_report5.next();
				if(err_report5.hasNext())
					mes += ", ";
			}
		}

		ListIterator<PLVar> apls = newSig.getPLVars().listIterator(0);

		List<String> rApl = Collections.synchronizedList(new LinkedList<String>()); 

		PLVar apl;

		while(apls.hasNext()){ //PLVars
			apl= apls.next();
			j = apl.getName();
			if(!ia.contains(j)){
				rApl.add(j);
				check=false;
			}
		}
		if (!check){
			Iterator<String> err_report6 = rApl.iterator();
			mes += "\nProgram Array Length(s): ";
			while(err_report6.hasNext()){

				mes += err_report6.next();
				if(err_report6.hasNext())
					mes += ", ";
			}
		}


			// Nothing is thrown until all six kinds have been scanned, so the message lists every
			// missing name at once.
			if (!check){
				throw new Exception(mes);
			}
		ListIterator<Atom> pr = newSig.getPredicates().listIterator(0);
		while(pr.hasNext()){
			Atom pred = pr.next();
			// Checked only after all declarations pass; the message points to the v_ prefix for
			// naming the program variable.
			if(new PVar(pred.getName()).isIn(newSig)){
				throw new Exception("The predicate " + pred.display() + " clashes with a program variable.\n" +
						"To refer to the program variable, v_" + pred.display() + " should be used.");
			}
		}
		ListIterator<SimpleTerm> con = newSig.getConstants().listIterator(0);
		while(con.hasNext()){
			SimpleTerm cons = con.next();
			
			if(new PVar(cons.getName()).isIn(newSig)){
				throw new Exception("The constant " + cons.display() + " clashes with a program variable.\n" +
						"To refer to the program variable, v_" + cons.display() + " should be used.");
			}
		}
		
	}



	/**
	 * Scans the text for the words int, intarray and bool, taking each declared name up to the next
	 * semicolon or the end of the text. It returns repeats, clashes and updated validity. New
	 * names are added to newSig as a side effect.
	 */
	private Object[] processDecs(String text, boolean valid, PanSignature newSig) {
		// int
		int i = keyword(text, "int");
		// bool
		int j = keyword(text, "bool");

		// Names are collected rather than reported one by one, so getReps can build a single
		// message.
		List<String> repeats = Collections
				.synchronizedList(new LinkedList<String>()); 
		List<String> clashes = Collections
				.synchronizedList(new LinkedList<String>());
		
		//Create the constants signature
		List<String> consts_sig = Collections.synchronizedList(new LinkedList<String>());
		// Constant names are read once, before any declaration is added.
		ListIterator<SimpleTerm> k = newSig.getConstants().listIterator();
		
		while( k.hasNext() ){
			consts_sig.add(k.next().getName());
		}
		
		// Each round handles the earliest remaining keyword and cuts text down to what follows it,
		// so the next search starts after the declaration just handled.
		while (i >= 0 || j >= 0) {
			// a bool declaration comes first, or no int declaration is left
			if (i >= j && (i <= j || j != -1) || i == -1) {// bool
				if (j >= i && (j <= i || i != -1))
					continue;
				String substring;
				// Text before the keyword is dropped along with the keyword itself.
				if(text.substring(j, j + 4).trim().equals("bool")){
				 text = text.substring(j + 4, text.length()).trim();
				
				}
				else{
					System.out.println("something wrong!!!");
				}
				// Nothing follows the keyword, so there is no name to declare.
				if (text.length() == 0)
					break;
				// The name runs to the next semicolon, or to the end of the text when there is
				// none.
				int intsem = text.indexOf(";");
				
				// check if repeat
				if (intsem < 0 && text.length() > 0){
					substring = text
							.substring(0, text.length())
							.trim();}
				
				else{	substring = text.substring(0, intsem).trim();}
							
				// A name already declared as any kind, including earlier in this same text, is a
				// repeat and is not also tested as a clash.
				if (newSig.getVarDecs().contains(substring) || newSig.getArrayDecs().contains(substring) ||
							newSig.getBoolDecs().contains(substring)) {
						repeats.add(substring);
						valid = false;
					} 
					//check if clash
				else if (consts_sig.contains(substring)){					
					clashes.add(substring);
					valid = false;
				}
					else{
					newSig.getBoolDecs().add(substring);}

				// Searches restart on the shortened text, which still begins with the name just
				// read.
				i = keyword(text, "int");
				j = keyword(text, "bool");

			} else {
				boolean vvar; // int or int array
				// keyword matches intarray as well as int, so the eight characters at i decide
				// which; the length test keeps substring in range. Example: at "intarray a" they
				// equal intarray and vvar becomes false.
				if(text.length() < i + 8 || !text.substring(i, i + 8).trim().equals("intarray")){ 
				 text = text.substring(i + 3, text.length())
						.trim();
				vvar = true;
				}
				else{ 
					 text = text.substring(i + 8, text.length()).trim();
					 vvar = false;
				}
				// Nothing follows the keyword, so there is no name to declare.
				if (text.length() == 0)
					break;
				int intsemi;
				intsemi = text.indexOf(";");
				// check if repeat
				
				
			    if (intsemi < 0 && text.length() > 0) {
					// Without a semicolon the rest of the text is the name.
					String substring = text.substring(0, text.length()).trim();
				
			    if(vvar){
			    	if (newSig.getVarDecs().contains(substring) || newSig.getArrayDecs().contains(substring) ||
							newSig.getBoolDecs().contains(substring)) {
						repeats.add(substring);
						valid = false;
					} 
			    	else if (consts_sig.contains(substring)){					
						clashes.add(substring);
						valid = false;
					} else {
						newSig.getVarDecs().add(substring);

					}
			    }
			    else{ // intarray
			    	if (newSig.getVarDecs().contains(substring) || newSig.getArrayDecs().contains(substring) ||
							newSig.getBoolDecs().contains(substring)) {
						repeats.add(substring);
						valid = false;
					} 
			    	else if (consts_sig.contains(substring)){					
						clashes.add(substring);
						valid = false;
					} else {
						newSig.getArrayDecs().add(substring);

					}

				} 
				// Trace of "int x; intarray a": the first round adds x to the variable
				// declarations and leaves "x; intarray a", the second adds a to the array
				// declarations, then both searches return -1.
				i = keyword(text, "int");
				j = keyword(text, "bool");
			}
			else{
				String substring = text.substring(0, intsemi).trim();
			    
			    if(vvar){
				if (newSig.getVarDecs().contains(substring) || newSig.getArrayDecs().contains(substring) ||
						newSig.getBoolDecs().contains(substring)) {
					repeats.add(substring);
					valid = false;
				} 
				//check if clash
				else if (consts_sig.contains(substring)){					
					clashes.add(substring);
					valid = false;
				}
				else {
					newSig.getVarDecs().add(substring);

				}
			    }
			    else{ //intarray
			    	if (newSig.getVarDecs().contains(substring) || newSig.getArrayDecs().contains(substring) ||
							newSig.getBoolDecs().contains(substring)) {
						repeats.add(substring);
						valid = false;
					} 
					//check if clash
					else if (consts_sig.contains(substring)){					
						clashes.add(substring);
						valid = false;
					}
					else {
						newSig.getArrayDecs().add(substring); //have added in array signature here.
					}
			    }

			i = keyword(text, "int");
			j = keyword(text, "bool");
		}
		}
		}
			
		// Result order is fixed as repeats, clashes, then the validity flag, which the parse
		// methods read back by casting.
		Object[] results = new Object[3];
		results[0] = repeats;
		results[1] = clashes;
		results[2] = valid;

		return results;
	}

	/**
	 * Where the word int (or intarray) or bool first stands on its own in the text, or -1; a name
	 * such as point or isbool holds no keyword.
	 */
	private int keyword(String text, String word) {
		// The lookarounds allow no letter, digit or underscore on either side, so my_int and int2
		// do not match while int; and (int) do.
		Matcher m = Pattern.compile("(?<!\\w)" + word + (word.equals("int") ? "(array)?" : "") + "(?!\\w)").matcher(text);
		return m.find() ? m.start() : -1;
	}

	/**
	 * Cuts the final ", " of each list; e.g. repeats [x, y] and clashes [c] give "Repeat
	 * declarations exist for: x, y. Variable names clash with constants for: c.", and two empty
	 * lists give an empty string.
	 */
	private String getReps(List<String> repeats, List<String> clashes) {
		
		String line = "";
		
		if(!repeats.isEmpty()){
			line += "Repeat declarations exist for: ";
			Iterator<String> reps = repeats.iterator();
			
			while(reps.hasNext()){
				line += reps.next() + ", ";
			}
			line = line.substring(0,line.length()-2) + ". ";
		}
		
		if(!clashes.isEmpty()){
			line += "Variable names clash with constants for: ";
			Iterator<String> clash = clashes.iterator();
			
			while(clash.hasNext()){
				line += clash.next() + ", ";
			}
			line = line.substring(0,line.length()-2) + ".";
		}
		
		
		return line;
	}
       
}
