/*
 * Settings with defaults, read by the Config base from config.yml in the given folder once
 * initialize is called.
 */
package net.welnelor.serverstatusupdater;

import org.bukkit.Bukkit;

public class StatusConfig extends Config {

	protected StatusConfig(String path) {
		super(path, "config.yml");
	}

	public boolean useDefaultUpdating = true;
	public String hash = "hashgoeshere";
	public String apiUrl = "http://status.example/forum/api.php";
	public boolean debug = false;
	
	public int maxPlayers = Bukkit.getMaxPlayers();
}
