/*
 * Shell command "time" that prints the current date and time through the console adapter, using
 * Date's toString, and returns 0.
 */
package lanbero.jshell.test;

import java.util.Date;
import java.util.List;

import lanbero.jshell.ShellCommand;
import lanbero.jshell.io.ConsoleAdapter;

class TimeCmd implements ShellCommand {
	public TimeCmd() {
	}

	@Override
	public int execute(ConsoleAdapter adapter, final String... args) {
		adapter.outputln(new Date());
		return 0;
	}

	@Override
	public String[] getAliases() {
		// Returns null rather than an empty array, unlike DirCommand and ExitCmd, so code reading
		// aliases must handle null.
		return null;
	}

	@Override
	public String getCommandName() {
		return "time";
	}

	@Override
	public String getHelp() {
		return "Displays the current time and date";
	}

	@Override
	public int complete(String buffer, int cursor, List<String> candidates) {
		return 0;
	}
}
