/*
 * Stand-in for the outside ad service that AdLoader names (api.ads.example). It listens on
 * 127.0.0.1 and is reached as the JVM's HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=N), so AdLoader's URLs stay as written. It answers the user agent look-up,
 * the ad request, the banner image and the beacon, and logs each request.
 */
package adservice;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class AdService {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AdService::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("ad stand-in listening on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
        }
        System.out.println("ad stand-in: " + exchange.getRequestMethod() + " " + path + " " + params);
        String base = "http://" + host + "/Advertisement/1.1/";
        byte[] body;
        String type = "text/plain";
        if (path.endsWith("/GetUserAgent")) {
            body = (params.get("model") + " Profile/MIDP-2.0 Configuration/CLDC-1.1").getBytes("UTF-8");
        } else if (path.endsWith("/GetAds")) {
            type = "application/json";
            body = ("{\"isAdFound\":\"true\",\"image\":\"" + base + "Banner?width=" + params.get("width")
                    + "&height=" + params.get("height") + "\",\"url\":\"http://www.ads.example/offer?aid="
                    + params.get("aid") + "\",\"type\":\"banner\",\"text\":\"Ad stand-in\",\"ShowAt\":\"bottom\","
                    + "\"BeaconURL\":\"" + base + "Beacon?aid=" + params.get("aid") + "\"}").getBytes("UTF-8");
        } else if (path.endsWith("/Banner")) {
            type = "image/png";
            body = banner(Integer.parseInt(params.get("width")), Integer.parseInt(params.get("height")));
        } else if (path.endsWith("/Beacon")) {
            body = "OK".getBytes("UTF-8");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A plain banner of the size asked: one colour with a border. */
    private static byte[] banner(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(230, 120, 20));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.drawRect(1, 1, width - 3, height - 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
