/*
 * Full-screen pager that previews media items, lets the user toggle each item in and out of a
 * selection list, and finishes with a result saying whether the user confirmed. Callers start it
 * through openActivity, which parks both lists in static fields. initView takes them out and
 * clears the fields, so selectedList is the caller's own list object and every toggle changes it
 * directly. currentIndex follows the visible page and decides which item the check box toggles,
 * while the next-step button shows the selected count.
 */
package com.mivenia.picker;

import com.ixberel.ixberel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ImageGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleView;
    public TextView nextStepButton;
    public ViewPager viewPager;
    public CheckBox selectedCheck;
    public FrameLayout selectedContainer;

    public ImageGalleryPagerAdapter pagerAdapter;

    public ArrayList<MediaInfo> mediaList;
    public ArrayList<MediaInfo> selectedList;

    /**
     * Hand-off slots between openActivity and initView; they hold the lists only until the started
     * activity reads them.
     */
    public static ArrayList<MediaInfo> pendingMedia;
    public static ArrayList<MediaInfo> pendingSelectedMedia;

    public String galleryType;
    public int initialIndex;
    public int currentIndex;
    public int selectedCount;
    public int maxCount;

    public boolean previewConfirmed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The fullscreen flag is set before super.onCreate and setContentView so the window is
        // built with it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        nextStepButton = (TextView) findViewById(R.id.tv_next_step);
        viewPager = (ViewPager) findViewById(R.id.vp_image);
        selectedCheck = (CheckBox) findViewById(R.id.cb_selected);
        selectedContainer = (FrameLayout) findViewById(R.id.fl_selected);

        backButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        selectedContainer.setOnClickListener(this);

        // Initialize viewpager and title
        initView();
    }

    /**
     * A galleryType of "publish" hides the next-step button, and a galleryIndex of -1 opens on the
     * first item. The lists travel through static fields, not the Intent, so they are only
     * available to the next initView that runs.
     */
    public static void openActivity(Activity activity, ArrayList<MediaInfo> mediaList, ArrayList<MediaInfo> selectedList, String galleryType, int maxSelectCount, int galleryIndex, int requestCode) {
        pendingMedia = mediaList;
        pendingSelectedMedia = selectedList;

        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra("gallerytype", galleryType);
        intent.putExtra("galleryindex", galleryIndex);
        intent.putExtra("max_count", maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always reports RESULT_OK; the caller tells cancel from confirm by the preview_confirm extra,
     * which is true only from the next-step button.
     */
    public final void finishWithResult(boolean confirm) {
        Intent intent = new Intent();
        intent.putExtra("preview_confirm", confirm);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void initView() {
        Intent intent = getIntent();
        galleryType = intent.getStringExtra("gallerytype");
        initialIndex = intent.getIntExtra("galleryindex", -1);
        // Falls back to a limit of 9 when the extra is absent.
        maxCount = intent.getIntExtra("max_count", 9);
        mediaList = pendingMedia;
        // Each slot is cleared right after it is read. An instance created without a fresh
        // openActivity call therefore finds null and takes the error path below.
        pendingMedia = null;
        selectedList = pendingSelectedMedia;
        pendingSelectedMedia = null;
        // An absent or empty media list shows an error toast and finishes before the pager is set
        // up.
        if (mediaList == null || mediaList.isEmpty()) {
            Toast.makeText(this, "数据错误，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (TextUtils.equals("publish", galleryType)) {
            nextStepButton.setVisibility(View.GONE);
        } else {
            nextStepButton.setVisibility(View.VISIBLE);
            // selectedCount stays 0 when the list is null or empty, which leaves the button
            // disabled.
            if (selectedList != null && !selectedList.isEmpty()) {
                selectedCount = selectedList.size();
            }
            updateNextStepButton(selectedCount);
        }
        pagerAdapter = new ImageGalleryPagerAdapter(this, mediaList);
        viewPager.setAdapter(pagerAdapter);
        // initialIndex is used as a page index as is, so it must lie in 0..size-1. The title is
        // one-based: index 2 of 10 items shows "3/10". With -1, the pager stays on page 0,
        // currentIndex keeps its default 0, and no title is set until a page change.
        if (initialIndex != -1) {
            currentIndex = initialIndex;
            viewPager.setCurrentItem(initialIndex);
            titleView.setText(initialIndex + 1 + "/" + mediaList.size());
            // selectedList must not be null here; contains relies on MediaInfo equality.
            boolean checked = selectedList.contains(mediaList.get(initialIndex));
            selectedCheck.setChecked(checked);
        } else {
            selectedCheck.setChecked(selectedList.contains(mediaList.get(0)));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title, currentIndex and the check box in step with the page, so the
                // next toggle acts on the visible item.
                titleView.setText(position + 1 + "/" + mediaList.size());
                currentIndex = position;
                previewConfirmed = true;
                boolean checked = selectedList.contains(mediaList.get(position));
                selectedCheck.setChecked(checked);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A count of 3 enables the button and appends "(3)" to its label; 0 shows the bare label and
     * disables it.
     */
    private void updateNextStepButton(int count) {
        if (count > 0) {
            nextStepButton.setEnabled(true);
            nextStepButton.setText("下一步" + "(" + count + ")");
        } else {
            nextStepButton.setEnabled(false);
            nextStepButton.setText("下一步");
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is treated like the back icon: the result is sent with confirm false.
        finishWithResult(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishWithResult(false);
        } else if (id == R.id.tv_next_step) {
            finishWithResult(true);
        } else if (id == R.id.fl_selected) {
            // The limit is 8 * 1024 * 1024 = 8,388,608 bytes. The size check comes first, so an
            // oversized item cannot be toggled in either direction.
            if (mediaList.get(currentIndex).getSize() > 8 * 1024 * 1024) {
                Toast.makeText(this, "不能选择大于8M的图片!", Toast.LENGTH_SHORT).show();
            } else if (!selectedCheck.isChecked() && selectedList.size() >= maxCount) {
                Toast.makeText(this, "最多选取" + maxCount + "张图片！", Toast.LENGTH_SHORT).show();
            } else {
                // The check box state decides between add and remove. It matches the list because
                // every page change re-reads the box from selectedList.
                if (selectedCheck.isChecked()) {
                    selectedList.remove(mediaList.get(currentIndex));
                    selectedCheck.setChecked(false);
                } else {
                    selectedList.add(mediaList.get(currentIndex));
                    selectedCheck.setChecked(true);
                }
                updateNextStepButton(selectedList.size());
            }
        }
    }
}
