/*
 * A sweep event at an x position tied to a SweepItem, ordered first by position and then by type.
 */
package graph.routing;

import app.util.Comparisons;

class EventPoint extends EventBase {

  private final SweepItem owner;

  EventPoint(byte type, double x, SweepItem owner) {
    super(type, x);
    this.owner = owner;
  }

  SweepItem getOwner() {
    return owner;
  }

  public int compareTo(Object obj) {
    EventBase other = (EventBase) obj;
    int d = Comparisons.compare(this.getPosition(), other.getPosition());
    if (d != 0)
      return d;
    // At equal positions type 4 sorts before type 3, so of two events at x = 5 the type 4 one
    // comes first; every other type pair compares equal.
    switch (this.getType()) {
    case 3:
      switch (other.getType()) {
      case 3:
        return 0;
      case 4:
        return 1;
      default:
        return 0;
      }
    case 4:
      switch (other.getType()) {
      case 3:
        return -1;
      case 4:
        return 0;
      default:
        return 0;
      }
    default:
      return 0;
    }
  }

  public String toString() {
    // Every type other than 3 prints as End.
    return "x = " + this.getPosition() + ", type = "
        + ((this.getType() == 3) ? "Start" : "End");
  }

}
