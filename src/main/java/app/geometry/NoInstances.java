/*
 * Cannot be instantiated, because its only constructor is private, and it declares no other
 * members.
 */
package app.geometry;

public final class NoInstances {

    private NoInstances() {
    }
}
