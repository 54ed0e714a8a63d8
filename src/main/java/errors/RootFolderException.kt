package errors

/** A listing reached the top: there is no level above to go back to. */
class RootFolderException : Exception()
