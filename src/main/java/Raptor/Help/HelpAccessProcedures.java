package Raptor.Help;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

/**
 * One help page as the Manual's search sees it: the title of its tree node, its keywords and the
 * text of the page the tree shows for that node.
 */
public class HelpAccessProcedures {

	private String title;
	private String body;
	private LinkedList kw = new LinkedList();

	/**
	 * @param title the text of the tree node, e.g. "And Introduction"
	 * @param page the page's path relative to the Help class, as Help.valueChanged loads it
	 * @param keywords lower-case keywords separated by spaces
	 */
	public HelpAccessProcedures(String title, String page, String keywords){
		this.title = title;
		// An empty keywords string yields one empty keyword, and two spaces in a row yield an
		// empty one too.
		for(String k : keywords.split(" "))
			kw.add(k);
		// The body is the page's HTML as it stands, so the Manual can show it with setText.
		try(InputStream in = Help.class.getResourceAsStream(page)){
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}catch(Exception e){
			System.err.println("Missing help page: " + page);
			body = "";
		}
	}

	public String getTitle(){
		return title;
	}

	public String getBody(){
		return body;
	}

	/**
	 * The list itself is returned, so a caller's changes alter this page's keywords.
	 */
	public LinkedList getKW(){
		return kw;
	}
}
