/*
 * Runs a block only when every nullable argument is non-null, passing them smart-cast as non-null,
 * and otherwise returns null without calling it.
 */
package ms.dev.utility

inline fun <U : Any, T : Any, R : Any> ifNotNull(
  u: U?,
  t: T?,
  block: (U, T) -> R
): R? {
  return if (u != null && t != null) {
    block(u, t)
  } else {
    null
  }
}

inline fun <U : Any, T : Any, S : Any, R : Any> ifAllNotNull(
  u: U?,
  t: T?,
  s: S?,
  block: (U, T, S) -> R
): R? {
  return if (u != null && t != null && s != null) {
    block(u, t, s)
  } else {
    null
  }
}
