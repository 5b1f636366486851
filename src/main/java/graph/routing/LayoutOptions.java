package graph.routing;

/**
 * Options of a routing run.
 */
class LayoutOptions {
    static final Object VERTEX_INFO = new Object();

    boolean spacingEnabled;
    double penalty;
    double scale = 1;
    Object vertexInfoKey = VERTEX_INFO;
    double weight;
    double gridSpacing;
    double bendCost;

    boolean isSpacingEnabled() {
        return spacingEnabled;
    }

    double getPenalty() {
        return penalty;
    }

    Scaling getSettings() {
        return new Scaling(scale);
    }

    Object getVertexInfoKey() {
        return vertexInfoKey;
    }

    double getWeight() {
        return weight;
    }

    double getGridSpacing() {
        return gridSpacing;
    }

    double getBendCost() {
        return bendCost;
    }

    /** The cost scale in force. */
    static final class Scaling {
        private final double scale;

        Scaling(double scale) {
            this.scale = scale;
        }

        double getScale() {
            return scale;
        }
    }
}
