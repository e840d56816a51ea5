package app.stacktrace;

/**
 * Trims a stack trace using its own stack of trimmers and using the default stack trace depth
 * limiter if none of the trimmers was able to reduce the stack trace depth to 1024 elements.
 *
 * The given trimmers are only applied while the trace is still longer than that limit.
 */
public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {

  public final StackTraceTrimmer[] _trimmers;
  public final StackTraceDepthLimiter _defaultTrimmer;

  public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
    _trimmers = trimmers;
    _defaultTrimmer = new StackTraceDepthLimiter();
  }

  /**
   * Traces of 1024 elements or fewer come back as the same array, and no trimmer runs.
   */
  @Override public StackTraceElement[] trim(StackTraceElement[] trace) {
    final int maxStackTraceDepth = 1024;
    if (trace.length <= maxStackTraceDepth) {
      return trace;
    }

    StackTraceElement[] trimmedTrace = trace;
    for (StackTraceTrimmer trimmer : _trimmers) {
      // Stops at the first trimmer that reaches the limit, and later trimmers are skipped.
      if (trimmedTrace.length <= maxStackTraceDepth) {
        break;
      }
      trimmedTrace = trimmer.trim(trimmedTrace);
    }
    // This also covers an empty trimmer list. The limiter keeps the first 512 and last 512
    // elements.
    if (trimmedTrace.length > maxStackTraceDepth) {
      trimmedTrace = _defaultTrimmer.trim(trimmedTrace);
    }

    return trimmedTrace;
  }
}
