// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.RealmResults): Realm's library is native and
// Android-only and is not served at this API. The managed objects a query matched, in table order, as
// of the query.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes every matched object from the Realm (needs a write transaction) and empties the list. */
    @Override
    public void clear() {
        realm.checkIfValid();
        for (E object : objects) {
            object.row.getTable().remove(object.row);
        }
        objects.clear();
    }
}
