package com.mojang.brigadier.exceptions;
/** Stand-in for brigadier's CommandSyntaxException: unknown or malformed command input. */

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private static final CommandExceptionType SYNTAXE = new CommandExceptionType() { };
    /**
     * Shows thirty characters of context, where brigadier shows ten.
     */
    private static final int CONTEXT = 30;

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** Host helper: an error with a plain message at the reader's position. */
    public static CommandSyntaxException at(StringReader reader, String message) {
        return new CommandSyntaxException(SYNTAXE, new LiteralMessage(message), reader.getString(), reader.getCursor());
    }

    @Override
    public String getMessage() {
        String context = getContext();
        // Leaves out the cursor position that brigadier puts between the message and the context.
        return context == null ? message.getString() : message.getString() + " : " + context;
    }

    public Message getRawMessage() { return message; }
    public CommandExceptionType getType() { return type; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }

    /** The input up to the error, e.g. {@code ...maison taxe retard a1 x<--[ICI]}. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        return (c > CONTEXT ? "..." : "") + input.substring(Math.max(0, c - CONTEXT), c) + "<--[ICI]";
    }
}
