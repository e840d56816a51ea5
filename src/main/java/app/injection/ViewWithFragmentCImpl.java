/*
 * Concrete view-with-fragment component; it declares no members of its own.
 */
package app.injection;

public final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase  {

  public ViewWithFragmentCImpl() {
  }
}
