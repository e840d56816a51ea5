/*
 * Deferred action that, when run, passes q to p.d.a with the next attempt number, r plus one.
 */
package h3;

public final class j_2 implements j3.b_2.a_2 {
   public final r_2 p;
   public final b3.t_2 q;
   public final int r;

   public j_2(r_2 p, b3.t_2 q, int r) {
      this.p = p;
      this.q = q;
      this.r = r;
   }

   @Override
   public final Object a() {
      int nextAttempt = r + 1;
      p.d.a(q, nextAttempt);
      return null;
   }
}
