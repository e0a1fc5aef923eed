/*
 * Opens the media player screen, passing an animation flag and a collection model as intent
 * extras.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.talbezo.tanke.bean.AudioSetInfoModel;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;

/**
 * 媒体播放器启动器
 */
public class MediaLauncher {

    /**
     * 启动媒体播放页面
     *
     * @param context       上下文
     * @param needAnim      是否需要动画
     * @param collectionInfo 播放合集信息
     */
    public static void startMediaActivity(Context context, boolean needAnim, AudioSetInfoModel collectionInfo){
        // A null context starts nothing. The extras use the keys needAnim and collectionInfo, and
        // the receiving screen must read them by the same strings.
        if (context != null){
            Intent intent = new Intent(context, MediaActivity.class);
            intent.putExtra("needAnim", needAnim);
            intent.putExtra("collectionInfo", collectionInfo);
            context.startActivity(intent);
        }
    }
}
