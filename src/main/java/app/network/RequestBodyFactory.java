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

    /**
     * End-user dashboard page of a selected user: the same path as the web view builds for the
     * user itself (user id, user token, stored segment), with the session token as query.
     */
    public static String getDashboardUrl(String userToken, String userId, String sessionToken, String segment) {
        return buildWebViewUrl(System.getProperty("backend.url", "https://portal.example/") + userId + "/" + userToken + "/" + segment, sessionToken);
    }
}
