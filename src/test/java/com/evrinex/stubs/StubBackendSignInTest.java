/*
 * Talks to the stub backend over plain HttpURLConnection, with no Android or Koin, to check its
 * token and current-user endpoints. call() sends an optional bearer token and an optional JSON
 * body, and parses any JSON reply. The test then walks one session: a wrong password, a sign-in, a
 * profile read without a token and one with it, and a refresh that replaces the access token and
 * voids the old one.
 */
package com.evrinex.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sign-in against the backend stand-in over HTTP, as the app's token and user calls make it. */
public class StubBackendSignInTest {

    private StubBackend backend;

    @Before
    public void start() throws IOException {
        backend = new StubBackend().start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void signInRefreshAndStaleToken() throws IOException {
        // A wrong password gives 400 with the OAuth error code invalid_grant.
        Response wrong = call("POST", "oauth/v2/token", null,
                "{\"refresh_token\":\"\",\"grant_type\":\"password\",\"username\":\"ada\",\"password\":\"wrong\"}");
        assertEquals(400, wrong.status);
        assertEquals("invalid_grant", wrong.json.get("error").getAsString());

        // Signs in with the email form of the username. The profile read below still reports the
        // short username, so either form is accepted.
        Response signIn = call("POST", "oauth/v2/token", null,
                "{\"refresh_token\":\"\",\"grant_type\":\"password\",\"username\":\"ada@example.com\",\"password\":\"secret-1\"}");
        assertEquals(200, signIn.status);
        String access = signIn.json.get("access_token").getAsString();
        String refresh = signIn.json.get("refresh_token").getAsString();
        assertNotNull(refresh);

        // A request with no token is rejected with 401.
        assertEquals(401, call("GET", "api/users/me", null, null).status);
        Response me = call("GET", "api/users/me", access, null);
        assertEquals(200, me.status);
        assertEquals("ada", me.json.get("username").getAsString());

        // A refresh_token grant carries only the refresh token returned by the sign-in.
        Response refreshed = call("POST", "oauth/v2/token", null,
                "{\"refresh_token\":\"" + refresh + "\",\"grant_type\":\"refresh_token\"}");
        assertEquals(200, refreshed.status);
        String newAccess = refreshed.json.get("access_token").getAsString();
        assertNotEquals(access, newAccess);
        // After the refresh, the old access token is rejected and only the new one works.
        assertEquals(401, call("GET", "api/users/me", access, null).status);
        assertEquals(200, call("GET", "api/users/me", newAccess, null).status);
    }

    /**
     * Returns the status and the parsed JSON object; the JSON is null when the body is empty.
     */
    private Response call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            // Output has to be enabled before getOutputStream; the body stream is closed before
            // the status is read.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // getInputStream throws for status 400 and above, so the error stream is read instead.
        // That stream can be null when there is no body.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A body that is not empty must be a JSON object, or getAsJsonObject throws and the
            // test fails.
            return new Response(status, text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject());
        }
    }

    /**
     * One reply: the status code and the JSON object, which is null when the body was empty.
     */
    private static final class Response {
        final int status;
        final JsonObject json;

        Response(int status, JsonObject json) {
            this.status = status;
            this.json = json;
        }
    }
}
