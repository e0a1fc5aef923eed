/*
 * Feeds a staggered grid for the VIP area. parseHomeJson fills the banner, user, newest-story and
 * four book-list fields from one JSON object, and turns the server's module order into moduleKeys;
 * setFlowArticles and appendClassicArticles then supply the article feed below. Rows are laid out
 * as three fixed rows (banner, user info, newest stories), one row per entry in moduleKeys, one
 * trailing header row, and then one row per flow article. getItemViewType maps a position onto
 * that layout, onCreateViewHolder builds the holder for a type, and onBindViewHolder hands each
 * holder the field it shows, so field changes appear only after a notify call.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VipAreaBannerModel;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.talbezo.tanke.bean.VipAreaClassicArticleModel;
import com.talbezo.tanke.bean.VipAreaShowOrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CommonUtils;
import app.util.StringUtils;

/**
 * Each row type has its own holder class. Every type except TYPE_FLOW_CONTENT is made full-span,
 * so those rows cross all grid columns while flow articles fill single columns.
 */
@Deprecated
public class VipAreaListAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Types 0 to 2 equal the positions of the three fixed rows, which lets getItemViewType return
     * the position itself for positions 0 to 2; the other values are only row types, not
     * positions.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_USER_INFO = 1;
    public static final int TYPE_NEWEST_STORY = 2;
    public static final int TYPE_VIP_CONCENTRATION = 3;
    public static final int TYPE_NEW_BOOK = 4;
    public static final int TYPE_CLASSIC_SERIES = 5;
    public static final int TYPE_CLASSIC_SERIAL = 6;
    public static final int TYPE_FLOW_CONTENT = 7;
    public static final int TYPE_MORE_HEADER = 8;
    public List<VipAreaBannerModel> banners;
    public List<VipAreaClassicArticleModel> newestArticles;
    public UserInfo userInfo;
    /**
     * Each book list is rebuilt from its own array in parseHomeJson and shown by a
     * VipAreaListViewHolder; onBindViewHolder maps hotSubjectBooks to TYPE_CLASSIC_SERIES and
     * hotBookBooks to TYPE_CLASSIC_SERIAL.
     */
    public List<VipAreaBookInfoModel> vipConcentrationBooks;
    public List<VipAreaBookInfoModel> hotBookBooks;
    public List<VipAreaBookInfoModel> hotSubjectBooks;
    public List<VipAreaBookInfoModel> updateWorkBooks;
    /**
     * Article feed shown after the trailing header row; it stays null until setFlowArticles is
     * called, and getItemCount counts it as zero rows while null.
     */
    public List<VipAreaClassicArticleModel> flowArticles;

    public List<VipAreaShowOrderModel> showOrders;

    /**
     * Module row types in display order, stored as decimal strings and parsed back to int in
     * getItemViewType; its size is the number of rows between the fixed rows and the trailing
     * header.
     */
    public List<String> moduleKeys = new ArrayList<>();

    /**
     * Passed to the banner holder both when it is created and on every bind, so a view set after
     * the holder exists still reaches it.
     */
    public ImageView headerImage;
    /**
     * Display name per module type from the server's order list, handed to
     * VipAreaListViewHolder.bindBooks as its title; buildModuleOrder only puts into it and never
     * clears it.
     */
    public Map<Integer, String> moduleNames = new HashMap<>();

    public VipAreaListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds moduleKeys from showOrders in server order. For example, nick names
     * vipConcentrations then hotBookInfos give keys 3 and 6, so rows 3 and 4 become those two
     * lists. Nick names outside the four known ones add nothing, and a repeated nick name adds a
     * second row of the same type, whose module name is the later one. A null or empty showOrders
     * leaves no module rows.
     */
    private void buildModuleOrder() {
        moduleKeys.clear();
        if (showOrders == null || showOrders.isEmpty() ) {
            return;
        }
        for (int i = 0; i < showOrders.size(); i++) {
            VipAreaShowOrderModel model = showOrders.get(i);
            switch (model.getNickName()) {
                case "vipConcentrations":
                    moduleKeys.add(TYPE_VIP_CONCENTRATION + "");
                    moduleNames.put(TYPE_VIP_CONCENTRATION, model.getModuleName());
                    break;
                case "updateWorkInfos":
                    moduleKeys.add(TYPE_NEW_BOOK + "");
                    moduleNames.put(TYPE_NEW_BOOK, model.getModuleName());
                    break;
                case "hotSubjectInfos":
                    moduleKeys.add(TYPE_CLASSIC_SERIES + "");
                    moduleNames.put(TYPE_CLASSIC_SERIES, model.getModuleName());
                    break;
                case "hotBookInfos":
                    moduleKeys.add(TYPE_CLASSIC_SERIAL + "");
                    moduleNames.put(TYPE_CLASSIC_SERIAL, model.getModuleName());
                    break;
            }
        }

    }

    /**
     * Adds the next page of articles to the feed and redraws every row. flowArticles must already
     * hold a list that accepts additions, so setFlowArticles has to run first.
     */
    public void appendClassicArticles(List<VipAreaClassicArticleModel> content) {
        flowArticles.addAll(content);
        notifyDataSetChanged();
    }

    public void setHeaderImage(ImageView headerImage) {
        this.headerImage = headerImage;
    }

    /**
     * Each field is updated only when its key is present and its array is not null, so keys
     * missing from content leave earlier data in place. The method does not notify the adapter, so
     * the caller has to trigger a redraw afterwards. The module order is handled last and, when
     * present, rebuilds moduleKeys and so changes the row count.
     */
    public void parseHomeJson(String content) {
        JSONObject jo = JSON.parseObject(content);

        if (jo.containsKey("carousels")) { // 轮播数据
            JSON itemJO = jo.getJSONArray("carousels");
            if (itemJO != null) {
                banners = JSON.parseArray(itemJO.toJSONString(), VipAreaBannerModel.class);
            }
        }

        if (jo.containsKey("newestArticles")) { // 最新故事
            JSON itemJO = jo.getJSONArray("newestArticles");
            if (itemJO != null) {
                newestArticles = JSON.parseArray(itemJO.toJSONString(), VipAreaClassicArticleModel.class);
            }
        }

        if (jo.containsKey("userVipInfo")) { // 用户信息
            userInfo = JSON.toJavaObject(jo.getJSONObject("userVipInfo"), UserInfo.class);
        }

        if (jo.containsKey("hotBookInfos")) { // hotBookBooks
            // Book entries are built by passing each raw JSONObject to the VipAreaBookInfoModel
            // constructor rather than through fastjson mapping; the same pattern repeats for the
            // other three book arrays.
            JSONArray itemJO = jo.getJSONArray("hotBookInfos");
            if (itemJO != null) {
                hotBookBooks = new ArrayList<>();
                for (int i = 0; i < itemJO.size(); i++) {
                    JSONObject o = itemJO.getJSONObject(i);
                    VipAreaBookInfoModel model = new VipAreaBookInfoModel(o);
                    hotBookBooks.add(model);
                }
            }
        }

        if (jo.containsKey("hotSubjectInfos")) { // hotSubjectBooks
            JSONArray itemJO = jo.getJSONArray("hotSubjectInfos");
            if (itemJO != null) {
                hotSubjectBooks = new ArrayList<>();
                for (int i = 0; i < itemJO.size(); i++) {
                    JSONObject o = itemJO.getJSONObject(i);
                    VipAreaBookInfoModel model = new VipAreaBookInfoModel(o);
                    hotSubjectBooks.add(model);
                }
            }
        }

        if (jo.containsKey("updateWorkInfos")) { // updateWorkBooks
            JSONArray itemJO = jo.getJSONArray("updateWorkInfos");
            if (itemJO != null) {
                updateWorkBooks = new ArrayList<>();
                for (int i = 0; i < itemJO.size(); i++) {
                    JSONObject o = itemJO.getJSONObject(i);
                    VipAreaBookInfoModel model = new VipAreaBookInfoModel(o);
                    updateWorkBooks.add(model);
                }
            }
        }

        if (jo.containsKey("vipConcentrations")) { // vipConcentrationBooks
            JSONArray itemJO = jo.getJSONArray("vipConcentrations");
            if (itemJO != null) {
                vipConcentrationBooks = new ArrayList<>();
                for (int i = 0; i < itemJO.size(); i++) {
                    JSONObject o = itemJO.getJSONObject(i);
                    VipAreaBookInfoModel model = new VipAreaBookInfoModel(o);
                    vipConcentrationBooks.add(model);
                }
            }
        }

        if (jo.containsKey("appModules")) { // 模块展示顺序
            JSON itemJO = jo.getJSONArray("appModules");
            if (itemJO != null) {
                showOrders = new ArrayList<>();
                showOrders = JSON.parseArray(itemJO.toJSONString(), VipAreaShowOrderModel.class);
                buildModuleOrder();
            }
        }
    }

    /**
     * Replaces the feed with the given list, keeping a reference to it, so appendClassicArticles
     * later adds into that same list.
     */
    public void setFlowArticles(List<VipAreaClassicArticleModel> content) {
        this.flowArticles = content;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Three fixed rows, one per module, one per flow article, plus one trailing header row
        // that is counted even with no articles. For example, 2 modules and 5 articles give 3 + 2
        // + 5 + 1 = 11 rows.
        return 3 + moduleKeys.size() + (flowArticles == null ? 0 : flowArticles.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 module keys, positions 0 to 2 return their own number, 3 and 4 return the module
        // types, 5 is the trailing header, and 6 onward are flow articles.
        if (position <= TYPE_NEWEST_STORY) {
            return position;
        } else if (position < moduleKeys.size() + 3) {
            return StringUtils.parseInt(moduleKeys.get(position - 3));
        } else if (position == moduleKeys.size() + 3) {
            return TYPE_MORE_HEADER;
        } else {
            return TYPE_FLOW_CONTENT;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                VipAreaBannerViewHolder bannerViewHolder = (VipAreaBannerViewHolder) holder;
                bannerViewHolder.attachImage(headerImage);
                bannerViewHolder.setBanners(banners);
                break;
            case TYPE_USER_INFO:
                ((VipAreaUserInfoViewHolder) holder).bindUser(userInfo);
                break;
            case TYPE_NEWEST_STORY:
                ((VipAreaNewestStoryViewHolder) holder).setStories(newestArticles);
                break;
            // The third argument is the type of the first module row; the holder compares it with
            // its own type to decide whether its header is transparent. moduleKeys.get(0) exists
            // whenever a module row is bound, because such rows exist only when moduleKeys is not
            // empty.
            case TYPE_VIP_CONCENTRATION:
                ((VipAreaListViewHolder) holder).bindBooks(vipConcentrationBooks, moduleNames.get(TYPE_VIP_CONCENTRATION), StringUtils.parseInt(moduleKeys.get(0)));
                break;
            case TYPE_NEW_BOOK:
                ((VipAreaListViewHolder) holder).bindBooks(updateWorkBooks, moduleNames.get(TYPE_NEW_BOOK), StringUtils.parseInt(moduleKeys.get(0)));
                break;
            case TYPE_CLASSIC_SERIES:
                ((VipAreaListViewHolder) holder).bindBooks(hotSubjectBooks, moduleNames.get(TYPE_CLASSIC_SERIES), StringUtils.parseInt(moduleKeys.get(0)));
                break;
            case TYPE_CLASSIC_SERIAL:
                ((VipAreaListViewHolder) holder).bindBooks(hotBookBooks, moduleNames.get(TYPE_CLASSIC_SERIAL), StringUtils.parseInt(moduleKeys.get(0)));
                break;
            // Flow rows start after the 3 fixed rows, the module rows and the header row, hence
            // the offset of size + 4; with 2 modules, position 6 reads article 0.
            case TYPE_FLOW_CONTENT:
                ((VipAreaFlowContentViewHolder) holder).bindArticle(flowArticles.get(position - moduleKeys.size() - 4));
                break;
            case TYPE_MORE_HEADER:
                break;
        }
        // Position 3 is the first module row, or the trailing header when there are no modules.
        // Its top margin is set to minus 66 dp so it overlaps the row above.
        if (position == 3) {
            if (holder instanceof VipAreaListViewHolder) {
                VipAreaListViewHolder listHolder = (VipAreaListViewHolder) holder;
                ViewGroup.MarginLayoutParams layoutParams = ((RecyclerView.LayoutParams)listHolder.itemView.getLayoutParams());
                layoutParams.topMargin = - CommonUtils.dpToPx(66.0F);
                listHolder.itemView.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof VipAreaListViewHolder) {
            ViewGroup.MarginLayoutParams layoutParams = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
            layoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_BANNER:
                view = inflater.inflate(R.layout.item_vip_area_banner, parent, false);
                // Inflating against the RecyclerView yields layout params from its layout manager,
                // and this cast requires that manager to be a StaggeredGridLayoutManager.
                StaggeredGridLayoutManager.LayoutParams bannerLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                bannerLP.setFullSpan(true);
                view.setLayoutParams(bannerLP);
                VipAreaBannerViewHolder bannerViewHolder = new VipAreaBannerViewHolder(context, view);
                bannerViewHolder.attachImage(headerImage);
                viewHolder = bannerViewHolder;
                break;
            case TYPE_USER_INFO:
                view = inflater.inflate(R.layout.item_vip_area_user_info, parent, false);
                StaggeredGridLayoutManager.LayoutParams userInfoLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                userInfoLP.setFullSpan(true);
                view.setLayoutParams(userInfoLP);
                viewHolder = new VipAreaUserInfoViewHolder(context, view);
                break;
            case TYPE_NEWEST_STORY:
                view = inflater.inflate(R.layout.item_vip_area_newest_story, parent, false);
                StaggeredGridLayoutManager.LayoutParams newestStoryLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                newestStoryLP.setFullSpan(true);
                view.setLayoutParams(newestStoryLP);
                viewHolder = new VipAreaNewestStoryViewHolder(context, view);
                break;
            case TYPE_VIP_CONCENTRATION:
                view = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                StaggeredGridLayoutManager.LayoutParams vipConcentrationLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                vipConcentrationLP.setFullSpan(true);
                view.setLayoutParams(vipConcentrationLP);
                VipAreaListViewHolder vipAreaListViewHolder1 = new VipAreaListViewHolder(context, view);
                // setViewType must follow construction: it styles the header for the type and
                // creates the inner content adapter that bindBooks later fills.
                vipAreaListViewHolder1.setViewType(TYPE_VIP_CONCENTRATION);
                viewHolder = vipAreaListViewHolder1;
                break;
            case TYPE_NEW_BOOK:
                view = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                StaggeredGridLayoutManager.LayoutParams newBookLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                newBookLP.setFullSpan(true);
                view.setLayoutParams(newBookLP);
                VipAreaListViewHolder vipAreaListViewHolder2 = new VipAreaListViewHolder(context, view);
                vipAreaListViewHolder2.setViewType(TYPE_NEW_BOOK);
                viewHolder = vipAreaListViewHolder2;
                break;
            case TYPE_CLASSIC_SERIES:
                view = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                StaggeredGridLayoutManager.LayoutParams classicSeriesLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                classicSeriesLP.setFullSpan(true);
                view.setLayoutParams(classicSeriesLP);
                VipAreaListViewHolder vipAreaListViewHolder3 = new VipAreaListViewHolder(context, view);
                vipAreaListViewHolder3.setViewType(TYPE_CLASSIC_SERIES);
                viewHolder = vipAreaListViewHolder3;
                break;
            case TYPE_CLASSIC_SERIAL:
                view = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                StaggeredGridLayoutManager.LayoutParams classicSerialLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                classicSerialLP.setFullSpan(true);
                view.setLayoutParams(classicSerialLP);
                VipAreaListViewHolder vipAreaListViewHolder4 = new VipAreaListViewHolder(context, view);
                vipAreaListViewHolder4.setViewType(TYPE_CLASSIC_SERIAL);
                viewHolder = vipAreaListViewHolder4;
                break;
            case TYPE_FLOW_CONTENT:
                view = inflater.inflate(R.layout.item_vip_area_flow_content, parent, false);
                viewHolder = new VipAreaFlowContentViewHolder(context, view);
                break;
            case TYPE_MORE_HEADER:
                // The trailing header reuses the book list layout and holder, set apart only by
                // its type; onBindViewHolder binds no data to it.
                view = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                StaggeredGridLayoutManager.LayoutParams moreLP = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                moreLP.setFullSpan(true);
                view.setLayoutParams(moreLP);
                VipAreaListViewHolder vipAreaListViewHolder5 = new VipAreaListViewHolder(context, view);
                vipAreaListViewHolder5.setViewType(TYPE_MORE_HEADER);
                viewHolder = vipAreaListViewHolder5;
                break;
        }
        return viewHolder;
    }
}
