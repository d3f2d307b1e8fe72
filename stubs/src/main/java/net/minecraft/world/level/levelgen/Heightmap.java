// Stand-in for Minecraft's Heightmap: the one type the handlers ask ServerLevel for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public enum Types {
		MOTION_BLOCKING_NO_LEAVES
	}
}
