/*
 * Calls a remote account service over HTTPS and turns its XML replies into UimResponse objects.
 * Each public call starts from commonParams and adds its own fields. It then hands them to
 * execute, which url-encodes them into a query and appends an MD5 signature of the path, the query
 * and the secret key. execute then builds a GET or POST request, runs it on the shared
 * OkHttpClient and parses the body. The host comes from string resources, and a static flag shared
 * by every instance chooses between the two configured hosts. Non-2xx replies become UimException,
 * while transport failures surface as IOException.
 */
package com.selrano.uim.client;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.selrano.manager2.api.ResourceIds;
import com.selrano.uim.model.UimResponse;
import com.selrano.uim.parser.UimResponseParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UimRepository {

    /**
     * Lowercase digits indexed by a 4-bit value, so toHex always emits lowercase hex.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private OkHttpClient client;
    private static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    protected String serverUrl;
    protected String serverUrlUat;
    protected String secretKey;
    /**
     * Static, so setUseUat affects every instance, and baseUrl reads it on each request, so a
     * change applies to the next call.
     */
    private static boolean useUat = false;

    public UimRepository(Context context) {
        client = new OkHttpClient();
        client.setConnectTimeout(20L, TimeUnit.SECONDS);
        client.setReadTimeout(20L, TimeUnit.SECONDS);
        client.setWriteTimeout(20L, TimeUnit.SECONDS);
        Resources r = context.getResources();
        secretKey = r.getString(ResourceIds.uim_secret_key);
        serverUrl = r.getString(ResourceIds.uim_server);
        serverUrlUat = r.getString(ResourceIds.uim_server_uat);
    }

    /**
     * For POST the whole signed query, hash included, is the body, and the URL carries only the
     * host and path. Extra headers are added only here, so GET calls never carry them.
     */
    private Request buildRequest(String path, String query, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder()
                .url("https://" + baseUrl() + path)
                .post(RequestBody.create(FORM_CONTENT_TYPE, query));
        if (headers != null) {
            for (String key: headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        return builder.build();
    }

    private UimResponse execute(String path, HttpMethod method, Map<String, String> params, Map<String, String> headers)
            throws UimException, IOException {
        // The hash is computed over the query before it is appended, so the signed text excludes
        // the hash pair itself. For example, path /rest/crm/isEmailExists with query
        // client=26&appId=fantasy&ts=100&email=a%40b.c signs
        // /rest/crm/isEmailExists?client=26&appId=fantasy&ts=100&email=a%40b.c|key and then sends
        // that query plus &hash= and the digest.
        String query = buildQuery(params);
        query += "&hash=" + signature(path, query, secretKey);

        Request request;
        if (method == HttpMethod.POST) {
            request = buildRequest(path, query, headers);
        } else {
            request = buildGetRequest(path, query);
        }
        String data = executeRequest(request);
        // A fresh parser is made per call, and it returns null for an unparsable body instead of
        // throwing.
        return new UimResponseParser().parse(data);
    }

    private String executeRequest(Request request) throws UimException, IOException {

        Log.d("UimRepository", "Request to URL: " + request.urlString());

        // This is a synchronous call, so it blocks the calling thread for up to the timeouts, and
        // transport failures come out as IOException.
        Response response = client.newCall(request).execute();

        if (response.isSuccessful()) {
            // string() reads the whole body into memory and closes it.
            return response.body().string();
        } else {
            // The body is closed before throwing so the connection is released, and the exception
            // text is built from Response.toString().
            response.body().close();
            throw new UimException("Response: " + response.toString());
        }

    }

    /**
     * Only language "en" gives "En", and every other language, such as "fr", falls back to "Es".
     */
    public static String languageCode(Locale locale) {
        String lang = "Es";
        if ("en".equals(locale.getLanguage())) {
            lang = "En";
        }
        return lang;
    }

    /**
     * Builds query string in proper format
     */
    private static String buildQuery(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (String key: map.keySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(urlEncode(key)).append('=').append(urlEncode(map.get(key)));
        }
        return sb.toString();
    }

    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // The mask undoes sign extension: byte -1 becomes 255, which indexes 15 and 15 and
            // gives ff, while 0x0A gives 0a. The output is always twice the input length.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static void setUseUat(boolean use) {
        useUat = use;
    }

    public static boolean isUseUat() {
        return useUat;
    }

    /**
     * Builds method GET request
     */
    private Request buildGetRequest(String path, String query) {
        // The query, hash included, is appended after ? as is, because buildQuery has already
        // encoded it.
        return new Request.Builder()
                .url("https://" + baseUrl() + path + "?" + query)
                .build();
    }

    private Map<String, String> commonParams(String locale) {
        // Insertion order fixes the parameter order in both the signed string and the request, and
        // method-specific fields always follow these common ones.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("client", "26");
        map.put("appId", "fantasy");
        // Unix time in whole seconds, taken when the params are built, so every call signs a fresh
        // value.
        map.put("ts", "" + currentTimeSeconds());
        // A null locale leaves the parameter out entirely, as isEmailExists does.
        if (locale != null) map.put("locale", locale);
        return map;
    }

    private static long currentTimeSeconds() {
        // Integer division truncates, so 1234567 ms gives 1234 s.
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String str) {
        String hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes and yields 32 lowercase hex characters. On any failure it
            // logs and returns an empty string instead of throwing.
            digest.update(str.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            hash = toHex(bytes);
        } catch (Exception e) {
             Log.e("UimRepository", "Failed to create hash", e);
            hash = "";
        }
        return hash;
    }

    private static String signature(String path, String query, String key) {
        // The key follows a | separator and is never put in the request; only the digest is sent.
        String message = path + "?" + query + "|" + key;
        return md5(message);
    }


    private static String urlEncode(String item) {
        try {
            // Form encoding turns spaces into + and reserved characters into %XX sequences.
            item = URLEncoder.encode(item, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // swallow exception
        }
        return item;
    }

    /**
     * Sends details regarding current account to specified email
     */
    public UimResponse sendPasswordByEmail(String email, String locale) throws UimException, IOException {
        Log.d("UimRepository", "sendPasswordByEmail " + email);
        Map<String, String> params = commonParams(locale);
        // Only email is added to the common fields, and the parsed response is returned as is,
        // possibly null.
        params.put("email", email);
        return execute("/rest/crm/sendPasswordByEmail", HttpMethod.POST, params, null);
    }

    /**
     * Authenticates user with email and password
     */
    public UimResponse authenticateUser(String email, String password, String locale) throws UimException, IOException {
        Log.d("UimRepository", "authenticateUser " + email);
        Map<String, String> params = commonParams(locale);
        params.put("email", email);
        // The password is lowercased with the default locale and then MD5-hashed, so "Secret" and
        // "secret" send the same value.
        params.put("password", md5(password.toLowerCase()));
        return execute("/rest/crm/authenticateUser", HttpMethod.POST, params, null);
    }

    /**
     * Links email and password to Gigya account
     */
    public UimResponse linkAccounts(String email, String password, String gigyaUid, String locale) throws UimException, IOException {
        Log.d("UimRepository", "linkAccounts " + email);
        Map<String, String> params = commonParams(locale);
        params.put("email", email);
        // The password gets the same lowercase-and-hash treatment as in authenticateUser.
        params.put("password", md5(password.toLowerCase()));
        params.put("gigyaUID", gigyaUid);
        return execute("/rest/crm/linkAccounts", HttpMethod.POST, params, null);
    }

    /**
     * Register user
     */
    public UimResponse registerUser(String email, String password, String alias, String dob, String locale) throws UimException, IOException {
        Log.d("UimRepository", "registerUser " + email);
        Map<String, String> params = commonParams(locale);
        params.put("email", email);
        // Here the password is sent exactly as passed, with no lowercasing or hashing.
        params.put("password", password);
        params.put("aliasName", alias);
        params.put("dateOfBirth", dob);
        return execute("/rest/crm/registerUser", HttpMethod.POST, params, null);
    }

    /**
     * Check if such email is already registered
     */
    public boolean isEmailExists(String email) throws UimException, IOException {
        Log.d("UimRepository", "isEmailExists " + email);
        // No locale parameter is sent, and this is the only GET call.
        Map<String, String> params = commonParams(null);
        params.put("email", email);
        UimResponse r = execute("/rest/crm/isEmailExists", HttpMethod.GET, params, null);
        // Returns true only when a body was parsed, isSuccess holds, and the status message reads
        // true in any letter case. A null parse gives false.
        return r != null && r.isSuccess() && "true".equalsIgnoreCase(r.getStatus().getMessage());
    }

    /**
     * Refresh session
     */
    public UimResponse refreshSession(String uid, String token, String locale) throws UimException, IOException {
        Log.d("UimRepository", "refreshSession " + uid);
        Map<String, String> params = commonParams(locale);
        params.put("uid", uid);
        // This is the only call that adds headers; the token travels in a Bearer Authorization
        // header, outside the signed query.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        return execute("/rest/crm/refreshSession", HttpMethod.POST, params, headers);
    }

    /**
     * Make call to /rest/crm/authenticateLinkedAccount with custom parameters
     */
    public UimResponse authenticateLinkedAccount(String uid, String sig, String time, String locale) throws UimException, IOException {
        Log.d("UimRepository", "authenticateLinkedAccount");
        Map<String, String> params = commonParams(locale);
        // The key is spelled UID here but uid in refreshSession, and each is sent exactly as
        // written.
        params.put("UID", uid);
        params.put("UIDSignature", sig);
        params.put("signatureTimestamp", time);
        return execute("/rest/crm/authenticateLinkedAccount", HttpMethod.POST, params, null);
    }

    /**
     * Makes call to /rest/crm/registerAndLinkAccounts with custom parameters
     */
    public UimResponse registerAndLinkAccounts(String email, String alias, String dob, String gigyaUID, String locale) throws UimException, IOException {
        Log.d("UimRepository", "registerAndLinkAccounts " + email);
        Map<String, String> params = commonParams(locale);
        params.put("email", email);
        params.put("aliasName", alias);
        params.put("dateOfBirth", dob);
        params.put("gigyaUID", gigyaUID);
        return execute("/rest/crm/registerAndLinkAccounts", HttpMethod.POST, params, null);
    }

    /**
     * Protected, so a subclass can change the host; it is chosen per request from the static flag.
     */
    protected String baseUrl() {
        return isUseUat() ? serverUrlUat : serverUrl;
    }
}
