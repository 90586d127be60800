/*
 * Paints two rectangles 20 units apart in one colour onto a black image and reads row y=20: x=20
 * lies inside the first rectangle, x=10 on its left edge, x=40 in the gap between them.
 */
package applet;

import static org.junit.Assert.assertArrayEquals;

import applet.datatypes.RectGroup;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RectanglePainterTest {

	private static final Color KEY = new Color(0, 100, 200);

	/** Paints two apart rectangles in the key colour and reads the pixels at x, 20. */
	private static int[] paint(final boolean showMerged, final int... xs) {
		final BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
		final RectanglePainter painter = new RectanglePainter(image.createGraphics(), showMerged);
		painter.paintRects(image.createGraphics(), Collections.singletonMap(KEY, new RectGroup(Arrays
				.asList(new Rectangle2D.Double(10, 10, 20, 20), new Rectangle2D.Double(50, 10, 20, 20)))));
		final int[] pixels = new int[xs.length];
		for (int i = 0; i < xs.length; i++)
			pixels[i] = image.getRGB(xs[i], 20) & 0xffffff;
		return pixels;
	}

	@Test
	public void fillsInTheKeyColourOverALightenedBoxOnlyWhenMerged() {
		// The key colour taken halfway toward white and rounded up: 0, 100, 200 becomes 128, 178,
		// 228; the gap stays black (0) when showMerged is false.
		final int lightened = new Color(128, 178, 228).getRGB() & 0xffffff;
		final int fill = KEY.getRGB() & 0xffffff, outline = KEY.darker().getRGB() & 0xffffff;
		assertArrayEquals(new int[] { fill, outline, lightened }, paint(true, 20, 10, 40));
		assertArrayEquals(new int[] { fill, outline, 0 }, paint(false, 20, 10, 40));
	}
}
