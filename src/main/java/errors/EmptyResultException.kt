package errors

/** A listing came back with nothing in it. */
class EmptyResultException : Exception()
