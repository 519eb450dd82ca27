/*
 * Reads a YAML file into the subclass's public fields, then writes back every public field, so
 * keys absent from the file are filled with the fields' current values as defaults. A subclass
 * passes folder and file name to the constructor, and initialize() must run before its fields hold
 * file values.
 */
package net.welnelor.serverstatusupdater;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file of the subclass's public fields, their initial values the defaults.
 */
public class Config {

	private File file;

	protected Config(String path, String fileName) {
		this.file = new File(path, fileName);
	}

	public void initialize() {
		this.file.getParentFile().mkdirs();
		try {
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			// A missing or empty file has length 0, so only the defaults are written out.
			if (this.file.length() > 0) {
				values = new Yaml().load(new String(Files.readAllBytes(this.file.toPath())));
			}
			for (Field field : getClass().getFields()) {
				if (values.containsKey(field.getName())) {
					field.set(this, values.get(field.getName()));
				}
				values.put(field.getName(), field.get(this));
			}
			Files.write(this.file.toPath(), new Yaml().dumpAsMap(values).getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
