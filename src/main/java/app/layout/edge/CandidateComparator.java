package app.layout.edge;

import java.util.Comparator;

/** Orders placement candidates by left edge, then top edge, then by the given comparator. */
class CandidateComparator implements Comparator<Candidate> {
    private final Comparator<Candidate> then;

    CandidateComparator(Comparator<Candidate> then) {
        this.then = then;
    }

    public int compare(Candidate a, Candidate b) {
        int c = Double.compare(a.getRect().x, b.getRect().x);
        if (c == 0) c = Double.compare(a.getRect().y, b.getRect().y);
        return c != 0 || then == null ? c : then.compare(a, b);
    }
}
