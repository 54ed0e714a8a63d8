/*
 * Marker annotation with no elements for methods and constructors; with no @Retention it is kept
 * in class files but not at run time.
 */
package ms.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Inherited
public @interface MethodAnnotation { }
