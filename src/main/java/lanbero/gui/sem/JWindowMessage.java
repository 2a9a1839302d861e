/*
 * A fixed 300 by 100 undecorated window with a centred label that always reads "Message", as
 * nothing here changes it.
 */
package lanbero.gui.sem;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * A window without decorations that shows a message, centred on the screen.
 */
public class JWindowMessage extends JWindow {
	private static final long serialVersionUID = 1L;

	private JLabel message = new JLabel("Message", SwingConstants.CENTER);

	public JWindowMessage() {
		getContentPane().add(message, BorderLayout.CENTER);
		setSize(300, 100);
		// A null argument centres on the screen; this follows setSize so the centring uses the
		// real size.
		setLocationRelativeTo(null);
	}
}
