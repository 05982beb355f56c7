/*
 * Looks up each view that a DiseaseDetailActivity needs in a view hierarchy and stores it in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root and hands off to the two-argument constructor,
 * which does every lookup. Each lookup goes through Butter Knife's Utils, which fails when an id
 * is absent or has the wrong type. A binding can be unbound once; the target field is the state
 * that records whether that has happened.
 */
package com.lanrotro.plantix.activities.disease_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.view.ImagePagerView;

public class DiseaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private DiseaseDetailActivity target;

  @UiThread
  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is only used in the error raised when the id is missing or of
    // the wrong class. A layout change that drops or retypes one of these ids therefore fails here
    // at bind time rather than later as a null field.
    target.textScientificName = Utils.findRequiredViewAsType(source, R.id.textViewScientific, "field 'textScientificName'", TextView.class);
    target.textSpreadrisk = Utils.findRequiredViewAsType(source, R.id.textViewSpread, "field 'textSpreadrisk'", TextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.textViewClass, "field 'textClass'", TextView.class);
    target.textHosts = Utils.findRequiredViewAsType(source, R.id.textViewHosts, "field 'textHosts'", TextView.class);
    target.textSymptoms = Utils.findRequiredViewAsType(source, R.id.textViewSymptoms, "field 'textSymptoms'", TextView.class);
    target.textTreatment = Utils.findRequiredViewAsType(source, R.id.textViewTreatment, "field 'textTreatment'", TextView.class);
    target.textTrigger = Utils.findRequiredViewAsType(source, R.id.textViewTrigger, "field 'textTrigger'", TextView.class);
    target.textAlternativeTreatment = Utils.findRequiredViewAsType(source, R.id.textViewAlternativeTreatment, "field 'textAlternativeTreatment'", TextView.class);
    target.textBulletPoints = Utils.findRequiredViewAsType(source, R.id.textViewBullet, "field 'textBulletPoints'", TextView.class);
    target.textPreventive = Utils.findRequiredViewAsType(source, R.id.textViewPreventive, "field 'textPreventive'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.imageTitleTv = Utils.findRequiredViewAsType(source, R.id.view_image_pager_title, "field 'imageTitleTv'", TextView.class);
    target.linkAffiliate = Utils.findRequiredViewAsType(source, R.id.containerLink, "field 'linkAffiliate'", LinearLayout.class);
    target.linkFeedback = Utils.findRequiredViewAsType(source, R.id.containerFeedback, "field 'linkFeedback'", LinearLayout.class);
    // Bound as a plain View, so any view class with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.fabAction = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'fabAction'", FloatingActionButton.class);
    target.containerMarkResult = Utils.findRequiredViewAsType(source, R.id.mark_result_container, "field 'containerMarkResult'", RelativeLayout.class);
    target.buttonCheck = Utils.findRequiredViewAsType(source, R.id.button_check, "field 'buttonCheck'", ImageButton.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ImagePagerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu_disease_details_fabMenu, "field 'fabMenu'", FloatingActionsMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks the binding as spent, so any later unbind hits
    // the guard above.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the views can be
    // released while the activity object itself lives on.
    target.textScientificName = null;
    target.textSpreadrisk = null;
    target.textClass = null;
    target.textHosts = null;
    target.textSymptoms = null;
    target.textTreatment = null;
    target.textTrigger = null;
    target.textAlternativeTreatment = null;
    target.textBulletPoints = null;
    target.textPreventive = null;
    target.textViewName = null;
    target.imageTitleTv = null;
    target.linkAffiliate = null;
    target.linkFeedback = null;
    target.divider = null;
    target.fabAction = null;
    target.containerMarkResult = null;
    target.buttonCheck = null;
    target.imagePager = null;
    target.toolbarLayout = null;
    target.appBarLayout = null;
    target.fabMenu = null;
  }
}
