/*
 * Inflates the sign-on layout and keeps its FrameLayout root and its single WebView child. The
 * lookup is done inline and throws a NullPointerException naming the id when the WebView is
 * absent, so a returned binding always holds a non-null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Views of fragment_sso_web_view: the web view that shows the single sign-on page.
 */
public final class FragmentSsoWebViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final WebView fragmentSsoWebView;

    private FragmentSsoWebViewBinding(FrameLayout rootView, WebView fragmentSsoWebView) {
        this.rootView = rootView;
        this.fragmentSsoWebView = fragmentSsoWebView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSsoWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards only when asked; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_sso_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        WebView webView = ViewBindings.findChildViewById(root, R.id.fragment_sso_web_view);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.fragment_sso_web_view));
        }
        // The root cast requires a FrameLayout at the top of the layout.
        return new FragmentSsoWebViewBinding((FrameLayout) root, webView);
    }
}
