package app.layout.edge;

import app.layout.PortSide;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Port marks of one edge: the route segment indices that are marked, a port side per index, and
 * per label (or port) number the segment index it belongs to and whether it stays fixed.
 */
public class PortLabels {
    private final ArrayList indices = new ArrayList();
    private final Map<Integer, PortSide> sides = new HashMap<>();
    private final Map<Integer, Integer> labelIndex = new HashMap<>();
    private final Set<Integer> fixed = new HashSet<>();

    public void mark(int index, PortSide side) {
        indices.add(index);
        if (side != null) sides.put(index, side);
    }

    public void setLabel(int label, int index, boolean isFixed) {
        labelIndex.put(label, index);
        if (isFixed) fixed.add(label);
    }

    public ArrayList getIndices() {
        return indices;
    }

    public PortSide getSide(int index) {
        return sides.get(index);
    }

    public int getIndex(int label) {
        return labelIndex.getOrDefault(label, -1);
    }

    public boolean isFixed(int label) {
        return fixed.contains(label);
    }
}
