/*
 * Adapter that renders ActorModel items with ActorListViewHolder, binding each position from the
 * inherited items list. Every holder it creates is also kept in a list, so releaseHolders can
 * reapply the current theme to all of them, including ones not on screen.
 */
package com.valdazo.tanke.ui.mediaplayer.view.listpage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixberel.ixberel.databinding.ItemPlayerActorBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel
import collections.CollectionUtils

class PlayerActorAdapter(val mContext: Context, mediaInfoList: MutableList<ActorModel>?) :
    DefaultAdapter<ActorListViewHolder, ActorModel>(mContext, mediaInfoList) {

    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the most recently inflated
     * row.
     */
    lateinit var binding: ItemPlayerActorBinding
    //recyclerview会创建缓存多个holder，因此先手动保留几个，在刷新主题的时候使用
    private var holders: MutableList<ActorListViewHolder>? =
        CollectionUtils.toMutableList(CollectionUtils.emptyList<ActorListViewHolder>())

    override fun bindItem(holder: ActorListViewHolder?, position: Int) {
        holder?.bindModel(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorListViewHolder {
        binding =
            ItemPlayerActorBinding.inflate(LayoutInflater.from(mContext), parent, false)
        val holder = ActorListViewHolder(binding)
        holders?.add(holder)
        return holder
    }

    fun releaseHolders() {
        holders?.forEach {
            it?.applyTheme()
        }
    }
}
