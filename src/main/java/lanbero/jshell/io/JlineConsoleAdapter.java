package lanbero.jshell.io;

import java.io.IOException;

import jline.ConsoleReader;

/**
 * Adapter that reads through its own jline ConsoleReader, separate from the one JShell creates,
 * and inherits plain output to System.out.
 */
public class JlineConsoleAdapter extends FallbackConsoleAdapter{
    private ConsoleReader conReader;

    public JlineConsoleAdapter() throws IOException {
        this.conReader = new ConsoleReader();
    }

    public String readLine() throws IOException {
        return conReader.readLine();
    }

    public String readPassword() throws IOException {
       // Typed characters are echoed as asterisks, and the line is returned unmasked.
       return conReader.readLine("Password: ",new Character('*'));
    }
}
