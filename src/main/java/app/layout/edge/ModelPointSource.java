package app.layout.edge;

import app.base.Vertex;
import java.util.List;

/** The bend points of the fixed edges' styles. */
class ModelPointSource implements PointSource {
    private final LayoutModel model;

    ModelPointSource(LayoutModel model) {
        this.model = model;
    }

    public boolean accepts(Vertex v) {
        return model.isFixed(v);
    }

    public List getPoints(Vertex v) {
        return model.getStyle(v).getPoints();
    }
}
