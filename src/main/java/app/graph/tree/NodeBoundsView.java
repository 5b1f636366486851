/*
 * A proxy view that forwards bounds, visibility, frame and size queries to the BoundsControl or
 * SizeConstraints of its delegate diagram. Each method fetches the delegate and that feature again
 * on every call. When either of them is null, setters do nothing and getters return a neutral
 * value.
 */
package app.graph.tree;

import app.diagram.Diagram;
import app.diagram.DiagramProxy;
import app.diagram.SizeConstraints;
import app.geom.Insets2D;
import app.geom.Size2D;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A view that forwards bounds and size constraints to the corresponding
 * features of its delegate.
 */
public class NodeBoundsView extends DiagramProxy implements BoundsControl, SizeConstraints {

    public NodeBoundsView() {
    }

    public NodeBoundsView(Diagram d) {
        super(d);
    }

    /**
     * A copy is simply a new view around the given diagram.
     */
    public Diagram createCopy(Diagram d) {
        return new NodeBoundsView(d);
    }

    public Insets2D getBounds() {
        Diagram d = getDelegate();
        if (d != null) {
            BoundsControl l = d.getBoundsControl();
            if (l != null) {
                return l.getBounds();
            }
        }
        // Zero insets on all four sides when there is no delegate or no bounds control.
        return new Insets2D(0.0, 0.0, 0.0, 0.0);
    }

    public void setBoundsInsets(Insets i) {
        // The AWT insets are converted to Insets2D and routed through setBounds, so they pass the
        // same null checks.
        setBounds(new Insets2D(i));
    }

    public void setBounds(Insets2D r) {

        Diagram d = getDelegate();
        if (d != null) {
            BoundsControl l = d.getBoundsControl();
            if (l != null) {
                l.setBounds(r);
            }
        }
    }

    public boolean isVisible() {
        Diagram d = getDelegate();
        if (d != null) {
            BoundsControl l = d.getBoundsControl();
            if (l != null) {
                return l.isVisible();
            }
        }
        // Without a bounds control, the view counts as hidden.
        return false;
    }

    public void setVisible(boolean vis) {
        Diagram d = getDelegate();
        if (d != null) {
            BoundsControl l = d.getBoundsControl();
            if (l != null) {
                l.setVisible(vis);
            }
        }
    }

    public Rectangle2D getFrame() {
        Diagram d = getDelegate();
        if (d != null) {
            BoundsControl l = d.getBoundsControl();
            if (l != null) {
                return l.getFrame();
            }
        }
        // A width and height of -1 make Rectangle.isEmpty() true for this fallback frame.
        return new Rectangle(0, 0, -1, -1);
    }

    public Size2D getPreferredSize() {
        Diagram d = getDelegate();
        if (d != null) {
            SizeConstraints l = d.getSizeConstraints();
            if (l != null) {
                return l.getPreferredSize();
            }
        }
        // A zero size when no size constraints are available.
        return new Size2D(0.0, 0.0);
    }

    public Size2D getMinimumSize() {
        Diagram d = getDelegate();
        if (d != null) {
            SizeConstraints l = d.getSizeConstraints();
            if (l != null) {
                return l.getMinimumSize();
            }
        }
        // Without constraints, the minimum is zero in both dimensions, matching
        // the zero preferred size.
        return new Size2D(0.0, 0.0);
    }
}
