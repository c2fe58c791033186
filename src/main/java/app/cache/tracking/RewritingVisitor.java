/*
 * Tallies Analytics visits through the child cursor's rewrite counter and forwards each value to
 * the handle the child returns; leaf values come from the leaf's rewrite call, and index updates
 * go to the rewrite operations.
 */
package app.cache.tracking;

import app.cache.store.index.tiered.node.Node;
import app.cache.store.model.core.Analytics;
import app.cache.store.model.core.Cursor2;
import app.cache.store.model.core.Stats;
import app.cache.store.model.core.leaf.Leaf;
import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;

public class RewritingVisitor extends
    AbstractVisitor<Analytics> {
   public Stats.Counter c = null;
   public Cursor2.CursorHandle ch = null;

   public RewritingVisitor(
         Node tmb, Cursor2 parent, 
         Cursor2 child, 
         TieredBitmapIndex i) {
      super(tmb, parent, i);
      // with a child, count through the child's counter and keep its handle
      if(child!=null){
         ch = child.visit(c = child.state().rewriteCounter);
      }
   }

   @Override
   public int visit(Analytics t) {
     // Needs a child at construction, since c and ch stay null without one.
     c.count++;
     return ch.visit(t);
   }
   
   @Override
   public Analytics resolve(
         TieredBitmapBase tmb, Analytics t) {
      return tmb.visit(t);
   }

   @Override
   public Analytics valueOf(Leaf e) {
      return e.rewrite();
   }

   @Override
   public Stats.Counter counterOf(Cursor2 n) {
      return n.state().rewriteCounter;
   }
   
   @Override
   public void update(TieredBitmapIndex tmb, 
         int i, int j) {
      // Only j reaches the index; i is ignored.
      tmb.rewrite(j);
   }
   
   @Override
   public void change(TieredBitmapIndex t, 
         int i, int k, int j, int l) {
      // Equal k and l skip the range call; i and j play no part.
      if(k != l){
         t.rewriteRange(k,l);
      }
   }

   
}
