/*
 * Counts expressions as the cursor tree is walked, and fills the tiered bitmap index for them.
 * Each visited expression adds one to the expression counter it shares with the parent, then goes
 * to the handle the parent returned. Root lookup, counter choice and bitmap marking all use
 * expression members, and index positions are taken from the i coordinate.
 */
package app.cache.tracking;

import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;
import app.core.engine.model.ast.Stats;
import app.core.engine.model.ast.Cursor2;
import app.core.engine.model.ast.Expr;
import app.core.engine.runtime.analysis.tree.Tree;
import app.core.engine.model.ast.root.Root;

public class CountingExprCursor extends TrackingCursor<Expr> {

	public Stats.Counter counter = null;
	public Cursor2.CursorHandle handle = null;

	public CountingExprCursor(Tree tree, Cursor2 root, Cursor2 parent, TieredBitmapIndex index) {
		super(tree, root, index);
		// shares the parent's expression counter and delegates through the handle it returns
		if (parent != null)
			handle = parent.visit(counter = parent.getHandle().exprCounter);
	}

	@Override
	public int visit(Expr expr) {
		// The count rises before delegating, so an expression still counts if the handle throws.
		// With no parent, counter is still null here.
		counter.count++;
		return handle.visit(expr);
	}

	@Override
	public Expr visit(TieredBitmapBase tree, Expr ret) {
		return tree.visit(ret);
	}
	
	@Override
	public Expr visit(Root root) {
		return root.getExpr();
	}

	@Override
	public Stats.Counter visit(Cursor2 cursor) {
		return cursor.getHandle().exprCounter;
	}
	
	@Override
	public void visit(TieredBitmapIndex t, int i, int v) {
		t.markCounts(i);
	}

	@Override
	public void visit(TieredBitmapIndex t, int iStart, int vStart, int iEnd, int vEnd) {
		// Only the i bounds are used, and the v bounds are ignored. Equal bounds, such as 4 and 4,
		// set no bits.
		if (iStart != iEnd) {
			t.setBits05(iStart, iEnd);
		}
	}
}
