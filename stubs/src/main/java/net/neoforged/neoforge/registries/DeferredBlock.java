// Stand-in for NeoForge's DeferredBlock: holds a block once RegisterEvent has made it.
package net.neoforged.neoforge.registries;

import net.minecraft.world.level.block.Block;

public class DeferredBlock<T extends Block> {
	T value;

	public T get() {
		if (value == null)
			throw new IllegalStateException("Block not registered yet");
		return value;
	}
}
