package net.minecraft;
/** Stand-in for Minecraft's DisplayEntity (class_8113) and its TextDisplayEntity (class_8123). */

public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public static class class_8123 extends class_8113 {
        /** Tracked-data id of the text (TEXT, field_42435). */
        public static final int TEXTE = 23;

        public class_8123(class_1299<?> type, class_1937 world) {
            super(type, world);
            field_6011.enregistrer(TEXTE, class_2561.method_43473());
        }

        public void method_48911(class_2561 text) { field_6011.definir(TEXTE, text); }

        @Override
        protected void method_5749(class_2487 nbt) {
            // Reads only text; the game also reads width, opacity, background and flags.
            if (nbt.method_10573("text", class_2520.field_33258)) {
                method_48911(class_2561.class_2562.method_10877(nbt.method_10558("text"), null));
            }
        }
    }
}
