// Stand-in for Fabric API's PacketSender: the join event's sender, which nothing here uses.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
