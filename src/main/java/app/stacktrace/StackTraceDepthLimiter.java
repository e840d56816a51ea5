package app.stacktrace;

/**
 * Trims a stack trace array longer than [maxDepth] to [maxDepth] elements by keeping
 * elements from its beginning and its end and dropping the middle.
 */
public final class StackTraceDepthLimiter implements StackTraceTrimmer {

  public final int maxDepth;

  public StackTraceDepthLimiter() {
    maxDepth = 1024;
  }

  @Override public StackTraceElement[] trim(StackTraceElement[] trace) {
    final int length = trace.length;
    // Short traces return the same array, not a copy.
    if (length <= maxDepth) {
      return trace;
    }
    // For 1024 the split is 512 and 512. An odd limit gives the extra element to the beginning, so
    // 1025 gives 513 and 512.
    final int endingElementsCount = maxDepth / 2;
    final int beginningElementsCount = maxDepth - endingElementsCount;

    StackTraceElement[] newTrace = new StackTraceElement[maxDepth];
    System.arraycopy(trace, 0, newTrace, 0, beginningElementsCount);
    System.arraycopy(
        trace, trace.length - endingElementsCount, newTrace, beginningElementsCount, endingElementsCount);

    return newTrace;
  }
}
