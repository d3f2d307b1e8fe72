/*
 * Builds the NeoForge config spec for the mod: one "biomes" section holding three boolean toggles,
 * each defaulting to true, exposed as static values next to the finished SPEC.
 */
package net.mcreator.pyrogeography;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Pyrogeography Mod Configuration
 *
 * This class defines all configuration options available in the config file.
 */
public class PyrogeographyConfig {
    /**
     * Assigned last in the static block, after every define call, so the three toggle handles
     * below belong to it.
     */
    public static final ModConfigSpec SPEC;

    // Feature Toggles - Biomes
    public static final ModConfigSpec.BooleanValue ENABLE_CHAPARRAL;
    public static final ModConfigSpec.BooleanValue ENABLE_EUCALYPTUS_FOREST;
    public static final ModConfigSpec.BooleanValue ENABLE_PEAT_BOG;


    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // ======================
        // BIOME GENERATION
        // ======================
        builder.comment("Biome Generation Settings").push("biomes");

        ENABLE_CHAPARRAL = builder
            .comment("Enable Chaparral biome generation")
            .define("enableChaparral", true);

        ENABLE_EUCALYPTUS_FOREST = builder
            .comment("Enable Eucalyptus Forest biome generation")
            .define("enableEucalyptusForest", true);

        ENABLE_PEAT_BOG = builder
            .comment("Enable Peat Bog biome generation")
            .define("enablePeatBog", true);
        

        // Closes the "biomes" section, so any later define would land at the top level.
        builder.pop();

        SPEC = builder.build();
    }
}
