/*
 * Bundles edges that share a group id at an anchor into connector groups, routes each group
 * through one replacement edge, and reconnects the pieces afterwards. The static methods build the
 * groups: buildGroups and mapGroups bucket edges by group id or port group id, applyGroups turns
 * port-group buckets into shared port slots or preset groups, and applyPlacement inserts a new
 * anchor per group and reattaches the fixed members to it. The instance hooks prepare,
 * onStateChanged, addCandidates, updateEdges and refreshEdges then work during routing. They share
 * active, currentGroup, visited and pendingEdges, which reset clears. rewireLinks splices the
 * replacement bends back into the member edges and removes each inserted anchor.
 */
package app.layout.edge;

import app.base.Anchor;
import app.base.AnchorCursor;
import app.base.DataMap;
import app.base.EdgeCursor;
import app.base.Path;
import app.base.PathNode;
import app.base.Vertex;
import app.base.VertexIterator;
import app.base.VertexMap;
import app.geom.Insets2D;
import app.geom.Point;
import app.geom.Rect;
import app.layout.LayoutGraph;
import app.layout.LayoutKeys;
import app.layout.PlacementRule;
import app.layout.PortSide;
import app.layout.RouteElement;
import app.layout.grouping.EdgeStore;
import app.layout.grouping.GroupingKeys;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class EdgeRouter2 extends LayoutBase {

  /**
   * Per-coordinate tolerance for isSamePoint, so (1.0, 2.0) and (1.0000005, 2.0) count as the same
   * bend when collectPoints looks for the shared prefix.
   */
  private static final double EPSILON = 1e-6;

  /**
   * Set in prepare from model.hasGroups(). Every hook returns at once when it is false, which is
   * why visited and pendingEdges may stay unallocated then.
   */
  private boolean active;
  /**
   * The group of the port being routed, or null. onStateChanged empties pendingEdges and visited
   * only when this value changes.
   */
  private ConnectorGroup currentGroup;
  /**
   * Route edges already queued in pendingEdges. Its add result is the duplicate test in both
   * onStateChanged and updateEdges.
   */
  private Set visited;
  /**
   * Route edges of earlier member routes. addCandidates hands them out again with the lock cleared
   * and zero weight.
   */
  private List pendingEdges;
  /**
   * Holds the negation of the current port's isSelfLoop(). When it is false, addCandidates adds
   * nothing.
   */
  private boolean reversed;

  /**
   * The shared collections exist only when the model has groups. Each group that already has a
   * replacement gets its port candidates from prepareGroup before any routing hook runs.
   */
  protected void prepare(LayoutContext context) {
    super.prepare(context);
    LayoutModel model = context.getModel();
    active = model.hasGroups();
    if (active) {
      visited = new HashSet();
      pendingEdges = new ArrayList();
      for (ConnectorGroup g : model.getGroups()) {
        if (g.hasReplacement()) {
          prepareGroup(context, model, g);
        }
      }
    }
  }

  /**
   * Switches to the group of the port being routed and rebuilds the pending list from the member
   * routes already known. Only members that are not fixed, still belong to the group and leave the
   * group anchor contribute. Every edge of such a route is unlocked and its weight is set to zero.
   * An edge is queued only when its meta does not already name that member's target, and only when
   * it has both a range and a cell.
   */
  protected void onStateChanged(RouteContext context) {
    if (!active) {
      return;
    }
    LayoutModel model = getOwner().getModel();
    ConnectorGroup group = model.getGroup(context.getPort());
    // Clearing currentGroup here makes addCandidates and updateEdges return early for ports
    // outside a replaced group.
    if (group == null || !group.hasReplacement()) {
      currentGroup = null;
      return;
    }
    reversed = !context.getPort().isSelfLoop();
    // A repeated call for the same group keeps the queue, including edges that updateEdges added
    // in between.
    if (group != currentGroup) {
      currentGroup = group;
      pendingEdges.clear();
      visited.clear();
      if (currentGroup == null || currentGroup.isPreset()) {
        return;
      }
      for (VertexIterator vertices = group.getEdges().reset(); vertices.hasNext();
           vertices.advance()) {
        Vertex vertex = vertices.current();
        if (model.isFixed(vertex) || model.getGroup(vertex) != group) {
          continue;
        }
        Route route = null;
        // A route stored on the group wins over the slot kept in the route store.
        if (group.getRoute(vertex) != null) {
          route = group.getRoute(vertex);
        }
        else {
          PortSlot slot = context.getRouteStore().getSlot(vertex);
          if (slot != null) {
            route = slot.route;
          }
        }
        // Members that do not start at the group anchor are skipped, and so are members with no
        // route found either way.
        if (route == null || vertex.getSource() != group.getAnchor()) {
          continue;
        }
        ArrayList edges = route.getEdges();
        for (int i = 0; i < edges.size(); i++) {
          RouteEdge edge = (RouteEdge) edges.get(i);
          EdgeMeta meta = edge.getMeta();
          // Unlock and weight reset apply to every edge of the route, even to edges that the test
          // below then leaves out of the queue.
          edge.setLocked(false);
          edge.setWeight(0.0);
          boolean link = hasLink(meta, vertex.getTarget());
          // visited.add is false for an edge met before, so an edge shared by several member
          // routes is queued once.
          if (!link && edge.getRange() != null && edge.getCell() != null &&
              visited.add(edge)) {
            pendingEdges.add(edge);
          }
        }
      }
    }
  }

  /**
   * Looks in the TARGETS list first, then in the SOURCES list. A list that is not set counts as no
   * link.
   */
  private boolean hasLink(EdgeMeta edge, Anchor anchor) {
    List list = getTargets(edge);
    if (list != null && list.contains(anchor)) {
      return true;
    }
    list = getSources(edge);
    return list != null && list.contains(anchor);
  }

  /**
   * Returns null when the meta has no SOURCES entry. hasLink treats that as an empty list.
   */
  private List getSources(EdgeMeta edge) {
    return (List) edge.get(EdgeKeys.SOURCES);
  }

  private List getTargets(EdgeMeta edge) {
    return (List) edge.get(EdgeKeys.TARGETS);
  }

  /**
   * The replacement first gets the single defaultPorts element at the end flagged false. Each
   * member then gives up its candidates at its group end, and that end's edges and rule are
   * cleared. One of the gathered elements becomes the replacement's only port at the end flagged
   * true. If no member has candidates, that end is left unchanged.
   */
  private static void prepareGroup(LayoutContext context, LayoutModel model,
      ConnectorGroup group) {
    Vertex replacement = group.getReplacement();
    model.setEdges(replacement, defaultPorts(), false);
    ArrayList valid = new ArrayList();
    for (VertexIterator vertices = group.getEdges().reset(); vertices.hasNext();
         vertices.advance()) {
      Vertex vertex = vertices.current();
      NodeCost nc = context.getModel().getNodeCost(vertex);
      // A member counts as a source here if it starts at either the inserted anchor or the group
      // anchor.
      boolean isSource = vertex.getSource() == group.getInsertedAnchor()
          || vertex.getSource() == group.getAnchor();
      valid.addAll(nc.getCandidates(isSource));
      model.setEdges(vertex, (Collection) null, isSource);
      model.setRule(vertex, (PlacementRule) null, isSource);
    }
    if (!valid.isEmpty()) {
      RouteElement def = null;
      RouteElement fix = null;
      // Choice: the first element that is directed and whose side is not 255 wins at once.
      // Otherwise the last non-255 element is taken. Failing that, a 255 element is used: the last
      // directed one, else the first one. For example, with [A side 4 undirected, B side 255
      // directed, C side 8 directed], the loop sets def=A and fix=B, then breaks on C, so C is
      // chosen.
      for (Iterator i = valid.iterator(); i.hasNext(); ) {
        RouteElement next = (RouteElement) i.next();
        boolean any = next.side == 255;
        if (next.directed && !any) {
          def = next;
          break;
        }
        if (any) {
          if (next.directed || fix == null) {
            fix = next;
          }
        }
        else {
          def = next;
        }
      }
      if (def == null) {
        def = fix;
      }
      if (def != null) {
        ArrayList ports = new ArrayList(1);
        ports.add(def);
        model.setEdges(replacement, ports, true);
      }
    }
  }

  /**
   * Offers the queued edges as extra candidates. This happens only for a current group with
   * reversed set, when the state's target cell lies on the group's inserted anchor. In strict mode
   * it also requires a nested group.
   */
  protected void addCandidates(List candidates) {
    if (!active || currentGroup == null) {
      return;
    }
    if (!reversed) {
      return;
    }
    RouteContext context = getContext();
    if (currentGroup.getInsertedAnchor() != context.getState().getTargetCell().getAnchor()) {
      return;
    }
    boolean strict = context.getState().getOptions().isStrict();
    if (!currentGroup.isNested() && strict) {
      return;
    }
    // Edges whose meta the context has at both ends are always skipped. Edges matched at one end
    // are skipped unless the mode is strict. Edges matched at neither end are always offered.
    for (Iterator i = pendingEdges.iterator(); i.hasNext(); ) {
      RouteEdge edge = (RouteEdge) i.next();
      EdgeMeta meta = edge.getMeta();
      boolean src = context.hasSource(meta);
      boolean trg = context.hasTarget(meta);
      if (src || trg) {
        if (!strict || (src && trg)) {
          continue;
        }
      }
      edge.setLocked(false);
      edge.setWeight(0.0);
      candidates.add(edge);
    }
  }

  /**
   * Drops the per-run collections. prepare allocates them again when active becomes true.
   */
  protected void reset() {
    super.reset();
    currentGroup = null;
    pendingEdges = null;
    visited = null;
  }

  /**
   * Pairs each member with its route, from the route map first and the route store second. In each
   * round the first remaining candidate sets a reference first edge. The candidates that match it
   * have their port slots split together, and then they are removed. Every round removes at least
   * that first candidate, so the loop ends.
   */
  private void collectEdges(RouteContext context, ConnectorGroup group) {
    CellIndex index = getOwner().getGrid().getCellIndex();
    ArrayList candidates = new ArrayList(context.edges().size());

    // pair the edges of the group with their routes...
    for (VertexIterator v = group.getEdges().reset(); v.hasNext(); v.advance()) {
      Vertex vertex = v.current();
      Route route = context.getRouteMap().getRoute(vertex);
      if (route == null) {
        route = context.getRouteStore().getRoute(vertex);
      }
      if (route != null) {
        candidates.add(new GroupCandidate(vertex, route));
      }
    }
    while (!candidates.isEmpty()) {
      RouteEdge edge = null;
      ArrayList positions = new ArrayList(candidates.size());
      ArrayList pending = new ArrayList(candidates.size());
      for (int i = 0; i < candidates.size(); i++) {
        GroupCandidate candidate = (GroupCandidate) candidates.get(i);
        RouteEdge e = candidate.route.getEdge(0);
        if (edge == null) {
          edge = e;
          PortSlot pos = context.getRouteStore().getSlot(candidate.vertex);
          positions.add(pos);
          pending.add(candidate);
        }
        else if (edge.equals(e) || edge.getMeta().equals(e.getMeta())
            && edge.getDirection() == e.getDirection()
            && (edge.getDirection() == null || edge.getRange().overlaps(e.getRange()))) {
          PortSlot pos = context.getRouteStore().getSlot(candidate.vertex);
          positions.add(pos);
          pending.add(candidate);
        }
      }
      // A single slot has nothing to split against.
      if (positions.size() > 1) {
        // split until no step produces further steps
        Path path = new Path();
        path.add(new SplitStep(positions, 0, index));
        // Runs as a work queue: each split may return further steps, which are appended until no
        // step produces any.
        while (!path.isEmpty()) {
          SplitStep step = (SplitStep) path.remove(0);
          Path result = step.split();
          int count = result.size();
          if (count > 0) {
            path.addAll(result);
          }
        }
      }
      // When every candidate matched, clearing the list avoids the removeAll scan.
      if (candidates.size() == pending.size()) {
        candidates.clear();
      }
      else {
        candidates.removeAll(pending);
      }
    }
  }

  /**
   * Collects each group once: the handled set stops a group with many edges in the context from
   * being processed repeatedly. Groups without a replacement, and preset groups, are ignored.
   */
  protected void refreshEdges(RouteContext context) {
    if (!active) {
      return;
    }
    LayoutModel model = getOwner().getModel();
    Set handled = new HashSet();
    for (VertexIterator v = context.edges(); v.hasNext();
         v.advance()) {
      ConnectorGroup group = model.getGroup(v.current());
      if (group == null || !group.hasReplacement() || group.isPreset()) {
        continue;
      }
      if (handled.add(group)) {
        collectEdges(context, group);
      }
    }
  }

  /**
   * Runs after the current port got a route. If the port is the group's replacement, the direction
   * of its last route edge fixes the port candidates of every member. Then the route's edges are
   * unlocked and queued with the same end filter as addCandidates.
   */
  protected void updateEdges(RouteContext context) {
    if (!active || currentGroup == null) {
      return;
    }
    Vertex vertex = context.getPort();
    Route route = context.getRouteMap().getRoute(vertex);
    if (route == null) {
      return;
    }
    if (currentGroup.getReplacement() == vertex) {
      RouteEdge last = route.getEdge(route.getEdgeCount() - 1);
      PortSide side = last.getDirection();
      for (VertexIterator v = currentGroup.getEdges().reset(); v.hasNext();
           v.advance()) {
        Vertex kid = v.current();
        // Members starting at the inserted anchor get the list as source candidates; all others
        // get it as target candidates.
        boolean src = kid.getSource() == currentGroup.getInsertedAnchor();
        List ports = getPorts(kid, side);
        NodeCost nc = context.getContext().getModel().getNodeCost(kid);
        if (src) {
          nc.setSourceCandidates(ports);
        }
        else {
          nc.setTargetCandidates(ports);
        }
      }
    }
    boolean strict = context.getState().getOptions().isStrict();
    for (Iterator i = route.getEdges().iterator();
         i.hasNext(); ) {
      RouteEdge edge = (RouteEdge) i.next();
      EdgeMeta meta = edge.getMeta();
      edge.setLocked(false);
      edge.setWeight(0.0);
      boolean src = context.hasSource(meta);
      boolean trg = context.hasTarget(meta);
      if (src || trg) {
        if (!strict || (src && trg)) {
          continue;
        }
      }
      // Edges without a range or a cell are never queued.
      if (edge.getRange() == null || edge.getCell() == null) {
        continue;
      }
      if (visited.add(edge)) {
        pendingEdges.add(edge);
      }
    }
  }

  /**
   * Returns three elements for a known side: one with code and 0.0 as last argument, and two with
   * the member's port distance d. For TOP the codes are 1 (0.0), 4 (d) and 8 (d). Any other side
   * value yields an empty list.
   */
  private List getPorts(Vertex vertex, PortSide side) {
    List ports = new ArrayList();
    double d = getOwner().getModel().getStyle(vertex)
        .getPortSettings().getDistance();
    if (side == PortSide.TOP) {
      ports.add(RouteElement.create(0.0, 0.0, 1, 0.0));
      ports.add(RouteElement.create(0.0, 0.0, 4, d));
      ports.add(RouteElement.create(0.0, 0.0, 8, d));
    }
    if (side == PortSide.RIGHT) {
      ports.add(RouteElement.create(0.0, 0.0, 4, 0.0));
      ports.add(RouteElement.create(0.0, 0.0, 1, d));
      ports.add(RouteElement.create(0.0, 0.0, 2, d));
    }
    if (side == PortSide.BOTTOM) {
      ports.add(RouteElement.create(0.0, 0.0, 2, 0.0));
      ports.add(RouteElement.create(0.0, 0.0, 4, d));
      ports.add(RouteElement.create(0.0, 0.0, 8, d));
    }
    if (side == PortSide.LEFT) {
      ports.add(RouteElement.create(0.0, 0.0, 8, 0.0));
      ports.add(RouteElement.create(0.0, 0.0, 1, d));
      ports.add(RouteElement.create(0.0, 0.0, 2, d));
    }
    return ports;
  }

  /**
   * A new one-element list on each call, with side 255. prepareGroup uses it for the replacement's
   * end flagged false.
   */
  private static List defaultPorts() {
    ArrayList list = new ArrayList();
    list.add(RouteElement.create(0.0, 0.0, 255, 0.0));
    return list;
  }

  /**
   * Per anchor, edges are bucketed by group id: edges from vertexIterator by the id read with flag
   * true, inEdges by the id read with flag false. An id lands in covered once it is met a second
   * time, and only covered ids are examined. A self-loop with the same id on both ends is bucketed
   * once and marks the id covered, yet alone it forms no group because its cursor has size one.
   * Groups are created for ids with more than one unowned or owned member, and then filtered by
   * canMerge.
   */
  static ArrayList buildGroups(LayoutGraph graph, LayoutModel model,
      VertexMap labels) {
    ArrayList groups = new ArrayList();
    Anchor[] anchors = graph.getAnchorArray();
    for (int i = 0; i < anchors.length; i++) {
      Anchor anchor = anchors[i];
      ArrayList ids = new ArrayList();
      HashMap edgesById = new HashMap();
      Set covered = new HashSet();
      VertexIterator v = anchor.vertexIterator();
      for (; ; ) {
        Vertex vertex = null;
        Object id = null;
        Object n = null;
        if (!v.hasNext()) {
          break;
        }
        vertex = v.current();
        // Ids are kept in first-seen order in ids, so groups come out in the anchor's edge order.
        id = model.getGroupId(vertex, true);
        n = id;
        if (n != null) {
          if (!edgesById.containsKey(id)) {
            edgesById.put(id, new EdgeCursor());
            ids.add(id);
          }
          else {
            covered.add(id);
          }
          EdgeCursor ec = (EdgeCursor) edgesById.get(
              id);
          ec.add(vertex);
        } // if (n != null)
        v.advance();
      }
      for (v = anchor.inEdges(); v.hasNext();
           v.advance()) {
        Vertex vertex = v.current();
        Object n = model.getGroupId(vertex, false);
        if (n != null) {
          Object id = n;
          // Self-loops whose two ids are equal were already bucketed in the first pass, so here
          // they only mark the id covered.
          if (!vertex.isSelfLoop()
              || !id.equals(
              model.getGroupId(vertex, true))) {
            if (!edgesById.containsKey(id)) {
              edgesById.put(id, new EdgeCursor());
              ids.add(id);
            }
            else {
              covered.add(id);
            }
            EdgeCursor ec = (EdgeCursor) edgesById.get(id);
            ec.add(vertex);
          }
          else {
            covered.add(id);
          }
        } // if (n != null)
      }
      //
      for (Iterator i0 = ids.iterator(); i0.hasNext(); ) {
        Object id = i0.next();
        if (!covered.contains(id)) {
          continue;
        }
        EdgeCursor ec = (EdgeCursor) edgesById.get(id);
        EdgeCursor probe = new EdgeCursor();
        // this cursor collects the edges already owned by a group at this anchor...
        EdgeCursor strays = new EdgeCursor();
        // Members whose label owner is this same anchor are kept apart and become a nested group.
        // All other members go to probe.
        for (VertexIterator vi = ec.reset(); vi.hasNext();
             vi.advance()) {
          Vertex vertex = vi.current();
          GroupOwner owner = null;
          if (labels != null) {
            owner = (GroupOwner) labels.get(vertex);
          }
          if (owner != null && owner.getAnchor() == anchor) {
            strays.add(vertex);
          }
          else {
            probe.add(vertex);
          }
        }
        //
        if (probe.size() > 1) {
          // Short bundles get no group. Each matching end's group id becomes its port group id, so
          // mapGroups and applyGroups handle them instead.
          if (isCompact(probe, graph, model)) {
            // short edges get their group id as port group id instead of a group
            for (VertexIterator vi = probe.reset();
                 vi.hasNext(); vi.advance()) {
              Vertex vertex = vi.current();
              Object in = model.getGroupId(vertex, true);
              if (id.equals(in)) {
                model.setGroupId(vertex, null, true);
                model.setPortGroupId(vertex, in, true);
              }
              Object out = model.getGroupId(vertex, false);
              if (id.equals(out)) {
                model.setGroupId(vertex, null, false);
                model.setPortGroupId(vertex, out, false);
              }
            }
          }
          else {
            ConnectorGroup group = createGroup(model, anchor, probe,
                false, false, id);
            if (group != null) {
              groups.add(group);
            } // if (group != null)
          }
        }
        // Stray members form a nested group when there are at least two of them.
        if (strays.size() > 1) {
          ConnectorGroup group = createGroup(model, anchor, strays,
              true, false, id);
          if (group != null) {
            groups.add(group);
          }
        } // if (strays.size() > 1)
      } // for
    }
    ArrayList applicable = new ArrayList();
    if (!groups.isEmpty()) {
      // The EdgeStore is only read by canMerge and is disposed once all groups are checked.
      EdgeStore disabled = new EdgeStore(graph);
      for (Iterator i0 = groups.iterator(); i0.hasNext(); ) {
        ConnectorGroup group = (ConnectorGroup) i0.next();
        if (canMerge(group, model, disabled, graph, labels)) {
          applicable.add(group);
        }
        else {
          Anchor anchor = group.getAnchor();
          Vertex representative = findRepresentative(group);
          // A rejected group is aligned only when its representative enters the anchor. alignGroup
          // then turns each member around.
          if (isTarget(representative, anchor)) {
            alignGroup(group, model);
          }
        }
      }
      disabled.dispose();
    }
    return applicable;
  }

  /**
   * Prefers the first member that is not a self-loop, because for a self-loop both source and
   * target tests against the anchor hold. Falls back to the first member.
   */
  private static Vertex findRepresentative(ConnectorGroup group) {
    for (VertexIterator vi = group.getEdges().reset();
         vi.hasNext(); vi.advance()) {
      Vertex vertex = vi.current();
      if (!vertex.isSelfLoop()) {
        return vertex;
      }
    }
    return group.getEdges().first();
  }

  /**
   * Straight distance between the edge's end points, minus the style's source and target lengths,
   * must stay at or below 150 for every member. For example, ends 200 apart with lengths 30 and 30
   * give 140, which is compact. An empty cursor is compact.
   */
  private static boolean isCompact(EdgeCursor vertices,
                                   LayoutGraph graph,
                                   LayoutModel model) {
    for (VertexIterator vi = vertices.reset();
         vi.hasNext(); vi.advance()) {
      Vertex edge = vi.current();
      double distance = graph.getPoint(edge.getSource())
          .distance(graph.getPoint(edge.getTarget()));
      EdgeStyle style = model.getStyle(edge);
      if (style != null) {
        distance -= style.getSourceLength();
        distance -= style.getTargetLength();
      }
      if (distance > 150.0) {
        return false;
      }
    }
    //
    return true;
  }

  /**
   * Each member's style is replaced by a copy that moveNode turns around and detaches from its
   * groups.
   */
  private static void alignGroup(ConnectorGroup group, LayoutModel model) {
    for (VertexIterator vi = group.getEdges().reset();
         vi.hasNext(); vi.advance()) {
      Vertex edge = vi.current();
      EdgeStyle style = model.getStyle(edge);
      EdgeStyle update = style.copy();
      moveNode(edge, group, update, model);
      model.setStyle(edge, update);
    }
  }

  /**
   * Swaps the end lengths and reverses the bend order in update. For example, points [p1, p2, p3]
   * become [p3, p2, p1]. Null or empty points leave update's copied points unchanged. The member
   * leaves both the given group and any secondary group.
   */
  private static void moveNode(Vertex edge, ConnectorGroup group,
                               EdgeStyle update, LayoutModel model) {
    // detach the edge from its groups...
    model.detach(edge);
    group.removeEdge(edge);
    ConnectorGroup og = model.getSecondaryGroup(edge);
    if (og != null) {
      og.removeEdge(edge);
    } // if (og != null)
    // copy the original style with swapped end lengths...
    EdgeStyle original = model.getStyle(edge);
    update.setTargetLength(original.getSourceLength());
    update.setSourceLength(original.getTargetLength());
    List path = original.getPoints();
    if (path != null && !path.isEmpty()) {
      Path points = new Path();
      Iterator i = path.iterator();
      while (i.hasNext()) {
        Object next = i.next();
        points.prepend(next);
      }
      update.setPoints(points);
    }
  }

  /**
   * True keeps the group for placement. Nested groups always pass. A disabled group anchor passes
   * when some member has all its candidates inside the anchor bounds. Otherwise a single member
   * passes the group when it is labelled, unfixed, or shares an opposite anchor with an earlier
   * member. It also passes when it points the other way than the representative, or when the model
   * no longer assigns it to the group. Only a group with none of these members returns false.
   */
  private static boolean canMerge(ConnectorGroup group, LayoutModel model,
                                  EdgeStore disabled, LayoutGraph graph,
                                  VertexMap labels) {
    if (group.isNested()) {
      return true;
    }
    Anchor anchor = group.getAnchor();
    if (disabled.isGroup(anchor)) {
      for (VertexIterator vi = group.getEdges().reset();
           vi.hasNext(); vi.advance()) {
        Vertex kid = vi.current();
        Rect bounds = graph.getBounds(anchor);
        if (candidatesInside(kid, anchor, bounds, model)) {
          return true;
        }
      }
    }
    Vertex representative = findRepresentative(group);
    // The representative's side sets the expected direction for every other member.
    boolean outPort = isSource(representative, anchor);
    Set taken = new HashSet();
    for (VertexIterator vi = group.getEdges().reset();
         vi.hasNext(); vi.advance()) {
      Vertex kid = vi.current();
      if (labels != null && labels.get(kid) != null) {
        return true;
      }
      if (!model.isFixed(kid)) {
        return true;
      }
      if (!taken.add(kid.other(anchor))) {
        // two edges lead to the same opposite anchor
        return true;
      }
      if (outPort) {
        if (!isSource(kid, anchor)) {
          return true;
        }
      }
      else {
        if (!isTarget(kid, anchor)) {
          return true;
        }
      }

      //
      if (model.getGroup(kid) != group) {
        // edge drops out of the group...
        return true;
      } // if (model.getGroup(kid) != group)
    }
    return false;
  }

  /**
   * False when the member has no candidates at its anchor end, and also when any candidate fails
   * PortChecker.isInside. True only if all of them pass.
   */
  private static boolean candidatesInside(Vertex vertex, Anchor anchor,
                                          Rect bounds,
                                          LayoutModel model) {
    NodeCost nc = model.getNodeCost(vertex);
    boolean src = isSource(vertex, anchor);
    List ports = nc.getAllCandidates(src);
    if (ports == null || ports.isEmpty()) {
      return false;
    }
    for (Iterator i = ports.iterator(); i.hasNext(); ) {
      RouteElement element = (RouteElement) i.next();
      if (!PortChecker.isInside(bounds, nc,
          element, src)) {
        return false;
      }
    }
    return true;
  }

  private static boolean isSource(Vertex vertex, Anchor anchor) {
    return vertex.getSource() == anchor;
  }

  private static boolean isTarget(Vertex vertex, Anchor anchor) {
    return vertex.getTarget() == anchor;
  }

  /**
   * Compares absolute deltas, and a tie goes to the vertical branch. For example, in=(0,0) and
   * out=(10,3) give dy 3 < dx 10 with in left of out, so 4. in=(0,5) and out=(0,0) give dy 5 > dx
   * 0 with in below out, so 1.
   */
  private static byte pickDirection(Point in, Point out) {
    double dy = Math.abs(in.getY() - out.getY());
    double dx = Math.abs(in.getX() - out.getX());
    if (dy < dx) {
      return in.getX() < out.getX()
          ? (byte) 4
          : (byte) 8;
    } // if (dy < dx)
    return in.getY() < out.getY() ? (byte) 2 :
        (byte) 1;
  }

  /**
   * Same bucketing as buildGroups, but by port group id and into GroupBucket objects. Buckets
   * whose id was met only once are dropped. The result maps each anchor with buckets left to its
   * list in first-seen order.
   */
  static HashMap mapGroups(LayoutGraph graph, LayoutModel model) {
    Anchor[] anchors = graph.getAnchorArray();
    HashMap preprocess = new HashMap();
    for (int i = 0; i < anchors.length; i++) {
      Anchor anchor = anchors[i];
      ArrayList buckets = new ArrayList();
      HashMap bucketsById = new HashMap();
      Set covered = new HashSet();
      VertexIterator v = anchor.vertexIterator();
      for (; ; ) {
        Vertex vertex = null;
        Object id = null;
        Object n = null;
        if (!v.hasNext()) {
          break;
        }
        vertex = v.current();
        id = model.getPortGroupId(vertex, true);
        n = id;
        if (n != null) {
          if (!bucketsById.containsKey(id)) {
            GroupBucket entry = new GroupBucket(id);
            bucketsById.put(id, entry);
            buckets.add(entry);
          }
          else {
            covered.add(id);
          }
          GroupBucket entry = (GroupBucket) bucketsById.get(
              id);
          entry.edges.add(vertex);
        } // if (n != null)
        v.advance();
      }
      for (v = anchor.inEdges(); v.hasNext();
           v.advance()) {
        Vertex vertex = v.current();
        Object n = model.getPortGroupId(vertex, false);
        if (n != null) {
          Object id = n;
          if (!vertex.isSelfLoop()
              || !id.equals(
              model.getPortGroupId(vertex, true))) {
            if (!bucketsById.containsKey(id)) {
              GroupBucket bucket = new GroupBucket(id);
              bucketsById.put(id, bucket);
              buckets.add(bucket);
            }
            else {
              covered.add(id);
            }
            GroupBucket bucket = (GroupBucket) bucketsById.get(id);
            bucket.edges.add(vertex);
          }
          else {
            covered.add(id);
          }
        } // if (n != null)
      }
      // remove the buckets whose id occurs only once...
      Iterator it = buckets.iterator();
      while (it.hasNext()) {
        GroupBucket bucket = (GroupBucket) it.next();
        if (!covered.contains(bucket.id)) {
          it.remove();
        }
      }
      if (!buckets.isEmpty()) {
        preprocess.put(anchor, buckets);
      }
    }
    return preprocess;
  }

  /**
   * For each anchor with buckets, the resolver first tries to find one shared slot. If it finds
   * one, the slot becomes the only port of every fixed member at its matching end. If it finds
   * none, the members are split into others and strays, as in buildGroups, and become preset
   * groups.
   */
  static void applyGroups(LayoutGraph graph, RouteOptions options,
      LayoutModel model,
      VertexMap labels,
      HashMap preprocess,
      ArrayList result) {
    if (preprocess.isEmpty()) {
      return;
    }
    DataMap groupOffsets = graph.getProperty(LayoutKeys.PORT_GROUP_DATA);
    PortResolver resolver = new PortResolver(options, groupOffsets);
    AnchorCursor fixing = graph.anchors();
    while (fixing.hasNext()) {
      Anchor anchor = fixing.anchor();
      ArrayList buckets = (ArrayList) preprocess.get(anchor);
      if (buckets != null) {
        for (Iterator i0 = buckets.iterator(); i0.hasNext(); ) {
          GroupBucket bucket = (GroupBucket) i0.next();
          Object id = bucket.id;
          EdgeCursor members = bucket.edges;
          RouteElement slot = resolver.resolve(members,
              anchor, graph, model, id);
          if (slot != null) {
            Path path = new Path();
            path.add(slot);
            for (VertexIterator vi = members.reset();
                 vi.hasNext(); vi.advance()) {
              Vertex vertex = vi.current();
              boolean fix = model.isFixed(vertex);
              if (!fix) {
                continue;
              }
              // psrc picks the end to set: true only when the member leaves the anchor and its
              // source port group id is this id. Otherwise the end flagged false is set.
              boolean psrc = vertex.getSource() == anchor;
              psrc = psrc && id.equals(
                  model.getPortGroupId(vertex, true));
              model.setRule(vertex, (PlacementRule) null, psrc);
              model.setEdges(vertex, path, psrc);
              // ptrg is true only when psrc was true and the member also enters the anchor with
              // the same id, so both ends of such a member get the slot.
              boolean ptrg = psrc && vertex.getTarget() == anchor;
              ptrg = ptrg && id.equals(
                  model.getPortGroupId(vertex, false));
              if (ptrg) {
                model.setRule(vertex,
                    (PlacementRule) null,
                    false);
                model.setEdges(vertex, path, false);
              } // if (ptrg)
            }
            continue;
          } // if (slot != null)
          //
          EdgeCursor others = new EdgeCursor();
          EdgeCursor strays = new EdgeCursor();
          for (VertexIterator vi = members.reset();
               vi.hasNext(); vi.advance()) {
            Vertex vertex = vi.current();
            GroupOwner owner = null;
            if (labels != null) {
              owner = (GroupOwner) labels.get(vertex);
            }
            if (owner != null && owner.getAnchor() == anchor) {
              strays.add(vertex);
            }
            else {
              others.add(vertex);
            }
          }
          //
          ConnectorGroup finalGroup = createGroup(model, anchor,
              others, false, true, id);
          if (finalGroup != null && others.size() > 1) {
            result.add(finalGroup);
          }
          finalGroup = createGroup(model, anchor, strays, true, true,
              id);
          if (finalGroup != null && strays.size() > 1) {
            result.add(finalGroup);
          }
        }
      }
      // next anchor, please...
      fixing.next();
    }
  }

  /**
   * One LabelPlacer serves all candidate groups and is released with the graph after the last
   * placement.
   */
  static void applyCandidates(LayoutGraph graph, EdgeStore disabled,
      RouteOptions options,
      LayoutModel model,
      VertexMap labels,
      ArrayList candidates) {
    if (candidates.isEmpty()) {
      return;
    }
    LabelPlacer scanner = new LabelPlacer(graph, disabled, options);
    for (Iterator i = candidates.iterator(); i.hasNext(); ) {
      ConnectorGroup pg = (ConnectorGroup) i.next();
      applyPlacement(graph, options, model, pg, scanner, labels);
    }
    //
    scanner.release(graph);
  }

  /**
   * Returns null for an empty cursor or when no member is fixed. Otherwise it builds the group and
   * registers it with the model.
   */
  private static ConnectorGroup createGroup(LayoutModel model,
                                            Anchor anchor,
                                            EdgeCursor edges,
                                            boolean nested,
                                            boolean preset,
                                            Object id) {
    if (edges.isEmpty()) {
      return null;
    }
    // check wether at least one of the edges is fixed by the model...
    boolean any = false;
    for (VertexIterator vi = edges.reset();
         vi.hasNext(); vi.advance()) {
      Vertex vertex = vi.current();
      if (model.isFixed(vertex)) {
        any = true;
        break;
      } // if (model.isFixed(vertex))
    }
    if (!any) {
      return null;
    } // if (!any)
    //
    ConnectorGroup group = new ConnectorGroup(anchor, edges,
        nested, preset, id, model);
    model.addGroup(group);
    return group;
  }

  private static EdgeCursor getUnfixed(ConnectorGroup group,
                                       LayoutModel model) {
    EdgeCursor ec = new EdgeCursor();
    for (VertexIterator vi = group.getEdges().reset();
         vi.hasNext(); vi.advance()) {
      Vertex vertex = vi.current();
      boolean fix = model.isFixed(vertex);
      if (!fix) {
        ec.add(vertex);
      }
    }
    return ec;
  }

  /**
   * Returns early when no member is fixed. Phase one takes the largest end length of the fixed
   * members at the group end. Phase two picks the points the replacement edge follows and puts a
   * new anchor at the last of them. Each fixed member is then rewired to start or end at the new
   * anchor, with its end length shortened by the span of the shared points. Finally, a replacement
   * vertex from the group anchor to the new anchor is created and stored on the group.
   */
  private static void applyPlacement(LayoutGraph graph,
      RouteOptions options,
      LayoutModel model,
      ConnectorGroup group,
      LabelPlacer scanner,
      VertexMap labels) {
    EdgeCursor unfixed = getUnfixed(group, model);
    if (unfixed.size() == group.getEdges().size()) {
      // no edge of the group is fixed...
      return;
    }
    Router router = options.getRouterSettings().getRouter();
    ChannelRouter channelRouter = null;
    if (router instanceof ChannelRouter) {
      channelRouter = (ChannelRouter) router;
    }
    //
    Anchor old = group.getAnchor();
    // phase one: analyse group...
    EdgeCursor vertices = group.getEdges();
    double distance = 0;
    VertexIterator vi = vertices.reset();
    int direction = 255;
    while (vi.hasNext()) {
      Vertex vertex = vi.current();
      boolean fix = model.isFixed(vertex);
      if (fix) {
        EdgeStyle style = model.getStyle(vertex);
        if (group.atSource(vertex)) {
          distance = Math.max(distance, style.getSourceLength());
        }
        if (group.atTarget(vertex)) {
          distance = Math.max(distance, style.getTargetLength());
        }
      }
      vi.advance();
    }
    // phase two: choose the points of the replacement edge...
    List modified;
    if (!unfixed.isEmpty()) {
      modified = new ArrayList();
      List points = collectPoints(group,
          new GraphPointSource(graph, model));
      Rect bounds = computeBounds(group, graph, labels);
      // The shared prefix is used only with more than two points, a first segment at least as long
      // as distance, and no owner bounds. Otherwise the shortest first segment among the unfixed
      // members is used.
      if (points.size() <= 2 || measureSpan(points) < distance
          || bounds != null) {
        // take the shortest first segment of the unfixed edges...
        double minLength = Double.MAX_VALUE;
        for (vi = unfixed.reset(); vi.hasNext(); vi.advance()) {
          Vertex vertex = vi.current();
          Point[] path = toPointArray(vertex, group,
              graph.getBends(vertex));
          Point target = clampToBounds(path[1], bounds);
          double length = Point.distance(path[0], target);
          if (length < minLength) {
            minLength = length;
            modified.clear();
            modified.add(path[0]);
            // Without bounds and with a bend to follow, the new anchor sits at the segment's end.
            // Otherwise it sits at its midpoint.
            if (path.length > 2 && bounds == null) {
              modified.add(target);
            }
            else {
              modified.add(Point.midpoint(
                  path[0], target));
            }
            direction = pickDirection(path[0], target);
          }
        }
      }
      else {
        // take the shared points that stay close to the anchor...
        int mx = Math.min(4, points.size() - 1);
        Rect allowed = graph.getBounds(old);
        allowed = new Rect(allowed.getX() - 100.0,
            allowed.getY() - 100.0, allowed.getWidth() + 200.0,
            allowed.getHeight() + 200.0);
        Iterator iterator = points.iterator();
        while (iterator.hasNext() && modified.size() < mx) {
          Point point = (Point) iterator.next();
          if (modified.size() >= 2 && !allowed.contains(point)) {
            break;
          }
          modified.add(point);
        }
      }
    }
    else {
      // When every member is fixed, the shared prefix comes from the model styles instead of the
      // graph bends.
      modified = collectPoints(group,
          new ModelPointSource(model));
    }
    Point starting;
    if (modified.isEmpty()) {
      starting = scanner.computePosition(group, graph, model, distance);
    }
    else {
      // trimPaths runs before the last point is removed, so the point the new anchor takes is also
      // cut from the fixed members.
      trimPaths(model, group, modified);
      starting = (Point) modified.remove(modified.size() - 1);
    }
    Anchor anchor = model.createAnchor(starting);
    scanner.applyPlacement(anchor, graph, channelRouter);
    group.setInsertedAnchor(anchor);
    double span = measureSpan(modified);
    List candidates = new Path();
    candidates.add(RouteElement.createDirected(0.0, 0.0, direction));
    for (vi = vertices.reset();
         vi.hasNext(); vi.advance()) {
      Vertex vertex = vi.current();
      boolean fix = model.isFixed(vertex);
      if (!fix) {
        continue;
      } // if (!fix)
      EdgeStyle style = model.getStyle(vertex);
      EdgeStyle update = style.copy();
      if (group.atSource(vertex)) {
        graph.changeEdge(vertex, anchor, vertex.getTarget());
        // With no unfixed members the length is 0. Otherwise it is shortened by the span: 40 minus
        // a span of 25 leaves 15 and a directed candidate, while a span of 50 clamps to 0 and sets
        // none.
        double length = unfixed.isEmpty() ? 0.0 :
            Math.max(0.0, style.getSourceLength() - span);
        update.setSourceLength(length);
        if (length > 0.0) {
          model.setEdges(vertex, candidates, true);
        }
        // A member at both group ends is rewired at its target too.
        if (group.atTarget(vertex)) {
          graph.changeEdge(vertex, vertex.getSource(), anchor);
          length = unfixed.isEmpty() ? 0.0 :
              Math.max(0.0, style.getTargetLength() - span);
          update.setTargetLength(length);
          if (length > 0.0) {
            model.setEdges(vertex, candidates, false);
          }
        } // if (group.atTarget(vertex))
      } // if (group.atSource(vertex))
      else {
        graph.changeEdge(vertex, vertex.getSource(), anchor);
        double length = unfixed.isEmpty() ? 0.0 :
            Math.max(0.0, style.getTargetLength() - span);
        ConnectorGroup vg = model.getGroup(vertex);
        if (vg == group) {
          // Detaches the member. The graph keeps the edge's direction, so its points and end
          // lengths stay in that direction and moveNode's turned copy is not used.
          moveNode(vertex, group, style.copy(), model);
        } // if (vg == group)
        update.setTargetLength(length);
        if (length > 0.0) {
          model.setEdges(vertex, candidates, false);
        }
      }
      model.setStyle(vertex, update);
    }
    Vertex replacement = model.createVertex(old, anchor);
    // An all-fixed group gets a pinned replacement. Otherwise the shared points plus the new
    // anchor's position become its bends.
    if (unfixed.isEmpty()) {
      replacement.setPinned(true);
    } // if (unfixed.isEmpty())
    else {
      replacement.setPinned(false);
      Path modPath = new Path(modified);
      modPath.add(graph.getPoint(anchor));
      graph.addVertexBends(replacement, modPath);
    } // else
    group.setReplacement(replacement);
    model.setGroup(replacement, group);
    //
    if (unfixed.isEmpty()) {
      // The replacement's style starts from the options style of the first member, with the
      // largest fixed end length as its source length.
      EdgeStyle style = options.getStyle(vertices.first()).copy();
      style.setSourceLength(distance);
      style.setGrouped(group.isNested());
      style.getPortSettings().setLength(10.0);
      style.getPortSettings().setDistance(5.0);
      //
      if (modified.isEmpty()) {
        style.setPoints((List) null);
        style.setMode((byte) 3);
      } // if (modified.isEmpty())
      else {
        modified.add(graph.getPoint(anchor));
        style.setPoints(modified);
      } // else
      model.setStyle(replacement, style);
      // A nested replacement takes over the label owner of the old anchor, and the members lose
      // theirs.
      if (group.isNested()) {
        labels.put(replacement, new GroupOwner(old));
        for (vi = group.getEdges().reset();
             vi.hasNext(); vi.advance()) {
          labels.put(vi.current(), null);
        }
      } // if (group.isNested())
    } // if (unfixed.isEmpty())
  }

  /**
   * Only the first segment is measured. For example, [(0,0), (3,4), (100,0)] gives 5. Fewer than
   * two points give 0.
   */
  private static double measureSpan(List points) {
    if (points.size() < 2) {
      return 0;
    }
    return Point.distance((Point) points.get(0),
        (Point) points.get(1));
  }

  /**
   * Moves each coordinate onto the nearest edge of the rectangle. For example, bounds x 0..10 and
   * y 0..10 turn (15, 5) into (10, 5). Null bounds and inside points are returned unchanged.
   */
  private static Point clampToBounds(Point point,
                                     Rect bounds) {
    if (bounds == null) {
      return point;
    }
    if (bounds.contains(point)) {
      return point;
    }
    double x = point.getX();
    if (x < bounds.getX()) {
      x = bounds.getX();
    }
    else if (x > bounds.getX() + bounds.getWidth()) {
      x = bounds.getX() + bounds.getWidth();
    }
    double y = point.getY();
    if (y < bounds.getY()) {
      y = bounds.getY();
    }
    else if (y > bounds.getY() + bounds.getHeight()) {
      y = bounds.getY() + bounds.getHeight();
    }
    return new Point(x, y);
  }

  /**
   * Accepts AWT Insets, converted, or an Insets2D. Returns null when the graph has no INSETS
   * property.
   */
  private static Insets2D getPadding(Anchor anchor, LayoutGraph graph) {
    DataMap pd = graph.getProperty(
        GroupingKeys.INSETS);
    if (pd == null) {
      return null;
    }
    if (pd.get(anchor) instanceof Insets) {
      return new Insets2D((Insets) pd.get(anchor));
    }
    return (Insets2D) pd.get(anchor);
  }

  /**
   * Shrinks the bounds by the padding. For example, (0,0,100,50) with left 10, right 5, top 2 and
   * bottom 3 becomes (10,2,85,45).
   */
  private static Rect getPaddedBounds(Anchor anchor, LayoutGraph graph) {
    Rect bounds = graph.getBounds(anchor);
    Insets2D padding = getPadding(anchor, graph);
    if (padding == null) {
      return bounds;
    }
    return new Rect(
        bounds.x + padding.left,
        bounds.y + padding.top,
        bounds.width - padding.left - padding.right,
        bounds.height - padding.top - padding.bottom);
  }

  /**
   * Intersects the padded bounds of the members' label owners. Returns null for nested groups,
   * without labels, or when no member has an owner, because xmin then keeps its start value.
   */
  private static Rect computeBounds(
      ConnectorGroup group, LayoutGraph graph, DataMap labels) {
    if (group.isNested() || labels == null) {
      return null;
    }
    double xmin = -Double.MAX_VALUE;
    double xmax = Double.MAX_VALUE;
    double ymin = -Double.MAX_VALUE;
    double ymax = Double.MAX_VALUE;
    VertexIterator vi = group.getEdges().reset();
    while (vi.hasNext()) {
      GroupOwner owner = (GroupOwner) labels.get(vi.current());
      if (owner != null) {
        Rect bounds = getPaddedBounds(
            owner.getAnchor(), graph);
        xmin = Math.max(xmin, bounds.getX());
        ymin = Math.max(ymin, bounds.getY());
        xmax = Math.min(xmax, bounds.getX()
            + bounds.getWidth());
        ymax = Math.min(ymax, bounds.getY()
            + bounds.getHeight());
      } // if (owner != null)
      vi.advance();
    }
    if (xmin > -Double.MAX_VALUE) {
      return new Rect(xmin, ymin, xmax - xmin,
          ymax - ymin);
    }
    return null;
  }

  /**
   * Each fixed member keeps only the points beyond the shared part, counted from the group end.
   * For a member leaving the anchor, [a,b,c,d] with 2 shared points becomes [c,d]. For a member
   * entering it, [d,c,b,a] is read as [a,b,c,d] and kept as [d,c], in the edge's own order.
   */
  private static void trimPaths(LayoutModel model, ConnectorGroup group,
                                List shared) {
    EdgeCursor edges = group.getEdges();
    for (VertexIterator vi = edges.reset(); vi.hasNext(); vi.advance()) {
      Vertex vertex = vi.current();
      if (!model.isFixed(vertex)) {
        continue;
      }
      EdgeStyle style = model.getStyle(vertex);
      List points = style.getPoints();
      if (points != null && !points.isEmpty()) {
        Point[] path = toPointArray(vertex, group, points);
        ArrayList rest = new ArrayList();
        // keep the points behind the shared part, in edge order
        if (vertex.getSource() == group.getAnchor()) {
          for (int j = shared.size(); j < path.length; j++) {
            rest.add(path[j]);
          }
        }
        else {
          for (int j = path.length - 1; j >= shared.size(); j--) {
            rest.add(path[j]);
          }
        }
        EdgeStyle update = style.copy();
        update.setPoints(rest);
        model.setStyle(vertex, update);
      }
    }
  }

  /**
   * Builds the longest common prefix of the accepted members' points, oriented from the group end.
   * For example, [a,b,c] and [a,b,x,y] give [a,b]. A mismatch at the first point, or an accepted
   * member without points, gives an empty list.
   */
  private static List collectPoints(ConnectorGroup group, PointSource source) {
    ArrayList list = new ArrayList();
    for (VertexIterator vi = group.getEdges().reset(); vi.hasNext(); vi.advance()) {
      Vertex vertex = vi.current();
      if (!source.accepts(vertex)) {
        continue;
      }
      List points = source.getPoints(vertex);
      if (points == null || points.isEmpty()) {
        list.clear();
        break;
      }
      Point[] path = toPointArray(vertex, group, points);
      if (list.isEmpty()) {
        for (int i = 0; i < path.length; i++) {
          list.add(path[i]);
        }
      }
      else {
        // cut the list off where this path leaves the common prefix
        for (int i = 0; i < list.size(); i++) {
          Point point = (Point) list.get(i);
          // Entries already cut are null and are not compared again. A shorter path cuts the list
          // at its own length.
          if (point != null && (i > path.length - 1 || !isSamePoint(point, path[i]))) {
            for (int j = i; j < list.size(); j++) {
              list.set(j, null);
            }
            break;
          }
        }
      }
      if (!list.isEmpty() && list.get(0) == null) {
        list.clear();
        break;
      }
    }
    if (!list.isEmpty()) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        if (iterator.next() == null) {
          iterator.remove();
        }
      }
    }
    return list;
  }

  /**
   * Orders the points from the group's end of the edge. For example, [p,q,r] on a member whose
   * group end is its target becomes [r,q,p].
   */
  private static Point[] toPointArray(Vertex vertex, ConnectorGroup group, List points) {
    Point[] result = new Point[points.size()];
    boolean forward = group.atSource(vertex);
    // the array starts at the group's end of the edge
    int i = forward ? 0 : points.size() - 1;
    for (Iterator iterator = points.iterator(); iterator.hasNext(); ) {
      result[i] = (Point) iterator.next();
      if (forward) {
        i++;
      }
      else {
        i--;
      }
    }
    return result;
  }

  private static boolean isSamePoint(Point p1, Point p2) {
    return Math.abs(p1.getX() - p2.getX()) < EPSILON
        && Math.abs(p1.getY() - p2.getY()) < EPSILON;
  }

  /**
   * Undoes the insertion for every group with a replacement. Each other edge at the inserted
   * anchor is moved to the group anchor, taking the replacement's bends with it. Then the inserted
   * anchor is removed from the graph.
   */
  static void rewireLinks(LayoutGraph graph, LayoutModel model) {
    if (!model.hasGroups()) {
      return;
    }
    for (Iterator i0 = model.getGroups().iterator(); i0.hasNext(); ) {
      ConnectorGroup group = (ConnectorGroup) i0.next();
      if (!group.hasReplacement()) {
        continue;
      } // if (!group.hasReplacement())
      Anchor source = group.getAnchor();
      Anchor target = group.getInsertedAnchor();
      Vertex replacement = group.getReplacement();
      Path pl = graph.getBends(replacement);
      // The edges are gathered into a cursor first and then rewired one by one with changeEdge.
      EdgeCursor backlinks = new EdgeCursor(
          target.edges());
      for (VertexIterator i = backlinks.reset();
           i.hasNext(); i.advance()) {
        Vertex edge = i.current();
        if (edge != replacement) {
          Path el = graph.getBends(edge);
          // Edges leaving the inserted anchor get the replacement path in front. Edges entering it
          // get it appended backwards, ending at the group anchor.
          if (edge.getSource() == target) {
            // The replacement's bends run from the group anchor to the inserted anchor, so they go
            // in front of the edge's own bends.
            Path hop = new Path(pl);
            hop.addAll(el);
            graph.changeEdge(edge, source, edge.getTarget());
            graph.addVertexBends(edge, hop);
            continue;
          }
          PathNode step = pl.lastNode();
          // Walking back from the last node appends the replacement's bends in reverse.
          while (step != null) {
            el.add(step.getValue());
            step = step.getPrev();
          }
          graph.changeEdge(edge, edge.getSource(), source);
          graph.addVertexBends(edge, el);
        } // if (edge != replacement)
      }
      graph.removeAnchor(target); // and the lonely anchor will be gone...
    }
  }

}
