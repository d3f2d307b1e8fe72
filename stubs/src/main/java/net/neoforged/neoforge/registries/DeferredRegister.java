// Stand-in for NeoForge's DeferredRegister: makes its blocks when RegisterEvent is posted on the bus it was handed; it keeps no registry by name.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
	public static Blocks createBlocks(String namespace) {
		return new Blocks();
	}

	public static class Blocks {
		private final List<Runnable> entries = new ArrayList<>();

		public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) {
			DeferredBlock<B> holder = new DeferredBlock<>();
			entries.add(() -> holder.value = supplier.get());
			return holder;
		}

		public void register(IEventBus bus) {
			bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
		}
	}
}
