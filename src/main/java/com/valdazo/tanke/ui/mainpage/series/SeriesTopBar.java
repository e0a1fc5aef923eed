/*
 * Draws a two-tab header for a ViewPager: two ChangeColorIconWithText tabs, a sliding indicator
 * view, a second indicator view and a red dot. The host must give the pager an adapter before
 * calling setViewPager, which attaches TopBarPageListener to track the current page and light the
 * selected tab. The host forwards swipe offsets to updateIndicator and calls resetIndicator or
 * moveIndicatorToRight when a page is selected; tab clicks go to listeners that receive this bar.
 * Below HONEYCOMB the indicator is switched by visibility instead of being moved.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SeriesTopBar extends RelativeLayout {
	private ChangeColorIconWithText leftTab;
	private ChangeColorIconWithText rightTab;
	private View indicator;
	private View indicatorBackground;
	private String leftText;
	private String rightText;
	private int indicatorWidth;
	private View contentView;
	private RelativeLayout rootLayout;
	private ViewPager viewPager;
	private ImageView redDot;
	private final TopBarPageListener pageListener = new TopBarPageListener();
	private int					  currentPage = 0;
	private List<ChangeColorIconWithText> tabs = new ArrayList<ChangeColorIconWithText>();
	public SeriesTopBar(Context context) {
		this(context, null);
	}

	public SeriesTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before initViews because initViews hands leftText and rightText to
		// the tabs; either stays null when its attribute is absent.
		readAttributes(context, attrs);
		initViews(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SeriesTopBar);
		int n = ta.getIndexCount();
		for(int i = 0; i < n; i++) {
			// getIndex gives the attribute's position within the SeriesTopBar styleable, so 0 and
			// 1 select its first two entries; recycle then releases the TypedArray.
			int attr = ta.getIndex(i);
			switch (attr) {
			case 0:
				leftText = ta.getString(attr);
				break;
			case 1:
				rightText = ta.getString(attr);
				break;
			default:
				break;
			}
		}
		ta.recycle();
	}

	private void initViews(Context context) {
		contentView = CommonUtils.inflateLayout(R.layout.series_topbar_layout, this);
		leftTab = (ChangeColorIconWithText) contentView.findViewById(R.id.left_textview);
		rightTab = (ChangeColorIconWithText) contentView.findViewById(R.id.right_textview);
		leftTab.setLeftAndRightText(leftText);
		rightTab.setLeftAndRightText(rightText);
		// The list order makes index 0 the left tab and index 1 the right, matching pager
		// positions.
		tabs.add(leftTab);
		tabs.add(rightTab);
		indicator = contentView.findViewById(R.id.bg_view);
		indicatorBackground = contentView.findViewById(R.id.bg_view2);
		redDot = (ImageView) contentView.findViewById(R.id.series_xiaohongdian);
		rootLayout = (RelativeLayout) contentView.findViewById(R.id.series_topbar_rootview);
		// The indicator's travel between the two tabs, converted from 54 dp to pixels once here.
		indicatorWidth = CommonUtils.dpToPx(54.0F);
		leftTab.setOnClickListener(new LeftTabClickListener(this));
		rightTab.setOnClickListener(new RightTabClickListener(this));
	}
	
	public void showRedDot() {
		if (redDot != null) {
			redDot.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideRedDot() {
		if (redDot != null) {
			redDot.setVisibility(View.GONE);
		}		
	}

    public void selectLeftTab() {
    	// Needs setViewPager to have run first, or viewPager is null.
    	viewPager.setCurrentItem(0);
    }
	
	public void selectRightTab() {
		viewPager.setCurrentItem(1);
	}
	
	public void resetIndicator() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// A zero-duration animator jumps translationX to 0 at once, and setX(0) then pins the
			// view's position.
			ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", indicatorWidth, 0);
			oa.setDuration(0);
			oa.start();
			indicator.setX(0);
		}else{
			setIndicatorVisibility(true, false);
		}
	}

	public void moveIndicatorToRight() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", 0, indicatorWidth);
			oa.setDuration(0);
			oa.start();
			// Recomputes the same 54 dp width held in indicatorWidth.
			indicator.setX(CommonUtils.dpToPx(54.0F));
		}else{
			setIndicatorVisibility(false, true);
		}
	}
	
	public void setViewPager(ViewPager value) {
		viewPager = value;
		// Throws when the pager has no adapter, so callers must set the adapter first.
		if(viewPager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		value.addOnPageChangeListener(pageListener);
	}
	
	public ChangeColorIconWithText getTab(int position) {
		// Only positions 0 and 1 have tabs; larger values return null, which callers use as a stop
		// signal.
		if (position > 1) {
			return null;
		}
		return tabs.get(position);
	}
	
	public void updateIndicator(int position, float positionOffset, int positionOffsetPixels) {
		if (Build.VERSION.SDK_INT >= 11) {
			// Acts only while a swipe is in progress, and offsets near the ends snap: on page 0 an
			// offset below 0.1 keeps the indicator at 0, on page 1 one above 0.9 moves it the full
			// width. With indicatorWidth of 108 px and offset 0.5 the indicator sits at 54 px.
			if (positionOffset > 0) {
				if (currentPage == 0) {
					ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", 0, indicatorWidth * (positionOffset < 0.1?0:positionOffset));
					oa.setDuration(0);
					oa.start();
				} else if (currentPage == 1) {
					ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", 0, indicatorWidth * (positionOffset > 0.9?1:positionOffset));
					oa.setDuration(0);
					oa.start();
				}
			}			
		}else{
		    // Without animation support, whole positions toggle the tab alphas and which indicator
		    // view is shown.
		    if(position == 0) {
				setTabAlphas(true, false);
				setIndicatorVisibility(true, false);
		    } else if (position == 1) {
		    	setIndicatorVisibility(false, true);
		    	setTabAlphas(false, true);
		    }
		}
	}

	private void setTabAlphas(boolean leftVal, boolean rightVal) {
		float left = leftVal?1.0f:0f;
		leftTab.setIconAlpha(left);
		float right = rightVal?1.0f:0f;
		rightTab.setIconAlpha(right);	
	}
	
	private void setIndicatorVisibility(boolean left, boolean right) {
		indicator.setVisibility(left?View.VISIBLE:View.GONE);
		indicatorBackground.setVisibility(right?View.VISIBLE:View.GONE);		
	}

	public void applyTheme() {
		if(rootLayout != null) {
			rootLayout.setBackgroundColor(ThemeManager.topBarBackgroundColor);			
		}
		if(indicator != null && indicatorBackground != null) {
			// Both indicator views take the same drawable, chosen by ThemeManager.nightMode.
			if(ThemeManager.nightMode) {
				indicator.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_topbar_bg_night));
				indicatorBackground.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_topbar_bg_night));
			}else {
				indicator.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_topbar_bg));
				indicatorBackground.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_topbar_bg));
			}
		}
		
		if(leftTab != null && rightTab != null) {
			leftTab.refreshTheme();
			rightTab.refreshTheme();
		}
		
	}

	private class TopBarPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int i) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// currentPage decides which snapping rule updateIndicator applies.
			currentPage = position;
			if(position == 0){
				setTabAlphas(true, false);
			}else if (position == 1){
				setTabAlphas(false, true);
			}
		}
	}

}
