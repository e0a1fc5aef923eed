/*
 * Binds a list of either TopicSubject or EditorActivityModel rows, taking the holder type from the
 * first element. While binding, it marks the row whose id equals selectId as selected. Once one
 * row matches, hasSelection stops further overriding, so later taps keep their state. Row taps go
 * to itemClickListener, and activity holders receive the join listener directly.
 */
package com.valdazo.tanke.ui.mywritepage.publish.commonlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import advert.TopicSubject

import com.ixberel.ixberel.databinding.ItemPublishActivityBinding
import com.ixberel.ixberel.databinding.ItemPublishSubjectBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel

class CommonListAdapter(val mContext: Context, val dataList: List<*>, val listener: PublishActivityHolder.JoinListener, val selectId: Int, val hideJoinButton: Boolean) : RecyclerView.Adapter<DefaultHolder>() {

    /**
     * Set by the owner; it receives the holder and the position the row had when it was bound.
     */
    interface OnItemClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * Becomes true at the first bound row whose id equals selectId and is never reset.
     */
    var hasSelection = false

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Only the first element is checked, so every row gets its type; an empty list has no items,
     * so this is never called for one.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList[0] is TopicSubject) {
            return 0
        } else if (dataList[0] is EditorActivityModel) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: DefaultHolder, position: Int) {
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(holder, position)
        }

        if (holder is PublishSubjectHolder) {
            val model = dataList[position] as TopicSubject

            // Example with selectId 5: rows bound before the match are set unselected, the row
            // with id 5 is selected, and later binds keep whatever the rows hold.
            if (selectId > 0 && (!hasSelection)) {

                model.isSelected = model.subjectId == selectId

                if (model.isSelected) {
                    hasSelection = true
                }
            }

            holder.bind(model)
        } else if (holder is PublishActivityHolder) {
            val model = dataList[position] as EditorActivityModel

            if (selectId > 0 && (!hasSelection)) {
                // A null waId never matches.
                model.isSelect = (model.waId != null && model.waId == selectId)

                if (model.isSelect==true) {
                    hasSelection = true
                }
            }

            holder.bind(model)

            // Applied on every bind, after bind, because holders are reused.
            if (hideJoinButton) {
                holder.hideJoinButton()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultHolder {
        // Any type other than 0 gets an activity holder wired to the join listener.
        if (viewType == 0) {
            val binding = ItemPublishSubjectBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return PublishSubjectHolder(binding)
        } else {
            val binding = ItemPublishActivityBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return PublishActivityHolder(binding, listener)
        }
    }
}
