/*
 * Bottom sheet that lists the allowed prices as tappable chips in a grid. newInstance copies the
 * options and the current price into the fragment arguments. onCreateView reads them back, builds
 * one chip per option with the current price highlighted, and on a tap reports the price through
 * the listener, then dismisses. The listener is a plain field set after creation and is not stored
 * in the arguments.
 */
package com.valdazo.tanke.ui.AuthorArea;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class ArticlePricePickerSheet extends BottomSheetDialogFragment {

    public static final String ARG_COIN_OPTIONS = "coinOptions";
    public static final String ARG_SELECTED = "selected";

    public List<Integer> coinOptions;
    public int selectedPrice;
    /**
     * Kept outside the arguments, so a sheet the system recreates has no listener, and taps then
     * only dismiss it.
     */
    public OnPriceSelectedListener listener;

    public interface OnPriceSelectedListener {
        void onPriceSelected(int price);
    }

    public static ArticlePricePickerSheet newInstance(List<Integer> coinOptions, int selectedPrice) {
        ArticlePricePickerSheet sheet = new ArticlePricePickerSheet();
        Bundle args = new Bundle();
        // Copied into an ArrayList, because Bundle stores integer lists only as ArrayList.
        args.putIntegerArrayList(ARG_COIN_OPTIONS, new ArrayList<>(coinOptions));
        args.putInt(ARG_SELECTED, selectedPrice);
        sheet.setArguments(args);
        return sheet;
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5 = 17px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_article_price_picker, container, false);

        // Without arguments, coinOptions stays null and no chips are built.
        if (getArguments() != null) {
            coinOptions = getArguments().getIntegerArrayList(ARG_COIN_OPTIONS);
            selectedPrice = getArguments().getInt(ARG_SELECTED, 0);
        }

        // 背景、拖拽条与取消按钮（跟随主题）
        applyTheme(view);

        GridLayout grid = view.findViewById(R.id.grid_price_options);
        if (coinOptions != null) {
            for (int value : coinOptions) {
                TextView chip = new TextView(getContext());
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Width 0 with column weight 1 makes the chips in a row share its width equally.
                params.width = 0;
                params.height = dpToPx(44);
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                params.setMargins(0, dpToPx(6), dpToPx(6), dpToPx(6));
                chip.setLayoutParams(params);
                chip.setGravity(Gravity.CENTER);
                chip.setText(value + "读点币");
                chip.setTextSize(15);

                // Only an exact match is highlighted, so a price of 0, or one not in the list,
                // leaves every chip plain.
                if (value == selectedPrice) {
                    chip.setBackgroundResource(R.drawable.shape_price_chip_selected);
                    chip.setTextColor(Color.WHITE);
                } else {
                    int bg = ThemeManager.underBgGray;
                    chip.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                            bg, bg, 0, CommonUtils.dpToPx(22.0f)));
                    chip.setTextColor(ThemeManager.textBlack);
                }

                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPriceSelected(value);
                        }
                        // dismissAllowingStateLoss lets a tap close the sheet even after the
                        // fragment state has been saved.
                        dismissAllowingStateLoss();
                    }
                });

                grid.addView(chip);
            }
        }

        view.findViewById(R.id.tv_price_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    /** 根据当前主题设置 BottomSheet 背景、拖拽条以及取消按钮的颜色。 */
    public final void applyTheme(View view) {
        view.setBackgroundColor(ThemeManager.bgWhite);
        view.findViewById(R.id.view_handle).setBackgroundColor(ThemeManager.dividingLine);
        TextView tvCancel = view.findViewById(R.id.tv_price_cancel);
        tvCancel.setTextColor(ThemeManager.textBlack);
        tvCancel.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void onStart() {
        super.onStart();
        View v = getView();
        // Clears the parent container's background so only the view's themed bgWhite shows.
        if (v != null && v.getParent() instanceof View) {
            ((View) v.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
