/*
 * Tallies ByteCipher visits: the constructor takes a counter from the child cursor's state and a
 * handle from the child, and each visit bumps that counter, then hands the value to the handle.
 */
package app.cache.tracking;

import app.cache.store.index.tiered.node.Node;
import app.cache.store.model.core.ByteCipher;
import app.cache.store.model.core.Cursor2;
import app.cache.store.model.core.Stats;
import app.cache.store.model.core.leaf.Leaf;
import tiered.bitmap.index.TieredBitmapBase;
import tiered.bitmap.index.TieredBitmapIndex;

public class CountingVisitor extends AbstractVisitor<ByteCipher> {

   public Stats.Counter c = null;
   public Cursor2.CursorHandle ch = null;

   public  CountingVisitor(Node tmb, 
                        Cursor2 parent, 
                        Cursor2 child, 
                        TieredBitmapIndex i) {
      super(tmb, parent, i);
      // with a child, count through the child's counter and keep its handle
      if(child!=null){
          ch =  child.visit(c = child.state().counter);
      }
   }

   @Override
   public int visit(ByteCipher t) {
        // Needs a child at construction, since c and ch stay null without one; the count rises
        // before the handle runs.
        c.count++; 
        return ch.visit(t);
   }
   
   @Override
   public ByteCipher resolve(
         TieredBitmapBase tmb,
         ByteCipher t) {
      return tmb.visit(t);
   }

   @Override
   public ByteCipher valueOf(Leaf e) {
      return e.getByteCipher();
   }

   @Override
   public Stats.Counter counterOf(
         Cursor2 n) {
      return n.state().counter;
   }
   
   @Override
   public void update(TieredBitmapIndex tmb, 
                     int i, 
                     int j) {
      // Only i reaches the index; j is ignored.
      tmb.countBits(i);
   }
   
   @Override
   public void change(TieredBitmapIndex t, 
                     int i, 
                     int k, 
                     int j,
                     int l) {
      // With i and j equal, say 4 and 4, the index is left alone; k and l play no part.
      if(i!=j){
         t.setBits03(i,j);
      }
   }

   
}
