package net.minecraft;
/** Stand-in for Minecraft's ParticleEffect (class_2394): a particle to show. */
public interface class_2394 {
    class_2396<?> method_10295();
}
