package forum;

import java.io.IOException;
import java.net.*;
import java.util.*;

import com.sun.net.httpserver.*;

/**
 * Stand-in for the forum's api.php: main(port, hash) on 127.0.0.1
 */
public class ForumApi implements HttpHandler {

	public static String hash;
	public static Map<String, String> statuses = new Hashtable<String, String>();

	public static void main(String[] args) throws IOException {
		hash = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", new ForumApi());
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new TreeMap<String, String>();
		Scanner body = new Scanner(exchange.getRequestBody()).useDelimiter("&");
		while (body.hasNext()) {
			String[] keyValue = body.next().split("=", 2);
			params.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
		}
		boolean success = "updateserverstatus".equals(params.get("action")) && hash.equals(params.get("hash"));
		if (success) {
			statuses.put(params.get("serverName"), params.toString());
			System.out.println(params);
		}
		exchange.sendResponseHeaders(200, 0);
		exchange.getResponseBody().write(("{\"success\":\"" + success + "\"}").getBytes());
		exchange.close();
	}
}
