/*
 * Stand-in for the DH platform server, a game's server that this SDK only calls, run in-process on
 * this machine: /login turns a channel's login proof into a DH account, /order creates a signed order.
 */
package com.dh.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class DHServer {
    private final HttpServer server;
    private final String key = UUID.randomUUID().toString();
    private final AtomicLong orders = new AtomicLong();

    public DHServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/login", exchange -> {
            JsonObject req = read(exchange);
            JsonObject res = new JsonObject();
            res.addProperty("uid", "hw_" + req.get("playerId").getAsString());
            res.addProperty("token", UUID.randomUUID().toString());
            write(exchange, res);
        });
        server.createContext("/order", exchange -> {
            JsonObject req = read(exchange);
            String order = "DH" + System.currentTimeMillis() + orders.incrementAndGet();
            String notifyUrl = "http://localhost:" + port + "/notify";
            int price = req.get("price").getAsInt();
            String proName = req.get("proName").getAsString();
            JsonObject res = new JsonObject();
            res.addProperty("dh_order", order);
            res.addProperty("notify_url", notifyUrl);
            res.addProperty("sig", sha256(order + "&" + price + "&" + proName + "&" + notifyUrl + "&" + key));
            res.addProperty("price", price);
            res.addProperty("proName", proName);
            write(exchange, res);
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static void write(HttpExchange exchange, JsonObject res) throws IOException {
        byte[] body = res.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
