/*
 * Watches WebView navigations for an OAuth redirect and pulls a token id out of the URL. The URL
 * is percent-decoded and split on commas. The first segment that contains the token marker is
 * split again on "oauth2TokenId:", and the piece after the marker is the token. For example,
 * "cb,oauth2TokenId:abc," gives ["cb","oauth2TokenId:abc"] once the trailing empty piece is
 * dropped, and then "abc". When a token is found, loading stops, the WebView is hidden, and the
 * fragment's authCallback gets the token. Any other URL goes to default WebView handling.
 */
package app.settings.tariff;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class OAuthRedirectClient extends WebViewClient {
   /**
    * Supplies the authCallback at the moment the token arrives, so the page that set it last
    * receives the token.
    */
   public final TariffSettingsFragment fragment;
   /**
    * Text that must appear in the decoded URL, together with the token marker, before any parsing
    * is tried.
    */
   public final String redirectPrefix = "";

   public OAuthRedirectClient(TariffSettingsFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      String decodedUrl;
      try {
         // URLDecoder also turns '+' into a space, so a token that contains '+' arrives with a
         // space in its place.
         decodedUrl = URLDecoder.decode(request.getUrl().toString(), "UTF-8");
         Intrinsics.checkNotNullExpressionValue(decodedUrl, "{\n                    UR\u2026UTF-8\")\n                }");
      } catch (UnsupportedEncodingException encodingException) {
         // Java requires UTF-8 to be supported, so this is rethrown as an unchecked exception
         // rather than handled.
         throw new RuntimeException(encodingException);
      }

      String prefix = this.redirectPrefix;
      if (StringsKt.contains(decodedUrl, prefix, false)
              && StringsKt.contains(decodedUrl, "oauth2TokenId", false)) {
         // Kotlin's split with limit 0 keeps trailing empty strings, which is why the backward
         // trimming loop below is needed.
         List parts = new Regex(",").split(decodedUrl, 0);
         Collection emptyList = EmptyList.INSTANCE;
         // Drop trailing empty segments.
         Collection trimmedParts = emptyList;
         if (!parts.isEmpty()) {
            // Walks back from the end. After previous() returns the last non-empty item,
            // nextIndex()+1 is how many items to keep. For ["a","b",""], previous() reaches "b" at
            // index 1, so take(2) gives ["a","b"]. If every piece is empty, the list stays empty
            // and no token is found.
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
               if (((String) iterator.previous()).length() != 0) {
                  trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                  break;
               }
            }
         }

         String[] segments = (String[]) trimmedParts.toArray(new String[0]);
         String tokenId = null;
         for (int index = 0; index < segments.length; ++index) {
            String segment = segments[index];
            // Only the first segment that contains the marker is examined; the break below ends
            // the search even if that segment yields no token.
            if (StringsKt.contains(segment, "oauth2TokenId", false)) {
               List tokenParts = new Regex("oauth2TokenId:").split(segment, 0);
               Collection trimmedTokenParts = emptyList;
               if (!tokenParts.isEmpty()) {
                  ListIterator tokenIterator = tokenParts.listIterator(tokenParts.size());
                  while (tokenIterator.hasPrevious()) {
                     if (((String) tokenIterator.previous()).length() != 0) {
                        trimmedTokenParts = CollectionsKt.take(tokenParts, tokenIterator.nextIndex() + 1);
                        break;
                     }
                  }
               }

               String[] tokenSegments = (String[]) trimmedTokenParts.toArray(new String[0]);
               // Needs a piece after the marker. "oauth2TokenId" without a colon, or
               // "oauth2TokenId:" with nothing after it, leaves one piece and no token. If the
               // marker appears twice in the segment, only the text between the two markers is
               // taken.
               if (tokenSegments.length > 1) {
                  tokenId = tokenSegments[1];
               }
               break;
            }
         }

         // An empty or missing token is ignored and the URL falls through to default handling.
         if (tokenId != null && tokenId.length() != 0) {
            view.stopLoading();
            TariffSettingsFragment.AuthCallback listener = this.fragment.authCallback;
            // With no callback set, the token is dropped, but the navigation is still cancelled
            // and the WebView is still hidden.
            if (listener != null) {
               listener.onTokenReceived(tokenId);
            }

            // Returning true cancels this navigation in the WebView.
            view.setVisibility(View.GONE);
            return true;
         }
      }

      return super.shouldOverrideUrlLoading(view, request);
   }
}
