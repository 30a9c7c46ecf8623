package com.google.a.a.a.a.a;

/**
 * A way of printing a throwable's stack trace and of recording an exception it suppressed.
 */
abstract class b {

  /**
   * Prints the stack trace of a throwable and of the exceptions it suppressed.
   *
   * @param throwable the throwable to print the stack trace for.
   */
  public abstract void a(Throwable throwable);

  /**
   * Records {@code suppressed} as suppressed by {@code throwable}.
   *
   * @param throwable the {@code Throwable} that suppressed the other.
   * @param suppressed the suppressed {@code Throwable}.
   */
  public abstract void a(Throwable throwable, Throwable suppressed);
}
