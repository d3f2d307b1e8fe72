// Stand-in for Minecraft's IntegerProperty: whole numbers from a lowest value.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
	public final int min;

	private IntegerProperty(int min) {
		this.min = min;
	}

	/**
	 * Drops name and max; Minecraft keeps both.
	 */
	public static IntegerProperty create(String name, int min, int max) {
		return new IntegerProperty(min);
	}
}
