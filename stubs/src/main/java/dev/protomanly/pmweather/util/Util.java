// Stand-in for the weather mod's Util: whether a block state collides.
package dev.protomanly.pmweather.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Util {
	public static boolean hasCollision(BlockState state, BlockPos pos, Level level) {
		return state.getBlock().hasCollision;
	}
}
