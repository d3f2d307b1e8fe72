// Stand-in for Minecraft's ChunkAccess: a loaded chunk; ServerLevel keeps the blocks.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
