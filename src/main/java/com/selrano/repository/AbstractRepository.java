/*
 * Base class for feed repositories. The constructor reads the client id, secret and base URL from
 * string resources. buildRequest turns a path into a signed GET request, and fetch executes it
 * synchronously on the shared OkHttp client. Subclasses call buildRequest, then fetch, then parse
 * the returned body, which is null on any failure.
 */
package com.selrano.repository;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selrano.resource.StringResources;

import java.security.MessageDigest;

public abstract class AbstractRepository {

    private String clientId;
    private String clientSecret;
    private String baseUrl;
    private OkHttpClient httpClient;

    public AbstractRepository(Context context)
    {
        httpClient = new OkHttpClient();
        Resources resources = context.getResources();
        clientId = resources.getString(StringResources.selrano_client_id);
        clientSecret = resources.getString(StringResources.selrano_secret_key);
        baseUrl = resources.getString(StringResources.selrano_baseurl);
    }

    /**
     * The signature is the lowercase hex SHA-1 of verb, client id, path, "?", query string and
     * secret, joined with no separators. On any exception the initial empty value is returned.
     */
    protected static String computeSignature(String verb, String clientId, String urlPath, String queryString, String secret)
    {

        String hexHash = "";
        try {
            String input = new StringBuilder()
                    .append(verb)
                    .append(clientId)
                    .append(urlPath)
                    .append("?")
                    .append(queryString)
                    .append(secret)
                    .toString();
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(input.getBytes("UTF-8"));
            hexHash = toHex(digest.digest());
        } catch(Exception e)
        {
            Log.e("AbstractRepository", "Failed to create hash", e);
        }

        return hexHash;
    }

    protected Request buildRequest(String path)
    {
        String verb = "GET";

        // The signed query holds only client_id, so it must match the first parameter added below.
        // For example, verb GET, id abc, path /feed/app/x and secret s hash the string
        // "GETabc/feed/app/x?client_id=abcs".
        String queryString = "client_id=" + clientId;
        String signature = computeSignature(verb, clientId, path, queryString, clientSecret);

        HttpUrl url = HttpUrl.parse(baseUrl)
                .newBuilder()
                .encodedPath(path)
                .addQueryParameter("client_id", clientId)
                .addQueryParameter("signature", signature)
                .build();

        return new Request.Builder()
                .url(url)
                .build();
    }

    protected String fetch(Request request)
    {
        String result = null;

        try
        {
            Log.d("AbstractRepository", "Loading URL " + request.urlString());
            // execute blocks the calling thread, so callers must run off the main thread.
            Response resp = httpClient.newCall(request).execute();
            Log.d("AbstractRepository", "response code: " + resp.code());
            if(resp.isSuccessful())
            {
                result = resp.body().string();
            }
            else
            {
                // Bodies of unsuccessful responses are closed to release the connection. On
                // success, string() above reads and closes the body.
                resp.body().close();
            }
        } catch(Exception e)
        {
            Log.e("AbstractRepository", "Failed to read feed", e);
        }

        return result;
    }

    protected static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking removes sign extension. Byte 0xAB is -85, becomes 171, and splits into
            // nibbles 10 and 11, giving "ab". A 20-byte SHA-1 digest yields 40 characters.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

}
