// Stand-in for the weather mod's fire block: a fire with an intensity from 1 to 10.
package dev.protomanly.pmweather.block;

import dev.protomanly.pmweather.util.Util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class PMWFireBlock extends Block {
	public static final IntegerProperty INTENSITY = IntegerProperty.create("intensity", 1, 10);

	public PMWFireBlock() {
		super(false, false, INTENSITY);
	}

	/** A fire of any intensity burns on a base that collides. */
	public static boolean canBurnOn(Level level, BlockState baseState, BlockPos basePos, int intensity) {
		return Util.hasCollision(baseState, basePos, level);
	}
}
