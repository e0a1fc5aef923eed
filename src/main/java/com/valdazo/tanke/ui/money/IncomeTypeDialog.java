/*
 * Bottom-anchored dialog that lets the user pick an income type from a three-column grid.
 * onCreateDialog finds the views, then calls initData, setupViews and applyTheme in that order,
 * and each step relies on the one before it. initData builds the item list from the arguments
 * Bundle, with a fixed first entry placed ahead of the supplied labels. setupViews hands this
 * dialog's listener to an IncomeTypeAdapter, which reports clicked positions straight to that
 * listener. The dialog closes when the cancel text is tapped or the user touches outside it.
 */
package com.valdazo.tanke.ui.money;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class IncomeTypeDialog extends DialogFragment implements View.OnClickListener {

    public DialogItemListener listener;
    public RecyclerView recyclerView;
    public List<String> items;
    public View dividerLine;
    public String cancelText;
    public String title;
    public LinearLayout rootLayout;
    public Context context;
    public TextView cancelView, titleView;

    public IncomeTypeDialog() {

    }

    /**
     * Requires arguments to be set, because the Bundle is used without a null check. The fixed
     * first entry shifts every supplied label by one. For example, a list of ["A","B"] becomes
     * [fixed entry, "A", "B"], and a tap on "B" reports position 2.
     */
    public final void initData() {
        Bundle bundle = this.getArguments();
        items = new ArrayList<>();
        context = this.getActivity();
        // This is the default cancel label, which a "cancelButtonText" argument replaces.
        cancelText = context.getString(R.string.cancel);
        items.add("全部");
        if (bundle.containsKey("stringListData") && bundle.getSerializable("stringListData") != null) {
            // The serialized value is cast unchecked and must really be a List of String, or
            // reading the items fails later.
            items.addAll((List<String>) bundle.getSerializable("stringListData"));
        }
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
        }
        if (bundle.containsKey("cancelButtonText")) {
            cancelText = bundle.getString("cancelButtonText");
        }
    }

    /**
     * The listener is copied into the adapter here, so setListener must be called before the
     * dialog is created. A listener set afterwards never reaches the adapter.
     */
    public final void setupViews() {
        titleView.setText(title);
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        IncomeTypeAdapter incomeTypeAdapter = new IncomeTypeAdapter(context,items);
        incomeTypeAdapter.setListener(listener);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(incomeTypeAdapter);
    }

    public final void applyTheme() {
        // The root background is picked by the night-theme flag, and the other colours come
        // straight from ThemeManager.
        rootLayout.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#333333" : "#f8f8f8"));
        dividerLine.setBackgroundColor(ThemeManager.dcTo37);
        cancelView.setBackgroundColor(ThemeManager.ffto22);

        titleView.setTextColor(ThemeManager.textBlack);
        cancelView.setTextColor(ThemeManager.textBlack);
    }

    /**
     * Callback contract for users of the dialog. onDialogItemClick receives the index into the
     * item list, counting the fixed first entry as 0.
     */
    public interface DialogItemListener {
        void setTitleStyle(View titleTextView);
        void setItemStyle(View itemLayout);
        void onDialogItemClick(int position);
    }

    public void setListener(DialogItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == cancelView) {
            // Uses the state-loss variant, so the dialog is dismissed even after the host's state
            // has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.dialog_income_type, null);
        
        titleView = contentView.findViewById(R.id.dialog_income_top_title);
        recyclerView = contentView.findViewById(R.id.rv_all_income_type_root);
        cancelView = contentView.findViewById(R.id.tv_income_type_cancel);
        rootLayout = contentView.findViewById(R.id.ll_income_type_root);
        dividerLine = contentView.findViewById(R.id.v_divide_line);
        initData();
        setupViews();
        applyTheme();

        Dialog dialog = new Dialog(getActivity(), R.style.sharedialog);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        // The window takes the full screen width and is anchored to the bottom edge of the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.width = CommonUtils.getScreenWidth(getActivity());
        params.y = -2000;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the cancel flags again on the live dialog each time the fragment starts, and also
        // allows closing by an outside touch.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
