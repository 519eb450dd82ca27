/*
 * Starts the fake forum on port 8765, writes a config whose hash matches it, then starts the fake
 * server named A&B with 20 slots and one player. One test checks the written config and waits for
 * a timed update to reach the forum; the other posts a status directly and checks that the debug
 * log holds the forum's reply.
 */
package net.welnelor.serverstatusupdater;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.junit.*;

import forum.ForumApi;

public class ServerStatusUpdaterTest {

	static Path config = Paths.get("plugins/ServerStatusUpdater/config.yml");

	@BeforeClass
	public static void start() throws Exception {
		ForumApi.main(new String[] {"8765", "secret"});
		Files.createDirectories(config.getParent());
		Files.write(config, "hash: secret\napiUrl: http://127.0.0.1:8765\ndebug: true\n".getBytes());
		Bukkit.main(new String[] {"A&B", "20", "Steve"});
	}

	@Test(timeout = 9000)
	public void configAndTimedUpdate() throws Exception {
		assertTrue(new String(Files.readAllBytes(config)).contains("maxPlayers: 20"));
		// Polls until the forum stores a status under the server name; the 9-second timeout fails
		// the test if none arrives.
		while (!ForumApi.statuses.containsKey("A&B")) {
			Thread.sleep(50);
		}
		// Only the tail is checked, because the forum prints its parameters sorted by key and the
		// earlier ones are not asserted.
		assertTrue(ForumApi.statuses.get("A&B").endsWith(
				"=true, line1=\u00A7nA&B, line3=1/20, maxPlayers=20, online=true, onlinePlayers=1, serverName=A&B}"));
	}

	@Test
	public void updateStatusAndDebug() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		Handler handler = new StreamHandler(log, new SimpleFormatter());
		Bukkit.getLogger().addHandler(handler);
		assertTrue(ServerStatusUpdater.updateStatus(new StatusInfo("Survival")));
		handler.flush();
		assertTrue(log.toString().contains("] {\"success\":\"true\"}"));
	}
}
