package activation;

import androidx.fragment.app.Fragment;

/**
 * The screen MainActivity.onActivated shows. The tree holds nothing of it beyond its name and
 * that call, so it has no content of its own.
 */
public final class ActivationFragment extends Fragment {
}
