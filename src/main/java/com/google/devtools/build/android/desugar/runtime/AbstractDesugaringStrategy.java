package com.google.devtools.build.android.desugar.runtime;

/**
 * A way of printing a throwable's stack trace and of recording an exception it suppressed.
 */
abstract class AbstractDesugaringStrategy {

  /**
   * Prints the stack trace of a throwable and of the exceptions it suppressed.
   *
   * @param throwable the throwable to print the stack trace for.
   */
  public abstract void printStackTrace(Throwable throwable);

  /**
   * Records {@code suppressed} as suppressed by {@code throwable}.
   *
   * @param throwable the {@code Throwable} that suppressed the other.
   * @param suppressed the suppressed {@code Throwable}.
   */
  public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
