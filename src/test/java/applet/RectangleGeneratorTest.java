/*
 * Checks that an empty box yields no rectangles and that, over repeated random batches in a 200 by
 * 100 box, counts stay in the requested range and every rectangle lies inside the box.
 */
package applet;

import static org.junit.Assert.assertTrue;

import applet.datatypes.DimensionDouble;
import applet.datatypes.RectGroup;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class RectangleGeneratorTest {

  /**
   * Sides run from 0.1 to 0.3 of the box width and 0.2 to 0.4 of its height: for 200 by 100 that
   * is 20 to 60 wide and 20 to 40 high.
   */
  private final RectangleGenerator generator = new RectangleGenerator(new DimensionDouble(0.3, 0.4),
      new DimensionDouble(0.1, 0.2));

  @Test
  public void emptyBoxGivesNoRectangles() {
    generator.setBoundingBox(new Rectangle());
    assertTrue(generator.generateRects(3, 3).isEmpty());
  }

  @Test
  public void rectanglesLieInsideTheBoxWithinProportionsAndCount() {
    final Rectangle2D box = new Rectangle2D.Double(0, 0, 200, 100);
    generator.setBoundingBox(box);
    for (int i = 0; i < 50; i++) {
      final RectGroup rects = generator.generateRects(2, 5);
      assertTrue(rects.size() >= 2 && rects.size() <= 5);
      for (final Rectangle2D rect : rects) {
        assertTrue(rect.toString(), box.contains(rect));
        assertTrue(rect.toString(), rect.getWidth() >= 20 && rect.getWidth() <= 60);
        assertTrue(rect.toString(), rect.getHeight() >= 20 && rect.getHeight() <= 40);
      }
    }
  }
}
