// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.internal.RealmObjectProxy): Realm's library
// is native and Android-only and is not served at this API. Marker of the io.realm.*RealmProxy
// classes, with the cache entry their createDetachedCopy uses.
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    class CacheData<E extends RealmObject> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
