/*
 * Marker annotation kept at runtime for reflection, shown in Javadoc, and itself tagged with
 * MetaMarker.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MetaMarker;

@Documented
@MetaMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
}
