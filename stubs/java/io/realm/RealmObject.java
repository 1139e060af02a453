// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.RealmObject): Realm's library is native and
// Android-only and is not served at this API. Base of the app's models. An object read from or copied
// into a Realm is managed: it holds that Realm and its row in the in-memory table.
package io.realm;

import io.realm.internal.UncheckedRow;

public abstract class RealmObject {

    protected Realm realm;
    protected UncheckedRow row;

    /** True while the object is managed, its row not deleted and its Realm open. */
    public final boolean isValid() {
        return row != null && row.isAttached() && realm != null && !realm.isClosed();
    }
}
