/*
 * Declares Register, a runtime-visible field annotation carrying an id, a master flag and a
 * default level, whose values default to "", false and 1.
 */
package me.calrotia.owleaf_playback.client.sounds;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface CategoryLoader {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Register {
        String id() default "";
        boolean master() default false;
        float defaultLevel() default 1f;
    }
}
