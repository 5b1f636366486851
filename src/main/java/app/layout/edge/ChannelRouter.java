package app.layout.edge;

import java.util.ArrayList;
import java.util.List;

/** A router that routes through channels and keeps the areas placed anchors reserve. */
public class ChannelRouter extends Router implements PlacementCallback {
    private final List<Outcome> reserved = new ArrayList<>();

    public void apply(Outcome outcome, double margin) {
        reserved.add(outcome);
    }

    public List<Outcome> getReserved() {
        return reserved;
    }
}
