/*
 * Wraps a value with a handled flag so that it is delivered only once.
 */
package app.ui.viewmodel;

public final class Event<T> {

  public final T content;

  public boolean handled;

  public Event(T content) {
    this.content = content;
  }
}
