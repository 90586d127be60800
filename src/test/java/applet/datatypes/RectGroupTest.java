/*
 * Checks RectGroup's split into overlap-connected groups, its bounding box, and its pick of the
 * largest rectangle by area.
 */
package applet.datatypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RectGroupTest {

	private static Rectangle2D rect(final double x, final double y, final double w, final double h) {
		return new Rectangle2D.Double(x, y, w, h);
	}

	@Test
	public void overlapChainsJoinAndTouchingEdgesStayApart() {
		// a (0 to 10) and c (16 to 26) never overlap but b (8 to 18) overlaps both, so the three
		// form one group; touching only meets c along x=26 and stays alone.
		final Rectangle2D a = rect(0, 0, 10, 10), c = rect(16, 0, 10, 10), b = rect(8, 0, 10, 10);
		final Rectangle2D touching = rect(26, 0, 5, 5);
		final List<RectGroup> groups = new RectGroup(Arrays.asList(a, c, touching, b)).getDistinctGroups();
		assertEquals(2, groups.size());
		assertEquals(3, groups.get(1).size());
		assertEquals(Arrays.asList(touching), groups.get(0));
	}

	@Test
	public void boundingBoxEnclosesAllAndIsNullWhenEmpty() {
		final RectGroup group = new RectGroup(Arrays.asList(rect(5, 20, 10, 10), rect(0, 30, 3, 20)));
		// x runs 0 to 15 (5+10) and y 20 to 50 (30+20).
		assertEquals(rect(0, 20, 15, 30), group.getBoundingBox());
		assertNull(new RectGroup().getBoundingBox());
	}

	@Test
	public void largestMustExceedTheThresholdAndTiesKeepTheFirst() {
		// first and tie both have area 20; the earlier wins, and a threshold of 20 gives null, so
		// the area must be strictly greater.
		final Rectangle2D first = rect(0, 0, 4, 5), tie = rect(9, 9, 5, 4), small = rect(0, 0, 1, 1);
		final RectGroup group = new RectGroup(Arrays.asList(small, first, tie));
		assertSame(first, group.getLargest());
		assertNull(group.getLargest(20));
		assertNull(new RectGroup().getLargest());
	}
}
