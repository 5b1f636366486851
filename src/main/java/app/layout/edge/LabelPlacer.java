/*
 * Picks a position for a group of connected edges at one anchor node, choosing among route
 * candidates, surrounding rectangles and a box built around the node. computePosition collects
 * per-edge route candidates, builds a Placement box, gathers obstacle rectangles inside that box,
 * then scores candidate rectangles and clamps the anchor point into the winner. Anchors handled by
 * applyPlacement are marked in a boolean map that the hierarchy helpers consult, so each later
 * call sees those anchors as having no parent, no children and no freedom to move. Grid snapping
 * from the owner's options is applied last whenever a grid is configured.
 */
package app.layout.edge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.geom.Insets2D;
import app.geom.Line;
import app.geom.Point;
import app.geom.PointPath;
import app.geom.Rect;
import app.geom.Segment;
import app.geom.SegmentCursor;
import app.geom.Sorter;
import app.base.Anchor;
import app.base.AnchorCursor;
import app.base.AnchorList;
import app.base.DataMap;
import app.base.EdgeCursor;
import app.base.Path;
import app.base.Vertex;
import app.base.VertexIterator;
import app.layout.LabelLayout;
import app.layout.LayoutGraph;
import app.layout.NodeLayout;
import app.layout.PlacementRule;
import app.layout.RouteElement;
import app.layout.grouping.EdgeStore;
import app.layout.grouping.GroupingKeys;

/**
 * Each instance allocates its boolean map from the graph passed to the constructor, so release
 * must later receive that same graph.
 */
class LabelPlacer {
    /**
     * Source of route searches, the placer, grid settings and the label-avoidance switches read
     * while collecting obstacles.
     */
    private RouteOptions owner;
    /**
     * Supplies parent, child and movability facts for anchors not yet marked in boolStore.
     */
    private EdgeStore store;
    /**
     * Marks anchors already passed to applyPlacement; findParent, isMovable, childrenOf and
     * canUseSimpleLayout all check it before consulting the store.
     */
    private DataMap boolStore;

    LabelPlacer(LayoutGraph layoutGraph, EdgeStore edgeStore, RouteOptions owner) {
        this.owner = owner;
        this.store = edgeStore;
        this.boolStore = layoutGraph.newBoolStore();
    }

    /**
     * Pairs with newBoolStore in the constructor; the marks it held are gone once disposed.
     */
    void release(LayoutGraph layoutGraph) {
        layoutGraph.dispose(this.boolStore);
    }

    /**
     * One candidate list per edge of the group, in the group's iteration order, feeds
     * findBestPosition together with the placement box and the obstacles found inside it.
     */
    Point computePosition(ConnectorGroup group, LayoutGraph layoutGraph, LayoutModel layoutModel, double spacing) {
        boolean jump = LayoutBase.jumpFlag;
        List[] candidateLists = new List[group.getEdges().size()];
        int index = 0;
        VertexIterator it = group.getEdges().reset();
        while (it.hasNext()) {
            Vertex vertex = it.current();
            candidateLists[index++] = collectCandidates(vertex);
            it.advance();
            if (jump) {
                break;
            }
        }
        // The placement is built before the obstacles because collectObstacles uses it as the area
        // that decides which other nodes count.
        Placement placement = buildLayout(group, layoutGraph, layoutModel, spacing);
        List obstacles = collectObstacles(group, layoutGraph, layoutModel, spacing, placement);
        return findBestPosition(group.getAnchor(), candidateLists, layoutGraph, obstacles, placement);
    }

    /**
     * The callback, when given, receives the placer's outcome with a fixed 0.0 as its second
     * argument.
     */
    void applyPlacement(Anchor anchor, LayoutGraph layoutGraph, PlacementCallback placementCallback) {
        Outcome place = this.owner.getPlacer().place(layoutGraph.getBounds(anchor), anchor);
        if (placementCallback != null) {
            placementCallback.apply(place, 0.0d);
        }
        // The mark is set after placing, so every later hierarchy query for this anchor treats it
        // as a finished, unmovable leaf.
        this.boolStore.put(anchor, true);
    }

    /**
     * Runs a fresh owner search for this single edge and returns the metadata of the route edges
     * it produced, or an empty list if routing gives no route.
     */
    private List collectCandidates(Vertex vertex) {
        RouteSearch search = this.owner.createSearch();
        RouteContext routeContext = new RouteContext(search, search.graph);
        routeContext.add(vertex);
        Router router = search.getRouter();
        boolean flag = router.getFlag();
        // The router flag is switched on only when the search graph has more than 100 vertices,
        // e.g. 101 turns it on and 100 leaves it off.
        router.setFlag(search.graph.getVertexSet().size() > 100L);
        Route route = router.route(routeContext);
        // The caller's flag value is put back after a normal return from route.
        router.setFlag(flag);
        return extractValues(route);
    }

    /**
     * Keeps the order of the route's edges; a null route yields an empty list rather than null.
     */
    private static List extractValues(Route routeResult) {
        boolean jump = LayoutBase.jumpFlag;
        ArrayList list = new ArrayList();
        if (routeResult == null) {
            return list;
        }
        for (RouteEdge routeEdge : (ArrayList<RouteEdge>) routeResult.getEdges()) {
            if (jump) {
                return list;
            }
            list.add(routeEdge.getMeta());
            if (jump) {
                break;
            }
        }
        return list;
    }

    /**
     * Builds one path holding the obstacles, every distinct route candidate that intersects the
     * placement box, and one Candidate per rectangle from placement.getAncestors; only that last
     * group is scored, and the anchor point is clamped into the best one.
     */
    private Point findBestPosition(Anchor anchor, List[] candidateLists, LayoutGraph layoutGraph, List obstacles, Placement placement) {
        boolean jump = LayoutBase.jumpFlag;
        Path path = new Path();
        path.addAll(obstacles);
        HashSet seen = new HashSet();
        int listIndex = 0;
        outer:
        while (true) {
            // Each pass of the outer loop consumes one candidate list; when listIndex reaches the
            // array length the ancestor rectangles are taken instead.
            int probe = listIndex;
            List regions;
            inner:
            while (true) {
                if (probe < candidateLists.length) {
                    regions = candidateLists[listIndex];
                    if (jump) {
                        break;
                    }
                    for (EdgeMeta edgeMeta : (List<EdgeMeta>) regions) {
                        // A route candidate is kept only if its rectangle intersects the placement
                        // box and it was not already added from an earlier edge's list; seen does
                        // the deduplication across lists.
                        probe = Rect.intersects(edgeMeta.getRect(), placement) ? 1 : 0;
                        if (jump) {
                            continue inner;
                        }
                        if (probe == 0 || !seen.add(edgeMeta)) {
                            continue;
                        }
                        path.add(new Candidate(edgeMeta));
                        if (jump) {
                            break;
                        }
                    }
                    listIndex++;
                    if (!jump) {
                        continue outer;
                    }
                }
                regions = placement.getAncestors();
                break;
            }
            List rects = regions;
            // Sized to the ancestor rectangles only, so with no ancestors the array is empty and
            // the placement box itself becomes the target.
            Candidate[] candidates = new Candidate[rects.size()];
            int count = 0;
            Iterator it = rects.iterator();
            while (true) {
                if (it.hasNext()) {
                    Rect rect = (Rect) it.next();
                    candidates[count] = new Candidate(rect, placement.distanceOf(rect));
                    path.add(candidates[count]);
                    count++;
                    if (jump) {
                        break;
                    }
                    if (!jump) {
                        continue;
                    }
                }
                // Sorting and Candidate.measure run over the whole path, obstacles included,
                // before any scoreCandidate call, so the scores depend on that order of steps.
                Sorter.sort(path, new CandidateComparator(null));
                Candidate.measure(path);
                break;
            }
            Candidate candidate = null;
            double bestScore = -Double.MAX_VALUE;
            int i = 0;
            while (i < candidates.length) {
                Candidate current = candidates[i];
                double score = scoreCandidate(current);
                // Strict comparison keeps the earliest candidate when two scores tie.
                if (score > bestScore) {
                    candidate = current;
                    bestScore = score;
                }
                i++;
                if (jump) {
                    break;
                }
            }
            Point point = layoutGraph.getPoint(anchor);
            if (candidate == null) {
                return clampPoint(placement, placement.getBounds(), point);
            }
            // The second argument is placement.getBounds(), used as the fallback point when the
            // anchor point lies outside the chosen rectangle on an axis.
            return clampPoint(candidate.getRect(), placement.getBounds(), point);
        }
    }

    /**
     * Three tiers: penalized candidates score below zero, overlapping ones score between 0 and 10,
     * and free ones score at least 11, so any free candidate beats any overlapping one.
     */
    private static double scoreCandidate(Candidate candidate) {
        if (Candidate.penalty(candidate) > 0) {
            return -Candidate.penalty(candidate);
        }
        if (Candidate.overlap(candidate) > 0) {
            // For example an overlap of 3 scores 7, and any overlap of 10 or more scores 0.
            return Math.max(0, 10 - Candidate.overlap(candidate));
        }
        // With distance 200 and weight 0 the score is 800; with weight 2 it is 880. A weight of 0
        // caps the score at 1000, while positive weights may exceed it; distance 1200 with weight
        // 0 falls to the floor of 11.
        double max = Math.max(11.0d, 1000.0d - Candidate.distance(candidate) + Candidate.weight(candidate) * 40);
        return Candidate.weight(candidate) == 0 ? Math.min(1000.0d, max) : max;
    }

    /** Keeps the preferred coordinate if it lies within the rectangle, otherwise clamps the given point into it. */
    private Point clampPoint(Rect rect, Point point, Point preferred) {
        // Each axis is chosen separately: first the preferred coordinate if inside the rectangle's
        // closed span, else the nearer edge when point lies beyond it, else point's own
        // coordinate. For a rectangle spanning x 0..100, preferred x 150 and point x -20 give x 0.
        boolean jump = LayoutBase.jumpFlag;
        double y;
        clampY:
        {
            if (rect.y() <= preferred.y() && rect.y() + rect.height() >= preferred.y()) {
                y = preferred.y();
                if (!jump) {
                    break clampY;
                }
            }
            if (point.y() < rect.y()) {
                y = rect.y();
                if (!jump) {
                    break clampY;
                }
            }
            if (point.y() > rect.y() + rect.height()) {
                y = rect.y() + rect.height();
                if (jump) {
                    y = point.y();
                }
            } else {
                y = point.y();
            }
        }
        double x;
        clampX:
        {
            if (rect.x() <= preferred.x() && rect.x() + rect.width() >= preferred.x()) {
                x = preferred.x();
                if (!jump) {
                    break clampX;
                }
            }
            if (point.x() < rect.x()) {
                x = rect.x();
                if (!jump) {
                    break clampX;
                }
            }
            if (point.x() > rect.x() + rect.width()) {
                x = rect.x() + rect.width();
                if (jump) {
                    x = point.x();
                }
            } else {
                x = point.x();
            }
        }
        // A configured grid may move the clamped point; when snapToGrid finds no grid line inside
        // the rectangle the unsnapped point is kept.
        Point clamped = new Point(x, y);
        if (this.owner.getGrid() != null) {
            Point snapped = snapToGrid(clamped, rect);
            return snapped == null ? clamped : snapped;
        }
        return clamped;
    }

    /**
     * Averages the resolved far end of every edge; the full mode also counts the anchor's own
     * resolved point, while the simple mode instead adds one point on the anchor's border.
     */
    private Point averagePosition(ConnectorGroup group, LayoutGraph layoutGraph, LayoutModel layoutModel, boolean simple) {
        boolean jump = LayoutBase.jumpFlag;
        Anchor anchor = group.getAnchor();
        EdgeCursor vertices = group.getEdges();
        double sumX = 0.0d;
        double sumY = 0.0d;
        int count = 0;
        // ignorePoints is true here, so the anchor's point comes from its port rule or its plain
        // position, never from bend points.
        if (!simple) {
            Point anchorPoint = resolveAnchor(anchor, vertices.first(), layoutGraph, layoutModel, true);
            sumX += anchorPoint.x();
            sumY += anchorPoint.y();
            count++;
        }
        VertexIterator it = vertices.reset();
        Point average;
        while (true) {
            if (it.hasNext()) {
                Vertex next = it.current();
                // The far end is resolved with bend points allowed, so an edge with bends
                // contributes a bend point rather than the far node's position.
                average = resolveAnchor(next.other(anchor), next, layoutGraph, layoutModel, false);
                if (jump) {
                    break;
                }
                Point point = average;
                sumX += point.x();
                sumY += point.y();
                count++;
                it.advance();
                if (!jump) {
                    continue;
                }
            }
            // In simple mode with no edges count is 0 here, giving NaN coordinates.
            average = new Point(sumX / count, sumY / count);
            break;
        }
        Point center = average;
        if (simple) {
            // The port point of the first edge at this anchor is tried first; the border fallback
            // runs only when it is null.
            Point target = resolvePortPoint(anchor, vertices.first(), layoutGraph, layoutModel, center);
            fallback:
            {
                if (target == null) {
                    Rect bounds = layoutGraph.getBounds(anchor);
                    // With bounds (0,0,100,40) and center (30,10) the vertical candidate (30,0) is
                    // 10 away and the horizontal one (0,10) is 30 away, so the top border wins; on
                    // equal distance the horizontal one is taken.
                    if (bounds.contains(center)) {
                        // move to the nearest horizontal or vertical border
                        Point vertical = center.y() - bounds.y() < bounds.height() * 0.5d
                                ? new Point(center.x(), bounds.y())
                                : new Point(center.x(), bounds.y() + bounds.height());
                        Point horizontal = center.x() - bounds.x() < bounds.width() * 0.5d
                                ? new Point(bounds.x(), center.y())
                                : new Point(bounds.x() + bounds.width(), center.y());
                        if (Point.distance(center, vertical) < Point.distance(center, horizontal)) {
                            target = vertical;
                            if (!jump) {
                                break fallback;
                            }
                        }
                        target = horizontal;
                        if (jump) {
                            target = clampPoint(bounds, center, layoutGraph.getPoint(anchor));
                        }
                    } else {
                        // A center outside the bounds is clamped with itself as the preferred
                        // point, so an axis already inside the bounds keeps its value.
                        target = clampPoint(bounds, center, center);
                    }
                }
            }
            // The border point joins the edge ends in the average; ends (0,0) and (10,0) with
            // target (5,10) give (5, 10/3).
            double totalX = sumX + target.x();
            double totalY = sumY + target.y();
            count++;
            return new Point(totalX / count, totalY / count);
        }
        return center;
    }

    /**
     * Returns the first side found across the group's edges in iteration order; 255 means no edge
     * fixes a side.
     */
    private static int resolveSide(ConnectorGroup group, LayoutModel layoutModel) {
        boolean jump = LayoutBase.jumpFlag;
        VertexIterator it = group.getEdges().reset();
        while (it.hasNext()) {
            Vertex next = it.current();
            int side = sideForEdge(next, next.getSource() == group.getAnchor(), layoutModel);
            if (side != 255) {
                return side;
            }
            it.advance();
            if (jump) {
                break;
            }
        }
        return 255;
    }

    /** Returns the side shared by all port candidates of the edge end, or 255 if there is none. */
    private static int sideForEdge(Vertex vertex, boolean atSource, LayoutModel layoutModel) {
        boolean jump = LayoutBase.jumpFlag;
        // An explicit rule decides the side outright; port candidates are consulted only without
        // one.
        PlacementRule rule = layoutModel.getRule(vertex, atSource);
        if (rule != null) {
            return rule.side();
        }
        Collection ports = layoutModel.getEdges(vertex, atSource);
        if (ports == null) {
            return 255;
        }
        // The first candidate sets the side and any later different side returns 255; an empty
        // collection also yields 255.
        int side = 255;
        Iterator it = ports.iterator();
        int result;
        while (true) {
            if (!it.hasNext()) {
                result = side;
                return result;
            }
            int portSide = ((RouteElement) it.next()).side;
            result = side;
            if (jump) {
                break;
            }
            if (result == 255) {
                side = portSide;
                if (!jump) {
                    continue;
                }
            }
            if (side != portSide) {
                return 255;
            }
        }
        return result;
    }

    /**
     * Without an insets map or an entry for this anchor the raw bounds are returned unchanged.
     */
    private static Rect getInsetBounds(LayoutGraph layoutGraph, Anchor anchor) {
        Rect bounds = layoutGraph.getBounds(anchor);
        DataMap property = layoutGraph.getProperty(GroupingKeys.INSETS);
        Insets2D insets = property == null ? null : (Insets2D) property.get(anchor);
        if (insets == null) {
            return bounds;
        }
        return new Rect(bounds.x() + insets.left, bounds.y() + insets.top,
                bounds.width() - insets.left - insets.right, bounds.height() - insets.top - insets.bottom);
    }

    /**
     * Simple groups get their anchor's inset bounds as the box. Otherwise the box is the node
     * bounds grown by margin plus 30, optionally stretched to the average, cut to one side, and
     * clipped to the parent's inset bounds.
     */
    private Placement buildLayout(ConnectorGroup group, LayoutGraph layoutGraph, LayoutModel layoutModel, double spacing) {
        boolean jump = LayoutBase.jumpFlag;
        Anchor anchor = group.getAnchor();
        Rect bounds = layoutGraph.getBounds(anchor);
        if (canUseSimpleLayout(group, layoutModel, layoutGraph)) {
            Point average = averagePosition(group, layoutGraph, layoutModel, true);
            return new Placement(this, getInsetBounds(layoutGraph, anchor), average, bounds);
        }
        Point average = averagePosition(group, layoutGraph, layoutModel, false);
        Rect nodeBounds = NodeLayout.nodeBounds(layoutGraph, anchor);
        // The margin is never below the spacing argument, whatever clearance the edges leave.
        double margin = Math.max(spacing, measureClearance(group, layoutGraph, layoutModel));
        // For node bounds (100,100,50,20) and margin 20 the box spans x 50..200 and y 50..170.
        double minX = nodeBounds.x() - margin - 30.0d;
        double maxX = nodeBounds.x() + nodeBounds.width() + margin + 30.0d;
        double minY = nodeBounds.y() - margin - 30.0d;
        double maxY = nodeBounds.y() + nodeBounds.height() + margin + 30.0d;
        // Only groups that are not small are widened so the averaged end position falls inside the
        // box.
        if (!group.isSmall()) {
            minX = Math.min(minX, average.x());
            maxX = Math.max(maxX, average.x());
            minY = Math.min(minY, average.y());
            maxY = Math.max(maxY, average.y());
        }
        int side = resolveSide(group, layoutModel);
        sides:
        {
            // Side 1 keeps only the part above the node's top edge, 2 below its bottom, 8 left of
            // its left edge and 4 right of its right edge; 255 or any other value leaves the box
            // whole.
            if (side == 1) {
                maxY = nodeBounds.y();
                if (!jump) {
                    break sides;
                }
            }
            if (side == 2) {
                minY = nodeBounds.y() + nodeBounds.height();
                if (!jump) {
                    break sides;
                }
            }
            if (side == 8) {
                maxX = nodeBounds.x();
                if (!jump) {
                    break sides;
                }
            }
            if (side == 4) {
                minX = nodeBounds.x() + nodeBounds.width();
            }
        }
        // Clipping applies only when the parent's inset bounds intersect this anchor's bounds;
        // marked anchors report no parent and skip it.
        Anchor parent = findParent(anchor);
        if (parent != null) {
            Rect insetBounds = getInsetBounds(layoutGraph, parent);
            if (Rect.intersects(insetBounds, bounds)) {
                minX = Math.max(minX, insetBounds.x());
                minY = Math.max(minY, insetBounds.y());
                maxX = Math.min(maxX, insetBounds.x() + insetBounds.width());
                maxY = Math.min(maxY, insetBounds.y() + insetBounds.height());
            }
        }
        // The preferred point lies on the line from the average toward the anchor point, extended
        // by the anchor point's distance from the bounds center plus the margin.
        Point point = layoutGraph.getPoint(anchor);
        double distance = Point.distance(point, bounds.center());
        Line line = new Line(average, point);
        line.normalize();
        line.extend(distance + margin);
        Point preferred = Line.pointAt(point, line);
        return new Placement(this, minX, minY, maxX - minX, maxY - minY, preferred, bounds);
    }

    /**
     * Marked anchors report no parent, which also stops the upward walk in ancestorsOf.
     */
    private Anchor findParent(Anchor anchor) {
        if (this.boolStore.getBool(anchor)) {
            return null;
        }
        return this.store.parentOf(anchor);
    }

    private boolean isMovable(Anchor anchor) {
        if (this.boolStore.getBool(anchor)) {
            return false;
        }
        return this.store.canMove(anchor);
    }

    /**
     * A marked anchor reports an empty child list, which makes canUseSimpleLayout reject every
     * edge whose far end is neither marked nor enclosed.
     */
    private AnchorList childrenOf(Anchor anchor) {
        if (this.boolStore.getBool(anchor)) {
            return new AnchorList();
        }
        return this.store.getAnchorInfo(anchor);
    }

    /** Snaps the point to the nearest grid position inside the rectangle, or returns null if there is none. */
    private Point snapToGrid(Point point, Rect rect) {
        // With spacing 10 and x 23, floor 20 is nearer than ceil 30 and is used if inside the
        // rectangle; x 27 takes 30. Ties go to floor. A rectangle spanning 21..29 holds neither,
        // so null is returned.
        boolean jump = LayoutBase.jumpFlag;
        GridSpec grid = this.owner.getGrid();
        if (grid == null) {
            return null;
        }
        double spacing = grid.spacing();
        double ceilX = Math.ceil(point.x() / spacing) * spacing;
        double floorX = Math.floor(point.x() / spacing) * spacing;
        double x;
        snapX:
        {
            // Ceil is taken first only when strictly nearer and inside the rectangle; a null
            // rectangle skips all range checks.
            if (Math.abs(ceilX - point.x()) < Math.abs(floorX - point.x())
                    && (rect == null || ceilX >= rect.x() && ceilX <= rect.x() + rect.width())) {
                x = ceilX;
                if (!jump) {
                    break snapX;
                }
            }
            if (rect == null || floorX >= rect.x() && floorX <= rect.x() + rect.width()) {
                x = floorX;
                if (!jump) {
                    break snapX;
                }
            }
            // Reached only with a non-null rectangle after floor failed, so ceil is the last
            // chance before giving up.
            if (!(ceilX >= rect.x()) || !(ceilX <= rect.x() + rect.width())) {
                return null;
            }
            x = ceilX;
            if (jump) {
                return null;
            }
        }
        // The y axis follows the same nearest-inside rule independently of x.
        double ceilY = Math.ceil(point.y() / spacing) * spacing;
        double floorY = Math.floor(point.y() / spacing) * spacing;
        double y;
        snapY:
        {
            if (Math.abs(ceilY - point.y()) < Math.abs(floorY - point.y())
                    && (rect == null || ceilY >= rect.y() && ceilY <= rect.y() + rect.height())) {
                y = ceilY;
                if (!jump) {
                    break snapY;
                }
            }
            if (rect == null || floorY >= rect.y() && floorY <= rect.y() + rect.height()) {
                y = floorY;
                if (!jump) {
                    break snapY;
                }
            }
            if (!(ceilY >= rect.y()) || !(ceilY <= rect.y() + rect.height())) {
                return null;
            }
            y = ceilY;
            if (jump) {
                return null;
            }
        }
        return new Point(x, y);
    }

    /**
     * Returns the anchor's bend point when allowed and present, else its port point, else the
     * anchor's own point.
     */
    private static Point resolveAnchor(Anchor anchor, Vertex vertex, LayoutGraph layoutGraph, LayoutModel layoutModel, boolean ignorePoints) {
        Point point = layoutGraph.getPoint(anchor);
        if (!ignorePoints) {
            List points = layoutModel.getStyle(vertex).getPoints();
            if (points != null && !points.isEmpty()) {
                // When the given anchor is the edge's source the last bend point in the list is
                // returned, otherwise the first.
                if (vertex.getSource() == anchor) {
                    return (Point) points.get(points.size() - 1);
                }
                return (Point) points.get(0);
            }
        }
        Point portPoint = resolvePortPoint(anchor, vertex, layoutGraph, layoutModel, point);
        return portPoint == null ? point : portPoint;
    }

    /**
     * Returns a point on the anchor for this edge end, or null when no usable port rule exists; an
     * exact rule also writes its coordinates into the graph's edge end.
     */
    private static Point resolvePortPoint(Anchor anchor, Vertex vertex, LayoutGraph layoutGraph, LayoutModel layoutModel, Point point) {
        boolean jump = LayoutBase.jumpFlag;
        boolean atSource = vertex.getSource() == anchor;
        PlacementRule rule = layoutModel.getRule(vertex, atSource);
        ports:
        {
            // Port candidates are searched only when there is no rule or the rule is free; a fixed
            // rule goes straight to the projection below.
            if (rule == null || rule.isFree()) {
                Collection ports = layoutModel.getEdges(vertex, atSource);
                if (ports == null || ports.size() == 0) {
                    return null;
                }
                // pick the port candidate with the lowest cost
                RouteElement cheapest = null;
                Iterator it = ports.iterator();
                RouteElement chosen;
                while (true) {
                    if (it.hasNext()) {
                        RouteElement port = (RouteElement) it.next();
                        chosen = cheapest;
                        if (jump) {
                            break;
                        }
                        // Keeps the candidate with the smallest width value; the earlier candidate
                        // stays on ties.
                        if (chosen != null && !(cheapest.width > port.width)) {
                            continue;
                        }
                        cheapest = port;
                        if (!jump) {
                            continue;
                        }
                    }
                    chosen = cheapest;
                    break;
                }
                // A free rule on the chosen candidate means no usable port, so null is returned.
                rule = chosen.getRule();
                if (rule.isFree()) {
                    return null;
                }
                // An exact candidate overwrites the source or target point of the edge in the
                // graph as a side effect of this query.
                if (rule.isExact()) {
                    if (atSource) {
                        layoutGraph.setSourcePoint(vertex, new Point(cheapest.x, cheapest.y));
                        if (!jump) {
                            break ports;
                        }
                    }
                    layoutGraph.setTargetPoint(vertex, new Point(cheapest.x, cheapest.y));
                }
            }
        }
        // Exact rules read the end back from the graph, pointOf for the source end and centerOf
        // otherwise.
        if (rule.isExact()) {
            return atSource ? layoutGraph.pointOf(vertex) : layoutGraph.centerOf(vertex);
        }
        Rect bounds = layoutGraph.getBounds(anchor);
        // Non-exact rules project the given point onto one border: top and bottom keep its x, left
        // keeps its y, and anything else lands on the right border.
        if (rule.isTop()) {
            return new Point(point.x(), bounds.y());
        }
        if (rule.isBottom()) {
            return new Point(point.x(), bounds.y() + bounds.height());
        }
        if (rule.isLeft()) {
            return new Point(bounds.x(), point.y());
        }
        return new Point(bounds.x() + bounds.width(), point.y());
    }

    /**
     * Returns a clearance bound of 5 for small groups, otherwise 30 for movable anchors or up to
     * 50 for fixed ones, lowered to the smallest gap between the anchor and each edge's nearest
     * bend point or far node.
     */
    private double measureClearance(ConnectorGroup group, LayoutGraph layoutGraph, LayoutModel layoutModel) {
        boolean jump = LayoutBase.jumpFlag;
        Anchor anchor = group.getAnchor();
        if (isMovable(anchor)) {
            return group.isSmall() ? 5.0d : 30.0d;
        }
        // This starting value is also the upper bound, since each edge can only lower it with
        // Math.min.
        double clearance = group.isSmall() ? 5.0d : 50.0d;
        Rect bounds = layoutGraph.getBounds(anchor);
        VertexIterator it = group.getEdges().reset();
        while (it.hasNext()) {
            Vertex next = it.current();
            List points = layoutModel.getStyle(next).getPoints();
            if (points != null && !points.isEmpty()) {
                Point end;
                // At the source end the first bend point is taken, at the target end the last, the
                // bend adjacent to this anchor in either case.
                if (next.getSource() == anchor) {
                    end = (Point) points.get(0);
                    if (jump) {
                        end = (Point) points.get(points.size() - 1);
                    }
                } else {
                    end = (Point) points.get(points.size() - 1);
                }
                clearance = Math.min(clearance, pointDistance(bounds, end));
                if (jump) {
                    clearance = Math.min(clearance, rectDistance(bounds, layoutGraph.getBounds(next.other(anchor))));
                }
            } else {
                // Without bend points the gap to the far node's bounds is used; overlapping nodes
                // give 0.
                clearance = Math.min(clearance, rectDistance(bounds, layoutGraph.getBounds(next.other(anchor))));
            }
            it.advance();
            if (jump) {
                break;
            }
        }
        return clearance;
    }

    /**
     * Axis gaps are 0 where the rectangles overlap on that axis and the larger gap is returned;
     * (0,0,10,10) and (30,5,10,10) give dx 20, dy 0, result 20.
     */
    private static double rectDistance(Rect first, Rect second) {
        boolean jump = LayoutBase.jumpFlag;
        double left1 = first.x();
        double top1 = first.y();
        double right1 = first.x() + first.width();
        double bottom1 = first.y() + first.height();
        double left2 = second.x();
        double top2 = second.y();
        double right2 = second.x() + second.width();
        double bottom2 = second.y() + second.height();
        double dx = 0.0d;
        horizontal:
        {
            if (right1 < left2) {
                dx += Math.abs(left2 - right1);
                if (!jump) {
                    break horizontal;
                }
            }
            if (left1 > right2) {
                dx += Math.abs(right2 - left1);
            }
        }
        double dy = 0.0d;
        if (bottom1 < top2) {
            dy += Math.abs(top2 - bottom1);
            if (!jump) {
                return Math.max(dx, dy);
            }
        }
        if (top1 > bottom2) {
            dy += Math.abs(bottom2 - top1);
        }
        return Math.max(dx, dy);
    }

    /**
     * Same max-of-axis-gaps measure as rectDistance, with the point as a zero-size rectangle, so a
     * point inside gives 0.
     */
    private static double pointDistance(Rect rect, Point point) {
        boolean jump = LayoutBase.jumpFlag;
        double dx = 0.0d;
        horizontal:
        {
            if (rect.x() > point.x()) {
                dx = rect.x() - point.x();
                if (!jump) {
                    break horizontal;
                }
            }
            if (rect.x() + rect.width() < point.x()) {
                dx = point.x() - rect.x() - rect.width();
            }
        }
        double dy = 0.0d;
        if (rect.y() > point.y()) {
            dy = rect.y() - point.y();
            if (!jump) {
                return Math.max(dx, dy);
            }
        }
        if (rect.y() + rect.height() < point.y()) {
            dy = point.y() - rect.y() - rect.height();
        }
        return Math.max(dx, dy);
    }

    /**
     * Edges are inclusive, so rectangles that only touch count as overlapping.
     */
    private static boolean overlaps(Rect first, Rect second) {
        if (!(first.y() > second.y() + second.height()) && !(first.y() + first.height() < second.y())
                && !(first.x() > second.x() + second.width()) && !(first.x() + first.width() < second.x())) {
            return true;
        }
        return false;
    }

    /**
     * Grows the rectangle by margin on every side, so width and height each grow by twice the
     * margin.
     */
    private static Rect expand(Rect rect, double margin) {
        Point center = rect.center();
        return new Rect(rect.x() - margin, rect.y() - margin, rect.width() + 2.0d * margin, rect.height() + 2.0d * margin);
    }

    /** Collects the node, edge segment and label areas that a placement should avoid. */
    private List collectObstacles(ConnectorGroup group, LayoutGraph layoutGraph, LayoutModel layoutModel, double spacing, Rect area) {
        boolean jump = LayoutBase.jumpFlag;
        Anchor anchor = group.getAnchor();
        List list = new ArrayList();
        // Non-simple groups add three rings around their own node: the bounds padded by 1, the
        // node bounds, and the node bounds grown by the clearance margin.
        if (!canUseSimpleLayout(group, layoutModel, layoutGraph)) {
            Rect nodeBounds = NodeLayout.nodeBounds(layoutGraph, anchor);
            double margin = Math.max(spacing, measureClearance(group, layoutGraph, layoutModel));
            Rect outer = new Rect(nodeBounds.x() - margin, nodeBounds.y() - margin, nodeBounds.width() + 2.0d * margin, nodeBounds.height() + 2.0d * margin);
            list.add(new Candidate(expand(layoutGraph.getBounds(anchor), 1.0d), true));
            list.add(new Candidate(nodeBounds, false));
            list.add(new Candidate(outer, false));
        }
        // Ancestors are skipped because they enclose the anchor and would otherwise cover the
        // whole area.
        Set<Anchor> ancestors = ancestorsOf(anchor);
        AnchorCursor nodes = layoutGraph.anchors();
        while (nodes.hasNext()) {
            Anchor other = nodes.anchor();
            if (other != anchor && !ancestors.contains(other)) {
                Rect otherBounds = NodeLayout.nodeBounds(layoutGraph, other);
                // Only nodes whose node bounds touch the placement area become obstacles, each
                // added three times with growing padding of 1 and 10.
                if (overlaps(otherBounds, area)) {
                    list.add(new Candidate(expand(layoutGraph.getBounds(other), 1.0d), true));
                    list.add(new Candidate(otherBounds, false));
                    list.add(new Candidate(expand(otherBounds, 10.0d), false));
                }
            }
            nodes.next();
            if (jump) {
                break;
            }
        }
        VertexIterator edges = layoutGraph.vertexIterator();
        while (edges.hasNext()) {
            Vertex vertex = edges.current();
            edge:
            {
                // Excluded edges add neither segments nor labels.
                if (!layoutModel.isExcluded(vertex)) {
                    SegmentCursor segments = layoutGraph.routeOf(vertex).segmentIterator();
                    while (true) {
                        boolean include;
                        if (segments.hasNext()) {
                            Segment segment = segments.next();
                            // Each segment accepted by RouteOptions.isObstacle becomes its
                            // bounding box padded by 1, so horizontal and vertical segments get
                            // non-zero thickness.
                            include = RouteOptions.isObstacle(segment);
                            if (!jump) {
                                if (include) {
                                    Point start = segment.start();
                                    Point end = segment.end();
                                    double minX = Math.min(start.x(), end.x());
                                    double maxX = Math.max(start.x(), end.x());
                                    double minY = Math.min(start.y(), end.y());
                                    double maxY = Math.max(start.y(), end.y());
                                    list.add(new Candidate(new Rect(minX - 1.0d, minY - 1.0d, maxX - minX + 2.0d, maxY - minY + 2.0d),
                                            false));
                                }
                                segments.advance();
                                if (!jump) {
                                    continue;
                                }
                                include = this.owner.avoidsEdgeLabels();
                            }
                        } else {
                            include = this.owner.avoidsEdgeLabels();
                        }
                        // Labels are added when either the edge-label switch or the general label
                        // switch is on.
                        if (!include && !this.owner.avoidsLabels()) {
                            break;
                        }
                        LabelLayout[] labels = layoutGraph.getLabels(vertex);
                        if (labels != null) {
                            PointPath edgeLayout = layoutGraph.routeOf(vertex);
                            Rect sourceShape = layoutGraph.getBounds(vertex.getSource());
                            Rect targetShape = layoutGraph.getBounds(vertex.getTarget());
                            int i = 0;
                            do {
                                if (i >= labels.length) {
                                    break;
                                }
                                // Label rectangles are computed from the label, the edge route and
                                // both end nodes' bounds.
                                Rect labelBounds = LabelGeometry.boundsOf(labels[i], edgeLayout, sourceShape, targetShape, 1.0d);
                                list.add(new Candidate(labelBounds, true));
                                i++;
                                if (jump) {
                                    break edge;
                                }
                            } while (!jump);
                        }
                        break;
                    }
                }
                edges.advance();
            }
            if (jump) {
                break;
            }
        }
        return list;
    }

    /**
     * True only when the graph passes isOnlyAnchor, the anchor is movable, and every edge is fixed
     * in the model with its far end inside the anchor, as a child or as a marked node enclosed by
     * it.
     */
    private boolean canUseSimpleLayout(ConnectorGroup group, LayoutModel layoutModel, LayoutGraph layoutGraph) {
        boolean jump = LayoutBase.jumpFlag;
        if (!EdgeStore.isOnlyAnchor(layoutGraph)) {
            return false;
        }
        Anchor anchor = group.getAnchor();
        if (!isMovable(anchor)) {
            return false;
        }
        // Copied into a set so each membership test below is a hash lookup.
        HashSet children = new HashSet(childrenOf(anchor));
        VertexIterator it = group.getEdges().reset();
        boolean result;
        while (it.hasNext()) {
            Vertex next = it.current();
            Anchor other = next.other(anchor);
            result = this.boolStore.getBool(other);
            if (jump) {
                return result;
            }
            int outside;
            // A marked far end must lie fully within the anchor's bounds; an unmarked one must
            // appear among the anchor's children.
            if (result) {
                outside = !layoutGraph.getBounds(anchor).encloses(layoutGraph.getBounds(other)) ? 1 : 0;
                if (jump) {
                    outside = !children.contains(other) ? 1 : 0;
                }
            } else {
                outside = !children.contains(other) ? 1 : 0;
            }
            if (outside != 0 || !layoutModel.isFixed(next)) {
                return false;
            }
            it.advance();
            if (jump) {
                break;
            }
        }
        // A group without edges also reaches this point and is accepted.
        result = true;
        return result;
    }

    /**
     * Collects the parent chain upward until findParent returns null, including a marked ancestor
     * but not its parents.
     */
    private Set<Anchor> ancestorsOf(Anchor anchor) {
        boolean jump = LayoutBase.jumpFlag;
        HashSet<Anchor> ancestors = new HashSet<>();
        Anchor parent = findParent(anchor);
        while (parent != null) {
            if (jump) {
                return ancestors;
            }
            ancestors.add(parent);
            parent = findParent(parent);
            if (jump) {
                break;
            }
        }
        return ancestors;
    }

    // Accessors used by Placement.
    static RouteOptions ownerOf(LabelPlacer placer) {
        // Gives Placement access to the owner options.
        return placer.owner;
    }

    static Point snapFor(LabelPlacer placer, Point point, Rect rect) {
        // Lets Placement snap with this placer's grid; null means no grid or no grid position
        // inside rect.
        return placer.snapToGrid(point, rect);
    }

    static Point clampFor(LabelPlacer placer, Rect rect, Point point, Point preferred) {
        // Lets Placement use the same per-axis clamping and snapping as findBestPosition.
        return placer.clampPoint(rect, point, preferred);
    }
}
