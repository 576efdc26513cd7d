// Stand-in for an FML class.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
