/*
 * Release-build constants: debugging off, application ID and build type.
 */
package bridelor;

public final class PackageConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nineoldandroids";
  public static final String BUILD_TYPE = "release";
}
