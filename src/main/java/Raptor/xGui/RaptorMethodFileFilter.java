package Raptor.xGui;

import java.io.File;
import java.io.Serializable;

import javax.swing.filechooser.FileFilter;

/**
 * A filter for files to indicate what types can be chosen
 *
 */
public class RaptorMethodFileFilter extends FileFilter implements Serializable{

	/**
	 * Declare constant extension
	 */
	public static final String mtdExtension = "mtd";

	/**
	 * Accept method for filter. Only directories and files with supported extension
	 * return true.
	 * 
	 * @param file accepted file
	 * @return true if directory or supported extension
	 */
	public boolean accept(File file){
		if (file.isDirectory()) {
			return true;
		}

		String extension = null;
        String name = file.getName();

        //Get the extension of the file.
        int index = name.lastIndexOf('.');

        // A leading dot such as ".mtd" or a trailing dot gives no extension. For "Lemma.MTD" the
        // index is 5 and the extension is "mtd".
        if (index > 0 &&  index < name.length()-1) {
                extension = name.substring(index+1).toLowerCase();
        }

        // The extension is lower-cased first, so "MTD" and "mtd" both match.
        if ( extension!=null && extension.equals(mtdExtension)){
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
		return "Raptor Method File (mtd)";
	}
}
