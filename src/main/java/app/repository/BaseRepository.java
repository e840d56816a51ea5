package app.repository;

import app.view.BaseView;

import java.util.HashMap;
import java.util.List;

public class BaseRepository implements BaseView {

    public HashMap<String, List<oe.b_2>> subscriptions;

    public BaseRepository() {
    }

    /**
     * Disposes every tracked subscription, key by key. The lists are emptied, but the keys stay.
     */
    @Override
    public final void hideLoading() {
        if (subscriptions != null) {
            for (final String key : subscriptions.keySet()) {
                showError(key);
            }
        }
    }

    @Override
    public final void showError(String key) {
        // Assumes subscriptions is non-null.
        final List<oe.b_2> disposables = subscriptions.get(key);
        if (disposables != null) {
            for (final oe.b_2 disposable : disposables) {
                if (disposable != null && !disposable.g()) {
                    disposable.e();
                }
            }
            disposables.clear();
        }
    }
}
