/*
 * Contract for a recyclable list row that supplies its convert view.
 */
package rank;

import android.view.View;

public interface ItemView {
	View getConvertView();

	void bind();

	void setPosition(int pos);

	void recycle();
}
