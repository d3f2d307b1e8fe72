// Stand-in for NeoForge's @Mod: names the mod class that the host constructs.
package net.neoforged.fml.common;

public @interface Mod {
	String value();
}
