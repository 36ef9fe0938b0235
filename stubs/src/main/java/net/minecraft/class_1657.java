package net.minecraft;
/** Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory, screen, sneaking, creative and look target. */

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final GameProfile field_7507;
    private final class_1661 field_7514;
    public class_1703 field_7512;
    private boolean accroupi;
    private boolean creatif;
    private class_2338 regard;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(null, world);
        this.field_7507 = profile;
        this.field_6021 = profile.getId();
        this.field_7514 = new class_1661(this);
    }

    public GameProfile method_7334() { return field_7507; }
    public class_1661 method_31548() { return field_7514; }
    public boolean method_7337() { return creatif; }

    public abstract void method_7353(class_2561 message, boolean overlay);

    @Override public class_2561 method_5477() { return class_2561.method_43470(field_7507.getName()); }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // Off-hand stacks are neither read nor stored here; Minecraft keeps a real off-hand slot.
        return hand == class_1268.field_5808 ? field_7514.method_7391() : class_1799.field_8037;
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) field_7514.method_5447(field_7514.field_7545, stack);
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    /** Closes the open container: its handler's onClosed (which closes the inventory). */
    public void method_7346() {
        class_1703 h = field_7512;
        // Leaves the field null, whereas Minecraft falls back to the player's own inventory
        // handler.
        field_7512 = null;
        if (h != null) h.method_7595(this);
    }

    public boolean method_21823() { return accroupi; }

    /** Host: sneaking or not. */
    public void setAccroupi(boolean accroupi) { this.accroupi = accroupi; }

    /** Host: in creative mode or not. */
    public void setCreatif(boolean creatif) { this.creatif = creatif; }

    /** Host: the block the player looks at (null: nothing). */
    public void setRegard(class_2338 pos) { this.regard = pos; }

    /** Hits the looked-at block when it is not air (or a fluid when asked) and within reach, else misses. */
    @Override
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // Uses the standing eye height even while sneaking, when Minecraft lowers it.
        class_243 oeil = new class_243(method_23317(), method_23318() + 1.62, method_23321());
        if (regard == null) return super.method_5745(maxDistance, tickDelta, includeFluids);
        class_2680 st = method_37908().method_8320(regard);
        boolean fluide = !st.method_26227().method_15769();
        if (st.method_26215() || fluide && !includeFluids) return super.method_5745(maxDistance, tickDelta, includeFluids);
        double px = Math.max(regard.method_10263(), Math.min(regard.method_10263() + 1, oeil.field_1352));
        double py = Math.max(regard.method_10264(), Math.min(regard.method_10264() + 1, oeil.field_1351));
        double pz = Math.max(regard.method_10260(), Math.min(regard.method_10260() + 1, oeil.field_1350));
        double dx = oeil.field_1352 - px, dy = oeil.field_1351 - py, dz = oeil.field_1350 - pz;
        if (dx * dx + dy * dy + dz * dz > maxDistance * maxDistance) {
            return class_3965.method_17778(oeil, class_2350.method_10168("up"), regard);
        }
        // Reports the block's nearest point to the eyes and the face turned towards them, not
        // where a real look ray enters the block.
        return new class_3965(new class_243(px, py, pz), faceVers(regard), regard, false);
    }

    /** Host: the face of that block turned towards the player's eyes. */
    public class_2350 faceVers(class_2338 pos) {
        double dx = method_23317() - (pos.method_10263() + 0.5);
        double dy = method_23318() + 1.62 - (pos.method_10264() + 0.5);
        double dz = method_23321() - (pos.method_10260() + 0.5);
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return class_2350.method_10168(dy >= 0 ? "up" : "down");
        if (ax >= az) return class_2350.method_10168(dx >= 0 ? "east" : "west");
        return class_2350.method_10168(dz >= 0 ? "south" : "north");
    }
}
