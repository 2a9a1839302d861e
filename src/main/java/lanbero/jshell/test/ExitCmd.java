/*
 * Shell command "exit", also reachable as "quit" and "bye", that sets the interrupted flag on the
 * JShell passed to its constructor. Arguments are ignored and it returns 0.
 */
package lanbero.jshell.test;

import java.util.List;

import lanbero.jshell.JShell;
import lanbero.jshell.ShellCommand;
import lanbero.jshell.io.ConsoleAdapter;

class ExitCmd implements ShellCommand {
	/**
	 * Kept from construction so that execute can reach the shell that registered this command.
	 */
	private JShell shell;

	public ExitCmd(JShell jShell) {
		shell = jShell;
	}

	@Override
	public int execute(ConsoleAdapter adapter, final String... args) {
		// Only sets the flag; nothing is printed here.
		shell.setInterrupted(true);
		return 0;
	}

	@Override
	public String[] getAliases() {
		return new String[] { "quit", "bye" };
	}

	@Override
	public String getCommandName() {
		return "exit";
	}

	@Override
	public String getHelp() {
		return "closes this shell";
	}

	@Override
	public int complete(String buffer, int cursor, List<String> candidates) {
		return 0;
	}
}
