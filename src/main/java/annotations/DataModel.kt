package annotations

/** Marks a plain data holder; kept in source only, like [SourceTag]. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class DataModel
