/*
 * Stand-in for the servers the app reaches, which can't be had here: the app's media server
 * (mediahost.example/album_new), img.youtube.com's song thumbnails and YouTube's get_video_info
 * service. Every answer is built from catalogue.txt beside it; thumb.png is the one placeholder
 * image. stubs/hosts points those hosts at 127.0.0.1. Run: java stubs/MediaStub.java [port]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class MediaStub {

	static HttpServer server;
	static List<String[]> rows = new ArrayList<String[]>();
	static byte[] thumb;

	public static synchronized void start(int port) throws IOException {
		if (server != null)
			return;
		rows.clear();
		for (String line : Files.readAllLines(Paths.get("stubs/catalogue.txt")))
			if (!line.isBlank() && !line.startsWith("#"))
				rows.add(line.split("\\|"));
		thumb = Files.readAllBytes(Paths.get("stubs/thumb.png"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", MediaStub::answer);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("MediaStub serving on 127.0.0.1:" + server.getAddress().getPort());
	}

	static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String id = "";
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
			if (pair.startsWith("id=") || pair.startsWith("video_id="))
				id = pair.substring(pair.indexOf('=') + 1);
		switch (path) {
			case "/album_new/band.php": send(exchange, 200, "application/json", list("band")); return;
			case "/album_new/album.php": send(exchange, 200, "application/json", list("album")); return;
			case "/album_new/artist.php": send(exchange, 200, "application/json", list("artist")); return;
			case "/album_new/band_songs.php": send(exchange, 200, "application/json", songs(4, id)); return;
			case "/album_new/songs.php": send(exchange, 200, "application/json", songs(5, id)); return;
			case "/album_new/artist_songs.php": send(exchange, 200, "application/json", songs(6, id)); return;
			case "/album_new/favourites_songs.php": send(exchange, 200, "application/json", songs(7, "yes")); return;
			case "/get_video_info": send(exchange, 200, "application/x-www-form-urlencoded", videoInfo(id)); return;
		}
		for (String[] row : rows) {
			boolean named = row[0].equals("song") ? path.equals("/vi/" + row[3] + "/1.jpg")
					: path.equals("/album_new" + row[3].substring(1));
			if (named) {
				// Every known thumbnail path gets this same placeholder PNG, even for the .jpg
				// paths under /vi/, whereas img.youtube.com serves each video's own JPEG image.
				send(exchange, 200, "image/png", thumb);
				return;
			}
		}
		send(exchange, 404, "text/plain", "Not found: " + path);
	}

	// The bands, albums or artists: id, title and thumb_url each
	static String list(String kind) {
		StringBuilder json = new StringBuilder();
		for (String[] row : rows)
			if (row[0].equals(kind))
				json.append(json.length() == 0 ? "" : ",").append("{\"id\":").append(quote(row[1]))
						.append(",\"title\":").append(quote(row[2])).append(",\"thumb_url\":").append(quote(row[3])).append("}");
		return "[" + json + "]";
	}

	// The songs whose field at column equals value: id, title, key and thumb_url each
	static String songs(int column, String value) {
		StringBuilder json = new StringBuilder();
		for (String[] row : rows)
			if (row[0].equals("song") && row[column].equals(value))
				json.append(json.length() == 0 ? "" : ",").append("{\"id\":").append(quote(row[1]))
						.append(",\"title\":").append(quote(row[2])).append(",\"key\":").append(quote(row[3]))
						.append(",\"thumb_url\":").append(quote("http://img.youtube.com/vi/" + row[3] + "/1.jpg")).append("}");
		return "[" + json + "]";
	}

	// YouTube's video info for a catalogue key, form-encoded: formats 18 (MP4) and 17 (3GP)
	static String videoInfo(String key) {
		for (String[] row : rows) {
			if (row[0].equals("song") && row[3].equals(key)) {
				String stream = "http://www.youtube.com/videoplayback?video_id=" + key + "&itag=";
				String streams = "itag=18&url=" + encode(stream + 18) + ",itag=17&url=" + encode(stream + 17);
				return "status=ok&video_id=" + key + "&title=" + encode(row[2])
						+ "&fmt_list=" + encode("18/640x360/9/0/115,17/176x144/99/1/0")
						+ "&url_encoded_fmt_stream_map=" + encode(streams);
			}
		}
		return "status=fail&errorcode=100&reason=" + encode("This video is unavailable.");
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
