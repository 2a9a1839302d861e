/*
 * Creates RowFilterAdapters for a single column. One matches the text as a regular expression
 * anywhere in the cell; the other keeps cells that begin with the text.
 */
package lanbero.gui.table;

import javax.swing.RowFilter;
import javax.swing.table.TableModel;

public class RowFilterAdapterFactory {



	/**
	 * create a rowfilteradapter filtering by regular expression
	 * @param col
	 * @return
	 */
	public static RowFilterAdapter  createRegex(final int col) {
		return new RowFilterAdapter() {
			@Override
			public RowFilter<? extends TableModel, Object> setFilterText(String filter) {
				System.out.println(".setFilterText()");
				// regexFilter tests with find, so "b" keeps "abc"; an invalid pattern throws
				// PatternSyntaxException to the caller.
				return RowFilter.regexFilter(filter, col);
			}
		};
	}

	/**
	 * create a rowfilteradapter filtering only at beginning of line
	 * @param col
	 * @return
	 */
	public static RowFilterAdapter  createPrefix(final int col) {
		return new RowFilterAdapter() {
			@Override
			public RowFilter<? extends TableModel, Object> setFilterText(String filter) throws Exception {
				return new RowFilter<TableModel, Object>() {

					@Override
					public boolean include(Entry<? extends TableModel, ? extends Object> entry) {
						System.out.println(filter+" : " + col);
						System.out.println(entry.getStringValue(col));
						// Empty text keeps every row. Otherwise the match is case-sensitive, so
						// "ab" keeps "abc" but drops "Abc" and "cab".
						if ( filter.isEmpty())
							return true;
						return entry.getStringValue(col).startsWith(filter);
					}
				};
			}
		};
	}

}
