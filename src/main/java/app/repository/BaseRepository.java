/*
 * Keeps RxJava Disposables in lists keyed by string. hideLoading passes each key to showError,
 * which disposes every live Disposable under that key and empties its list. The key itself stays
 * in the map.
 */
package app.repository;

import app.view.BaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class BaseRepository implements BaseView {

    /**
     * Null until ResponseCallback.onSubscribe creates it lazily on the first subscription made
     * against this repository.
     */
    public HashMap<String, List<Disposable>> subscriptions;

    public BaseRepository() {
    }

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
        final List<Disposable> disposables = subscriptions.get(key);
        if (disposables != null) {
            for (final Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
    }
}
