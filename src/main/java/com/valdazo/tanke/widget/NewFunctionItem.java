/*
 * A horizontal row inflated through view binding. It shows a model's name, brief and icon. Callers
 * set the model and then call refresh; setModel returns the row so the two can be chained.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.databinding.ItemNewFunctionBinding;
import com.talbezo.tanke.bean.NewFunctionNoticeModel;

/**
 * One row of the "new functions" dialog: the function's icon, name and brief.
 */
public class NewFunctionItem extends LinearLayout {

    private final ItemNewFunctionBinding binding;
    private NewFunctionNoticeModel.NewFunctionModel model;

    public NewFunctionItem(Context context) {
        this(context, null);
    }

    public NewFunctionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflates the row layout with this view as its parent.
        binding = ItemNewFunctionBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Only stores the model; nothing is shown until refresh.
     */
    public NewFunctionItem setModel(NewFunctionNoticeModel.NewFunctionModel model) {
        this.model = model;
        return this;
    }

    /** Shows the model's name, brief and icon. */
    public void refresh() {
        if (model == null) {
            return;
        }
        binding.titleText.setText(model.getFunctionName());
        binding.descText.setText(model.getFunctionBrief());
        // With an empty or null URL no load starts, so the icon keeps whatever it showed before.
        if (!TextUtils.isEmpty(model.getFunctionUrl())) {
            Glide.with(getContext()).load(model.getFunctionUrl()).into(binding.icon);
        }
    }
}
