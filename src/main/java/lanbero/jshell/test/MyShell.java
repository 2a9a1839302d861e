package lanbero.jshell.test;

import lanbero.jshell.JShell;

/**
 * Test the shell.
 *
 */
public class MyShell {

	/**
	 * Entry point.
	 * 
	 * @param args
	 *            arguments are ignored.
	 */
	public static void main(final String[] args) {
		JShell jshell = new JShell("myshell> ");

		TimeCmd timeCmd = new TimeCmd();

		jshell.registerShellCommand(timeCmd);
		jshell.registerShellCommand(new DirCommand());
		// ExitCmd keeps this shell so it can set its interrupted flag.
		jshell.registerShellCommand(new ExitCmd(jshell));

		// Called only after every command is registered.
		jshell.cmdloop();
	}

}
