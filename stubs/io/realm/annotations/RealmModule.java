// Stand-in for io.realm.annotations.RealmModule (Realm Java): names the model classes of a
// library or app schema. The in-memory Realm stand-in keeps every model class in every file.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * No classes element here, unlike Realm Java's RealmModule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    boolean library() default false;

    boolean allClasses() default false;
}
