// Stand-in for the weather mod's WindEngine: it simulates no weather; the host side sets the wind.
package dev.protomanly.pmweather.weather;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WindEngine {
	/** The wind everywhere, in mph along x and z. */
	public static Vec3 wind = new Vec3(0, 0, 0);

	public static Vec3 getWind(BlockPos pos, Level level) {
		return wind;
	}
}
