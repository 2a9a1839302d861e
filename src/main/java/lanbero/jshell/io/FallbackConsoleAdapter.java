package lanbero.jshell.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Console access over System.in, System.out and System.err; the other adapters extend it, replace
 * only the reading methods and keep these output methods.
 */
public class FallbackConsoleAdapter implements ConsoleAdapter {

    private BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

    public void error(Object o) {
        System.err.println(o);
    }

    public void outputln(Object o) {
        System.out.println(o);
    }

    public String readLine() throws IOException {
        return reader.readLine();
    }

    /**
     * The password is read as a normal visible line after a warning, and both texts are printed
     * without a line break.
     */
    public String readPassword() throws IOException {
        output("Be carefully password will be visible!");
        output("Password: ");
        return readLine();
    }

    public void output(Object o) {
       System.out.print(o);
    }
}
