package applet;

import applet.datatypes.RectGroup;

import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.Random;

/**
 * Produces random axis-aligned rectangles inside a bounding box. Their sizes are given as
 * fractions of that box.
 */
public class RectangleGenerator {

  /** The bounding box. */
  private Rectangle2D boundingBox = new Rectangle();

  /** The max proportion. */
  private Dimension2D maxProportion;

  /** The min proportion. */
  private Dimension2D minProportion;

  /** The min rects. */
  private int minRects = 1;

  /** The max rects. */
  private int maxRects = 1;
  
  /** The random number generator. */
  Random rand = new Random();
  
  
  public RectangleGenerator(final Dimension2D maxProportion, final Dimension2D minProportion) {
    this.maxProportion = maxProportion;
    this.minProportion = minProportion;
  }

  /**
   * Get a double value uniformly distributed between paramater values
   * @param min the lower bound to choose from
   * @param max the upper bound to choose from
   * @return the double value
   */
  private double doubleBetween(final double min, final double max) {
    return (rand.nextDouble() * (max - min)) + min;
  }
  
  /**
   * Sets the bounding box.
   * 
   * @param boundingBox
   *          the new bounding box
   */
  public void setBoundingBox(final Rectangle2D boundingBox) {
    this.boundingBox = boundingBox;
  }

  /**
   * Set the number of rectangles to be generated
   * 
   * @param min
   *          the minimum number of rectangles
   * @param max
   *          the maximum number of rectangles
   */
  public void setRectangleNumber(final int min, final int max) {
    minRects = min;
    maxRects = max;
  }

  /**
   * Generate rects.
   * 
   * @param min
   *          the minimum number of rectangles
   * @param max
   *          the maximum number of rectangles
   * @return the rectangle group
   */
  public RectGroup generateRects(final int min, final int max) {
    setRectangleNumber(min, max);
    return generateRects();
  }

  /**
   * Generate the rectangles based on the state of the generator: number of
   * rectanges, bounding box, and max/min proportions. Returns an empty
   * rectangle group if the boundingbox is empty.
   * @return rectangle group
   */
  public RectGroup generateRects() {
    final RectGroup rects = new RectGroup();
    if (boundingBox.isEmpty())
      return rects;

    // max and min should be set proportional to the bounding box
    // to scale appropriately to the applet size
    final Dimension2D maxSize = (Dimension2D) maxProportion.clone();
    maxSize.setSize(maxProportion.getWidth() * boundingBox.getWidth(), maxProportion.getHeight()
        * boundingBox.getHeight());
    final Dimension2D minSize = (Dimension2D) minProportion.clone();
    minSize.setSize(minProportion.getWidth() * boundingBox.getWidth(), minProportion.getHeight()
        * boundingBox.getHeight());

    // decide on how many rectangles to create
    final int numRects = rand.nextInt(maxRects - minRects + 1) + minRects;

    // create the rectangles at random sizes within max-min constraints
    for (int i = 0; i < numRects; i++) {
      final double width = doubleBetween(minSize.getWidth(), maxSize.getWidth());
      final double height = doubleBetween(minSize.getHeight(), maxSize.getHeight());
      // Positions keep each rectangle within the box's width and height, measured from origin 0,0
      // rather than from the box's own x and y.
      final double x = doubleBetween(0, boundingBox.getWidth() - width);
      final double y = doubleBetween(0, boundingBox.getHeight() - height);
      // Cloning gives each result the box's Rectangle2D subclass. With a java.awt.Rectangle,
      // setFrame snaps the frame to integer pixels.
      final Rectangle2D rect = (Rectangle2D) boundingBox.clone();
      rect.setFrame(x, y, width, height);
      rects.add(rect);
    }

    return rects;
  }
}
