/*
 * Wraps a JTable in a panel with a text field whose content filters the table's rows through a
 * TableRowSorter. The field is either a static one above the table beside a clear icon, or a
 * second one on a pop-up panel that appears when typing starts, and showStatically picks which one
 * is used. Keys typed in the table go into the active field. Every document change in either field
 * calls setFilter, which turns the text into a row filter through the shared RowFilterAdapter.
 * Enter in a field clears it and hides the pop-up panel.
 */
package lanbero.gui.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.BadLocationException;

import lanbero.gui.LayeredPanel;
import lanbero.gui.WAction;

/**
 * table decorator class to filtering in tables.
 * 
 */
public class FilterTableDecorator extends JPanel {
	private static final long serialVersionUID = 5812566643810546478L;
	/**
	 * The three icons swap on the clear label as the mouse enters, presses, releases and leaves;
	 * they are looked up under images, relative to this class's package.
	 */
	private final Icon defaultIcon = new ImageIcon(getClass().getResource("images/clear_default.png"));
	private final Icon rolloverIcon = new ImageIcon(getClass().getResource("images/clear_rollover.png"));
	private final Icon pressedIcon = new ImageIcon(getClass().getResource("images/clear_pressed.png"));
	/** decorated control */
	private JTable decoratedTable;
	private JPanel pNorth = new JPanel();
	/**
	 * Pop-up panel holding txtFilter_fly; it stays null until the hierarchy listener below has run
	 * at least once.
	 */
	private JPanel pFly;
	private JLabel btnIcon = new JLabel(defaultIcon);
	private JTextField txtFilter_north = new JTextField(15);
	private JTextField txtFilter_fly= new JTextField(15);	
	private boolean showStatically;

	private Action actTextField;

	/**
	 * Sorter installed on the table in the constructor; setFilter replaces its row filter on every
	 * text change.
	 */
	private TableRowSorter<? extends TableModel> rowSorter;

	/**
	 * Builds filters from the text as a regular expression on column 0 only.
	 */
	private RowFilterAdapter  rowfilterAdapter = RowFilterAdapterFactory.createRegex(0);

	/**
	 * Defaultconstructur of FilterTableDecorator
	 */
	public FilterTableDecorator() {
		this(new JTable());
	}

	public FilterTableDecorator(JTable decoratedTable) {
		this.decoratedTable = decoratedTable;
		// One action is shared by both fields, so Enter behaves the same in either.
		actTextField = createTextFieldAction();
		setLayout(new BorderLayout());
		
		txtFilter_fly.getDocument().addDocumentListener(new ForwardChangesListener(this));
		txtFilter_fly.setAction(actTextField);
		
		txtFilter_north.getDocument().addDocumentListener(new ForwardChangesListener(this));
		txtFilter_north.setAction(actTextField);
		
		// Keys typed in the table start or extend the filter text through KeyNotifier.
		decoratedTable.addKeyListener(new KeyNotifier(this));

		btnIcon.addMouseListener(new MouseAdapter() {
			/*** icon handling **/
			@Override
			public void mouseExited(MouseEvent e) {
				btnIcon.setIcon(defaultIcon);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				btnIcon.setIcon(rolloverIcon);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				btnIcon.setIcon(pressedIcon);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				btnIcon.setIcon(rolloverIcon);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				clear();
			}
		});
		
		addHierarchyListener(new HierarchyListener() {
			
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				// Each hierarchy change builds a fresh pop-up panel, moves txtFilter_fly onto it
				// and replaces the earlier pFly reference.
				if (e.getID() == HierarchyEvent.HIERARCHY_CHANGED) {
					pFly = LayeredPanel.createLayeredPanel(FilterTableDecorator.this);
					pFly.setLayout(new BorderLayout());
					pFly.add(txtFilter_fly);
				}
			}
		});
		
		
		pNorth.setLayout(new BorderLayout());
		pNorth.add(btnIcon, BorderLayout.WEST);
		pNorth.add(txtFilter_north, BorderLayout.CENTER);
		
		// Static mode is the default, so pNorth sits above the table until
		// setShowStatically(false) is called.
		setShowStatically(true);
		// Added without a constraint, the table takes the BorderLayout center.
		add(decoratedTable);
		// Raw type; the sorter is bound to the model the table holds at construction.
		rowSorter = new TableRowSorter(decoratedTable.getModel());
		decoratedTable.setRowSorter(rowSorter);
	}

	 private Action createTextFieldAction() {
		WAction a = new WAction() {
			private static final long serialVersionUID = 7040760610630714629L;
			@Override
			public void actionPerformed(ActionEvent e) {
				// The source is whichever field fired. Emptying it fires removeUpdate, which
				// resets the filter to empty text, and with the regex adapter that shows every
				// row.
				JTextField txt =(JTextField)e.getSource(); 
					txt.setText("");
					pFly.setVisible(false);
			}
		};
		a.setMnemonic(KeyEvent.VK_ESCAPE);
		return a;
	}

	public void setFilter(String filter) {
		System.out.println("FilterTableDecorator.setFilter("+filter+")");
		// Any failure while building the filter drops it, so all rows show until the text parses
		// again. An unfinished pattern such as "ab[" fails this way with a PatternSyntaxException.
		try {
			rowSorter.setRowFilter(rowfilterAdapter.setFilterText(filter));
		} catch (Exception ex) {
			rowSorter.setRowFilter(null);
		}	
	}

	public void clear() {
		System.out.println("FilterTableDecorator.clear()");
		// Empties only the field in use for the current mode; its document listener then
		// refilters.
		if (!isShowStatically() )
			txtFilter_fly.setText("");
		else 
			txtFilter_north.setText("");
	}
	
	public void focusOnTextField(char c) {
		
		// In pop-up mode the character goes to txtFilter_fly and pFly is made visible; in static
		// mode it goes to the north field.
		if (!isShowStatically() ) {			
			focusOn(txtFilter_fly, c);
			pFly.setVisible(true);
		} else {
			focusOn(txtFilter_north, c); 
		}
	}

	private void focusOn(JTextField txtFilter, char c) {
		// Appending keeps earlier input. Typing "a" then "b" in the table leaves "ab" in the field
		// and filters by "a", then by "ab", through insertUpdate.
		txtFilter.setText(txtFilter.getText() + c);
		txtFilter.requestFocusInWindow();	
	}

	class KeyNotifier extends KeyAdapter{
		FilterTableDecorator ftd;
		public KeyNotifier(FilterTableDecorator ftd) {
			this.ftd = ftd;
		}
		
		@Override
		public void keyTyped(KeyEvent e) {
			char c = e.getKeyChar();
			// Consumed so the table does not act on the key itself. A control character, such as
			// the Enter that hid the pop-up field and so reached the table, is no filter text.
			e.consume();
			if (!Character.isISOControl(c))
				ftd.focusOnTextField(c);
		}
	}

	class ForwardChangesListener implements DocumentListener{
		FilterTableDecorator ftd;
		public ForwardChangesListener(FilterTableDecorator ftd) {
			this.ftd = ftd;
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			forwardEvent(e);
		}

		private void forwardEvent(DocumentEvent e) {
			try {
				// The filter always uses the whole document text, not just the changed part.
				ftd.setFilter(e.getDocument().getText(0, e.getDocument().getLength()));	
			} catch (BadLocationException e2) {
				e2.printStackTrace();
			}
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			forwardEvent(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			forwardEvent(e);
		}
	}


	public boolean isShowStatically() {
		return showStatically;
	}

	/**
	 * determines: <ol>
	 * <li> if true: the filter textfield is shown statically
	 * <li> if false: the filter textfield is only pop uped/shown at input;
	 * @param showStatically
	 */
	public void setShowStatically(boolean showStatically) {
		this.showStatically = showStatically;
		// Removing or adding pNorth changes only the children; which field is in use follows the
		// flag.
		if (!showStatically) {
			remove(pNorth);
		} else {
			add(pNorth, BorderLayout.NORTH);
		}
	}

	public JTable getDecoratedTable() {
		return decoratedTable;
	}



	/**
	 * Only the field is replaced; the key listener, sorter and child component set up in the
	 * constructor stay with the table given there.
	 */
	public void setDecoratedTable(JTable decoratedTable) {
		this.decoratedTable = decoratedTable;
	}

}
