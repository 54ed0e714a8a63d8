package app.samba;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ms.net.smb";
  public static final String BUILD_TYPE = "release";
}
