/*
 * Holds one shared, fixed list of searchable help pages, filled by a static block the first time
 * the class is used. Each entry reads its page's HTML at that moment, so every page is loaded
 * before any lookup. The two instance methods find an entry by its exact title through the private
 * page search. They return its keywords or HTML, or null when no title matches. Each entry splits
 * its keyword string on spaces into a list of words.
 */
package Raptor.Help;

import java.util.LinkedList;

/**
 * The pages the Manual can search and show: one entry for the home page and one for each leaf of
 * the topic tree, titled with the node's text and read from the page Help.valueChanged loads for
 * it. Two leaves share a page where valueChanged sends them to the same file.
 */
public class HelpPagesHTML {

	/**
	 * Static, so every HelpPagesHTML instance reads the same list. Order matters only because a
	 * lookup returns the first entry with a matching title; as listed, every title is distinct.
	 */
	public static LinkedList<HelpAccessProcedures> files = new LinkedList<HelpAccessProcedures>();

	static{
		// The home page comes first. A page missing from the resources leaves its entry with an
		// empty body, because HelpAccessProcedures catches the failure, so the list still gets
		// every entry.
		files.add(new HelpAccessProcedures("Raptor Help", "help/raptor_help_home.html", "help manual contents index search"));
		files.add(new HelpAccessProcedures("Starting a New Proof", "help/Basic_Concepts/start_new_proof.html", "start new proof begin precondition program postcondition"));
		files.add(new HelpAccessProcedures("Signatures", "help/Basic_Concepts/signatures.html", "signature predicate constant function arity symbol"));
		files.add(new HelpAccessProcedures("Scope", "help/Basic_Concepts/scope.html", "scope box assumption"));
		files.add(new HelpAccessProcedures("File Menu", "help/Menus/file_menu.html", "file new open save close exit rap"));
		files.add(new HelpAccessProcedures("Edit Menu", "help/Menus/edit_menu.html", "edit undo redo reset"));
		files.add(new HelpAccessProcedures("View Menu", "help/Menus/view_menu.html", "view text size font brackets mode"));
		files.add(new HelpAccessProcedures("Method Menu", "help/Menus/method_menu.html", "method methods mtd import"));
		files.add(new HelpAccessProcedures("Options Menu", "help/Menus/options_menu.html", "options check start signature"));
		files.add(new HelpAccessProcedures("Help Menu", "help/Menus/help_menu.html", "help manual about f1"));
		files.add(new HelpAccessProcedures("Assign", "help/ProgramRulesHelp/assign.html", "assign assignment assg"));
		files.add(new HelpAccessProcedures("If", "help/ProgramRulesHelp/if.html", "if conditional else"));
		files.add(new HelpAccessProcedures("Instantiate", "help/ProgramRulesHelp/instantiate.html", "instantiate unknown invariant"));
		files.add(new HelpAccessProcedures("Method", "help/ProgramRulesHelp/method.html", "method call res"));
		files.add(new HelpAccessProcedures("Semi", "help/ProgramRulesHelp/semi.html", "semi semicolon sequence composition"));
		files.add(new HelpAccessProcedures("Skip", "help/ProgramRulesHelp/skip.html", "skip"));
		// While and Instantiate both hold the keyword invariant. HelpTest's advanced search for
		// invariant under Program Rules expects While among the results.
		files.add(new HelpAccessProcedures("While", "help/ProgramRulesHelp/while.html", "while loop invariant inv"));
		files.add(new HelpAccessProcedures("And Introduction", "help/Rules/and_introduction.html", "and conjunction \u2227i"));
		files.add(new HelpAccessProcedures("And Elimination", "help/Rules/and_elimination.html", "and conjunction \u2227e"));
		files.add(new HelpAccessProcedures("Arrow Introduction", "help/Rules/arrow_introduction.html", "arrow implies implication \u2192i"));
		files.add(new HelpAccessProcedures("Arrow Elimination", "help/Rules/arrow_elimination.html", "arrow implies implication \u2192e"));
		files.add(new HelpAccessProcedures("Equality Substitution", "help/Rules/equality_substitution.html", "equality equals substitution =sub"));
		// This entry and For All Introduction both carry the keyword skolem, and HelpTest expects
		// a search for skolem to list both.
		files.add(new HelpAccessProcedures("There Exists Elimination", "help/Rules/exists_elimination.html", "exists existential skolem \u2203e"));
		files.add(new HelpAccessProcedures("There Exists Introduction", "help/Rules/exists_introduction.html", "exists existential \u2203i"));
		// Falsity Elimination reads the same file as Not Introduction, and Falsity Introduction
		// the same file as Not Elimination. Each entry reads its own copy of the HTML and keeps
		// its own title and keywords.
		files.add(new HelpAccessProcedures("Falsity Elimination", "help/Rules/not_introduction.html", "falsity bottom \u22a5e"));
		files.add(new HelpAccessProcedures("Falsity Introduction", "help/Rules/not_elimination.html", "falsity bottom contradiction \u22a5i"));
		files.add(new HelpAccessProcedures("For All Arrow Elimination", "help/Rules/for_all_arrow_elimination.html", "forall universal arrow \u2200\u2192e"));
		files.add(new HelpAccessProcedures("For All Arrow Introduction", "help/Rules/for_all_arrow_introduction.html", "forall universal arrow"));
		files.add(new HelpAccessProcedures("For All Elimination", "help/Rules/for_all_elimination.html", "forall universal \u2200e"));
		files.add(new HelpAccessProcedures("For All Introduction", "help/Rules/for_all_introduction.html", "forall universal skolem \u2200i"));
		// Keywords mix plain words with the rule's symbol form, and they are split on spaces like
		// the rest.
		files.add(new HelpAccessProcedures("For All Tick", "help/Rules/for_all_tick.html", "forall universal tick \u2200e\u221a"));
		files.add(new HelpAccessProcedures("Iff Elimination", "help/Rules/iff_elimination.html", "iff equivalence \u2194e"));
		files.add(new HelpAccessProcedures("Iff Introduction", "help/Rules/iff_introduction.html", "iff equivalence \u2194i"));
		files.add(new HelpAccessProcedures("Iff Elimination Derived", "help/Rules/iff_elimination_derived.html", "iff equivalence derived \u2194e2"));
		files.add(new HelpAccessProcedures("Iff Introduction Derived", "help/Rules/iff_introduction_derived.html", "iff equivalence derived \u2194i2"));
		files.add(new HelpAccessProcedures("Excluded Middle", "help/Rules/law_of_excluded_middle.html", "excluded middle em"));
		files.add(new HelpAccessProcedures("Lemma", "help/Rules/lemma.html", "lemma"));
		files.add(new HelpAccessProcedures("Not Elimination", "help/Rules/not_elimination.html", "not negation contradiction \u00ace"));
		files.add(new HelpAccessProcedures("Not Introduction", "help/Rules/not_introduction.html", "not negation \u00aci"));
		files.add(new HelpAccessProcedures("Not Not Elimination", "help/Rules/not_not_elimination.html", "not double negation \u00ac\u00ac"));
		files.add(new HelpAccessProcedures("Or Elimination", "help/Rules/or_elimination.html", "or disjunction cases \u2228e"));
		files.add(new HelpAccessProcedures("Or Introduction", "help/Rules/or_introduction.html", "or disjunction \u2228i"));
		files.add(new HelpAccessProcedures("Proof By Contradiction", "help/Rules/proof_by_contradiction_(pc).html", "contradiction pc"));
		files.add(new HelpAccessProcedures("Reflexivity", "help/Rules/reflex_(x=x).html", "reflexivity equality equals"));
		files.add(new HelpAccessProcedures("Tick", "help/Rules/tick.html", "tick \u221a unify"));
		files.add(new HelpAccessProcedures("Top Introduction", "help/Rules/top_introduction.html", "top truth \u22a4i"));
		files.add(new HelpAccessProcedures("Trust Me", "help/Rules/trust_me.html", "trust tm"));
		files.add(new HelpAccessProcedures("Trust Me Tick", "help/Rules/trust_me_tick.html", "trust tick tm\u221a"));
		files.add(new HelpAccessProcedures("Conventions", "help/conventions.html", "conventions notation justification prefix"));
		files.add(new HelpAccessProcedures("Hints for Doing Proofs", "help/hints.html", "hints tips strategy"));
		// The last three entries sit outside the rule and menu folders, directly under help/.
		files.add(new HelpAccessProcedures("The Logic Syntax", "help/logic_syntax.html", "syntax logic input guide symbols"));
	}

	/**
	 * @return the keywords of the page titled title, or null if no page has that title
	 */
	public LinkedList getKWs(String title){
		// Callers must check for null: an unknown title finds no page, and so does one that
		// differs only in letter case.
		HelpAccessProcedures page = page(title);
		return page == null ? null : page.getKW();
	}

	/**
	 * @return the HTML of the page titled title, or null if no page has that title
	 */
	public String getBody(String title){
		// Returns the HTML read when the class loaded, not a fresh read. An entry whose page could
		// not be read gives an empty string rather than null.
		HelpAccessProcedures page = page(title);
		return page == null ? null : page.getBody();
	}

	/**
	 * A linear scan with String.equals, so matching is exact and case-sensitive; the first match
	 * wins, and null means no entry has that title.
	 */
	private static HelpAccessProcedures page(String title){
		for(HelpAccessProcedures file : files)
			if(file.getTitle().equals(title))
				return file;
		return null;
	}
}
