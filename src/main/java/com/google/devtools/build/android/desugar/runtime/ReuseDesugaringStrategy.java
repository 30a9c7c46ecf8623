/*
 * Forwards printing and suppression straight to ThrowableExtension and keeps no state of its own,
 * unlike the strategy that caches suppressed exceptions itself.
 */
package com.google.devtools.build.android.desugar.runtime;

/**
 * Hands printing and suppression straight to {@link ThrowableExtension}.
 */
final class ReuseDesugaringStrategy extends AbstractDesugaringStrategy {

  @Override public final void printStackTrace(Throwable throwable) {
    ThrowableExtension.printStackTrace(throwable);
  }

  @Override public final void addSuppressed(Throwable throwable, Throwable suppressed) {
    ThrowableExtension.addSuppressed(throwable, suppressed);
  }
}
