// Stand-in for Minecraft's ServerPlayer: a player standing at a block position.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class ServerPlayer {
	private final BlockPos position;

	public ServerPlayer(BlockPos position) {
		this.position = position;
	}

	public BlockPos blockPosition() {
		return position;
	}
}
