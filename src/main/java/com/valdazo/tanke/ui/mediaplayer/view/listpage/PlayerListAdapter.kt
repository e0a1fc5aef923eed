/*
 * Shows the play list and lets each row be deleted. Deleting a row removes the item, drops its
 * play record from MediaCacheDao and, if that item was playing, starts the item that slides into
 * its place. Every holder created is kept so releaseHolders can reapply the theme to all of them.
 */
package com.valdazo.tanke.ui.mediaplayer.view.listpage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.db2.MediaCacheDao
import app.mediabar.MediaPlayerManager2
import app.model2.EventTracker
import com.ixberel.ixberel.databinding.ItemPlayerListBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo

class PlayerListAdapter(val mContext: Context, mediaInfoList: MutableList<MediaFileInfo>?) :
    DefaultAdapter<PlayerListViewHolder, MediaFileInfo>(mContext, mediaInfoList) {

    interface MediaDeleteListener {
        fun onMediaDelete()
    }

    /**
     * Called after each removal, before playback moves on and the list is redrawn.
     */
    var mediaDeleteListener: MediaDeleteListener? = null


    /**
     * Holds only the most recently inflated row binding, because each onCreateViewHolder
     * overwrites it.
     */
    lateinit var binding: ItemPlayerListBinding
    var viewHolders: MutableList<PlayerListViewHolder>? = emptyList<PlayerListViewHolder>().toMutableList()

    override fun bindItem(holder: PlayerListViewHolder?, position: Int) {
        // Only the first item mirrors the player's current state
        val mediaFileInfo = items?.get(position)?.apply { playStatus=if(position==0){MediaPlayerManager2.getInstance().getPlayerState()}else{0} }
        holder?.bindInfo(mediaFileInfo)
        holder?.binding?.deleteButton?.setOnClickListener {
            if(position>=items.size)return@setOnClickListener

            items?.removeAt(position)
            mediaDeleteListener?.onMediaDelete()
            // The removed item was playing: continue with the item that moved into its place
            if(items?.size?:0>0&&position<(items?.size?:0) && mediaFileInfo?.playStatus == 2){
                // Removal shifts later items down by one: with three items and row 0 playing,
                // deleting it plays the former row 1, which is now at index 0.
                MediaPlayerManager2.getInstance()?.mediaInfo = items?.get(position)
                MediaPlayerManager2.getInstance()?.playWithReport()
                EventTracker.logEvent(mContext, "event_1080")
            }

            MediaCacheDao.getInstance().deletePlayRecord(mediaFileInfo?.audioId)
            // Rebinding every row gives each delete button its new position, since the click
            // handler captures position at bind time.
            notifyDataSetChanged()

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerListViewHolder {
        binding = ItemPlayerListBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return PlayerListViewHolder(binding, mContext).also {
            viewHolders?.add(it)
        }
    }


    fun releaseHolders() {
        viewHolders?.forEach {
            it?.applyTheme()
        }
    }
}
