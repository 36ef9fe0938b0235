package net.minecraft;
/** Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): prints the hologram packets it sends. */

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.StringJoiner;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final class_3222 field_14140;
    private final MinecraftServer server;

    /** Host ctor (the game also takes the connection). */
    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** Prints {@code holo+ <id> x y z}, {@code holo- <ids>}, {@code holo= <id> : <text>}. */
    public void method_14364(class_2596<?> packet) {
        if (packet instanceof class_2604 p) {
            field_14140.imprimer("holo+ " + p.method_11167() + " " + nombre(p.method_11175()) + " "
                    + nombre(p.method_11174()) + " " + nombre(p.method_11176()));
        } else if (packet instanceof class_2716 p) {
            StringJoiner j = new StringJoiner(" ");
            for (int id : p.ids()) j.add(String.valueOf(id));
            field_14140.imprimer("holo- " + j);
        } else if (packet instanceof class_2739 p) {
            for (class_2945.class_7834<?> e : p.comp_1128()) {
                if (e.comp_1117() instanceof class_2561 t) {
                    field_14140.imprimer("holo= " + p.comp_1127() + " : " + class_3222.texte(t));
                }
            }
        }
    }

    /** Host: a coordinate with at most 2 decimals and no trailing zeros, e.g. 10.5, 65.8, 3. */
    public static String nombre(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
