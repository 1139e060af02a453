// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.RealmFieldType): Realm's library is native
// and Android-only and is not served at this API. The column types the app's models use.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DATE
}
