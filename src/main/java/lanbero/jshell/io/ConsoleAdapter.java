package lanbero.jshell.io;

import java.io.IOException;

/**
 * Line-based console input and output for commands. readLine may return null at end of input.
 */
public interface ConsoleAdapter {

    /**
     * @return user input
     * @throws java.io.IOException
     */
	public abstract String readLine() throws IOException;

    /**
     * @return password entered by the user
     */
    public abstract String readPassword() throws IOException;

    /**
     * Output a text
     * @param o
     */
    public abstract void output(Object o);

    /**
     * Output a text with newline
     * @param o
     */
    public abstract void outputln(Object o);

    /**
     * Error-output
     * @param o
     */
    public abstract void error(Object o);

}
