package net.minecraft;
/** Stand-in for Minecraft's ServerPlayerEntity (class_3222): a connected player; what it receives is printed. */

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3244 field_13987;
    public final class_3225 field_13974;
    private int op;
    private int syncId;

    /** Host ctor (the game also takes the client options). */
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
        this.field_13987 = new class_3244(server, this);
        this.field_13974 = new class_3225(this);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    /** Host: op level 0..4. */
    public void setOp(int niveau) { this.op = niveau; }

    @Override public boolean method_5687(int level) { return op >= level; }

    @Override
    public class_2168 method_5671() {
        return new class_2168(this, field_13995, op);
    }

    /** Host: prints one line {@code <name>> <ligne>} on the server's output. */
    public void imprimer(String ligne) {
        field_13995.sortie().println(method_7334().getName() + "> " + ligne);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        imprimer((overlay ? "barre: " : "chat: ") + texte(message));
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        String titre = texte(factory.method_5476());
        imprimer("ecran: " + titre + (handler instanceof class_1707 g ? " (" + g.method_17388() + " rangees)" : ""));
        return OptionalInt.of(syncId);
    }

    /** Host: a Text as printed: getString() without § codes, each clickable part followed by (command). */
    public static String texte(class_2561 text) {
        StringBuilder b = new StringBuilder();
        rendre(text, b);
        return class_124.method_539(b.toString()).replace("\r", "").replace("\n", " | ");
    }

    private static void rendre(class_2561 text, StringBuilder b) {
        b.append(text.contenu());
        for (class_2561 s : text.method_10855()) rendre(s, b);
        class_2558 clic = text.method_10866().method_10970();
        if (clic != null) b.append('(').append(clic.method_10844()).append(')');
    }
}
