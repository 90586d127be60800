/*
 * Reads size and count parameters, generates random rectangles scaled to the canvas, and paints
 * them either as one gray set or split into overlapping groups, each with its own colour. init
 * parses parameters before building the GUI, and start needs the canvas to exist because it reads
 * the canvas bounds. The two toggle buttons flip display flags and repaint, and clicking the
 * canvas generates a new set. rawRects and the lazily built groupedRects are shared between
 * generation and painting under rectsLock.
 */
package applet;

import applet.datatypes.DimensionDouble;
import applet.datatypes.RectGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Dimension2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

public class RectGroupApp extends JApplet {
	private JPanel optionPanel;
	private JPanel canvasPanel;
	boolean showMerged = false;
	boolean showGrouped = false;

	/**
	 * Guards rawRects and groupedRects together, so a paint never pairs new raw rectangles with a
	 * grouping built from old ones.
	 */
	private final Object rectsLock = new Object();
	private RectGroup rawRects = new RectGroup();
	private Map<Color, RectGroup> groupedRects = null;
	private RectangleGenerator rectGenerator = null;
	private JToggleButton groupButton;
	private JToggleButton mergeButton;

	/**
	 * Both toggle buttons share this listener and are told apart by source identity; either way
	 * the canvas repaints, reading both flags.
	 */
	private ItemListener repainter = new ItemListener() {
		public void itemStateChanged(final ItemEvent e) {
			final Object source = e.getItemSelectable();
			if (source == groupButton)
				showGrouped = (e.getStateChange() == ItemEvent.SELECTED);
			if (source == mergeButton)
				showMerged = (e.getStateChange() == ItemEvent.SELECTED);
			canvasPanel.repaint();
		}
	};

	@Override
	public String[][] getParameterInfo() {
		return new String[][] {
				{ "maxSize", "coordinate pair, 0-1", "the maximum proportion a rectangle should cover of the applet" },
				{ "minSize", "coordinate pair, 0-1", "the minimum proportion a rectangle should cover of the applet" },
				{ "numRects", "comma-delimeted pair", "the minimum and maximum number of rectangles" } };
	}

	/**
	 * Parses "a, b" into two doubles, e.g. "0.2, 0.3" gives {0.2, 0.3}; a missing parameter, a
	 * count of parts other than two such as "1,2,3", or a non-number part gives null.
	 */
	private double[] parseParamPair(final String pair) {
		if (pair == null)
			return null;

		final String[] components = pair.split(",");
		if (components.length != 2)
			return null;

		final double[] values = new double[2];
		try {

			for (int i = 0; i < 2; i++)
				values[i] = Double.parseDouble(components[i].trim());
			return values;
		} catch (final NumberFormatException e) {
		}

		return null;
	}

	/**
	 * Each parameter falls back to its own default: minSize 0.1 by 0.1, maxSize 0.4 by 0.4 of the
	 * canvas, and 4 to 12 rectangles. Count values are truncated by the int cast, so "3.9, 7"
	 * gives 3 to 7.
	 */
	private void parseParams() {
		final Dimension2D minSize;
		final double[] minSizeVal = parseParamPair(getParameter("minSize"));
		if (minSizeVal != null)
			minSize = new DimensionDouble(minSizeVal[0], minSizeVal[1]);
		else
			minSize = new DimensionDouble(0.1, 0.1);

		final Dimension2D maxSize;
		final double[] maxSizeVal = parseParamPair(getParameter("maxSize"));
		if (maxSizeVal != null)
			maxSize = new DimensionDouble(maxSizeVal[0], maxSizeVal[1]);
		else
			maxSize = new DimensionDouble(0.4, 0.4);

		rectGenerator = new RectangleGenerator(maxSize, minSize);

		// num rectangles
		final double[] numRectsVal = parseParamPair(getParameter("numRects"));
		if (numRectsVal != null)
			rectGenerator.setRectangleNumber((int) numRectsVal[0], (int) numRectsVal[1]);
		else
			rectGenerator.setRectangleNumber(4, 12);
	}

	@Override
	public void init() {
		// Runs first so rectGenerator exists before start uses it.
		parseParams();

		/* Create a runnable to initialize the GUI. */
		try {
			// invokeAndWait builds the components on the event thread and blocks until they exist;
			// a failure is only logged.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					createGUI();
				}
			});
		} catch (final Exception e) {
			System.err.println("createGUI didn't successfully complete");
		}
	}

	@Override
	public void start() {
		generateRects();
		canvasPanel.repaint();
	}

	private void createGUI() {
		setLayout(new BorderLayout());
		setSize(400, 300);
		add(getOptionPanel(), BorderLayout.SOUTH);
		add(getCanvasPanel(), BorderLayout.CENTER);
	}

	private JPanel getOptionPanel() {
		if (optionPanel == null) {
			optionPanel = new JPanel(new GridLayout(1, 2));
			optionPanel.add(getGroupButton());
			optionPanel.add(getMergeButton());
		}
		return optionPanel;
	}

	/**
	 * Gets the group button.
	 * 
	 * @return the group button
	 */
	public JToggleButton getGroupButton() {
		if (groupButton == null) {
			groupButton = new JToggleButton("Group");
			groupButton.setMnemonic(KeyEvent.VK_G);
			groupButton.addItemListener(repainter);
		}
		return groupButton;
	}

	/**
	 * Gets the merge button.
	 * 
	 * @return the merge button
	 */
	public JToggleButton getMergeButton() {
		if (mergeButton == null) {
			mergeButton = new JToggleButton("Merge");
			mergeButton.setMnemonic(KeyEvent.VK_M);
			mergeButton.addItemListener(repainter);
		}
		return mergeButton;
	}

	private JPanel getCanvasPanel() {
		if (canvasPanel == null) {
			// The panel has no layout manager; super clears the background before the rectangles
			// are drawn.
			canvasPanel = new JPanel(null) {
				@Override
				protected void paintComponent(final Graphics g) {
					super.paintComponent(g);
					paintCanvas(g);
				}
			};
			canvasPanel.addMouseListener(new MouseListener() {
				public void mouseReleased(final MouseEvent e) {
				}

				public void mousePressed(final MouseEvent e) {
				}

				public void mouseExited(final MouseEvent e) {
				}

				public void mouseEntered(final MouseEvent e) {
				}

				// Any click regenerates and repaints through start.
				public void mouseClicked(final MouseEvent e) {
					start();
				}
			});
		}
		return canvasPanel;
	}

	private void paintCanvas(final Graphics graphics) {
		final Graphics2D g = (Graphics2D) graphics;
		// A new painter is built on every paint, so it takes the current merge flag.
		final RectanglePainter painter = new RectanglePainter(g, showMerged);
		synchronized (rectsLock) {
			if (showGrouped)
				painter.paintRects(g, getGroupedRects());
			else
				painter.paintRects(g, rawRects);
		}
	}

	private void generateRects() {
		synchronized (rectsLock) {
			// The canvas bounds set the scale; the generator returns an empty group when these
			// bounds are empty.
			rectGenerator.setBoundingBox(canvasPanel.getBounds());
			rawRects = rectGenerator.generateRects();
			// Clearing the cache makes getGroupedRects rebuild from the new rectangles on the next
			// grouped paint.
			groupedRects = null;
		}
	}

	/**
	 * Builds the colour map once per set of raw rectangles; paintCanvas calls it while holding
	 * rectsLock.
	 */
	public Map<Color, RectGroup> getGroupedRects() {
		// lazy-generation of grouped rectangles for display
		if (groupedRects == null) {
			groupedRects = new HashMap<Color, RectGroup>();
			final List<RectGroup> grouped = rawRects.getDistinctGroups();
			final int size = grouped.size();
			for (int i = 0; i < size; i++) {
				// Hues are spaced evenly by group index, e.g. four groups get hues 0, 0.25, 0.5
				// and 0.75, at full saturation and brightness 0.75. Alpha 128 then makes each fill
				// half transparent so overlaps stay visible.
				Color color = Color.getHSBColor((float) i / size, 1, 0.75f);
				color = new Color(color.getRed(), color.getGreen(), color.getBlue(), 128);
				groupedRects.put(color, grouped.get(i));
			}
		}
		return groupedRects;
	}
}
