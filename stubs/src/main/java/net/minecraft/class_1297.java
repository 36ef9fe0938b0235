package net.minecraft;
/** Stand-in for Minecraft's Entity (class_1297): id, UUID, world, position and data tracker. */

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger field_5978 = new AtomicInteger();

    private final class_1299<?> type;
    private final int field_5986 = field_5978.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID();
    protected class_1937 field_6002;
    protected final class_2945 field_6011 = new class_2945();
    private double x, y, z;
    private float yaw;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
    }

    public int method_5628() { return field_5986; }
    public UUID method_5667() { return field_6021; }
    public class_1937 method_37908() { return field_6002; }
    public class_2945 method_5841() { return field_6011; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_36456(float yaw) { this.yaw = yaw; }

    /** The horizontal direction the entity faces (yaw 0 = south). */
    public class_2350 method_5735() { return class_2350.method_10150(yaw); }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5687(int level) { return false; }

    /**
     * Ignores custom names, which Minecraft's getName returns when one is set.
     */
    public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(type)); }

    public class_2168 method_5671() {
        return new class_2168(this, method_37908() instanceof class_3218 w ? w.method_8503() : null, 0);
    }

    /** Misses: only players have a look target on this host. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        return class_3965.method_17778(new class_243(x, y, z), class_2350.method_10168("up"), method_24515());
    }

    public void method_5651(class_2487 nbt) {
        // Reads only the subclass data; Minecraft's readNbt first restores position, rotation,
        // UUID and other common entity data from the tag.
        method_5749(nbt);
    }

    protected void method_5749(class_2487 nbt) {
    }

    @Override public String toString() { return getClass().getSimpleName() + "#" + field_5986; }
}
