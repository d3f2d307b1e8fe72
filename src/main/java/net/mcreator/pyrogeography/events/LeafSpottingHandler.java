/*
 * Lets fires burning on acacia, jungle, birch, spruce or dark oak leaves throw embers downwind, on
 * the server only, using its own set for each level. Fires are collected on placement and by a
 * periodic scan around players, then dropped on break or when found stale during the tick walk.
 * Each survivor rolls a small intensity-scaled chance to start one new fire downwind. Compared
 * with EucalyptusSpotting, the roll chance and distance table are lower and the bias toward short
 * distances is weaker.
 */
package net.mcreator.pyrogeography.events;

import dev.protomanly.pmweather.block.ModBlocks;
import dev.protomanly.pmweather.block.PMWFireBlock;
import dev.protomanly.pmweather.util.Util;
import dev.protomanly.pmweather.weather.WindEngine;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "pyrogeography")
public final class LeafSpottingHandler {

	/**
	 * Holds packed positions of fires on the listed vanilla leaves, a set for each level. Each is
	 * kept separate from EucalyptusSpotting's sets, and both handlers run independently.
	 */
	private static final Map<ServerLevel, LongOpenHashSet> TRACKED_FIRE = new WeakHashMap<>();

	/**
	 * Matches these five vanilla leaf blocks by identity; oak leaves, for one, are not listed.
	 */
	private static boolean isTargetLeafFuel(Block block) {
		return block == Blocks.ACACIA_LEAVES || block == Blocks.JUNGLE_LEAVES || block == Blocks.BIRCH_LEAVES
				|| block == Blocks.SPRUCE_LEAVES || block == Blocks.DARK_OAK_LEAVES;
	}

	@SubscribeEvent
	public static void onPlace(BlockEvent.EntityPlaceEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;

		BlockPos pos = event.getPos();
		BlockState placed = event.getPlacedBlock();
		// Tracking at placement needs the ModBlocks fire; vanilla fire placed on these leaves is
		// picked up only by the scan.
		if (!placed.is(ModBlocks.FIRE.get()))
			return;

		BlockState fuel = level.getBlockState(pos.below());
		if (isTargetLeafFuel(fuel.getBlock()))
			TRACKED_FIRE.computeIfAbsent(level, l -> new LongOpenHashSet()).add(pos.asLong());
	}

	@SubscribeEvent
	public static void onBreak(BlockEvent.BreakEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;
		BlockPos pos = event.getPos();
		// Any broken block's position is dropped, whether or not it was fire.
		TRACKED_FIRE.computeIfAbsent(level, l -> new LongOpenHashSet()).remove(pos.asLong());
	}

	/**
	 * Counted across every level that ticks, since it is static and not kept per level.
	 */
	private static int rehydrateTicker = 0;

	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;

		// Every 20 ticks, add fires on target fuel near players to the tracked set.
		if (++rehydrateTicker % 20 == 0) {
			rehydrateFromPlayers(level);
		}

		LongOpenHashSet tracked = TRACKED_FIRE.computeIfAbsent(level, l -> new LongOpenHashSet());
		if (tracked.isEmpty())
			return;

		LongIterator it = tracked.iterator();
		while (it.hasNext()) {
			long key = it.nextLong();
			BlockPos firePos = BlockPos.of(key);

			// Entries are pruned through the iterator as they fail: chunk unloaded, fire gone, or
			// fuel below no longer one of the listed leaves.
			if (!level.hasChunkAt(firePos)) {
				it.remove();
				continue;
			}

			BlockState fireState = level.getBlockState(firePos);
			if (!fireState.is(ModBlocks.FIRE.get()) && !fireState.is(BlockTags.FIRE)) {
				it.remove();
				continue;
			}

			BlockState fuel = level.getBlockState(firePos.below());
			if (!isTargetLeafFuel(fuel.getBlock())) {
				it.remove();
				continue;
			}

			// Default used for vanilla fire, or when the INTENSITY property is absent.
			int intensity = 4;
			if (fireState.is(ModBlocks.FIRE.get()) && fireState.hasProperty(PMWFireBlock.INTENSITY)) {
				intensity = fireState.getValue(PMWFireBlock.INTENSITY);
			}

			double chance = chancePerTick(intensity);
			RandomSource rand = level.random;

			if (rand.nextDouble() < chance) {
				tryIgniteOneDownwind(level, firePos, intensity, rand);
			}
		}
	}

	/**
	 * Intensity is clamped to 1..10 and multiplied by 0.003: intensity 4 gives 0.012 per tick, and
	 * 10 gives 0.03, far below the eucalyptus rates.
	 */
	private static double chancePerTick(int intensity) {
		int clamped = Mth.clamp(intensity, 1, 10);
		return 0.003 * clamped;
	}

	private static void tryIgniteOneDownwind(ServerLevel level, BlockPos sourceFirePos, int intensity,
			RandomSource rand) {
		Vec3 wind = WindEngine.getWind(sourceFirePos, level);
		double wx = wind.x;
		double wz = wind.z;
		// The vertical wind component is left out; the horizontal length is the speed fed to the
		// distance table.
		double speedMph = Math.sqrt(wx * wx + wz * wz);

		// Max spotting distance should scale with wind speed
		int maxDist = maxSpotDistanceBlocks(speedMph);
		if (maxDist <= 0)
			return;

		// Unit downwind vector
		if (speedMph < 1.0E-6)
			return;
		double nx = wx / speedMph;
		double nz = wz / speedMph;

		// Bias toward closer embers: rand^1.5 gives more weight to shorter distances
		int dist = 1 + (int) (Math.pow(rand.nextDouble(), 1.5) * (maxDist - 1));

		Vec3 start = sourceFirePos.getCenter();
		int tx = (int) Math.floor(start.x + nx * dist);
		int tz = (int) Math.floor(start.z + nz * dist);

		// Only the column matters; the heightmap call replaces 65 with the surface height.
		BlockPos column = new BlockPos(tx, 65, tz);
		if (!level.hasChunkAt(column))
			return;
		ChunkAccess chunk = level.getChunk(column.getX() >> 4, column.getZ() >> 4, ChunkStatus.FULL, false);
		if (chunk == null)
			return;

		// The heightmap skips leaves, so the spot may sit under foliage; a colliding block or any
		// fluid there stops the spread.
		BlockPos firePos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column);
		BlockState at = level.getBlockState(firePos);
		if (!at.isAir()) {
			if (Util.hasCollision(at, firePos, level) || !at.getFluidState().isEmpty())
				return;
		}
		if (!level.getFluidState(firePos).isEmpty())
			return;

		BlockPos basePos = firePos.below();
		BlockState base = level.getBlockState(basePos);

		int newIntensity = Mth.clamp(intensity, 1, 10);

		// PMWFireBlock.canBurnOn gets the final say on the block below, at the new intensity.
		if (!PMWFireBlock.canBurnOn(level, base, basePos, newIntensity))
			return;

		BlockState newFire = ModBlocks.FIRE.get().defaultBlockState().setValue(PMWFireBlock.INTENSITY, newIntensity);
		level.setBlockAndUpdate(firePos, newFire);
	}

	private static void rehydrateFromPlayers(ServerLevel level) {
		final int r = 80;

		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();

		for (ServerPlayer player : level.players()) {
			BlockPos pp = player.blockPosition();

			// The box reaches 80 blocks each way horizontally and 16 vertically, giving 855,393
			// positions per player on every scan.
			int minX = pp.getX() - r;
			int maxX = pp.getX() + r;
			int minY = pp.getY() - 16;
			int maxY = pp.getY() + 16;
			int minZ = pp.getZ() - r;
			int maxZ = pp.getZ() + r;

			for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					for (int z = minZ; z <= maxZ; z++) {
						p.set(x, y, z);

						if (!level.hasChunkAt(p))
							continue;

						BlockState s = level.getBlockState(p);
						if (!s.is(ModBlocks.FIRE.get()) && !s.is(BlockTags.FIRE))
							continue;

						BlockState fuel = level.getBlockState(p.below());
						if (!isTargetLeafFuel(fuel.getBlock()))
							continue;

						TRACKED_FIRE.computeIfAbsent(level, l -> new LongOpenHashSet()).add(p.asLong());
					}
				}
			}
		}
	}

	/**
	 * Linear interpolation over the table. Example: 35 mph lies in 30..40, so the factor is 0.5
	 * and 119 + 0.5 * 41 = 139.5, rounded to 140; 50 mph and above give 200.
	 */
	private static int maxSpotDistanceBlocks(double mph) {
		if (mph <= 0)
			return 0;

		// Clamp to max
		if (mph >= 50)
			return 200;

		double[] speeds = { 0, 5, 10, 15, 20, 25, 30, 40, 50 };
		double[] distances = { 0, 10, 25, 59, 85, 103, 119, 160, 200 };

		for (int i = 0; i < speeds.length - 1; i++) {
			if (mph >= speeds[i] && mph <= speeds[i + 1]) {
				double factor = (mph - speeds[i]) / (speeds[i + 1] - speeds[i]);
				return (int) Math.round(distances[i] + factor * (distances[i + 1] - distances[i]));
			}
		}

		// Only NaN gets here; every finite speed between the guards matches an interval.
		return 0;
	}
}
