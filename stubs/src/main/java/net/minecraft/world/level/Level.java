// Stand-in for Minecraft's Level: the type that events hand out; ServerLevel holds the world.
package net.minecraft.world.level;

public abstract class Level {
}
