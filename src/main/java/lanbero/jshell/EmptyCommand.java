/*
 * Fallback run by JShell when the first word of a line matches no registered key: it prints a
 * notice and returns status 1, and it has no name, aliases or help of its own.
 */
package lanbero.jshell;

import java.util.List;

import lanbero.jshell.io.ConsoleAdapter;

class EmptyCommand implements ShellCommand  {
    public int execute(ConsoleAdapter adapter,String ... args) {
        adapter.outputln("Command is not specified!");
        return 1;
    }

    public String[] getAliases() {
        return null;
    }

    public String getCommandName() {
        return null;
    }

    public String getHelp() {
        return null;
    }

    public int complete(String buffer, int cursor, List<String> candidates) {
        return cursor;
    }
}
