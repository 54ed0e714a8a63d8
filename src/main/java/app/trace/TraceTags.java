package app.trace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A collection of useful trace tags. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TraceTags {

    /**
     * Fields in an annotation type are implicitly public static final constants.
     */
    String TRACE_TAG = "Trace";

    String NETWORK_TAG = "Network";

}
