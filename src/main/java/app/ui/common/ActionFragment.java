/*
 * A Fragment with a public ActionListener that has one onAction callback, and a DEFAULT_FLAG
 * constant of zero.
 */
package app.ui.common;

import androidx.fragment.app.Fragment;

public class ActionFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    public ActionListener listener;

    public interface ActionListener {
        void onAction();
    }
}
