// Stand-in for Minecraft's ChunkStatus: only the full status.
package net.minecraft.world.level.chunk.status;

public enum ChunkStatus {
	FULL
}
