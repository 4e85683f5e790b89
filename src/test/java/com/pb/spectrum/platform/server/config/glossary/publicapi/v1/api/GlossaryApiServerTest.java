/*
 * Starts one server on a free port for the whole class, sends JSON with the JDK HttpClient and
 * compares answers as Jackson trees. The server and its store live across all tests and are never
 * cleared, so each test works on its own entity name (Customer, Account, Product, Invoice).
 * Sharing a name would make a result depend on which test ran first.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs each job over HTTP against the service as GlossaryApiServer starts it.
 */
class GlossaryApiServerTest {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static HttpServer server;
    private static String baseUrl;

    @BeforeAll
    static void startServer() {
        server = GlossaryApiServer.start(0);
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/v1/glossary";
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    private static String entity(String name, String description) {
        // Builds the body by string concatenation without escaping, so name and description must
        // hold no quotes or backslashes; every entity gets the same tags and one attribute.
        return "{\"name\":\"" + name + "\",\"description\":\"" + description + "\",\"businessRule\":\"unique per account\","
                + "\"documentLink\":\"http://docs/" + name + "\",\"tags\":[\"crm\",\"core\"],"
                + "\"attributes\":[{\"name\":\"id\",\"attributeType\":\"string\",\"description\":\"key\",\"businessRule\":\"not null\"}]}";
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        // A null body becomes noBody(), since method() needs a publisher; Content-Type is sent
        // even on GET and DELETE.
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void addThenFetchReturnsTheEntityAsSent() throws Exception {
        String customer = entity("Customer", "A buyer");
        assertEquals(200, send("POST", "", customer).statusCode());

        HttpResponse<String> fetched = send("GET", "/Customer", null);
        assertEquals(200, fetched.statusCode());
        // Compares parsed trees, not text, so field order and spacing may differ, but every value,
        // tag and attribute must come back as sent.
        assertEquals(MAPPER.readTree(customer), MAPPER.readTree(fetched.body()));
    }

    @Test
    void listContainsTheAddedEntity() throws Exception {
        send("POST", "", entity("Account", "A ledger"));

        HttpResponse<String> listed = send("GET", "", null);
        assertEquals(200, listed.statusCode());
        boolean found = false;
        // Iterating the array node walks its elements; |= keeps found true once any element
        // matches, so entities added by other tests do not matter.
        for (JsonNode entity : MAPPER.readTree(listed.body())) {
            found |= entity.get("name").asText().equals("Account");
        }
        assertTrue(found, listed.body());
    }

    @Test
    void updateAnswersAndStoresTheNewValues() throws Exception {
        send("POST", "", entity("Product", "An item"));

        // PUT names the entity in the body, not the path; checking both the answer and a fresh GET
        // catches an update that answers correctly but does not store.
        HttpResponse<String> updated = send("PUT", "", entity("Product", "A sold item"));
        assertEquals(200, updated.statusCode());
        assertEquals("A sold item", MAPPER.readTree(updated.body()).get("description").asText());
        assertEquals("A sold item", MAPPER.readTree(send("GET", "/Product", null).body()).get("description").asText());
    }

    @Test
    void deletedEntityIsNotFound() throws Exception {
        send("POST", "", entity("Invoice", "A bill"));
        assertEquals(200, send("DELETE", "/Invoice", null).statusCode());

        HttpResponse<String> fetched = send("GET", "/Invoice", null);
        assertEquals(404, fetched.statusCode());
        JsonNode message = MAPPER.readTree(fetched.body());
        // The error body's code is 1 while the HTTP status is 404, so the two are separate values.
        assertEquals(1, message.get("code").asInt());
        assertTrue(message.hasNonNull("message"), fetched.body());
    }
}
