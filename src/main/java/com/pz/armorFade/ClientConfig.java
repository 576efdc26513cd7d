/*
 * Declares the client config spec: one damage section holding a restore duration, and one section
 * per armor piece holding an opacity percentage, a visibility flag and an enchant glow flag. The
 * static block pushes and pops a section around each group, so keys are nested, for example
 * helmet.helmetOpacity. SPEC is built only after every value is defined, and ArmorFade registers
 * it.
 */
package com.pz.armorFade;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {
    /**
     * Used only during static initialisation; every push is matched by a pop before build.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue HELMET_OPACITY;
    public static final ModConfigSpec.BooleanValue HELMET_VISIBLE;
    public static final ModConfigSpec.BooleanValue HELMET_ENCHANT_GLOW;

    public static final ModConfigSpec.IntValue CHESTPLATE_OPACITY;
    public static final ModConfigSpec.BooleanValue CHESTPLATE_VISIBLE;
    public static final ModConfigSpec.BooleanValue CHESTPLATE_ENCHANT_GLOW;

    public static final ModConfigSpec.IntValue LEGGINGS_OPACITY;
    public static final ModConfigSpec.BooleanValue LEGGINGS_VISIBLE;
    public static final ModConfigSpec.BooleanValue LEGGINGS_ENCHANT_GLOW;

    public static final ModConfigSpec.IntValue BOOTS_OPACITY;
    public static final ModConfigSpec.BooleanValue BOOTS_VISIBLE;
    public static final ModConfigSpec.BooleanValue BOOTS_ENCHANT_GLOW;

    /**
     * Number of ticks armor stays forced visible after a hit, ranging from 0 to 1200 with a
     * default of 60, which is three seconds at 20 ticks per second. A value of 0 disables forced
     * visibility in ArmorFadeDamageVisibility.markDamaged.
     */
    public static final ModConfigSpec.IntValue DAMAGE_RESTORE_TICKS;
    /**
     * Package-private so that ArmorFade in this package can register it.
     */
    static final ModConfigSpec SPEC;

    static {
        BUILDER.push("damage");
        DAMAGE_RESTORE_TICKS = BUILDER
            .defineInRange("damageRestoreTicks", 60, 0, 1200);
        BUILDER.pop();

        BUILDER.push("helmet");
        // Opacity is a percentage from 0 to 100, and the default of 100 leaves armor fully opaque.
        // Values outside the range are treated as invalid by the spec.
        HELMET_OPACITY = BUILDER.defineInRange("helmetOpacity", 100, 0, 100);
        HELMET_VISIBLE = BUILDER.define("helmetVisible", true);
        HELMET_ENCHANT_GLOW = BUILDER.define("helmetEnchantGlow", true);
        BUILDER.pop();

        BUILDER.push("chestplate");
        CHESTPLATE_OPACITY = BUILDER.defineInRange("chestplateOpacity", 100, 0, 100);
        CHESTPLATE_VISIBLE = BUILDER.define("chestplateVisible", true);
        CHESTPLATE_ENCHANT_GLOW = BUILDER.define("chestplateEnchantGlow", true);
        BUILDER.pop();

        BUILDER.push("leggings");
        LEGGINGS_OPACITY = BUILDER.defineInRange("leggingsOpacity", 100, 0, 100);
        LEGGINGS_VISIBLE = BUILDER.define("leggingsVisible", true);
        LEGGINGS_ENCHANT_GLOW = BUILDER.define("leggingsEnchantGlow", true);
        BUILDER.pop();

        BUILDER.push("boots");
        BOOTS_OPACITY = BUILDER.defineInRange("bootsOpacity", 100, 0, 100);
        BOOTS_VISIBLE = BUILDER.define("bootsVisible", true);
        BOOTS_ENCHANT_GLOW = BUILDER.define("bootsEnchantGlow", true);
        BUILDER.pop();

        // Value objects can be read only after the built spec has been registered and loaded.
        SPEC = BUILDER.build();
    }
}
