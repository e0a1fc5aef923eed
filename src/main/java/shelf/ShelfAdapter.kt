/*
 * Backs a list of ShelfModel rows, with one ShelfItem per created row view, and reuses recycled
 * rows by taking the ShelfItem back out of the view's tag. The row count and all data come from
 * models rather than ArrayAdapter's own storage. Edit mode and select or deselect changes are
 * applied both to the ShelfItems created so far and to the models. Rows bound later by setPosition
 * therefore read the same state from the model.
 */
package shelf

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel

class ShelfAdapter(
    val mContext: Context,
    resource: Int,
    var models: List<ShelfModel>?,
) : ArrayAdapter<ShelfModel>(mContext, resource, models as MutableList<ShelfModel>) {

    /**
     * Every ShelfItem created by getView is added here, so mode and selection changes can reach
     * rows already on screen; entries are only ever added.
     */
    private val items: MutableList<ShelfItem?> = emptyList<ShelfItem?>().toMutableList()
    var isEditing: Boolean = false
    var isSelectable: Boolean = true

    override fun getCount(): Int {
        // A null model list gives zero rows.
        return models?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val shelfItem: ShelfItem
        if (convertView == null) {
            shelfItem = ShelfItem(models?.get(position), mContext)
            rowView = shelfItem.getConvertView()
            // The tag is what lets a recycled convertView give back its ShelfItem later.
            rowView?.tag = shelfItem
            shelfItem.hide()
            // A new row takes the adapter's current edit mode, so rows created while editing show
            // the check box too.
            shelfItem.isEditing = isEditing
            items.add(shelfItem)
        } else {
            val tag = convertView.tag
            rowView = convertView
            shelfItem = tag as ShelfItem
            // A recycled row is rebound to the model that is now at that position.
            shelfItem.model = models?.get(position)
        }
        // setPosition rebinds every field from the model, including the check box from
        // model.isCheck.
        shelfItem.setPosition(position)
        return rowView
    }

    fun selectAll() {
        if (models == null) {
            return
        }
        for (item in items) {
            if (item == null) {
                continue
            }
            item.isChecked = true
        }
        // Models are updated as well, because rows bound later take their check state from
        // isCheck.
        for (model in models!!) {
            model.isCheck = true
        }
    }

    fun markRead(position: Int) {
        // Positions at or beyond the list size are ignored. Setting lastReadTime to now hides the
        // red point on the next bind, unless latestTime is later still.
        if (position < (models?.size ?: 0)) {
            models?.get(position)?.lastReadTime = System.currentTimeMillis()
            notifyDataSetChanged()
        }
    }

    fun exitEditMode() {
        isEditing = false
        for (item in items) {
            if (item == null) {
                continue
            }
            item.isEditing = false
        }
    }

    fun enterEditMode() {
        isEditing = true
        for (item in items) {
            if (item == null) {
                continue
            }
            item.isEditing = true
        }
    }

    fun toggleCheck(position: Int) {
        if (position < (models?.size ?: 0)) {
            val shelfModel = models?.get(position)
            if (shelfModel != null) {
                // false becomes true and true becomes false; the refresh then redraws the check
                // box from isCheck.
                shelfModel.isCheck = models?.get(position)?.isCheck != true
            }
            this.notifyDataSetChanged()
        }
    }

    fun deselectAll() {
        if (models == null) {
            return
        }
        for (item in items) {
            if (item == null) {
                continue
            }
            item.isChecked = false
        }
        for (model in models!!) {
            model.isCheck = false
        }
    }
}
