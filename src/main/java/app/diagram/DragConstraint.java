/*
 * Limits a drag to an anchor point and a bit mask in which 0x01 pins x and 0x02 pins y. A position
 * is the anchor plus the deltas on the axes that are free. Subclasses apply these positions in
 * drag.
 */
package app.diagram;

import app.geom.Point;

public abstract class DragConstraint
{
   final byte flags;
   final Point anchor;

   protected DragConstraint(Point anchor, byte flags)
   {
      this.anchor = anchor;
      this.flags = flags;
   }

   public final Point getAnchor()
   {
      return anchor;
   }

   public final boolean isFullyConstrained()
   {
      // True only when both bits are set, so neither axis can move.
      return (flags & 0x03) == 0x03;
   }
   
   public final boolean isVerticallyFree()
   {
      return (flags & 0x02) == 0;
   }

   public final boolean isHorizontallyFree()
   {
      return (flags & 0x01) == 0;
   }

   final Point pointAt(double dx, double dy)
   {
      return new Point(resolveX(dx), resolveY(dy));
   }

   /**
    * With 0x01 set, x stays at anchor.x whatever dx is. For anchor (10,5) and flags 0x01,
    * drag(3,4) gives (10,9).
    */
   final double resolveX(double dx)
   {
      if ((flags & 0x01) != 0) return anchor.x;
      return anchor.x + dx;
   }

   final double resolveY(double dy)
   {
      // For anchor (10,5) and flags 0x02, a dy of 4 still gives y 5.
      if ((flags & 0x02) != 0) return anchor.y;
      return anchor.y + dy;
   }

   public abstract void drag(double dx, double dy);
}
