/*
 * Marker annotation retained at runtime, and Kotlin callers of annotated APIs must explicitly opt
 * in.
 */
package app.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

@Retention(RetentionPolicy.RUNTIME)
@RequiresOptIn
public @interface MarkerAnnotation {}
