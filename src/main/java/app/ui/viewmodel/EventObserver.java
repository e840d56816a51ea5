package app.ui.viewmodel;

import androidx.lifecycle.t_2;

import mf.l_2;

import nf.j_2;

/**
 * Each Event reaches the callback at most once, however often it is delivered. An event with null
 * content is marked handled but never passed on.
 */
public final class EventObserver<T> implements t_2 {

  public final l_2<T, cf.l_2> callback;

  public EventObserver(l_2<? super T, cf.l_2> callback) {
    this.callback = (l_2<T, cf.l_2>) callback;
  }

  @Override
  public final void b(Object p0) {
    Event event = (Event) p0;

    j_2.f(event, "event");

    // Hand out the content only once; later deliveries see null.
    Object content;
    if (event.handled) {
      content = null;
    } else {
      event.handled = true;
      content = event.content;
    }

    if (content != null) {
      callback.invoke((T) content);
    }
  }
}
