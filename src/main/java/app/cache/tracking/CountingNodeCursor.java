/*
 * Counts nodes during the walk and fills the tiered bitmap index for them. Each visited node adds
 * one to the node counter it shares with the parent, then goes to the handle the parent returned.
 * Marking takes positions from the v coordinate.
 */
package app.cache.tracking;

import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;
import app.core.engine.model.ast.Stats;
import app.core.engine.model.ast.Cursor2;
import app.core.engine.model.ast.Node;
import app.core.engine.runtime.analysis.tree.Tree;
import app.core.engine.model.ast.root.Root;

public class CountingNodeCursor extends TrackingCursor<Node> {

	public Stats.Counter counter = null;
	public Cursor2.CursorHandle handle = null;

	public CountingNodeCursor(Tree tree, Cursor2 root, Cursor2 parent, TieredBitmapIndex index) {
		super(tree, root, index);
		// shares the parent's node counter and delegates through the handle it returns
		if (parent != null)
			handle = parent.visit(counter = parent.getHandle().nodeCounter);
	}

	@Override
	public int visit(Node node) {
		// This needs a parent at construction, because counter and handle stay null without one.
		// The count rises even if delegation throws.
		counter.count++;
		return handle.visit(node);
	}
	
	@Override
	public Node visit(TieredBitmapBase tree, Node ret) {
		return tree.visit(ret);
	}

	@Override
	public Node visit(Root root) {
		return root.getNode();
	}
	
	@Override
	public Stats.Counter visit(Cursor2 cursor) {
		return cursor.getHandle().nodeCounter;
	}
	
	@Override
	public void visit(TieredBitmapIndex t, int i, int v) {
		t.markBits(v);
	}
	@Override
	public void visit(TieredBitmapIndex t, int iStart, int vStart, int iEnd, int vEnd) {
		// Only the v bounds are used here. Equal bounds, such as 7 and 7, skip the call, so no
		// empty range is ever passed.
		if (vStart != vEnd) {
			t.setBits11(vStart, vEnd);
		}
	}
}
