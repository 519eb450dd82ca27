/*
 * Posts a map as a URL-encoded form to one fixed URL, then parses the reply as JSON, logging the
 * raw reply first when debug is on.
 */
package net.welnelor.serverstatusupdater;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.json.simple.JSONValue;

public class RESTApiCaller {

	private String apiUrl;
	private boolean debug;

	public RESTApiCaller(String apiUrl, boolean debug) {
		this.apiUrl = apiUrl;
		this.debug = debug;
	}

	public Map<String, String> callApi(Map<String, String> params) throws IOException {
		String body = "";
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Only values are encoded and every pair ends in '&', so {a=x y} gives "a=x+y&".
			body += param.getKey() + "=" + URLEncoder.encode(param.getValue(), "UTF-8") + "&";
		}
		URLConnection connection = new URL(this.apiUrl).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.getBytes());
		// The pattern (?s).* with horizon 0 reads the whole reply, newlines included, as one
		// string.
		String response = new Scanner(connection.getInputStream(), "UTF-8").findWithinHorizon("(?s).*", 0);
		if (this.debug) {
			Bukkit.getLogger().info("[ServerStatusUpdater] " + response);
		}
		Object json = JSONValue.parse(response);
		// A reply that is a JSON array, a plain value or unparsable JSON gives null.
		return json instanceof Map ? (Map<String, String>) json : null;
	}
}
