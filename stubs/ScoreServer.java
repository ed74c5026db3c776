import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, which is not rebuilt: the JDK's HTTP server on localhost,
 * on the port given as its argument. It keeps the scores in memory. A request naming a player
 * (name), a score and a country records them; every reply lists the five best scores and then
 * the requesting player's best: n0@s0/n1*s1~n2^s2(n3)s3!n4#s4%n5&s5$name.
 */
public class ScoreServer {
    static final List<Object[]> scores = new ArrayList<Object[]>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", ScoreServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }

        String name = query.get("name");
        StringBuilder reply = new StringBuilder();
        synchronized (scores) {
            if (name != null && query.containsKey("score") && query.containsKey("country")) {
                scores.add(new Object[]{name, Integer.valueOf(query.get("score")), query.get("country")});
                scores.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
            }
            String separators = "@/*~^()!#%";
            for (int i = 0; i < 5; ++i) {
                Object[] entry = i < scores.size() ? scores.get(i) : new Object[]{"-", 0};
                reply.append(entry[0]).append(separators.charAt(2 * i)).append(entry[1]).append(separators.charAt(2 * i + 1));
            }
            int best = 0;
            for (Object[] entry : scores) {
                if (entry[0].equals(name)) {
                    best = Math.max(best, (Integer) entry[1]);
                }
            }
            reply.append(name == null ? "-" : name).append('&').append(best).append('$').append(name == null ? "" : name);
        }

        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
