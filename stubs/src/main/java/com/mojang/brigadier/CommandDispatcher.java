package com.mojang.brigadier;
/** Stand-in for brigadier's CommandDispatcher: holds the command tree, parses a line through it and runs it. */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses {@code input} (no leading slash) through the nodes {@code source} may use, then runs the command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parsed<S> parsed = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (parsed.error != null) throw parsed.error;
        return parsed.command.run(new CommandContext<>(source, input, parsed.arguments));
    }

    private record Parsed<S>(Command<S> command, Map<String, Object> arguments, CommandSyntaxException error) { }

    /** {@code node} has just been read; parses what follows it, trying children in turn. */
    private Parsed<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        if (!reader.canRead()) {
            if (node != root && node.getCommand() != null) return new Parsed<>(node.getCommand(), arguments, null);
            return fail(reader, "Commande inconnue ou incomplète");
        }
        if (node != root) {
            if (reader.peek() != ' ') return fail(reader, "Argument invalide : espace attendu");
            reader.skip();
            if (!reader.canRead()) return fail(reader, "Commande inconnue ou incomplète");
        }
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.matches(reader)) {
                candidates = List.of(child); // a matching literal is the only way on
                break;
            }
            if (child instanceof ArgumentCommandNode<?, ?>) candidates.add(child);
        }
        CommandSyntaxException best = null;
        boolean visible = false;
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            visible = true;
            StringReader r = new StringReader(reader.getString());
            r.setCursor(reader.getCursor());
            Map<String, Object> args = new LinkedHashMap<>(arguments);
            Parsed<S> result;
            try {
                child.parse(r, args);
                result = parse(child, r, source, args);
            } catch (CommandSyntaxException e) {
                // Puts the failing node's name in front of the argument's message; brigadier keeps
                // the argument's own exception unchanged.
                String message = "Argument invalide (" + child.getName() + ") : " + e.getRawMessage().getString();
                result = new Parsed<>(null, null, e.getInput() == null ? CommandSyntaxException.at(r, message)
                        : new CommandSyntaxException(e.getType(), new LiteralMessage(message), e.getInput(), e.getCursor()));
            }
            if (result.error == null) return result;
            // Keeps whichever error got furthest into the input; brigadier throws a lone branch
            // error as it is and otherwise a generic unknown-command or unknown-argument error.
            if (best == null || result.error.getCursor() > best.getCursor()) best = result.error;
        }
        if (best != null) return new Parsed<>(null, null, best);
        int end = reader.getString().indexOf(' ', reader.getCursor());
        reader.setCursor(end < 0 ? reader.getString().length() : end); // point after the word not understood
        if (!visible && node.getChildren().isEmpty() && node != root) return fail(reader, "Argument en trop");
        return fail(reader, "Commande inconnue ou incomplète");
    }

    private Parsed<S> fail(StringReader reader, String message) {
        return new Parsed<>(null, null, CommandSyntaxException.at(reader, message));
    }
}
