/*
 * Mutable count shifted by add(); from 5, add(-3) leaves 2.
 */
package app.util

data class DeltaCounter(
    var count : Int = 0
) {
    fun add(delta: Int) {
        count += delta
    }
}
