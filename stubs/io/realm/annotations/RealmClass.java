// Stand-in for io.realm.annotations.RealmClass (Realm Java): marks a model class. The in-memory
// Realm stand-in stores any model class, so it only has to exist.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
}
