// Stand-in for Minecraft's LeavesBlock: a colliding block that the no-leaves heightmap skips.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
	public LeavesBlock() {
		super(true, false);
	}
}
