/*
 * Empty interface with no members, usable only as a type tag.
 */
package ms.dev.base;

public interface BaseMarkerTwo {
}
