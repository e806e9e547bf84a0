package Raptor;

import Raptor.LogicParser.Formula.AArray;
import Raptor.LogicParser.Formula.Atom;
import Raptor.LogicParser.Formula.Blah;
import Raptor.LogicParser.Formula.Function;
import Raptor.LogicParser.Formula.LLVar;
import Raptor.LogicParser.Formula.Predicate;
import Raptor.LogicParser.Formula.SimpleTerm;
import Raptor.LogicParser.Formula.Term;
import Raptor.LogicParser.Formula.VVar;
import Raptor.LogicParser.Formula.Var;
import Raptor.ProgramParser.Statements.BVar;
import Raptor.ProgramParser.Statements.MethodDeclaration;
import Raptor.ProgramParser.Statements.PArray;
import Raptor.ProgramParser.Statements.PLVar;
import Raptor.ProgramParser.Statements.PVar;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class PanSignature implements Cloneable, Serializable {

	private List<Atom> predicates;
	private List<SimpleTerm> constants;
	private List<Function> functions;
	private List<Var> variables;
	private List<VVar> vvars;
	private List<PLVar> plvars;
	private List<LLVar> llvars;
	/**
	 * Kept apart from constants here, but addToSignature(PanSignature) merges another signature's
	 * skolems into constants, and show leaves this list out.
	 */
	private List<SimpleTerm> skolems;
	private List<PVar> pvars;
	private List<BVar> bvars;
	/**
	 * Plain declaration strings, deduplicated by String.equals in their add methods and matched
	 * the same way in compare.
	 */
	private List<String> varDecs;
	private List<String> arrayDecs;
	private List<AArray> aarrays;
	private List<String> boolDecs;
	private List<PArray> parrays;
	private List<Blah> blahs;
	private List<MethodDeclaration> methodDecs;

	/**
	 * Stores each given list as is, without copying, so the caller and this signature share them;
	 * clone and compare use this to hand over lists they have just built.
	 */
	public PanSignature(List<Atom> p, List<SimpleTerm> c, List<Function> f, List<Var> v,
			List<SimpleTerm> s, List<VVar> vv, List<PVar> pv, List<BVar> bv,
			List<String> vdecs, List<String> adecs, List<String> bdecs,
			List<AArray> aa, List<PArray> pa, List<LLVar> lv,
			List<PLVar> plv, List<MethodDeclaration> m) {

		predicates = p;
		constants = c;
		functions = f;
		variables = v;
		skolems = s;
		vvars = vv;
		pvars = pv;
		bvars = bv;
		varDecs = vdecs;
		arrayDecs = adecs;
		boolDecs = bdecs;
		aarrays = aa;
		parrays = pa;
		llvars = lv;
		plvars = plv;
		methodDecs = m;
	}

	/**
	 * Each list is wrapped by Collections.synchronizedList, so single add or contains calls lock
	 * the list, but the wrapper does not lock iteration such as the for-each loops below.
	 */
	public PanSignature() {
		predicates = Collections.synchronizedList(new LinkedList<Atom>());
		constants = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		functions = Collections.synchronizedList(new LinkedList<Function>());
		variables = Collections.synchronizedList(new LinkedList<Var>());
		skolems = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		vvars = Collections.synchronizedList(new LinkedList<VVar>());
		pvars = Collections.synchronizedList(new LinkedList<PVar>());
		bvars = Collections.synchronizedList(new LinkedList<BVar>());
		plvars = Collections.synchronizedList(new LinkedList<PLVar>());
		llvars = Collections.synchronizedList(new LinkedList<LLVar>());
		varDecs = Collections.synchronizedList(new LinkedList<String>());
		arrayDecs = Collections.synchronizedList(new LinkedList<String>());
		boolDecs = Collections.synchronizedList(new LinkedList<String>());
		aarrays = Collections.synchronizedList(new LinkedList<AArray>());
		parrays = Collections.synchronizedList(new LinkedList<PArray>());
		methodDecs = Collections.synchronizedList(new LinkedList<MethodDeclaration>());

	}
	
	/**
	 * Same empty lists as the no-argument constructor, except that method declarations use the
	 * caller's list by reference.
	 */
	public PanSignature(List<MethodDeclaration> m){

		predicates = Collections.synchronizedList(new LinkedList<Atom>());
		constants = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		functions = Collections.synchronizedList(new LinkedList<Function>());
		variables = Collections.synchronizedList(new LinkedList<Var>());
		skolems = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		vvars = Collections.synchronizedList(new LinkedList<VVar>());
		pvars = Collections.synchronizedList(new LinkedList<PVar>());
		bvars = Collections.synchronizedList(new LinkedList<BVar>());
		plvars = Collections.synchronizedList(new LinkedList<PLVar>());
		llvars = Collections.synchronizedList(new LinkedList<LLVar>());
		varDecs = Collections.synchronizedList(new LinkedList<String>());
		arrayDecs = Collections.synchronizedList(new LinkedList<String>());
		boolDecs = Collections.synchronizedList(new LinkedList<String>());
		aarrays = Collections.synchronizedList(new LinkedList<AArray>());
		parrays = Collections.synchronizedList(new LinkedList<PArray>());
		methodDecs = m;
		
	}

	/**
	 * Getters return the live lists, not copies; adding to a returned list changes this signature
	 * directly.
	 */
	public List<Atom> getPredicates() {
		return predicates;
	}
	
	public List<String> getBoolDecs(){
		return boolDecs;
	}

	public List<SimpleTerm> getConstants() {
		return constants;
	}

	public List<Function> getFunctions() {
		return functions;
	}

	public List<Var> getVariables() {
		return variables;
	}

	public List<SimpleTerm> getSkolems() {
		return skolems;
	}

	public List<VVar> getVVars() {
		return vvars;
	}

	public List<PVar> getPVars() {
		return pvars;
	}

	public List<PLVar> getPLVars() {
		return plvars;
	}

	public List<LLVar> getLLVars() {
		return llvars;
	}

	public List<String> getVarDecs() {
		return varDecs;
	}

	public List<String> getArrayDecs() {
		return arrayDecs;
	}

	public List<AArray> getAArrays() {
		return aarrays;
	}

	public List<PArray> getPArrays() {
		return parrays;
	}

	public List<MethodDeclaration> getMethodDecs() {
		return methodDecs;
	}

	/**
	 * Adopts the other signature's lists by reference rather than copying them, so later additions
	 * made through either object show up in both.
	 */
	public void setSignature(PanSignature s) {
		predicates = s.getPredicates();
		constants = s.getConstants();
		functions = s.getFunctions();
		variables = s.getVariables();
		skolems = s.getSkolems();
		vvars = s.getVVars();
		pvars = s.getPVars();
		varDecs = s.getVarDecs();
		arrayDecs = s.getArrayDecs();
		boolDecs = s.getBoolDecs();
		aarrays = s.getAArrays();
		parrays = s.getPArrays();
		llvars = s.getLLVars();
		plvars = s.getPLVars();
		methodDecs = s.getMethodDecs();
	}

	/**
	 * Merges another signature into this one list by list, with each helper skipping entries
	 * already present; sig's lists are only read.
	 */
	public void addToSignature(PanSignature sig) {

		List<Atom> pr = sig.getPredicates();
		List<SimpleTerm> cs = sig.getConstants();
		List<Function> fs = sig.getFunctions();
		List<Var> vs = sig.getVariables();
		List<SimpleTerm> sk = sig.getSkolems();
		List<VVar> vv = sig.getVVars();
		List<PVar> pv = sig.getPVars();
		List<String> vd = sig.getVarDecs();
		List<String> ad = sig.getArrayDecs();
		List<String> bol = sig.getBoolDecs();
		List<AArray> aa = sig.getAArrays();
		List<PArray> pa = sig.getPArrays();
		List<LLVar> lv = sig.getLLVars();
		List<PLVar> plv = sig.getPLVars();
		List<MethodDeclaration> md = sig.getMethodDecs();

		addToSignature(pr);
		addConstsToSignature(cs);
		addFuncsToSignature(fs);
		addVarsToSignature(vs);
		// The other signature's skolems go into this signature's constants list, not into skolems.
		addConstsToSignature(sk);
		addVVarsToSignature(vv);
		addPVarsToSignature(pv);
		addVarDecsToSignature(vd);
		addArrayDecsToSignature(ad);
		addBoolDecsToSignature(bol);
		addAArrayDecsToSignature(aa);
		addPArrayDecsToSignature(pa);
		addLLVarsToSignature(lv);
		addPLVarsToSignature(plv);
		addMethodsToSignature(md);
		
	}

	/**
	 * Each atom is added at most once, but for a Predicate the parameter terms are walked even
	 * when the predicate was already present, so new constants or functions inside it are still
	 * collected.
	 */
	public void addToSignature(List<Atom> p) {
		for (Atom t : p) {
			if (!t.isIn(this))
				predicates.add(t);
			// Example: p(a, f(b)) adds p to predicates, then addTermsToSignature puts a in
			// constants, f in functions and b in constants.
			if (t instanceof Predicate) {
				Predicate tprime = (Predicate) t;
				List<Term> params = tprime.getParams();
				addTermsToSignature(params);
			}
		}
	}

	/**
	 * isIn is asked again for each element, after any additions already made from the same list.
	 */
	public void addConstsToSignature(List<SimpleTerm> cs) {
		for (SimpleTerm c : cs)
			if (!c.isIn(this))
				constants.add(c);
	}

	public void addVarToSignature(Var v) {
		if (!v.isIn(this))
			variables.add(v);
	}

	public void addVarsToSignature(List<Var> vs) {
		for (Var v : vs)
			if (!v.isIn(this))
				variables.add(v);
	}

	public void addVVarsToSignature(List<VVar> vs) {
		for (VVar v : vs)
			if (!v.isIn(this))
				vvars.add(v);
	}

	public void addPVarsToSignature(List<PVar> vs) {
		for (PVar v : vs)
			if (!v.isIn(this))
				pvars.add(v);
	}

	/**
	 * As with predicates, parameters are collected whether or not the function itself was new.
	 */
	public void addFuncsToSignature(List<Function> fs) {
		for (Function f : fs) {
			if (!f.isIn(this))
				functions.add(f);
			addTermsToSignature(f.getParams());
		}
	}

	/**
	 * Recursive walk: SimpleTerm entries go to constants, and anything else is cast to Function,
	 * added, and has its own parameters walked, so nesting depth is bounded only by the stack. For
	 * example, [x, g(y, h(z))] adds x, then g, y, h and z in that order. A Term that is neither
	 * SimpleTerm nor Function raises ClassCastException at the cast.
	 */
	public void addTermsToSignature(List<Term> ts) {
		for (Term t : ts) {
			if (t instanceof SimpleTerm) {
				SimpleTerm v = (SimpleTerm) t;
				if (!v.isIn(this))
					constants.add(v);
			} else {
				Function function = (Function) t;
				if (!function.isIn(this))
					functions.add(function);
				addTermsToSignature(function.getParams());
			}
		}
	}

	/**
	 * Matching is by equals; each contains is a linear scan, so merging n strings into m costs
	 * about n*m comparisons.
	 */
	public void addVarDecsToSignature(List<String> decs) {
		for (String s : decs) {
			if (!varDecs.contains(s))
				varDecs.add(s);
		}
	}

	public void addArrayDecsToSignature(List<String> decs) {
		for (String s : decs) {
			if (!arrayDecs.contains(s))
				arrayDecs.add(s);
		}
	}

	public void addBoolDecsToSignature(List<String> decs) {
		for (String s : decs) {
			if (!boolDecs.contains(s))
				boolDecs.add(s);
		}
	}

	/**
	 * Array, logic-variable and method lists use List.contains, that is equals, whereas formula
	 * symbols here and the same lists in compare use isIn.
	 */
	public void addAArrayDecsToSignature(List<AArray> aa) {
		for (AArray a : aa) {
			if (!aarrays.contains(a))
				aarrays.add(a);
		}
	}

	public void addPArrayDecsToSignature(List<PArray> pa) {
		for (PArray a : pa) {
			if (!parrays.contains(a))
				parrays.add(a);
		}
	}

	public void addLLVarsToSignature(List<LLVar> lv) {
		for (LLVar l : lv) {
			if (!llvars.contains(l))
				llvars.add(l);
		}
	}

	public void addPLVarsToSignature(List<PLVar> plv) {
		for (PLVar p : plv) {
			if (!plvars.contains(p))
				plvars.add(p);
		}
	}

	public void addMethodsToSignature(List<MethodDeclaration> md) {
		for (MethodDeclaration m : md) {
			if (!methodDecs.contains(m))
				methodDecs.add(m);
		}
	}

	/**
	 * Shallow copy: fresh synchronized lists holding the same element objects. Adding to or
	 * removing from the clone's lists leaves this signature alone, but a change to an element
	 * object is seen by both.
	 */
	public PanSignature clone() {
		List<Atom> c1 = Collections.synchronizedList(new LinkedList<Atom>());
		for (Atom atom : predicates) {
			c1.add(atom);
		}

		List<SimpleTerm> c2 = Collections
				.synchronizedList(new LinkedList<SimpleTerm>());
		for (SimpleTerm term : constants) {
			c2.add(term);
		}
		List<Function> c3 = Collections
				.synchronizedList(new LinkedList<Function>());
		for (Function f : functions) {
			c3.add(f);
		}
		List<Var> c4 = Collections.synchronizedList(new LinkedList<Var>());
		for (Var v : variables) {
			c4.add(v);
		}
		List<SimpleTerm> c5 = Collections
				.synchronizedList(new LinkedList<SimpleTerm>());
		for (SimpleTerm s : skolems) {
			c5.add(s);
		}
		List<VVar> c6 = Collections.synchronizedList(new LinkedList<VVar>());
		for (VVar vv : vvars) {
			c6.add(vv);
		}
		List<PVar> c7 = Collections.synchronizedList(new LinkedList<PVar>());
		for (PVar pv : pvars) {
			c7.add(pv);
		}
		List<BVar> c8 = Collections.synchronizedList(new LinkedList<BVar>());
		for (BVar bv : bvars) {
			c8.add(bv);
		}
		List<String> c9 = Collections.synchronizedList(new LinkedList<String>());
		for (String decs : varDecs) {
			c9.add(decs);
		}
		List<String> c10 = Collections.synchronizedList(new LinkedList<String>());
		for (String decs : arrayDecs) {
			c10.add(decs);
		}
		
		List<String> c11 = Collections.synchronizedList(new LinkedList<String>());
		for (String decs : boolDecs) {
			c11.add(decs);
		}
		
		List<AArray> c12 = Collections.synchronizedList(new LinkedList<AArray>());
		for (AArray aa : aarrays) {
			c12.add(aa);
		}

		List<PArray> c13 = Collections.synchronizedList(new LinkedList<PArray>());
		for (PArray pa : parrays) {
			c13.add(pa);
		}

		List<LLVar> c14 = Collections.synchronizedList(new LinkedList<LLVar>());
		for (LLVar llv : llvars) {
			c14.add(llv);
		}

		List<PLVar> c15 = Collections.synchronizedList(new LinkedList<PLVar>());
		for (PLVar plv : plvars) {
			c15.add(plv);
		}

		List<MethodDeclaration> c16 = Collections
				.synchronizedList(new LinkedList<MethodDeclaration>());
		for (MethodDeclaration md : methodDecs) {
			c16.add(md);
		}

		PanSignature clone = new PanSignature(c1, c2, c3, c4, c5, c6, c7, c8,
				c9, c10, c11, c12, c13, c14, c15, c16);
		return clone;
	}

	/**
	 * Builds a text listing with one section per non-empty list: a heading line, then one entry
	 * per line. Empty lists add nothing, so a fully empty signature yields the empty string.
	 * Skolems, BVars, LLVars and PLVars are not listed.
	 */
	public String show() {
		String str = "";
		Iterator<Atom> it = predicates.iterator();

		if (it.hasNext())
			str += "Predicates : \n";

		while (it.hasNext()) {
			Atom a = it.next();
			// Atoms print as name, slash, getArity(); a two-parameter p gives "p/2".
			str += a.getName() + "/" + a.getArity() + "\n";
		}

		Iterator<SimpleTerm> cs = constants.iterator();

		if (cs.hasNext())
			str += "Constants : \n";

		while (cs.hasNext()) {
			SimpleTerm v = cs.next();
			str += v.display() + "\n";
		}

		Iterator<Function> ftn = functions.iterator();

		if (ftn.hasNext())
			str += "Functions : \n";

		while (ftn.hasNext()) {
			Function f = ftn.next();
			str += f.getName() + "/" + f.getArity() + "\n";
		}

		Iterator<Var> vs = variables.iterator();

		if (vs.hasNext())
			str += "Variables : \n";

		while (vs.hasNext()) {
			Var v = vs.next();
			str += v.getName() + "\n";
		}
		
		Iterator<VVar> vv = vvars.iterator();

		if (vv.hasNext())
			str += "VVariables : \n";

		while (vv.hasNext()) {
			VVar v = vv.next();
			str += v.getName() + "\n";
		}
		
		Iterator<PVar> pv = pvars.iterator();

		if (pv.hasNext())
			str += "PVariables : \n";

		while (pv.hasNext()) {
			PVar v = pv.next();
			str += v.getName() + "\n";
		}

		Iterator<String> vd = varDecs.iterator();

		// Declaration strings reuse the "Variables : " heading, so they can be told apart from the
		// Var section only by their position.
		if (vd.hasNext())
			str += "Variables : \n";

		while (vd.hasNext()) {
			String v = vd.next();
			str += v + "\n";
		}

		Iterator<String> ad = arrayDecs.iterator();

		if (ad.hasNext())
			str += "Arrays : \n";

		while (ad.hasNext()) {
			String v = ad.next();
			str += v + "\n";
		}
		
		Iterator<String> bd = boolDecs.iterator();

		if (bd.hasNext())
			str += "Bools : \n";

		while (bd.hasNext()) {
			String v = bd.next();
			str += v + "\n";
		}

		Iterator<AArray> aa = aarrays.iterator();

		if (aa.hasNext())
			str += "AArrays : \n";

		while (aa.hasNext()) {
			AArray v = aa.next();
			// AArray, PArray and MethodDeclaration entries are appended through their toString.
			str += v + "\n";
		}

		Iterator<PArray> pa = parrays.iterator();

		if (pa.hasNext())
			str += "PArrays : \n";

		while (pa.hasNext()) {
			PArray v = pa.next();
			str += v + "\n";
		}
		
		Iterator<MethodDeclaration> m = methodDecs.iterator();

		if (m.hasNext())
			str += "Methods Declared : \n";

		while (m.hasNext()) {
			MethodDeclaration v = m.next();
			str += v + "\n";
		}

		return str;
	}

	/**
	 * Prints to standard output instead of returning a string, and selects differently from show.
	 * Skolems are printed and VVars and PVars are not. Functions print as "name() of Arity n".
	 * Arrays use getName, and methods use display, instead of toString.
	 */
	public void display() {
		Iterator<Atom> it = predicates.iterator();

		if (it.hasNext())
			System.out.println("Predicates : ");
		while (it.hasNext()) {
			Atom a = it.next();
			System.out.println(a.getName() + "/" + a.getArity());
		}

		Iterator<SimpleTerm> cs = constants.iterator();

		if (cs.hasNext())
			System.out.println("Constants : ");

		while (cs.hasNext()) {
			SimpleTerm v = cs.next();
			System.out.println(v.display());
		}

		Iterator<Function> ftn = functions.iterator();
		if (ftn.hasNext())
			System.out.println("Functions : ");
		while (ftn.hasNext()) {
			Function f = ftn.next();
			System.out.println(f.getName() + "() of Arity " + f.getArity());
		}

		Iterator<Var> vs = variables.iterator();
		if (vs.hasNext())
			System.out.println("Variables : ");
		while (vs.hasNext()) {
			Var v = vs.next();
			System.out.println(v.getName());
		}

		Iterator<SimpleTerm> sk = skolems.iterator();
		if (sk.hasNext())
			System.out.println("Skolems : ");
		while (sk.hasNext()) {
			SimpleTerm v = sk.next();
			System.out.println(v.getName());
		}

		Iterator<String> vd = varDecs.iterator();
		if (vd.hasNext())
			System.out.println("Variable Decs : ");
		while (vd.hasNext()) {
			String v = vd.next();
			System.out.println(v);
		}

		Iterator<String> ad = arrayDecs.iterator();
		if (ad.hasNext())
			System.out.println("Array Decs : ");
		while (ad.hasNext()) {
			String v = ad.next();
			System.out.println(v);
		}
		
		Iterator<String> bd = boolDecs.iterator();
		if (bd.hasNext())
			System.out.println("Bool Decs : ");
		while (bd.hasNext()) {
			String v = bd.next();
			System.out.println(v);
		}

		Iterator<AArray> aa = aarrays.iterator();
		if (aa.hasNext())
			System.out.println("AArrays : ");
		while (aa.hasNext()) {
			AArray v = aa.next();
			System.out.println(v.getName());
		}

		Iterator<PArray> pa = parrays.iterator();
		if (pa.hasNext())
			System.out.println("PArrays : ");
		while (pa.hasNext()) {
			PArray v = pa.next();
			System.out.println(v.getName());
		}

		Iterator<MethodDeclaration> m = methodDecs.iterator();

		if (m.hasNext())
			System.out.println("Methods Declared: ");
		while (m.hasNext()) {
			MethodDeclaration v = m.next();
			System.out.println(v.display());
		}
	}

	/**
	 * Returns a new signature with only what s has and this one lacks. For example, if s has
	 * constants a and b and this has a, the result's constants are [b]. Neither input is modified.
	 */
	public PanSignature compare(PanSignature s) {

		List<Atom> p1 = s.getPredicates();
		List<Atom> p2 = Collections.synchronizedList(new LinkedList<Atom>());

		for (Atom t : p1)
			if (!t.isIn(this))
				p2.add(t);

		List<SimpleTerm> c1 = s.getConstants();
		List<SimpleTerm> c2 = Collections
				.synchronizedList(new LinkedList<SimpleTerm>());

		for (SimpleTerm a : c1)
			if (!a.isIn(this))
				c2.add(a);

		List<Function> f1 = s.getFunctions();
		List<Function> f2 = Collections
				.synchronizedList(new LinkedList<Function>());

		for (Function f : f1)
			if (!f.isIn(this))
				f2.add(f);

		// Variables are not compared; the result's variable list is always empty, and its skolem
		// list is a new empty plain LinkedList.
		List<Var> v1 = Collections.synchronizedList(new LinkedList<Var>());
		List<VVar> vv = s.getVVars();
		List<VVar> vv1 = Collections.synchronizedList(new LinkedList<VVar>());
		for (VVar v : vv)
			if (!v.isIn(this))
				vv1.add(v);
		List<PVar> pv = s.getPVars();
		List<PVar> pv1 = Collections.synchronizedList(new LinkedList<PVar>());
		for (PVar v : pv)
			if (!v.isIn(this))
				pv1.add(v);
		List<BVar> bv = s.getBVars();
		List<BVar> bv1 = Collections.synchronizedList(new LinkedList<BVar>());
		for (BVar v : bv)
			if (!v.isIn(this))
				bv1.add(v);
		List<String> vars1 = s.getVarDecs();
		List<String> vars2 = Collections
				.synchronizedList(new LinkedList<String>());

		// Declaration strings are matched with contains, that is String.equals.
		for (String v : vars1)
			if (!varDecs.contains(v))
				vars2.add(v);

		List<String> arrs1 = s.getArrayDecs();
		List<String> arrs2 = Collections
				.synchronizedList(new LinkedList<String>());

		for (String arr : arrs1)
			if (!arrayDecs.contains(arr))
				arrs2.add(arr);
		
		List<String> bol1 = s.getBoolDecs();
		List<String> bol2 = Collections
				.synchronizedList(new LinkedList<String>());

		for (String b : bol1)
			if (!boolDecs.contains(b))
				bol2.add(b);

		List<AArray> aar1 = s.getAArrays();
		List<AArray> aar2 = Collections
				.synchronizedList(new LinkedList<AArray>());

		// Arrays, logic variables and methods are matched here with isIn against this signature.
		for (AArray a : aar1)
			if (!a.isIn(this))
				aar2.add(a);

		List<PArray> par1 = s.getPArrays();
		List<PArray> par2 = Collections
				.synchronizedList(new LinkedList<PArray>());

		for (PArray p : par1)
			if (!p.isIn(this))
				par2.add(p);

		List<LLVar> llv1 = s.getLLVars();
		List<LLVar> llv2 = Collections
				.synchronizedList(new LinkedList<LLVar>());

		for (LLVar l : llv1)
			if (!l.isIn(this))
				llv2.add(l);

		List<PLVar> plv1 = s.getPLVars();
		List<PLVar> plv2 = Collections
				.synchronizedList(new LinkedList<PLVar>());

		for (PLVar l : plv1)
			if (!l.isIn(this))
				plv2.add(l);

		List<MethodDeclaration> mets = s.getMethodDecs();
		List<MethodDeclaration> met2s = Collections
				.synchronizedList(new LinkedList<MethodDeclaration>());
		for (MethodDeclaration m : mets)
			if (!m.isIn(this))
				met2s.add(m);

		// Argument order follows the full constructor, which keeps these freshly built lists
		// without copying them.
		PanSignature sig = new PanSignature(p2, c2, f2, v1, new LinkedList<SimpleTerm>(), vv1, pv1, bv1,
				vars2, arrs2, bol2, aar2, par2, llv2, plv2, met2s);

		return sig;
	}

	/**
	 * Only the symbol lists are checked; declaration strings, BVars, LLVars, PLVars and method
	 * declarations are ignored, so a signature holding only method declarations still reports
	 * empty.
	 */
	public boolean isEmpty() {
		return (predicates.size() == 0 && constants.size() == 0
				&& functions.size() == 0 && variables.size() == 0
				&& skolems.size() == 0 && vvars.size() == 0
				&& pvars.size() == 0 && aarrays.size() == 0 && parrays.size() == 0);
	}

	/**
	 * Builds a function with arity null parameters only to ask clashes whether the name conflicts
	 * with this signature. A report containing the marker character is thrown as an Exception with
	 * that report as its message. The function is not stored in any list here. A zero or negative
	 * arity leaves the parameter list empty.
	 */
	public void addFunction(String name, int arity) throws Exception {

		Vector<Term> params = new Vector<Term>();

		for (int j = 0; j < arity; j++)
			params.add(null);
		// Printed to standard output on every call.
		System.out.println("Function Size: " + params.size());
		Function f = new Function(name, params);

		String clash = f.clashes(this);
		if (clash.contains("\u2718"))
			throw new Exception(clash);
	}

	/**
	 * Same check as addFunction, for a predicate with arity null parameters; it is not stored in
	 * any list.
	 */
	public void addPredicate(String name, int arity) throws Exception {

		Vector<Term> params = new Vector<Term>();

		for (int j = 0; j < arity; j++)
			params.add(null);

		System.out.println("Predicate Size: " + params.size());
		Predicate R = new Predicate(name, params);

		String clash = R.clashes(this);
		if (clash.contains("\u2718"))
			throw new Exception(clash);
	}

	/**
	 * Constants take no parameters, so only the name goes into the clash check.
	 */
	public void addConstant(String name) throws Exception {
		SimpleTerm v = new SimpleTerm(name);

		String clash = v.clashes(this);
		if (clash.contains("\u2718"))
			throw new Exception(clash);
	}

	public List<BVar> getBVars() {
		return bvars;
	}

	public List<Blah> getBlahs() {
		return blahs;
	}
}
