package uni.UNIFE53BBB;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNIFE53BBB";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 349;
  public static final String VERSION_NAME = "3.4.9";
}
