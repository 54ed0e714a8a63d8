/*
 * An empty final class with no state or methods of its own.
 */
package ms.dev.medialist.delegate;

public final class DelegateModule2 {}
