/*
 * Marker annotation with no elements for types and members; @Documented makes its uses appear in
 * generated Javadoc.
 */
package ms.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TypeMemberAnnotation { }
