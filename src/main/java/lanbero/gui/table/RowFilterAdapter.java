/*
 * Turns filter text into a RowFilter, or throws when it cannot.
 */
package lanbero.gui.table;

import javax.swing.RowFilter;

public interface RowFilterAdapter<M, I> {
	RowFilter<M, I> setFilterText(String string) throws Exception;
}
