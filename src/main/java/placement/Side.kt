/*
 * Names three sides to place things on: left, right, top.
 */
package placement

enum class Side { LEFT, RIGHT, TOP }
