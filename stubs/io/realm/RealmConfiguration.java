// Stand-in for io.realm.RealmConfiguration (Realm Java): names the Realm file. The in-memory Realm
// stand-in keeps one store per file name for the whole process; modules and migration settings
// have nothing to act on there.
package io.realm;

public class RealmConfiguration {
    static final String DEFAULT_REALM_NAME = "default.realm";

    final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;

        /**
         * This works before Realm.init has run; Realm's no-argument Builder throws
         * IllegalStateException until init has been called.
         */
        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
