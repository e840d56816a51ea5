/*
 * Passes a Person straight to the platform Notification.Builder's addPerson and adds nothing else.
 */
package notificationcompat;

import android.app.Notification;
import android.app.Person;

public final class PersonBuilderHelper {

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
