package annotations

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE) // This annotation will not be retained in the compiled code
@Repeatable
@Suppress("unused")
annotation class SourceTag
