/*
 * Tests the filter decorator on a four-fruit table: text set directly, typed into the active
 * field, typed into the table, and the prefix row filter alone.
 */
package lanbero.gui.table;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.junit.Test;

public class FilterTableDecoratorTest {
	private final JTable table = new JTable(new DefaultTableModel(
			new Object[][] { { "apple" }, { "banana" }, { "cherry" }, { "avocado" } }, new Object[] { "fruit" }));
	private final FilterTableDecorator decorator = new FilterTableDecorator(table);

	@Test
	public void filtersTheRows() {
		// "an" occurs only in banana.
		decorator.setFilter("an");
		assertEquals(1, table.getRowCount());
		assertEquals("banana", table.getValueAt(0, 0));
		// An invalid pattern filters nothing, so all four rows come back.
		decorator.setFilter("[");
		assertEquals(4, table.getRowCount());
	}

	@Test
	public void typedCharactersGoToTheActiveField() {
		// Each character is added to the filter text: c matches cherry and avocado, then ch
		// matches only cherry.
		decorator.focusOnTextField('c');
		assertEquals(2, table.getRowCount());
		decorator.focusOnTextField('h');
		assertEquals(1, table.getRowCount());
		decorator.clear();
		assertEquals(4, table.getRowCount());

		// Gives the decorator a parent before switching to the floating field; typing b there
		// matches only banana.
		new JPanel().add(decorator);
		decorator.setShowStatically(false);
		decorator.focusOnTextField('b');
		assertEquals(1, table.getRowCount());
		decorator.clear();
		assertEquals(4, table.getRowCount());
	}

	@Test
	public void keysTypedInTheTableFilterButControlCharactersDoNot() {
		for (char c : new char[] { 'c', '\n', 'h' })
			for (KeyListener l : table.getKeyListeners())
				l.keyTyped(new KeyEvent(table, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		assertEquals(1, table.getRowCount());
		assertEquals("cherry", table.getValueAt(0, 0));
	}

	@Test
	public void prefixFilter() throws Exception {
		TableRowSorter<?> sorter = new TableRowSorter<>(table.getModel());
		// Prefix filter on column 0: "a" keeps apple and avocado, and an empty text keeps every
		// row.
		sorter.setRowFilter(RowFilterAdapterFactory.createPrefix(0).setFilterText("a"));
		assertEquals(2, sorter.getViewRowCount());
		sorter.setRowFilter(RowFilterAdapterFactory.createPrefix(0).setFilterText(""));
		assertEquals(4, sorter.getViewRowCount());
	}
}
