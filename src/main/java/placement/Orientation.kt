/*
 * Tells the two screen orientations apart: portrait and landscape.
 */
package placement

enum class Orientation { PORTRAIT, LANDSCAPE }
