/*
 * Counts statements, typed as StringDecoder, during the walk and fills the tiered bitmap index for
 * them. Each visited statement adds one to the statement counter it shares with the parent, then
 * goes to the handle the parent returned. Marking takes positions from the v coordinate.
 */
package app.cache.tracking;

import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;
import app.core.engine.model.ast.Stats;
import app.core.engine.model.ast.Cursor2;
import app.core.engine.model.ast.StringDecoder;
import app.core.engine.runtime.analysis.tree.Tree;
import app.core.engine.model.ast.root.Root;

public class CountingStmtCursor extends TrackingCursor<StringDecoder> {

	public Stats.Counter counter = null;
	public Cursor2.CursorHandle handle = null;

	public CountingStmtCursor(Tree tree, Cursor2 root, Cursor2 parent, TieredBitmapIndex index) {
		super(tree, root, index);
		// shares the parent's statement counter and delegates through the handle it returns
		if (parent != null)
			handle = parent.visit(counter = parent.getHandle().stmtCounter);
	}

	@Override
	public int visit(StringDecoder stmt) {
		// This requires a non-null parent at construction, because counter and handle stay null
		// otherwise. The increment happens before delegation.
		counter.count++;
		return handle.visit(stmt);
	}

	@Override
	public StringDecoder visit(TieredBitmapBase tree, StringDecoder ret) {
		return tree.visit(ret);
	}
	
	@Override
	public StringDecoder visit(Root root) {
		return root.getStmt();
	}
	
	@Override
	public Stats.Counter visit(Cursor2 cursor) {
		return cursor.getHandle().stmtCounter;
	}
	
	@Override
	public void visit(TieredBitmapIndex t, int i, int v) {
		// A single mark uses only v, and i is ignored.
		t.markFlags13(v);
	}
	@Override
	public void visit(TieredBitmapIndex t, int iStart, int vStart, int iEnd, int vEnd) {
		// The range runs over the v bounds only. When vStart equals vEnd, for example 3 and 3, no
		// ranks are set.
		if (vStart != vEnd) {
			t.setRanks(vStart, vEnd);
		}
	}

}
