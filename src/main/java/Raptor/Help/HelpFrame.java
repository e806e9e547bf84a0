package Raptor.Help;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a help text in a modal window and returns when the user closes it.
 */
public class HelpFrame {

	public static void launch(String text){
		JTextArea area = new JTextArea(text);
		// Read-only, so the user can select and copy the text but not change it.
		area.setEditable(false);
		JOptionPane.showMessageDialog(null, new JScrollPane(area), "Help", JOptionPane.INFORMATION_MESSAGE);
	}
}
