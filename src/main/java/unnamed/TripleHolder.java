package unnamed;

/**
 * Keeps the first three entries of an array. Fewer than three entries throws, and extra entries
 * are ignored.
 */
public final class TripleHolder {

    public final TripleItem first;
    public final TripleItem second;
    public final TripleItem third;

    public TripleHolder(TripleItem[] items) {
        this.first = items[0];
        this.second = items[1];
        this.third = items[2];
    }

    public TripleItem getFirst() {
        return first;
    }

    public TripleItem getSecond() {
        return second;
    }

    public TripleItem getThird() {
        return third;
    }
}
