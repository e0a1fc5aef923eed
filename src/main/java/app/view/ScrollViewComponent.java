/*
 * Builds the component's view as a CallbackScrollView registered to the component, so the
 * component receives that view's measure, layout and window callbacks.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import app.component.ViewComponent;
import app.list.ListViewComponent;

public class ScrollViewComponent extends ViewComponent<ScrollView> {

    public ScrollViewComponent(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return createScrollView();
    }

    public ScrollView createScrollView() {
        CallbackScrollView callbackScrollView = new CallbackScrollView(context);
        // Passing this requires ViewComponent to be a ScrollViewListener, since this class
        // declares no interface itself.
        callbackScrollView.setListener(this);
        return callbackScrollView;
    }


    @Override
    public ViewHelper createHelper() {
        return new ListViewComponent.ListViewHelper(this);
    }

}
