// Stand-in for Minecraft's Block: whether it collides, whether it is a fluid, and its integer properties.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
	public final boolean hasCollision;
	public final boolean isFluid;
	private final BlockState defaultState;

	public Block(boolean hasCollision, boolean isFluid, IntegerProperty... properties) {
		this.hasCollision = hasCollision;
		this.isFluid = isFluid;
		defaultState = new BlockState(this, properties);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}
}
