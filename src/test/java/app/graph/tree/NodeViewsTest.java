package app.graph.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Edge;
import app.base.Node;
import app.diagram.Diagram;
import app.diagram.DiagramGraph;
import app.diagram.EdgeView;
import app.geom.Insets2D;
import app.geom.Point;
import app.geom.Size2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import org.junit.jupiter.api.Test;

class NodeViewsTest {
    @Test
    void boundsViewForwardsOrFallsBack() {
        NodeBoundsView empty = new NodeBoundsView();
        assertEquals(0.0, empty.getBounds().top);
        assertFalse(empty.isVisible());
        assertTrue(empty.getFrame().isEmpty());
        assertEquals(0.0, empty.getPreferredSize().width);
        assertEquals(0.0, empty.getMinimumSize().height);

        Diagram d = new Diagram();
        BoundsControl control = new BoundsControl() {
            Insets2D bounds;
            boolean visible;
            public Insets2D getBounds() { return bounds; }
            public void setBounds(Insets2D b) { bounds = b; }
            public boolean isVisible() { return visible; }
            public void setVisible(boolean v) { visible = v; }
            public Rectangle2D getFrame() { return new Rectangle2D.Double(1, 2, 3, 4); }
        };
        d.setBoundsControl(control);
        d.setSizeConstraints(new app.diagram.SizeConstraints() {
            public Size2D getPreferredSize() { return new Size2D(5, 6); }
            public Size2D getMinimumSize() { return new Size2D(1, 1); }
        });
        NodeBoundsView view = (NodeBoundsView) empty.createCopy(d);
        view.setBoundsInsets(new Insets(1, 2, 3, 4));
        assertEquals(4.0, control.getBounds().right);
        view.setVisible(true);
        assertTrue(view.isVisible());
        assertEquals(3.0, view.getFrame().getWidth());
        assertEquals(6.0, view.getPreferredSize().height);
        assertEquals(1.0, view.getMinimumSize().width);
    }

    @Test
    void styleUpdaterResetsChangedEnds() {
        DiagramGraph g = new DiagramGraph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge e = g.createEdge(a, b);
        EdgeView view = g.getEdgeView(e);
        view.setSourcePoint(new Point(3, 3));
        view.setTargetPoint(new Point(4, 4));
        new NodeStyleUpdater().applyStyle(e, true, c, b);
        assertSame(Point.ORIGIN, view.getSourcePoint(), "source changed");
        assertEquals(new Point(4, 4), view.getTargetPoint());
        view.setSourcePoint(new Point(3, 3));
        new NodeStyleUpdater().applyStyle(e, false, a, a);
        assertSame(Point.ORIGIN, view.getTargetPoint());
        assertEquals(new Point(3, 3), view.getSourcePoint());
        new NodeStyleUpdater().applyStyle(new app.base.Graph().createEdge(a, b), true, c, c);
    }
}
