package net.fabricmc.fabric.api.networking.v1;
/** Stand-in for Fabric API's PacketSender: handed to join listeners (Dynasty Home sends nothing through it). */

public interface PacketSender {
}
