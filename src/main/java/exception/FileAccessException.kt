package exception

/** The media file cannot be read (missing or empty). */
class FileAccessException : Exception()
