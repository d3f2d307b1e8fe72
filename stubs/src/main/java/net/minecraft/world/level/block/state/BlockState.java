// Stand-in for Minecraft's BlockState: a block with a value for each of its integer properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
	private final Block block;
	private final Map<IntegerProperty, Integer> values = new HashMap<>();

	/** Each property starts at its lowest value. */
	public BlockState(Block block, IntegerProperty... properties) {
		this.block = block;
		for (IntegerProperty property : properties)
			values.put(property, property.min);
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean is(TagKey<Block> tag) {
		return tag.contains(block);
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public FluidState getFluidState() {
		return new FluidState(!block.isFluid);
	}

	public boolean hasProperty(IntegerProperty property) {
		return values.containsKey(property);
	}

	/**
	 * A missing property gives NullPointerException here, not IllegalArgumentException as in
	 * Minecraft.
	 */
	public int getValue(IntegerProperty property) {
		return values.get(property);
	}

	/**
	 * Stores any property or value unchecked; Minecraft throws IllegalArgumentException for
	 * either.
	 */
	public BlockState setValue(IntegerProperty property, int value) {
		BlockState state = new BlockState(block);
		state.values.putAll(values);
		state.values.put(property, value);
		return state;
	}
}
