// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.exceptions.RealmMigrationNeededException):
// Realm's library is native and Android-only and is not served at this API. Thrown when a stored
// table does not match its model class.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
