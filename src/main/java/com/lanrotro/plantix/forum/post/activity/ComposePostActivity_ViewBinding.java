/*
 * Binds the compose-post screen's views onto a ComposePostActivity, wires its two click handlers,
 * and undoes this in unbind. The constructor looks up each view by id under the source view, casts
 * it to the field's type and stores it on the target. findRequiredView and castView throw an error
 * naming the field if a view is missing or has the wrong type. The delete button forwards to the
 * activity. The remove-image button edits the pager adapter's list and the view model's image
 * holder directly. Both click views are kept in fields so unbind can detach their listeners.
 */
package com.lanrotro.plantix.forum.post.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.post.adapter.ComposePostImagePagerAdapter;
import com.lanrotro.plantix.forum.post.data.ComposePostImage;
import com.lanrotro.plantix.forum.post.ui.ChooseImageSourceWidget;
import com.lanrotro.plantix.forum.post.view_model.ComposePostImagesHolder;
import com.lanrotro.plantix.forum.post.view_model.ComposePostViewModel;
import com.lanrotro.plantix.inapplink.view.AutoCompleteTagEditText;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.view.SingleLineChipGroup;

import java.io.File;
import java.util.List;

public class ComposePostActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, so a second unbind call
   * throws.
   */
  public ComposePostActivity target;

  /**
   * Kept only so unbind can clear the delete button's click listener.
   */
  public View deletePostView;

  /**
   * Kept only so unbind can clear the remove-image button's click listener.
   */
  public View removeImageView;

  public ComposePostActivity_ViewBinding(ComposePostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_compose_post_root, "field 'root'");
    target.root = view;
    view = Utils.findRequiredView(source, R.id.activity_compose_post_chooseImageSource, "field 'imageSourceWidget'");
    target.imageSourceWidget = Utils.castView(view, R.id.activity_compose_post_chooseImageSource, "field 'imageSourceWidget'", ChooseImageSourceWidget.class);
    view = Utils.findRequiredView(source, R.id.activity_compose_post_text, "field 'postTextView'");
    target.postTextView = Utils.castView(view, R.id.activity_compose_post_text, "field 'postTextView'", AutoCompleteTagEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_compose_post_title, "field 'postTitleView'");
    target.postTitleView = Utils.castView(view, R.id.activity_compose_post_title, "field 'postTitleView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_compose_post_images, "field 'imagesView'");
    target.imagesView = Utils.castView(view, R.id.activity_compose_post_images, "field 'imagesView'", ImagePagerView.class);
    view = Utils.findRequiredView(source, R.id.activity_compose_post_chipGroup, "field 'chipGroup'");
    target.chipGroup = Utils.castView(view, R.id.activity_compose_post_chipGroup, "field 'chipGroup'", SingleLineChipGroup.class);
    view = Utils.findRequiredView(source, R.id.activity_compose_post_tagText, "field 'tagText'");
    target.tagText = Utils.castView(view, R.id.activity_compose_post_tagText, "field 'tagText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_compose_post_delete, "field 'deletePostBtn' and method 'onDeleteClick'");
    target.deletePostBtn = Utils.castView(view, R.id.activity_compose_post_delete, "field 'deletePostBtn'", View.class);
    deletePostView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive within its debounce window, so
    // a rapid double tap reaches onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_compose_post_imagesRemoveBtn, "field 'removeImgBtn' and method 'onRemoveImageClick'");
    target.removeImgBtn = Utils.castView(view, R.id.activity_compose_post_imagesRemoveBtn, "field 'removeImgBtn'", View.class);
    removeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ComposePostViewModel viewModel = target.viewModel;
        ComposePostImagePagerAdapter imageAdapter = target.imageAdapter;
        // remove(int) takes out the image at the pager's current selection and returns it. The
        // returned image is then looked up by equals in the view model's list.
        Image removedImage = imageAdapter.images.remove(imageAdapter.currentSelection);
        imageAdapter.notifyDataSetChanged();
        // The mediator may not have produced a holder yet. In that case only the adapter list and
        // the view visibilities change.
        ComposePostImagesHolder holder = viewModel.imagesMediator.getValue();
        if (removedImage != null && holder != null) {
          List<Image> images = holder.images;
          // indexOf uses equals, so a ComposePostImage is matched by URL origin, not by identity.
          int index = images.indexOf(removedImage);
          // Stays -1 when the image is not in the holder's list or the list becomes empty.
          int preSelectPosition = -1;
          if (index >= 0) {
            if (removedImage instanceof ComposePostImage) {
              // Images composed locally are deleted from the device storage right away
              Uri uri = ((ComposePostImage) removedImage).getUri();
              // The file to delete is taken from the URI path. On success, a media-scanner
              // broadcast for the URI tells the media index to update. A failure is reported
              // rather than thrown, and the image is still removed from the list.
              String path = uri.getPath();
              if (path != null) {
                if (new File(path).delete()) {
                  App.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } else {
                  CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Could not delete image in path: " + uri));
                }
              } else {
                CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Could not delete image in null path."));
              }
            } else {
              // Other images are not touched on disk; they are only recorded in removedImages.
              viewModel.removedImages.add(removedImage);
            }
            images.remove(index);
            if (!images.isEmpty()) {
              // Selects the previous neighbour, clamped at 0. Removing index 2 of 4 leaves 3
              // images and selects 1. Removing index 0 selects 0. A single remaining image is
              // selected at 0.
              preSelectPosition = images.size() != 1 ? Math.max(index - 1, 0) : 0;
            }
          }
          holder.preSelectPosition = preSelectPosition;
          // Setting the same holder object again re-emits it to observers with the new
          // preSelectPosition.
          viewModel.imagesMediator.setValue(holder);
        }
        // Hides the remove button and the pager once the adapter holds no images.
        target.removeImgBtn.setVisibility(target.imageAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        target.imagesView.setVisibility(target.imageAdapter.isEmpty() ? View.GONE : View.VISIBLE);
      }
    });
    target.progressBg = Utils.findRequiredView(source, R.id.activity_compose_post_progressBg, "field 'progressBg'");
    target.progress = Utils.findRequiredView(source, R.id.activity_compose_post_progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.activity_compose_post_content, "field 'scrollContent'");
    target.scrollContent = Utils.castView(view, R.id.activity_compose_post_content, "field 'scrollContent'", NestedScrollView.class);
    // Only checks that the toolbar exists; no field receives it.
    Utils.findRequiredView(source, R.id.activity_compose_post_toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind() {
    ComposePostActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imageSourceWidget = null;
    target.postTextView = null;
    target.postTitleView = null;
    target.imagesView = null;
    target.chipGroup = null;
    target.tagText = null;
    target.deletePostBtn = null;
    target.removeImgBtn = null;
    target.progressBg = null;
    target.progress = null;
    target.scrollContent = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    deletePostView.setOnClickListener(null);
    deletePostView = null;
    removeImageView.setOnClickListener(null);
    removeImageView = null;
  }
}
