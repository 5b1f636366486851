/*
 * Holds a map with weakly referenced keys; getEntries and entriesOf both return the live map
 * itself.
 */
package app.diagram;

import java.util.Map;
import java.util.WeakHashMap;

class WeakKeyRegistry
{
   private WeakHashMap entries = new WeakHashMap();

   private WeakKeyRegistry()
   {
   }

   public Map getEntries()
   {
      return entries;
   }

   static WeakHashMap entriesOf(WeakKeyRegistry k) { return k.entries; }
}
