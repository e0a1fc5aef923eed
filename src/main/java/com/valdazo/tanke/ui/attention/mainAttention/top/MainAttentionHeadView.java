/*
 * Shows a header strip of followed items in a horizontal RecyclerView whose TopAdapter reads
 * topList directly. On construction it first shows the list cached under "attention_top" for a
 * logged-in user, then requests fresh data. Each fresh item is merged with its cached row to carry
 * over countDelete, then shown and written back to a cleared cache. Tapping an item opens a page
 * chosen by its type, sets its countDelete to -1 and stores that in the cache.
 */
package com.valdazo.tanke.ui.attention.mainAttention.top;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import bx.CacheStore;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder;
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import java.util.ArrayList;
import java.util.List;

public class MainAttentionHeadView extends RelativeLayout implements DefaultAdapter.OnItemClickListener {

    private RelativeLayout rootView;
    private RecyclerView recyclerView;
    private Context context;
    private List<MainAttenTopModel> topList; //头部显示列表
    private TopAdapter adapter;
    /**
     * Store for the "attention_top" table; both the merge in getTopData and onItemClick read and
     * write it.
     */
    private CacheStore cache;

    public MainAttentionHeadView(Context context) {
        this(context,null);
    }

    public MainAttentionHeadView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.main_atten_header,this);
        rootView = (RelativeLayout) view.findViewById(R.id.main_atten_top_head_rootview);
        recyclerView = (RecyclerView) view.findViewById(R.id.main_atten_top_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        topList = new ArrayList<>();
        adapter = new TopAdapter(context,topList);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        cache = CacheStore.getInstance();

        // Runs before any data arrives so the background matches the current theme; adapter is
        // already assigned, so its theme is refreshed as well.
        refreshTheme();

        // Cached rows are shown only for a logged-in user, and only a non-empty cache makes the
        // RecyclerView visible; the response to getTopData then replaces them.
        if(UserSession.getInstance().isLoggedIn()){
            ArrayList<MainAttenTopModel> topList2 = cache.queryTopList("attention_top");
            if(null != topList2 && topList2.size() > 0){
                topList.addAll(topList2);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(VISIBLE);
            }
        }
        getTopData();
    }

    //清空头部列表
    public void clearTopList(){
        // Does nothing on an empty list and clears only the in-memory list, leaving the cache and
        // the RecyclerView visibility unchanged.
        if(null != topList && topList.size() > 0&&null != adapter){
            topList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    //获取头部更新数据
    public void getTopData(){
        if(UserSession.getInstance().isLoggedIn()){
            TopDataRequest topDataRequest = new TopDataRequest();
            topDataRequest.requestTopData(new TopDataRequest.TopDataListener() {
                @Override
                public void onTopDataLoaded(List<MainAttenTopModel> topLists) {
                    if(null != topLists && topLists.size() > 0){
                        recyclerView.setVisibility(VISIBLE);
                        for(int i = 0;i < topLists.size();i++){
                            MainAttenTopModel topModel = topLists.get(i);
                            if(null != topModel){
                                // The cached row is keyed by objectId joined with type as a
                                // string, e.g. objectId 12 and type "3" give "123"; this lookup
                                // has to happen before clearTable below empties the table.
                                MainAttenTopModel oldModel = cache.queryTopModel(topModel.getObjectId() + topModel.getType(),"attention_top");
                                // Items with no cached row keep the countDelete they arrived with.
                                if (null != oldModel) {
                                    //本地库中该项目记录的数量
                                    int tempCount = oldModel.getCountDelete();
                                    //请求的数量与本地库数量之差
                                    int tempCount2 = topModel.getCount() - oldModel.getCount();
                                    // Example: a cached count of 5 with countDelete 2 and a new
                                    // count of 8 give a difference of 3, so countDelete becomes 5;
                                    // with a cached countDelete of 0 or -1 it becomes just 3.
                                    if(tempCount2 > 0){
                                        if(tempCount > 0){
                                            //累加本地库中记录的数量
                                            topModel.setCountDelete(tempCount + tempCount2);
                                        }else{
                                            topModel.setCountDelete(tempCount2);
                                        }
                                    }else if(tempCount2 == 0){
                                        // With an unchanged count and the same changeTime the
                                        // cached countDelete is kept, -1 included; a changed
                                        // changeTime keeps a non-negative value but turns -1 into
                                        // 0.
                                        if(topModel.getChangeTime() == oldModel.getChangeTime()){
                                            //更新时间与本地库一样，沿用本地库的数量
                                            if(tempCount >= 0){
                                                topModel.setCountDelete(tempCount);
                                            }else{
                                                topModel.setCountDelete(-1);
                                            }
                                        }else{
                                            //更新时间有变化
                                            if(tempCount >= 0){
                                                topModel.setCountDelete(tempCount);
                                            }else{
                                                topModel.setCountDelete(0);
                                            }
                                        }
                                    }else{
                                        // A count lower than the cached one keeps a non-negative
                                        // countDelete and otherwise sets -1, so a shrinking count
                                        // never raises it.
                                        if(tempCount >= 0){
                                            topModel.setCountDelete(tempCount);
                                        }else{
                                            topModel.setCountDelete(-1);
                                        }
                                    }
                                }
                            }
                        }
                        // The list is refilled in place because the adapter holds this same list
                        // object.
                        topList.clear();
                        topList.addAll(topLists);
                        adapter.notifyDataSetChanged();

                        //每次开始保存先删除
                        cache.clearTable("attention_top");

                        // The table was cleared first, so after saving it holds exactly the new
                        // list, with no rows for items the response no longer contains.
                        ArrayList<MainAttenTopModel> mainAttenWorksModelList = new ArrayList<>();
                        mainAttenWorksModelList.addAll(topList);

                        cache.saveTopList(mainAttenWorksModelList);

                    }else{
                        // An empty or null response hides the strip and clears the cached table;
                        // topList keeps its rows until clearTopList or the next non-empty
                        // response.
                        recyclerView.setVisibility(GONE);
                        //清除本地缓存
                        cache.clearTable("attention_top");
                    }
                }

                @Override
                public void onTopDataFailed(int errorCode) {
                }
            });

        }
    }


    public void refreshTheme(){
        rootView.setBackgroundColor(ThemeManager.backgroundColor);
        if(null != adapter){
            // Items are re-rendered afterwards so the adapter's new theme takes effect on rows
            // already shown.
            adapter.refreshTheme();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(DefaultHolder attentionItemHolder,final int position) {
        int size = topList.size();
        try {
            if (position < size){
                MainAttenTopModel model = topList.get(position);
                String type = model.getType();
                // Types "1", "2" and "3" open different pages, each with objectId parsed by
                // Integer.valueOf; a non-numeric objectId throws inside the try, so no page opens
                // and countDelete stays unchanged. Any other type opens nothing but still reaches
                // the reset below.
                if ("1".equals(type)){
                    //作者
                    Intent i = new Intent(context, OtherActivity2.class);
                    i.putExtra("otherUserId", Integer.valueOf(model.getObjectId()));
                    CommonUtils.startActivity(i);
                }else if ("2".equals(type)){
                    //书单
                    Intent i = new Intent(context, SeriesPageActivity.class);
                    i.putExtra("bookId", Integer.valueOf(model.getObjectId()));
                    CommonUtils.startActivity(i);
                }else if ("3".equals(type)){
                    //专题
                    Intent i = new Intent(context, SubjectInfoPageActivity.class);
                    i.putExtra("subjectInfoPageObjectId", Integer.valueOf(model.getObjectId()));
                    i.putExtra("subjectInfoPageTitle", model.getObjectName());
                    CommonUtils.startActivity(i);
                }
                // -1 is the value the merge in getTopData carries over or turns into 0 or a
                // new-item count, and updateTopModel stores it so that it survives the next
                // refresh.
                model.setCountDelete(-1);
                adapter.notifyDataSetChanged();
                cache.updateTopModel(model);
                EventTracker.logEvent(context,"event_173");
            }
        }catch (Exception e){
        }
    }
}
