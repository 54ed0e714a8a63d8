/*
 * An empty final class: it has no fields, methods or state.
 */
package ms.dev.application;

public final class AppModule2 {
}
