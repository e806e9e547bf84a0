package Raptor.xGui;

import java.io.File;
import java.io.Serializable;

import javax.swing.filechooser.FileFilter;

/**
 * A filter for files to indicate what types can be chosen
 *
 */
public class RaptorFileFilter extends FileFilter implements Serializable{

	/**
	 * Declare constant extension
	 */
	public static final String rapExtension = "rap";

	/**
	 * Accept method for filter. Only directories and files with supported extension
	 * return true.
	 * 
	 * @param file accepted file
	 * @return true if directory or supported extension
	 */
	public boolean accept(File file){
		// Directories are always accepted so the chooser can still navigate into them.
		if (file.isDirectory()) {
			return true;
		}

		String extension = null;
        String name = file.getName();

        //Get the extension of the file.
        int index = name.lastIndexOf('.');

        // index > 0 gives a file whose name starts with a dot, such as ".rap", no extension, and
        // the upper bound skips a trailing dot. For "Proof.RAP" the index is 5 and the extension
        // is "rap".
        if (index > 0 &&  index < name.length()-1) {
                extension = name.substring(index+1).toLowerCase();
        }

        // The extension is lower-cased first, so the match ignores case.
        if ( extension!=null && extension.equals(rapExtension)){
        	return true;
        }
        return false;
	}

	/**
	 * Get description of files that are accepted
	 * 
	 * @return correct description
	 */
	public String getDescription() {
		return "Raptor File (rap)";
	}
}
