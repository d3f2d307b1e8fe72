// Stand-in for NeoForge's ModConfig: the config type, which names the file.
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		COMMON
	}
}
