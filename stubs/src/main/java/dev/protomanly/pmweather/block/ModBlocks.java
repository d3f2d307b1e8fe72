// Stand-in for the weather mod's ModBlocks: the holder of its one fire block.
package dev.protomanly.pmweather.block;

import java.util.function.Supplier;

public class ModBlocks {
	private static final PMWFireBlock FIRE_BLOCK = new PMWFireBlock();
	public static final Supplier<PMWFireBlock> FIRE = () -> FIRE_BLOCK;
}
