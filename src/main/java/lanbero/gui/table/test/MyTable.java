/*
 * Opens a frame with a five-row fruit table wrapped in the filter decorator, so the filter can be
 * tried by hand.
 */
package lanbero.gui.table.test;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import lanbero.gui.table.FilterTableDecorator;

/**
 * Test the table filter.
 *
 */
public class MyTable {

	/**
	 * Entry point.
	 * 
	 * @param args
	 *            arguments are ignored.
	 */
	public static void main(final String[] args) {
		// The Swing components are built on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JTable table = new JTable(new Object[][] { { "apple", 3 }, { "banana", 5 },
						{ "cherry", 12 }, { "avocado", 1 }, { "blueberry", 40 } },
						new Object[] { "fruit", "count" });

				JFrame frame = new JFrame("FilterTableDecorator");
				// Closing the frame ends the program.
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(new FilterTableDecorator(table));
				frame.setSize(400, 250);
				frame.setVisible(true);
			}
		});
	}

}
