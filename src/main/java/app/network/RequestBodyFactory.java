package app.network;

import android.net.Uri;

/**
 * Builds the web view addresses of the payment pages: the page address with the session token,
 * and for installers also the id of the user they act for.
 */
public final class RequestBodyFactory {

    private RequestBodyFactory() {
    }

    public static String buildWebViewUrl(String webUrl, String token) {
        return Uri.parse(webUrl).buildUpon().appendQueryParameter("token", token).build().toString();
    }

    public static String buildInstallerWebViewUrl(String webUrl, String token, String userId) {
        return Uri.parse(webUrl).buildUpon().appendQueryParameter("token", token).appendQueryParameter("userId", userId).build().toString();
    }
}
