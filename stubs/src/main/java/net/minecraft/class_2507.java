package net.minecraft;
/** Stand-in for Minecraft's NbtIo (class_2507): a gzip file in the host's own binary NBT format. */

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private static final String MAGIC = "DHNBT1";

    private class_2507() {
    }

    /**
     * This stub writes its own tagged layout after a text header, not the game's NBT format, so
     * files from one cannot be read by the other.
     */
    public static void method_30614(class_2487 nbt, Path path) throws IOException {
        try (OutputStream f = Files.newOutputStream(path);
             DataOutputStream out = new DataOutputStream(new GZIPOutputStream(f))) {
            out.writeUTF(MAGIC);
            ecrire(nbt, out);
        }
    }

    /**
     * This stub ignores the size tracker, so no size or depth limit applies, unlike the game.
     */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (InputStream f = Files.newInputStream(path);
             DataInputStream in = new DataInputStream(new GZIPInputStream(f))) {
            if (!MAGIC.equals(in.readUTF())) throw new IOException("Format NBT inconnu : " + path);
            if (lire(in) instanceof class_2487 c) return c;
            throw new IOException("Racine NBT non composée : " + path);
        }
    }

    private static void ecrire(class_2520 e, DataOutputStream out) throws IOException {
        out.writeByte(e.method_10711());
        if (e instanceof class_2487 c) {
            out.writeInt(c.method_10546());
            for (String k : c.method_10541()) {
                chaine(k, out);
                ecrire(c.method_10580(k), out);
            }
        } else if (e instanceof class_2499 l) {
            out.writeInt(l.size());
            for (class_2520 x : l) ecrire(x, out);
        } else if (e instanceof class_2519 s) {
            chaine(s.method_10714(), out);
        } else if (e instanceof class_2481 b) {
            out.writeByte(b.method_10698());
        } else if (e instanceof class_2497 i) {
            out.writeInt(i.method_10701());
        } else if (e instanceof class_2494 f) {
            out.writeFloat(f.method_10700());
        } else {
            // Only six element kinds have a case here, so the game's long, short, double and array
            // tags fail.
            throw new IOException("Élément NBT non pris en charge : " + e.getClass());
        }
    }

    private static class_2520 lire(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case class_2520.field_33260 -> {
                class_2487 c = new class_2487();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    String k = chaine(in);
                    c.method_10566(k, lire(in));
                }
                return c;
            }
            case class_2520.field_33259 -> {
                class_2499 l = new class_2499();
                int n = in.readInt();
                for (int i = 0; i < n; i++) l.add(lire(in));
                return l;
            }
            case class_2520.field_33258 -> { return class_2519.method_23256(chaine(in)); }
            case class_2520.field_33251 -> { return class_2481.method_23233(in.readByte()); }
            case class_2520.field_33253 -> { return class_2497.method_23247(in.readInt()); }
            case class_2520.field_33255 -> { return class_2494.method_23244(in.readFloat()); }
            default -> throw new IOException("Type NBT inconnu : " + type);
        }
    }

    private static void chaine(String s, DataOutputStream out) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String chaine(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
