package app.layout.edge;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.base.DataMap;
import app.base.EdgeCursor;
import app.base.Vertex;
import app.geom.Point;
import app.geom.Rect;
import app.layout.LayoutGraph;
import app.layout.PlacementRule;
import app.layout.grouping.EdgeStore;
import app.layout.grouping.GroupingKeys;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class LabelPlacerTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final LayoutModel model = new LayoutModel(graph);
    private final RouteOptions options = new RouteOptions();
    private final Anchor a = node(1, 0, 0, 100, 50), b = node(2, 300, 0, 40, 40), c = node(3, 300, 100, 40, 40);
    private final EdgeCursor members = new EdgeCursor();

    private Anchor node(int id, double x, double y, double w, double h) {
        Anchor n = new Anchor(id);
        graph.addAnchor(n, new Rect(x, y, w, h));
        return n;
    }

    private Vertex member(Anchor to) {
        Vertex v = new Vertex(a, to);
        graph.addVertex(v);
        model.setStyle(v, new EdgeStyle(1, 1, 1, 0));
        members.add(v);
        return v;
    }

    private Point place() {
        ConnectorGroup group = new ConnectorGroup(a, members, false, false, "g", model);
        LabelPlacer placer = new LabelPlacer(graph, new EdgeStore(graph), options);
        Point p = placer.computePosition(group, graph, model, 10);
        placer.release(graph);
        return p;
    }

    @Test
    void placesTheGroupAnchorOnTheSideItsEdgesAsk() {
        Vertex first = member(b);
        member(c);
        model.setRule(first, PlacementRule.of(4, false), true);
        assertEquals(new Point(100, 25), place(), "on the right border, at the node's height");
        options.setGrid(new GridSpec(20));
        assertEquals(new Point(100, 20), place(), "snapped to the grid");
        options.setGrid(new GridSpec(1000));
        assertEquals(new Point(100, 25), place(), "no grid position in the band: kept as it is");
    }

    @Test
    void withoutASideTheNearestFreeBandWins() {
        member(b);
        member(c);
        assertEquals(new Point(50, 0), place());
    }

    @Test
    void anotherNodeOnTheFreeSpotSendsTheAnchorElsewhere() {
        member(b);
        member(c);
        node(4, 40, -10, 20, 20);
        assertEquals(new Point(50, 50), place(), "not on the other node at (50,0): the bottom border");
    }

    @Test
    void insideItsGroupNodeTheAnchorKeepsTheNodePoint() {
        Anchor child = node(4, 20, 10, 10, 10);
        DataMap parents = new DataMap();
        parents.put(child, a);
        graph.setProperty(GroupingKeys.PARENT, parents);
        Vertex inner = member(child);
        model.setFixed(inner, true);
        assertEquals(new Point(50, 25), place());
    }

    @Test
    void expandGrowsTheRectAroundItsCorner() throws Exception {
        Method expand = LabelPlacer.class.getDeclaredMethod("expand", Rect.class, double.class);
        expand.setAccessible(true);
        assertEquals(new Rect(-1, -1, 102, 52), expand.invoke(null, new Rect(0, 0, 100, 50), 1.0));
    }
}
