/*
 * Sends messages to Android's error-level log, only when BuildConfig.DEBUG is true.
 */
package renredex.com.booj;

public class LogUtils {
  public static void debug(String TAG, String string) {
    if (BuildConfig.DEBUG) {
      android.util.Log.e(TAG, string);
    }
  }
}
