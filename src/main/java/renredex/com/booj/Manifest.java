/*
 * Holds a permission name string as a compile-time constant for other code.
 */
package renredex.com.booj;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.brokerapp.permission.C2D_MESSAGE";
  }
}
