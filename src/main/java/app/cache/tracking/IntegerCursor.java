/*
 * Adapts the cursor base to integer values, which are read with asInteger and looked up through
 * the bitmap's integer lookup. A cursor's ids counter is the one it tracks. When a target cursor
 * is given, that counter and a handle bound to it back add. The move and insert hooks update the
 * tracking index by original position.
 */
package app.cache.tracking;

import app.cache.engine.model.base.Cursor2;
import app.cache.engine.model.base.Stats;
import app.cache.engine.model.base.read.ValueReader;
import app.cache.engine.store.impl.context.CacheStore;
import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;

public class IntegerCursor extends CursorBase<Integer> {

    /**
     * Both fields stay null when no target cursor is passed, so add needs a target cursor at
     * construction.
     */
    public Stats.Counter counter = null;
    public Cursor2.CursorHandle handle = null;

    public IntegerCursor(
            CacheStore cache,
            Cursor2 counterCursor,
            Cursor2 targetCursor,
            TieredBitmapIndex tracker
    ) {
        super(cache, counterCursor, tracker);
        if (targetCursor != null) {
            this.counter = targetCursor.meta().ids;
            this.handle = targetCursor.handleFor(this.counter);
        }
    }

    @Override
    public Stats.Counter counterOf(Cursor2 cursor) {
        return cursor.meta().ids;
    }

    @Override
    public Integer fetch(ValueReader element) {
        return element.asInteger();
    }

    @Override
    public void onMove(TieredBitmapIndex index, int counterOrig, int counterId, int elementOrig, int elementId) {
        // Equal original positions mean nothing moved, so no bits are shifted.
        if (counterOrig != elementOrig) {
            index.moveBits(counterOrig, elementOrig);
        }
    }

    @Override
    public void onInsert(TieredBitmapIndex index, int position, int counterId) {
        index.markAt(position);
    }

    @Override
    public Integer lookup(TieredBitmapBase cache, Integer element) {
        return cache.lookupInteger(element);
    }

    @Override
    public int add(Integer element) {
        // returns the position held before the value is written
        int position = handle.position();
        // For example, with the handle at 4 and element 9, add returns 4 and leaves the handle at
        // 9.
        handle.setPosition(element);
        this.counter.count += 1;
        return position;
    }
}
