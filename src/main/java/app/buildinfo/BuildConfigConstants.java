/*
 * Holds no members and cannot be instantiated, because its only constructor is private.
 */
package app.buildinfo;

public final class BuildConfigConstants {
    private BuildConfigConstants() {}
}
