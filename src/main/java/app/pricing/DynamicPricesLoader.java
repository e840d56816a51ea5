/*
 * Builds the timestamp for a dynamic price request and hands it to DynamicPricesApi, which does
 * the fetching. Params carries a single flag that picks the timestamp: the coming local midnight,
 * or the current instant. The loader keeps no state besides the API reference, so one instance can
 * serve repeated calls.
 */
package app.pricing;

import remote.api.DynamicPricesApi;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.Continuation;

public final class DynamicPricesLoader {
   public final DynamicPricesApi repository;

   public DynamicPricesLoader(DynamicPricesApi repository) {
      this.repository = repository;
   }

   /**
    * Both branches format with the same pattern, in which the trailing Z is quoted literal text
    * rather than a zone conversion. The API call's return value is passed back unchanged, together
    * with the caller's continuation.
    */
   public final Object loadDynamicPrices(DynamicPricesLoader.Params params, Continuation<? super DynamicPricesModel> continuation) {
      Calendar calendar = Calendar.getInstance();
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
      String date;
      if (params.isToday) {
         // midnight at the start of the following day
         calendar.add(6, 1);
         // Fields 11 to 14 are Calendar's hour-of-day, minute, second and millisecond. Zeroing
         // them after the day bump turns 15:42:07.311 into 00:00:00.000 of the next day.
         calendar.set(11, 0);
         calendar.set(12, 0);
         calendar.set(13, 0);
         calendar.set(14, 0);
         date = dateFormat.format(calendar.getTime());
      } else {
         // Otherwise the present moment is sent as is, with no rounding.
         date = dateFormat.format(new Date());
      }

      return this.repository.getDynamicPrices(date, continuation);
   }

   public static final class Params {
      public final boolean isToday;

      public Params(boolean isToday) {
         this.isToday = isToday;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DynamicPricesLoader.Params)) {
            return false;
         } else {
            DynamicPricesLoader.Params params = (DynamicPricesLoader.Params)other;
            return this.isToday == params.isToday;
         }
      }

      /**
       * Gives 1 for true and 0 for false, so two equal Params always hash alike.
       */
      @Override
      public int hashCode() {
         int value = this.isToday ? 1 : 0;
         int result = value;
         if (value != 0) {
            result = 1;
         }

         return result;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Params(isToday=");
         builder.append(this.isToday);
         builder.append(')');
         return builder.toString();
      }
   }
}
