/*
 * Tallies ApiException visits through the child cursor's statement counter and forwards each value
 * to the handle the child returns. Unlike its sibling visitors it defines no update or change step
 * of its own.
 */
package app.cache.tracking;

import app.cache.store.model.core.ApiException;
import app.cache.store.model.core.Cursor2;
import app.cache.store.model.core.Stats;
import app.cache.store.index.tiered.node.Node;
import app.cache.store.model.core.leaf.Leaf;
import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;

public class StatementVisitor extends AbstractVisitor<ApiException> {
   public Stats.Counter c = null;
   public Cursor2.CursorHandle ch = null;

   public  StatementVisitor(Node tmb, 
                        Cursor2 parent, 
                        Cursor2 child, 
            TieredBitmapIndex i) {
      super(tmb, parent, i);
      // with a child, count through the child's counter and keep its handle
      if(child!=null){
          ch =  child.visit(c = child.state().stmtCounter);
      }
   }

   @Override
   public int visit(ApiException t) {
     // Needs a child at construction, since c and ch stay null without one; the count rises before
     // the handle runs.
     c.count++;
     return ch.visit(t);
   }
   
   @Override
   public ApiException resolve(
         TieredBitmapBase tmb, 
         ApiException t) {
      return tmb.visit(t);
   }

   @Override
   public ApiException valueOf(Leaf e) {
      return e.getApiException();
   }

   @Override
   public Stats.Counter counterOf(
         Cursor2 n) {
      return n.state().stmtCounter;
   }
   
   
}
