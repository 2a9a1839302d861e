/*
 * Tests the shell: registering commands under name and aliases, completion, the help command and
 * the fallback console on System.in. It also runs the demo shell MyShell as a separate JVM with
 * lines fed to its input.
 */
package lanbero.jshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import lanbero.jshell.io.FallbackConsoleAdapter;

public class JShellTest {
	/** A command that records the words it was given. */
	static class Echo implements ShellCommand {
		List<String> args;

		public String getCommandName() {
			return "echo";
		}

		public String[] getAliases() {
			return new String[] { "say" };
		}

		public int execute(lanbero.jshell.io.ConsoleAdapter conAdapter, String... args) {
			this.args = Arrays.asList(args);
			return 0;
		}

		public String getHelp() {
			return "echoes";
		}

		/**
		 * Always offers loud and returns 5, so the test can see the shell pass the command's own
		 * result through.
		 */
		public int complete(String buffer, int cursor, List<String> candidates) {
			candidates.add("loud");
			return 5;
		}
	}

	@Test
	public void registerCompleteAndRemove() {
		JShell shell = new JShell("test> ");
		Echo echo = new Echo();
		shell.registerShellCommand(echo);
		// Aliases are keys in the same map as names.
		assertSame(echo, shell.getCommands().get("echo"));
		assertSame(echo, shell.getCommands().get("say"));

		List<String> candidates = new ArrayList<>();
		// A word with no space before the cursor completes against command names, starting at 0.
		assertEquals(0, shell.complete("ec", 2, candidates));
		assertEquals(Arrays.asList("echo"), candidates);
		candidates.clear();
		shell.complete("", 0, candidates);
		assertTrue(candidates.containsAll(Arrays.asList("echo", "help")));
		candidates.clear();
		// After a known command, the command completes the rest: its 5 and loud come back
		// unchanged.
		assertEquals(5, shell.complete("echo l", 6, candidates));
		assertEquals(Arrays.asList("loud"), candidates);
		candidates.clear();
		// An unknown command gives -1 and no candidates.
		assertEquals(-1, shell.complete("nothing l", 9, candidates));
		assertTrue(candidates.isEmpty());

		// Removing the command drops its name and every alias, while help's ? stays.
		shell.removeShellCommand(echo);
		assertNull(shell.getCommands().get("echo"));
		assertNull(shell.getCommands().get("say"));
		assertTrue(shell.getCommands().containsKey("?"));
	}

	@Test
	public void helpListsAndDescribes() {
		JShell shell = new JShell();
		shell.registerShellCommand(new Echo());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The help text is read back from System.out; finally puts the real stream back.
		System.setOut(new PrintStream(out, true));
		try {
			new HelpCommand(shell).execute(new FallbackConsoleAdapter());
			new HelpCommand(shell).execute(new FallbackConsoleAdapter(), "say");
			// Help returns 1 for an unknown command name.
			assertEquals(1, new HelpCommand(shell).execute(new FallbackConsoleAdapter(), "nothing"));
		} finally {
			System.setOut(old);
		}
		String printed = out.toString();
		// With no argument, help lists every name and alias. With say, it prints echo -- [say] and
		// the help text. Each item ends a line.
		for (String key : new String[] { "help", "?", "echo", "say", "echo -- [say]", "echoes",
				"Unknown command: nothing" })
			assertTrue(printed, printed.contains(key + System.lineSeparator()));
	}

	@Test
	public void fallbackAdapterReadsSystemIn() throws Exception {
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Both streams are swapped before the adapter is made, and they are restored in finally.
		System.setIn(new ByteArrayInputStream("line\nsecret\n".getBytes()));
		System.setOut(new PrintStream(out, true));
		try {
			FallbackConsoleAdapter adapter = new FallbackConsoleAdapter();
			assertEquals("line", adapter.readLine());
			assertEquals("secret", adapter.readPassword());
			// End of input reads as null.
			assertNull(adapter.readLine());
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		// readPassword prompts with "Password: ", and that prompt is the last thing printed.
		assertTrue(out.toString().endsWith("Password: "));
	}

	static Process startMyShell(String terminal) throws Exception {
		// Uses the same java binary and class path as the test. Error output is merged, so any
		// stack trace lands in the text checked below.
		return new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-Djline.terminal=" + terminal, "-cp",
				System.getProperty("java.class.path"), "lanbero.jshell.test.MyShell").redirectErrorStream(true).start();
	}

	/** MyShell as its user runs it, lines typed on its input. */
	@Test(timeout = 60000)
	public void myShellDispatchesLines() throws Exception {
		Process shell = startMyShell("jline.UnsupportedTerminal");
		// In order: help time, an unknown command, an empty line, time and bye.
		shell.getOutputStream().write("help time\nnothing here\n\ntime\nbye\n".getBytes());
		shell.getOutputStream().flush();
		assertTrue(shell.waitFor(50, TimeUnit.SECONDS));
		// \A as delimiter makes the whole output one token.
		String printed = new Scanner(shell.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();

		assertTrue(printed, printed.contains("Displays the current time and date\n"));
		// split with -1 keeps trailing empty parts, so parts minus one counts occurrences: exactly
		// two.
		assertEquals(printed, 2, printed.split("Command is not specified!", -1).length - 1);
		// The time command prints a clock time such as 12:34:56.
		assertTrue(printed, printed.matches("(?s).*\\d\\d:\\d\\d:\\d\\d.*"));
		assertFalse(printed, printed.contains("Exception"));
	}

	/** The shell ends with its input, without bye (jline's plain terminal reads no end). */
	@Test(timeout = 60000)
	public void myShellEndsWithItsInput() throws Exception {
		Process shell = startMyShell("jline.UnixTerminal");
		shell.getOutputStream().write("time\n".getBytes());
		// Closing the process's input is the end the shell must stop on.
		shell.getOutputStream().close();
		assertTrue(shell.waitFor(50, TimeUnit.SECONDS));
	}
}
