/*
 * Splits the route of each marked vertex into a chain of new vertices wherever the route positions
 * flagged by its port labels start or stop. It then puts stubs, labels and ports onto those
 * pieces, and later joins the pieces back into one bend path on the original vertex. buildRoutes
 * takes each split original out of the graph and returns EdgeRoute records. rerouteEdges uses the
 * same records to add the original back with merged bends, move its recorded port specs and remove
 * the split anchors. shrinkMarked undoes the five-unit growth that buildRoutes gives some marked
 * pieces, and collectEdges and restoreEdges form a separate detach and reattach pair for route
 * listeners that share savedLists.
 */
package app.layout.edge;

import app.base.Anchor;
import app.base.AnchorCursor;
import app.base.DataMap;
import app.base.EdgeCursor;
import app.base.LabelMap;
import app.base.VertexIterator;
import app.base.Path;
import app.base.PathNode;
import app.base.Vertex;
import app.base.VertexMap;
import app.geom.Geometry;
import app.geom.Point;
import app.geom.PointPath;
import app.geom.Position;
import app.geom.Segment;
import app.geom.SegmentCursor;
import app.layout.LabelKeys;
import app.layout.LabelSpec;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.PortRegistries;
import app.layout.PortRegistry;
import app.layout.PortSide;
import app.layout.PortSpec;
import app.layout.RouteElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class EdgeRouter extends LayoutBase
{
	
	/**
	 * Slack used by sideOf: a point may lie this far beyond the half-width or half-height and
	 * still count, and the nearest border must be closer than this for a side to be chosen.
	 */
	private static final double TOLERANCE = 0.51;
	/**
	 * Lower bound on the extra clearance createEdgeStubs adds for styles whose count is one; with
	 * width 2 the extra is max(4, 5) = 5.
	 */
	private static final double OFFSET = 5.0;
	
	private static final int MARGIN = 5;

	/**
	 * Scale for roundCoord: 10^6, so rounded coordinates compare to six decimal places.
	 */
	private static final double PRECISION = Math.pow(10.0D, 6.0D);
	
	  /**
	   * Listener lists detached by collectEdges, each with its vertex appended as last element;
	   * null when nothing was detached, which makes restoreEdges return at once.
	   */
	  private ArrayList savedLists;

	  /**
	   * Detaches the route listeners of every unmarked vertex in the component of the context port
	   * and clears their map entries. It must be followed by restoreEdges before it runs again,
	   * because the field is reset on entry and earlier lists would no longer be held.
	   */
	  protected void collectEdges(RouteContext context)
	  {
	    Vertex root = context.getPort();
	    LayoutModel model = getOwner().getModel();
	    Object routeComponent = model.componentOf(root);
	    // Reset first, so a port that is its own component leaves restoreEdges nothing to restore.
	    savedLists = null;
	    if (routeComponent == root)
	      return;
	    savedLists = new ArrayList();
	    LayoutGraph graph = getOwner().getGraph();
	    VertexMap listMap = (VertexMap)graph.getProperty(RouteOptions.VERTEX_MAP);
	    for (VertexIterator cursor = graph.vertexIterator(); cursor.hasNext(); cursor.advance())
	    {
	      Vertex v = cursor.current();
	      // Only unmarked vertices of the port's component are touched; marked ones keep their
	      // listeners attached.
	      if ((model.componentOf(v) != routeComponent) || (model.isMarked(v)))
	        continue;
	      ArrayList list = (ArrayList)listMap.get(v);
	      if (list != null)
	      {
	        for (int i = 0; i < list.size(); i++) {
	          ((RouteListener)list.get(i)).detach();
	        }
	        // The entry is cleared so the map holds no detached listeners until restoreEdges puts
	        // the list back.
	        listMap.put(v, null);
	        // the vertex is appended so that restoreEdges can find its map entry again
	        list.add(v);
	        savedLists.add(list);
	      }
	    }
	  }

	  /**
	   * Reverses collectEdges: for each saved list, pops the vertex off the end, reattaches each
	   * listener and stores the list under that vertex again.
	   */
	  protected void restoreEdges(RouteContext context)
	  {
	    if (this.savedLists == null) {
	      return;
	    }
	    LayoutGraph graph = context.getContext().getGraph();
	    VertexMap listMap = (VertexMap)graph.getProperty(RouteOptions.VERTEX_MAP);
	    for (Iterator iter = this.savedLists.iterator(); iter.hasNext(); )
	    {
	      ArrayList list = (ArrayList)iter.next();
	      // Removing the vertex first leaves only listeners in the list, so every element the loop
	      // below casts is a listener.
	      Object v = list.remove(list.size() - 1);
	      for (int i = 0; i < list.size(); i++) {
	        ((RouteListener)list.get(i)).attach();
	      }
	      listMap.put(v, list);
	    }
	  }
	  
	  /**
	   * Builds an EdgeRoute for each marked vertex whose port labels flag some but not all route
	   * positions, and replaces that vertex with a chain of new vertices joined at new anchors.
	   * Vertices whose in-range positions are all flagged keep their route and only get end stubs.
	   * Vertices with no in-range index are skipped. The returned list is the input shrinkMarked
	   * and rerouteEdges expect.
	   */
	  static ArrayList buildRoutes(LayoutGraph graph, RouteOptions options, LayoutModel model, LabelMap labels)
	  {
	    ArrayList routes = new ArrayList();
	    EdgeCursor ec = new EdgeCursor(graph.vertexIterator());
	    for (VertexIterator cr = ec.reset(); cr.hasNext(); cr.advance())
	    {
	      Vertex vertex = cr.current();
	      if (!(model.isMarked(vertex)))
	        continue;
	      PortLabels pl = options.getPortLabels(vertex);
	      ArrayList list = pl != null ? pl.getIndices() : null;
	      if ((list == null) || (list.isEmpty()))
	        continue;
	      PointPath route = graph.routeOf(vertex);
	      boolean[] ports = new boolean[route.size()];
	      boolean noneMarked = true;
	      for (Iterator iter = list.iterator(); iter.hasNext(); )
	      {
	    	  int index = ((Integer)iter.next()).intValue();
	        // Indices outside the route are ignored, so a list holding only such indices leaves
	        // noneMarked true and the vertex is skipped.
	        if ((index < 0) || (index >= route.size()))
	          continue;
	        ports[index] = true;
	        noneMarked = false;
	      }
	      if (noneMarked)
	        continue;
	      // Fully flagged, so no split. createStubsCopy is called with from equal to to, so it
	      // never copies and only derives stubs the vertex lacks, at an end whose first or last
	      // position has a side.
	      if (allTrue(ports))
	      {
	        if (pl.getSide(0) != null) {
	          createStubsCopy(graph, model, vertex, vertex, model.getStyle(vertex), true);
	        }
	        if (pl.getSide(ports.length - 1) != null) {
	          createStubsCopy(graph, model, vertex, vertex, model.getStyle(vertex), false);
	        }
	      }
	      else
	      {
	        EdgeRoute edgeRoute = new EdgeRoute(vertex);
	        routes.add(edgeRoute);
	        // placeSegment stays false for segment 0, so comparisons start at index 1 against
	        // index 0. Example with flags F,T,T,F: the change at 1 closes piece 0..0, the change
	        // at 3 closes piece 1..2, and the last segment closes piece 3..3 on the original
	        // target.
	        boolean placeSegment = false;
	        int index = 0; int start = 0;
	        // Start anchor of the piece being built; it moves to each new split anchor.
	        Anchor first = vertex.getAnchor();
	        for (SegmentCursor segments = route.segmentIterator(); segments.hasNext(); )
	        {
	          Segment segment = segments.next();
	          if (placeSegment)
	          {
	            // split the route wherever the port marking changes
	            if (ports[(index - 1)] != ports[index])
	            {
	              // The split anchor sits at the start of the first segment whose flag differs,
	              // and is kept in anchors so rerouteEdges can remove it.
	              Anchor second = model.createAnchor(segment.start());
	              edgeRoute.anchors.add(second);
	              Vertex v = model.createVertex(first, second);
	              edgeRoute.segments.add(new RouteSegment(v, start, index - 1));
	              model.setComponent(v, vertex);
	              EdgeStyle style = model.getStyle(vertex).copy();
	              // Only the first piece shares the original's source anchor; it takes the
	              // original bends and head stubs, while later pieces get zero width.
	              if (vertex.getAnchor() == v.getAnchor())
	              {
	                graph.addVertexBends(v, route.getPoints());
	                createStubsCopy(graph, model, vertex, v, style, true);
	              }
	              else
	              {
	                style.setWidth(0.0D);
	              }
	              style.setHeight(0.0D);
	              style.setStubs((List)null);
	              model.setStyle(v, style);
	              // A piece is uniform, so the segment after the split has the opposite flag. When
	              // that flag is set, the closed piece covered unflagged segments and stays
	              // movable with the original bend points; otherwise it is fixed.
	              if (ports[index])
	              {
	                model.setFixed(v, false);
	                // Bends span segments start to index-1 and end at the split point.
	                addBendPoints(graph, v, route, start, index);
	              }
	              else
	              {
	                model.setFixed(v, true);
	              }
	              first = second;
	              start = index;
	            }
	            // On the last segment the final piece is closed, ending at the original target.
	            if (index == route.size() - 1)
	            {
	              Vertex v = model.createVertex(first, vertex.getTarget());
	              model.setComponent(v, vertex);
	              graph.addNode(v, route.getPosition());
	              // Here the piece's own flag is ports[index], so the test reads the other way
	              // round: flagged pieces are fixed, and unflagged ones stay movable with bends
	              // through the route end.
	              if (ports[index])
	              {
	                model.setFixed(v, true);
	              }
	              else
	              {
	                model.setFixed(v, false);
	                addBendPoints(graph, v, route, start, index + 1);
	              }
	              EdgeStyle style = model.getStyle(vertex).copy();
	              if (vertex.getAnchor() == v.getAnchor())
	              {
	                graph.addVertexBends(v, route.getPoints());
	                createStubsCopy(graph, model, vertex, v, style, true);
	              }
	              else
	              {
	                style.setWidth(0.0D);
	              }
	              // Only the final piece takes the original's tail stubs, and unlike middle pieces
	              // its height is not zeroed.
	              createStubsCopy(graph, model, vertex, v, style, false);
	              style.setStubs((List)null);
	              model.setStyle(v, style);
	              edgeRoute.segments.add(new RouteSegment(v, start, index));
	            }
	          }
	          segments.advance();
	          index++; placeSegment = true;
	        }
	      }
	    }
	    // With no split routes the label property is left as it was.
	    if (routes.isEmpty()) {
	      return routes;
	    }
	    PortRegistry nodeLabels = null;
	    // The prior provider is kept, so lookups below see the labels as they were and not through
	    // the chained provider installed next.
	    DataMap prevLabels = graph.getProperty(LabelKeys.LABELS);
	    if (options.labeled)
	      graph.setProperty(LabelKeys.LABELS, new ChainedLabelProvider(labels, prevLabels));
	    for (Iterator iter = routes.iterator(); iter.hasNext(); )
	    {
	      EdgeRoute route = (EdgeRoute)iter.next();
	      // With labeling on, labels are placed on the pieces; otherwise, if port labelling is on,
	      // the port specs are placed instead.
	      if ((options.ported()) || (options.labelPorts()))
	      {
	        PortLabels portLabels = options.getPortLabels(route.vertex);
	        if (options.labeled)
	        {
	          if ((prevLabels != null) && (prevLabels.get(route.vertex) != null))
	          {
	            LabelSpec[] lspecs = (LabelSpec[])prevLabels.get(route.vertex);
	            if (lspecs.length > 0)
	            {
	              if (nodeLabels == null) {
	                nodeLabels = PortRegistries.create(graph);
	              }
	              placeLabels(graph, model, nodeLabels, labels, route, lspecs, portLabels);
	            }
	          }
	        }
	        else if (options.labelPorts())
	        {
	          PortSpec[] pspecs = graph.getPortSpecs(route.vertex);
	          if ((pspecs != null) && (pspecs.length > 0))
	          {
	            if (nodeLabels == null) {
	              nodeLabels = PortRegistries.create(graph);
	            }
	            placePorts(graph, portLabels, nodeLabels, route, pspecs);
	          }
	        }
	      }
	      // Placement above runs first because it reads the original's size and bounds; the
	      // original then leaves the graph until rerouteEdges adds it back.
	      graph.removeVertex(route.vertex);
	      RouteSegment prevSegment = null;
	      for (int i = 0; i < route.segments.size(); i++)
	      {
	        RouteSegment segment = (RouteSegment)route.segments.get(i);
	        Vertex newEdge = segment.vertex;
	        PortLabels portLabels = options.getPortLabels(route.vertex);
	        // At each boundary, a marked piece gets stubs aimed along its unmarked neighbour. A
	        // marked piece after an unmarked one gets head stubs from that neighbour's last
	        // segment, and a marked piece before an unmarked one gets tail stubs from the
	        // neighbour's first segment, with the port side reversed.
	        if (prevSegment != null)
	        {
	          PortSide side;
	          if (!(model.isMarked(prevSegment.vertex)))
	          {
	        	  if (model.isMarked(newEdge))
	              {
	                PointPath segRoute = graph.routeOf(prevSegment.vertex);
	                Segment lastSegment = segRoute.segmentAt(segRoute.size() - 1);
	                // The side comes from the port label at the marked piece's first position;
	                // without one, stubs follow the segment direction.
	                side = portLabels.getSide(segment.firstIndex);
	                ArrayList stubs = null;
	                if (side != null) {
	                  stubs = styleSegments(side, lastSegment, false, model.getStyle(newEdge).getAnchor().width());
	                }
	                else {
	                  stubs = createEdgeStubs(lastSegment, false, model.getStyle(newEdge));
	                }
	                model.setEdges(newEdge, stubs, true);
	              }
	            }
	          if ((model.isMarked(prevSegment.vertex)) && (!model.isMarked(newEdge)))
	          {
	            PointPath segRoute = graph.routeOf(newEdge);
	            Segment firstSegment = segRoute.segmentAt(0);
	            side = portLabels.getSide(prevSegment.lastIndex);
	            ArrayList stubs = null;
	            if (side != null) {
	              stubs = styleSegments(side.opposite(), firstSegment, true, model.getStyle(prevSegment.vertex).getAnchor().width());
	            }
	            else {
	              stubs = createEdgeStubs(firstSegment, true, model.getStyle(prevSegment.vertex));
	            }
	            model.setEdges(prevSegment.vertex, stubs, false);
	          }
	        }
	        // Marked pieces whose style count is one grow by five in width and height;
	        // shrinkMarked subtracts the same amount.
	        if (model.isMarked(newEdge))
	        {
	          EdgeStyle style = model.getStyle(newEdge);
	          if (style.getCount() == 1)
	          {
	            style.setWidth(style.getWidthValue() + 5.0D);
	            style.setHeight(style.getHeightValue() + 5.0D);
	          }
	        }
	        prevSegment = segment;
	      }
	    }
	    return routes;
	  }

	  /**
	   * If the source has neither edges nor stubs at this end, stubs are derived from the geometry
	   * and set on the target; nothing is set when the point is off the border. Otherwise the edges,
	   * or the stubs where there are no edges, are copied, but only to a different target.
	   */
	  private static void createStubsCopy(LayoutGraph graph, LayoutModel model, Vertex from, Vertex to, EdgeStyle style, boolean head)
	  {
	    Collection list = model.getEdges(from, head);
	    if ((list == null) && (model.getStubs(from, head) == null))
	    {
	      ArrayList stubs = createStubs(graph, from, style, head);
	      if (stubs == null)
	        return;
	      model.setEdges(to, stubs, head);
	      return;
	    }
	    if (to != from)
	    {
	      model.setEdges(to, list, head);
	      // When the source has no edges at this end, the target first gets null and then the
	      // source's stubs.
	      if (list == null)
	        model.setEdges(to, model.getStubs(from, head), head);
	    }
	  }

	  /**
	   * Derives end stubs from geometry: the head uses the vertex point against the anchor's
	   * bounds, and the tail uses its center against the target's bounds. It returns null when
	   * sideOf finds no border within TOLERANCE. Otherwise it returns one or two elements; the
	   * positioned one is added only for a positive anchor width.
	   */
	  private static ArrayList createStubs(LayoutGraph graph, Vertex vertex, EdgeStyle style, boolean head)
	  {
	    Point p = head ? graph.pointOf(vertex) : graph.centerOf(vertex);
	    NodeBounds bounds = head ? graph.boundsOf(vertex.getAnchor()) : graph.boundsOf(vertex.getTarget());
	    int side = sideOf(bounds, p);
	    if (side != -1)
	    {
	      ArrayList list = new ArrayList(2);
	      if (style.getAnchor().width() > 0.0D) {
	        list.add(RouteElement.create(p.x(), p.y(), side, 0.0D));
	      }
	      list.add(RouteElement.createSided(255, style.getAnchor().width()));
	      return list;
	    }
	    return null;
	  }

	  // returns 1, 4, 2 or 8 for the nearest border of the bounds, or -1 if the point lies too far away
	  private static int sideOf(NodeBounds bounds, Point point)
	  {
	    // Bounds are treated as centered on the origin, so the point must be given relative to the
	    // bounds center.
	    double minx = -bounds.width() * 0.5D;
	    double maxx = bounds.width() * 0.5D;
	    double miny = -bounds.height() * 0.5D;
	    double maxy = bounds.height() * 0.5D;
	    // Points beyond half-size plus TOLERANCE on either axis are rejected at once.
	    if ((Math.abs(point.x()) > bounds.width() * 0.5D + TOLERANCE) || (Math.abs(point.y()) > bounds.height() * 0.5D + TOLERANCE)) {
	      return -1;
	    }
	    // Exact border hits are checked in the order miny, maxx, maxy, minx, so a corner resolves
	    // to the first match; (maxx, miny) gives 1.
	    if (point.y() == miny) {
	      return 1;
	    }
	    if (point.x() == maxx) {
	      return 4;
	    }
	    if (point.y() == maxy) {
	      return 2;
	    }
	    if (point.x() == minx) {
	      return 8;
	    }
	    // Otherwise the nearest border wins, and on a tie the earlier one stays. Example with
	    // bounds 10 by 6: the point (4.8, 1) has distances 4, 0.2, 2 and 9.8, so it gets 4 since
	    // 0.2 < 0.51. The point (2, 1) has a nearest distance of 2 and gets -1.
	    int side = 1;
	    double dist = Math.abs(miny - point.y());
	    double d = Math.abs(maxx - point.x());
	    if (d < dist)
	    {
	      dist = d;
	      side = 4;
	    }
	    d = Math.abs(maxy - point.y());
	    if (d < dist)
	    {
	      side = 2;
	      dist = d;
	    }
	    d = Math.abs(minx - point.x());
	    if (d < dist)
	    {
	      side = 8;
	      dist = d;
	    }
	    if (dist < TOLERANCE) {
	      return side;
	    }
	    return -1;
	  }

	  /**
	   * Always returns three elements: a directed element for the side first. If the segment runs
	   * along the side, it adds one element chosen by the segment's sign and in, then one set by
	   * the side. Otherwise it adds both codes across the side. Any side other than TOP, BOTTOM or
	   * LEFT takes the right-hand branch.
	   */
	  private static ArrayList styleSegments(PortSide side, Segment segment, boolean in, double width)
	  {
	    ArrayList list = new ArrayList(3);
	    if ((PortSide.TOP.equals(side)) || (PortSide.BOTTOM.equals(side)))
	    {
	      boolean up = PortSide.TOP.equals(side);
	      list.add(RouteElement.createDirected(0.0D, 0.0D, up ? 1 : 2));
	      if (segment.isHorizontal())
	      {
	        // Both true or both false yields 8: a rightward segment with in set, or a leftward or
	        // zero-length one without; the other cases yield 4.
	        if (segment.deltaX() > 0.0D == in) {
	          list.add(RouteElement.create(0.0D, 0.0D, 8, width));
	        }
	        else
	        {
	          list.add(RouteElement.create(0.0D, 0.0D, 4, width));
	        }
	        list.add(RouteElement.create(0.0D, 0.0D, up ? 2 : 1, width));
	        return list;
	      }
	      list.add(RouteElement.create(0.0D, 0.0D, 8, width));
	      list.add(RouteElement.create(0.0D, 0.0D, 4, width));
	      return list;
	    }
	    boolean left = PortSide.LEFT.equals(side);
	    list.add(RouteElement.createDirected(0.0D, 0.0D, left ? 4 : 8));
	    if (segment.isVertical())
	    {
	      if (segment.deltaY() > 0.0D == in) {
	        list.add(RouteElement.create(0.0D, 0.0D, 1, width));
	      }
	      else
	      {
	        list.add(RouteElement.create(0.0D, 0.0D, 2, width));
	      }
	      list.add(RouteElement.create(0.0D, 0.0D, left ? 8 : 4, width));
	      return list;
	    }
	    list.add(RouteElement.create(0.0D, 0.0D, 2, width));
	    list.add(RouteElement.create(0.0D, 0.0D, 1, width));
	    return list;
	  }

	  /**
	   * Handles each label in turn, taking its piece from the label's route index. A fixed label
	   * on a marked piece is attached to that piece's labels. Any other label is positioned from
	   * the original's i-th port spec, and a port at that position is registered on the piece. The
	   * original therefore needs at least as many port specs as labels.
	   */
	  private static void placeLabels(LayoutGraph graph, LayoutModel model, PortRegistry registry, LabelMap labelMap, EdgeRoute route, LabelSpec[] labels, PortLabels portLabels)
	  {
	    Vertex node = route.vertex;
	    for (int i = 0; i < labels.length; i++)
	    {
	      LabelSpec spec = labels[i];
	      RouteSegment segment = route.getSegment(portLabels.getIndex(i));
	      if ((portLabels.isFixed(i)) && (model.isMarked(segment.vertex)))
	      {
	        addLabel(segment.vertex, spec, labelMap);
	      }
	      else
	      {
	        PortSpec portSpec = graph.getPortSpecs(node)[i];
	        Position pos = portSpec.getSide().place(portSpec.getAnchor().getPoint(), graph.sizeOf(node), graph.boundsOf(node.getAnchor()), graph.boundsOf(node.getTarget()), portSpec.getOffset());
	        // The registry gets its own Position object built from pos, while the label is set to
	        // pos itself.
	        PortSpec newPort = registry.create(segment.vertex, new Position(pos), portSpec.getSide(), portSpec.getSpec());
	        registry.addPort(segment.vertex, newPort);
	        spec.getLabel().setPosition(pos);
	      }
	    }
	  }

	  /**
	   * Appends by copying into an array one longer, e.g. [a, b] becomes [a, b, label]; a vertex
	   * without labels gets a one-element array.
	   */
	  private static void addLabel(Vertex vertex, LabelSpec label, LabelMap map)
	  {
	    if (map.get(vertex) == null)
	    {
	      LabelSpec[] labels = new LabelSpec[1];
	      labels[0] = label;
	      map.put(vertex, labels);
	    }
	    else
	    {
	      LabelSpec[] labels = (LabelSpec[])map.get(vertex);
	      LabelSpec[] newLabels = new LabelSpec[labels.length + 1];
	      System.arraycopy(labels, 0, newLabels, 0, labels.length);
	      newLabels[(newLabels.length - 1)] = label;
	      map.put(vertex, newLabels);
	    }
	  }

	  /**
	   * Places each port spec whose route index is not among the label indices onto the piece for
	   * that index. The position is computed against the vertex owning the spec, and the original
	   * spec is recorded on the piece so rerouteEdges can move it later.
	   */
	  private static void placePorts(LayoutGraph graph, PortLabels portLabels, PortRegistry registry, EdgeRoute route, PortSpec[] portSpecs)
	  {
	    HashSet indices = new HashSet(portLabels.getIndices());
	    for (int i = 0; i < portSpecs.length; i++)
	    {
	      PortSpec portSpec = portSpecs[i];
	      // The index is boxed so the set lookup uses Integer value equality.
	      if (indices.contains(new Integer(portLabels.getIndex(i))))
	        continue;
	      RouteSegment segment = route.getSegment(portLabels.getIndex(i));
	      Vertex vertex = graph.vertexOf(portSpec);
	      Position pos = portSpec.getSide().place(portSpec.getAnchor().getPoint(), graph.sizeOf(vertex), graph.boundsOf(vertex.getAnchor()), graph.boundsOf(vertex.getTarget()), portSpec.getOffset());
	      PortSpec newPort = registry.create(segment.vertex, pos, portSpec.getSide(), portSpec.getSpec());
	      registry.addPort(segment.vertex, newPort);
	      segment.addPort(portSpec);
	    }
	  }

	  /**
	   * Collects the start of each segment from from to to-1 plus the end of the last one; from 1
	   * to 3 gives three points, and the path is empty when from is not below to.
	   */
	  private static void addBendPoints(LayoutGraph graph, Vertex edge, PointPath route, int from, int to)
	  {
	    Path points = new Path();
	    for (int i = from; i < to; i++)
	    {
	      Segment segment = route.segmentAt(i);
	      points.add(segment.start());
	      if (i == to - 1) {
	        points.add(segment.end());
	      }
	    }
	    graph.addVertexBends(edge, points);
	  }

	  /**
	   * Horizontal and vertical segments give a directed element chosen by direction and in, plus
	   * both perpendicular elements at the offset; any other segment gets only a directed element
	   * with code 255.
	   */
	  private static ArrayList createEdgeStubs(Segment segment, boolean in, EdgeStyle style)
	  {
		double width,offset;
	    width = style.getAnchor().width();
	    // Offset starts at the anchor width, and count-one styles add max(2 times width, OFFSET);
	    // width 2 gives 2 + 5 = 7, and width 4 gives 4 + 8 = 12.
	    offset = width;
	    if (style.getCount() == 1) {
	      offset += Math.max(2.0D * width, OFFSET);
	    }
	    ArrayList newStubs = new ArrayList(3);
	    if (RouteOptions.isHorizontal(segment))
	    {
	      if (segment.deltaX() > 0.0D == in) {
	        newStubs.add(RouteElement.createDirected(0.0D, 0.0D, 8));
	      }
	      else {
	        newStubs.add(RouteElement.createDirected(0.0D, 0.0D, 4));
	      }
	      newStubs.add(RouteElement.create(0.0D, 0.0D, 1, offset));
	      newStubs.add(RouteElement.create(0.0D, 0.0D, 2, offset));
	      return newStubs;
	    }
	    if (RouteOptions.isVertical(segment))
	    {
	      if (segment.deltaY() > 0.0D == in) {
	        newStubs.add(RouteElement.createDirected(0.0D, 0.0D, 1));
	      }
	      else {
	        newStubs.add(RouteElement.createDirected(0.0D, 0.0D, 2));
	      }
	      newStubs.add(RouteElement.create(0.0D, 0.0D, 4, offset));
	      newStubs.add(RouteElement.create(0.0D, 0.0D, 8, offset));
	      return newStubs;
	    }
	    newStubs.add(RouteElement.createDirected(0.0D, 0.0D, 255));
	    return newStubs;
	  }

	  /**
	   * Undoes the growth from buildRoutes on the same pieces with the same count-one test;
	   * running it twice for one buildRoutes call shrinks those styles below their earlier size.
	   */
	  static void shrinkMarked(LayoutModel model, ArrayList routes)
	  {
	    if ((routes == null) || (routes.isEmpty())) {
	      return;
	    }
	    for (Iterator iter = routes.iterator(); iter.hasNext(); )
	    {
	      EdgeRoute route = (EdgeRoute)iter.next();
	      for (int i = 0; i < route.segments.size(); i++)
	      {
	        Vertex newEdge = ((RouteSegment)route.segments.get(i)).vertex;
	        if (model.isMarked(newEdge))
	        {
	          EdgeStyle style = model.getStyle(newEdge);
	          if (style.getCount() == 1)
	          {
	            style.setWidth(style.getWidthValue() - 5.0D);
	            style.setHeight(style.getHeightValue() - 5.0D);
	          }
	        }
	      }
	    }
	  }

	  /**
	   * Reassembles each split vertex from its EdgeRoute. It merges the bends of the pieces in
	   * order and adds the vertex back with them. It then moves the recorded port specs to where
	   * the pieces' ports ended up and removes the split anchors.
	   */
	  static void rerouteEdges(LayoutGraph graph, LayoutModel model, ArrayList routes)
	  {
	    if ((routes == null) || (routes.isEmpty()))
	      return;
	    for (Iterator iter = routes.iterator(); iter.hasNext(); )
	    {
	      EdgeRoute route = (EdgeRoute)iter.next();
	      Vertex vertex = route.vertex;
	      graph.removeVertexBends(vertex);
	      Path bends = new Path();
	      for (int i = 0; i < route.segments.size(); i++)
	      {
	        RouteSegment segment = (RouteSegment)route.segments.get(i);
	        Vertex newEdge = segment.vertex;
	        Path edgeBends = graph.getBends(newEdge);
	        // Only marked pieces lose collinear interior points before merging.
	        if (model.isMarked(newEdge)) {
	          removeCollinear(edgeBends);
	        }
	        // Pieces share their junction point, so the merged path's last point is dropped and
	        // the piece's first point stands for it. That point is also dropped when it lies
	        // straight between the previous point and the piece's second point. Example:
	        // (0,0),(5,0) followed by (5,0),(9,0),(9,4) gives (0,0),(9,0),(9,4). Each piece needs
	        // at least two bend points here.
	        if (!bends.isEmpty())
	        {
	          bends.removeLast();
	          Point lastPoint = (Point)bends.last();
	          Point firstNewP = (Point)edgeBends.first();
	          Point secondNewP = (Point)edgeBends.firstNode().getNext().getValue();
	          if (collinear(lastPoint, firstNewP, secondNewP)) {
	            edgeBends.removeFirst();
	          }
	        }
	        bends.addAll(edgeBends);
	      }
	      graph.addVertex(vertex);
	      graph.addVertexBends(vertex, bends);
	      // Recorded specs pair with the piece's specs by position j, so the recorded list needs
	      // the same order and at least as many entries as the piece has specs.
	      for (int i = 0; i < route.segments.size(); i++)
	      {
	        RouteSegment segment = (RouteSegment)route.segments.get(i);
	        Vertex newEdge = segment.vertex;
	        ArrayList portSpecs = segment.portSpecs;
	        if (portSpecs != null)
	        {
	          PortSpec[] specs = graph.getPortSpecs(newEdge);
	          for (int j = 0; j < specs.length; j++)
	          {
	            PortSpec portSpec = specs[j];
	            Position pos = portSpec.getSide().place(portSpec.getAnchor().getPoint(), graph.sizeOf(newEdge), graph.boundsOf(newEdge.getAnchor()), graph.boundsOf(newEdge.getTarget()), portSpec.getOffset());
	            PortSpec edgeSpec = (PortSpec)segment.portSpecs.get(j);
	            // Each recorded spec's side is recomputed against the reassembled vertex's size
	            // and bounds, and its anchor then moves to the piece port's position.
	            edgeSpec.setSide(edgeSpec.getSide().relocate(pos, graph.sizeOf(vertex), graph.boundsOf(vertex.getAnchor()), graph.boundsOf(vertex.getTarget())));
	            edgeSpec.getAnchor().setPoint(pos);
	          }
	        }
	      }
	      // Split anchors from buildRoutes are removed only after the original is back in the
	      // graph with its bends.
	      for (AnchorCursor cursor = route.anchors.cursor(); cursor.hasNext(); cursor.next()) {
	        graph.removeAnchor(cursor.anchor());
	      }
	    }
	  }

	  /**
	   * Removes each middle point lying on a line with its neighbours. After a removal the
	   * window's first point stays, so a straight run collapses: (0,0),(1,0),(2,0),(2,1) becomes
	   * (0,0),(2,0),(2,1). Paths of fewer than three points are left alone.
	   */
	  static void removeCollinear(Path points)
	  {
	    if (points.size() < 3) {
	      return;
	    }
	    PathNode node1 = points.firstNode();
	    PathNode node2 = node1.getNext();
	    PathNode node3 = node2.getNext();
	    while (node3 != null)
	    {
	      // The successor is read before node2 may be removed, so the walk goes on past node3.
	      PathNode node4 = node3.getNext();
	      if (collinear((Point)node1.getValue(), (Point)node2.getValue(), (Point)node3.getValue()))
	        points.removeNode(node2);
	      else
	        node1 = node2;
	      node2 = node3;
	      node3 = node4;
	    }
	  }

	  // checks exact coordinates first, then coordinates rounded to six decimals
	  private static boolean collinear(Point P1, Point P2, Point P3)
	  {
	    return (Geometry.orientation(P1.x, P1.y, P2.x, P2.y, P3.x, P3.y) == 0) || (Geometry.orientation(roundCoord(P1.x), roundCoord(P1.y), roundCoord(P2.x), roundCoord(P2.y), roundCoord(P3.x), roundCoord(P3.y)) == 0);
	  }

	  private static double roundCoord(double coord)
	  {
	    // Example: 1.23456789 scales to 1234567.89, rounds to 1234568 and comes back as 1.234568.
	    return Math.rint(coord * PRECISION) / PRECISION;
	  }

	  /**
	   * An empty array counts as all true; buildRoutes calls this only after at least one flag is
	   * set.
	   */
	  private static boolean allTrue(boolean[] array)
	  {
	    for (int i = 0; i < array.length; i++)
	    {
	      if (!(array[i]))
	        return false;
	    }
	    return true;
	  }
}
