/*
 * Pairs a value with an integer rank and orders pairs by ascending rank, so sorting a collection
 * of them puts the lowest rank first.
 */
package app.util;

public class RankedValue<T> implements Comparable {
    public int rank;
    public T value;

    public RankedValue(int rank, T value) {
        this.rank = rank;
        this.value = value;
    }

    @Override
    public int compareTo(Object newValue) {
        // The argument must be a RankedValue; any other type throws ClassCastException.
        int newRank = ((RankedValue) newValue).getRank();
        if (this.rank < newRank) {
            return -1;
        }
        else if (this.rank > newRank) {
            return +1;
        }
        else {
            return 0;
        }
    }

    // 不修改 rank
    public void setRank(int rank) {
    }

    public T getValue() {
        return this.value;
    }

    public int getRank() {
        return this.rank;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
