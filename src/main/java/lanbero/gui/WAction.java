/*
 * Lets callers set an action's mnemonic with a plain int key code.
 */
package lanbero.gui;

import javax.swing.AbstractAction;

/**
 * An action whose mnemonic key can be set directly.
 */
public abstract class WAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	/**
	 * @param key
	 *            a key code such as KeyEvent.VK_ESCAPE
	 */
	public void setMnemonic(int key) {
		// The int is boxed to Integer, the type Swing reads for MNEMONIC_KEY.
		putValue(MNEMONIC_KEY, key);
	}
}
