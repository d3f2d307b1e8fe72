/*
 * Constructs the mod on a temporary config folder and reads back the TOML file it writes: defaults
 * on a fresh folder, edited values kept and missing keys added.
 */
package net.mcreator.pyrogeography;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PyrogeographyConfigTest {
	/**
	 * JUnit gives each test its own empty folder, so the first test always starts with no file.
	 */
	@TempDir
	Path folder;

	private String constructModAndReadConfig() throws IOException {
		// A fresh bus and container on each call; the config loads inside the constructor, so the
		// file exists once it returns.
		new PyrogeographyMod(BusBuilder.builder().build(), new ModContainer(PyrogeographyMod.MODID, folder));
		return Files.readString(folder.resolve("pyrogeography-common.toml"));
	}

	@Test
	void freshFolderGetsEveryToggleTrueUnderBiomes() throws IOException {
		String toml = constructModAndReadConfig();
		assertTrue(toml.startsWith("#Biome Generation Settings\n[biomes]\n"), toml);
		assertTrue(toml.contains("#Enable Chaparral biome generation\n\tenableChaparral = true\n"), toml);
		assertTrue(toml.contains("enableEucalyptusForest = true") && toml.contains("enablePeatBog = true"), toml);
		assertTrue(PyrogeographyConfig.ENABLE_CHAPARRAL.get() && PyrogeographyConfig.ENABLE_EUCALYPTUS_FOREST.get()
				&& PyrogeographyConfig.ENABLE_PEAT_BOG.get());
	}

	@Test
	void editedValuesAreReadBackAndMissingOnesWritten() throws IOException {
		// Chaparral is left out and PeatBog is false, so loading must keep the false and write the
		// missing key with its default of true.
		Files.writeString(folder.resolve("pyrogeography-common.toml"), "[biomes]\nenablePeatBog = false\nenableEucalyptusForest = true\n");
		String toml = constructModAndReadConfig();
		assertFalse(PyrogeographyConfig.ENABLE_PEAT_BOG.get());
		assertTrue(PyrogeographyConfig.ENABLE_CHAPARRAL.get());
		assertTrue(toml.contains("enablePeatBog = false") && toml.contains("enableChaparral = true"), toml);
	}
}
