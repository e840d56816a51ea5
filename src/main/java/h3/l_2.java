/*
 * Holds two objects, p and q, whose types depend on the method called: a() returns p's c.J applied
 * to q, b() hands realtime data to a sensor edit presenter, and f() removes q from p.b while
 * holding p's lock and returns the task unchanged.
 */
package h3;

import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import app.callbacks.c0_2;

import app.editsensor.HomeConnectView;
import app.editsensor.SensorEditPresenter;

import java.util.List;

public final class l_2 implements j3.b_2.a_2, o4.a_2, s7.c_2 {
   public final Object p;
   public final Object q;

   public l_2(Object o, Object o1) {
      p = o;
      q = o1;
   }

   @Override
   public final Object a() {
      r_2 owner = (r_2) this.p;
      b3.t_2 context = (b3.t_2) q;
      return owner.c.J(context);
   }

   @Override
   public final void b(Object o) {
      SensorEditPresenter presenter = (SensorEditPresenter) this.p;
      List sensors = (List) q;
      RealtimeData data = (RealtimeData) o;
      presenter.getClass();
      // The car charger modes are stored before the captured sensor list is shown.
      presenter.personalizationModes = data.getCarChargerModes();
      ((HomeConnectView) presenter.view).showSensors(sensors);
   }

   @Override
   public final Object f(o4.i_2 task) {
      c0_2 requests = (c0_2) this.p;
      String key = (String) q;
      synchronized (requests) {
         requests.b.remove(key);
         return task;
      }
   }
}
