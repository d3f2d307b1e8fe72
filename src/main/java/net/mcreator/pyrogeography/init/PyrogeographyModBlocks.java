/*
 * Holds the mod's deferred block register and its one leaves block, which is created when the
 * register runs on the mod bus.
 */
package net.mcreator.pyrogeography.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import net.mcreator.pyrogeography.PyrogeographyMod;

public class PyrogeographyModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(PyrogeographyMod.MODID);
	/**
	 * Only a holder: get() works once registration has run.
	 */
	public static final DeferredBlock<Block> EUCALPYTUS_LEAVES = REGISTRY.register("eucalpytus_leaves", LeavesBlock::new);
}
