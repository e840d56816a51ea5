/*
 * Passes an Event's content to a callback only the first time any observer sees that Event. It
 * marks the Event handled, so later deliveries are skipped, such as LiveData replaying the last
 * value to a newly attached observer.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer<Event<T>> {

  public final Function1<T, Unit> callback;

  public EventObserver(Function1<? super T, Unit> callback) {
    this.callback = (Function1<T, Unit>) callback;
  }

  @Override
  public final void onChanged(Event<T> event) {

    Intrinsics.checkNotNullParameter(event, "event");

    // Hand out the content only once; later deliveries see null.
    Object content;
    if (event.handled) {
      content = null;
    } else {
      event.handled = true;
      content = event.content;
    }

    // An Event holding null never triggers the callback.
    if (content != null) {
      callback.invoke((T) content);
    }
  }
}
