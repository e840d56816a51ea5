/*
 * Set of three outcome states, each a stateless singleton, so callers can compare against INSTANCE
 * by identity or test the subtype.
 */
package app.forgotpassword;

public abstract class ResultState {
    // Inner Classes
    public static final class Idle extends ResultState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Done extends ResultState {
        public static final Done INSTANCE = new Done();
    }

    public static final class Failed extends ResultState {
        public static final Failed INSTANCE = new Failed();
    }


}
