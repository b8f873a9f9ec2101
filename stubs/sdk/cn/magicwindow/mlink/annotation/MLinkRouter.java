// Stand-in for MagicWindow (cn.magicwindow, not served by any registry): marks an activity as the
// router for the listed mLink keys; MLink.registerWithAnnotation reads it at run time.
package cn.magicwindow.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkRouter {
    String[] keys();
}
