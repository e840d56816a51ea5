/*
 * Deferred action that passes the captured iterable to R on the owner's c, then calls i with
 * owner.g.a() plus offset s and r.
 */
package h3;

public final class m_2 implements j3.b_2.a_2 {
   public final r_2 p;
   public final Iterable q;
   public final b3.t_2 r;
   public final long s;

   public m_2(r_2 p, Iterable q, b3.t_2 r, long s) {
      this.p = p;
      this.q = q;
      this.r = r;
      this.s = s;
   }

   @Override
   public final Object a() {
      r_2 owner = this.p;
      i3.d store = owner.c;
      store.R(q);
      store.i(owner.g.a() + s, r);
      return null;
   }
}
