// Stand-in for Minecraft's Blocks: the blocks the handlers and the example use.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block AIR = new Block(false, false);
	public static final Block GRASS_BLOCK = new Block(true, false);
	public static final Block WATER = new Block(false, true);
	/**
	 * A plain block here; Minecraft's is a FireBlock with an age property.
	 */
	public static final Block FIRE = new Block(false, false);
	public static final Block ACACIA_LEAVES = new LeavesBlock();
	public static final Block JUNGLE_LEAVES = new LeavesBlock();
	public static final Block BIRCH_LEAVES = new LeavesBlock();
	public static final Block SPRUCE_LEAVES = new LeavesBlock();
	public static final Block DARK_OAK_LEAVES = new LeavesBlock();
}
