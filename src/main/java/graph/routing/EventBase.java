package graph.routing;

/** A sweep event: a type code and a position along the sweep. */
abstract class EventBase implements Comparable {
    private final byte type;
    private final double position;

    EventBase(byte type, double position) {
        this.type = type;
        this.position = position;
    }

    byte getType() {
        return type;
    }

    double getPosition() {
        return position;
    }
}
