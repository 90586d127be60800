/*
 * Stand-in for the applet host: a minimal applet viewer that loads applet.RectGroupApp, serves it
 * the name=value arguments as applet parameters, and shows it in a window. It does the host's part
 * and no more. Run it from source against the built classes:
 *   java -cp target/classes stubs/AppletViewer.java "numRects=5, 9"
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer {

	/**
	 * Loads, starts and shows the applet.
	 * 
	 * @param args
	 *            the applet parameters, each as name=value
	 * @throws Exception
	 *             if the applet can't be loaded or shown
	 */
	public static void main(final String[] args) throws Exception {
		final Map<String, String> params = new HashMap<String, String>();
		for (final String arg : args) {
			final int eq = arg.indexOf('=');
			params.put(arg.substring(0, eq), arg.substring(eq + 1));
		}

		final JApplet applet = new applet.RectGroupApp();
		for (final String[] row : applet.getParameterInfo())
			System.out.println(String.join("\t", row));
		applet.setStub(new AppletStub() {
			// Always reports active, even before start or after stop, whereas a real host does so
			// only between them.
			public boolean isActive() {
				return true;
			}

			// Document base, code base and applet context are all null here, where a real host
			// supplies them.
			public URL getDocumentBase() {
				return null;
			}

			public URL getCodeBase() {
				return null;
			}

			public String getParameter(final String name) {
				return params.get(name);
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(final int width, final int height) {
			}
		});

		// A browser called init on its own applet thread, not on the event dispatch thread.
		applet.init();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				final JFrame frame = new JFrame("Applet Viewer");
				applet.setPreferredSize(applet.getSize());
				frame.add(applet);
				frame.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(final WindowEvent e) {
						applet.stop();
						applet.destroy();
						System.exit(0);
					}
				});
				frame.pack();
				frame.setVisible(true);
			}
		});
		applet.start();
	}
}
