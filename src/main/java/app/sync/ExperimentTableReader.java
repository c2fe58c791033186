/*
 * Turns every node of a Record, in index order, into a CacheEntry2 and passes the full list to
 * ExperimentCenter.init.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

public final class ExperimentTableReader {

    public static final void read(Record t) {
        List<CacheEntry2> result = new ArrayList<>();
        int size = t.getNodesLength();
        for (int i = 0; i < size; i++) {
            result.add(CacheEntry2.INSTANCE.create(t.getNode(i)));
        }
        ExperimentCenter.INSTANCE.init(result);
    }
}
