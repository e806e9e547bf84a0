/*
 * Builds a help window with tabbed navigation on one side and an HTML page pane on the other, and
 * shows pages there in answer to selections and searches. Tree clicks go through valueChanged,
 * which loads an HTML resource by URL. Tab switches and picks in the page list or the search
 * results go through stateChanged, which sets the pane's text from the body files returns for a
 * title. search fills a list model from HelpPagesHTML.files or from the subtree selected in sTree,
 * and actionPerformed installs that model in resList. makeTree assigns top, the root that tree and
 * sTree share, so it must run before sTree is built; isGlobal is state shared by the radio
 * handlers and search.
 */
package Raptor.Help;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Defines the "Raptor Help" UI.
 */
public class Help extends JFrame implements ActionListener, TreeSelectionListener, ChangeListener{
	
	
	/** 
	 * JTree that holds the topic names that are displayed
	 * in the Index window.
	 */
	JTree tree;
	
	/**
	 * DefaultMutableTreeNode that holds the root node of the tree.
	 */
	DefaultMutableTreeNode top;
	
	
	/**
	 * JList for Topics in Index
	 */
	JList list;
		
	/**
	 * JSplitPane that holds the search panel in it.
	 */
	JSplitPane searchPanel;
	
	
    
	/**
	 * JEditorPane hold the content is displayed
	 */
	JEditorPane content;
	
	/**
	 * Component representing search results.
	 */
	JList resList;
	
	/**
	 * Component to enter search terms
	 */
	JTextField tf;
	
	/**
	 * Tab container whose positions 0, 1 and 2 (Tree, List, Search) are the numbers stateChanged
	 * branches on, so reordering the tabs changes what stateChanged shows.
	 */
	JTabbedPane index; 
	JSplitPane jsp;
	JButton button;
	/**
	 * Instance used for lookups by title through getKWs and getBody, while loops over every page
	 * use the static HelpPagesHTML.files; node labels and list entries must equal those titles for
	 * a lookup to find a page.
	 */
	HelpPagesHTML files = new HelpPagesHTML();
	
	/**
	 * Component showing the entire tree structure in the search panel.
	 */
	JTree sTree;
	
	/**
	 * RadioButton for program-wide search.
	 */
	JRadioButton global;
	
	/**
	 * RadioButton for page-specific search.
	 */
	JRadioButton advanced;

	/**
	 * Whether or not search is global.
	 */
	Boolean isGlobal = true;
	
	
	/**
	 * The main() method that starts the help.
	 */
	public static void main(String args[]) {
		// Build the UI on the event-dispatching thread
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The constructor builds and shows the frame itself, so no reference to the
				// instance is kept.
				new Help();
			}
		});
	}
	
	
	/**
	 * The Help Class constructor
	 * 
	 * Builds and presents the Help UI.
	 */
	public Help(){
		
		// Created before makeTree runs, because makeTree loads the home page into it.
		content = new JEditorPane();
        // The HTML content type lets both setPage and the setText calls in stateChanged render
        // page bodies as markup.
        content.setContentType("text/html");
        content.setEditable(false);
        
      
       
		//Basic UI Parameters	
		setTitle("Raptor Help");
		JPanel uiPanel = new JPanel(new BorderLayout());
		// The main split pane goes into this panel's center at the end of construction.
		this.add(uiPanel);
		
		//Adds the Index Window
		index = new JTabbedPane(javax.swing.SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		// ind holds the navigation tabs on the left of the split, and cont holds the page view on
		// the right.
		JScrollPane ind = new JScrollPane(index);
		JScrollPane cont = new JScrollPane(content);
		// Must come before sTree is built below, because makeTree is what assigns top.
		tree = makeTree();
		index.addTab("Tree", tree );
		// Tab 1 lists every page by title. Tab 2 searches: a word typed in tf runs search on SEARCH
		// or Enter, over all pages (Global) or over the subtree selected in sTree (Advanced). Picking
		// an entry in either list shows it through stateChanged, which reads the selected tab.
		Vector titles = new Vector();
		// One entry per page in the static list, by title; these titles are what stateChanged
		// later passes to files.getBody.
		for(HelpAccessProcedures file:HelpPagesHTML.files)
			titles.add(file.getTitle());
		// Sorts by String.compareTo order, so uppercase letters sort before lowercase ones.
		Collections.sort(titles);
		list = new JList(titles);
		// Selected before the listener is attached, so nothing is shown now, but the List tab
		// already has a selection that stateChanged can read when the tab is first opened.
		list.setSelectedIndex(0);
		list.addListSelectionListener(e -> { if(list.getSelectedIndex()>=0) stateChanged(null); });
		index.addTab("List", list);
		tf = new JTextField(10);
		// Pressing Enter in the field fires an action whose source is the text field, which the
		// last branch of actionPerformed handles.
		tf.addActionListener(this);
		button = new JButton("SEARCH");
		button.addActionListener(this);
		// Starts selected to match the initial true of isGlobal. The two buttons share no
		// ButtonGroup, so actionPerformed keeps exactly one of them on.
		global = new JRadioButton("Global", true);
		global.addActionListener(this);
		advanced = new JRadioButton("Advanced");
		advanced.addActionListener(this);
		// A second view over the same node objects as tree, with its own selection; nothing is
		// selected at first, so search covers all pages until a node is picked.
		sTree = new JTree(top);
		resList = new JList();
		// A new result model clears the selection first; that event must not show anything.
		resList.addListSelectionListener(e -> { if(resList.getSelectedIndex()>=0) stateChanged(null); });
		JPanel searchBar = new JPanel(), searchTop = new JPanel(new BorderLayout());
		searchBar.add(tf); searchBar.add(button); searchBar.add(global); searchBar.add(advanced);
		searchTop.add(searchBar, BorderLayout.NORTH);
		searchTop.add(sTree);
		// The upper part holds the controls and the subtree picker, and the lower part holds the
		// scrollable results.
		searchPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, searchTop, new JScrollPane(resList));
		index.addTab("Search", searchPanel);
		// Attached after every tab is added, so the tab changes caused during construction do not
		// call stateChanged.
		index.addChangeListener(this);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ind, cont );
	    
	    
		
		//Screen Dimension calculations
		Double screenWidth = Toolkit.getDefaultToolkit().getScreenSize().getWidth()/100;
		Double screenHeight =  Toolkit.getDefaultToolkit().getScreenSize().getHeight()/100;
		// Width is truncated to whole hundreds of pixels, and height to 90 per cent of the whole
		// hundreds; a 1920 by 1080 screen gives 19*100 = 1900 by 10*90 = 900.
		this.setSize((screenWidth.intValue())*100,(screenHeight.intValue())*90);
		uiPanel.add(split);
		// The frame is shown only once its split pane and size are set.
		this.setVisible(true);
		
		
		
	}	
	
	
	/**
	 * Creates the Tree and sets the default content to be 
	 * displayed.
	 * @return the help topic tree
	 */
	public JTree makeTree(){
		
			
		// Stored in the field because the constructor reuses this root for sTree and
		// actionPerformed resets the selection of sTree to it.
		top= new DefaultMutableTreeNode("Raptor Help");
		createNodes(top);
		JTree jt = new JTree(top);
		final JScrollPane jtsp = new JScrollPane(jt);
		jt.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	    // The root is selected before the listener is added, so valueChanged does not fire here
	    // and the home page is loaded explicitly below instead; this also gives stateChanged a
	    // node to read when the Tree tab is shown.
	    jt.setSelectionPath(new TreePath(top));
	    jt.addTreeSelectionListener(this);
	    // With no leading slash, the path resolves relative to this class's package, and
	    // getResource returns null when the file is absent.
	    URL helpurl = Help.class.getResource("help/raptor_help_home.html");

		// A failed load, including one with a null URL, is only printed, and the pane is left
		// empty.
		try{
		content.setPage(helpurl);
		}catch(Exception e){
	  		System.err.println(e);
	  	} 
	    return jt;
		
	}
	/**
	 * This method generates nodes or leaves in the tree view 
	 * 
	 * @param top
	 */
	public void createNodes(DefaultMutableTreeNode top) {
		// block holds each top-level category, and category1 is reused for each leaf under it.
		DefaultMutableTreeNode block;
		DefaultMutableTreeNode category1 = null;
		
		//Basic Concepts
		block = new DefaultMutableTreeNode("Raptor Concepts");
		// Each label here must match a string in valueChanged to open a file, and must match a
		// page title for stateChanged and search to find a body.
		category1 = new DefaultMutableTreeNode("Starting a New Proof");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Signatures");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Scope");
		block.add(category1);
		top.add(block);
		
		//Menus
		block = new DefaultMutableTreeNode("Menus");
		category1 = new DefaultMutableTreeNode("File Menu");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Edit Menu");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("View Menu");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Method Menu");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Options Menu");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Help Menu");
		block.add(category1);
		top.add(block);
		
			
		//Program Rules
		block = new DefaultMutableTreeNode("Program Rules");
		category1 = new DefaultMutableTreeNode("Assign");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("If");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Instantiate");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Method");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Semi");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Skip");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("While");
		block.add(category1);
		top.add(block);
		
		
		//Logic Rules
		block = new DefaultMutableTreeNode("Logic Rules");
		
		
		category1 = new DefaultMutableTreeNode("And Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("And Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Arrow Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Arrow Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Equality Substitution");
		block.add(category1);		
		category1 = new DefaultMutableTreeNode("There Exists Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("There Exists Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Falsity Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Falsity Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("For All Arrow Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("For All Arrow Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("For All Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("For All Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("For All Tick");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Iff Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Iff Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Iff Elimination Derived");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Iff Introduction Derived");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Excluded Middle");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Lemma");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Not Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Not Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Not Not Elimination");
		block.add(category1);		
		category1 = new DefaultMutableTreeNode("Or Elimination");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Or Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Proof By Contradiction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Reflexivity");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Tick");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Top Introduction");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Trust Me");
		block.add(category1);
		category1 = new DefaultMutableTreeNode("Trust Me Tick");
		block.add(category1);

		
		top.add(block);
	
			
		//Conventions
		block = new DefaultMutableTreeNode("Conventions");
		// This node is added with no children, like the two after it, so it is a leaf and
		// valueChanged opens a page for it rather than the home page.
		top.add(block);
		
		
		//Hints For Doing Proofs
		block = new DefaultMutableTreeNode("Hints for Doing Proofs");
		top.add(block);
		
		
		//The Logic Syntax
				block = new DefaultMutableTreeNode("The Logic Syntax");
				top.add(block);
						
		
	}
	
	
	//Selection Controller of the Index
	public void valueChanged(TreeSelectionEvent e) {
	    // Reads the tree's current selection rather than the event; single selection mode means
	    // there is at most one node.
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
	    // The node is null when the selection has been cleared.
	    if (node == null) return;
	    String title = node.toString();
	    URL helpurl = null;
	    try{
	    	 // Leaves, including the childless top-level categories, map to page files, while
	    	 // nodes with children show the home page.
	    	 if(node.isLeaf()){
	    		    	 				
	    		// Most branches derive the file name from the label by lowercasing it and
	    		// replacing spaces with underscores, so "File Menu" becomes
	    		// help/Menus/file_menu.html; labels whose file name differs use a literal path.
	    		if(title.toString().equals("File Menu"))
	    			helpurl = Help.class.getResource("help/Menus/"+title.toLowerCase().replace(' ','_')+".html");
	    		else if(title.toString().equals("Edit Menu")){
	    			helpurl = Help.class.getResource("help/Menus/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("View Menu")){
	    			helpurl = Help.class.getResource("help/Menus/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Method Menu")){
	    			helpurl = Help.class.getResource("help/Menus/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Options Menu")){
	    			helpurl = Help.class.getResource("help/Menus/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Help Menu")){
	    			helpurl = Help.class.getResource("help/Menus/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Add Given")){
	    			helpurl = Help.class.getResource("help/Basic_Concepts/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Comment Lines")){
	    			helpurl = Help.class.getResource("help/Basic_Concepts/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Scope")){
	    			helpurl = Help.class.getResource("help/Basic_Concepts/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Set Conclusion")){
	    			helpurl = Help.class.getResource("help/Basic_Concepts/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Signatures")){
	    			helpurl = Help.class.getResource("help/Basic_Concepts/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Starting a New Proof"))
	    			helpurl = Help.class.getResource("help/Basic_Concepts/start_new_proof.html");
	    		
	    		else if(title.toString().equals("Forwards and Backwards")){
	    			helpurl = Help.class.getResource("help/Rules/forwards_backwards_rules.html");
	    		}
	    		else if(title.toString().equals("And Elimination")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("And Introduction")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Arrow Elimination")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Arrow Introduction")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("Equality Substitution")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}	    			    		
	    		else if(title.toString().equals("There Exists Elimination")){
	    			helpurl = Help.class.getResource("help/Rules/exists_elimination.html");
	    		}
	    		else if(title.toString().equals("There Exists Introduction")){
	    			helpurl = Help.class.getResource("help/Rules/exists_introduction.html");
	    		}
	    		else if(title.toString().equals("Falsity Elimination")){
	    			helpurl = Help.class.getResource("help/Rules/not_introduction.html");
	    		}	    		
	    		else if(title.toString().equals("Falsity Introduction")){
	    			helpurl = Help.class.getResource("help/Rules/not_elimination.html");
	    		}
	    		else if(title.toString().equals("For All Arrow Elimination")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}	    		
	    		else if(title.toString().equals("For All Arrow Introduction")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("For All Elimination")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
	    		else if(title.toString().equals("For All Introduction")){
	    			helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
	    		}	    		
				else if(title.toString().equals("For All Tick")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}
				else if(title.toString().equals("Iff Elimination")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}
				else if(title.toString().equals("Iff Introduction")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}
				else if(title.toString().equals("Iff Elimination Derived")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}	    		
				else if(title.toString().equals("Iff Introduction Derived")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}
				else if(title.toString().equals("Excluded Middle")){
					helpurl = Help.class.getResource("help/Rules/law_of_excluded_middle.html");
				}
				else if(title.toString().equals("Lemma")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}	    		
				else if(title.toString().equals("Not Elimination")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}			
				else if(title.toString().equals("Not Introduction")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}				
				else if(title.toString().equals("Not Not Elimination")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}
				else if(title.toString().equals("Or Elimination")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}	    		
				else if(title.toString().equals("Or Introduction")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}		
				else if(title.toString().equals("Proof By Contradiction")){
					// For example, "Proof By Contradiction" becomes
					// help/Rules/proof_by_contradiction_(pc).html.
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+"_(pc).html");
				}		
				else if(title.toString().equals("Reflexivity")){
					helpurl = Help.class.getResource("help/Rules/reflex_(x=x).html");
				}		
				else if(title.toString().equals("Tick")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}	   			
				else if(title.toString().equals("Top Introduction")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}                               		
				else if(title.toString().equals("Trust Me")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}	    			    		
				else if(title.toString().equals("Trust Me Tick")){
					helpurl = Help.class.getResource("help/Rules/"+title.toLowerCase().replace(' ','_')+".html");
				}
				
				else if(title.toString().equals("Conventions")){
					helpurl = Help.class.getResource("help/"+title.toLowerCase().replace(' ','_')+".html");
				}
				
				else if(title.toString().equals("Hints for Doing Proofs")){
					helpurl = Help.class.getResource("help/hints.html");
				}
				else if(title.toString().equals("The Logic Syntax")){
					helpurl = Help.class.getResource("help/logic_syntax.html");
				}
				else if(title.toString().equals("Signature Window")){
					helpurl = Help.class.getResource("help/Advanced_Features/"+title.toLowerCase().replace(' ','_')+".html");
				}
				else if(title.toString().equals("Assign")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				else if(title.toString().equals("If")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				else if(title.toString().equals("Instantiate")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				else if(title.toString().equals("Method")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				else if(title.toString().equals("Semi")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				else if(title.toString().equals("Skip")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				else if(title.toString().equals("While")){
	    			helpurl = Help.class.getResource("help/ProgramRulesHelp/"+title.toLowerCase().replace(' ','_')+".html");
	    		}
				
	    	
	    		// A leaf that matches no branch, or a missing resource, leaves helpurl null;
	    		// JEditorPane.setPage then throws IOException, the catch prints it, and the page
	    		// already shown stays in place.
	    		content.setPage(helpurl);
	    	}
	    	//Category nodes show the home page
	    	else  {
	    		// Reached for the root and for every category that has children.
	    		URL homeurl = Help.class.getResource("help/raptor_help_home.html");
	    		content.setPage(homeurl);
		    		}
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
	     	
	}
	
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		String choice;
		Object source = e.getSource();
		
		// A radio click toggles only its own button, since no ButtonGroup links the two; the code
		// below sets the other button so that one of them stays selected.
		if(source instanceof JRadioButton)
		{
			
			 choice= ((JRadioButton)source).getText();
		     if(choice.equals("Global"))
		      {
		  	 isGlobal=true;
		  	 // If Global is clicked while Advanced is on, Advanced is cleared and sTree goes back
		  	 // to the root; otherwise the click only toggled Global off, and the else branch turns
		  	 // it back on.
		  	 if(advanced.isSelected())
		  	 {
		  		 //Unselect Advanced
		  		 advanced.setSelected(false);
		  		 // Global mode ignores the node, but with the root selected, a later switch to
		  		 // Advanced searches the whole tree until a subtree is picked.
		  		 sTree.setSelectionPath(new TreePath(top));
		  		
		  	 }
		  	 else
		  		global.setSelected(true);
		       isGlobal = true;   
		      }
		     if(choice.equals("Advanced"))
		     {
		  	 // If Advanced is clicked while Global is on, Global is cleared; otherwise the click
		  	 // toggled Advanced off and it is set back on. Either way, isGlobal becomes false.
		  	 if(global.isSelected())
		  		 global.setSelected(false);
		  	 else
		  		advanced.setSelected(true);
		  	isGlobal = false;
		  	 
		     }
			
		}
		//Buttons
		else if(source instanceof JButton){
		// The button text decides the action, and only SEARCH is handled.
		JButton jButton = (JButton) source;
		String search;
		search = jButton.getText();
		// A fresh model on each search, so results from an earlier search are dropped.
		DefaultListModel model = new DefaultListModel();
		
		if(search.equals("SEARCH")){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) sTree.getLastSelectedPathComponent();
			// The node is null when sTree has no selection, and search treats that as a global
			// search.
			search(tf.getText(),node,model);
			resList.setModel(model);
			// Selecting the first result fires the listener on resList, which calls stateChanged;
			// with the Search tab showing, that displays the page. An empty result leaves the pane
			// unchanged here.
			if(model.getSize()!=0)
			resList.setSelectedIndex(0);
			
		}
		}//end of button cases
		else
		{	//All other sources
			// Reached when Enter is pressed in tf, and runs the same search as the SEARCH button.
			String s= tf.getText();
			DefaultListModel mod = new DefaultListModel();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) sTree.getLastSelectedPathComponent();
			search(s,node,mod);
			resList.setModel(mod);
			if(mod.getSize()!=0)
			resList.setSelectedIndex(0);
		}
	}


	/**
	 * Adds matching page titles or node labels to model, each only once, because every add is
	 * guarded by model.contains. An empty s matches every title, so all pages are listed. In
	 * global mode, searching "or" first adds pages whose keyword list holds "or", then titles with
	 * "or" inside them, such as one containing "For", then pages whose body contains it.
	 */
	public void search(String s, DefaultMutableTreeNode node,
			DefaultListModel model) {
		
		// The search text is lowercased for the substring checks, while s is kept as typed for
		// exact keyword matches.
		String searchstr =s.toLowerCase();
		// No selection in sTree falls back to a global search, even in Advanced mode.
		if(isGlobal||node==null)
			{
			//Search all help pages: keywords, then titles, then bodies
			for(HelpAccessProcedures file:HelpPagesHTML.files){
				// The keyword pass runs first, so keyword hits head the result list, followed by
				// title hits and then body hits.
				LinkedList kws = file.getKW();
				String fileName;
				fileName = file.getTitle();
				// contains on a LinkedList uses equals, so only a whole keyword equal to the typed
				// text or to its lowercase form counts; a keyword stored in mixed case matches
				// only when typed exactly.
				if((kws.contains(s)||kws.contains(searchstr))&&!model.contains(fileName))
						model.addElement(fileName);
								
			}
			
			for(HelpAccessProcedures file:HelpPagesHTML.files){
				String title = file.getTitle(); 
				
				// Both title and search text are lowercased, so this pass ignores case.
				if(title.toLowerCase().contains(searchstr)&&!model.contains(title))
					model.addElement(title);
				
			}
			
			for(HelpAccessProcedures file:HelpPagesHTML.files){
				// Each body is lowercased on every search, then tested for the lowercase search
				// text as a substring.
				String data = file.getBody().toLowerCase();
				String title = file.getTitle(); 
				if(data.contains(searchstr)&&!model.contains(title))
					model.addElement(title);
			}
			}
		else{
			
			//Search the depth of node
			
			/************************KEYWORD SEARCH**************************/
			String value = node.toString();
			// Holds the direct children of node; each is checked and then searched recursively, so
			// the whole subtree is covered depth first. Recursive calls stay in this branch
			// because isGlobal remains false and each child is non-null.
			Enumeration en = node.children();
			LinkedList kw = files.getKWs(value);
			// Labels for which files returns no keyword list are skipped.
			if(kw!=null)
			if((kw.contains(s)||kw.contains(searchstr))&&!model.contains(value))
				model.addElement(value);
			while(en.hasMoreElements()){
			DefaultMutableTreeNode lfnode = (DefaultMutableTreeNode) en.nextElement();
			String lfval = lfnode.toString();
			LinkedList lfkws = files.getKWs(lfval);
			if(lfkws!=null)
			if((lfkws.contains(s)||lfkws.contains(searchstr))&&!model.contains(lfval))
					model.addElement(lfval);
			//Recursive search at lowest level node
			search(s, lfnode, model);
			}
			
			/************************TITLE SEARCH***************************/
			//elements at level1
			if(value.toLowerCase().contains(searchstr)&&!model.contains(value))
				model.addElement(value);
			while(en.hasMoreElements()){
			DefaultMutableTreeNode lfnode = (DefaultMutableTreeNode) en.nextElement();
			String lfval = lfnode.toString();
			if(lfval.toLowerCase().contains(searchstr)&&!model.contains(lfval))
					model.addElement(lfval);
			//Recursive search at lowest level node
			search(s, lfnode, model);
			}
			
			/*******************BODY DATA SEARCH******************************/
			String data;
			//elements at level1
			data = files.getBody(value);
			// Labels for which files returns no body are skipped.
			if(data!=null)
				if(data.toLowerCase().contains(searchstr)&&!model.contains(value))
					model.addElement(value);
			// A fresh enumeration is needed because the keyword loop above consumed en.
			en=node.children();
			// The children are searched recursively again here, and the model.contains guards keep
			// the repeated visits from adding duplicates.
			while(en.hasMoreElements()){
			DefaultMutableTreeNode lfnode = (DefaultMutableTreeNode) en.nextElement();
			String lfval = lfnode.toString();
			data = files.getBody(lfval);
			if(data!=null)
				if(data.toLowerCase().contains(searchstr)&&!model.contains(lfval))
					model.addElement(lfval);
			//Recursive search at lowest level node
			search(s, lfnode, model);
			}
			
			
			
		}
	}
	
	
	
	@Override
	public void stateChanged(ChangeEvent ce) {
		// This local int shadows the field of the same name, so the tab pane is reached through
		// this.index.
		int index = this.index.getSelectedIndex();
		
		//TREE
		if(index==0){
			//Select Default
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
			// The Tree tab shows the body files returns for the selected node's label, not the
			// HTML file that valueChanged loads; makeTree starts the tree with the root selected.
			String value = node.toString();
				this.content.setText(files.getBody(value));
		}
		//LIST
		else if(index ==1)
		{
			// Called with a null event from the list listener as well as on tab changes; the
			// list's initial selection of entry 0 gives a valid index on the first visit.
			Object item = this.list.getModel().getElementAt(list.getSelectedIndex());
			String value = (String)item;
				this.content.setText(files.getBody(value));
				
		}
		
		else if(index==2){
			// An empty result list clears the page pane.
			if(this.resList.getModel().getSize()!=0){
			Object item = this.resList.getModel().getElementAt(resList.getSelectedIndex());
			String value = (String)item;
				this.content.setText(files.getBody(value));
				}
			else
				this.content.setText("");
			
		}
		
		
	}

}
