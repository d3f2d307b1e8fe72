// Stand-in for Minecraft's BlockTags: the fire tag.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
	/**
	 * Only fire; Minecraft's fire tag also holds soul fire.
	 */
	public static final TagKey<Block> FIRE = new TagKey<>(Set.of(Blocks.FIRE));
}
