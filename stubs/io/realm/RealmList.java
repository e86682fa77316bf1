// Stand-in for io.realm.RealmList (Realm database): the app keeps no Realm store here, so the
// managed list is a plain in-memory list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
