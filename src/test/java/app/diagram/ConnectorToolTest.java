package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.base.Vertex;
import app.base.VertexMap;
import app.layout.Side;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConnectorToolTest {
    private final Editor editor = new Editor();
    private final Anchor a = new Anchor(1), b = new Anchor(2);
    private final Vertex v = new Vertex(a, b);
    private final VertexMap sources = new VertexMap(), targets = new VertexMap();
    private final List<Vertex> changed = new ArrayList<>();
    private final ConnectorTool tool = new ConnectorTool(new ToolContext(editor), sources, targets) {
        protected void notifyConnectorChanged(Vertex vertex) {
            changed.add(vertex);
        }
    };

    ConnectorToolTest() {
        editor.reattach(a, new Diagram(0, 0, 40, 40));
        editor.reattach(b, new Diagram(300, 0, 40, 40));
        editor.getEdges().add(v);
    }

    @Test
    void dragOfTheSourceHandleRecordsTheSide() {
        Handle first = new Handle(v, 100, 0), last = new Handle(v, 280, 0);
        editor.getHandles(v).add(first);
        editor.getHandles(v).add(last);
        editor.getConnectorStack().push(last);
        editor.getConnectorStack().push(first);
        tool.beginDrag(100, 0, 0, 0);
        assertEquals(1, Canvas.figures().size(), "arrow figure shown while dragging");
        tool.endDrag(100, 0, 0, 0);
        assertEquals(Side.of((byte) 4), sources.get(v));
        assertNull(targets.get(v));
        assertEquals(List.of(v), changed);
        assertTrue(Canvas.figures().isEmpty());
    }

    @Test
    void theOnlyHandleUnderTheMouseCanBeDragged() {
        Handle only = new Handle(v, 280, 60);
        editor.getHandles(v).add(only);
        editor.getConnectorStack().push(only);
        tool.beginDrag(300, 60, 0, 0);
        tool.endDrag(300, 60, 0, 0);
        assertEquals(Side.of((byte) 2), targets.get(v));
    }

    @Test
    void sideRules() {
        Handle h = new Handle(v, 10, 5);
        assertTrue(tool.computeSide(h, true).isNone(), "inside the node");
        h.moveTo(0, -100);
        assertTrue(tool.computeSide(h, true).isTop());
        h.moveTo(-100, 10);
        assertTrue(tool.computeSide(h, true).isLeft());
        assertTrue(tool.computeSide(new Handle(v, 300, 100), false).isBottom(), "target end uses the target node");
        tool.setHitRadius(10);
        h.moveTo(0, 100);
        assertTrue(tool.computeSide(h, true).isNone(), "farther than the hit radius");
    }

    @Test
    void noDragWithoutEdgesOrHandles() {
        tool.beginDrag(100, 0, 0, 0);
        tool.endDrag(100, 0, 0, 0);
        assertNull(sources.get(v));
        assertTrue(changed.isEmpty());
    }

    @Test
    void arrowsForNewAndKnownSides() {
        FigureGroup open = (FigureGroup) tool.buildArrow(Side.of((byte) 2), a, v, true, false);
        assertEquals(2, open.getChildren().size());
        ShapeFigure filled = (ShapeFigure) tool.buildArrow(Side.of((byte) 1), a, v, true, true);
        assertEquals(java.awt.Color.green, filled.getFill());
        assertTrue(filled.getShape().getBounds2D().getMaxY() < -20, "drawn above the node");
        assertNull(tool.buildArrow(Side.of((byte) 0), a, v, true, true));
    }
}
