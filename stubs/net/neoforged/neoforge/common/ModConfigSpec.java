// Stand-in for a NeoForge class.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    /**
     * This starts as an empty in-memory config, so reads before acceptConfig give defaults, while
     * NeoForge throws when a value is read before its config loads.
     */
    private Config config = Config.inMemory();

    public void acceptConfig(Config config) {
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public void push(String name) {
            path.add(name);
        }

        public void pop() {
            path.remove(path.size() - 1);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(spec, pathTo(name), defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(spec, pathTo(name), defaultValue, value -> value >= min && value <= max);
        }

        public ModConfigSpec build() {
            return spec;
        }

        private List<String> pathTo(String name) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            return valuePath;
        }
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<T> valid;

        ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue, Predicate<T> valid) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        public T get() {
            Object value = spec.config.get(path);
            return defaultValue.getClass().isInstance(value) && valid.test((T) value) ? (T) value : defaultValue;
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, List<String> path, int defaultValue, Predicate<Integer> valid) {
            super(spec, path, defaultValue, valid);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue, value -> true);
        }
    }
}
