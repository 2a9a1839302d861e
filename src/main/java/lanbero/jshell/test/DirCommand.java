/*
 * Shell command "dir", also reachable as "ls", that prints the absolute path of the working
 * directory and then one line per entry: its File.length value, two tabs and its name. Arguments
 * are ignored and it returns 0.
 */
package lanbero.jshell.test;

import java.io.File;
import java.util.List;

import lanbero.jshell.ShellCommand;
import lanbero.jshell.io.ConsoleAdapter;

class DirCommand implements ShellCommand {
	@Override
	public int execute(ConsoleAdapter adapter, final String... args) {
		// A relative "." is resolved by getAbsolutePath against the JVM's working directory
		// (user.dir).
		File dir = new File(".");
		adapter.outputln("Current dir:" + dir.getAbsolutePath());
		for (File f : dir.listFiles())
			adapter.outputln(f.length() + "\t\t" + f.getName());

		return 0;
	}

	@Override
	public String[] getAliases() {
		return new String[] { "ls" };
	}

	@Override
	public String getCommandName() {
		return "dir";
	}

	@Override
	public String getHelp() {
		return "shows the content of the current directory";
	}

	@Override
	public int complete(String buffer, int cursor, List<String> candidates) {
		return 0;
	}
}
