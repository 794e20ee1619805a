// Stand-in for the weather service (not reachable here): answers GET /weather?lat=..&lon=.. with the city,
// day forecast and current conditions of the place in places.csv (name,lat,lon,high,low,forecast,temp,
// conditions) nearest to the coordinates, as JSON.
package weatherserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    private static final String JSON = "{\"city\":{\"name\":\"%s\",\"lat\":%s,\"lon\":%s},"
            + "\"forecast\":{\"high\":%s,\"low\":%s,\"text\":\"%s\"},\"conditions\":[{\"temp\":%s,\"text\":\"%s\"}]}";

    public static HttpServer start(int port, Path places) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(places)) rows.add(line.split(","));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", exchange -> {
            Map<String, Double> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                String[] kv = pair.split("=");
                query.put(kv[0], Double.parseDouble(kv[1]));
            }
            String[] place = rows.stream()
                    .min(Comparator.comparingDouble(r -> distance(query.get("lat"), query.get("lon"), r))).get();
            byte[] body = String.format(Locale.ROOT, JSON, (Object[]) place).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static double distance(double lat, double lon, String[] place) {
        double dLat = lat - Double.parseDouble(place[1]);
        double dLon = (lon - Double.parseDouble(place[2])) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLon * dLon;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/weatherserver/places.csv"));
        System.out.println("Weather server on http://localhost:" + (args.length > 0 ? args[0] : "8080"));
    }
}
