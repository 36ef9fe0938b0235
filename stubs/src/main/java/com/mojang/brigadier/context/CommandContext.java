package com.mojang.brigadier.context;
/** Stand-in for brigadier's CommandContext: the source and the parsed arguments of one command run. */

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
    }

    public S getSource() { return source; }
    public String getInput() { return input; }

    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("Pas d'argument « " + name + " » dans cette commande");
        }
        Object value = arguments.get(name);
        // A primitive class such as int.class never matches here; brigadier maps it to its wrapper
        // first.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("L'argument « " + name + " » est un "
                    + value.getClass().getSimpleName() + ", pas un " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
