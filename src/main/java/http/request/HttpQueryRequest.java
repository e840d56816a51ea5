/*
 * Performs an HTTPS GET request. appendQuery builds the URL from the base URL and query
 * parameters. execute then opens the connection with 10-second timeouts, applies requestHeaders,
 * reads the whole body as UTF-8 text, and returns the status code and body in a BaseRepository.
 * The stream and connection are closed on both the success and failure paths.
 */
package http.request;

import app.fields.HashCombiner;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpQueryRequest {
    public final String baseUrl;
    /**
     * Starts empty in the constructor and is copied onto the connection by execute.
     */
    public final HashMap requestHeaders;
    public final Map<String, String> queryParams;

    public HttpQueryRequest(String baseUrl, HashMap queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        this.requestHeaders = new HashMap();
    }

    /**
     * Joins entries as key=value pairs separated by &, URL-encoding only the values, turning null
     * values into empty ones, and leaving keys unencoded. For example, url "/p?x=1" with {a: "b
     * c"} gives "/p?x=1&a=b+c". An empty map returns the url unchanged.
     */
    public static String appendQuery(String url, Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, String> first = it.next();
            builder.append(first.getKey());
            builder.append("=");
            String value = first.getValue();
            if (value == null) {
                value = "";
            }
            builder.append(URLEncoder.encode(value, "UTF-8"));
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                builder.append("&");
                builder.append(entry.getKey());
                builder.append("=");
                String entryValue = entry.getValue();
                if (entryValue == null) {
                    entryValue = "";
                }
                builder.append(URLEncoder.encode(entryValue, "UTF-8"));
            }
        }
        String query = builder.toString();
        if (query.isEmpty()) {
            return url;
        }
        // If the URL already has a query, the new pairs are joined with & unless the URL already
        // ends in &, which avoids a doubled separator.
        if (!url.contains("?")) {
            return url + "?" + query;
        }
        return HashCombiner.concat(url, !url.endsWith("&") ? "&".concat(query) : query);
    }

    public final BaseRepository execute() throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        String body = null;
        int responseCode;
        try {
            String url = appendQuery(this.baseUrl, this.queryParams);
            String logMessage = "GET Request URL: " + url;
            // Level 2 is Log.VERBOSE, so the full URL is logged only when verbose logging is
            // enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", logMessage, null);
            }

            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.requestHeaders.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            httpsURLConnection.connect();
            // The status code is read before the stream is opened. getInputStream can throw for
            // error statuses, which sends control to the catch block.
            responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads 8192-char chunks until read returns -1, appending only the count actually
                // read each time.
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
                body = sb.toString();
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw throwable;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        // The connection is non-null here, since openConnection either returned it or threw into
        // the catch.
        httpsURLConnection.disconnect();
        return new BaseRepository(responseCode, body);
    }
}
