/* Stand-in for the 1.8.8 server's Packet (stubs/): each packet describes itself in toString. */
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
