/*
 * Shows a popup menu for one image row and carries out the entry the user picks: share the
 * diagnosis, post the image to the community, delete it, or open a debug dialog. onClick inflates
 * the menu resource into a MenuBuilder, tints the icons, decides which entries are visible, and
 * shows the menu with MenuPopupHelper. The builder's callback sends every selection to
 * onItemSelect, which acts on the item and holder given at construction. The share and post
 * entries reach the screen by casting delegate.actionListener to MyImagesActivity, so this
 * listener only works inside that activity.
 */
package com.lanrotro.plantix.my_images.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl
import com.lanrotro.plantix.deeplink.DiagnosisShareTask
import com.lanrotro.plantix.deeplink.ShareTask
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.forum.post.activity.ComposePostActivity
import com.lanrotro.plantix.language.LanguageHelper
import com.lanrotro.plantix.library.CropPresentation
import com.lanrotro.plantix.my_images.MyImagesActivity
import com.lanrotro.plantix.my_images.MyImagesMenu
import com.lanrotro.plantix.my_images.dialog.DebugImageDialog
import com.lanrotro.plantix.my_images.models.MyImageItem
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.repositories.community.api.FirebaseBackend
import com.lanrotro.plantix.tracking.UnifiedAnalytics
import com.lanrotro.plantix.ui.imagepager.ImagePagerView
import com.lanrotro.plantix.util.BuildFlavor
import com.lanrotro.plantix.util.Toaster

/**
 * Popup menu for one image row; it acts on this item and holder.
 */
class MyImageClickListener(
    val delegate: MyImageDelegate,
    val item: MyImageItem,
    val holder: MyImageDelegate.ViewHolder,
) : View.OnClickListener {
    /**
     * MenuBuilder and MenuPopupHelper are restricted appcompat classes, so the lint warning is
     * suppressed for the whole method.
     */
    @SuppressLint("RestrictedApi")
    override fun onClick(view: View) {
        // States 2 and 3 carry a shareable result
        val isDiagnosis = item.image.state == 2 || item.image.state == 3
        // inflate menu
        val popup = MyImagesMenu(
            holder.moreBtn,
            item.userCountry
        )
        // Every menu call below uses the context of the popup's anchor view.
        val context = popup.anchor.context
        val menu = MenuBuilder(context)
        menu.setCallback(object : MenuBuilder.Callback {
            // The parameter item shadows the class field item, so onItemSelect gets the menu entry
            // while still reading the image through the field; returning true marks the selection
            // as handled.
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                onItemSelect(item)
                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder) {
            }
        })
        // The menu must be inflated before the findItem lookups below, because each one reads
        // .icon or sets visibility without a null check.
        MenuInflater(context).inflate(R.menu.menu_my_image_list, menu)
        val color = ContextCompat.getColor(context, R.color.dark_grey)
        popup.colour(menu.findItem(R.id.action_delete_image).icon, color)
        val shareItem = menu.findItem(R.id.action_share_result)
        // For a South Asia country the WhatsApp icon keeps its own colours; for any other country
        // the generic share icon is tinted dark grey, like the other entries.
        if (isDiagnosis) {
            val countryForLanguage = LanguageHelper.isSouthAsiaCountry(popup.userCountry)
            shareItem.setIcon(
                if (countryForLanguage) R.drawable.ic_share_whatsapp else R.drawable.ic_share
            )
            if (!countryForLanguage) {
                popup.colour(shareItem.icon, color)
            }
        }
        // Visibility is set after the icon, so rows in any state other than 2 or 3 hide the share
        // entry whatever icon it has.
        shareItem.isVisible = isDiagnosis
        val communityItem = menu.findItem(R.id.action_post_to_community)
        communityItem.isVisible = true
        popup.colour(communityItem.icon, color)
        val debugItem = menu.findItem(R.id.action_debug_image)
        // The debug entry is only visible in the alpha build flavor.
        debugItem.isVisible = BuildFlavor.ALPHA.isCurrent
        popup.colour(debugItem.icon, color)
        val helper = MenuPopupHelper(context, menu, popup.anchor)
        // Popup menus hide icons by default, so they are forced on here.
        helper.setForceShowIcon(true)
        helper.gravity = Gravity.END
        helper.show()
    }

    fun onItemSelect(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.action_share_result -> {
                // This cast throws if actionListener is null or is not a MyImagesActivity.
                val activity = delegate.actionListener as MyImagesActivity
                // Any share task still running is cancelled first; the new task is stored below so
                // that the next share can cancel it in turn.
                activity.shareTask?.cancel()
                // The image comes from the item this menu was opened for.
                val image = item.image
                val crop = image.crop
                // The user sees a toast, and then the exception is thrown out of the menu
                // callback.
                if (crop == null) {
                    Toaster.showLongText(R.string.error_unexpected)
                    throw IllegalStateException("Cant share image without crop.")
                }
                val cropName = activity.getString(CropPresentation.get(crop).nameRes)
                val imageUri = image.imageUri
                val state = image.state
                // The language and country for the share message come from the user repository,
                // not from item.userCountry, which only chose the icon.
                val userLanguage = (activity.vm.userRepository as UserRepositoryImpl).userLanguage
                val userCountry = (activity.vm.userRepository as UserRepositoryImpl).userCountry
                // The state picks the label and text: state 2 gives "crop_detected"; state 3 gives
                // "healthy" or "disease_detected", depending on pathogenId. The share entry is
                // only visible for these two states, so the else branch is reached only through a
                // direct call.
                val task: ShareTask = when (state) {
                    2 -> DiagnosisShareTask(
                        userCountry, userLanguage, "crop_detected",
                        activity.getString(R.string.diagnosis_share_crop_recognized, cropName),
                        imageUri
                    )
                    3 -> {
                        // Pathogen id 999999 is shared as a healthy result
                        if (image.pathogenId == 999999) {
                            DiagnosisShareTask(
                                userCountry, userLanguage, "healthy",
                                activity.getString(R.string.diagnosis_share_healthy_crop, cropName),
                                imageUri
                            )
                        } else {
                            DiagnosisShareTask(
                                userCountry, userLanguage, "disease_detected",
                                activity.getString(R.string.diagnosis_share_disease_recognized, cropName),
                                imageUri
                            )
                        }
                    }
                    else -> throw IllegalArgumentException("Can't share state: $state")
                }
                activity.shareTask = task
                task.share(activity, activity)
            }
            R.id.action_post_to_community -> {
                val activity = delegate.actionListener as MyImagesActivity
                // A fresh post key is created before the intent; the same key names the image's
                // shared-element transition below, so the thumbnail and the compose screen match.
                val postKey = (InjectorUtils.getCommunityApi() as FirebaseBackend).createPostKey()
                val builder = ComposePostActivity.IntentBuilder(activity)
                builder.setPostKey(postKey)
                builder.addImageUri(item.image.imageUri)
                val crop = item.image.crop
                // The crop extra is only added when the image has a crop, so posting works even
                // without one.
                if (crop != null) {
                    builder.intent.putExtra(ComposePostActivity.IntentBuilder.EXTRA_CROP, crop.key)
                }
                ViewCompat.setTransitionName(holder.image, ImagePagerView.createTransitionName(postKey))
                UnifiedAnalytics.onCommunityOpenCreatePost("gallery")
                // The compose screen starts with request code 1, so its result comes back to
                // MyImagesActivity.
                activity.startActivityForResult(builder.intent, 1)
            }
            R.id.action_delete_image -> {
                // Unlike sharing and posting, deletion does nothing when no action listener is
                // set.
                val actionListener = delegate.actionListener
                if (actionListener != null) {
                    val imageId = item.image.imageId
                    val diagnosisImageRepository =
                        (actionListener as MyImagesActivity).vm.diagnosisImageRepository as DiagnosisImageRepositoryImpl
                    diagnosisImageRepository.delete(imageId)
                }
            }
            R.id.action_debug_image -> {
                // The dialog uses the row view's context rather than the activity cast used above.
                DebugImageDialog(holder.itemView.context, item.image).show()
            }
            else -> {
                // A menu resource entry with no branch here throws as soon as it is tapped.
                throw IllegalStateException(
                    "Can't handle menu entry : " + menuItem.itemId
                            + " in myImages menu for item!"
                )
            }
        }
    }

}
