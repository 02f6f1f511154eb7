// Stand-in for Forge 47's ForgeConfigSpec: values read from a TOML file, corrected to their defaults when invalid.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file once and saves it back straight away; Forge also reloads its config files
     * when they change on disk.
     */
    public void load(Path file) throws java.io.IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).build()) {
            if (Files.exists(file)) config.load();
            values.forEach(value -> value.load(config));
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), comment, defaultValue, raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null));
        }

        /**
         * The file gets only the comment text given, while Forge also writes the allowed range
         * into the comment.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment, defaultValue,
                    raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment, defaultValue,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> parse;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> parse) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.parse = parse;
        }

        private void load(CommentedFileConfig config) {
            Object raw = config.get(path);
            value = raw == null ? null : parse.apply(raw);
            if (value == null) {
                value = defaultValue;
                config.set(path, defaultValue);
            }
            if (comment != null) config.setComment(path, comment);
        }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, Integer defaultValue, Function<Object, Integer> parse) {
            super(path, comment, defaultValue, parse);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, Double defaultValue, Function<Object, Double> parse) {
            super(path, comment, defaultValue, parse);
        }
    }
}
