/*
 * Receives a parent rank with its tapped child, or with null when the parent header itself was
 * tapped.
 */
package app.rank;

public interface RankSelectionListener {
    public void onSelectionChanged(final RankItem parent,final RankItem child);
}
