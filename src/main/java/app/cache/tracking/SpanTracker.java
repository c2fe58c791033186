/*
 * Adapts the cursor base to span values, which are read with asSpan. A target cursor's start and
 * end counters each get their own handle. add writes the span through the start handle, then moves
 * the end handle to the same id. counterOf reports a cursor's start counter. On moves, bits are
 * copied between original positions, and inserts mark flags at the position.
 */
package app.cache.tracking;

import app.cache.engine.model.base.Cursor2;
import app.cache.engine.model.base.Span;
import app.cache.engine.model.base.Stats;
import app.cache.engine.model.base.read.ValueReader;
import app.cache.engine.store.impl.context.CacheStore;
import tiered.bitmap.index.TieredBitmapIndex;

public class SpanTracker extends CursorBase<Span> {

    public Stats.Counter counter = null;

    public Stats.Counter counter2 = null;

    public Cursor2.CursorHandle startHandle = null;

    public Cursor2.CursorHandle endHandle = null;

    public SpanTracker(
            CacheStore cache,
            Cursor2 counterCursor,
            Cursor2 targetCursor,
            TieredBitmapIndex tracker
    ) {
        super(cache, counterCursor, tracker);

        // Without a target cursor all four fields stay null, and add cannot be used.
        if (targetCursor != null) {
            this.counter = targetCursor.meta().start;
            this.counter2 = targetCursor.meta().end;
            this.startHandle = targetCursor.handleFor(this.counter);
            this.endHandle = targetCursor.handleFor(this.counter2);
        }
    }

    @Override
    public Stats.Counter counterOf(Cursor2 cursor) {
        return cursor.meta().start;
    }

    @Override
    public Span fetch(ValueReader element) {
        return element.asSpan();
    }

    @Override
    public void onMove(TieredBitmapIndex index, int counterOrig, int counterId, int elementOrig, int elementId) {
        if (counterOrig != elementOrig) {
            index.copyBits(counterOrig, elementOrig);
        }
    }

    @Override
    public void onInsert(TieredBitmapIndex index, int position, int counterId) {
        index.markFlags01(position);
    }

    @Override
    public int add(Span element) {
        // the end handle is kept at the same id as the start entry
        int id = startHandle.add(element);
        endHandle.setPosition(id);
        // Both counters rise together, so the start and end counts stay equal after each add.
        counter.count += 1;
        counter2.count += 1;

        return id;
    }
}
