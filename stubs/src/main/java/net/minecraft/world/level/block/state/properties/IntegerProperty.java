// Stand-in for Minecraft's IntegerProperty: a range of whole numbers.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
	public final int min, max;

	private IntegerProperty(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public static IntegerProperty create(String name, int min, int max) {
		return new IntegerProperty(min, max);
	}
}
