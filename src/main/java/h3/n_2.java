/*
 * Deferred action that passes the captured iterable to p.c.f and returns null.
 */
package h3;

public final class n_2 implements j3.b_2.a_2 {
   public final r_2 p;
   public final Iterable q;

   public n_2(r_2 p, Iterable q) {
      this.p = p;
      this.q = q;
   }

   @Override
   public final Object a() {
      p.c.f(q);
      return null;
   }
}
