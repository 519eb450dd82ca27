package org.bukkit.plugin.java;

import java.io.File;

/**
 * Stand-in for Bukkit's plug-in base class.
 */
public abstract class JavaPlugin {

	public File dataFolder;

	public abstract void onEnable();

	public File getDataFolder() {
		return this.dataFolder;
	}
}
