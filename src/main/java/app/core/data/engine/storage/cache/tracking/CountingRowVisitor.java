/*
 * Counts row tables in the row counter of a parent cursor's state and forwards each one to a
 * handle the parent made from that counter. The other overloads get a row from a node or layer,
 * read a cursor's row counter, and mark the index at a range end or set the bits between prev and
 * next.
 */
package app.core.data.engine.storage.cache.tracking;

import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;
import app.core.data.engine.storage.tree.TieredTree;
import app.core.data.model.schema.Cursor2;
import app.core.data.model.schema.FileTable;
import app.core.data.model.schema.Stats;
import app.core.data.model.schema.nodes.Node;

public class CountingRowVisitor extends LayoutIds<FileTable> {

    public Stats.Counter counter=null;
    public Cursor2.CursorHandle delegate=null;

    public CountingRowVisitor(TieredTree tree, Cursor2 root, Cursor2 parent, TieredBitmapIndex index) {
        super(tree, root, index);

        // The counter is assigned inside the call, so the field and the delegate share one counter
        // object.
        if(parent != null)
            delegate = parent.visit(
                    // create a delegate
                    counter = parent.getState().rowCounter);
    }

    @Override
    public int visit(FileTable t) {
        counter.count++;
        return delegate.visit(t);
    }

    @Override
    public FileTable visit(TieredBitmapBase layer, FileTable node) {
        return layer.visit(node);
    }

    @Override
    public FileTable visit(Node node) {
        return node.getRow();
    }

    @Override
    public Stats.Counter visit(Cursor2 cursor) {
        return cursor.getState().rowCounter;
    }

    @Override
    public void visit(TieredBitmapIndex index, int start, int end) {
        // Only the end of the range is used.
        index.markFlags06(end);
    }

    @Override
    public void visit(TieredBitmapIndex index, int start, int prev, int skip, int next) {
        // Spans with equal ends are skipped.
        if(prev != next)
            index.setBits06(prev, next);
    }

}
