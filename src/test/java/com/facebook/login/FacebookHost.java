/*
 * Fakes Facebook for tests. loginResult makes up a random access token, stores a JSON profile for
 * it in profilesByToken, and wraps the token in the Intent extra that LoginFragment reads as its
 * result. Loading the class installs a JVM-wide URL handler, so every https connection becomes a
 * GraphConnection. A GraphConnection answers 200 and, for a /me path, looks up the access_token
 * query parameter in the same map. A test therefore calls loginResult first, and a later profile
 * request with that token gets that name and email back; any other request gets an empty JSON
 * object.
 */
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

/**
 * Plays Facebook's side in tests, as Facebook's servers are not here: the login result that
 * FacebookActivity returns, and the Graph API's answers (a user's profile by access token) to the
 * SDK's https requests.
 */
public class FacebookHost {
    /**
     * Written by loginResult and read by GraphConnection, so a profile answers only tokens issued
     * in this JVM; entries are never removed.
     */
    public static final Map<String, String> profilesByToken = new HashMap<>();

    static {
        // The factory can be set only once per JVM, so a second call throws an Error; returning
        // null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new GraphConnection(url);
            }
        } : null);
    }

    /** The login result for a user whose Graph profile has this name and email. */
    public static Intent loginResult(String name, String email) {
        String token = UUID.randomUUID().toString();
        profilesByToken.put(token, "{\"id\":\"" + Math.abs(token.hashCode()) + "\",\"name\":\"" + name
                + "\",\"email\":\"" + email + "\"}");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "1",
                Arrays.asList("email", "public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                new HashSet<>(Arrays.asList("email", "public_profile")), DefaultAudience.FRIENDS, "rerequest",
                FacebookSdk.getApplicationId(), UUID.randomUUID().toString());
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }

    static class GraphConnection extends HttpURLConnection {
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();

        GraphConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public int getResponseCode() {
            return 200;
        }

        @Override
        public OutputStream getOutputStream() {
            return sent;
        }

        @Override
        public InputStream getInputStream() {
            String body = "{}";
            // For /me?fields=id&access_token=abc, the split yields the pair access_token=abc,
            // substring(13) drops the 13-character prefix, and abc is looked up; an unknown token
            // keeps {}.
            if (url.getPath().endsWith("/me") && url.getQuery() != null) {
                for (String pair : url.getQuery().split("&")) {
                    if (pair.startsWith("access_token=")) {
                        String token = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
                        body = profilesByToken.getOrDefault(token, body);
                    }
                }
            }
            return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
