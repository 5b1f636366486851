package app.diagram;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the drawing canvas: the figures currently shown. */
public final class Canvas {
    private static final List<Figure> FIGURES = new ArrayList<>();

    private Canvas() {
    }

    public static synchronized void add(Figure f) {
        FIGURES.add(f);
    }

    public static synchronized void remove(Figure f) {
        FIGURES.remove(f);
    }

    public static synchronized List<Figure> figures() {
        return new ArrayList<>(FIGURES);
    }
}
