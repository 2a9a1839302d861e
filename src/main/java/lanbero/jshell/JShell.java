/*
 * Interactive command shell on top of jline: cmdloop reads lines from its own ConsoleReader,
 * splits them on spaces, looks up the first word in a name-and-alias map and runs that command
 * with the remaining words, writing through a ConsoleAdapter. The same object is registered as the
 * reader's completor and completion handler, so tab completion offers command names for the first
 * word and hands later words to the chosen command. Commands registered or removed at any time are
 * seen by the next line, by completion and by the help command, which reads the map through
 * getCommands.
 */
package lanbero.jshell;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jline.CandidateListCompletionHandler;
import jline.CompletionHandler;
import jline.Completor;
import jline.ConsoleReader;
import jline.History;

import org.apache.commons.lang.StringUtils;

import lanbero.jshell.io.ConsoleAdapter;
import lanbero.jshell.io.ConsoleAdapterFacade;

public class JShell implements Completor, CompletionHandler {

    /**
     * Each command is stored under its name and under every alias, all pointing to the same
     * instance.
     */
    private Map<String, ShellCommand> commands = new HashMap<String, ShellCommand>();

    /**
     * Checked only before each read, so setting it stops the loop after the current line has been
     * handled.
     */
    private boolean interrupted = false;

    /**
     * Handed to the reader only through setPrompt.
     */
    private String prompt = System.getProperty("user.name") + "> ";

    private ConsoleAdapter conAdapter;

    /**
     * Runs for any first word that is not a key, including the empty word of a blank line.
     */
    private ShellCommand defaultCommand = new EmptyCommand();

    /**
     * The same history object is given to the reader and filled by cmdloop, so earlier lines can
     * be recalled.
     */
    private History history=new History();

    private ConsoleReader conReader;

    private CandidateListCompletionHandler complHandler = new CandidateListCompletionHandler();

    /**
     * If the ConsoleReader cannot be created, only the message is printed and conReader stays
     * unset.
     */
    public JShell() {
        conAdapter = ConsoleAdapterFacade.retrieveConsoleAdapter();
        registerShellCommand(new HelpCommand(this));
        try {
            conReader=new ConsoleReader();
            conReader.setCompletionHandler(this);
            conReader.addCompletor(this);
            conReader.setHistory(history);
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * this() runs first so that the reader exists before setPrompt passes the prompt to it.
     */
    public JShell(String prompt) {
        this();
        setPrompt(prompt);
    }

    /**
     * A later command with the same name or alias replaces the earlier entry for that key.
     */
    public void registerShellCommand(ShellCommand cmd) {
        commands.put(cmd.getCommandName(), cmd);
        if (cmd.getAliases() != null) {
            for (String alias : cmd.getAliases()) {
                commands.put(alias, cmd);
            }
        }
    }

    /**
     * Removes by the given command's names, so a key later taken over by another command is
     * removed too.
     */
    public void removeShellCommand(ShellCommand cmd) {
        commands.remove(cmd.getCommandName());
        if (cmd.getAliases() != null) {
            for (String alias : cmd.getAliases()) {
                commands.remove(alias);
            }
        }
    }


    public void cmdloop() {
        try {
            while (!isInterrupted()) {
                String command = conReader.readLine();
                // null is the end of the input
                if(command==null) break;
                System.out.println(command.length()+" "+command.isEmpty());
                history.addToHistory(command);
                // Splitting on single spaces keeps empty words, so help  x gives help, an empty
                // word, x, and the command receives an empty first argument.
                String[] args = parseCommand(command);
                ShellCommand sc = commands.get(args[0]);
                if (sc == null)sc = defaultCommand;
                // pass only the arguments following the command name
                args=Arrays.copyOfRange(args, 1, args.length);
                sc.execute(conAdapter, args);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String[] parseCommand(String command){
        return command.split(" ");
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        conReader.setDefaultPrompt(prompt);
    }

    public Map<String, ShellCommand> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    void setCommands(HashMap<String, ShellCommand> commands) {
        this.commands = commands;
    }

    public ConsoleAdapter getConAdapter() {
        return conAdapter;
    }

    public void setConAdapter(ConsoleAdapter conAdapter) {
        this.conAdapter = conAdapter;
    }

    public ShellCommand getDefaultCommand() {
        return defaultCommand;
    }

    public void setDefaultCommand(ShellCommand defaultCommand) {
        this.defaultCommand = defaultCommand;
    }

    @SuppressWarnings("unchecked")
    public int complete(String buffer, int cursor, List candidates) {
        // Only the text before the cursor decides whether the first word is still being typed; for
        // buffer he with cursor 2, lastSpace is -1 and help is offered starting at index 0.
        String beforeCursor = buffer.substring(0,cursor);
        int lastSpace=beforeCursor.lastIndexOf(' ');
        String command =StringUtils.substringBefore(buffer," ");
        // A space after the first character means an argument is being completed, so the command
        // named by the first word fills the candidates and picks the index; an unknown command
        // yields -1.
        if(lastSpace>0){
            ShellCommand sc = commands.get(command);
            if (sc == null)
                return -1;
            return sc.complete(buffer, cursor, candidates);
        }else{
            for(ShellCommand cmd: commands.values())
                // a command under several aliases is offered once
                if (cmd.getCommandName().startsWith(beforeCursor) && !candidates.contains(cmd.getCommandName()))
                    candidates.add(cmd.getCommandName());
            return 0;
        }
    }

    /**
     * Display of the candidates is left to jline's standard list handler.
     */
    public boolean complete(ConsoleReader reader, List candidates, int position) throws IOException {
        return complHandler.complete(reader, candidates, position);
    }

}
