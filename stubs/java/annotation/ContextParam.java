package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/* Stand-in for the parameter annotation the code imports as annotation(s).ContextParam: a marker with no effect. */
@Target(ElementType.PARAMETER)
public @interface ContextParam {
}
