package listener;

/**
 * Click on a result row of the classify result lists: the row's position, and whether the list
 * shows subjects (true) or series (false).
 */
public interface ResultItemClickListener {

    void onItemClick(int position, boolean subjectMode);
}
