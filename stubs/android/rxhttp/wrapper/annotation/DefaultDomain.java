// Stand-in for RxHttp (not served by any registry): the @DefaultDomain annotation that marks the app's base-URL field.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a {@code public static String} field whose value is put in front of every relative request URL.
 * The stand-in {@code RxHttp} finds the field at request time by reflection, so it is kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
