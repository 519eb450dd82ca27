/*
 * Publishes this server's status to a web API. onEnable keeps the plugin in a static field, loads
 * the config, builds the API caller and, if default updating is on, repeats a task every 100
 * ticks. That task builds a StatusInfo from live server data and passes it to updateStatusAsync.
 * updateStatusAsync runs updateStatus off the main thread, which turns the status into request
 * parameters and sends them with the configured hash. The static methods only work after onEnable
 * has set the instance.
 */
package net.welnelor.serverstatusupdater;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerStatusUpdater extends JavaPlugin {

	private static ServerStatusUpdater instance;
	private RESTApiCaller apiCaller;
	private StatusConfig config;
	
	@Override
	public void onEnable() {
		
		// Set first, because the scheduled task and the static update methods reach the plugin
		// only through this field.
		ServerStatusUpdater.instance = this;
		
		this.config = new StatusConfig(getDataFolder().getPath());
		this.config.initialize();
		
		this.apiCaller = new RESTApiCaller(this.config.apiUrl, this.config.debug);
			
		if (this.config.useDefaultUpdating) {
			Bukkit.getScheduler().runTaskTimer(this, new UpdateStatusTask(), 0, 100);
		}
	}
	
	public static boolean updateStatus(StatusInfo statusInfo) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "updateserverstatus");
		
		if (statusInfo.serverName == null) {
			throw new IllegalArgumentException("The StatusInfo's servername must be set!"); 
		}
		
		// Every non-null field of the status is sent under its field name
		for (Field field : StatusInfo.class.getDeclaredFields()) {
			try {
				Object value = field.get(statusInfo);
				// Primitive fields box to non-null values, so counts and flags are always sent;
				// for example, onlinePlayers 0 goes as "0".
				if (value != null) {
					params.put(field.getName(), value.toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		return instance.callApiAuthed(params);
	}
	
	public static void updateStatusAsync(final StatusInfo statusInfo) {
		Bukkit.getScheduler().runTaskAsynchronously(ServerStatusUpdater.instance, new Runnable() {
			
			@Override
			public void run() {
				if (!updateStatus(statusInfo)) {
					Bukkit.getLogger().info("[ServerStatusUpdater] Status update failed, set debug to true" +
							" in the config to get the raw response..");
				}
			}
		});
	}
	
	private boolean callApiAuthed(HashMap<String, String> params) {
		
		Map<String, String> result = null;
		
		try {
			result = this.apiCaller.callApi(addHash(params));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// An IOException leaves result null. That, or any success value other than "true", counts
		// as a failed update.
		return result != null && "true".equals(result.get("success"));
	}
	
	private class UpdateStatusTask implements Runnable {

		int count = 0;
		
		@Override
		public void run() {
			
			StatusInfo info = new StatusInfo(Bukkit.getServerName().toUpperCase());
			info.joinable = true;
			info.online = true;
			info.onlinePlayers = Bukkit.getOnlinePlayers().length;
			info.maxPlayers = config.maxPlayers;
			info.line1=ChatColor.UNDERLINE+Bukkit.getServerName();
			info.line2=null;
			// line2 and line4 stay null, so they are left out of the request; line3 reads like
			// "3/20".
			info.line3=info.onlinePlayers+"/"+info.maxPlayers;
			info.line4=null;
			count++;
			ServerStatusUpdater.updateStatusAsync(info);
		}
		
	}
	
	private HashMap<String, String> addHash(HashMap<String, String> params) {
		
		// Puts the key into the caller's map in place and returns that same map.
		params.put("hash", this.config.hash);
		
		return params;
	}
}
