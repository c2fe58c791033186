/*
 * Counts each component visit in the component counter of a parent cursor's state, then passes the
 * component to a handle the parent built from that same counter. The other overloads get a
 * component from a node or bitmap layer, read a cursor's component counter, and mark the index at
 * a range end or over a prev-to-next span.
 */
package app.core.data.engine.storage.cache.tracking;

import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;
import app.core.data.engine.storage.tree.TieredTree;
import app.core.data.model.schema.AppComponents;
import app.core.data.model.schema.Cursor2;
import app.core.data.model.schema.Stats;
import app.core.data.model.schema.nodes.Node;

public class CountingComponentVisitor extends LayoutIds<AppComponents> {

    public Stats.Counter counter=null;
    public Cursor2.CursorHandle delegate=null;

    public CountingComponentVisitor(TieredTree tree, Cursor2 root, Cursor2 parent, TieredBitmapIndex index) {
        super(tree, root, index);

        // Counter and delegate are set only when a parent is given, and visit(AppComponents) needs
        // both.
        if(parent != null)
            delegate = parent.visit(
                    // create a delegate
                    counter = parent.getState().componentCounter);
    }

    @Override
    public int visit(AppComponents ac) {
        // The count is raised before forwarding, so it includes the component even if the delegate
        // call throws.
        counter.count++;
        return delegate.visit(ac);
    }

    @Override
    public AppComponents visit(TieredBitmapBase layer, AppComponents node) {
        return layer.visit(node);
    }

    @Override
    public AppComponents visit(Node node) {
        return node.getComponent();
    }

    @Override
    public Stats.Counter visit(Cursor2 cursor) {
        return cursor.getState().componentCounter;
    }

    @Override
    public void visit(TieredBitmapIndex index, int start, int end) {
        index.markFlags14(end);
    }

    @Override
    public void visit(TieredBitmapIndex index, int start, int prev, int skip, int next) {
        // When prev equals next, nothing is written.
        if(prev != next)
            index.setBits14(prev, next);
    }

}
