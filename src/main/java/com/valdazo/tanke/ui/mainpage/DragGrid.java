/*
 * A GridView where a long press lifts an item into a floating scaled bitmap and lets the user drag
 * it to a new slot. A down event records the touch point and installs a long-click listener bound
 * to those coordinates. A successful long click snapshots the cell, shows the snapshot in a
 * WindowManager overlay, and hides the cell. Move events then drag the overlay and call
 * reorderItems, which slides the cells in between with translate animations. When the animation
 * for the target slot ends, ChannelDragAdapter.moveItem runs. Up or cancel removes the overlay and
 * finishDrag refreshes the adapter. dragPosition, dragStartPosition, dropPosition, isOnAnimation
 * and animationId are shared by these steps, so the order of calls matters.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;

import app.util.CommonUtils;

import app.channel.ChannelManager;
import app.channel.ChannelDragAdapter;

/**
 * 长按的项目能够响应拖拽事件
 */
public class DragGrid extends GridView {


    /**
     * 是否处于拖动模式
     */
    public boolean isDragmove = false;

    public int downX;

    public int downY;

    /**
     * 按下点相对于dragItemView（item的根元素）的X偏移量
     */
    public int point2ItemX;
    /**
     * 按下点相对于dragItemView（item的根元素）的Y偏移量
     */
    public int point2ItemY;
    /**
     * 拖动item的View
     */
    public ViewGroup dragItem = null;
    /**
     * 窗口的管理类,用于将一个View添加到窗口上
     */
    public WindowManager windowManager = null;
    /**
     * 窗口的布局参数，用于设置dragImageView所在的布局参数
     */
    public WindowManager.LayoutParams windowLayoutParams = null;
    /**
     * 被拖拽到另一个item 之前的位置
     */
    public int dragPosition;

    /**
     * 起始拖动那个item的位置
     */
    public int dragStartPosition;
    /**
     * 被拖拽到另一个item 后的位置
     */
    public int dropPosition;

    /**
     * 每列的个数
     */
    public int column = 4;
    /**
     * 正被拖拽的view
     */
    public View mDragImageView = null;
    /**
     * 拖拽比例
     */
    public double scale = 1.2;
    /**
     * 动画位移的额外间距，offsetX、offsetY在init中转换为px
     */
    public int offsetX = 15;
    public int offsetY = 15;
    /**
     * item的宽高
     */
    public int itemW, itemH;
    /**
     * 正在动画执行中
     */
    public boolean isOnAnimation = false;
    /**
     * Grid-relative down coordinates, copied from the same event as downX/downY. They are used to
     * compute point2ItemX/Y when a drag starts.
     */
    public int XwhenDownonView;
    public int YwhenDownonView;
    public ArrayList<ChannelItem> channelList;

    public LongDragListener longDragListener;

    public String animationId;

    /**
     * Called at the start of every long click, before the position check, so it also fires for the
     * first two positions, which refuse to drag.
     */
    public interface LongDragListener {
        void onDragStart();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public void setIsDragmove(boolean mIsDragmove) {
        this.isDragmove = mIsDragmove;
    }

    public boolean getIsDragmove() {
        return isDragmove;
    }

    /**
     * A second setter for the same isDragmove flag.
     */
    public void setBoolean(boolean anim) {
        this.isDragmove = anim;
    }

    public boolean getBoolean() {
        return isDragmove;
    }

    public Vibrator vibrator;

    /**
     * Each constructor calls this once. The offsets begin as dp values and are converted to pixels
     * in place, so a second call would convert them again.
     */
    public void init(Context context) {
        //获取系统震动服务
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // offsetX and offsetY are converted to pixels here.
        offsetX = CommonUtils.dpToPx(offsetX);
        offsetY = CommonUtils.dpToPx(offsetY);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every press re-registers the long-click listener so that it captures this press's
        // coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            XwhenDownonView = (int) (ev.getX());
            YwhenDownonView = (int) (ev.getY());
            setOnItemClickListener(ev);
        }
        // Defers to GridView, so normal scrolling and clicks still work when no drag is active.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Any earlier overlay is removed first, so only one floats at a time. The window position is
     * the raw touch point minus the press offset inside the cell, which keeps the same spot of the
     * item under the finger. The size is scaled: for example, a 200x100 bitmap becomes 240x120 at
     * scale 1.2.
     */
    public void showDragView(Bitmap bm, int X, int Y) {
        removeDragView();

        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // 拖拽的时候按比例放大尺寸
        windowLayoutParams.x = X - point2ItemX;
        windowLayoutParams.y = Y - point2ItemY;
        windowLayoutParams.width = (int) (scale * bm.getWidth());
        windowLayoutParams.height = (int) (scale * bm.getHeight());
        // FLAG_NOT_TOUCHABLE lets touches pass through the overlay to the grid below, so move and
        // up events keep reaching onTouchEvent.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        windowLayoutParams.windowAnimations = 0;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        windowManager.addView(imageView, windowLayoutParams);
        mDragImageView = imageView;
    }

    /**
     * Does nothing when no overlay exists, so a second call removes nothing.
     */
    public final void removeDragView() {
        if (mDragImageView != null) {
            windowManager.removeView(mDragImageView);
            mDragImageView = null;
        }
    }

    public int remainder;

    /**
     * 当前正在移动的item位置
     */
    public int movingPosition;

    /**
     * 重新排序
     *
     * @param x x
     * @param y y
     */
    public void reorderItems(int x, int y) {

        // pointToPosition returns AdapterView.INVALID_POSITION when the point is not over an item.
        int dropTargetPosition = pointToPosition(x, y);
        // The list is read again on every reorder. The loop keeps the index of the last item whose
        // editable value is "0". For example, values "0","0","1","1" give 1, so only slots 2 and
        // above can be targets. A null or empty list leaves 0.
        channelList = ChannelManager.getInstance(TankeApplication.instance().getSQLHelper()).getRecommendedChannels("channel");
        int beforeDragginChanglistSize = 0;
        if (channelList != null) {
            for (int i = 0; i < channelList.size(); i++) {
                if ("0".equals(channelList.get(i).getEditable())) {
                    beforeDragginChanglistSize = i;
                }
            }
        }
        // Moves happen only past the fixed items, over a real item, and to a slot other than the
        // current one.
        if (dropTargetPosition > beforeDragginChanglistSize && dropTargetPosition != AdapterView.INVALID_POSITION && dropTargetPosition != dragPosition) {

            dropPosition = dropTargetPosition;

            if (dragPosition != dragStartPosition) {
                dragPosition = dragStartPosition;
            }
            int startPosition = dragPosition;
            int newPosition = dropTargetPosition;

            // After the reset above, this is the signed number of slots from the drag start to the
            // target. For example, start 5 and target 2 give -3, so three cells move one slot
            // forward.
            int tmpDis = startPosition != dragStartPosition && startPosition == newPosition ? 0 : newPosition - startPosition;
            if (tmpDis == 0)
                return;
            int num = Math.abs(tmpDis);
            if (dropTargetPosition == dragPosition)
                return;
            ((ViewGroup) getChildAt(dragPosition)).setVisibility(View.INVISIBLE);
            // The animations use RELATIVE_TO_SELF fractions, so one slot is one cell width plus
            // the gap as a fraction of that width. For example, offsetX 45px and itemW 180px give
            // 1.25.
            float paddingX = (float) offsetX / itemW + 1.0F;
            float paddingY = (float) offsetY / itemH + 1.0F;
            float moveX = 0;
            float moveY = 0;
            // Each cell between the start and the target moves one slot toward the start. When
            // dragging forward from 2 to 5 with 4 columns, cells 3 and 5 move left. Cell 4 sits at
            // the start of its row, so it wraps to the end of the row above by moving 3 slots
            // right and 1 up.
            for (int i = 0; i < num; i++) {
                if (tmpDis > 0) {
                    movingPosition = dragPosition + i + 1;
                    moveX = -paddingX;
                    moveY = 0;
                    // 位于行首的item移到上一行末尾
                    if (dragPosition / column != movingPosition / column && movingPosition % 4 == 0) {
                        moveX = paddingX * 3.0F;
                        moveY = -paddingY;
                    }
                } else {
                    // When dragging backward, cells move right, and a cell at the end of a row
                    // wraps to the start of the next row by moving 3 slots left and 1 down.
                    movingPosition = dragPosition - i - 1;
                    moveX = paddingX;
                    moveY = 0;
                    // 位于行末的item移到下一行开头
                    if (dragPosition / column != movingPosition / column && (movingPosition + 1) % 4 == 0) {
                        moveX = paddingX * -3.0F;
                        moveY = paddingY;
                    }
                }

                ViewGroup moveView = (ViewGroup) getChildAt(movingPosition);
                final Animation moveAnimation = createTranslateAnimation(moveX, moveY);

                moveView.startAnimation(moveAnimation);
                // Only the animation of the cell at the drop slot is remembered. Its end is the
                // one that commits the move, and the match is made by comparing string forms.
                if (movingPosition == dropPosition) {
                    animationId = moveAnimation.toString();
                }

                moveAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Set when any animation starts. It is cleared only in the drop-slot
                        // branch below, so onTouchEvent skips further reorders until that
                        // animation finishes.
                        isOnAnimation = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (animation.toString().equalsIgnoreCase(animationId)) {
                                ((ChannelDragAdapter) getAdapter()).moveItem(dragStartPosition, dropPosition);
                                dragStartPosition = dropPosition;
                                dragPosition = dropPosition;
                                isOnAnimation = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 创建移动的动画
     *
     * @param xOffset X方向偏移量（相对自身宽度）
     * @param yOffset Y方向偏移量（相对自身高度）
     * @return 平移动画
     */
    public Animation createTranslateAnimation(float xOffset, float yOffset) {
        // Offsets are fractions of the view's own size. Fill-after keeps each moved cell at its
        // shifted place after the 300 ms run, until the adapter redraws.
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, xOffset, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, yOffset);
        animation.setFillAfter(true);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 高度不受限制，展开显示全部item
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode. With AT_MOST this makes the grid measure the height of all its rows
        // instead of a scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Acts only after a long click has created the overlay. Otherwise every event goes
        // straight to GridView.
        if (mDragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    removeDragView();
                    finishDrag(x, y);
                    // Lets parent views intercept touches again, undoing the block set when the
                    // drag began.
                    requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    XwhenDownonView = (int) (ev.getX());
                    downY = (int) ev.getY();
                    YwhenDownonView = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The overlay follows raw screen coordinates, while reordering uses
                    // grid-relative ones.
                    moveDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!isOnAnimation) {
                        reorderItems(x, y);
                    }
                    pointToPosition(x, y);
                    break;
            }

        }
        return super.onTouchEvent(ev);
    }

    /**
     * Puts the window's top-left at the raw touch point minus the press offset inside the cell, so
     * the grabbed spot stays under the finger.
     */
    public final void moveDragView(int touchX, int touchY, int rawX, int rawY) {
        if (mDragImageView != null) {
            windowLayoutParams.alpha = 1f;
            windowLayoutParams.x = (rawX - point2ItemX);
            windowLayoutParams.y = (rawY - point2ItemY);
            windowManager.updateViewLayout(mDragImageView, windowLayoutParams);
        }
    }

    /**
     * Records the slot under the release point, switches the adapter's dragging flag on and
     * redraws every cell.
     */
    public final void finishDrag(int x, int y) {
        dropPosition = pointToPosition(x, y);
        ChannelDragAdapter adapter = ((ChannelDragAdapter) getAdapter());
        adapter.setDragging(true);
        adapter.notifyDataSetChanged();
    }

    public int rowCount;
    public int itemCount;
    public int mDragOffsetX;
    public int mDragOffsetY;

    /**
     * 设置长按开始拖拽的监听
     *
     * @param ev 按下时的事件
     */
    @SuppressWarnings("deprecation")
    public void setOnItemClickListener(final MotionEvent ev) {
        final int downEvX = (int) ev.getX();
        final int downEvY = (int) ev.getY();
        final int downEvRawX = (int) ev.getRawX();
        final int downEvRawY = (int) ev.getRawY();
        this.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longDragListener != null)
                    longDragListener.onDragStart();
                int x = downEvX;
                int y = downEvY;
                dragStartPosition = position;
                dragPosition = position;
                // The first two positions cannot be dragged. Returning false leaves the long press
                // unconsumed, but the listener above has already been notified.
                if (dragStartPosition <= 1) {
                    return false;
                }
                // Child views are indexed from the first visible item, so the adapter position is
                // turned into a child index here.
                ViewGroup itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                TextView textView = (TextView) itemView.findViewById(R.id.text_item);
                textView.setSelected(true);
                textView.setEnabled(false);

                itemH = itemView.getHeight();
                itemW = itemView.getWidth();

                // rowCount rounds up. For example, 10 items in 4 columns give 2 full rows with
                // remainder 2, so 3 rows.
                itemCount = getCount();
                int rows = itemCount / column;
                remainder = itemCount % column;
                if (remainder != 0)
                    rowCount = rows + 1;
                else
                    rowCount = rows;
                if (dragPosition != AdapterView.INVALID_POSITION) {

                    // The press offset inside the cell. For example, a press at (250,130) on a
                    // cell whose left is 200 and top is 100 gives (50,30).
                    point2ItemX = XwhenDownonView - itemView.getLeft();
                    point2ItemY = YwhenDownonView - itemView.getTop();


                    // The difference between screen and grid coordinates of the same press, which
                    // is the grid's on-screen origin.
                    mDragOffsetX = downEvRawX - x;
                    mDragOffsetY = downEvRawY - y;

                    dragItem = itemView;

                    // Destroying the cache before enabling it forces a fresh drawing, and
                    // createBitmap takes the snapshot shown in the overlay.
                    itemView.destroyDrawingCache();
                    itemView.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
                    isDragmove = true;
                    vibrator.vibrate(50);
                    showDragView(bm, downEvRawX, downEvRawY);
                    // Clears the adapter's dragging flag, then hides the real cell so only the
                    // floating copy is seen.
                    resetAdapterDrag();
                    itemView.setVisibility(View.INVISIBLE);

                    isOnAnimation = false;
                    // Stops parent views from taking over the move events while the item is being
                    // dragged.
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    Log.i("tag", "dragPosition == AdapterView.INVALID_POSITION");
                }
                return false;
            }
        });
    }

    /**
     * 重置ChannelDragAdapter的拖拽状态
     */
    public final void resetAdapterDrag() {
        // Assumes the grid's adapter is a ChannelDragAdapter. The cast fails for any other
        // adapter.
        ChannelDragAdapter adapter = ((ChannelDragAdapter) getAdapter());
        adapter.setDragging(false);
    }

    public void setOnLongDragGridListener(LongDragListener dragGridListener) {
        this.longDragListener = dragGridListener;
    }
}
