package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server and scheduler; main(name, max players, players...)
 */
public class Bukkit {

	private static ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
	private static String[] arguments;

	public static void main(String[] args) throws Exception {
		arguments = args;
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", description.get("name"));
		plugin.onEnable();
	}

	public static Bukkit getScheduler() {
		return new Bukkit();
	}

	/**
	 * Ticks become 50 ms steps on a single executor thread here, whereas Bukkit runs the task on
	 * its main server thread and returns a BukkitTask.
	 */
	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		mainThread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		new Thread(task).start();
	}

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public static String getServerName() {
		return arguments[0];
	}

	public static int getMaxPlayers() {
		return Integer.parseInt(arguments[1]);
	}

	public static String[] getOnlinePlayers() {
		return Arrays.copyOfRange(arguments, 2, arguments.length);
	}
}
