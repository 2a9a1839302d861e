/*
 * Builds a panel that floats in the pop-up layer of a component's window. The panel places itself
 * each time it is shown, and it joins the layered pane one event later.
 */
package lanbero.gui;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Panels that float over a component in the layered pane of its window.
 */
public class LayeredPanel {

	/**
	 * Returns a hidden panel in the pop-up layer of the component's window. Each time it is shown,
	 * it is laid along the bottom edge of the component, as wide as the component, so that the
	 * content at its top stays in view. A component not yet in a window gets a panel that is placed
	 * nowhere.
	 */
	public static JPanel createLayeredPanel(final JComponent component) {
		final JPanel panel = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			public void setVisible(boolean visible) {
				// Without a parent there is nothing to convert into, so the bounds stay as they
				// are. The top edge is the component's bottom minus the panel's preferred height:
				// a 200-pixel component and a 30-pixel panel give y = 170 in component
				// coordinates.
				if (visible && getParent() != null) {
					int height = getPreferredSize().height;
					Point p = SwingUtilities.convertPoint(component, 0, component.getHeight() - height, getParent());
					setBounds(p.x, p.y, component.getWidth(), height);
				}
				super.setVisible(visible);
			}
		};
		// Hidden from the start, so adding it to the layered pane shows nothing until
		// setVisible(true).
		panel.setVisible(false);
		final JRootPane root = SwingUtilities.getRootPane(component);
		if (root != null) {
			// Added later: the component may be in the middle of being added to the window, and a
			// panel put in the layered pane now would have it added again.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					root.getLayeredPane().add(panel, JLayeredPane.POPUP_LAYER);
				}
			});
		}
		return panel;
	}
}
