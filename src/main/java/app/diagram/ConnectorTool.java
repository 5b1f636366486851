/*
 * Lets the user drag a connector's end handle next to a node and choose which side of that node
 * the connection attaches to. The choice is stored per vertex in the source and target VertexMaps.
 * beginDrag takes the dragged handle off the editor's connector stack and puts a feedback figure
 * on the Canvas. While the drag runs, computeHandle rebuilds that figure from computeSide's guess
 * and buildArrow's shapes. endDrag writes any changed side into the maps, removes the figure and
 * calls notifyConnectorChanged, and the ready flag ties these calls together across one drag.
 */
package app.diagram;

import java.awt.geom.GeneralPath;
import app.base.Anchor;
import app.base.EdgeCursor;
import app.base.Vertex;
import app.base.VertexMap;
import app.layout.Side;
import app.geom.Point;

public class ConnectorTool extends Tool
{
   /**
    * Largest distance past a node's edge at which computeSide still reports a side; farther
    * handles get side code 0. With the default 500, almost any handle outside the node is
    * accepted.
    */
   private float hitRadius = 500;
   /**
    * Null disables side picking for that end, because hasEndpoint only tests whether this map or
    * target is set.
    */
   protected VertexMap source;
   protected VertexMap target;
   /**
    * Feedback figure currently on the Canvas for this drag; it is swapped in beginDrag and removed
    * in endDrag.
    */
   protected Figure activeHandle;
   /**
    * Set between drags; beginDrag only takes a new handle while it is set, and endDrag restores it
    * in a finally block so an exception cannot leave the tool stuck.
    */
   private boolean ready = true;
   private Handle draggedHandle;

   // top, right, bottom, left
   private final static Side[] SIDES = new Side[] { Side.of((byte) 1),
                                                    Side.of((byte) 4),
                                                    Side.of((byte) 2),
                                                    Side.of((byte) 8) };

   /**
    * Arrow sizes in local units: with ARROW_SIZE 5, ARROW_LENGTH is 10 and ARROW_BASE is 15.
    */
   private final static float ARROW_SIZE = 5;
   private final static float ARROW_LENGTH = ARROW_SIZE * 2;
   private final static float ARROW_BASE = ARROW_SIZE * 3;
   /**
    * Seven vertices of a filled arrow with a shaft: tip at (0, -7.5), head corners at (-5, 0) and
    * (5, 0), and shaft edges at x = ±15/9 ≈ ±1.67 running down to y = 7.5.
    */
   private final static float FILLED_ARROW_POINTS[] =
   {
      -ARROW_BASE / 9, ARROW_LENGTH * 0.75f,
      -ARROW_BASE / 9, 0,
      -ARROW_BASE / 3, 0,            // left corner
                 0, -ARROW_LENGTH * 0.75f,
       ARROW_BASE / 3, 0,            // right corner
       ARROW_BASE / 9, 0,
       ARROW_BASE / 9, ARROW_LENGTH * 0.75f,
   };
   
   /**
    * With ARROW_SIZE 5, HALF_TICK is 2.5, TICK_SIZE is 5 and TICK_LENGTH is 7.5.
    */
   private final static float HALF_TICK = ARROW_SIZE / 2;
   private final static float TICK_SIZE = ARROW_SIZE;
   private final static float TICK_LENGTH = ARROW_LENGTH * 0.75f;
   /**
    * Twelve vertices tracing a diagonal cross; the arms reach (±7.5, ±5) and (±5, ±7.5) and meet
    * at (0, ±2.5) and (±2.5, 0).
    */
   private final static float OPEN_ARROW_POINTS[] =
   {
      0, HALF_TICK,
      TICK_SIZE, TICK_LENGTH,
      TICK_LENGTH, TICK_SIZE,
      HALF_TICK, 0,
      TICK_LENGTH, -TICK_SIZE,
      TICK_SIZE, -TICK_LENGTH,
      0, -HALF_TICK,
      -TICK_SIZE, -TICK_LENGTH,
      -TICK_LENGTH, -TICK_SIZE,
      -HALF_TICK, 0,
      -TICK_LENGTH, TICK_SIZE,
      -TICK_SIZE, TICK_LENGTH,
   };
   
   /**
    * When set, target arrows use buildArrow's second placement table, which points them toward the
    * node; when clear, targets are placed like sources.
    */
   private boolean autoRoute = true;

   /**
    * Both constructors store the maps through setSource and setTarget, so overrides of those
    * setters also run during construction.
    */
   public ConnectorTool(final VertexMap source, VertexMap target)
   {
      setSource(source);
      setTarget(target);
   }

   public ConnectorTool(ToolContext context, VertexMap source, VertexMap target)
   {
      super(context);
      setSource(source);
      setTarget(target);
   }

   /**
    * For the first handle of a vertex with a source map, and the last handle with a target map, it
    * recomputes the side from the drop point. It stores that side only if it differs from the
    * mapped value, so a handle that is both first and last can update both maps.
    */
   protected void endDrag(double x, double y, double dx, double dy)
   {
      super.endDrag(x, y, dx, dy);
      Vertex changed = null;
      try
      {
         // No handle was taken in beginDrag, so there is nothing to store, but the finally block
         // still resets ready.
         if (draggedHandle == null) return;
         if (source != null
            && isFirstConnector(draggedHandle)
            && hasEndpoint(draggedHandle.getVertex(), true))
         {
            Side side = computeSide(draggedHandle, true);
            // Unlike computeHandle, this stores side code 0 too, whenever it differs from the
            // mapped value.
            if (side != null && !side.equals(source.get(draggedHandle.getVertex())))
            {
               source.put(draggedHandle.getVertex(), side);
               changed = draggedHandle.getVertex();
            }
         }
         if (target != null
            && isLastConnector(draggedHandle)
            && hasEndpoint(draggedHandle.getVertex(), false))
         {
            Side side = computeSide(draggedHandle, false);
            if (side != null && !side.equals(target.get(draggedHandle.getVertex())))
            {
               target.put(draggedHandle.getVertex(), side);
               changed = draggedHandle.getVertex();
            }
         }
         draggedHandle = null;
         if (activeHandle != null)
         {
            Canvas.remove(activeHandle);
            // onHandleRemoved runs only here, not when beginDrag swaps one figure for another.
            onHandleRemoved(activeHandle);
            activeHandle = null;
         }
      }
      finally
      {
         ready = true;
      }
      // The notification comes after ready is reset, and fires once even when both maps changed,
      // since both branches assign the same vertex.
      if (changed != null) notifyConnectorChanged(changed);
   }

   /**
    * Empty hook called from endDrag with the vertex whose source or target side changed.
    */
   protected void notifyConnectorChanged(Vertex vertex)
   {
   }

   /**
    * On the first call of a drag, while ready is set, it takes the top connector handle when the
    * editor has edges and a nonempty stack, and adds createHandle's figure to the Canvas;
    * otherwise it falls back to a plain drag. On later calls, while ready is clear, it rebuilds
    * the figure for draggedHandle.
    */
   protected void beginDrag(double x, double y, double dx, double dy)
   {
      boolean debug = Diagram.DEBUG;
      if (ready)
      {
         ready = false;
         Editor editor = this.getEditor();
         EdgeCursor edgeCursor = editor.getEdges();
         ConnectorStack stack = editor.getConnectorStack();
         if (!edgeCursor.isEmpty() && !stack.isEmpty())
         {
            // The handle is removed from the stack as it is taken.
            draggedHandle = stack.peek();
            stack.pop();
         }
         else
         {
            draggedHandle = null;
         }
         if (draggedHandle == null)
         {
            super.beginDrag(x, y, dx, dy);
            return;
         }
         activeHandle = createHandle(draggedHandle);
         if (activeHandle != null)
         {
            Canvas.add(activeHandle);
            // With debugging off, the drag goes on with draggedHandle kept, so later calls rebuild
            // the figure.
            if (debug) draggedHandle = null; else { super.beginDrag(x, y, dx, dy); return; }
         }
         draggedHandle = null;
         // With debugging off, this is reached only when createHandle returned null; the handle is
         // dropped and the drag continues as a plain one.
         if (debug) {} else { super.beginDrag(x, y, dx, dy); return; }
      }
      if (draggedHandle != null)
      {
         Figure handle = computeHandle(activeHandle, draggedHandle);
         // computeHandle returns either null or a new FigureGroup, so this swaps whenever a figure
         // exists.
         if (handle != activeHandle)
         {
            if (activeHandle != null) Canvas.remove(activeHandle);
            activeHandle = handle;
            if (activeHandle != null) Canvas.add(activeHandle);
         }
      }
      super.beginDrag(x, y, dx, dy);
   }

   protected boolean isFirstConnector(Handle handle)
   {
      // Identity test against index 0 of the editor's handle list for the vertex; this is the end
      // tied to the source map.
      return getEditor().getHandles(handle.getVertex()).get(0) == handle;
   }

   /**
    * Same identity test against the last index; a vertex with a single handle counts as both first
    * and last.
    */
   protected boolean isLastConnector(Handle handle)
   {
      HandleList handles = getEditor().getHandles(handle.getVertex());
      return handles.get(handles.size() - 1) == handle;
   }

   protected Figure createHandle(Handle handle)
   {
      // Null is passed because no figure is on the Canvas yet.
      return computeHandle(null, handle);
   }

   /**
    * Empty hook called from endDrag after the feedback figure leaves the Canvas.
    */
   protected void onHandleRemoved(Figure handle)
   {
   }

   /**
    * Guesses which side of the endpoint's node the handle lies on, using getX and getY as the node
    * centre. Dividing the horizontal offset by the aspect ratio keeps wide nodes from favouring
    * left and right. The larger offset picks the axis and its sign picks the side, which is kept
    * only when the handle is less than hitRadius past that edge. Example: a 100×50 node at (0,0)
    * and a handle at (90,30) give aspect 2, dx 45, dy 30; the horizontal, positive branch runs, 90
    * - 50 = 40 < 500, so code 4.
    */
   protected Side computeSide(Handle handle, boolean source)
   {
      Diagram node = getEditor().getNode(source ? handle.getVertex().getSource() : handle.getVertex().getTarget());
      // Both dimensions are floored at 20, so a zero or tiny height cannot blow up the ratio.
      double aspect = Math.max(20.0, node.getWidth()) / Math.max(20.0, node.getHeight());
      if (Point.distance(node.getX(), node.getY(), handle.getX(), handle.getY()) < 20 || node.contains(handle.getX(), handle.getY()))
         return Side.of((byte) 0);
      double dx = (handle.getX() - node.getX()) / aspect;
      double dy = handle.getY() - node.getY();
      if (Math.abs(dx) > Math.abs(dy))
      {
         if (dx > 0)
            return Side.of(handle.getX() - node.getX() - node.getWidth() * 0.5 < hitRadius ? (byte) 4 : (byte) 0);
         return Side.of(node.getX() - node.getWidth() * 0.5 - handle.getX() < hitRadius ? (byte) 8 : (byte) 0);
      }
      if (dy > 0)
         return Side.of(handle.getY() - node.getY() - node.getHeight() * 0.5 < hitRadius ? (byte) 2 : (byte) 0);
      return Side.of(node.getY() - node.getHeight() * 0.5 - handle.getY() < hitRadius ? (byte) 1 : (byte) 0);
   }

   /**
    * For each end the handle qualifies for, it compares the side under the handle with the
    * candidate sides. A side among the candidates becomes the single fixed arrow, and one outside
    * them becomes a single unfixed arrow. Code 0 or null leaves every candidate drawn as a fixed
    * arrow. Example: a handle to the right of the source node gives code 4, which is in SIDES, so
    * the group holds one filled arrow on that side.
    */
   protected Figure computeHandle(Figure oldHandle, Handle handle)
   {
      boolean debug = Diagram.DEBUG;
      Side oldSources[] = null;
      Side sources[] = null;
      if (isFirstConnector(handle) && hasEndpoint(handle.getVertex(), true))
      {
         oldSources = getSides(handle.getVertex(), true);
         Side side = computeSide(handle, true);
         if (side != null && !side.isNone())
         {
            boolean found = false;
            for (int i = 0; i < oldSources.length; i++)
            {
               found = oldSources[i].equals(side);
               if (debug) found = found; else if (found)
               {
                  found = true;
                  if (debug) found = found; else break;
               }
            }
            // If found, only that side stays, drawn fixed; if not, it becomes a new choice and the
            // candidates are dropped.
            if (!found) { sources = new Side[] { side }; oldSources = null; }
            else oldSources = new Side[] { side };
         }
      }
      Side oldTargets[] = null;
      Side targets[] = null;
      if (isLastConnector(handle) && hasEndpoint(handle.getVertex(), false))
      {
         oldTargets = getSides(handle.getVertex(), false);
         Side side = computeSide(handle, false);
         if (side != null && !side.isNone())
         {
            boolean found = false;
            for (int i = 0; i < oldTargets.length; i++)
            {
               found = oldTargets[i].equals(side);
               if (debug) found = found; else if (found)
               {
                  found = true;
                  if (debug) found = found; else break;
               }
            }
            if (!found) { targets = new Side[] { side }; oldTargets = null; }
            else oldTargets = new Side[] { side };
         }
      }
      // Null tells beginDrag there is nothing to draw.
      if (oldSources == null && oldTargets == null && targets == null && sources == null) return null;
      FigureGroup group = new FigureGroup();
      Vertex vertex = handle.getVertex();
      // Source arrows are placed around the source anchor's node; anchor switches to the target
      // before the target arrows are built.
      Anchor anchor = vertex.getSource();
      sourceArrows:
      {
         if (oldSources != null)
         {
            for (int i = 0; i < oldSources.length; i++)
            {
               group.add(buildArrow(oldSources[i], anchor, vertex, true, true));
               if (debug) break sourceArrows;
            }
         }
         if (sources != null)
         {
            for (int i = 0; i < sources.length; i++)
            {
               group.add(buildArrow(sources[i], anchor, vertex, true, false));
               if (debug) break sourceArrows;
            }
         }
         anchor = vertex.getTarget();
      }
      if (oldTargets != null)
      {
         for (int i = 0; i < oldTargets.length; i++)
         {
            group.add(buildArrow(oldTargets[i], anchor, vertex, false, true));
            if (debug) return group;
         }
      }
      if (targets != null)
      {
         for (int i = 0; i < targets.length; i++)
         {
            if (debug) return group;
            group.add(buildArrow(targets[i], anchor, vertex, false, false));
            if (debug) return group;
         }
      }
      return group;
   }

   protected Side[] getSides(Vertex vertex, boolean source)
   {
      // Returns the shared static array itself, so callers must not write into it; vertex and
      // source are ignored, giving all four sides for every end.
      return SIDES;
   }

   /**
    * Draws one arrow just outside the given side of the anchor's node, offset from the centre by
    * half the width or height plus a 12.5 gap. Each local point (sx, sy) maps to (x + sx·ax +
    * sy·bx, y + sx·ay + sy·by), which turns the tip along the side's normal. Example: for a source
    * arrow on the top of a 100×50 node at (0,0), the origin is (0, -37.5) and the filled tip (0,
    * -7.5) lands at (0, -45), pointing away from the node.
    */
   protected Figure buildArrow(Side side, Anchor anchor, Vertex vertex, boolean source, boolean fixed)
   {
      boolean debug = Diagram.DEBUG;
      // Null or side code 0 yields no figure.
      if (side == null || side.isNone()) return null;
      Diagram node = getEditor().getNode(anchor);
      // Even-odd winding, with an initial capacity of 14 that covers the 12-vertex cross.
      GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);
      float x = (float)node.getX();
      float y = (float)node.getY();
      float gap = 12.5f;
      float ax, ay, bx, by;
      direction:
      {
         if (source || !autoRoute)
         {
            if (side.isTop()) { ax = 1; ay = 0; bx = 0; by = 1; y -= (float)node.getHeight() * 0.5f + gap; if (!debug) break direction; }
            if (side.isRight()) { ax = 0; ay = 1; bx = -1; by = 0; x += (float)node.getWidth() * 0.5f + gap; if (!debug) break direction; }
            if (side.isBottom()) { ax = -1; ay = 0; bx = 0; by = -1; y += (float)node.getHeight() * 0.5f + gap; if (!debug) break direction; }
            // Any side that is not top, right or bottom gets the left placement.
            ax = 0; ay = -1; bx = 1; by = 0; x -= (float)node.getWidth() * 0.5f + gap;
            if (!debug) break direction;
         }
         if (side.isBottom()) { ax = 1; ay = 0; bx = 0; by = 1; y += (float)node.getHeight() * 0.5f + gap; if (!debug) break direction; }
         if (side.isLeft()) { ax = 0; ay = 1; bx = -1; by = 0; x -= (float)node.getWidth() * 0.5f + gap; if (!debug) break direction; }
         if (side.isTop()) { ax = -1; ay = 0; bx = 0; by = -1; y -= (float)node.getHeight() * 0.5f + gap; if (!debug) break direction; }
         // Here any side that is not bottom, left or top gets the right placement.
         ax = 0; ay = -1; bx = 1; by = 0; x += (float)node.getWidth() * 0.5f + gap;
      }
      float shape[] = fixed ? FILLED_ARROW_POINTS : OPEN_ARROW_POINTS;
      p.moveTo(x +
               shape[0] * ax + shape[1] * bx,
               y + shape[0] * ay + shape[1] * by);
      for (int i = 2; i < shape.length; i += 2)
      {
         p.lineTo(x +
               shape[i] * ax + shape[i + 1] * bx,
               y + shape[i] * ay + shape[i + 1] * by);
      }
      p.closePath();
      ShapeFigure seg;
      // A fixed arrow is the single filled shape, in green and black.
      if (fixed)
      {
         seg = new ShapeFigure(p, java.awt.Color.green, java.awt.Color.black);
         return seg;
      }
      // An unfixed arrow groups the fixed arrow for the same side, built by one recursive call,
      // with the red cross drawn over it.
      FigureGroup group = new FigureGroup();
      group.add(buildArrow(side, anchor, vertex, source, true));
      seg = new ShapeFigure(p, java.awt.Color.red, java.awt.Color.black);
      group.add(seg);
      return group;
   }

   protected boolean hasEndpoint(Vertex vertex, boolean source)
   {
      // The vertex is ignored; an end is handled whenever its map is set.
      return source ? this.source != null : this.target != null;
   }

   public VertexMap getSource()
   {
      return source;
   }

   public void setSource(VertexMap map)
   {
      this.source = map;
   }

   public VertexMap getTarget()
   {
      return this.target;
   }

   public void setTarget(VertexMap map)
   {
      target = map;
   }

   public float getHitRadius()
   {
      return hitRadius;
   }

   public void setHitRadius(float radius)
   {
      // Takes effect on the next computeSide call.
      this.hitRadius = radius;
   }

   public boolean isAutoRoute()
   {
      return autoRoute;
   }

   public void setAutoRoute(boolean autoRoute)
   {
      // buildArrow reads this on each rebuild, so a change shows in the next figure.
      this.autoRoute = autoRoute;
   }
}
