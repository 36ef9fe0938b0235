package net.minecraft;
/** Stand-in for Minecraft's CommandSource (class_2172): permission level and matching suggestions. */

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    boolean method_9259(int level);

    /** Suggests the candidates that start with what is typed (case ignored). */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String tape = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String c : candidates) {
            if (c.toLowerCase(Locale.ROOT).startsWith(tape)) builder.suggest(c);
        }
        return builder.buildFuture();
    }
}
