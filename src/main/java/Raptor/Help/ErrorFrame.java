/*
 * Shows modal error dialogs; the two-argument form adds a Help button that opens HelpFrame with
 * the error and help text.
 */
package Raptor.Help;

import javax.swing.JOptionPane;

public class ErrorFrame {

	public static void launch(String title){
		JOptionPane.showMessageDialog(null, title, "Error", JOptionPane.ERROR_MESSAGE);
	}
	public static void launch(String title,String helptitle){
		Object[] options = {"OK", "Help"};

		int n = JOptionPane.showOptionDialog(null, title,"Error",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,null,options,options[0]);
		if (n==JOptionPane.NO_OPTION){
			HelpFrame.launch("Error:\n\n" + title + "\n\n_____________________________________________________\n\n" +  helptitle);
			// Re-shows the dialog after help, so it persists until OK is pressed or it is closed.
			launch(title,helptitle);
		}
	}
}
