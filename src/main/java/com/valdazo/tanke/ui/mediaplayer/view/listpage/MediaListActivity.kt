/*
 * Shows a list sheet whose content depends on the "type" extra: actors of the current audio (0),
 * the recent play list (1), or an actor list passed in the intent (2). onCreate reads the extras,
 * builds actor models for type 2 and sets up the list. It then calls setCurrentFile, whose
 * refreshAdapter picks the header and adapter. Tapping an actor opens their page and finishes once
 * it returns; tapping a media item plays it and finishes at once.
 */
package com.valdazo.tanke.ui.mediaplayer.view.listpage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityMediaListBinding
import com.talbezo.tanke.ActivityBase
import com.talbezo.tanke.bean.AudioSetInfoModel
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo
import com.valdazo.tanke.ui.otherpage.OtherActivity2
import app.db2.MediaCacheDao
import app.mediabar.MediaPlayerManager2
import app.model2.EventTracker
import app.util.CommonUtils
import app.util.ThemeManager
import collections.CollectionUtils

class MediaListActivity : ActivityBase(), PlayerListAdapter.MediaDeleteListener {
    lateinit var binding: ActivityMediaListBinding
    private var listAdapter: PlayerListAdapter? = null
    private var actorAdapter: PlayerActorAdapter? = null
    private var currentFile: MediaFileInfo? = null
    private var actorList: ArrayList<AudioSetInfoModel.ActorsBean>? = null
    private var audioId: String  = ""
    /**
     * Set in onCreate from the intent, defaulting to 1 when the extra is absent; any value other
     * than 0, 1 or 2 makes refreshAdapter install no adapter and leaves the header unchanged.
     */
    private var type = -1 //0-当前音频的演员   1-播放列表   2-传入的演员列表
    private var player = MediaPlayerManager2.getInstance()
    private var mediaList = MediaCacheDao.getInstance().recentMediaFileInfos
    /**
     * Holds at most the first recent item: a null or empty cache gives null, which shows a count
     * of 0, and three cached files still give a one-item view of mediaList.
     */
    private var visibleMediaList = if (null != mediaList && mediaList!!.size > 0) mediaList?.subList(0, 1) else null
    private var actorModels = ArrayList<ActorModel>()

    /**
     * refreshAdapter runs only for a non-null file; types 0 and 1 depend on this call, while type
     * 2 also builds its list earlier in onCreate.
     */
    fun setCurrentFile(newFile: MediaFileInfo?) {
        this.currentFile = newFile
        if (null != currentFile) {
            refreshAdapter()
        }
    }

    /**
     * Appends the count in full-width parentheses and colours a fixed range from index 4 to 6 plus
     * the digit count; for example, count 12 colours indices 4 to 7. A resource text shorter than
     * four characters makes setSpan throw IndexOutOfBoundsException.
     */
    fun updateTitleCount(count: Int) {
        val numLen = count.toString().length
        val spannable = SpannableString(CommonUtils.getString(R.string.player_list) + "（" + count + "）")
        spannable.setSpan(ForegroundColorSpan(ThemeManager.textColor89to66), 4, 6 + numLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.headerText.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        audioId = intent.getStringExtra("audioId") ?: ""
        type = intent.getIntExtra("type", 1)

        binding = ActivityMediaListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Each passed actor is copied into an ActorModel. refreshAdapter runs here, before the
        // layout manager is set, and again via setCurrentFile if a cached file is found; a missing
        // list leaves actorModels empty.
        if (type == 2) {
            actorList = intent.getParcelableArrayListExtra("actorList")
            actorList?.let {
                for (actor in it) {
                    val actorModel = ActorModel()
                    actorModel.headUrl = actor.getHead()
                    actorModel.nickName = actor.getActorName()
                    actorModel.actorId = actor.getUserId()
                    actorModels.add(actorModel)
                }
                refreshAdapter()
            }
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply { isAutoMeasureEnabled = true }
        // The margin that follows pushes the list container down by 34% of the screen height, e.g.
        // 680 px on a 2000 px screen, leaving the area above as tappable background; the cast
        // needs a RelativeLayout parent.
        binding.playerList.layoutManager = layoutManager
        (binding.listContainer.layoutParams as RelativeLayout.LayoutParams).setMargins(0, (CommonUtils.getScreenHeight(this) * 0.34F).toInt(), 0, 0)
        setCurrentFile(MediaCacheDao.getInstance().getMediaFileInfoByAudioId(audioId))
        binding.closeText.setOnClickListener {
            finish()
        }
        binding.playerListRoot.setOnClickListener {
            finish()
        }
        //防止穿透
        binding.listContainer.setOnClickListener {  }
        val animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in)
        binding.listContainer.startAnimation(animation)
        binding.closeText.startAnimation(animation)
        refreshTheme()
    }

    /**
     * Recounts visibleMediaList, so the title follows a deletion only if the adapter removed it
     * from this same list object.
     */
    override fun onMediaDelete() {
        updateTitleCount(visibleMediaList?.size ?: 0)
    }

    /**
     * Recolours the header, close bar and divider for day or night, then has both adapters reapply
     * the theme to every holder they created.
     */
    fun refreshTheme() {
        binding.headerText.setBackgroundDrawable(ThemeManager.createCornerDrawable(ThemeManager.textColorFFto2B, ThemeManager.textColorFFto2B
            , 0, CommonUtils.dpToPx(8f), CommonUtils.dpToPx(8f), 0, 0))
        binding.headerText.setTextColor(ThemeManager.textBlack)

        binding.closeText.setBackgroundColor(Color.parseColor(if(ThemeManager.isNightTheme) "#191919" else "#f5f5f5"))
        binding.playerListDivider.setBackgroundColor(ThemeManager.dividingLine)
        listAdapter?.releaseHolders()
        actorAdapter?.releaseHolders()
    }

    fun refreshAdapter() {
        when (type) {
            0 -> {
                binding.headerText.text = CommonUtils.getString(R.string.actor_list)
                currentFile?.actors?.let {
                    actorAdapter = PlayerActorAdapter(this, CollectionUtils.toMutableList(it)).apply {
                        setItemClickListener(object : DefaultAdapter.OnItemClickListener{
                            override fun onItemClick(holder: DefaultHolder?, position: Int) {
                                if (position < it.size) {
                                    val actorModel = it[position]
                                    val intent  = Intent(this@MediaListActivity, OtherActivity2::class.java)
                                    // Falls back to -1 when the actor model or its actorId is
                                    // null.
                                    intent.putExtra("otherUserId", actorModel?.actorId ?: -1)
                                    intent.putExtra("name", actorModel?.nickName ?: "")
                                    intent.putExtra("needFirstShowMedia", true)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        })
                    }
                    binding.playerList.adapter = actorAdapter
                }
            }
            1 -> {
                updateTitleCount(visibleMediaList?.size ?: 0)
                listAdapter = PlayerListAdapter(this, visibleMediaList).apply {
                    mediaDeleteListener = this@MediaListActivity
                    setItemClickListener(object : DefaultAdapter.OnItemClickListener{
                        override fun onItemClick(holder: DefaultHolder?, position: Int) {
                            if (position < (visibleMediaList?.size ?: 0)) {
                                // Hands the tapped file to the shared player and plays it; a null
                                // player skips both steps, but the event is still logged and the
                                // sheet still closes.
                                player?.setMediaInfo(visibleMediaList?.get(position))
                                player?.playWithReport()
                                EventTracker.logEvent(this@MediaListActivity, "event_1080")
                                finish()
                            }
                        }
                    })
                }
                binding.playerList.adapter = listAdapter
            }
            2 -> {
                binding.headerText.text = CommonUtils.getString(R.string.actor_list)
                // The click handler bounds-checks against and reads from actorModels directly, not
                // the adapter's items.
                actorAdapter = PlayerActorAdapter(this, CollectionUtils.toMutableList(actorModels)).apply {
                    setItemClickListener(object : DefaultAdapter.OnItemClickListener{
                        override fun onItemClick(holder: DefaultHolder?, position: Int) {
                            if (position < actorModels.size) {
                                val actorModel = actorModels[position]
                                val intent  = Intent(this@MediaListActivity, OtherActivity2::class.java)
                                intent.putExtra("otherUserId", actorModel.actorId)
                                intent.putExtra("name", actorModel.nickName ?: "")
                                intent.putExtra("needFirstShowMedia", true)
                                startActivityForResult(intent, 1)
                            }
                        }
                    })
                }
                binding.playerList.adapter = actorAdapter
            }
        }
    }

    /**
     * Finishes regardless of request code, result code or data, so returning from the actor page
     * closes this sheet too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

    /**
     * Hides the cover before finishing, and after super.finish sets the slide-out animation for
     * both the entering and exiting windows.
     */
    override fun finish() {
        binding.listCover.visibility = View.GONE
        super.finish()
        //为 退出时动画
        overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out)
    }
}
