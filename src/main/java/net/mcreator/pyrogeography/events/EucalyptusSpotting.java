/*
 * Spreads fire downwind from fires burning on eucalyptus leaves, on the server only. Fires join a
 * set for each level when placed, or through a periodic scan around players, and leave it on
 * break. Each level tick walks the set and drops entries that no longer hold fire over eucalyptus.
 * Each remaining fire gets an intensity-scaled chance to place one new fire on the surface, at a
 * wind-dependent distance downwind.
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

import net.mcreator.pyrogeography.init.PyrogeographyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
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
public final class EucalyptusSpotting {

	/**
	 * Packed BlockPos longs of fires sitting on eucalyptus leaves, a set for each server level. It
	 * is never saved, so after a restart it is rebuilt only by the player scan.
	 */
	private static final Map<ServerLevel, LongOpenHashSet> TRACKED_FIRE = new WeakHashMap<>();

	/**
	 * Matches only the registered eucalyptus leaves block, in any of its states.
	 */
	private static boolean isTargetLeafFuel(Block block) {
		return block == PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get();
	}

	@SubscribeEvent
	public static void onPlace(BlockEvent.EntityPlaceEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;

		BlockPos pos = event.getPos();
		BlockState placed = event.getPlacedBlock();
		// Only the ModBlocks fire block is tracked here; vanilla fire on eucalyptus enters the set
		// only through the player scan.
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
		// A missing set is created first; removing a position that was never tracked does nothing.
		TRACKED_FIRE.computeIfAbsent(level, l -> new LongOpenHashSet()).remove(pos.asLong());
	}

	/**
	 * A single counter for all levels' ticks, not one per level.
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

			// Stale entries are removed through the iterator, the only removal allowed mid-loop:
			// an unloaded chunk, a block that is no longer fire, or fuel below that is no longer
			// eucalyptus.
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

			// Vanilla fire, or fire lacking the INTENSITY property, counts as intensity 4.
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
	 * Intensity is clamped to 1..10 and multiplied by 0.05: intensity 4 gives 0.2 per tick, and 10
	 * gives 0.5.
	 */
	private static double chancePerTick(int intensity) {
		int clamped = Mth.clamp(intensity, 1, 10);
		return 0.05 * clamped;
	}

	private static void tryIgniteOneDownwind(ServerLevel level, BlockPos sourceFirePos, int intensity,
			RandomSource rand) {
		Vec3 wind = WindEngine.getWind(sourceFirePos, level);
		double wx = wind.x;
		double wz = wind.z;
		// Only the horizontal wind counts; its length is read as mph by the distance table.
		double speedMph = Math.sqrt(wx * wx + wz * wz);

		// Max spotting distance should scale with wind speed
		int maxDist = maxSpotDistanceBlocks(speedMph);
		if (maxDist <= 0)
			return;

		// Unit downwind vector
		// Guards against division by zero when normalising a near-zero wind.
		if (speedMph < 1.0E-6)
			return;
		double nx = wx / speedMph;
		double nz = wz / speedMph;

		// Bias toward closer embers: squaring rand gives more weight to shorter distances
		int dist = 1 + (int) (Math.pow(rand.nextDouble(), 2.0) * (maxDist - 1));

		Vec3 start = sourceFirePos.getCenter();
		int tx = (int) Math.floor(start.x + nx * dist);
		int tz = (int) Math.floor(start.z + nz * dist);

		// Y 65 serves only the loaded-chunk check; the heightmap call below picks the real height
		// for this column.
		BlockPos column = new BlockPos(tx, 65, tz);
		if (!level.hasChunkAt(column))
			return;
		ChunkAccess chunk = level.getChunk(column.getX() >> 4, column.getZ() >> 4, ChunkStatus.FULL, false);
		if (chunk == null)
			return;

		// This heightmap ignores leaves, so the spot can lie beneath a canopy; a solid block or
		// fluid there cancels the spread.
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

		// The new fire takes the source intensity, clamped to 1..10 once more.
		int newIntensity = Mth.clamp(intensity, 1, 10);

		if (!PMWFireBlock.canBurnOn(level, base, basePos, newIntensity))
			return;

		BlockState newFire = ModBlocks.FIRE.get().defaultBlockState().setValue(PMWFireBlock.INTENSITY, newIntensity);
		level.setBlockAndUpdate(firePos, newFire);
	}

	private static void rehydrateFromPlayers(ServerLevel level) {
		// Each player's box spans 161 * 33 * 161 = 855,393 positions per scan; overlapping boxes
		// revisit positions, and the set ignores repeats.
		final int r = 80;

		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();

		for (ServerPlayer player : level.players()) {
			BlockPos pp = player.blockPosition();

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
	 * Linear interpolation between table points. Example: 12.5 mph lies in 10..15, so the factor
	 * is 0.5 and 30 + 0.5 * 35 = 47.5, rounded to 48. At a table speed such as 10, the lower
	 * interval matches first and gives the same value.
	 */
	private static int maxSpotDistanceBlocks(double mph) {
		if (mph <= 0)
			return 0;

		// Clamp to max
		if (mph >= 50)
			return 330;

		double[] speeds = { 0, 5, 10, 15, 20, 25, 30, 40, 50 };
		double[] distances = { 0, 15, 30, 65, 93, 150, 200, 230, 330 };

		for (int i = 0; i < speeds.length - 1; i++) {
			if (mph >= speeds[i] && mph <= speeds[i + 1]) {
				double factor = (mph - speeds[i]) / (speeds[i + 1] - speeds[i]);
				return (int) Math.round(distances[i] + factor * (distances[i + 1] - distances[i]));
			}
		}

		// Reached only for NaN, since every finite speed above 0 and below 50 falls in some
		// interval.
		return 0;
	}
}
