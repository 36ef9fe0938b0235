package net.minecraft;
/** Stand-in for Minecraft's EntitySpawnS2CPacket (class_2604): an entity appears for the client. */

import java.util.UUID;

public class class_2604 implements class_2596<Object> {
    private final int field_11953;
    private final double field_11948, field_11946, field_11956;

    public class_2604(int entityId, UUID uuid, double x, double y, double z, float pitch, float yaw,
                      class_1299<?> entityType, int entityData, class_243 velocity, double headYaw) {
        // This stub keeps only the id and the position and drops every other argument.
        this.field_11953 = entityId;
        this.field_11948 = x;
        this.field_11946 = y;
        this.field_11956 = z;
    }

    public int method_11167() { return field_11953; }
    public double method_11175() { return field_11948; }
    public double method_11174() { return field_11946; }
    public double method_11176() { return field_11956; }
}
