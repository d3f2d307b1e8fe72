// Stand-in for NeoForge's ModContainer: the mod's id and the config folder its configs load from.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final Path configFolder;

	public ModContainer(String modId, Path configFolder) {
		this.modId = modId;
		this.configFolder = configFolder;
	}

	/** Loads the spec from <config folder>/<mod id>-<type>.toml at once, making the folder if need be. */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		// NeoForge loads common configs later, not here.
		configFolder.toFile().mkdirs();
		spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
	}
}
