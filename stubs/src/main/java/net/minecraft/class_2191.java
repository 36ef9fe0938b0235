package net.minecraft;
/** Stand-in for Minecraft's GameProfileArgumentType (class_2191): a player name resolved when the command runs. */

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/**
 * No suggestions are offered, since listSuggestions is not overridden; the game's argument
 * suggests online player names.
 */
public class class_2191 implements ArgumentType<class_2191.class_2192> {
    public static final SimpleCommandExceptionType field_9869 = new SimpleCommandExceptionType(new LiteralMessage("Joueur inconnu"));

    public static class_2191 method_9329() {
        return new class_2191();
    }

    public static Collection<GameProfile> method_9330(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2192.class).getNames(context.getSource());
    }

    @Override
    /** Reads a player name; it is looked up among online players, then in the user cache, when the command runs. */
    public class_2192 parse(StringReader reader) throws CommandSyntaxException {
        // Reads only a bare name; target selectors such as @a, which the game's argument accepts,
        // are not parsed here.
        String nom = reader.readUnquotedString();
        if (nom.isEmpty()) throw field_9869.createWithContext(reader);
        return source -> {
            MinecraftServer server = source.method_9211();
            class_3222 enLigne = server.method_3760().method_14566(nom);
            if (enLigne != null) return List.of(enLigne.method_7334());
            Optional<GameProfile> connu = server.method_3793().method_14515(nom);
            if (connu.isPresent()) return List.of(connu.get());
            throw field_9869.create();
        };
    }

    @FunctionalInterface
    public interface class_2192 {
        Collection<GameProfile> getNames(class_2168 source) throws CommandSyntaxException;
    }
}
