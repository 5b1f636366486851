package app.layout.edge;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.base.DataMap;
import app.base.EdgeCursor;
import app.base.Path;
import app.base.Vertex;
import app.base.VertexMap;
import app.geom.Point;
import app.geom.Rect;
import app.layout.LayoutGraph;
import app.layout.LayoutKeys;
import app.layout.PlacementRule;
import app.layout.PortSide;
import app.layout.RouteElement;
import app.layout.grouping.EdgeStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EdgeRouter2Test {
    private final LayoutGraph graph = new LayoutGraph();
    private final LayoutModel model = new LayoutModel(graph);
    private final RouteOptions options = new RouteOptions();
    private final ChannelRouter router = new ChannelRouter();
    private final Anchor a = node(1, 0, 0), b = node(2, 400, 0), c = node(3, 400, 200);

    private Anchor node(int id, double x, double y) {
        Anchor n = new Anchor(id);
        graph.addAnchor(n, new Rect(x, y, 40, 40));
        return n;
    }

    private Vertex edge(Anchor from, Anchor to, boolean fixed, double... bends) {
        Vertex v = new Vertex(from, to);
        graph.addVertex(v);
        graph.addVertexBends(v, path(bends));
        model.setFixed(v, fixed);
        model.setStyle(v, new EdgeStyle(1, 1, 1, 0));
        return v;
    }

    private static Path path(double... xy) {
        Path p = new Path();
        for (int i = 0; i < xy.length; i += 2) p.add(new Point(xy[i], xy[i + 1]));
        return p;
    }

    private final Vertex fixed = edge(a, b, true, 40, 20, 150, 20, 400, 20);
    private final Vertex free = edge(a, c, false, 40, 20, 150, 20, 150, 220, 400, 220);

    /** Groups the fixed edge and the other one at a and inserts the group's anchor. */
    private ConnectorGroup bundle(Vertex other) {
        return bundle(fixed, other, true);
    }

    private ConnectorGroup bundle(Vertex first, Vertex other, boolean atSource) {
        model.setGroupId(first, "g", atSource);
        model.setGroupId(other, "g", atSource);
        options.getRouterSettings().setRouter(router);
        VertexMap owners = new VertexMap();
        ArrayList groups = EdgeRouter2.buildGroups(graph, model, owners);
        assertEquals(1, groups.size());
        EdgeRouter2.applyCandidates(graph, new EdgeStore(graph), options, model, owners, groups);
        return (ConnectorGroup) groups.get(0);
    }

    @Test
    void bundlesEdgesThatShareAnAnchorAndUndoesIt() {
        ConnectorGroup group = bundle(free);
        Anchor inserted = group.getInsertedAnchor();
        assertEquals(new Point(150, 20), graph.getPoint(inserted), "the last shared point near the anchor");
        assertSame(inserted, fixed.getSource(), "the fixed member leaves from the inserted anchor");
        assertEquals(path(400, 20), graph.getBends(fixed), "the shared part moved to the replacement");
        assertSame(a, free.getSource());
        Vertex replacement = group.getReplacement();
        assertSame(a, replacement.getSource());
        assertSame(inserted, replacement.getTarget());
        assertEquals(path(40, 20, 150, 20), graph.getBends(replacement));
        assertEquals(1, router.getReserved().size(), "the placed anchor's area goes to the router");
        assertSame(inserted, router.getReserved().get(0).anchor);

        EdgeRouter2.rewireLinks(graph, model);
        assertSame(a, fixed.getSource());
        assertEquals(path(40, 20, 150, 20, 400, 20), graph.getBends(fixed), "the original path");
        assertFalse(graph.containsAnchor(inserted));
        assertFalse(graph.containsVertex(replacement), "the replacement goes with the inserted anchor");
        assertEquals(2, a.vertexIterator().size(), "a lists only its two edges");
    }

    @Test
    void targetEndGroupComesBackInItsOwnDirection() {
        Vertex in = edge(b, a, true, 400, 20, 300, 20, 150, 20, 40, 20);
        Vertex other = edge(c, a, false, 400, 220, 150, 220, 150, 20, 40, 20);
        ConnectorGroup group = bundle(in, other, false);
        Anchor inserted = group.getInsertedAnchor();
        assertSame(inserted, in.getTarget());
        EdgeRouter2.rewireLinks(graph, model);
        assertFalse(graph.containsAnchor(inserted));
        assertFalse(graph.containsVertex(group.getReplacement()));
        assertSame(b, in.getSource());
        assertSame(a, in.getTarget());
        assertEquals(path(400, 20, 300, 20, 150, 20, 40, 20), graph.getBends(in), "the original path");
    }

    @Test
    void allFixedGroupComesBackWithItsWholePath() {
        Vertex twin = edge(a, b, true, 40, 20, 150, 20, 400, 20);
        ConnectorGroup group = bundle(twin);
        assertTrue(group.getReplacement().isPinned(), "no free member: the replacement is pinned");
        EdgeRouter2.rewireLinks(graph, model);
        assertEquals(path(40, 20, 150, 20, 400, 20), graph.getBends(fixed), "the original path");
        assertEquals(path(40, 20, 150, 20, 400, 20), graph.getBends(twin));
    }

    @Test
    void routerHooksOfferTheGroupsRouteEdgesTowardTheInsertedAnchor() {
        RouteElement east = RouteElement.createDirected(20, 0, 4);
        model.setEdges(free, List.of(east), true);
        ConnectorGroup group = bundle(free);
        EdgeRouter2 hooks = new EdgeRouter2();
        LayoutContext layout = new LayoutContext(graph, model);
        hooks.prepare(layout);
        assertEquals(List.of(east), model.getEdges(group.getReplacement(), true), "the members' port goes to the replacement");
        assertNull(model.getEdges(free, true));

        EdgeMeta open = new EdgeMeta(new Rect(40, 0, 60, 40)), last = new EdgeMeta(new Rect(100, 100, 200, 40));
        last.put(EdgeKeys.TARGETS, List.of(c));
        RouteEdge shared = new RouteEdge(open, PortSide.RIGHT, new Range(0, 40), new GridCell(null));
        RouteEdge toTarget = new RouteEdge(last, PortSide.BOTTOM, new Range(100, 140), new GridCell(c));
        RouteContext call = new RouteContext(layout, group.getReplacement());
        call.getRouteStore().put(free, new Route(new ArrayList(List.of(shared, toTarget))));
        List offered = new ArrayList();
        hooks.route(call, () -> offered.addAll(hooks.candidates()));
        assertEquals(List.of(shared), offered, "only the route edge that does not reach the member's target");
        hooks.reset();
        assertTrue(hooks.candidates().isEmpty());
    }

    @Test
    void shortOrUnsharedEdgesMakeNoGroup() {
        Anchor near = node(4, 100, 0);
        Vertex one = edge(a, near, true, 40, 20, 100, 20), two = edge(a, near, true, 40, 20, 100, 20);
        Vertex alone = edge(a, b, true);
        model.setGroupId(one, "g", true);
        model.setGroupId(two, "g", true);
        model.setGroupId(alone, "h", true);
        assertTrue(EdgeRouter2.buildGroups(graph, model, null).isEmpty());
        assertEquals("g", model.getPortGroupId(one, true), "short edges get a port group id instead");
        assertNull(model.getGroupId(one, true));
        assertNull(model.getPortGroupId(alone, true));
    }

    @Test
    void portGroupSlotClearsBothEndsOfASelfLoop() {
        Vertex loop = edge(a, a, true);
        model.setPortGroupId(loop, "p", true);
        model.setPortGroupId(loop, "p", false);
        model.setRule(loop, PlacementRule.of(1, false), true);
        model.setRule(loop, PlacementRule.of(2, false), false);
        DataMap slots = new DataMap();
        RouteElement slot = RouteElement.createDirected(20, 0, 1);
        slots.put("p", slot);
        graph.setProperty(LayoutKeys.PORT_GROUP_DATA, slots);
        ArrayList result = new ArrayList();
        EdgeRouter2.applyGroups(graph, options, model, null, EdgeRouter2.mapGroups(graph, model), result);
        assertTrue(result.isEmpty());
        assertNull(model.getRule(loop, true));
        assertNull(model.getRule(loop, false), "the target end's rule is cleared too");
        assertEquals(List.of(slot), model.getEdges(loop, false));
    }

    @Test
    void rewiringAnEnteringEdgeEndsAtTheGroupAnchor() {
        Anchor inserted = model.createAnchor(new Point(100, 120));
        Vertex replacement = model.createVertex(a, inserted);
        graph.addVertexBends(replacement, path(40, 20, 100, 20, 100, 120));
        Vertex entering = edge(c, inserted, true, 300, 120, 100, 120);
        EdgeCursor members = new EdgeCursor();
        members.add(entering);
        ConnectorGroup group = new ConnectorGroup(a, members, false, false, "g", model);
        group.setInsertedAnchor(inserted);
        group.setReplacement(replacement);
        model.addGroup(group);
        EdgeRouter2.rewireLinks(graph, model);
        assertSame(a, entering.getTarget());
        assertEquals(path(300, 120, 100, 120, 100, 120, 100, 20, 40, 20), graph.getBends(entering));
    }
}
