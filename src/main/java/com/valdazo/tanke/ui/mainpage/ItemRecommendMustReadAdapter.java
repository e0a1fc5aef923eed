/*
 * Renders each must-read card in the horizontal row. It sizes the card to 307/375 of the screen
 * width with 10dp outer margins on the first and last card, and sets the title, brief and theme
 * colors. It fills the card's container with up to three unshelved items as
 * ItemRecommendMustReadContent views. Tapping add on one item, after a login check, flies a copy
 * of its cover to the saved bookshelf point on an overlay in the activity's decor view, then calls
 * onAddToShelf. Add-all staggers the flights and calls onAddAllToShelf after 800 ms. The card list
 * is shared with the owner, which changes it and calls notifyDataSetChanged.
 */
package com.valdazo.tanke.ui.mainpage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.MustReadModel;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.HashMap;
import java.util.List;

import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;

public class ItemRecommendMustReadAdapter extends RecyclerView.Adapter<ItemRecommendMustReadAdapter.CardViewHolder> {

    public Context context;
    public List<MustReadModel> cardList;
    /**
     * Receives every shelf and detail action; each call site checks it for null before use.
     */
    public OnItemActionListener listener;

    public ItemRecommendMustReadAdapter(Context context, List<MustReadModel> recommendArticleMustRead, OnItemActionListener listener) {
        this.context = context;
        this.cardList = recommendArticleMustRead;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Marks the holder non-recyclable, so RecyclerView keeps it out of the recycled pool while
        // the flag is set.
        holder.setIsRecyclable(false);
        int cardPosition = holder.getAdapterPosition();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Worked example: on a 1080px-wide screen 1080 * 307 / 375 = 884.16, truncated to 884px
        // per card.
        params.width = (int) (CommonUtils.getScreenWidth(context) * 307 / 375f);
        if (cardPosition == 0) {
            params.leftMargin = CommonUtils.dpToPx(10);
        } else {
            params.leftMargin = CommonUtils.dpToPx(0);
        }

        // A single card is both first and last, so it gets 10dp on each side.
        if (cardPosition == cardList.size() - 1) {
            params.rightMargin = CommonUtils.dpToPx(10);
        } else {
            params.rightMargin = CommonUtils.dpToPx(0);
        }

        holder.itemView.setLayoutParams(params);
        MustReadModel mustReadModel = cardList.get(cardPosition);
        bindCard(holder, mustReadModel, cardPosition);
        applyCardTheme(holder);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_must_read_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView;
        public TextView descView;
        public LinearLayout contentContainer;
        public TextView addAllView;
        public View divider;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_must_read_root);
            titleView = itemView.findViewById(R.id.tv_must_read_title);
            descView = itemView.findViewById(R.id.tv_must_read_desc);
            addAllView = itemView.findViewById(R.id.tv_must_read_add_all);
            contentContainer = itemView.findViewById(R.id.ll_must_read_content_container);
            divider = itemView.findViewById(R.id.divider_must_read);
        }
    }

    public final void bindCard(CardViewHolder holder, MustReadModel mustReadModel, int position) {
        List<MustReadModel.InnerItemModel> items = mustReadModel.getCardItems();
        holder.titleView.setText(mustReadModel.getName());
        holder.descView.setText(mustReadModel.getBrief());

        // The handler is replaced on every bind and captures this bind's position, which
        // onAddAllToShelf later uses as the card index.
        holder.addAllView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Logged-out users go to login, and nothing is animated or shelved.
                if (!CommonUtils.isLoggedIn()) {
                    Navigator.openLoginOrOneTap(context);
                    return;
                }

                // Starts one flight per content view, staggered by its index times 100 ms (0, 100,
                // 200 ms for three items); these flights pass no end listener, so shelving happens
                // only through the delayed call below.
                int childCount = holder.contentContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = holder.contentContainer.getChildAt(i);
                    if (childAt instanceof ItemRecommendMustReadContent) {
                        ((ItemRecommendMustReadContent) childAt).ivAdd.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                animateToShelf(((ItemRecommendMustReadContent) childAt).ivCover, null);
                            }
                        }, i * 100);
                    }
                }

                // Waits 800 ms, the length of one flight, before asking the owner to shelve.
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAddAllToShelf(position);
                        }
                    }
                }, 800);
            }
        });

        // Cleared before the empty check, so a card with no items shows an empty container instead
        // of stale rows.
        holder.contentContainer.removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }

        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            MustReadModel.InnerItemModel item = items.get(i);
            // Shelved items are skipped without counting; the rest are counted and the loop stops
            // at the fourth, so [shelved, A, B, C, D] shows A, B and C.
            if (item != null && item.isInBookshelf()) {
                continue;
            }

            count++;
            if (count > 3) {
                break;
            }

            ItemRecommendMustReadContent view = createContentView(position, mustReadModel, item);
            holder.contentContainer.addView(view);
        }
    }

    /**
     * Builds one item row whose add and item taps are wired through this adapter; position is the
     * card index at bind time and is passed on to onAddToShelf.
     */
    public final ItemRecommendMustReadContent createContentView(int position, MustReadModel mustReadModel, MustReadModel.InnerItemModel item) {
        ItemRecommendMustReadContent view = new ItemRecommendMustReadContent(context);
        return view.setItem(item).setListener(new ItemRecommendMustReadContent.OnMustReadActionListener() {
            @Override
            public void onAddClick(MustReadModel.InnerItemModel item, ImageView imageView) {
                if (item == null) {
                    return;
                }

                if (!CommonUtils.isLoggedIn()) {
                    Navigator.openLoginOrOneTap(context);
                    return;
                }
                // The owner is told only from the flight's end callback, so onAddToShelf and its
                // redraw run after the overlay is removed.
                animateToShelf(imageView, new AnimationEndListener() {
                    @Override
                    public void onAnimationDone() {
                        if (listener != null) {
                            listener.onAddToShelf(position, item);
                        }
                    }
                });
            }

            @Override
            public void onItemClick(MustReadModel.InnerItemModel item) {
                if (item == null) {
                    return;
                }

                // Logs the click with the card and item names before the owner opens the detail
                // page.
                EventTracker.logEventWithParams("selected_book_click", new HashMap<String, String>() {{
                    put("cardname", mustReadModel.getName());
                    put("bookname", item.getObjectName());
                    put("recommendtype", mustReadModel.getUserChoosed() == 1 ? "自选" : "推荐");
                }});
                if (listener != null) {
                    listener.onOpenDetail(item);
                }
            }
        }).bind();
    }

    public final void applyCardTheme(CardViewHolder holder) {
        holder.rootLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12)));
        // In night theme the title fill uses the same color with a CC alpha byte in front, so it
        // is partly transparent.
        holder.titleView.setBackground(ThemeManager.createCornerRadiiDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#CCFFE6B3" : "#FFE6B3"),
                0, 0, CommonUtils.dpToPx(12), 0, CommonUtils.dpToPx(12), 0));
        holder.descView.setTextColor(ContentTextHelper.getSecondaryTextColor());
        holder.divider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    /**
     * Needs context to be an Activity, since it casts it to reach the window's decor view; the
     * flying copy is a 100x100 px image of imageView's drawable inside a 6dp-rounded frame placed
     * over the activity's content.
     */
    public final void animateToShelf(ImageView imageView, AnimationEndListener listener) {
        float[] mCurrentPosition = new float[2];
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();

        ImageView img = new ImageView(context);
        img.setImageDrawable(imageView.getDrawable());

        RoundFrameLayout rootLayout = new RoundFrameLayout(context);
        rootLayout.setRadius(CommonUtils.dpToPx(6));
        rootLayout.addView(img);

        decorView.addView(rootLayout, new RelativeLayout.LayoutParams(100, 100));

        int[] decorLocation = new int[2];
        decorView.getLocationInWindow(decorLocation);

        int[] viewLocation = new int[2];
        imageView.getLocationInWindow(viewLocation);

        // A saved position is read as an "x,y" pair; without one the default target below is used.
        String bookshelfPosition = AppPrefs.getBookshelfPosition();
        // default target when no saved bookshelf position exists
        int[] endPosition = new int[]{960, 80};
        if (!TextUtils.isEmpty(bookshelfPosition)) {
            String[] single = bookshelfPosition.split(",");
            if (single.length > 0) {
                endPosition[0] = StringUtils.parseInt(single[0]);
                endPosition[1] = StringUtils.parseInt(single[1]);
            }
        }

        // Offsets by the decor view's own window position, because the overlay's translation is
        // relative to the decor view; the end point is then nudged 6dp right and 6dp up.
        float startX = viewLocation[0] - decorLocation[0];
        float startY = viewLocation[1] - decorLocation[1];
        float endX = endPosition[0] - decorLocation[0] + CommonUtils.dpToPx(6);
        float endY = endPosition[1] - decorLocation[1] - CommonUtils.dpToPx(6);

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, so the copy leaves sideways
        // and curves toward the target: start (100, 900) and end (966, 74) give control (533,
        // 900).
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        PathMeasure pathMeasure = new PathMeasure(path, false);

        // 属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                float value = (Float) animation.getAnimatedValue();
                // 获取指定长度的位置坐标值
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                rootLayout.setTranslationX(mCurrentPosition[0]);
                rootLayout.setTranslationY(mCurrentPosition[1]);
                // Shrinking starts once x passes 20% of endX, with scale = 1 - 0.6 * x / endX: at
                // 50% the copy is 0.7 of its size and at the target 0.4, with a step from 1 to
                // 0.88 when it begins.
                if (mCurrentPosition[0] / endX > 0.2f) {
                    float scale = 1f - (mCurrentPosition[0] / endX) * 0.6f;
                    rootLayout.setScaleX(scale);
                    rootLayout.setScaleY(scale);
                }
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent();
                intent.setAction("start_bookshelf_animation");
                // Asks the current activity's receivers to start their bookshelf animation, then
                // removes the overlay before calling listener, so the callback runs with the copy
                // gone.
                LocalBroadcastManager.getInstance(ActivityStack.getCurrentActivity()).sendBroadcast(intent);
                decorView.removeView(rootLayout);
                if (listener != null) {
                    listener.onAnimationDone();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Called once the flight overlay has been removed.
     */
    public interface AnimationEndListener {
        void onAnimationDone();
    }

    /**
     * Implemented by ItemRecommendMustRead; nucIndex and position are card indexes into the shared
     * list, taken at bind time.
     */
    public interface OnItemActionListener {

        void onAddToShelf(int nucIndex, MustReadModel.InnerItemModel item);

        void onAddAllToShelf(int position);

        void onOpenDetail(MustReadModel.InnerItemModel model);
    }
}
