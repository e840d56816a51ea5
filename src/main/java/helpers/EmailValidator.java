package helpers;

import android.util.Patterns;

/**
 * Checks the form of an e-mail address before it is sent to the server.
 */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidIp(CharSequence ip) {
        return ip != null && Patterns.IP_ADDRESS.matcher(ip).matches();
    }
}
