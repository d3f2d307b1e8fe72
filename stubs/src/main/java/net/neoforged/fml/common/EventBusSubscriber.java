// Stand-in for NeoForge's @EventBusSubscriber: marks a class whose static listeners the host registers on the game bus.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
	String modid();
}
