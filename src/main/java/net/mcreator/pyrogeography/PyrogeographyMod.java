/*
 * Entry class the loader constructs; it ties block registration to the mod bus and loads the
 * common config.
 */
package net.mcreator.pyrogeography;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import net.mcreator.pyrogeography.init.PyrogeographyModBlocks;

@Mod("pyrogeography")
public class PyrogeographyMod {
	public static final String MODID = "pyrogeography";

	public PyrogeographyMod(IEventBus modEventBus, ModContainer modContainer) {
		// Until RegisterEvent fires on this bus, the block holders stay empty.
		PyrogeographyModBlocks.REGISTRY.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.COMMON, PyrogeographyConfig.SPEC);
	}
}
