// Stand-in for Minecraft's ServerLevel: block states in a square of loaded chunks, and players.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public class ServerLevel extends Level {
	private static final int MIN_Y = -64, MAX_Y = 319;

	public final RandomSource random;
	private final LongOpenHashSet loadedChunks = new LongOpenHashSet();
	private final Long2ObjectOpenHashMap<BlockState> blocks = new Long2ObjectOpenHashMap<>();
	private final List<ServerPlayer> players = new ArrayList<>();

	/** Loads chunks -chunkRadius to chunkRadius - 1 on both axes; every block starts as air. */
	public ServerLevel(long seed, int chunkRadius) {
		random = new RandomSource(seed);
		for (int cx = -chunkRadius; cx < chunkRadius; cx++)
			for (int cz = -chunkRadius; cz < chunkRadius; cz++)
				loadedChunks.add(chunkKey(cx, cz));
		blocks.defaultReturnValue(Blocks.AIR.defaultBlockState());
	}

	private static long chunkKey(int cx, int cz) {
		return (long) cx << 32 | (cz & 0xFFFFFFFFL);
	}

	public boolean hasChunkAt(BlockPos pos) {
		return loadedChunks.contains(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
	}

	/** Loads no chunk: null when the chunk is not loaded. */
	public ChunkAccess getChunk(int cx, int cz, ChunkStatus status, boolean load) {
		// The load flag is ignored; Minecraft loads the chunk when it is true.
		return loadedChunks.contains(chunkKey(cx, cz)) ? new ChunkAccess() : null;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.get(pos.asLong());
	}

	public FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	/**
	 * Only stores the state; Minecraft also notifies neighbours and clients.
	 */
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		if (!hasChunkAt(pos))
			return false;
		blocks.put(pos.asLong(), state);
		return true;
	}

	/** The position above the column's highest block that collides or holds fluid and is not leaves. */
	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		for (int y = MAX_Y; y >= MIN_Y; y--) {
			BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
			if ((state.getBlock().hasCollision || !state.getFluidState().isEmpty()) && !(state.getBlock() instanceof LeavesBlock))
				return new BlockPos(pos.getX(), y + 1, pos.getZ());
		}
		return new BlockPos(pos.getX(), MIN_Y, pos.getZ());
	}

	public List<ServerPlayer> players() {
		return players;
	}
}
