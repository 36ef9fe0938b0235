package net.minecraft;
/** Stand-in for Minecraft's EntityTrackerUpdateS2CPacket (class_2739): tracked data of an entity. */

import java.util.List;

public record class_2739(int comp_1127, List<class_2945.class_7834<?>> comp_1128) implements class_2596<Object> {
}
