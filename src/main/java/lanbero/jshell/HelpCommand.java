/*
 * Built-in command that reads the shell's live command map to print either a list of every key or
 * the details of one command.
 */
package lanbero.jshell;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import lanbero.jshell.io.ConsoleAdapter;

/**
 * Command for Shell to obtain help
 *
 */
public class HelpCommand implements ShellCommand {
    private JShell shellInstance;

    public HelpCommand(JShell shellInstance) {
        this.shellInstance = shellInstance;
    }

    public int execute(ConsoleAdapter adapter,String ... args) {
        // The map holds names and aliases as separate keys, so a command with aliases is found
        // under each of them and listed once per key.
        Map<String, ShellCommand> cmds = shellInstance.getCommands();
        // With an argument, only the first word is looked up; for help help this prints help --
        // [?] and then the help text, returning 0, while an unknown word returns 1.
        if (args.length != 0) {
            ShellCommand sc = cmds.get(args[0]);
            if (sc == null) {
                adapter.outputln("Unknown command: " + args[0]);
                return 1;
            }
            String aliases = StringUtils.join(sc.getAliases(), ", ");
            adapter.outputln(sc.getCommandName() + " -- ["
                    + aliases + "]");
            adapter.outputln(sc.getHelp());
            return 0;
        }

        adapter.outputln("Avaible commands:");
        adapter.outputln("==================");
        // Keys come out in the map's own iteration order, which a HashMap does not keep stable or
        // sorted.
        for (Map.Entry<String, ShellCommand> entry : cmds.entrySet()) {
            adapter.outputln(entry.getKey());
        }
        adapter.outputln("------------------");
        adapter.outputln("Use help <command> for detailed help");
        return 0;
    }

    public String[] getAliases() {
        return new String[]{"?"};
    }

    public String getCommandName() {
        return "help";
    }

    public String getHelp() {
        return "displays the help message";
    }

    /**
     * Offers no argument completion; returning the cursor leaves the line unchanged.
     */
    public int complete(String buffer, int cursor, List<String> candidates) {
        return cursor;
    }

}
