/*
 * Stand-in for the more-apps host (moreapps.example), which can't be had here: a small HTTP host on
 * this machine that serves the files of a folder under /moreapps/. The app keeps its URL; the JVM's
 * http.proxyHost and http.proxyPort point it here, and the host listens on that port.
 */
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves a folder's files under /moreapps/ over loopback HTTP on port http.proxyPort, logging each
 * request; missing files get an empty 404.
 */
public class MoreAppsHost {

	/** Serves stubs/moreapps: the feed all.json and the icons that it names. */
	public static HttpServer start() throws IOException {
		return start(Paths.get("stubs", "moreapps"));
	}

	public static HttpServer start(final Path folder) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/moreapps/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/moreapps/".length()));
			boolean found = Files.isRegularFile(file);
			System.out.println("more-apps host: GET " + exchange.getRequestURI() + (found ? "" : " (not found)"));
			byte[] body = found ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
