/*
 * Callback through which a child rank row reports which RankItem was tapped.
 */
package app.rank;

public interface RankClickListener {

    void onRankClick(final RankItem rank);
}
