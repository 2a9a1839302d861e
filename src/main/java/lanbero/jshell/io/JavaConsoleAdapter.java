package lanbero.jshell.io;

import java.io.Console;
import java.io.IOException;

/**
 * Wrapper for REAL Console
 *
 */
public class JavaConsoleAdapter extends FallbackConsoleAdapter {

    private Console console;


    public JavaConsoleAdapter() throws IOException {
        console = System.console();
        // System.console() is null when no terminal is attached, e.g. with redirected input, so
        // construction fails early.
        if (console == null)
            throw new NullPointerException("console can not be retrieved");
    }

    public String readLine() throws IOException {
        return console.readLine();
    }

    public String readPassword() throws IOException {
        output("Password: ");
        // Characters are read without echo; null at the end of the input.
        char[] password = console.readPassword();
        return password == null ? null : new String(password);
    }

}
