/*
 * Empty view component that ViewComponentBuilder2.build() returns; it adds nothing to
 * ViewComponentBase.
 */
package app.injection;

public final class ViewComponent2 extends ViewComponentBase {
}
