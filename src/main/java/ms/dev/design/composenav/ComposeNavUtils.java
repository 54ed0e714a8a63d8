/*
 * Empty final class with no members and no navigation logic.
 */
package ms.dev.design.composenav;

public final class ComposeNavUtils {
}
