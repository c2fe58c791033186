/*
 * Tallies AppCacheManager visits through the child cursor's expression counter and forwards each
 * value to the handle the child returns, and maps leaf reads, bitmap resolution and index updates
 * onto AppCacheManager.
 */
package app.cache.tracking;

import app.cache.store.index.tiered.node.Node;
import app.cache.store.model.core.AppCacheManager;
import app.cache.store.model.core.Cursor2;
import app.cache.store.model.core.Stats;
import app.cache.store.model.core.leaf.Leaf;
import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;

public class ExprVisitor extends AbstractVisitor<AppCacheManager> {
   
   public Stats.Counter c = null; 
   public Cursor2.CursorHandle ch = null;

   public ExprVisitor(Node tmb, Cursor2 parent, 
                        Cursor2 child, 
                        TieredBitmapIndex i) {
      super(tmb, parent, i);
      // with a child, count through the child's counter and keep its handle
      if(child!=null){
          ch = child.visit(c = child.state().exprCounter);
      }
   }

   @Override
   public int visit(AppCacheManager t) {
     // Needs a child at construction, since c and ch stay null without one.
     c.count++;
     return ch.visit(t);
   }
   
   @Override
   public AppCacheManager resolve(
         TieredBitmapBase tmb, 
         AppCacheManager t) {
      return tmb.visit(t);
   }

   @Override
   public AppCacheManager valueOf(Leaf e) {
      return e.getAppCacheManager();
   }

   @Override
   public Stats.Counter counterOf(
         Cursor2 n) {
      return n.state().exprCounter;
   }
   
   @Override
   public void update(TieredBitmapIndex tmb, 
         int i, int j) {
      // Only j reaches the index; i is ignored.
      tmb.markFlags10(j);
   }
   
   @Override
   public void change(TieredBitmapIndex t, 
         int i, int k, int j, int l) {
      // Compares k with l, not i with j: k 2 and l 5 call replace(2,5), while equal values skip
      // it.
      if(k != l){
         t.replace(k,l);
      }
   }

   
}
