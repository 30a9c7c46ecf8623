package renredex.com.booj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.brokerapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brokerapp";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "5.0.2";
}
