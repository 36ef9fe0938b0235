/*
 * Keeps only a minimum, whereas brigadier also accepts a maximum and raises its built-in
 * longTooLow error.
 */
package com.mojang.brigadier.arguments;
/** Stand-in for brigadier's LongArgumentType: a long with a lower bound. */

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;

    private LongArgumentType(long minimum) {
        this.minimum = minimum;
    }

    public static LongArgumentType longArg(long min) { return new LongArgumentType(min); }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        long value = reader.readLong();
        if (value < minimum) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Le nombre doit être au moins " + minimum + ", trouvé " + value);
        }
        return value;
    }
}
