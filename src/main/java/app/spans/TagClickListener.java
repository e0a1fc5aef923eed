/*
 * Callbacks for tag text: startAct gets the clicked ImageSpan with its text range and tag list,
 * and the other methods signal simpler events.
 */
package app.spans;

import android.text.style.ImageSpan;
import android.view.View;

public interface TagClickListener {
    void startAct(View textView, ImageSpan span, int startIndex, int endIndex, String[] tagList, int index, int length, String name);

    void onCenterClick();

    void onButtonTagClick();

    void firstDisplayFinish();

    void startToUSApage(String uid);
}
