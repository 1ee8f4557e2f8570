// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	// a missing file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try {
			if(file.exists())
				cfg.load(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cfg;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(o).dump(map, w);
		}
	}

	public void load(File file) throws IOException {
		try(Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// YAML whose top level is not a map throws ClassCastException here, which
			// loadConfiguration lets through; Bukkit's loadConfiguration logs it and returns an
			// empty configuration.
			Map<String, Object> m = new Yaml().load(r);
			map = m == null ? new LinkedHashMap<>() : m;
		}
	}

}
