package applet;

import applet.datatypes.RectGroup;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * Draws rectangles in passes, so that all lightened boxes come first, then all fills, then all
 * outlines on top.
 */
public class RectanglePainter {

	/** The graphics object. */
	private Graphics2D g;

	/** The color. */
	private Color color = new Color(0.5f, 0.5f, 0.5f, 0.5f);

	/** The should show merged view of rectangles. */
	private boolean showMerged;

	/**
	 * Instantiates a new rectangle painter.
	 * 
	 * @param g
	 *            the graphics2D object to use
	 * @param color
	 *            the color to use
	 * @param showMerged
	 *            the should show merged view of rectangles
	 */
	public RectanglePainter(final Graphics2D g, final Color color, final boolean showMerged) {
		this.g = g;
		this.color = color;
		this.showMerged = showMerged;
	}

	/**
	 * Instantiates a new rectangle painter.
	 * 
	 * @param g
	 *            the graphics2D object to use
	 * @param showMerged
	 *            the should show merged view of rectangles
	 */
	public RectanglePainter(final Graphics2D g, final boolean showMerged) {
		this.g = g;
		this.showMerged = showMerged;
	}

	/**
	 * Paint rectangle groups on applet component based on a Map of rectangle
	 * groups for each color. Performs three passes: drawing the lightened
	 * boundingBox (if merged view is shown), colored fills, and then the darker
	 * outlines.
	 * 
	 * @param g
	 *            the graphics object for the applet component to draw on
	 * @param map
	 *            a map of colors and rectangle groups
	 */
	public void paintRects(final Graphics2D g, final Map<Color, RectGroup> map) {
		// Each group is drawn in its key color; the painter's previous color is restored at the
		// end.
		final Color oldColor = color;
		// paint a lightened boundingBox
		for (final Map.Entry<Color, RectGroup> entry : map.entrySet()) {
			setColor(entry.getKey());
			paintBoundingBox(entry.getValue());
		}

		// paint a colored fill
		for (final Map.Entry<Color, RectGroup> entry : map.entrySet()) {
			setColor(entry.getKey());
			paintRectFills(entry.getValue());
		}

		// paint a darker outline
		for (final Map.Entry<Color, RectGroup> entry : map.entrySet()) {
			setColor(entry.getKey());
			paintRectOutlines(entry.getValue());
		}
		setColor(oldColor);
	}

	/**
	 * Paint rectangles on applet component. Performs three passes: drawing the
	 * lightened boundingBox (if merged view is shown), colored fills, and then
	 * the darker outlines.
	 * 
	 * @param g
	 *            the graphics object for the applet component to draw on
	 * @param rects
	 *            the rectangles to draw
	 */
	public void paintRects(final Graphics2D g, final RectGroup rects) {
		// paint a lightened boundingBox
		paintBoundingBox(rects);

		// paint a colored fill
		paintRectFills(rects);

		// paint a darker outline
		paintRectOutlines(rects);
	}

	/**
	 * Sets the color.
	 * 
	 * @param color
	 *            the new color
	 */
	public void setColor(final Color color) {
		this.color = color;
	}

	/**
	 * Paint boundingbox.
	 * 
	 * @param rects
	 *            the rectangles to get the boundingBox from
	 */
	private void paintBoundingBox(final RectGroup rects) {
		// In merged view, the group's bounding box is drawn behind its rectangles in a lighter
		// tint.
		if (showMerged) {
			final Rectangle2D bounding = rects.getBoundingBox();
			if (bounding != null) {
				// Halving each channel and adding 128 moves it halfway to white. For example, red
				// 191 becomes 223. Alpha is kept.
				g.setColor(new Color(color.getRed() / 2 + 128, color.getGreen() / 2 + 128, color
						.getBlue() / 2 + 128, color.getAlpha()));
				g.fill(bounding);
			}
		}
	}

	/**
	 * Paint rectangles filled.
	 * 
	 * @param rects
	 *            the rectangles to draw
	 */
	private void paintRectFills(final RectGroup rects) {
		g.setColor(color);
		for (final Rectangle2D rect : rects)
			g.fill(rect);
	}

	/**
	 * Paint rectangles with darker boundaries.
	 * 
	 * @param rects
	 *            the rectangles to draw
	 */
	private void paintRectOutlines(final RectGroup rects) {
		// Coordinates are truncated to ints. Width and height drop by one because the outline
		// stroke reaches one pixel right and below, which keeps the outline inside the fill.
		g.setColor(color.darker());
		for (final Rectangle2D rect : rects)
			g.draw(new Rectangle((int) rect.getMinX(), (int) rect.getMinY(),
					(int) rect.getWidth() - 1, (int) rect.getHeight() - 1));
	}

}
