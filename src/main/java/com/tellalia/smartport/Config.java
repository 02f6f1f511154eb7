/*
 * Declares the mod's common config spec. It holds six string coin values in a "Coin" section and
 * the HUD position and scale in a "HUD" section, all built once during static initialization into
 * SPEC.
 */
package com.tellalia.smartport;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmartPort.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<String> SPUR_VALUE;
    public static final ForgeConfigSpec.ConfigValue<String> BEVEL_VALUE;
    public static final ForgeConfigSpec.ConfigValue<String> SPROCKET_VALUE;
    public static final ForgeConfigSpec.ConfigValue<String> COG_VALUE;
    public static final ForgeConfigSpec.ConfigValue<String> CROWN_VALUE;
    public static final ForgeConfigSpec.ConfigValue<String> SUN_VALUE;

    public static final ForgeConfigSpec.IntValue HUD_X;
    public static final ForgeConfigSpec.IntValue HUD_Y;
    public static final ForgeConfigSpec.DoubleValue HUD_SCALE;

    static {
        BUILDER.push("Coin");

        // Values are strings, so defaults can go past int range: crown's 68719476736 and sun's
        // default are above Integer.MAX_VALUE (2147483647). Each default is 512 times the one
        // before it.
        SPUR_VALUE = BUILDER.comment("铜齿轮价值")
                .define("spur", "1");
        BEVEL_VALUE = BUILDER.comment("锌齿轮价值")
                .define("bevel", "512");
        SPROCKET_VALUE = BUILDER.comment("铁齿轮价值")
                .define("sprocket", "262144");
        COG_VALUE = BUILDER.comment("黄铜齿轮价值")
                .define("cog", "134217728");
        CROWN_VALUE = BUILDER.comment("金齿轮价值")
                .define("crown", "68719476736");
        SUN_VALUE = BUILDER.comment("下界合金齿轮价值")
                .define("sun", "35184372088832");

        BUILDER.pop();

        BUILDER.push("HUD");

        // X and Y default to 2 and accept 0 to Integer.MAX_VALUE; scale defaults to 1.0 within 0.1
        // to 10.0.
        HUD_X = BUILDER.comment("HUD X坐标")
                .defineInRange("x", 2, 0, Integer.MAX_VALUE);
        HUD_Y = BUILDER.comment("HUD Y坐标")
                .defineInRange("y", 2, 0, Integer.MAX_VALUE);
        HUD_SCALE = BUILDER.comment("HUD 缩放")
                .defineInRange("scale", 1.0, 0.1, 10.0);

        BUILDER.pop();
    }

    /**
     * Must stay after the static block, because static initializers run in text order; building
     * earlier would give a spec without the Coin and HUD entries.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
