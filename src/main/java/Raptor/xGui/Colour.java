/*
 * Gathers the program's shared colours as static final Color constants, so a style change happens
 * in one place. It also records Swing's default button UI and background colour, each taken from a
 * freshly built JButton.
 */
package Raptor.xGui;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

/**
 * A class to define Colours so that other classes can access a single copy
 * of a definition. When changing styles, this means that only one line of code
 * has to be changed.
 *
 */
public class Colour implements Serializable{

	// Basic colours
    public static final Color black = new Color( 0, 0, 0 );
    public static final Color white = new Color( 255, 255, 255 );
    /**
     * Alpha 0 makes this colour fully transparent whatever its RGB values are.
     */
    public static final Color seeThrough = new Color( 0, 0, 0, 0 );
    
    public static final Color paleBlue = new Color( 200, 221, 242 );
    
    // Specific colours
    public static final Color programLine = new Color( 221, 248, 255 );
    public static final Color programLineUsed = new Color( 220, 220, 222 );
    /**
     * This has the same RGB values as selectedButton and boxBorder, but they are separate
     * constants, so changing one leaves the others alone.
     */
    public static final Color selectedLine = new Color( 243, 132,   0 );
    public static final Color selectedButton = new Color( 243, 132,   0 );
    public static final Color provedBox = new Color( 211, 243, 160 );
    public static final Color boxBorder = new Color( 243, 132, 0 );
    public static final Color comment = new Color( 156, 115, 255 );

    public static final Color squareOrange = new Color( 243, 155, 49);
    public static final Color squareBlue = new Color( 139, 213, 232);
    public static final Color squarePurple = new Color( 145, 120, 207);
    public static final Color squareGreen = new Color( 179, 219, 114 );

    public static final Color errorRed = new Color( 204, 0, 0 );
    
    public static final Color lineGreen = new Color( 34, 139, 34 );
    
//  Background
    public static final Color artisticSlightlyMoreGreenThanTennisBallYellowGreen = new Color( 225, 255, 120 );
    /**
     * This differs from the colour above only in its green channel, 237 instead of 255.
     */
    public static final Color artisticGreen = new Color( 225, 237, 120 );
    
//  Buttons    
    public static final Color lightGreen = new Color( 169, 188, 8 );
    
//  Borders
	public static final Color borderBlue = new Color(184,207,229);
	
//  Tabs	
	public static final Color lightBlue = new Color( 99, 156, 251 );
	public static final Color yetAnotherlightBlue = new Color( 147, 187, 253 );
	public static final Color lightPurple = new Color(207,187,255);
	
//  Buttons
    public static final Color darkGreen = new Color( 81, 85, 0 );
		
	/**
	 * This is set once, when Colour is first loaded, so it reflects whatever look and feel is
	 * installed at that moment; a later look-and-feel change does not update it.
	 */
	public static final ButtonUI defaultButtonUI = new JButton().getUI();
	/**
	 * This is read from a separate new JButton, and like the UI above it is fixed when the class
	 * is first loaded.
	 */
	public static final Color defaultButtonBackground = new JButton().getBackground();
}
