// Stand-in for io.realm.annotations.Ignore (Realm Java): a field that is not stored; the
// in-memory Realm stand-in skips it when it copies an object into or out of a file.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
