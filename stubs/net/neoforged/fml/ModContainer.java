// Stand-in for an FML class.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        // Parses the file once here and never writes one; FML loads configs later and creates a
        // default file when it is missing.
        spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
    }

    public <T> void registerExtensionPoint(Class<T> type, T extension) {
        extensions.put(type, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> type) {
        return Optional.ofNullable(type.cast(extensions.get(type)));
    }
}
