// Stand-in for io.realm.internal.OsObjectSchemaInfo (Realm Java): the properties of one model
// class (name, type, primary key, indexed, required), in the order a generated proxy declares
// them; a property's column index is its position.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> propertyNames;

    private OsObjectSchemaInfo(String className, List<String> propertyNames) {
        this.className = className;
        this.propertyNames = propertyNames;
    }

    public long getMaxColumnIndex() {
        return propertyNames.size() - 1;
    }

    long columnIndexOf(String propertyName) {
        int index = propertyNames.indexOf(propertyName);
        if (index < 0) {
            throw new IllegalStateException("Property '" + propertyName + "' is not in the schema of " + className);
        }
        return index;
    }

    public static final class Builder {
        private final String className;
        private final List<String> propertyNames;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.propertyNames = new ArrayList<>(persistedPropertyCapacity);
        }

        /**
         * Only the name is kept here; the type and the primary key, indexed and required flags are
         * dropped, while Realm Java records them in the native schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed,
                boolean isRequired) {
            propertyNames.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, propertyNames);
        }
    }
}
