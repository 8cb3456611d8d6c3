// Stand-in for io.realm.BaseRealm (Realm Java): the common part of a Realm handle, with the
// thread-local object context that the generated proxies read when they wrap a row.
package io.realm;

abstract class BaseRealm {
    final RealmConfiguration configuration;
    final RealmFile file;
    final long threadId;
    boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.file = RealmFile.named(configuration.realmFileName);
        this.threadId = Thread.currentThread().getId();
    }

    public boolean isClosed() {
        return closed;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
