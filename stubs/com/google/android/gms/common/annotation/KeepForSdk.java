// Stand-in for Play services' @KeepForSdk (play-services-basement), which is not served here: a
// marker that keeps an SDK member through shrinking; it does nothing at build or run time.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
public @interface KeepForSdk {}
