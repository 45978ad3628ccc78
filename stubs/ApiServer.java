/*
 * Stand-in for the app's server, which cannot be had here. Run from the project's root with
 * `java stubs/ApiServer.java`: it listens on localhost at the port of the base_url setting in
 * src/main/res/values/strings.xml and answers the three requests of RetrofitApiInterface,
 * working every number out from the request.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Pattern BASE_URL = Pattern.compile("name=\"base_url\"[^>]*>([^<]+)<");
    private static final Pattern DATE = Pattern.compile("(\\d{1,4})/(\\d{1,2})/(\\d{1,2})");
    private static final String UNREADABLE = "{\"status\":false,\"message\":\"تاریخ نامعتبر است\"}";

    public static void main(String[] args) throws IOException {
        Matcher setting = BASE_URL.matcher(Files.readString(Path.of("src/main/res/values/strings.xml")));
        if (!setting.find())
            throw new IllegalStateException("no base_url setting in strings.xml");
        int port = URI.create(setting.group(1).trim()).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/januaryNumber", exchange -> {
            Map<String, String> form = form(exchange);
            Matcher date = DATE.matcher(form.getOrDefault("date_shamsi", ""));
            reply(exchange, 200, date.matches()
                    ? "{\"status\":true,\"qua_number\":" + kua(date, "man".equals(form.get("sex"))) + "}"
                    : UNREADABLE);
        });
        server.createContext("/wealthNumber", exchange -> {
            Matcher date = DATE.matcher(form(exchange).getOrDefault("date_shamsi", ""));
            reply(exchange, 200, date.matches()
                    ? "{\"status\":true,\"wealth_number\":" + reduce(digitSum(date.group(1) + date.group(2) + date.group(3))) + "}"
                    : UNREADABLE);
        });
        server.createContext("/logout", exchange -> {
            form(exchange);
            reply(exchange, 201, "{\"status\":true}");
        });
        server.start();
        System.out.println("ApiServer listening on http://localhost:" + port + "/");
    }

    /**
     * The Kua number: the solar year turns on 15 Bahman; the year's last two digits reduced to one,
     * n; a man gets 10-n (9-n from 2000), a woman n+5 (n+6 from 2000), reduced to one digit with 0
     * as 9; a 5 becomes 2 for a man and 8 for a woman.
     */
    static int kua(Matcher date, boolean man) {
        int year = Integer.parseInt(date.group(1));
        int month = Integer.parseInt(date.group(2));
        int day = Integer.parseInt(date.group(3));
        int solarYear = month < 11 || (month == 11 && day < 15) ? year + 621 : year + 622;
        int n = reduce(digitSum(String.valueOf(solarYear % 100)));
        boolean from2000 = solarYear >= 2000;
        int kua = reduce(man ? (from2000 ? 9 : 10) - n : n + (from2000 ? 6 : 5));
        if (kua == 0)
            kua = 9;
        if (kua == 5)
            kua = man ? 2 : 8;
        return kua;
    }

    static int digitSum(String digits) {
        int sum = 0;
        for (char c : digits.toCharArray())
            sum += c - '0';
        return sum;
    }

    static int reduce(int number) {
        while (number > 9)
            number = digitSum(String.valueOf(number));
        return number;
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
