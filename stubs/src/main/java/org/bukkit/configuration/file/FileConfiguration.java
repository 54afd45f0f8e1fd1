/*
 * Unlike Bukkit, where dots in a path mean nested sections, each path here is one flat top-level
 * key.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YAML config file: values over defaults, read and written with SnakeYAML. */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public class Options {
        private String header;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        /** When true, saving writes each default that has no value of its own. */
        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** The value at the path, else its default, else null. */
    public String getString(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * A missing file simply leaves no values here, while Bukkit's load(File) throws
     * FileNotFoundException.
     */
    public void load(File file) throws IOException {
        values.clear();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<String, Object> read = new Yaml().load(in);
                if (read != null) {
                    values.putAll(read);
                }
            }
        }
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            if (options.header != null) {
                out.write("# " + options.header.replace("\n", "\n# ") + "\n");
            }
            new Yaml(dumper).dump(values, out);
        }
    }
}
