/*
 * Turns headset and media-key broadcasts into playback commands on the shared MediaPlayerManager2
 * singleton. onReceive passes each intent to handleMediaButton. That method drops key-up and
 * repeat events, then applies a 500 ms debounce using a timestamp kept in the UserSession
 * singleton, so the gap is measured by shared state rather than by this receiver. Play/pause and
 * headset-hook toggle playback, stop releases the player, and next/previous are only logged.
 * handleMediaKeyLog logs the key without acting and is not called from this class.
 */
package com.valdazo.tanke.ui.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import app.mediabar.MediaPlayerManager2;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.model2.EventTracker;
import app.util.AppLog;

public class MyMediaButtonReceiver extends BroadcastReceiver {

    public static String TAG = "MyMediaButtonReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG,"onReceive");
        handleMediaButton(intent);
    }

    /**
     * Writes the broadcast's action and key event to the log. For ACTION_MEDIA_BUTTON it appends
     * the name of whichever of the five listed key codes matches; any other code logs an empty
     * line.
     */
    public final void handleMediaKeyLog(Intent intent) {
        String intentAction =intent.getAction();
        KeyEvent event = (KeyEvent) intent.getParcelableExtra(intent.EXTRA_KEY_EVENT);
        Log.i(TAG,"Action ---->" + intentAction+"  KeyEvent----->"+event.toString());
        if(Intent.ACTION_MEDIA_BUTTON.equals(intentAction)){

            int keyCode = event.getKeyCode();
            int keyAction = event.getAction();
            long downTime = event.getEventTime();
            StringBuilder sb = new StringBuilder();
            if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode){
                sb.append("KEYCODE_MEDIA_NEXT");
            }
            if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode) {
                sb.append("KEYCODE_MEDIA_PLAY_PAUSE");
            }
            if (KeyEvent.KEYCODE_HEADSETHOOK == keyCode) {
                sb.append("KEYCODE_HEADSETHOOK");
            }
            if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode) {
                sb.append("KEYCODE_MEDIA_PREVIOUS");
            }
            if (KeyEvent.KEYCODE_MEDIA_STOP == keyCode) {
                sb.append("KEYCODE_MEDIA_STOP");
            }
            Log.i(TAG,sb.toString());
        }
    }

    public final void handleMediaButton(Intent intent) {
        // Only the first key down of a press is handled; the up and repeated down broadcasts are dropped.
        KeyEvent pressEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A missing key event is not filtered here. Such an intent still goes through the debounce
        // and is stopped later by the event null check.
        if (pressEvent != null && (pressEvent.getAction() != KeyEvent.ACTION_DOWN || pressEvent.getRepeatCount() > 0)) {
            return;
        }
        // Time of the last accepted press, read from UserSession. With a last time of 1000 and a
        // current time of 1400, the gap is 400 and the press is dropped. At 1600 the gap is 600,
        // so the press is accepted and 1600 is stored.
        long lastTiem = UserSession.getInstance().getTicketTime();
        long currentTime = System.currentTimeMillis();

        Log.i(TAG, "doMediaInfo lastTiem:" + lastTiem + " currentTime:" + currentTime);

        // ignore presses that arrive within 500 ms of the previous one
        if(currentTime-lastTiem>500) {
            // The timestamp is updated before the intent action and player are checked. Any intent
            // that passes the gap restarts the window, even one that is then ignored.
            UserSession.getInstance().setTicketTime(currentTime);
        } else {
            return;
        }


        String intentAction =intent.getAction();
        KeyEvent event = (KeyEvent) intent.getParcelableExtra(intent.EXTRA_KEY_EVENT);
        if(Intent.ACTION_MEDIA_BUTTON.equals(intentAction)){
            MediaPlayerManager2 mMediaPlayerManager = MediaPlayerManager2.getInstance();
            // Returns without acting when there is no player instance or the intent carried no key
            // event.
            if(mMediaPlayerManager==null || event == null){
                return;
            }
            // Only the first key down of a press reaches this point, so one press toggles once.
            int keyCode = event.getKeyCode();
            int keyAction = event.getAction();
            long downTime = event.getEventTime();
            StringBuilder sb = new StringBuilder();
            // Next and previous only add their names to the log line; they do not change playback.
            if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode){
                sb.append("KEYCODE_MEDIA_NEXT");
            }
            // player state 2 is playing, 3 is paused
            if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode) {
                sb.append("KEYCODE_MEDIA_PLAY_PAUSE");
                // Any player state other than those two leaves playback unchanged. Resuming also
                // records a tracking event against the current activity.
                if(mMediaPlayerManager.getPlayerState()== 2){
                    mMediaPlayerManager.pausePlayback();
                }else if(mMediaPlayerManager.getPlayerState()== 3){
                    mMediaPlayerManager.playWithReport();
                    EventTracker.logEvent(ActivityStack.getCurrentActivity(), "event_1080");
                }
            }
            // The headset hook button gets the same toggle as play/pause.
            if (KeyEvent.KEYCODE_HEADSETHOOK == keyCode) {
                sb.append("KEYCODE_HEADSETHOOK");
                if(mMediaPlayerManager.getPlayerState()==2){
                    mMediaPlayerManager.pausePlayback();
                }else if(mMediaPlayerManager.getPlayerState()== 3){
                    mMediaPlayerManager.playWithReport();
                    EventTracker.logEvent(ActivityStack.getCurrentActivity(), "event_1080");
                }
            }
            if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode) {
                sb.append("KEYCODE_MEDIA_PREVIOUS");
            }
            if (KeyEvent.KEYCODE_MEDIA_STOP == keyCode) {
                sb.append("KEYCODE_MEDIA_STOP");
                // Stop tears the player down through stopAndRelease instead of pausing it.
                mMediaPlayerManager.stopAndRelease();
            }
            // Logs through AppLog the name of the handled key, or an empty string for any other
            // key code.
            AppLog.info(TAG,sb.toString());
        }
    }
}
