package app.stacktrace;

/**
 * Trims an exception stack trace array.
 */
public interface StackTraceTrimmer {

  /**
   * Trims the given [trace] array.
   *
   * @param trace the stack trace array.
   * @return trimmed the stack trace array.
   */
  StackTraceElement[] trim(StackTraceElement[] trace) ;
}
