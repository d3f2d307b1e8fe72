// The example: plays the host's part (the loader and a server) to start the mod in a small flat stand-in world.
package example;

import dev.protomanly.pmweather.block.ModBlocks;
import dev.protomanly.pmweather.block.PMWFireBlock;
import dev.protomanly.pmweather.weather.WindEngine;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.pyrogeography.PyrogeographyConfig;
import net.mcreator.pyrogeography.PyrogeographyMod;
import net.mcreator.pyrogeography.events.EucalyptusSpotting;
import net.mcreator.pyrogeography.events.LeafSpottingHandler;
import net.mcreator.pyrogeography.init.PyrogeographyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class HostExample {
	public static final int CHUNK_RADIUS = 8, GROUND_Y = 64;

	/** Arguments: wind x and wind z in mph, then the number of ticks. */
	public static void main(String[] args) {
		IEventBus gameBus = start(Path.of("run", "config"));
		System.out.println("enableChaparral = " + PyrogeographyConfig.ENABLE_CHAPARRAL.get() + ", enableEucalyptusForest = "
				+ PyrogeographyConfig.ENABLE_EUCALYPTUS_FOREST.get() + ", enablePeatBog = " + PyrogeographyConfig.ENABLE_PEAT_BOG.get());

		WindEngine.wind = new Vec3(Double.parseDouble(args[0]), 0, Double.parseDouble(args[1]));
		ServerLevel level = flatWorld(1);
		level.players().add(new ServerPlayer(new BlockPos(0, GROUND_Y + 1, 20)));
		placeFire(gameBus, level, new BlockPos(0, GROUND_Y + 2, 0), PyrogeographyModBlocks.EUCALPYTUS_LEAVES.get(), 10);
		placeFire(gameBus, level, new BlockPos(0, GROUND_Y + 2, 40), Blocks.BIRCH_LEAVES, 10);
		for (int tick = Integer.parseInt(args[2]); tick > 0; tick--)
			gameBus.post(new LevelTickEvent.Post(level));

		for (BlockPos pos : spotFires(level))
			System.out.println("spot fire at " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + ", intensity "
					+ level.getBlockState(pos).getValue(PMWFireBlock.INTENSITY));
	}

	/** Constructs the mod, fills the registries, and registers the @EventBusSubscriber classes; returns the game bus. */
	public static IEventBus start(Path configFolder) {
		IEventBus modBus = BusBuilder.builder().build();
		new PyrogeographyMod(modBus, new ModContainer(PyrogeographyMod.MODID, configFolder));
		modBus.post(new RegisterEvent());
		IEventBus gameBus = BusBuilder.builder().build();
		gameBus.register(EucalyptusSpotting.class);
		gameBus.register(LeafSpottingHandler.class);
		return gameBus;
	}

	/** Grass at GROUND_Y over every loaded chunk. */
	public static ServerLevel flatWorld(long seed) {
		ServerLevel level = new ServerLevel(seed, CHUNK_RADIUS);
		for (int x = -16 * CHUNK_RADIUS; x < 16 * CHUNK_RADIUS; x++)
			for (int z = -16 * CHUNK_RADIUS; z < 16 * CHUNK_RADIUS; z++)
				level.setBlockAndUpdate(new BlockPos(x, GROUND_Y, z), Blocks.GRASS_BLOCK.defaultBlockState());
		return level;
	}

	/** Sets the fuel, and a weather fire on it as a player places it, posting the place event. */
	public static void placeFire(IEventBus gameBus, ServerLevel level, BlockPos firePos, Block fuel, int intensity) {
		BlockState fire = ModBlocks.FIRE.get().defaultBlockState().setValue(PMWFireBlock.INTENSITY, intensity);
		level.setBlockAndUpdate(firePos.below(), fuel.defaultBlockState());
		level.setBlockAndUpdate(firePos, fire);
		gameBus.post(new BlockEvent.EntityPlaceEvent(level, firePos, fire));
	}

	/** The weather fires where embers land: on top of each column, leaves left out. */
	public static List<BlockPos> spotFires(ServerLevel level) {
		List<BlockPos> spots = new ArrayList<>();
		for (int x = -16 * CHUNK_RADIUS; x < 16 * CHUNK_RADIUS; x++)
			for (int z = -16 * CHUNK_RADIUS; z < 16 * CHUNK_RADIUS; z++) {
				BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
				if (level.getBlockState(top).is(ModBlocks.FIRE.get()))
					spots.add(top);
			}
		return spots;
	}
}
