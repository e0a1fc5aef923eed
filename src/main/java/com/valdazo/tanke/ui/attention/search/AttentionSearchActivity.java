/*
 * Runs a live search over user, catalog and subject items as the user types. Each text change
 * calls onAutoSearch, which merges local AttentionDataSource results with
 * COSeriesPageCatalogAdapter results and loads them into AttentionSearchAdapter. The search tries
 * three stages in turn (name, then abbreviation, then tag) and tells the adapter which stage
 * matched so each row can highlight the match. When no stage yields rows, a row offering a wider
 * search for the keyword appears and opens DiscoveryTagActivity. onCreate must look up the views
 * before listeners and data are attached. The cancel button slides in and out while the input's
 * right margin is adjusted to match.
 */
package com.valdazo.tanke.ui.attention.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.discoverypage.hot.hotTags.DiscoveryTagActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dc.COSeriesPageCatalogAdapter;
import dc.ItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.social.BrowseHistory;

import app.group.AttentionDataSource;
import app.group.AttentionUserInfo;

/**
 * Discription:搜索关注用户页面
 */

public class AttentionSearchActivity extends SwipeBackActivity implements AttentionSearchAdapter.ItemClickListener, View.OnClickListener
{
    public LinearLayout attentionBgOut, attentionBgIn;                                                  // 底部
    public RelativeLayout otherSearchLayout;                                                           // 有其他搜索的情况，需要添加此按钮
    public TextView searchInfo, searchDesc;                                                            // 推荐
    public LinearLayout searchLayout;                                                                  //搜索 外框
    public RelativeLayout searchBg;
    public ListView searchListView;
    public ProgressBar progressBar;                                                                    //loading菊花
    public ImageView deleteButton;                                                                     //清除按钮
    public Button cancelButton;                                                                        //取消按钮
    /**
     * Created in setData and refilled on each onAutoSearch call with a non-empty keyword.
     */
    public AttentionSearchAdapter adapter = null;                                                      //用户搜索的adapter
    public Intent intent;
    public List<ItemAdapter> items = new ArrayList<>();
    public EditText searchInput;                                                                       //搜索输入框
    public boolean searchReset = true;
    /**
     * Stays 0 unless the shared user info reports a positive count in onCreate.
     */
    public long attentionCount = 0;  // 关注的数量
    public BrowseHistory historyHelper;
    /**
     * Latest text read in afterTextChanged; onAutoSearch receives it as its parameter.
     */
    public String keyword;                                                                             //搜索的关键字
    /**
     * Last non-empty keyword given to onAutoSearch; onOtherSearchClick forwards it, and emptying
     * the field does not reset it.
     */
    public String currentKeyword = "";                                                                 //当前的关键字
    /**
     * Second result source; in every stage its rows are appended after the local ones.
     */
    public COSeriesPageCatalogAdapter remoteSearch;
    public Context activityContext;
    public AttentionDataSource searchService;
    public int maxCount = 3;
    /**
     * Shared visibility values; showCancelBtn compares the button's visibility against them.
     */
    public int goneVisibility = View.GONE;
    public int visibleVisibility = View.VISIBLE;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);


        setContentView(R.layout.act_search_attention_info);
        // Used by the delayed keyboard task and the data sources; refreshTheme returns early while
        // it is null, so it has to be set before refreshTheme runs.
        activityContext = AttentionSearchActivity.this;


        getIntent();
        // A zero or negative count leaves attentionCount at its default of 0.
        int count = UserInfo.getInstance().attentioncount;
        if (count > 0)
        {
            attentionCount = count;
        }
        // Order matters: initListener and setData use the views that initView looks up, and
        // setData creates the adapter that the text listener's searches fill.
        initView();
        initListener();
        setData();
        refreshTheme();

    }

    // 初始化视图
    private void initView()
    {

        attentionBgOut = (LinearLayout) findViewById(R.id.ll_attention_bg_out);
        attentionBgIn = (LinearLayout) findViewById(R.id.ll_attention_bg_in);
        otherSearchLayout = (RelativeLayout) findViewById(R.id.rl_search_other);
        searchInfo = (TextView) findViewById(R.id.tv_search_info);
        searchDesc = (TextView) findViewById(R.id.tv_search_desc);
        progressBar = (ProgressBar) findViewById(R.id.pb_attention);
        searchBg = (RelativeLayout) findViewById(R.id.rl_attention_search_bg);
        searchListView = (ListView) findViewById(R.id.lv_attention_search);
        searchLayout = (LinearLayout) findViewById(R.id.cl_search_layout);
        searchInput = (EditText) findViewById(R.id.search_input);
        deleteButton = (ImageView) findViewById(R.id.search_delete);
        cancelButton = (Button) findViewById(R.id.search_cancel);

        // The clear button starts hidden and appears only once the text is non-empty.
        deleteButton.setVisibility(View.GONE);
        searchLayout.setVisibility(visibleVisibility);

    }

    private void initListener()
    {
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        otherSearchLayout.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // An empty field hides the clear button and the results background and resets the
                // cancel label. It does not call onAutoSearch, so the adapter keeps its last rows
                // until the next search or a cancel.
                if (!"".equals(s.toString()))
                {
                    deleteButton.setVisibility(View.VISIBLE);
                    searchBg.setVisibility(visibleVisibility);
                } else
                {
                    deleteButton.setVisibility(View.GONE);
                    searchBg.setVisibility(goneVisibility);
                    cancelButton.setText(R.string.discovery_search_btn_cancel);
                    if (otherSearchLayout != null)
                    {
                        otherSearchLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A search runs only for non-empty text that carries no UnderlineSpan; once such
                // spans are gone, the next edit triggers it. The keyword is read back from the
                // field, not from s.
                if (s.length() > 0)
                {
                    UnderlineSpan[] underlineSpans = s.getSpans(0, s.length(), UnderlineSpan.class);
                    if (underlineSpans.length == 0)
                    {
                        keyword = searchInput.getText().toString();
                        onAutoSearch(keyword);
                    }
                }
            }
        });

        // 触摸事件
        searchInput.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // On finger lift the cancel button is shown with the cancel label. Returning false
                // leaves the event to the EditText, so its normal focus and cursor handling still
                // run.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    showCancelBtn(true);
                    cancelButton.setText(R.string.discovery_search_btn_cancel);
                }
                return false;
            }
        });


    }

    public final void showKeyboardDelayed()
    {
        // Focusing and opening the keyboard waits 300 ms; the two fields are checked again when
        // the task runs.
        CommonUtils.runDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (searchInput != null && activityContext != null)
                {
                    CommonUtils.focusAndShowKeyboard(activityContext, searchInput);
                }
            }
        }, 300L);
    }

    /**
     * Wraps each non-null user in an ItemAdapter and skips null entries. Null or empty input
     * yields an empty list, never null, so callers can pass the result straight to addAll.
     */
    public final ArrayList<ItemAdapter> convertToItems(ArrayList<AttentionUserInfo> localList) {
        ArrayList<ItemAdapter> items = new ArrayList<>();
        if (localList != null && localList.size() > 0) {
            for (AttentionUserInfo userInfo : localList) {
                if (userInfo == null) {
                    continue;
                }
                ItemAdapter info = new ItemAdapter(userInfo);
                items.add(info);
            }
        }
        return items;
    }

    //初始化数据
    public void setData()
    {
        // Creates both search sources and an empty adapter in mode 1; onAutoSearch needs all three
        // to be set.
        historyHelper = new BrowseHistory(this);
        searchService = new AttentionDataSource(activityContext);
        remoteSearch = new COSeriesPageCatalogAdapter(activityContext);
        adapter = new AttentionSearchAdapter(this, new ArrayList<ItemAdapter>(), this, 1);
        searchListView.setAdapter(adapter);
        progressBar.setVisibility(goneVisibility);
        showKeyboardDelayed();      // 延迟弹出键盘
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_search_back:

                showCancelBtn(false);

                break;

            case R.id.search_delete:
                //删除搜索框内容
                searchInput.setText("");
                deleteButton.setVisibility(goneVisibility);

                break;

            case R.id.search_cancel:
                //隐藏搜索界面
                if (cancelButton.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_cancel)))
                {
                    searchReset = true;
                    searchInput.setText("");
                    adapter.clear();
                    deleteButton.setVisibility(goneVisibility);
                    CommonUtils.hideKeyboardFor(searchInput, activityContext);
                    showCancelBtn(false);
                    this.finish();
                }
                break;

            case R.id.rl_search_other:         //点击其他搜索的时候
                onOtherSearchClick();
                break;


            default:
                break;
        }
    }

    /**
     * 按下"XXX圈复搜索结果"时跳到搜索结果页
     */
    public void onOtherSearchClick()
    {
        //点击后跳转到搜索tag列表页面
        if (!CommonUtils.isEmpty(currentKeyword))
        {
            if (currentKeyword.length() > 0)
            {
                // Passes the last searched keyword to DiscoveryTagActivity under the extra name
                // currentKeyword.
                Intent intent = new Intent(this, DiscoveryTagActivity.class);
                intent.putExtra("currentKeyword", currentKeyword);
                startActivity(intent);

            }
        }
    }

    @SuppressLint("NewApi")
    public void showCancelBtn(Boolean isVisible)
    {

        // Both branches act only on a change of state, showing a GONE button or hiding a VISIBLE
        // one, so repeated calls with the same argument do nothing.
        if (isVisible)
        {

            if (cancelButton.getVisibility() == goneVisibility)
            {
                // The button is made visible before animating so the slide from 200 px to 0 over
                // 350 ms can be seen. The input's right margin then drops to 0 and the results
                // background is shown.
                cancelButton.setVisibility(visibleVisibility);
                AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                ObjectAnimator qiaunyi = ObjectAnimator.ofFloat(cancelButton, "translationX", 200, 0);
                animatorSet.play(qiaunyi);
                animatorSet.setDuration(350);
                animatorSet.start();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.rightMargin = 0;
                searchInput.setLayoutParams(layoutParams);
                searchBg.setVisibility(visibleVisibility);      // 后台显示
            }
        } else
        {
            if (cancelButton.getVisibility() == visibleVisibility)
            {
                AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                // Slides out 200 px over 400 ms, and the button is set GONE when the slide ends.
                ObjectAnimator qiaunyi = ObjectAnimator.ofFloat(cancelButton, "translationX", 0, 200);
                animatorSet.play(qiaunyi);
                animatorSet.setDuration(400);
                animatorSet.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        cancelButton.setVisibility(goneVisibility);
                    }
                });
                animatorSet.start();
                // The input gets a 16 dp right margin back and the results background hides at
                // once, without waiting for the slide to finish.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.rightMargin = CommonUtils.dpToPx(16.0F);
                searchInput.setLayoutParams(layoutParams);
                searchBg.setVisibility(goneVisibility);      // 隐藏后台
            }
        }

    }

    @Override
    public void itemClick(ItemAdapter info)
    {
        // Routes by item type: 1 opens the user page with otherUserId, 2 the series page with
        // bookId, 3 the subject page with subjectInfoPageObjectId. Null items and other types are
        // ignored.
        if (info != null)
        {
            if (info.getType() == 1)
            { //如果是点击用户
                Intent intent = new Intent(this, OtherActivity2.class);// 进入用户详情界面
                intent.putExtra("otherUserId", info.getId());
                this.startActivity(intent);
            } else if (info.getType() == 2)
            {   //如果是点击目录
                Intent intent = new Intent(this, SeriesPageActivity.class);
                intent.putExtra("bookId", info.getId());
                this.startActivity(intent);
            } else if (info.getType() == 3)
            {   //如果是点击专题
                Intent intent = new Intent(this, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", info.getId());
                this.startActivity(intent);
            }
        }
    }

    /**
     * 自动搜索
     */
    public void onAutoSearch(String keyword)
    {
        // An empty keyword only hides the wider-search row and leaves the list and currentKeyword
        // unchanged.
        if (keyword.length() == 0)
        {
            if (otherSearchLayout != null)
            {
                otherSearchLayout.setVisibility(View.GONE);
            }

            return;
        }
        currentKeyword = keyword;
        // clear and addAll on the ArrayAdapter notify observers by default, and the adapter's
        // notifyDataSetChanged drops its keyword. For that reason updateKeyword must come after
        // addAll, or the highlighting is lost.
        adapter.clear();
        ArrayList<ItemAdapter> items = new ArrayList<>();
        // Stage 1, the name search, merges local and remote matches, local first.
        List<ItemAdapter> localList = convertToItems(searchService.searchByName(keyword));
        List<ItemAdapter> remoteList = remoteSearch.findByName(keyword);
        if (localList != null)
        {
            items.addAll(localList);
        }
        if (remoteList != null)
        {
            items.addAll(remoteList);
        }
        boolean isShowOtherSearchButton = true;
        //根据姓名检索
        if (items.size() > 0)
        {
            adapter.addAll(items);
            adapter.updateKeyword(keyword, 1);
            isShowOtherSearchButton = false;
        } else
        {
            // Stage 2 runs only when the name search found nothing.
            ArrayList<ItemAdapter> keywordItems = new ArrayList<>();
            List<ItemAdapter> localByKeyword = convertToItems(searchService.searchByKeyword(keyword));
            List<ItemAdapter> remoteByKeyword = remoteSearch.findByKeyword(keyword);
            if (localByKeyword != null)
            {
                keywordItems.addAll(localByKeyword);
            }
            if (remoteByKeyword != null)
            {
                keywordItems.addAll(remoteByKeyword);
            }
            //根据简写检索
            if (keywordItems.size() > 0)
            {
                // Keeps items whose abbreviation contains the lowercased first character of the
                // keyword. For example, keyword "Zh" tests "z", which keeps abbreviation "zs" and
                // drops "ls". The abbreviation itself is not lowercased.
                Iterator<ItemAdapter> iterator = keywordItems.iterator();
                while (iterator.hasNext())
                {
                    ItemAdapter itemInfo = iterator.next();
                    boolean isContain = itemInfo.getAbbreviation().contains(("" + keyword.charAt(0)).toLowerCase());
                    if (!isContain)
                    {
                        iterator.remove();
                    }
                }

                if (keywordItems.size() > 0)
                {
                    adapter.addAll(keywordItems);
                    // Mode 2 makes the adapter highlight matched split pieces instead of a
                    // substring.
                    adapter.updateKeyword(keyword, 2);
                    isShowOtherSearchButton = false;
                }

            } else
            {

                // Stage 3, the tag search, runs only when the abbreviation lookup returned nothing
                // at all. If that lookup returned items that the filter above then removed, this
                // stage is skipped and the list stays empty.
                ArrayList<ItemAdapter> tagItems = new ArrayList<>();
                List<ItemAdapter> localByTag = convertToItems(searchService.searchByTag(keyword));
                List<ItemAdapter> remoteByTag = remoteSearch.findByTag(keyword);
                if (localByTag != null)
                {
                    tagItems.addAll(localByTag);
                }
                if (remoteByTag != null)
                {
                    tagItems.addAll(remoteByTag);
                }
                //根据标签检索
                if (tagItems.size() > 0)
                {
                    adapter.addAll(tagItems);
                    // Mode 3 makes the adapter highlight pieces by their first character.
                    adapter.updateKeyword(keyword, 3);
                    isShowOtherSearchButton = false;
                }
            }
        }


        if (searchInfo != null)
        {
            if (otherSearchLayout != null)
            {
                // The wider-search row appears only when no stage added rows. Its text is the
                // search label followed by the keyword in double quotes, so for abc the label is
                // followed by "abc".
                if (isShowOtherSearchButton)
                {
                    searchInfo.setText(CommonUtils.getString(R.string.discovery_search_btn_search) + "\"" + keyword + "\"");
                    otherSearchLayout.setVisibility(View.VISIBLE);
                } else
                {
                    otherSearchLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    public void refreshTheme()
    {
        // Each view is null-checked before the current ThemeManager colors are applied to it.
        if (activityContext == null)
        {
            return;
        }

        if (attentionBgOut != null)
        {
            attentionBgOut.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (attentionBgIn != null)
        {
            attentionBgIn.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (searchLayout != null)
        {
            searchLayout.setBackgroundColor(ThemeManager.navBg);
        }

        if (searchInput != null)
        {
            searchInput.setTextColor(ThemeManager.textBlack);
            searchInput.setHintTextColor(ThemeManager.subTextLightGray);
            // The input background is built from the edit color and a gray stroke, with 1 dp and
            // 15 dp converted to pixels.
            searchInput.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.editTextColor, ThemeManager.underBgGray, CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(15.0F)));
        }

        if (cancelButton != null)
        {
            cancelButton.setTextColor(ThemeManager.textBlack);
        }

        if (searchBg != null)
        {
            searchBg.setBackgroundColor(ThemeManager.underBgGray);
        }


        //有其他搜索的情况
        if (otherSearchLayout != null)
        {
            // The wider-search row gets a selector drawable, the same kind the adapter's rows use.
            otherSearchLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (searchInfo != null)
        {
            searchInfo.setTextColor(ThemeManager.textBlack);
        }

        if (searchDesc != null)
        {
            searchDesc.setTextColor(ThemeManager.textColor89to66);
        }


    }

}
