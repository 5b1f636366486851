/*
 * Drags one handle under a DragConstraint, placing it at the anchor plus the deltas, with locked
 * axes pinned.
 */
package app.diagram;

import app.geom.Point;

public final class ConstrainedMove extends DragConstraint
{
   private Handle handle;

   public ConstrainedMove(Handle handle, Point anchor, byte flags)
   {
      super(anchor, flags);
      this.handle = handle;
   }

   public Handle getHandle()
   {
      return handle;
   }

   public void drag(double dx, double dy)
   {
      handle.moveTo(resolveX(dx), resolveY(dy));
   }
}
