/*
 * Starts the mod once through the host example, then lights fires on fuel in flat worlds under a
 * set east wind, posts level ticks on the shared game bus and checks the weather fires that embers
 * start. Each expected ember lies on row z = 0, east of the source, within a named distance and at
 * a named intensity.
 */
package net.mcreator.pyrogeography;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.protomanly.pmweather.block.PMWFireBlock;
import dev.protomanly.pmweather.weather.WindEngine;

import example.HostExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.mcreator.pyrogeography.init.PyrogeographyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod started once, as the example starts it, with a fire on fuel at the origin of a flat world. */
class PyrogeographyModTest {
	/**
	 * The fuel goes one block lower, at GROUND_Y + 1, resting on the grass at GROUND_Y.
	 */
	private static final BlockPos FIRE = new BlockPos(0, HostExample.GROUND_Y + 2, 0);

	@TempDir
	static Path configFolder;
	private static IEventBus gameBus;

	@BeforeAll
	static void start() {
		gameBus = HostExample.start(configFolder);
	}

	@Test
	void startRegistersEucalyptusLeavesAndWritesConfig() {
		assertInstanceOf(LeavesBlock.class, PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get());
		assertTrue(Files.exists(configFolder.resolve("pyrogeography-common.toml")));
	}

	@Test
	void eucalyptusFireThrowsEmbersDownwindWithinItsTable() {
		assertSpotFiresEast(burn(20, PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get(), 200), 10, 93);
	}

	@Test
	void vanillaFireOnBirchIsFoundByTheScanAndThrowsEmbers() {
		ServerLevel level = worldWithPlayer(20);
		level.setBlockAndUpdate(FIRE.below(), Blocks.BIRCH_LEAVES.defaultBlockState());
		// Set with no place event, so this fire can be found only by scanning near the player.
		level.setBlockAndUpdate(FIRE, Blocks.FIRE.defaultBlockState());
		tick(level, 1500);
		assertSpotFiresEast(level, 4, 85);
	}

	@Test
	void noWindThrowsNoEmbers() {
		assertTrue(HostExample.spotFires(burn(0, PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get(), 200)).isEmpty());
	}

	@Test
	void fireOffLeafFuelIsNeverTracked() {
		// The source on grass stands on top of its column, so it is the one fire found.
		assertEquals(List.of(FIRE), HostExample.spotFires(burn(20, Blocks.GRASS_BLOCK, 200)));
	}

	@Test
	void emberOverWaterLightsNothing() {
		ServerLevel level = burn(20, PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get(), 0);
		// Water replaces the grass along the downwind row, x = 1 to 127 at z = 0, before any tick,
		// so every ember falls over water.
		for (int x = 1; x < 16 * HostExample.CHUNK_RADIUS; x++)
			level.setBlockAndUpdate(new BlockPos(x, HostExample.GROUND_Y, 0), Blocks.WATER.defaultBlockState());
		tick(level, 200);
		assertTrue(HostExample.spotFires(level).isEmpty());
	}

	@Test
	void removedFireStopsThrowingEmbers() {
		ServerLevel level = burn(20, PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get(), 50);
		// Spot fires already lit must stay and no new ones may appear once the source is gone; the
		// scan's fixed order lets the lists be compared exactly.
		level.setBlockAndUpdate(FIRE, Blocks.AIR.defaultBlockState());
		List<BlockPos> before = HostExample.spotFires(level);
		assertFalse(before.isEmpty());
		tick(level, 200);
		assertEquals(before, HostExample.spotFires(level));
	}

	@Test
	void tickOfAnotherLevelKeepsFiresTracked() {
		for (Block fuel : List.of(PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get(), Blocks.BIRCH_LEAVES)) {
			ServerLevel level = burn(20, fuel, 0), nether = HostExample.flatWorld(2);
			level.players().clear(); // so no scan finds a lost fire again
			for (int i = 0; i < 400; i++) {
				tick(nether, 1);
				tick(level, 1);
			}
			// Both fires were placed with the event at intensity 10, so birch embers are expected
			// at 10 here, not at the 4 of the vanilla fire.
			assertSpotFiresEast(level, 10, fuel == Blocks.BIRCH_LEAVES ? 85 : 93);
		}
	}

	/** A flat world with a player near the origin, and an east wind. */
	private static ServerLevel worldWithPlayer(double windEast) {
		// The wind is one static value for all levels, so building a world resets it for every
		// level already made.
		WindEngine.wind = new Vec3(windEast, 0, 0);
		ServerLevel level = HostExample.flatWorld(1);
		// About seven blocks from the fire, in the same chunk (0, 0).
		level.players().add(new ServerPlayer(new BlockPos(5, FIRE.getY(), 5)));
		return level;
	}

	/** A weather fire of intensity 10 placed by the player on the fuel, ticked. */
	private static ServerLevel burn(double windEast, Block fuel, int ticks) {
		ServerLevel level = worldWithPlayer(windEast);
		HostExample.placeFire(gameBus, level, FIRE, fuel, 10);
		tick(level, ticks);
		return level;
	}

	private static void tick(ServerLevel level, int ticks) {
		// Each tick is one post-tick event on the shared bus, so every registered listener sees
		// it.
		for (int i = 0; i < ticks; i++)
			gameBus.post(new LevelTickEvent.Post(level));
	}

	private static void assertSpotFiresEast(ServerLevel level, int intensity, int maxDistance) {
		// A fire on leaf fuel is never listed itself: the no-leaves heightmap skips the fuel, so
		// that column's top is the fuel's block, one below the fire.
		List<BlockPos> spots = HostExample.spotFires(level);
		assertFalse(spots.isEmpty());
		for (BlockPos pos : spots) {
			assertEquals(intensity, level.getBlockState(pos).getValue(PMWFireBlock.INTENSITY));
			assertTrue(pos.getZ() == 0 && pos.getX() >= 1 && pos.getX() <= maxDistance, pos.getX() + " " + pos.getZ());
		}
	}
}
