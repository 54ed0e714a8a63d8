/*
 * Fixed release-build constants for a library: debug off, package name, build type, version code
 * and name.
 */
package materialconfig;

public final class LibraryConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.rey.material";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_SUFFIX = "";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.2.5";
}
