package com.google.a.a.a.a.a;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Hands printing and suppression straight to {@link ThrowableExtension}.
 */
final class f extends b {

  /**
   * Nothing is stored here; both operations go entirely to ThrowableExtension.
   */
  @Override public final void a(Throwable throwable) {
    ThrowableExtension.printStackTrace(throwable);
  }

  @Override public final void a(Throwable throwable, Throwable suppressed) {
    ThrowableExtension.addSuppressed(throwable, suppressed);
  }
}
