package applet.datatypes;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * An ordered list of rectangles with queries over the whole group.
 */
public class RectGroup extends LinkedList<Rectangle2D> {

	/**
	 * Instantiates a new rect group.
	 */
	public RectGroup() {
		super();
	}

	/**
	 * Instantiates a new rect group.
	 * 
	 * @param c
	 *            the c
	 */
	public RectGroup(final Collection<? extends Rectangle2D> c) {
		super(c);
	}

	/**
	 * Checks if this rectangle group intersects the given rectangle.
	 * 
	 * @param rect
	 *            the rect2d
	 * @return true, if successful
	 */
	public boolean intersects(final Rectangle2D rect) {
		// Rectangle2D.intersects needs a shared interior area, so rectangles that only touch along
		// an edge do not count.
		for (final Rectangle2D r : this)
			if (rect.intersects(r))
				return true;
		return false;
	}

	/**
	 * Gets the bounding box enclosing all rectangles of the group.
	 * 
	 * @return the bounding box, or null if the group is empty
	 */
	public Rectangle2D getBoundingBox() {
		if (size() == 0)
			return null;

		final Rectangle2D first = this.get(0);
		double minY = first.getMinY(), maxY = first.getMaxY(), minX = first.getMinX(),
				maxX = first.getMaxX();

		// Seeding the bounds with the first rectangle avoids sentinel values; visiting it again in
		// the loop changes nothing.
		for (final Rectangle2D rect : this) {
			minY = Math.min(rect.getMinY(), minY);
			maxY = Math.max(rect.getMaxY(), maxY);
			minX = Math.min(rect.getMinX(), minX);
			maxX = Math.max(rect.getMaxX(), maxX);
		}

		// Cloning keeps the first rectangle's subclass for the result.
		final Rectangle2D bounding = (Rectangle2D) first.clone();
		bounding.setRect(minX, minY, maxX - minX, maxY - minY);
		return bounding;
	}

	/**
	 * Gets the distinct overlapping groups in this rectangle group.
	 * 
	 * @return the distinct groups
	 */
	public List<RectGroup> getDistinctGroups() {
		// Each rectangle merges every existing group it overlaps into one new group. Groups
		// therefore hold rectangles connected through chains of overlap: if A overlaps B and B
		// overlaps C, all three share a group even when A and C do not meet.
		final List<RectGroup> groups = new LinkedList<RectGroup>();
		for (final Rectangle2D newRect : this) {
			// dealing with each individual rect
			// compile a list of the existing groups it intersects
			final List<RectGroup> newGroupings = new LinkedList<RectGroup>();
			for (final RectGroup group : groups)
				if (group.intersects(newRect))
					newGroupings.add(group);

			final RectGroup newGroup = new RectGroup();
			newGroup.add(newRect);
			for (final List<Rectangle2D> oldGroup : newGroupings) {
				groups.remove(oldGroup);
				newGroup.addAll(oldGroup);
			}
			groups.add(newGroup);
		}
		return groups;
	}

	public Rectangle2D getLargest() {
		// A threshold of -1 lets any rectangle qualify, including zero-area ones, so the result is
		// null only for an empty group.
		return getLargest(-1);
	}
	
	// largest rectangle by area exceeding minArea, or null if none does
	public Rectangle2D getLargest(double minArea) {
		Rectangle2D largest = null;
		for (final Rectangle2D r : this) {
			final double area = r.getWidth() * r.getHeight();
			// Because the comparison is strict, ties keep the earlier rectangle.
			if (area > minArea) {
				largest = r;
				minArea = area;
			}
		}
		return largest;
	}
}
