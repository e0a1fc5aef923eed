/*
 * Lets the user keep up to five interest tags, shown in two grids: the upper, draggable grid holds
 * the user's own tags and the lower grid holds recommended ones. On creation it builds and themes
 * the views, then fetches both lists from the server. Any recommended tag the user already has is
 * moved out of the recommended list, so each tag appears in only one grid. Tapping a tag adds it
 * to the other grid's adapter and flies a bitmap snapshot of it across a full-window overlay,
 * while nested listener and runnable helpers remove the source item and clear the shared animating
 * flag. Any change sets needSync, and onDestroy then posts the final list of tag IDs back.
 */
package com.valdazo.tanke.ui.mypage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.DragGrid;
import com.valdazo.tanke.ui.mainpage.OtherGridView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.BookApi2;
import app.channel.ChannelAddAdapter;
import app.channel.ChannelDragAdapter;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Serves as the item-click listener for both grids and the click listener for the edit button,
 * telling them apart by view ID.
 */
public class Tagcomanmine extends SwipeBackActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private RelativeLayout rootLayout;
    private RelativeLayout littleRootLayout;
    private UINavigationView topNavigation;
    private TextView myTagsTitle;
    private TextView editButton;
    private TextView emptyTagHint;
    private DragGrid myTagsGrid;
    private TextView recommendTitle;
    private OtherGridView recommendGrid;
    private ChannelDragAdapter myTagsAdapter;
    private ChannelAddAdapter recommendAdapter;
    /**
     * myItems backs the upper adapter and recommendItems backs the lower one, so the server
     * callback only has to fill these lists and notify. recommendTagIds runs parallel to
     * recommendItems during loading: index i in both means the same tag, and removals always hit
     * the same index in both.
     */
    private ArrayList<ChannelItem> myItems;
    private ArrayList<ChannelItem> recommendItems;
    private ArrayList<String> recommendTagIds;
    /**
     * Tracks how many tags the upper grid holds. It drives the "(n/5)" title and the five-tag
     * limit, so every add or remove must adjust it.
     */
    private int myTagCount = 0;
    /**
     * Toggled by the edit button; taps on the upper grid remove a tag only while this is true.
     */
    private boolean editing = false;
    /**
     * True from animation start until MoveAnimationEndTask finishes; onItemClick ignores every tap
     * while it is set.
     */
    private boolean animating = false;
    /**
     * Stored because the delayed runnables in onItemClick read the tapped position 50 ms after the
     * tap.
     */
    private int lastClickPosition = 0;
    private String myTagsPrefix;
    private String myTagsSuffix;
    /**
     * Set by any add or remove so that onDestroy uploads the tag list only when it changed.
     */
    private boolean needSync = false;

    /**
     * Must run first, because every other setup method uses the view fields filled in here. The
     * title starts as "(0/5)" until the server reply sets the real count.
     */
    private void initViews() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.acttagminelayu);
        rootLayout = (RelativeLayout) findViewById(R.id.tagmineactroot);
        littleRootLayout = (RelativeLayout) findViewById(R.id.tag_mine_littroot);
        topNavigation = (UINavigationView) findViewById(R.id.tag_mineact_topview);
        myTagsTitle = (TextView) findViewById(R.id.recom_mycatatv_tag);
        editButton = (TextView) findViewById(R.id.tag_mine_edittv);
        emptyTagHint = (TextView) findViewById(R.id.tag_mine_notag);
        myTagsGrid = (DragGrid) findViewById(R.id.tag_mine_aboveview);
        recommendTitle = (TextView) findViewById(R.id.tag_mine_tvcata);
        recommendGrid = (OtherGridView) findViewById(R.id.tag_mine_belowview);

        topNavigation.setLeftVisible(true);
        topNavigation.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topNavigation.setTitle("兴趣标签管理");
        myTagsPrefix = "我的标签(";
        myTagsSuffix = "/5)";
        recommendTitle.setText("推荐标签");
        // Prefix, count and suffix are joined to form the title; a count of 3 gives "我的标签(3/5)".
        // Each place that changes myTagCount repeats this line.
        myTagsTitle.setText(myTagsPrefix + myTagCount + myTagsSuffix);
        emptyTagHint.setVisibility(View.GONE);
    }

    private void applyTheme() {
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        littleRootLayout.setBackgroundColor(ThemeManager.underBgGray);
        // The edit button's background is built from underBgGray and lightGreen, with sizes of 1
        // dp and 11 dp converted to pixels.
        editButton.setBackgroundDrawable(
                ThemeManager.createSolidStrokeDrawable(ThemeManager.underBgGray, ThemeManager.lightGreen,
                        CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(11.0F)));
        editButton.setTextColor(ThemeManager.darkGreen);
        topNavigation.refreshTheme();
        recommendTitle.setTextColor(ThemeManager.textBlack);
        myTagsTitle.setTextColor(ThemeManager.textBlack);
        emptyTagHint.setTextColor(ThemeManager.subTextLightGray);
    }

    /**
     * The adapters wrap the very lists that the network callback fills, so calling
     * notifyDataSetChanged after filling them is enough to update both grids.
     */
    private void initData() {
        myItems = new ArrayList<>();
        recommendItems = new ArrayList<>();
        recommendTagIds = new ArrayList<>();

        myTagsAdapter = new ChannelDragAdapter(this, myItems);
        myTagsGrid.setAdapter(myTagsAdapter);

        recommendAdapter = new ChannelAddAdapter(this, recommendItems);
        recommendGrid.setAdapter(recommendAdapter);

        BookApi2.getCurrentUserInterestTags(new ResponseCallback<String>() {
            // On failure both grids stay empty and myTagCount stays 0.
            public void onError(HttpException error, String err) {
            }

            @Override
            public void onResponse(Result<String> response) {
                // Nothing is shown unless the reply parses and "success" is true. "tags"
                // (recommended) must be read before "user_tags", because user tags take their
                // names from the recommended entries. Any exception stops parsing, and items
                // already added stay in the lists.
                try {
                    // 加载数据

                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject json = JSON.parseObject(response.data);

                        if (json != null && json.containsKey("success")) {
                            if (json.getBoolean("success")) {
                                if (json.containsKey("tags")) {
                                    // 加载推荐标签
                                    JSONArray recommendArray = json.getJSONArray("tags");

                                    if (recommendArray != null && recommendArray.size() > 0) {
                                        // 生成 Item 对象
                                        for (int i = 0; i < recommendArray.size(); ++i) {
                                            JSONObject tagJson = recommendArray.getJSONObject(i);

                                            if (tagJson != null) {
                                                // 标签
                                                ChannelItem item = new ChannelItem();
                                                String id = StringUtils.getStringOrEmpty(tagJson, "tagId");
                                                item.setCategoryId(id);
                                                item.setCategoryName(StringUtils.getStringOrEmpty(tagJson, "tagName"));
                                                item.setEditable("1");
                                                recommendItems.add(item);
                                                // 推荐标签 ID 集合
                                                recommendTagIds.add(id);
                                            }
                                        }

                                        // 通知 UI 刷新
                                        recommendAdapter.notifyDataSetChanged();
                                    }
                                }

                                if (json.containsKey("user_tags")) {
                                    // 加载用户标签
                                    JSONArray userTagsArray = json.getJSONArray("user_tags");

                                    // The empty-tag hint appears only when "user_tags" is present
                                    // but empty. If the key is absent, the hint stays hidden.
                                    if (userTagsArray != null && userTagsArray.size() > 0) {
                                        myTagCount = userTagsArray.size();
                                        myTagsTitle.setText(myTagsPrefix + myTagCount + myTagsSuffix);

                                        // 生成 Item 对象
                                        for (int i = 0; i < userTagsArray.size(); ++i) {
                                            JSONObject tagJson = userTagsArray.getJSONObject(i);

                                            if (tagJson != null) {
                                                // 标签
                                                ChannelItem item = new ChannelItem();
                                                String id = StringUtils.getStringOrEmpty(tagJson, "tagId");
                                                item.setCategoryId(id);

                                                // 查找添加过的推荐标签 ID
                                                if (recommendTagIds.contains(id)) {
                                                    // 获取名称
                                                    int index = recommendTagIds.indexOf(id);

                                                    // The bounds check keeps the two parallel lists from
                                                    // being indexed past recommendItems.
                                                    if (index >= 0 && index < recommendItems.size()) {
                                                        item.setCategoryName(recommendItems.get(index).getCategoryName());
                                                        // 在推荐列表中移除
                                                        recommendTagIds.remove(index);
                                                        recommendItems.remove(index);
                                                    }
                                                }

                                                item.setEditable("1");
                                                myItems.add(item);
                                            }
                                        }

                                        // 通知 UI 刷新
                                        myTagsAdapter.notifyDataSetChanged();
                                        // The recommended list also shrank through the removals
                                        // above, so both adapters are refreshed.
                                        recommendAdapter.notifyDataSetChanged();
                                    } else {
                                        // 显示空标签提示
                                        emptyTagHint.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // 解析出错，不做任何处理
                }
            }
        });
    }

    private void bindListeners() {
        myTagsGrid.setOnItemClickListener(this);
        recommendGrid.setOnItemClickListener(this);
        editButton.setOnClickListener(this);
    }

    /**
     * initData runs last, so its asynchronous callback updates views that already exist and are
     * already themed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        applyTheme();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Taps between a click and the start of its animation are not blocked, because animating
        // becomes true only in onAnimationStart.
        if (animating)
            return;
        lastClickPosition = position;

        switch (parent.getId()) {
            // Removing a tag: the snapshot and the start coordinates, taken in window coordinates
            // from the item's text view, are captured before the adapters change. The tag is
            // appended to the recommended adapter with setShowAddItem(false), and
            // MoveAnimationEndTask switches that back to true when the flight ends.
            case R.id.tag_mine_aboveview: {// 删除标签
                if (editing) {
                    final ImageView moveImageView = createViewSnapshot(view);
                    if (moveImageView != null) {
                        TextView clickTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];// 起始位置
                        clickTextView.getLocationInWindow(startLocation);
                        final ChannelDragAdapter adapter = (ChannelDragAdapter) parent.getAdapter();
                        ChannelItem channel = adapter.getItem(position);// 获取点击的频道内容
                        recommendAdapter.setShowAddItem(false);
                        recommendAdapter.addItem(channel);

                        needSync = true;
                        --myTagCount;
                        // When the count reaches 0 the grid is hidden and the hint shown; the add
                        // branch reverses both at its own start.
                        if (myTagCount <= 0) {
                            myTagsGrid.setVisibility(View.GONE);
                            emptyTagHint.setVisibility(View.VISIBLE);
                        }
                        myTagsTitle.setText(myTagsPrefix + myTagCount + myTagsSuffix);

                        // The 50 ms delay gives the recommended grid time to show the appended
                        // item before its last visible child is measured as the flight's end
                        // point. If anything in the runnable throws, no animation runs.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];

                                    // 获取终点的坐标
                                    recommendGrid.getChildAt(recommendGrid.getLastVisiblePosition())
                                            .getLocationInWindow(endLocation);
                                    // Marks which item deleteItem will remove from the upper grid
                                    // once DelayedMyTagsRefresh runs during the flight.
                                    myTagsAdapter.setDeletePosition(lastClickPosition);
                                    runMoveAnimation(moveImageView, startLocation, endLocation, myTagsGrid);
                                } catch (Exception localException) {
                                }
                            }
                        }, 50L);
                    }
                }
            }
            break;
            case R.id.tag_mine_belowview: {// 添加标签（推荐）
                // The limit is checked before anything changes. At a count of 5 only the toast
                // appears, and no adapter or counter is touched.
                if (myTagCount >= 5) {
                    CommonUtils.showShortToast("最多选5个");
                    return;
                }

                final ImageView moveImageView = createViewSnapshot(view);
                if (moveImageView != null) {
                    TextView clickTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    clickTextView.getLocationInWindow(startLocation);
                    final ChannelAddAdapter adapter = (ChannelAddAdapter) parent.getAdapter();
                    ChannelItem channel = adapter.getItem(position);
                    myTagsAdapter.setShowAddItem(false);
                    myTagsGrid.setVisibility(View.VISIBLE);
                    emptyTagHint.setVisibility(View.GONE);
                    myTagsAdapter.addItem(channel);

                    needSync = true;
                    ++myTagCount;
                    myTagsTitle.setText(myTagsPrefix + myTagCount + myTagsSuffix);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                myTagsGrid
                                        .getChildAt(myTagsGrid.getLastVisiblePosition())
                                        .getLocationInWindow(endLocation);
                                // Marks the recommended item that DelayedRecommendRefresh later
                                // removes with deleteItem.
                                recommendAdapter.setSelectedPosition(lastClickPosition);
                                runMoveAnimation(moveImageView, startLocation, endLocation, recommendGrid);
                            } catch (Exception localException) {
                            }
                        }
                    }, 50L);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Static nested class that keeps an explicit reference to the activity. gridView is the grid
     * the tag left; a DragGrid means the tag left the user's grid, and any other grid means it
     * left the recommended one.
     */
    private static class MoveAnimationListener implements Animation.AnimationListener {

        final Tagcomanmine tagcomanmine;
        final GridView gridView;
        final ViewGroup container;
        final View itemView;

        public MoveAnimationListener(
                Tagcomanmine tagcomanmine,
                GridView gridView,
                ViewGroup container,
                View itemView) {
            super();
            this.tagcomanmine = tagcomanmine;
            this.gridView = gridView;
            this.container = container;
            this.itemView = itemView;
        }

        /**
         * The cleanup is posted through runOnMainThread, since it changes the view hierarchy and
         * adapters.
         */
        public void onAnimationEnd(Animation animation) {
            // 动画结束后改变标识
            CommonUtils.runOnMainThread(new MoveAnimationEndTask(MoveAnimationListener.this));
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            tagcomanmine.animating = true;
            if (gridView instanceof DragGrid) {
                // 移到推荐的动画开始
                new Handler().postDelayed(new DelayedMyTagsRefresh(MoveAnimationListener.this), 180);
            } else {
                // 添加到我的的动画开始
                new Handler().postDelayed(new DelayedRecommendRefresh(MoveAnimationListener.this), 180);
            }
        }
    }

    /**
     * Removes the upper-grid item marked earlier by setDeletePosition. Exceptions are ignored, so
     * a failure leaves the item in place.
     */
    private static class DelayedMyTagsRefresh implements Runnable {
        final MoveAnimationListener listener;

        DelayedMyTagsRefresh(MoveAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                listener.tagcomanmine.myTagsAdapter.deleteItem();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the recommended item marked earlier by setSelectedPosition. Exceptions are ignored.
     */
    private static class DelayedRecommendRefresh implements Runnable {
        final MoveAnimationListener listener;

        DelayedRecommendRefresh(MoveAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                listener.tagcomanmine.recommendAdapter.deleteItem();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the snapshot and then its overlay layer from the decor view. It turns on
     * setShowAddItem for the grid that received the tag, then clears animating so the next tap is
     * accepted.
     */
    private static class MoveAnimationEndTask implements Runnable {
        final MoveAnimationListener listener;

        MoveAnimationEndTask(MoveAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // 从容器移除动画View
            listener.container.removeView(listener.itemView);
            ((ViewGroup) listener.tagcomanmine.getWindow().getDecorView()).removeView(listener.container);

            if (listener.gridView instanceof DragGrid) {
                // 设置添加到推荐可见
                listener.tagcomanmine.recommendAdapter.setShowAddItem(true);
                listener.tagcomanmine.recommendAdapter.notifyDataSetChanged();
            } else {
                // 设置添加到我的可见
                listener.tagcomanmine.myTagsAdapter.setShowAddItem(true);
                listener.tagcomanmine.myTagsAdapter.notifyDataSetChanged();
            }

            listener.tagcomanmine.animating = false;
        }
    }

    /**
     * The old drawing cache is destroyed first so a stale image is not reused. The cache is copied
     * into a new Bitmap, so the snapshot stays valid after the cache is disabled again.
     */
    private ImageView createViewSnapshot(View itemView) {
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        Bitmap sourceBitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        itemView.setDrawingCacheEnabled(false);
        ImageView snapshotImageView = new ImageView(this);
        snapshotImageView.setImageBitmap(sourceBitmap);
        return snapshotImageView;
    }

    /**
     * A full-size layer is added to the window's decor view so the snapshot can move over all
     * screen content. Each call adds a new layer, which MoveAnimationEndTask removes.
     */
    private ViewGroup createOverlayLayer() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlayView = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(params);
        decorView.addView(overlayView);
        return overlayView;
    }

    /**
     * The child is placed by margins inside the LinearLayout layer; a location of [120, 640] gives
     * leftMargin 120 and topMargin 640.
     */
    private View attachViewAtPosition(ViewGroup container, View child, int[] itemLocation) {
        int x = itemLocation[0];
        int y = itemLocation[1];
        container.addView(child);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        child.setLayoutParams(mLayoutParams);

        return child;
    }

    /**
     * The TranslateAnimation moves the snapshot from startLocation to endLocation, measured from
     * its laid-out position, in 300 ms. For example, start (100, 200) and end (300, 900) slide it
     * 200 px right and 700 px down. setFillAfter(false) doesn't matter here, because the view is
     * removed when the flight ends.
     */
    private void runMoveAnimation(View moveView, int[] startLocation, int[] endLocation, GridView gridView) {
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        ViewGroup overlayLayer = createOverlayLayer();
        View overlayView = attachViewAtPosition(overlayLayer, moveView, initLocation);

        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        overlayView.startAnimation(moveAnimationSet);
        // The listener is attached after startAnimation, but the animation only begins on the next
        // drawn frame, so onAnimationStart still reaches it.
        moveAnimationSet.setAnimationListener(
                new MoveAnimationListener(this, gridView, overlayLayer, overlayView));
    }

    @Override
    public void onDestroy() {
        // Uploads happen only when a tag was added or removed.
        if (needSync) {
            syncTags();
        }
        super.onDestroy();
    }

    /**
     * Sends the upper adapter's current tags in grid order as a JSON array of objects, e.g.
     * [{"tagId":"12"},{"tagId":"30"}]. Both callbacks are empty, so the result of the upload is
     * never checked.
     */
    private void syncTags() {
        List<ChannelItem> tagList = myTagsAdapter.getChannelList();

        if (tagList != null) {
            List tagIdList = new ArrayList();

            for (int i = 0; i < tagList.size(); ++i) {
                ChannelItem item = tagList.get(i);
                JSONObject object = new JSONObject();
                object.put("tagId", item.getCategoryId());
                tagIdList.add(object);
            }

            String idListJsonStr = JSON.toJSONString(tagIdList);

            if (!CommonUtils.isEmpty(idListJsonStr)) {
                BookApi2.postInterestTags(idListJsonStr, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException exception, String s) {

                    }

                    @Override
                    public void onResponse(Result<String> response) {

                    }
                });
            }
        }
    }

    /**
     * The button's label holds the mode: "完成" means editing is on, so tapping it turns editing and
     * the item icons off. Any other label turns them on.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tag_mine_edittv) {
            if ("完成".equals(editButton.getText())) {
                myTagsAdapter.setShowNewIcon(false);
                editButton.setText("编辑");
                editing = false;
            } else {
                myTagsAdapter.setShowNewIcon(true);
                editButton.setText("完成");
                editing = true;
            }
        }
    }
}
