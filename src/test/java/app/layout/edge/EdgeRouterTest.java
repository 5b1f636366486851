package app.layout.edge;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.base.LabelMap;
import app.base.Path;
import app.base.Vertex;
import app.base.VertexMap;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EdgeRouterTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final LayoutModel model = new LayoutModel(graph);
    private final RouteOptions options = new RouteOptions();
    private final Anchor a = new Anchor(1), b = new Anchor(2);
    private final Vertex e = new Vertex(a, b);

    EdgeRouterTest() {
        graph.addAnchor(a, new NodeBounds(20, 20));
        graph.addAnchor(b, new NodeBounds(20, 20));
        graph.addVertex(e);
        graph.addVertexBends(e, path(0, 0, 50, 0, 50, 50, 100, 50));
        model.setMarked(e, true);
        model.setStyle(e, new EdgeStyle(3, 3, 1, 0));
    }

    private static Path path(double... xy) {
        Path p = new Path();
        for (int i = 0; i < xy.length; i += 2) p.add(new Point(xy[i], xy[i + 1]));
        return p;
    }

    @Test
    void splitsAtThePortSegmentAndJoinsBack() {
        PortLabels marks = new PortLabels();
        marks.mark(1, null);
        marks.mark(7, null);
        options.setPortLabels(e, marks);
        ArrayList routes = EdgeRouter.buildRoutes(graph, options, model, new LabelMap());
        assertEquals(1, routes.size());
        EdgeRoute route = (EdgeRoute) routes.get(0);
        assertFalse(graph.containsVertex(e), "the original edge leaves the graph while routing");
        assertEquals(3, route.segments.size());
        Vertex first = ((RouteSegment) route.segments.get(0)).vertex;
        Vertex port = route.getSegment(1).vertex;
        Vertex last = route.getSegment(2).vertex;
        assertSame(a, first.getSource());
        assertSame(b, last.getTarget());
        assertSame(first.getTarget(), port.getSource());
        assertTrue(model.isFixed(port));
        assertFalse(model.isFixed(first));
        assertEquals(0.0, model.getStyle(last).getWidthValue(), "pieces away from the source end get no width");
        assertEquals(new Point(100, 50), graph.endPositionOf(last));

        // what the router search would give the movable piece: a detour with a collinear point
        graph.addVertexBends(port, path(50, 0, 50, 25, 50, 50));
        model.setMarked(port, true);
        EdgeRouter.rerouteEdges(graph, model, routes);
        assertEquals(path(0, 0, 50, 0, 50, 50, 100, 50).toList(), graph.getBends(e).toList());
        assertFalse(graph.containsAnchor(port.getSource()), "inserted anchors removed");
        assertTrue(graph.containsVertex(e), "the original edge is back");
        assertFalse(graph.containsVertex(first) || graph.containsVertex(port) || graph.containsVertex(last), "the pieces are gone");
    }

    @Test
    void theFirstPieceKeepsTheEdgesAtTheSourceHead() {
        List<Object> heads = new ArrayList<>(List.of("head port"));
        model.setEdges(e, heads, true);
        PortLabels marks = new PortLabels();
        marks.mark(1, null);
        options.setPortLabels(e, marks);
        EdgeRoute route = (EdgeRoute) EdgeRouter.buildRoutes(graph, options, model, new LabelMap()).get(0);
        assertSame(heads, model.getEdges(route.getSegment(0).vertex, true));
    }

    @Test
    void unmarkedOrUnportedEdgesStayWhole() {
        assertTrue(EdgeRouter.buildRoutes(graph, options, model, new LabelMap()).isEmpty());
        PortLabels marks = new PortLabels();
        marks.mark(-1, null);
        options.setPortLabels(e, marks);
        assertTrue(EdgeRouter.buildRoutes(graph, options, model, new LabelMap()).isEmpty(), "index out of range");
        assertTrue(graph.containsVertex(e));
        EdgeRouter.rerouteEdges(graph, model, null);
    }

    @Test
    void removeCollinearKeepsCorners() {
        Path p = path(0, 0, 1, 1, 2, 2, 2, 3, 2, 4.0000001);
        EdgeRouter.removeCollinear(p);
        assertEquals(path(0, 0, 2, 2, 2, 4.0000001).toList(), p.toList());
        Path two = path(0, 0, 5, 5);
        EdgeRouter.removeCollinear(two);
        assertEquals(2, two.size());
    }

    @Test
    void listenersOfTheComponentAreDetachedDuringRouting() {
        Vertex other = new Vertex(a, b), foreign = new Vertex(b, a);
        graph.addVertex(other);
        graph.addVertex(foreign);
        model.setComponent(e, other);
        model.setComponent(other, other);
        List<String> calls = new ArrayList<>();
        RouteListener l = new RouteListener() {
            public void attach() { calls.add("attach"); }
            public void detach() { calls.add("detach"); }
        };
        VertexMap lists = new VertexMap();
        ArrayList mine = new ArrayList(List.of(l)), theirs = new ArrayList(List.of(l));
        lists.put(other, mine);
        lists.put(foreign, theirs);
        graph.setProperty(RouteOptions.VERTEX_MAP, lists);
        EdgeRouter router = new EdgeRouter();
        router.prepare(new LayoutContext(graph, model));
        router.route(new RouteContext(new LayoutContext(graph, model), e), () -> {
            assertEquals(List.of("detach"), calls);
            assertNull(lists.get(other));
        });
        assertEquals(List.of("detach", "attach"), calls);
        assertSame(mine, lists.get(other));
        assertEquals(1, mine.size());
        assertSame(theirs, lists.get(foreign), "other components untouched");
    }
}
