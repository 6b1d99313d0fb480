// Stand-in for RxHttp (not served by any registry): the @Parser annotation that names a custom response parser.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a parser class; {@code @Parser(name = "Response")} gives the request builders their {@code asResponse(Class)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
