package com.google.devtools.build.android.desugar.runtime;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cache for storing suppressed exceptions for given throwables.
 */
final class ConcurrentWeakIdentityHashMap {

  // Suppressed exceptions keyed by the throwable that suppressed them
  private final ConcurrentHashMap<WeakKey, List<Throwable>> map =
      new ConcurrentHashMap<WeakKey, List<Throwable>>(16 /*initialCapacity*/, 0.75f /*load*/,
          10 /*concurrency*/);

  // Receives the keys whose throwables are no longer reachable
  private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();

  /**
   * Looks up the suppressed exceptions for a throwable.
   *
   * @param throwable the throwable to lookup the suppressed exception chain for.
   * @param addIfMissing if true, a suppressed exception chain will be added to the cache if it does
   *     not exist.
   * @return the list of suppressed exceptions or {@code null} if there are none and {@code
   *     addIfMissing} is {@code false}.
   */
  public final List<Throwable> get(Throwable throwable, boolean addIfMissing) {
    // Remove all entries from the cache whose throwables are no longer reachable.
    Object obj = referenceQueue.poll();
    // Drains collected keys on every call so entries for unreachable throwables leave the map. The
    // queued references are the stored keys themselves.
    while (obj != null) {
      Reference<?> ref = (Reference<?>) obj;
      map.remove(ref);
      obj = referenceQueue.poll();
    }

    // Lookup key for the throwable; it is not registered with the reference queue.
    WeakKey throwableRef = new WeakKey(throwable, null);

    // Check to see if there are any exceptions suppressed by the throwable.
    List<Throwable> suppressed = map.get(throwableRef);
    // A read-only lookup never inserts, so an unknown throwable gives null.
    if (!addIfMissing || (suppressed != null)) {
      return suppressed;
    }

    // Vector synchronizes its own methods, so concurrent adds to one list are serialized.
    final List<Throwable> newSuppressed = new Vector<Throwable>(2 /* initialCapacity */);
    // The stored key is registered with the reference queue, so the entry can be removed once
    // the throwable is no longer reachable.
    suppressed = map.putIfAbsent(new WeakKey(throwable, referenceQueue), newSuppressed);
    if (suppressed == null) {
      suppressed = newSuppressed;
    }
    return suppressed;
  }
}
