package errors

/** None of the requested accounts could be found. */
class NoAccountsException : Exception()
