/*
 * Renders one subject row: a cover thumbnail, the subject name and a shelf button whose text,
 * color and outline follow the model's sub flag. setData stores the model, loads the cover through
 * Glide at a width of 74dp, fills in the views and wires up two taps. A tap on the row opens
 * SubjectInfoPageActivity for the subject, while a tap on the shelf button reports the subject id
 * to the SubjectShelfListener. refreshShelfState reapplies the colors and the button state from
 * the stored model, and the parent calls it again after a follow change.
 */
package com.valdazo.tanke.ui.detailpage.subject

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.DetailSubjectItemBinding
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel
import app.util.CommonUtils
import app.util.ImageUrls
import app.util.StringUtils
import app.util.ThemeManager
import shelf.SubjectShelfListener

class SubjectListItem : RelativeLayout, View.OnClickListener {
    private lateinit var binding: DetailSubjectItemBinding
    /**
     * Read by refreshShelfState; the parent changes its sub field in place, so the row is redrawn
     * from this same object.
     */
    var model: DetailSubjectModel? = null
    var listener: SubjectShelfListener? = null
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initBinding()
    }

    private fun initBinding(){
        binding = DetailSubjectItemBinding.inflate(LayoutInflater.from(context), this)
        // The padding is applied in pixels, converted from 16dp horizontally and 7dp vertically.
        val paddingH = CommonUtils.dpToPx(16f)
        val paddingV = CommonUtils.dpToPx(7f)
        setPadding(paddingH, paddingV, paddingH, paddingV)
    }

    fun refreshShelfState() {
        // There is nothing to draw until setData has supplied a model.
        if (model == null) return
        setBackgroundColor(ThemeManager.detailItemBgColor)
        binding.titleText.setTextColor(ThemeManager.textBlack)
        // sub 0 shows the add-to-shelf label in green with a rounded outline; any other value
        // shows the added label in gray with a plain outline.
        if (model != null && model!!.sub == 0) {
            binding.addText.text = CommonUtils.getString(R.string.add_to_shelf)
            binding.addText.setTextColor(ThemeManager.darkGreen)
            binding.addText.setBackgroundDrawable(ThemeManager.createStrokeCircleDrawable(14))
        } else {
            binding.addText.text = CommonUtils.getString(R.string.added_to_shelf)
            binding.addText.setTextColor(ThemeManager.disableTextGray)
            binding.addText.setBackgroundDrawable(ThemeManager.createStrokeDrawable(14))
        }
    }

    override fun onClick(view: View?) {
        // The subject id and name travel as extras under these keys; both are null if no model has
        // been set.
        val intent = Intent(getContext(), SubjectInfoPageActivity::class.java)
        intent.putExtra("subjectInfoPageObjectId", model?.getsId())
        intent.putExtra("subjectInfoPageTitle", model?.subjectName)
        getContext().startActivity(intent)
    }

    fun setData(model: DetailSubjectModel) {
        this.model = model
        // A blank cover URL is skipped, which leaves the image view unchanged.
        if (!StringUtils.isBlank(model.subjectCover.url)) {
            val width = CommonUtils.dpToPx(74f)
            val url = ImageUrls.thumbnailWidthUrl(model.subjectCover.url, width)
            if (context != null)
                Glide.with(context!!).load(url).into(binding.coverImage)
        }
        binding.titleText.setText(model.subjectName)
        // These are the same branches as in refreshShelfState, which runs again at the end of this
        // method and also applies the row colors.
        if (model.sub == 0) {
            binding.addText.text = CommonUtils.getString(R.string.add_to_shelf)
            binding.addText.setTextColor(ThemeManager.darkGreen)
            binding.addText.setBackgroundDrawable(ThemeManager.createStrokeCircleDrawable(14))
        } else {
            binding.addText.text = CommonUtils.getString(R.string.added_to_shelf)
            binding.addText.setTextColor(ThemeManager.disableTextGray)
            binding.addText.setBackgroundDrawable(ThemeManager.createStrokeDrawable(14))
        }
        setOnClickListener(this)
        // The button consumes its own tap, so a shelf tap does not also open the subject page
        // through the row listener.
        binding.addText.setOnClickListener { listener?.onShelfClick(model.getsId())}
        refreshShelfState()
    }
}
