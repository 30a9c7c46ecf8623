package com.google.devtools.build.android.desugar.runtime;

import java.util.List;

/**
 * Keeps suppressed exceptions in a cache instead of on the throwables themselves.
 */
final class MimicDesugaringStrategy extends AbstractDesugaringStrategy {

  // Suppressed exceptions for each throwable
  private final ConcurrentWeakIdentityHashMap map = new ConcurrentWeakIdentityHashMap();

  /**
   * Prints the stack trace of a throwable followed by the stack traces of the exceptions it
   * suppressed.
   *
   * @param throwable the throwable to print the stack trace for.
   */
  @Override public final void printStackTrace(Throwable throwable) {
    // The throwable itself is printed before anything it suppressed.
    ThrowableExtension.printStackTrace(throwable);

    // Print the stack trace of each Throwable supressed by the current Throwable.
    List<Throwable> suppressed = map.get(throwable, /* addIfMissing */ false);
    if (suppressed != null) {
      // Vector locks on itself, so holding this lock keeps adds out while iterating.
      synchronized (suppressed) {
        for (Throwable throwable2 : suppressed) {
          System.err.print("Suppressed: ");
          ThrowableExtension.printStackTrace(throwable2);
        }
      }
    }
  }

  /**
   * Records {@code continuation} as suppressed by {@code throwable}.
   *
   * @param throwable the {@code Throwable} that suppressed the other.
   * @param continuation the suppressed {@code Throwable}.
   * @throws NullPointerException if {@code continuation} is {@code null}.
   * @throws IllegalArgumentException if {@code throwable == continuation}.
   */
  @Override public final void addSuppressed(Throwable throwable, Throwable continuation) {
    // This check comes first, so passing null for both throws IllegalArgumentException rather than
    // NullPointerException.
    if (continuation == throwable) {
      throw new IllegalArgumentException("Self suppression is not allowed.", continuation);
    }

    if (continuation == null) {
      throw new NullPointerException("The suppressed exception cannot be null.");
    }

    // With addIfMissing true the result is never null.
    List<Throwable> suppressed = map.get(throwable, /* addIfMissing */ true);
    suppressed.add(continuation);
  }
}
