package app.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.r_2;

/**
 * RUNTIME retention keeps this marker readable by reflection while the program runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@r_2
public @interface MarkerAnnotation {}
