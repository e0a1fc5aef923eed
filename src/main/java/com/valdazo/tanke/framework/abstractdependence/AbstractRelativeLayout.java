/*
 * Base RelativeLayout whose three constructors all run one final init, which stores the context
 * and then calls the subclass hooks in a fixed order: initViews, initData, then the optional
 * onInitFinished.
 */
package com.valdazo.tanke.framework.abstractdependence;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class AbstractRelativeLayout extends RelativeLayout {

    public Context context;

    public AbstractRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public AbstractRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the superclass constructor, so the subclass's own field initializers have not
     * yet run when initViews and initData execute; fields set in declarations still hold default
     * values there.
     */
    public final void init(Context context) {
        this.context = context;
        initViews();
        initData(context);
        onInitFinished();
    }

    public abstract void initViews();

    public abstract void initData(Context context);

    public void onInitFinished() {

    }

}
