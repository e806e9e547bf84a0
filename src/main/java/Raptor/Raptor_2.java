/*
 * Starts the program by creating a ParseInputController on the Swing event dispatch thread.
 */
package Raptor;

import javax.swing.SwingUtilities;

public class Raptor_2 {
	
	ParseInputController ctrl;
	public static void main(String args[]) {
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
	         public void run() {
	        	 ParseInputController ctrl = new ParseInputController();
	         }
	     });
	}
}
