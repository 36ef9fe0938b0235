package net.minecraft;
/** Stand-in for Minecraft's ItemPlacementContext (class_1750, with ItemUsageContext's members): where a held block would go. */
public class class_1750 {
    private final class_1937 field_8945;
    private final class_1657 field_8942;
    private final class_1799 field_8941;
    private final class_3965 field_17543;
    private final class_2338 field_7903;
    protected boolean field_7904;

    /** The clicked block itself when it can be replaced by this placement, else its neighbour on the hit side. */
    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.field_8945 = player.method_37908();
        this.field_8942 = player;
        this.field_8941 = stack;
        this.field_17543 = hit;
        this.field_7903 = hit.method_17777().method_10093(hit.method_17780());
        this.field_7904 = field_8945.method_8320(hit.method_17777()).method_26166(this);
    }

    public class_2338 method_8037() { return field_7904 ? field_17543.method_17777() : field_7903; }
    public boolean method_7716() { return field_7904 || field_8945.method_8320(method_8037()).method_26166(this); }

    public class_1937 method_8045() { return field_8945; }
    public class_1657 method_8036() { return field_8942; }
    public class_1799 method_8041() { return field_8941; }
    public class_2350 method_8042() { return field_8942.method_5735(); }
    public boolean method_8046() { return field_8942.method_21823(); }
}
