/*
 * Looks up the views of one image row by resource id and assigns them to the fields of a
 * MyImageDelegate.ViewHolder. All lookups run in the constructor, so it must be given the inflated
 * row; a missing id or wrong view type makes the lookup throw. unbind nulls the same fields and
 * clears target.
 */
package com.lanrotro.plantix.my_images.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.beldarix.GartenBank.preview.R

// ButterKnife looks this class up by name
class `MyImageDelegate$ViewHolder_ViewBinding`(target: MyImageDelegate.ViewHolder, view: View) : Unbinder {
  /**
   * Nullable because null marks the binding as already cleared.
   */
  var target: MyImageDelegate.ViewHolder?

  init {
    this.target = target

    target.dateTv = Utils.findRequiredViewAsType(view, R.id.image_diagnosis_item_time, "field 'dateTv'", TextView::class.java)
    target.diagnosisTv = Utils.findRequiredViewAsType(view, R.id.image_diagnosis_item_diagnosis, "field 'diagnosisTv'", TextView::class.java)
    target.icon = Utils.findRequiredViewAsType(view, R.id.image_diagnosis_item_icon, "field 'icon'", AppCompatImageView::class.java)
    target.image = Utils.findRequiredViewAsType(view, R.id.image_diagnosis_item_image, "field 'image'", AppCompatImageView::class.java)
    // moreBtn is bound as a plain View, so its type is not checked.
    target.moreBtn = Utils.findRequiredView(view, R.id.image_diagnosis_item_more, "field 'moreBtn'")
  }

  override fun unbind() {
    // A second call to unbind throws instead of clearing again.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.dateTv = null
    target.diagnosisTv = null
    target.icon = null
    target.image = null
    target.moreBtn = null
  }
}
