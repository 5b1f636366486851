package app.layout.edge;

import app.base.DataMap;
import app.base.LabelMap;

/** Labels from a LabelMap first, then from the provider that was there before. */
class ChainedLabelProvider extends DataMap {
    private final LabelMap labels;
    private final DataMap previous;

    ChainedLabelProvider(LabelMap labels, DataMap previous) {
        this.labels = labels;
        this.previous = previous;
    }

    public Object get(Object key) {
        Object v = labels == null ? null : labels.get(key);
        return v != null || previous == null ? v : previous.get(key);
    }
}
