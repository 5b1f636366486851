package app.diagram;

import java.util.ArrayList;
import java.util.List;

/** Figures drawn together. */
public class FigureGroup implements Figure {
    private final List<Figure> children = new ArrayList<>();

    public void add(Figure f) {
        children.add(f);
    }

    public List<Figure> getChildren() {
        return children;
    }
}
