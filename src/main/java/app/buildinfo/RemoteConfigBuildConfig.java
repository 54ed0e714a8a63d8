/*
 * Exposes fixed build metadata as compile-time constants: a package name, a false debug flag, a
 * release build type and a version name.
 */
package app.buildinfo;

public final class RemoteConfigBuildConfig {
	public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.remoteconfiginterop";
	public static final boolean DEBUG = false;
	public static final String BUILD_TYPE = "release";
	public static final String VERSION_NAME = "16.0.1";
}
