/*
 * Provides a keyboard accessory bar, inflated from a layout, with image, indent, close and six
 * further buttons, and forwards each tap as a ToolBarButton value to a single
 * OnToolBarClickListener. Each constructor inflates and binds the views, wires the click handlers,
 * runs the onInit hook and then tries to use the hosting Context as the listener. A listener
 * passed to setOnClickItemListener replaces that one, and with no listener at all taps do nothing.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;

public class KeyBoardToolBar extends RelativeLayout {

    public ImageButton picBtn;   //添加图片
    public ImageButton leftBtn;   //左缩进
    public ImageButton rightBtn;  //右缩进
    public ImageButton closeBtn;  //收起按钮

    public Button douBtn;  //逗
    public Button jvBtn;   //聚
    public Button tanBtn;  //叹
    public Button wenBtn;  //问
    public Button maoBtn;  //冒
    public Button yinBtn;  //引

    /**
     * Null until bindListener or setOnClickItemListener sets it; dispatchClick checks it before
     * use.
     */
    public OnToolBarClickListener listener;
    /**
     * Stored by initLayout and read by bindListener.
     */
    public Context context;

    /**
     * Both constructors run the same steps; initLayout has to come before bindListener because it
     * stores the context that bindListener casts.
     */
    public KeyBoardToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        onInit();
        bindListener();
    }
    public KeyBoardToolBar(Context context) {
        super(context);
        initLayout(context);
        onInit();
        bindListener();
    }

    public void onInit() {

    }

    public void bindListener() {
        try {
            // A Context that does not implement OnToolBarClickListener throws ClassCastException,
            // which is caught so the bar still builds with the listener left as it was.
            listener = (OnToolBarClickListener) context;
        } catch (Exception e) {
            // the context does not have to implement the listener
        }
    }

    /**
     * Each handler forwards to its own onXxxClick method; this needs bindViews to have run, since
     * it uses every button field.
     */
    public final void setClickListeners() {
        picBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClick(v);
            }
        });

        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });

        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });

        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });

        douBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDouClick(v);
            }
        });

        jvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onJvClick(v);
            }
        });

        tanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTanClick(v);
            }
        });

        wenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onWenClick(v);
            }
        });

        maoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMaoClick(v);
            }
        });

        yinBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onYinClick(v);
            }
        });

    }

    public final void bindViews(View view) {
        // All ten buttons are found inside the inflated view via CommonUtils.findView.
        picBtn = (ImageButton) CommonUtils.findView(view, R.id.toolbarPic);
        leftBtn = (ImageButton) CommonUtils.findView(view, R.id.toolbarLeftBtn);
        rightBtn = (ImageButton) CommonUtils.findView(view, R.id.toolbarRightBtn);
        closeBtn = (ImageButton) CommonUtils.findView(view, R.id.toolbarCloseBtn);

        douBtn = (Button) CommonUtils.findView(view, R.id.toolbarDouBtn);
        jvBtn = (Button) CommonUtils.findView(view, R.id.toolbarJvBtn);
        tanBtn = (Button) CommonUtils.findView(view, R.id.toolbarTanBtn);
        wenBtn = (Button) CommonUtils.findView(view, R.id.toolbarWenBtn);
        maoBtn = (Button) CommonUtils.findView(view, R.id.toolbarMaoBtn);
        yinBtn = (Button) CommonUtils.findView(view, R.id.toolbarYinBtn);
    }

    public final void initLayout(Context context) {
        this.context = context;
        // With this bar as the root, the inflated children are attached to it and the returned
        // view is the bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.keyboard_toolbar, this);
        bindViews(view);
        setClickListeners();
    }

    public final void onPicClick(View v) {
        dispatchClick(ToolBarButton.Pic);
    }

    public final void onLeftClick(View v) {
        dispatchClick(ToolBarButton.Left);
    }

    public final void onRightClick(View v) {
        dispatchClick(ToolBarButton.Right);
    }

    public final void onCloseClick(View v) {
        dispatchClick(ToolBarButton.Close);
    }

    public final void onDouClick(View v) {
        dispatchClick(ToolBarButton.Dou);
    }

    public final void onJvClick(View v) {
        dispatchClick(ToolBarButton.Jv);
    }

    public final void onTanClick(View v) {
        dispatchClick(ToolBarButton.Tan);
    }

    public final void onWenClick(View v) {
        dispatchClick(ToolBarButton.Wen);
    }

    public final void onMaoClick(View v) {
        dispatchClick(ToolBarButton.Mao);
    }

    public final void onYinClick(View v) {
        dispatchClick(ToolBarButton.Yin);
    }

    public final void dispatchClick(ToolBarButton button) {
        // A tap with no listener set is dropped without error.
        if (listener != null) {
            listener.toolBarBtnOnClick(button);
        }
    }

    /**
     * Enables or disables just the button matching the value; each enum constant has a case here.
     */
    public void setButtonEnabled(ToolBarButton button, boolean enabled) {
        switch (button){
            case Pic:
                picBtn.setEnabled(enabled);
                break;
            case Left:
                leftBtn.setEnabled(enabled);
                break;
            case Right:
                rightBtn.setEnabled(enabled);
                break;
            case Close:
                closeBtn.setEnabled(enabled);
                break;
            case Dou:
                douBtn.setEnabled(enabled);
                break;
            case Jv:
                jvBtn.setEnabled(enabled);
                break;
            case Tan:
                tanBtn.setEnabled(enabled);
                break;
            case Wen:
                wenBtn.setEnabled(enabled);
                break;
            case Mao:
                maoBtn.setEnabled(enabled);
                break;
            case Yin:
                yinBtn.setEnabled(enabled);
                break;
        }
    }

    public void hidePicButton() {
        // Null-checked before hiding; GONE also removes the button from the layout.
        if (picBtn != null) {
            picBtn.setVisibility(View.GONE);
        }
    }

    public void setOnClickItemListener(OnToolBarClickListener listener) {
        // Replaces any listener taken from the Context by bindListener.
        this.listener = listener;
    }

    public interface OnToolBarClickListener {
        void toolBarBtnOnClick(ToolBarButton button);
    }

    public enum ToolBarButton {
        /**
         * One constant per button, passed to the listener on each tap and used by
         * setButtonEnabled.
         */
        Pic, Left, Right, Close, Dou, Jv, Tan, Wen, Mao, Yin
    }
}
