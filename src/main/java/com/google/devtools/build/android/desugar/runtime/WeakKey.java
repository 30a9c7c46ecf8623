package com.google.devtools.build.android.desugar.runtime;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak key for a throwable: two keys are equal when they refer to the same throwable, so a
 * lookup key finds the stored key without keeping the throwable reachable.
 */
final class WeakKey extends WeakReference<Throwable> {

  // Identity hash of the throwable, kept so the key can still be found after it is cleared
  private final int hash;

  /**
   * @param referent the throwable this key stands for.
   * @param queue the queue to enqueue this key on once the throwable is unreachable, or null.
   */
  public WeakKey(Throwable referent, ReferenceQueue<Throwable> queue) {
    super(referent, queue);
    if (referent == null) {
      throw new NullPointerException("The referent cannot be null");
    }
    hash = System.identityHashCode(referent);
  }

  @Override public final int hashCode() {
    return hash;
  }

  @Override public final boolean equals(Object obj) {
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // Compares by identity: distinct but equal throwables are distinct keys.
    WeakKey other = (WeakKey) obj;
    return hash == other.hash && get() == other.get();
  }
}
