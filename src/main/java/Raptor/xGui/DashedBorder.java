package Raptor.xGui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel border of dashes in the given colour, each dash and each gap of the given length.
 * It holds no stroke, so it is saved with the proof boxes that use it.
 */
public class DashedBorder extends AbstractBorder {
	private Color colour;
	private int dash;
	private int gap;

	public DashedBorder(Color colour, int dash, int gap){
		this.colour = colour;
		this.dash = dash;
		this.gap = gap;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height){
		Color old = g.getColor();
		g.setColor(colour);
		int right = x + width - 1;
		int bottom = y + height - 1;
		// Each step covers one dash and one gap. With dash 3, gap 2 and width 10, the lines run
		// 0-2 and 5-7. dash + gap must be positive, or the loop never ends.
		for (int i = x; i <= right; i += dash + gap){
			// Cuts the last dash short at the edge instead of drawing past it.
			int end = Math.min(i + dash - 1, right);
			g.drawLine(i, y, end, y);
			g.drawLine(i, bottom, end, bottom);
		}
		for (int i = y; i <= bottom; i += dash + gap){
			int end = Math.min(i + dash - 1, bottom);
			g.drawLine(x, i, x, end);
			g.drawLine(right, i, right, end);
		}
		// Restores the caller's colour so painting after the border is not tinted.
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c){
		// One pixel each side, matching the single line drawn.
		return new Insets(1, 1, 1, 1);
	}
}
