/*
 * Opens a JWindowMessage window so it can be checked by eye.
 */
package lanbero.sem.testcases;

import lanbero.gui.sem.JWindowMessage;

public class JMessageTestCase {
	
	public static void main(String[] args) {
		JWindowMessage jwmd = new JWindowMessage();
		jwmd.setVisible(true);
	}

}
