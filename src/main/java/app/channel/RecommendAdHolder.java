/*
 * Shows one native express ad inside a recommendation list row and keeps it tied to that row's
 * position. The list calls setPosition, which binds the row's refresh strip, requests an ad the
 * first time that position is seen, and reapplies theme colors. The ad SDK then calls back into
 * this object as its listener. onADLoaded swaps the new ad view into the row's container.
 * onADClosed uses a local broadcast to report that the ad at this position was dismissed.
 * destroyAd releases whichever ad view is current.
 */
package app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.databinding.ItemRecommendBigAdBinding;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.model2.AdInfo;
import app.report.PopupController;
import app.util.AppLog;
import app.util.ThemeManager;
import app.holder.AppPaths;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecommendAdHolder implements PopupController, NativeExpressAD.NativeExpressADListener {

    @NotNull
    public final Context context;

    @NotNull
    public final AdInfo adModel;

    @NotNull
    public final List<RecommendArticle> dataList;

    /**
     * Passed unchanged to the refresh strip in bindAdView.
     */
    public final int adSlot;

    @NotNull
    public final ArticleReflashItem.OnRefreshListener reFlashListener;

    @Nullable
    public NativeExpressAD nativeAd;

    @Nullable
    public NativeExpressADView adView;

    /**
     * Row index from the last setPosition call, or -1 before the first one. It is sent as the
     * "position" extra of the dislike broadcast.
     */
    public int position = -1;

    /**
     * Positions for which an ad request has already been made, so returning to a row does not
     * trigger another request.
     */
    @NotNull
    public final List<Integer> shownPositions;

    @Nullable
    public Intent dislikeIntent;

    /**
     * Inflated once in the constructor. getConvertView returns its root as the row view.
     */
    public ItemRecommendBigAdBinding binding;

    public RecommendAdHolder(@NotNull Context mContext, @NotNull AdInfo adModel, @NotNull List<RecommendArticle> dataList, int adSlot, @NotNull ArticleReflashItem.OnRefreshListener reFlashListener) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(adModel, "adModel");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(reFlashListener, "reFlashListener");
        context = mContext;
        this.adModel = adModel;
        this.dataList = dataList;
        this.adSlot = adSlot;
        this.reFlashListener = reFlashListener;
        // Starts as a mutable, empty list that setPosition appends to.
        shownPositions = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        dislikeIntent = new Intent("dislikeAd");
        ItemRecommendBigAdBinding inflate = ItemRecommendBigAdBinding.inflate(LayoutInflater.from(mContext));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
    }

    @Override
    public void applyThemeColors() {
        binding.contentLayout.setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public void hide() {
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        // Binding runs on every call, but the ad request below runs only on the first call for a
        // position. Example: setPosition(5), then 7, then 5 requests two ads, and the third call
        // keeps whatever view is already in the container.
        bindAdView(position);

        if (!shownPositions.contains(position)) {
            loadGdtAd();
            shownPositions.add(position);
        }

        applyThemeColors();
    }

    /**
     * A single shared listener, attached in onADLoaded to ads whose pattern type is 2.
     */
    @NotNull
    public final VideoListener videoListener = new VideoListener();

    public final void destroyAd() {
        NativeExpressADView nativeExpressADView = this.adView;
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    public final void sendDislikeBroadcast() {
        Intent intent = this.dislikeIntent;
        if (intent != null) {
            // The same Intent is reused, so the position extra is overwritten with the current
            // position on each send.
            intent.setAction("dislikeAd");
            intent.putExtra("position", this.position);
            // LocalBroadcastManager delivers only to receivers registered in this app's process.
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
        }
    }

    @NotNull
    public final AdInfo getAdModel() {
        return this.adModel;
    }

    public final int getAdSlot() {
        return this.adSlot;
    }

    @Override
    @NotNull
    public View getConvertView() {
        LinearLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @NotNull
    public final List<RecommendArticle> getDataList() {
        return this.dataList;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final void loadGdtAd() {
        AppLog.info("adver", "refreshGDTAd()");
        // Each call builds a new NativeExpressAD sized to full width with automatic height, using
        // this holder as its listener. The previous loader reference is replaced.
        this.nativeAd = new NativeExpressAD(
                context
                , new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
                , AppPaths.adPosIdNative
                , this
        );
        NativeExpressAD nativeExpressAD = this.nativeAd;
        if (nativeExpressAD != null) {
            // Requests one ad. The result arrives in onADLoaded, or in onNoAD if none is
            // available.
            nativeExpressAD.loadAD(1);
        }
    }

    public final void bindAdView(int position) {
        binding.adRefreshItem.bindRefreshState(position, reFlashListener, adSlot);
    }

    @Override
    public void onADClicked(@NotNull NativeExpressADView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
    }

    @Override
    public void onADClosed(@NotNull NativeExpressADView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
        AppLog.info("adver", "onADClosed");
        sendDislikeBroadcast();
    }

    @Override
    public void onADExposure(@NotNull NativeExpressADView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
    }

    @Override
    public void onADLeftApplication(@NotNull NativeExpressADView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
    }

    @Override
    public void onADLoaded(@NotNull List<NativeExpressADView> adList) {
        Intrinsics.checkNotNullParameter(adList, "adList");
        // The previous ad view is destroyed before the new one replaces it, so each holder keeps
        // at most one ad view alive.
        NativeExpressADView nativeExpressADView = this.adView;
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Only the first view is used, which matches the single ad requested in loadGdtAd.
        this.adView = adList.get(0);
        if (this.adView != null) {
            AdData boundData = this.adView.getBoundData();
            if (boundData != null && boundData.getAdPatternType() == 2) {
                if (this.adView != null) {
                    this.adView.setMediaListener(this.videoListener);
                }
            }
        }
        if (this.adView != null) {
            this.adView.render();
        }
        // The container is emptied first so that it holds only the newly loaded ad view.
        if (binding.adContainer.getChildCount() > 0) {
            binding.adContainer.removeAllViews();
        }
        binding.adContainer.addView(this.adView);
    }

    @Override
    public void onNoAD(@NotNull AdError error) {
        // No change is made to the container here, so a previously loaded ad stays shown when a
        // later request finds none.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void onRenderFail(@NotNull NativeExpressADView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
    }

    @Override
    public void onRenderSuccess(@NotNull NativeExpressADView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
    }
}
