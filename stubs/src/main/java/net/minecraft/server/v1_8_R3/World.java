/* Stand-in for the 1.8.8 server's World (stubs/). */
package net.minecraft.server.v1_8_R3;

public abstract class World {
}
