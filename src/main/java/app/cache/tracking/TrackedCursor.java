/*
 * Adapts the cursor base to generic elements, which are read with asElement and looked up through
 * the bitmap's element lookup. Unlike the integer and span cursors, its move and insert hooks key
 * the tracking index by id rather than by original position. It tracks each cursor's general
 * counter.
 */
package app.cache.tracking;

import app.cache.engine.model.base.Cursor2;
import app.cache.engine.model.base.Element;
import app.cache.engine.model.base.Stats;
import app.cache.engine.model.base.read.ValueReader;
import app.cache.engine.store.impl.context.CacheStore;
import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;

public class TrackedCursor extends CursorBase<Element> {

    public Stats.Counter counter = null;
    public Cursor2.CursorHandle handle = null;

    public TrackedCursor(
            CacheStore cache,
            Cursor2 counterCursor,
            Cursor2 targetCursor,
            TieredBitmapIndex tracker
    ) {
        super(cache, counterCursor, tracker);
        if (targetCursor != null) {
            this.counter = targetCursor.meta().counter;
            this.handle = targetCursor.handleFor(this.counter);
        }
    }

    @Override
    public Stats.Counter counterOf(Cursor2 cursor) {
        return cursor.meta().counter;
    }

    @Override
    public Element fetch(ValueReader element) {
        return element.asElement();
    }

    @Override
    public void onMove(TieredBitmapIndex index, int counterOrig, int counterId, int elementOrig, int elementId) {

        // The comparison uses ids, so an element moved to a new position under the same id leaves
        // the index untouched.
        if (counterId != elementId) {
            index.setBits09(counterId, elementId);
        }
    }

    @Override
    public void onInsert(TieredBitmapIndex index, int position, int counterId) {
        index.markOne(counterId);
    }

    @Override
    public Element lookup(TieredBitmapBase cache, Element element) {
        return cache.lookupElement(element);
    }

    @Override
    public int add(Element element) {
        // The count is raised before the handle add, so it stays raised if that add throws.
        this.counter.count += 1;
        return handle.add(element);
    }
}
