// Stand-in for the Ad@m banner ad server (AdCommon's host): ads in the XML that XMLContentHandler reads, and their plain coloured images.
package net.daum.mobilead.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/*
 * GET /mobilead?client=..&... : one ad of the set type ("B", "T" or "H"), none without a client id or when told
 * to have no ad (setAdType(null)). GET /mobilead/img/<name>.png?w=..&h=.. : a PNG of that size, one solid rectangle
 * in a colour of its own.
 * Point the client here with -Dnet.daum.mobilead.host=<host()>.
 */
public class AdServer {

	private final HttpServer server;
	private volatile String adType = "B";
	private int served = 0;

	public AdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mobilead", this::handle);
		server.start();
	}

	/** host:port for the net.daum.mobilead.host property. */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** "B", "T", "H", or null for no ad. */
	public void setAdType(String type) {
		adType = type;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		if (ex.getRequestURI().getPath().startsWith("/mobilead/img/")) {
			int w = Integer.parseInt(query.get("w")), h = Integer.parseInt(query.get("h"));
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			int[] pixels = new int[w * h];
			Arrays.fill(pixels, ex.getRequestURI().getPath().hashCode());
			image.setRGB(0, 0, w, h, pixels, 0, w);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(ex, "image/png", png.toByteArray());
			return;
		}
		String client = query.get("client");
		String type = adType;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<mobilead>");
		if (client != null && type != null) {
			int id;
			synchronized (this) {
				id = ++served;
			}
			String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/mobilead";
			xml.append("<ad type=\"").append(type).append("\">");
			xml.append("<curl>").append(esc(base + "/click?client=" + client + "&ad=" + id)).append("</curl>");
			if (type.equals("B")) {
				xml.append("<img>").append(esc(base + "/img/banner.png?w=320&h=48")).append("</img>");
			} else if (type.equals("T")) {
				xml.append("<bgimg>").append(esc(base + "/img/bg.png?w=320&h=48")).append("</bgimg>");
				xml.append("<ctypeimg>").append(esc(base + "/img/type.png?w=40&h=48")).append("</ctypeimg>");
				xml.append("<img>").append(esc(base + "/img/icon.png?w=48&h=48")).append("</img>");
			} else {
				xml.append("<html>").append(esc("<html><body>ad " + id + " for " + client + "</body></html>")).append("</html>");
			}
			xml.append("</ad>");
		}
		xml.append("</mobilead>");
		send(ex, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Runs on the given port (default 8090) until killed. */
	public static void main(String[] args) throws IOException {
		AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("-Dnet.daum.mobilead.host=" + server.host());
	}
}
