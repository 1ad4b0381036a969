/*
 * Stand-in for the maker's update server, which can't be had here. It answers the update check
 * of CheckForNewUpdates on this machine:
 *
 *   java stubs/UpdateServer.java PORT [NEWEST]
 *
 * Each GET of /cgi-bin/update.cgi?UID=<uid>&ModuleName=<module> is answered with name=value pairs
 * separated by ';' and ending in 'ok': a 'msg' and a 'link' when the module is not NEWEST
 * (LordaRaTail2.1.0 when none is given), and a 'newuid', counted up from 1, when the UID is 0.
 * Point the program at it with the JVM's proxy settings, -Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=PORT. It prints one line a request.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

    static String newest;
    static int lastUid = 0;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        newest = args.length > 1 ? args[1] : "LordaRaTail2.1.0";
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/cgi-bin/update.cgi", UpdateServer::answer);
        server.start();
        System.out.println("UpdateServer listening on port " + port + ", newest module " + newest);
    }

    static synchronized void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String uid = query.getOrDefault("UID", "0");
        String module = query.getOrDefault("ModuleName", "");
        StringBuilder body = new StringBuilder();
        if (!module.equals(newest)) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            body.append("msg=You have ").append(module).append(". ").append(newest).append(" is available.;");
            body.append("link=http://").append(host == null ? "localhost" : host).append("/download/").append(newest).append(";");
        }
        if (uid.equals("0")) {
            body.append("newuid=").append(++lastUid).append(";");
        }
        body.append("ok");
        System.out.println("GET UID=" + uid + " ModuleName=" + module + " -> " + body);

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
