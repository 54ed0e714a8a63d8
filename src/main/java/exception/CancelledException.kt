package exception

/** The user has to act before the operation can go on (e.g. pick the SD card's folder). */
class CancelledException : Exception()
