package net.minecraft;
/** Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command (a player or the console). */

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    /**
     * The game's message for this exception differs from the text used here.
     */
    public static final SimpleCommandExceptionType field_9824 =
            new SimpleCommandExceptionType(new LiteralMessage("Seul un joueur peut exécuter cette commande"));

    private final class_1297 field_9820;
    private final MinecraftServer field_9818;
    private final int field_9815;
    private final String field_9826;

    /** Host ctor: the source of an entity (a player: its op level). */
    public class_2168(class_1297 entity, MinecraftServer server, int level) {
        this.field_9820 = entity;
        this.field_9818 = server;
        this.field_9815 = level;
        this.field_9826 = entity instanceof class_1657 p ? p.method_7334().getName() : entity.method_5477().getString();
    }

    /** Host ctor: the server console (level 4, named Server). */
    public class_2168(MinecraftServer server) {
        this.field_9820 = null;
        this.field_9818 = server;
        this.field_9815 = 4;
        this.field_9826 = "Server";
    }

    public class_3222 method_44023() { return field_9820 instanceof class_3222 p ? p : null; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (field_9820 instanceof class_3222 p) return p;
        throw field_9824.create();
    }

    public String method_9214() { return field_9826; }
    public MinecraftServer method_9211() { return field_9818; }

    @Override public boolean method_9259(int level) { return field_9815 >= level; }

    /**
     * broadcastToOps is ignored: only this source gets the feedback, while the game also relays it
     * to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        envoyer(feedback.get());
    }

    public void method_9213(class_2561 message) {
        envoyer(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    private void envoyer(class_2561 t) {
        if (field_9820 instanceof class_3222 p) p.method_7353(t, false);
        else if (field_9820 == null) field_9818.sortie().println("console> " + class_3222.texte(t));
    }
}
