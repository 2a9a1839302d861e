/*
 * Contract for the commands JShell runs: the name and aliases become keys in the shell's map,
 * execute receives the console adapter and the words after the command name and returns a status,
 * getHelp feeds the help command, and complete fills completion candidates.
 */
package lanbero.jshell;

import java.util.List;

import lanbero.jshell.io.ConsoleAdapter;

public interface ShellCommand {
    /**
     * @return
     */
    public abstract String getCommandName();

    /**
     * @return
     */
    public abstract String[] getAliases();

    /**
     * @param conAdapter
     * @param args
     * @return
     */
    public abstract int execute(ConsoleAdapter conAdapter,String... args);

    /**
     * @return help message
     */
    public abstract String getHelp();

    /**
     * Returns the buffer index at which the candidates apply, as jline expects from a completor.
     */
    @SuppressWarnings("unchecked")
    public abstract int complete(String buffer, int cursor, List<String> candidates);

}
