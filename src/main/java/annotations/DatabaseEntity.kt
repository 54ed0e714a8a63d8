package annotations

/** Marks a class stored as a database row; kept in source only, like [SourceTag]. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class DatabaseEntity
