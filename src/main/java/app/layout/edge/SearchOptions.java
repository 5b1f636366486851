package app.layout.edge;

/** Options of one router search; strict searches still offer route edges touching one end. */
public class SearchOptions {
    private final boolean strict;

    public SearchOptions(boolean strict) {
        this.strict = strict;
    }

    public boolean isStrict() {
        return strict;
    }
}
