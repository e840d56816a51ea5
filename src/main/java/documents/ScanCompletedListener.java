/*
 * Hides the fragment's loading indicator once the media scanner finishes with a saved file. The
 * hide is posted to the main looper because view work must run on the main thread; the path and
 * uri are not used.
 */
package documents;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;


public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    public final DocumentationFragment fragment;

    public ScanCompletedListener(final DocumentationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri)
    {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(fragment::hideLoading);
    }
}
