/*
 * Counts tables in the table counter of a parent cursor's state and forwards each one to a handle
 * the parent made from that counter. Unlike the row and component visitors, index marking is keyed
 * on the range start, and span bits are set from start to skip rather than from prev to next.
 */
package app.core.data.engine.storage.cache.tracking;

import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;
import app.core.data.engine.storage.tree.TieredTree;
import app.core.data.model.schema.Cursor2;
import app.core.data.model.schema.Stats;
import app.core.data.model.schema.Table;
import app.core.data.model.schema.nodes.Node;

public class CountingTableVisitor extends LayoutIds<Table> {

    public Stats.Counter counter=null;
    public Cursor2.CursorHandle delegate=null;

    public CountingTableVisitor(TieredTree tree, Cursor2 root, Cursor2 parent, TieredBitmapIndex index) {
        super(tree, root, index);

        // Without a parent, counter and delegate stay null, so visit(Table) can only be used on a
        // visitor built with one.
        if(parent != null)
            delegate = parent.visit(
                    // create a delegate
                    counter = parent.getState().tableCounter);
    }

    @Override
    public int visit(Table t) {
        counter.count++;
        return delegate.visit(t);
    }

    @Override
    public Table visit(TieredBitmapBase layer, Table node) {
        return layer.visit(node);
    }

    @Override
    public Table visit(Node node) {
        return node.getTable();
    }

    @Override
    public Stats.Counter visit(Cursor2 cursor) {
        return cursor.getState().tableCounter;
    }

    @Override
    public void visit(TieredBitmapIndex index, int start, int end) {
        // Marks the start of the range and ignores end.
        index.markTable(start);
    }

    @Override
    public void visit(TieredBitmapIndex index, int start, int prev, int skip, int next) {
        // Uses start and skip only, and does nothing when they are equal.
        if(start != skip)
            index.setBits04(start, skip);
    }

}
