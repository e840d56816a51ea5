/*
 * Combines a kind code with two objects, q as the target and r as the argument, and serves either
 * as a deferred action or as a result callback. a() returns q's c.M applied to r. b switches on
 * kind: kind 1 filters sensor groups by type for a search presenter, kind 2 saves an edited sensor
 * and closes the screen, and any other kind compares an available version with the installed one
 * to decide whether updating is allowed. Every branch casts q and r unchecked, so they must match
 * the kind.
 */
package h3;

import app.base.BasePresenter;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import app.editsensor.SensorEditPresenter;
import sensor.search.SensorSearchPresenter;
import app.versions.VersionsPresenterImpl;
import app.versions.VersionsView;

import java.util.ArrayList;
import java.util.List;

public final class k_2 implements j3.b_2.a_2, s7.c_2 {
   public final int p;
   public final Object q;
   public final Object r;

   public k_2(int i, Object o, Object o1) {
      p = i;
      q = o;
      r = o1;
   }

   @Override
   public final Object a() {
      r_2 owner = (r_2) this.q;
      b3.t_2 context = (b3.t_2) this.r;
      return owner.c.M(context);
   }

   @Override
   public final void b(Object o) {
      int kind = this.p;
      // i also works as a flag: kind 1 uses its value 0 in the emptiness test, and the default
      // branch sets it to 1 when an update should be offered.
      int i = 0;
      Object argument = this.r;
      Object target = this.q;
      switch (kind) {
      case 1:
         {
            SensorSearchPresenter presenter = (SensorSearchPresenter) target;
            String sensorGroup = (String) argument;
            List list = (List) o;
            nf.j_2.f(presenter, "this$0");
            // Nothing happens when no view is attached.
            if (presenter.isViewAttached()) {
               // The group string is mapped to a sensor type in the user's language; only sensors
               // of that type add their group, in list order and with duplicates kept, and a null
               // or empty list shows an empty group list.
               String sensorType = presenter.mobileLocaleInteractor.getSensorType(sensorGroup, presenter.userLanguage());
               nf.j_2.e(sensorType, "mobileLocaleInteractor.g\u2026sorGroup, userLanguage())");
               ArrayList groups = new ArrayList<>();
               if ((list == null || list.isEmpty() ? 1 : i) == 0) {
                  for (Sensor sensor : (List<Sensor>) list) {
                     if (nf.j_2.b(sensor.type(), sensorType)) {
                        String group = sensor.group();
                        nf.j_2.e(group, "sensor.group()");
                        groups.add(group);
                     }
                  }
               }
               presenter.showGroups(groups);
            }
            return;
         }
      case 2:
         {
            SensorEditPresenter presenter = (SensorEditPresenter) target;
            Sensor sensor = (Sensor) argument;
            List list = (List) o;
            // With a view attached, the order is: store the sensor, request a sync, notify the
            // view and hide loading, clear the pending sensor, then finish with result -1.
            if (presenter.isViewAttached()) {
               presenter.sensorStore.saveSensor(sensor);
               presenter.syncManager.requestSync();
               presenter.view.onSensorSaved();
               presenter.view.hideLoading();
               presenter.pendingSensor = null;
               presenter.view.finishWithResult(-1);
            }
            return;
         }
      default:
         {
            BasePresenter presenter = (VersionsPresenterImpl) target;
            String availableVersion = (String) argument;
            String currentVersion = (String) o;
            nf.j_2.f(presenter, "this$0");
            nf.j_2.f(availableVersion, "$availableVersion");
            nf.j_2.e(currentVersion, "currentVersion");
            // An empty available version leaves i at 0, so updating is disabled; a non-empty
            // available version with an empty installed version enables updating without any
            // comparison.
            if ((availableVersion.length() == 0 ? 1 : 0) == 0) {
               if ((currentVersion.length() == 0 ? 1 : 0) == 0) {
                  // tf.m_2.L cuts each version at "." and tf.h.n converts each part, with a null
                  // result counted as 0, so text parts never stop the comparison.
                  Iterable availableParts = tf.m_2.L(availableVersion, new String[]{"."});
                  ArrayList availableNumbers = new ArrayList<>(df.e_2.M(availableParts));
                  for (String part : (Iterable<String>) availableParts) {
                     Integer number = tf.h.n(part);
                     availableNumbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                  }
                  Iterable currentParts = tf.m_2.L(currentVersion, new String[]{"."});
                  ArrayList currentNumbers = new ArrayList<>(df.e_2.M(currentParts));
                  for (String part : (Iterable<String>) currentParts) {
                     Integer number = tf.h.n(part);
                     currentNumbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                  }
                  // df.i_2.Z pairs the parts as cf.f_2 values; below, p is read as the available
                  // part and q as the installed part.
                  ArrayList pairs = df.i_2.Z(availableNumbers, currentNumbers);
                  // The first differing part decides; with an equal common prefix the longer version is newer
                  int newer;
                  compare: {
                     for (cf.f_2 pair : (List<cf.f_2>) pairs) {
                        int availablePart = ((Number) pair.p).intValue();
                        int currentPart = ((Number) pair.q).intValue();
                        if (availablePart != currentPart) {
                           // Example: available 1.10 against installed 1.9 gives pairs (1,1) and
                           // (10,9), and 10 > 9 makes it newer; 1.2.0 against 1.2 has no differing
                           // pair, so the size check decides, and 3 > 2 makes it newer.
                           newer = availablePart > currentPart ? 1 : 0;
                           break compare;
                        }
                     }
                     newer = availableNumbers.size() > currentNumbers.size() ? 1 : 0;
                  }
                  if (newer != 0) {
                     i = 1;
                  }
               } else {
                  i = 1;
               }
            }
            // The update button follows i; then the installed version is shown and refreshing
            // stops, whatever the comparison gave.
            VersionsView view = (VersionsView) presenter.view;
            if (i != 0) {
               if (view != null) {
                  view.enableUpdateButton();
               }
            } else if (view != null) {
               view.disableUpdateButton();
            }
            VersionsView contentView = (VersionsView) presenter.view;
            if (contentView != null) {
               contentView.showInstalledVersion(currentVersion);
               contentView.showContent();
               contentView.hideRefreshing();
            }
            return;
         }
      }
   }
}
