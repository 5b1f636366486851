package graph.routing;

/** A sweep event of a port interval [start, end] on a segment; type 0-3. */
class PortEvent {
    private final byte type;
    private final double start;
    private final double end;
    private final Object segment;

    PortEvent(byte type, double start, double end, Object segment) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.segment = segment;
    }

    byte getType() {
        return type;
    }

    Object getSegment() {
        return segment;
    }

    static double getStart(PortEvent e) {
        return e.start;
    }

    static double getEnd(PortEvent e) {
        return e.end;
    }
}
