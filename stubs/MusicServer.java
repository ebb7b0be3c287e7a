// The music server stand-in (plain Java, JDK only), on this machine's loopback.
// Computes every answer from stubs/catalogue.txt (name, artist, album, duration in ms,
// chart types, audio file, tab-separated): /list?type=N and /search?word=W answer
// {"songs":[...]} with each song's absolute audio address; /audio/ serves the files.
// Start from the project's root: java stubs/MusicServer.java [port, default 8095]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MusicServer {

	public static HttpServer start(int port) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get("stubs/catalogue.txt"), UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/list", ex -> {
			String type = "," + query(ex) + ",";
			songs(ex, lines, s -> ("," + s[4] + ",").contains(type));
		});
		server.createContext("/search", ex -> {
			String word = query(ex);
			songs(ex, lines, s -> s[0].contains(word) || s[1].contains(word) || s[2].contains(word));
		});
		server.createContext("/audio/", ex -> send(ex, "audio/mpeg",
				Files.readAllBytes(Paths.get("stubs", ex.getRequestURI().getPath()))));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
		System.out.println("music server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static String query(HttpExchange ex) {
		return URLDecoder.decode(ex.getRequestURI().getRawQuery().split("=", 2)[1], UTF_8);
	}

	private static void songs(HttpExchange ex, List<String> lines, Predicate<String[]> filter) throws IOException {
		StringBuilder json = new StringBuilder();
		for (String line : lines) {
			String[] s = line.split("\t");
			if (filter.test(s)) {
				json.append(json.length() == 0 ? "" : ",").append(String.format(
						"{\"name\":\"%s\",\"art\":\"%s\",\"album\":\"%s\",\"duration\":%s,\"address\":\"http://%s/%s\"}",
						s[0], s[1], s[2], s[3], ex.getRequestHeaders().getFirst("Host"), s[5]));
			}
		}
		send(ex, "application/json; charset=utf-8", ("{\"songs\":[" + json + "]}").getBytes(UTF_8));
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
