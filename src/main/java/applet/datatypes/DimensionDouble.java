/*
 * Holds a width and height as doubles for use wherever a Dimension2D is taken; the constructor and
 * setSize store both values as given, negative or NaN included, and the getters return them
 * unchanged.
 */
package applet.datatypes;

import java.awt.geom.Dimension2D;

/**
 * A dimension with a double width and height.
 */
public class DimensionDouble extends Dimension2D {

	/** The width. */
	private double width;

	/** The height. */
	private double height;

	/**
	 * Instantiates a new dimension.
	 * 
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 */
	public DimensionDouble(final double width, final double height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getHeight() {
		return height;
	}

	@Override
	public void setSize(final double width, final double height) {
		this.width = width;
		this.height = height;
	}
}
