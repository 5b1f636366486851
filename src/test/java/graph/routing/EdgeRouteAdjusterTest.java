package graph.routing;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.base.DataMap;
import app.base.Vertex;
import app.graph.GraphContext;
import app.graph.PropertyKey;
import app.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

class EdgeRouteAdjusterTest {
    private final Anchor a = new Anchor(1), b = new Anchor(2), c = new Anchor(3);
    private final Vertex v1 = new Vertex(a, b), v2 = new Vertex(a, b), v3 = new Vertex(a, c);
    private final LayoutGraph graph = new LayoutGraph();
    private final DataMap info = new DataMap(), flags = new DataMap(), saved = new DataMap();
    private final LayoutOptions options = new LayoutOptions();
    private final Object group = "g";
    private final EdgeRouteAdjuster adjuster = new EdgeRouteAdjuster(options);

    EdgeRouteAdjusterTest() {
        for (Vertex v : new Vertex[] {v1, v2, v3}) graph.addVertex(v);
        graph.setProperty(LayoutOptions.VERTEX_INFO, info);
        graph.setProperty(PropertyKey.SAVED_NODE_FLAGS, saved);
        info.put(v1, new EdgeState(group, false, "t", "p", 1));
        info.put(v2, new EdgeState(group));
        options.spacingEnabled = true;
        options.penalty = 2;
        options.scale = 3;
    }

    @Test
    void reroutesSelectedEdgesAndRecordsConflicts() {
        flags.put(v1, info.get(v1));
        adjuster.run(graph, new GraphContext(), flags);
        assertEquals(2, adjuster.penalty);
        assertEquals(3, adjuster.costScale);
        assertEquals(1, graph.getLabelMaps().size());
        EdgeState s = (EdgeState) graph.getLabelMaps().get(0).get(v1);
        assertTrue(s.isChanged());
        assertNotEquals(group, s.getGroup(), "a conflicting edge gets a group of its own");
        assertEquals("t", s.getTrack());
        assertNull(graph.getLabelMaps().get(0).get(v2), "fixed edges stay");
        assertSame(saved, graph.getProperty(PropertyKey.SAVED_NODE_FLAGS), "saved flags restored");
        assertNull(graph.getProperty(PropertyKey.SAVED_EDGE_FLAGS));
        assertTrue(graph.getProperty(LayoutOptions.VERTEX_INFO) instanceof PendingChangesRestorer);
        assertTrue(adjuster.sharesGroup(v1, v2));
        assertFalse(adjuster.sharesGroup(v1, v3));
        options.gridSpacing = 2;
        assertEquals(2.0, ((LayoutParameters) adjuster.createParameters(flags, v1)).getGridSpacing());
    }

    @Test
    void doesNothingWithoutAnEdgeToReroute() {
        flags.put(v2, info.get(v2));
        adjuster.run(graph, new GraphContext(), flags);
        assertTrue(graph.getLabelMaps().isEmpty());
        assertSame(info, graph.getProperty(LayoutOptions.VERTEX_INFO));
        assertNull(graph.getProperty(PropertyKey.SAVED_NODE_FLAGS), "restore clears flags it never saved");
        options.spacingEnabled = false;
        adjuster.prepare(graph, new GraphContext(), flags);
        assertEquals(0.0, adjuster.penalty);
        graph.removeProperty(LayoutOptions.VERTEX_INFO);
        assertFalse(adjuster.prepare(graph, new GraphContext(), flags), "a graph without vertex info has nothing to reroute");
    }

    @Test
    void eitherEndFilter() {
        DataMap nodes = new DataMap();
        nodes.put(b, Boolean.TRUE);
        nodes.put(c, Boolean.FALSE);
        assertTrue(new EitherEndFilter(nodes).test(v1));
        assertFalse(new EitherEndFilter(nodes).test(v3));
    }
}
