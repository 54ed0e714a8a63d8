package core.result

import app.ads.config.Result

/** The ends of a read that are neither a success nor a failure. */
object Outcome {
    /** The read was interrupted before it finished. */
    class Cancelled<T> : Result.ResultBase<T>()

    /** The read finished with nothing to show. */
    class Empty<T> : Result.ResultBase<T>()
}
