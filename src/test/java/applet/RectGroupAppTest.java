/*
 * Runs RectGroupApp through the host's sequence and inspects the result: a stub answering only the
 * numRects parameter, then init, then a 400 by 330 frame shown on the event dispatch thread, then
 * start. Helpers find the canvas as the centre component of the content pane's BorderLayout,
 * flatten the colour-keyed groups from getGroupedRects into one list, and paint the canvas into an
 * image of its size. Every frame opened is disposed after each test.
 */
package applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import applet.datatypes.RectGroup;

import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives RectGroupApp as an applet host does: parameters through a stub, init, a laid-out window,
 * start. Needs a display.
 */
public class RectGroupAppTest {

	/**
	 * Each test gets its own list, since JUnit makes a new instance per test method; closeFrames
	 * disposes everything added here.
	 */
	private final List<JFrame> frames = new ArrayList<JFrame>();

	@After
	public void closeFrames() throws Exception {
		onEdt(() -> frames.forEach(JFrame::dispose));
	}

	private static void onEdt(final Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	private RectGroupApp startApp(final String numRects) throws Exception {
		final RectGroupApp app = new RectGroupApp();
		// The host's stub: only getParameter is called.
		app.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] { AppletStub.class },
				(proxy, method, args) -> "numRects".equals(args[0]) ? numRects : null));
		app.init();
		onEdt(() -> {
			final JFrame frame = new JFrame();
			frames.add(frame);
			frame.add(app);
			// The canvas only gets a size once this frame is laid out; paint relies on that, as a
			// BufferedImage of zero width or height throws.
			frame.setSize(400, 330);
			frame.setVisible(true);
		});
		app.start();
		return app;
	}

	private static Component canvas(final RectGroupApp app) {
		return ((BorderLayout) app.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	private static List<Rectangle2D> allRects(final RectGroupApp app) {
		final List<Rectangle2D> rects = new ArrayList<Rectangle2D>();
		for (final RectGroup group : app.getGroupedRects().values())
			rects.addAll(group);
		return rects;
	}

	private static BufferedImage paint(final RectGroupApp app) throws Exception {
		final Component canvas = canvas(app);
		final BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		onEdt(() -> canvas.paint(image.getGraphics()));
		return image;
	}

	@Test
	public void numRectsParameterSetsTheCountAndFallsBackToFourToTwelve() throws Exception {
		// "3, 3" sets minimum and maximum to 3, so exactly three rectangles; a missing value, a
		// non-number or three values must all fall back to four to twelve.
		assertEquals(3, allRects(startApp("3, 3")).size());
		for (final String bad : new String[] { null, "abc", "1, 2, 3" }) {
			final int count = allRects(startApp(bad)).size();
			assertTrue(bad + " gave " + count, count >= 4 && count <= 12);
		}
	}

	@Test
	public void clickOnCanvasDrawsAFreshSet() throws Exception {
		final RectGroupApp app = startApp("3, 3");
		final List<Rectangle2D> before = allRects(app);
		final Component canvas = canvas(app);
		onEdt(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5,
				1, false)));
		// Lists compare element by element, so this passes when the click replaced at least one
		// rectangle or changed their order.
		assertNotEquals(before, allRects(app));
	}

	@Test
	public void groupButtonColoursEachGroupInItsOwnHue() throws Exception {
		final RectGroupApp app = startApp("6, 6");
		onEdt(app.getGroupButton()::doClick);
		final BufferedImage image = paint(app);
		for (final Map.Entry<Color, RectGroup> entry : app.getGroupedRects().entrySet()) {
			final Color key = entry.getKey();
			final Rectangle2D rect = entry.getValue().getFirst();
			final Color pixel = new Color(image.getRGB((int) rect.getCenterX(), (int) rect.getCenterY()));
			// Hue is compared rather than exact RGB, so a shaded fill of the key colour still
			// passes; the saturation check rejects greys, whose hue says nothing.
			final float keyHue = Color.RGBtoHSB(key.getRed(), key.getGreen(), key.getBlue(), null)[0];
			final float[] pixelHsb = Color.RGBtoHSB(pixel.getRed(), pixel.getGreen(), pixel.getBlue(), null);
			assertEquals(keyHue, pixelHsb[0], 0.02);
			assertTrue("grey pixel " + pixel, pixelHsb[1] > 0.3);
		}
	}

	@Test
	public void mergeButtonPaintsTheBoundingBoxBehindTheRectangles() throws Exception {
		// With one rectangle its bounding box coincides with it, so the centre pixel must change
		// from merge mode alone.
		final RectGroupApp app = startApp("1, 1");
		final Rectangle rect = allRects(app).get(0).getBounds();
		final int plain = paint(app).getRGB((int) rect.getCenterX(), (int) rect.getCenterY());
		onEdt(app.getMergeButton()::doClick);
		assertNotEquals(plain, paint(app).getRGB((int) rect.getCenterX(), (int) rect.getCenterY()));
	}
}
