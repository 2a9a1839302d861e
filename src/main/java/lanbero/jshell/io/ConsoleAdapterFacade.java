/*
 * Supplies the console adapter used by JShell, which is always the jline-based one.
 */
package lanbero.jshell.io;

import java.io.IOException;

public class ConsoleAdapterFacade {
    public static ConsoleAdapter retrieveConsoleAdapter() {
        try {
            return new JlineConsoleAdapter();
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
            return null;
        }
    }
}
