// Stand-in for Minecraft's Mth: the one helper the handlers call.
package net.minecraft.util;

public class Mth {
	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
