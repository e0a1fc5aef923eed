/*
 * Shows a capped, horizontally scrolled window of recommended authors, with follow, dismiss and
 * open-profile actions on each card. relatedAuthorList holds every author loaded so far, and
 * filterAuthorList is a subList view of its first limit entries that drives getItemCount.
 * Dismissing a card or following an author recounts the unfollowed authors. When ten or fewer
 * remain and loading has not ended, RelatedAuthorLoader is asked for more, using
 * newlyAddedFollowCount and totalLoadedCount, and the results are appended before the window is
 * rebuilt. Follow changes made on a profile screen come back through applyFollowResults.
 */
package com.valdazo.tanke.ui.otherpage.relatedauthor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixberel.ixberel.R
import com.valdazo.tanke.ui.otherpage.OtherActivity2
import com.valdazo.tanke.ui.saowen.classify.classifyresult.HandleSwipeBackAdapter
import com.valdazo.tanke.widget.roundview.RoundImageView
import app.model2.EventTracker
import app.page.type.FollowStatus
import app.follow.FollowController
import app.config4.ActivityStack
import app.util.SpanUtils
import app.util.CommonUtils
import app.util.ThemeManager
import dialog.ActionSheet
import subscription.SubjectActionListener
import com.bumptech.glide.Glide

class RelatedAuthorAdapter(
    val mContext: Context?,
    var relatedAuthorList: MutableList<RelatedAuthorModel>?,
    private var mRecyclerView: RecyclerView?,
    val otherUserId: Int,
    val listener: RelatedAuthorListener?
) : HandleSwipeBackAdapter<RelatedAuthorAdapter.ViewHolder>() {

    /**
     * The visible window. It is always taken as subList(0, n) of relatedAuthorList, so it writes
     * through to that list: removing a card here also drops that author from the full list.
     */
    private var filterAuthorList: MutableList<RelatedAuthorModel>? = null
    /**
     * Size of the window. It starts at 10 and grows by one for each follow, so a followed card
     * stays in view and one more card is shown.
     */
    private var limit: Int = 10

    private val mLoader: RelatedAuthorLoader? = RelatedAuthorLoader()

    /**
     * Net follows made in this adapter: +1 for each On or All result and -1 for any other status.
     * It is passed to the loader on every request.
     */
    private var newlyAddedFollowCount: Int = 0

    private var unfollowedList: List<RelatedAuthorModel>? =
        relatedAuthorList?.filter { it.followStatus == FollowStatus.None }

    private var totalLoadedCount: Int = relatedAuthorList?.size ?: 0

    /**
     * True when the initial list is shorter than limit, or once the loader returns an empty page.
     * For example, 7 initial authors give true, so no more pages are ever requested.
     */
    private var hasLoadedAllRelated: Boolean = (relatedAuthorList?.size ?: 0) < limit

    private var stringBuilder: StringBuilder = StringBuilder("")
    /**
     * Collects every holder that onCreateViewHolder builds.
     */
    private var mHolders: ArrayList<ViewHolder> = ArrayList()

    init {
        relatedAuthorList?.let {
            // With 14 authors the window is the first 10. With 6 authors it is all 6. Both cases
            // are views of relatedAuthorList.
            filterAuthorList = if (it.size > limit) it.subList(0, limit) else it.subList(0, it.size)
        }
        relatedAuthorList?.forEach { }
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the window yields null. The views then keep their old contents, but the
        // click listeners are still attached.
        val relatedAuthorModel = filterAuthorList?.let { if (it.size > position) it[position] else null }
        val attentionAuthorListener = object : SubjectActionListener {
            override fun setEditable(isEditable: Boolean) {}
            // Runs after a follow or unfollow request reports back. It updates the button and the
            // model, then passes the card width to refreshAfterFollow so the list can scroll by
            // exactly one card.
            override fun onItemUpdate(status: FollowStatus, position: Int) {
                CommonUtils.setFollowState(holder.followView, status)
                relatedAuthorModel?.followStatus = status
                val itemWidth = holder.itemBackground?.width
                // If the card background view is missing, the width is null and refreshAfterFollow
                // is skipped entirely.
                itemWidth?.let { width -> refreshAfterFollow(width, relatedAuthorModel) }
            }
        }
        relatedAuthorModel?.let {
            holder.nameView?.text = it.nickName
            // Shows the word count in compact form with a 12dp icon in front. The fans count below
            // uses the same format.
            holder.wordView?.text = SpanUtils.createPrefixIconTextSquare(
                CommonUtils.formatCompactCount(it.totalWordCount),
                CommonUtils.getDrawable(R.drawable.icon_tuijian_zishu),
                1,
                CommonUtils.dpToPx(12f)
            )
            holder.fansView?.text = SpanUtils.createPrefixIconTextSquare(
                CommonUtils.formatCompactCount(it.fansCount),
                CommonUtils.getDrawable(R.drawable.icon_tuijian_fensi),
                1,
                CommonUtils.dpToPx(12f)
            )
            mContext?.let { ctx ->
                holder.headImage?.let { imgView ->
                    Glide.with(ctx).load(it.head).into(imgView)
                }
            }
        }
        holder.exitButton?.setOnClickListener {
            EventTracker.logEvent(mContext, "event_1089")
            // The position was captured at bind time. After earlier removals it can point past the
            // shrunken window, so such taps are ignored.
            if (position < 0 || position >= (filterAuthorList?.size ?: 0)) return@setOnClickListener
            filterAuthorList?.removeAt(position)
            notifyItemRemoved(position)
            unfollowedList = relatedAuthorList?.filter { item -> item.followStatus == FollowStatus.None }
            // Loading is skipped if more than 10 unfollowed authors remain or nothing is left to
            // load. onRelatedEnd fires only when no unfollowed author remains at all. For example,
            // 3 unfollowed with more available leads to a loader request.
            if ((unfollowedList?.size ?: 0) > 10 || hasLoadedAllRelated) {
                if (unfollowedList?.isEmpty() == true) {
                    listener?.onRelatedEnd()
                }
            } else {
                // Each request replaces the loader's single listener, so only the callback set by
                // the latest dismiss or follow handles the next page.
                mLoader?.listener = object : RelatedAuthorLoader.OnAuthorsLoadedListener {
                    override fun onAuthorsLoaded(authors: List<RelatedAuthorModel>) {
                        if (authors.isEmpty()) {
                            hasLoadedAllRelated = true
                        } else {
                            totalLoadedCount += authors.size
                            relatedAuthorList?.addAll(authors)
                            authors.forEach { }
                            relatedAuthorList?.forEach { }
                            // Rebuilds the window over the grown list, capped at limit.
                            if (limit > 0 && limit < (relatedAuthorList?.size ?: 0)) {
                                filterAuthorList = relatedAuthorList?.subList(0, limit)
                            } else {
                                filterAuthorList = relatedAuthorList?.let { it.subList(0, it.size) }
                            }
                            filterAuthorList?.forEach { }
                            // Refreshes the cards from the dismissed position to the end of the
                            // new window. With position 2 and a window of 10, that is 8 items.
                            notifyItemRangeChanged(position, (filterAuthorList?.size ?: position) - position)
                        }
                    }
                }
                mLoader?.loadRelatedAuthors(newlyAddedFollowCount, otherUserId, totalLoadedCount)
            }
            // Re-caps the window right away, without waiting for the loader, so the cards after
            // the removed one shift in.
            if (limit > 0 && limit < (relatedAuthorList?.size ?: 0)) {
                filterAuthorList = relatedAuthorList?.subList(0, limit)
            }
            notifyItemRangeChanged(position, (filterAuthorList?.size ?: position) - position)
        }
        holder.followView?.setOnClickListener {
            mContext?.let { ctx ->
                val followStatus = relatedAuthorModel?.followStatus ?: FollowStatus.None
                // None or Passive starts a follow. All or On opens a confirmation sheet first,
                // through requestFollow, before cancelling the follow.
                if (followStatus == FollowStatus.None || followStatus == FollowStatus.Passive) {
                    EventTracker.logEvent(mContext, "event_1088")
                    FollowController(ActivityStack.currentActivity, relatedAuthorModel?.rcmdSource)
                        .followAuthor(relatedAuthorModel?.userId ?: 0, true, attentionAuthorListener)
                } else if (followStatus == FollowStatus.All || followStatus == FollowStatus.On) {
                    requestFollow(ctx, relatedAuthorModel?.userId ?: 0, attentionAuthorListener)
                }
            }
        }
        // Taps on the avatar are left to the card background below, which opens the profile.
        holder.headImage?.isClickable = false
        holder.itemBackground?.setOnClickListener {
            EventTracker.logEvent(mContext, "event_1092")
            val intent = Intent(mContext, OtherActivity2::class.java)
            intent.putExtra("otherUserId", relatedAuthorModel?.userId ?: 0)
            intent.putExtra("rcmdSource", relatedAuthorModel?.rcmdSource ?: "")
            // The profile is started for a result with request code 10071 on the current
            // foreground activity, not on mContext.
            ActivityStack.currentActivity?.startActivityForResult(intent, 10071)
        }
        bindFollowState(holder, relatedAuthorModel)
    }

    override fun createItemView(parent: ViewGroup?): View {
        return LayoutInflater.from(mContext).inflate(R.layout.item_related_author, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // If the base class produced no container view, a holder wrapping the parent is returned.
        // All its view fields stay null, so binding does nothing.
        val itemView = container ?: return ViewHolder(parent)
        val holder = ViewHolder(itemView)
        holder.itemBackground = itemView.findViewById(R.id.v_related_author_item_bg)
        holder.headImage = itemView.findViewById(R.id.riv_related_author_head)
        holder.nameView = itemView.findViewById(R.id.tv_related_author_name)
        holder.wordView = itemView.findViewById(R.id.tv_related_author_word)
        holder.fansView = itemView.findViewById(R.id.tv_related_author_fans)
        holder.followView = itemView.findViewById(R.id.tv_related_follow)
        holder.exitButton = itemView.findViewById(R.id.iv_related_author_exit)
        mHolders.add(holder)
        return holder
    }

    override fun getItemCount(): Int {
        return filterAuthorList?.size ?: 0
    }

    /**
     * Each extra is keyed by the author's userId as a string and holds a status code. Authors
     * without a matching extra keep their status. Every changed author is reported to the
     * listener, then the whole list is redrawn.
     */
    fun applyFollowResults(data: Intent) {
        relatedAuthorList?.let {
            it.forEach { model ->
                if (data.hasExtra(model.userId.toString())) {
                    model.followStatus = FollowStatus.fromCode(data.getIntExtra(model.userId.toString(), 0))
                    listener?.updateFollowStatus(model)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Uses the same load-more rule as the dismiss button, but redraws the whole list instead of a
     * range. For example, a follow with limit 10 and 15 loaded authors moves limit to 11, scrolls
     * one card width and widens the window to 11.
     */
    fun refreshAfterFollow(itemWidth: Int, authorModel: RelatedAuthorModel?) {
        listener?.updateFollowStatus(authorModel)
        val followStatus = authorModel?.followStatus
        if (followStatus == FollowStatus.On || followStatus == FollowStatus.All) {
            newlyAddedFollowCount++
            limit++
            mRecyclerView?.smoothScrollBy(itemWidth, 0)
        } else {
            newlyAddedFollowCount--
        }
        unfollowedList = relatedAuthorList?.filter { item -> item.followStatus == FollowStatus.None }
        if ((unfollowedList?.size ?: 0) > 10 || hasLoadedAllRelated) {
            if (unfollowedList?.isEmpty() == true) {
                listener?.onRelatedEnd()
            }
        } else {
            mLoader?.listener = object : RelatedAuthorLoader.OnAuthorsLoadedListener {
                override fun onAuthorsLoaded(authors: List<RelatedAuthorModel>) {
                    if (authors.isEmpty()) {
                        hasLoadedAllRelated = true
                    } else {
                        totalLoadedCount += authors.size
                        relatedAuthorList?.addAll(authors)
                        authors.forEach { }
                        relatedAuthorList?.forEach { }
                        if (limit > 0 && limit < (relatedAuthorList?.size ?: 0)) {
                            filterAuthorList = relatedAuthorList?.subList(0, limit)
                        } else {
                            filterAuthorList = relatedAuthorList?.let { it.subList(0, it.size) }
                        }
                        filterAuthorList?.forEach { }
                        notifyDataSetChanged()
                    }
                }
            }
            mLoader?.loadRelatedAuthors(newlyAddedFollowCount, otherUserId, totalLoadedCount)
        }
        if (limit > 0 && limit < (relatedAuthorList?.size ?: 0)) {
            filterAuthorList = relatedAuthorList?.subList(0, limit)
        }
        notifyDataSetChanged()
    }

    /**
     * Gives each card a white rounded background with a 4dp radius and sets the follow label from
     * the model's status. A null model passes a null status.
     */
    fun bindFollowState(holder: ViewHolder, authorModel: RelatedAuthorModel?) {
        holder.itemBackground?.background = ThemeManager.createSolidStrokeDrawable(
            ThemeManager.white,
            ThemeManager.white,
            0,
            CommonUtils.dpToPxFloat(4f)
        )
        CommonUtils.setFollowState(holder.followView, authorModel?.followStatus)
    }

    fun requestFollow(context: Context, userId: Int, subjectListener: SubjectActionListener) {
        // Only the choice at index 1 cancels the follow. Any other choice closes the sheet with no
        // change.
        ActionSheet.show(context, { which ->
            if (which == 1) {
                FollowController(ActivityStack.currentActivity, null)
                    .cancelAuthorFollow(userId, true, subjectListener)
            }
        }, *arrayOf<String>())
    }

    /**
     * onRelatedEnd reports that no unfollowed author is left. updateFollowStatus reports each
     * status change made here or returned from a profile screen.
     */
    interface RelatedAuthorListener {
        fun onRelatedEnd()
        fun updateFollowStatus(model: RelatedAuthorModel?)
    }

    /**
     * Throws if it is given a null view. The child view fields are filled in by onCreateViewHolder
     * after construction.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var itemBackground: View? = null
        var headImage: RoundImageView? = null
        var nameView: TextView? = null
        var wordView: TextView? = null
        var fansView: TextView? = null
        var followView: TextView? = null
        var exitButton: ImageView? = null
    }
}
