/*
 * Builds the VIP area header list: three fixed rows (banner, user info, newest stories) followed
 * by book-list modules in the order the server gives. bindData parses one JSON string into the
 * model fields. When that JSON carries appModules, bindData also rebuilds moduleTypes through
 * buildModuleTypes, and getItemCount and getItemViewType read moduleTypes to lay out every row
 * from position 3 on. onCreateViewHolder keeps the banner and newest-story holders in fields so
 * binding and pause/resume can reach them. The caller must call notifyDataSetChanged after
 * bindData, as the header view holder does.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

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

public class VipAreaHeaderAdapter extends RecyclerView.Adapter {

    /**
     * View types 0 to 2 equal the adapter positions of the fixed rows, so getItemViewType can
     * return the position itself for them.
     */
    public static final int VIEW_TYPE_BANNER = 0;

    public static final int VIEW_TYPE_USER_INFO = 1;

    public static final int VIEW_TYPE_NEWEST_STORY = VIEW_TYPE_USER_INFO + 1;

    /**
     * Module view types run from 3 to 6, above the fixed-row types, and are stored in moduleTypes
     * as decimal strings.
     */
    public static final int VIEW_TYPE_VIP_CONCENTRATIONS = VIEW_TYPE_USER_INFO + 2;

    public static final int VIEW_TYPE_UPDATE_WORK_INFOS = VIEW_TYPE_USER_INFO + 3;

    public static final int VIEW_TYPE_HOT_SUBJECT_INFOS = VIEW_TYPE_USER_INFO + 4;

    public static final int VIEW_TYPE_HOT_BOOK_INFOS = VIEW_TYPE_USER_INFO + 5;

    public static final int VIEW_TYPE_UNUSED_7 = VIEW_TYPE_USER_INFO + 6;

    public static final int VIEW_TYPE_UNUSED_8 = VIEW_TYPE_USER_INFO + 7;

    public Context context;

    public LayoutInflater inflater;

    public List<VipAreaBannerModel> banners;

    public List<VipAreaClassicArticleModel> newestArticles;

    public UserInfo userInfo;

    public List<VipAreaBookInfoModel> vipConcentrationBooks;

    public List<VipAreaBookInfoModel> updateWorkBooks;

    public List<VipAreaBookInfoModel> hotSubjectBooks;

    public List<VipAreaBookInfoModel> hotBooks;

    /**
     * Set in onCreateViewHolder; the banner and newest-story rows bind through these fields rather
     * than the holder argument, and pause/resume use them to reach the auto-scroll.
     */
    public VipAreaNewestStoryViewHolder newestStoryViewHolder;

    public VipAreaBannerViewHolder bannerViewHolder;

    public ImageView blurBackground;

    public List<VipAreaShowOrderModel> showOrders;

    /**
     * One view type per module row after the fixed three, in server order; rebuilt by
     * buildModuleTypes.
     */
    public List<String> moduleTypes = new ArrayList<>();

    /**
     * Keyed by module view type; a later entry for the same type replaces the earlier name.
     */
    public Map<Integer, String> moduleNames = new HashMap<>();

    public VipAreaHeaderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Turns showOrders into moduleTypes in server order, mapping each known nickname to its view
     * type and recording its module name. Unknown nicknames add no row. A repeated nickname adds a
     * second row of the same type, and its later name wins. Example: nicknames hotBookInfos,
     * other, vipConcentrations give moduleTypes ["6", "3"].
     */
    public final void buildModuleTypes() {
        // Cleared first so an empty or absent order leaves only the three fixed rows.
        moduleTypes.clear();

        if (showOrders == null || showOrders.isEmpty()) {
            return;
        }

        for (int i = 0; i < showOrders.size(); i++) {
            VipAreaShowOrderModel showOrder = showOrders.get(i);
            switch (showOrder.getNickName()) {
                case "vipConcentrations":
                    moduleTypes.add(String.valueOf(VIEW_TYPE_VIP_CONCENTRATIONS));
                    moduleNames.put(VIEW_TYPE_VIP_CONCENTRATIONS, showOrder.getModuleName());
                    break;

                case "updateWorkInfos":
                    moduleTypes.add(String.valueOf(VIEW_TYPE_UPDATE_WORK_INFOS));
                    moduleNames.put(VIEW_TYPE_UPDATE_WORK_INFOS, showOrder.getModuleName());
                    break;

                case "hotSubjectInfos":
                    moduleTypes.add(String.valueOf(VIEW_TYPE_HOT_SUBJECT_INFOS));
                    moduleNames.put(VIEW_TYPE_HOT_SUBJECT_INFOS, showOrder.getModuleName());
                    break;

                case "hotBookInfos":
                    moduleTypes.add(String.valueOf(VIEW_TYPE_HOT_BOOK_INFOS));
                    moduleNames.put(VIEW_TYPE_HOT_BOOK_INFOS, showOrder.getModuleName());
                    break;

            }
        }
    }

    public void setBlurBackground(ImageView blurBackground) {
        this.blurBackground = blurBackground;
    }

    /**
     * Parses the header JSON and replaces only the fields whose keys are present; a missing key
     * keeps the value from an earlier call, and an empty or null string changes nothing. Each book
     * list is rebuilt from scratch, one VipAreaBookInfoModel built from each array element. The
     * adapter is not notified here.
     */
    public void bindData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        // A key mapped to JSON null gives null from getJSONArray, so the earlier banners stay.
        if (jsonObject.containsKey("carousels")) {
            JSON jsonParser = jsonObject.getJSONArray("carousels");
            if (jsonParser != null) {
                banners = JSON.parseArray(jsonParser.toJSONString(), VipAreaBannerModel.class);
            }
        }

        if (jsonObject.containsKey("newestArticles")) {
            JSON jsonParser = jsonObject.getJSONArray("newestArticles");
            if (jsonParser != null) {
                newestArticles = JSON.parseArray(jsonParser.toJSONString(), VipAreaClassicArticleModel.class);
            }
        }

        if (jsonObject.containsKey("userVipInfo")) {
            userInfo = JSON.toJavaObject(jsonObject.getJSONObject("userVipInfo"), UserInfo.class);
        }

        if (jsonObject.containsKey("hotBookInfos")) {
            JSONArray jsonArray = jsonObject.getJSONArray("hotBookInfos");
            if (jsonArray != null) {
                hotBooks = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject bookJson = jsonArray.getJSONObject(i);
                    VipAreaBookInfoModel bookInfoModel = new VipAreaBookInfoModel(bookJson);
                    hotBooks.add(bookInfoModel);
                }
            }
        }

        if (jsonObject.containsKey("hotSubjectInfos")) {
            JSONArray jsonArray = jsonObject.getJSONArray("hotSubjectInfos");
            if (jsonArray != null) {
                hotSubjectBooks = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject bookJson = jsonArray.getJSONObject(i);
                    VipAreaBookInfoModel bookInfoModel = new VipAreaBookInfoModel(bookJson);
                    hotSubjectBooks.add(bookInfoModel);
                }
            }
        }

        if (jsonObject.containsKey("updateWorkInfos")) {
            JSONArray jsonArray = jsonObject.getJSONArray("updateWorkInfos");
            if (jsonArray != null) {
                updateWorkBooks = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject bookJson = jsonArray.getJSONObject(i);
                    VipAreaBookInfoModel bookInfoModel = new VipAreaBookInfoModel(bookJson);
                    updateWorkBooks.add(bookInfoModel);
                }
            }
        }

        if (jsonObject.containsKey("vipConcentrations")) {
            JSONArray jsonArray = jsonObject.getJSONArray("vipConcentrations");
            if (jsonArray != null) {
                vipConcentrationBooks = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject bookJson = jsonArray.getJSONObject(i);
                    VipAreaBookInfoModel bookInfoModel = new VipAreaBookInfoModel(bookJson);
                    vipConcentrationBooks.add(bookInfoModel);
                }
            }
        }

        // The row layout changes only when appModules is a non-null array; otherwise the previous
        // moduleTypes stay.
        if (jsonObject.containsKey("appModules")) {
            JSON jsonParser = jsonObject.getJSONArray("appModules");
            if (jsonParser != null) {
                showOrders = new ArrayList<>();
                showOrders = JSON.parseArray(jsonParser.toJSONString(), VipAreaShowOrderModel.class);
                buildModuleTypes();
            }
        }
    }

    /**
     * Delegates to whichever auto-scrolling holders exist; before those rows are created the
     * fields are null and nothing happens.
     */
    public void pauseAutoScroll() {
        if (bannerViewHolder != null) {
            bannerViewHolder.pauseBanner();
        }

        if (newestStoryViewHolder != null) {
            newestStoryViewHolder.stopAutoScroll();
        }
    }

    /**
     * Mirrors pauseAutoScroll, restarting the banner and the newest-story scrolling if their
     * holders exist.
     */
    public void resumeAutoScroll() {
        if (bannerViewHolder != null) {
            bannerViewHolder.resumeBanner();
        }

        if (newestStoryViewHolder != null) {
            newestStoryViewHolder.startAutoScroll();
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per module; with no modules the count is 3, and moduleTypes
        // ["6", "3"] gives 5.
        return moduleTypes.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The first three rows are fixed; the rest follow the server's module order
        if (position <= 2) {
            return position;
        }
        // Positions from 3 up index moduleTypes from 0. With ["6", "3"], position 3 returns 6 (hot
        // books) and position 4 returns 3 (VIP concentrations).
        return StringUtils.parseInt(moduleTypes.get(position - 3));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by view type, not position, so each module binds its own data in whatever
        // order the server listed it.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BANNER:
                if (bannerViewHolder != null) {
                    // Passes the current blurBackground again on each bind, as well as at
                    // creation.
                    bannerViewHolder.attachImage(blurBackground);
                    bannerViewHolder.setBanners(banners);
                }
                break;

            case VIEW_TYPE_NEWEST_STORY:
                if (newestStoryViewHolder != null) {
                    newestStoryViewHolder.setStories(newestArticles);
                }
                break;

            case VIEW_TYPE_USER_INFO:
                VipAreaUserInfoViewHolder vipAreaUserInfoViewHolder = (VipAreaUserInfoViewHolder) holder;
                vipAreaUserInfoViewHolder.bindUser(userInfo);
                break;

            case VIEW_TYPE_VIP_CONCENTRATIONS:
                VipAreaListViewHolder concentrationsHolder = (VipAreaListViewHolder) holder;
                // Each module passes its own books and server name, plus as third argument the
                // view type of the first module in moduleTypes, whichever module that is.
                concentrationsHolder.bindBooks(vipConcentrationBooks, moduleNames.get(VIEW_TYPE_VIP_CONCENTRATIONS), StringUtils.parseInt(moduleTypes.get(0)));
                break;

            case VIEW_TYPE_UPDATE_WORK_INFOS:
                VipAreaListViewHolder updateWorkHolder = (VipAreaListViewHolder) holder;
                updateWorkHolder.bindBooks(updateWorkBooks, moduleNames.get(VIEW_TYPE_UPDATE_WORK_INFOS), StringUtils.parseInt(moduleTypes.get(0)));
                break;

            case VIEW_TYPE_HOT_SUBJECT_INFOS:
                VipAreaListViewHolder hotSubjectHolder = (VipAreaListViewHolder) holder;
                hotSubjectHolder.bindBooks(hotSubjectBooks, moduleNames.get(VIEW_TYPE_HOT_SUBJECT_INFOS), StringUtils.parseInt(moduleTypes.get(0)));
                break;

            case VIEW_TYPE_HOT_BOOK_INFOS:
                VipAreaListViewHolder hotBookHolder = (VipAreaListViewHolder) holder;
                hotBookHolder.bindBooks(hotBooks, moduleNames.get(VIEW_TYPE_HOT_BOOK_INFOS), StringUtils.parseInt(moduleTypes.get(0)));
                break;
        }

        // The first module list is pulled up to overlap the header above it
        if (position == 3) {
            if (holder instanceof VipAreaListViewHolder) {
                VipAreaListViewHolder viewHolder = (VipAreaListViewHolder) holder;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                // Example: at a density of 3, dpToPx(66) is about 198 px, so the row starts about
                // 198 px higher and overlaps the fixed rows above.
                layoutParams.topMargin = -CommonUtils.dpToPx(66.0F);
                viewHolder.itemView.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof VipAreaListViewHolder) {
            // A recycled list row that was pulled up at position 3 gets its margin back
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams.topMargin < 0) {
                layoutParams.topMargin = 0;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The four module types share one list layout and differ only in the view type set on the
     * holder. Creating a banner or newest-story holder overwrites the stored field, so the holder
     * created last is the one that binding and pause/resume use.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                itemView = inflater.inflate(R.layout.item_vip_area_banner, parent, false);
                bannerViewHolder = new VipAreaBannerViewHolder(context, itemView);
                // The header view holder sets blurBackground before attaching the adapter, so the
                // image is already available when this row is created.
                bannerViewHolder.attachImage(blurBackground);
                return bannerViewHolder;

            case VIEW_TYPE_USER_INFO:
                itemView = inflater.inflate(R.layout.item_vip_area_user_info, parent, false);
                return new VipAreaUserInfoViewHolder(context, itemView);

            case VIEW_TYPE_NEWEST_STORY:
                itemView = inflater.inflate(R.layout.item_vip_area_newest_story, parent, false);
                newestStoryViewHolder = new VipAreaNewestStoryViewHolder(context, itemView);
                return newestStoryViewHolder;

            case VIEW_TYPE_VIP_CONCENTRATIONS:
                itemView = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                VipAreaListViewHolder concentrationsHolder = new VipAreaListViewHolder(context, itemView);
                concentrationsHolder.setViewType(VIEW_TYPE_VIP_CONCENTRATIONS);
                return concentrationsHolder;

            case VIEW_TYPE_UPDATE_WORK_INFOS:
                itemView = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                VipAreaListViewHolder updateWorkHolder = new VipAreaListViewHolder(context, itemView);
                updateWorkHolder.setViewType(VIEW_TYPE_UPDATE_WORK_INFOS);
                return updateWorkHolder;

            case VIEW_TYPE_HOT_SUBJECT_INFOS:
                itemView = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                VipAreaListViewHolder hotSubjectHolder = new VipAreaListViewHolder(context, itemView);
                hotSubjectHolder.setViewType(VIEW_TYPE_HOT_SUBJECT_INFOS);
                return hotSubjectHolder;

            case VIEW_TYPE_HOT_BOOK_INFOS:
                itemView = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                VipAreaListViewHolder hotBookHolder = new VipAreaListViewHolder(context, itemView);
                hotBookHolder.setViewType(VIEW_TYPE_HOT_BOOK_INFOS);
                return hotBookHolder;
        }
        return null;
    }
}
