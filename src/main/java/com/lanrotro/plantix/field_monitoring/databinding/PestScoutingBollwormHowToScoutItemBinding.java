/*
 * Binds the pest_scouting_bollworm_how_to_scout_item layout using three kinds of reference: plain
 * views, a FieldScoutingParagraphImagesContainer view used as is, and nested bindings for included
 * blocks. inflate creates the tree and passes its root to bind, and bind may also be called on a
 * tree built elsewhere. bind resolves eleven ids in a fixed order. It wraps five paragraph blocks
 * in FieldScoutingParagraphBlockBinding and one images block in
 * FieldScoutingParagraphImagesBinding. It then either returns a binding with all fields set or
 * throws, naming the first id it could not find.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.field_monitoring.R;
import com.lanrotro.plantix.field_monitoring.ui.FieldScoutingParagraphImagesContainer;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PestScoutingBollwormHowToScoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView choosePlantExtraBullet;

  @NonNull
  public final FieldScoutingParagraphBlockBinding choosePlantsParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding keepRecordsParagraphBlock;

  /**
   * Held as the container view itself, unlike startEarlySpotEggsImage, which is wrapped in a
   * binding; code that treats both image areas alike has to handle the two types differently.
   */
  @NonNull
  public final FieldScoutingParagraphImagesContainer openCottonBallsExtraImage;

  @NonNull
  public final FieldScoutingParagraphBlockBinding openCottonBallsParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding regularScoutingParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding startEarlyParagraphBlock;

  /**
   * A nested FieldScoutingParagraphImagesBinding made from the view under
   * start_early_spot_eggs_image, so its inner views are reached through this object rather than
   * looked up again.
   */
  @NonNull
  public final FieldScoutingParagraphImagesBinding startEarlySpotEggsImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  /**
   * Stores each argument as given. A caller outside bind must supply the six nested bindings
   * already built, and must pass non-null values, since nothing is checked here.
   */
  public PestScoutingBollwormHowToScoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView choosePlantExtraBullet,
      @NonNull FieldScoutingParagraphBlockBinding choosePlantsParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding keepRecordsParagraphBlock,
      @NonNull FieldScoutingParagraphImagesContainer openCottonBallsExtraImage,
      @NonNull FieldScoutingParagraphBlockBinding openCottonBallsParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding regularScoutingParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding startEarlyParagraphBlock,
      @NonNull FieldScoutingParagraphImagesBinding startEarlySpotEggsImage,
      @NonNull TextView text, @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.choosePlantExtraBullet = choosePlantExtraBullet;
    this.choosePlantsParagraphBlock = choosePlantsParagraphBlock;
    this.keepRecordsParagraphBlock = keepRecordsParagraphBlock;
    this.openCottonBallsExtraImage = openCottonBallsExtraImage;
    this.openCottonBallsParagraphBlock = openCottonBallsParagraphBlock;
    this.regularScoutingParagraphBlock = regularScoutingParagraphBlock;
    this.startEarlyParagraphBlock = startEarlyParagraphBlock;
    this.startEarlySpotEggsImage = startEarlySpotEggsImage;
    this.text = text;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PestScoutingBollwormHowToScoutItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view the layout's root instead of parent, as bind
    // expects. Attaching is done afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pest_scouting_bollworm_how_to_scout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingBollwormHowToScoutItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.choose_plant_extra_bullet;
      TextView choosePlantExtraBullet = ViewBindings.findChildViewById(rootView, id);
      if (choosePlantExtraBullet == null) {
        break missingId;
      }

      id = R.id.choose_plants_paragraph_block;
      // Found as a plain View because only the nested binding made from it is stored.
      View choosePlantsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (choosePlantsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_choosePlantsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(choosePlantsParagraphBlock);

      id = R.id.keep_records_paragraph_block;
      View keepRecordsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (keepRecordsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_keepRecordsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(keepRecordsParagraphBlock);

      id = R.id.open_cotton_balls_extra_image;
      // The generic lookup is cast to FieldScoutingParagraphImagesContainer at this assignment. A
      // view of another class under this id therefore throws ClassCastException instead of taking
      // the break.
      FieldScoutingParagraphImagesContainer openCottonBallsExtraImage = ViewBindings.findChildViewById(rootView, id);
      if (openCottonBallsExtraImage == null) {
        break missingId;
      }

      id = R.id.open_cotton_balls_paragraph_block;
      View openCottonBallsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (openCottonBallsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_openCottonBallsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(openCottonBallsParagraphBlock);

      id = R.id.regular_scouting_paragraph_block;
      View regularScoutingParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (regularScoutingParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_regularScoutingParagraphBlock = FieldScoutingParagraphBlockBinding.bind(regularScoutingParagraphBlock);

      id = R.id.start_early_paragraph_block;
      View startEarlyParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (startEarlyParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_startEarlyParagraphBlock = FieldScoutingParagraphBlockBinding.bind(startEarlyParagraphBlock);

      id = R.id.start_early_spot_eggs_image;
      View startEarlySpotEggsImage = ViewBindings.findChildViewById(rootView, id);
      if (startEarlySpotEggsImage == null) {
        break missingId;
      }
      // The only lookup bound with FieldScoutingParagraphImagesBinding. Switching it to the
      // paragraph block binding would change the field's type and every use of
      // startEarlySpotEggsImage.
      FieldScoutingParagraphImagesBinding binding_startEarlySpotEggsImage = FieldScoutingParagraphImagesBinding.bind(startEarlySpotEggsImage);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical field order, with nested bindings passed
      // in place of the raw views found above. The cast throws ClassCastException for a root that
      // is not a ConstraintLayout.
      return new PestScoutingBollwormHowToScoutItemBinding((ConstraintLayout) rootView,
          choosePlantExtraBullet, binding_choosePlantsParagraphBlock,
          binding_keepRecordsParagraphBlock, openCottonBallsExtraImage,
          binding_openCottonBallsParagraphBlock, binding_regularScoutingParagraphBlock,
          binding_startEarlyParagraphBlock, binding_startEarlySpotEggsImage, text, title,
          ttsMediaButton);
    }
    // Reached only by a break, with id left at the failed lookup. For example, if
    // open_cotton_balls_extra_image is missing, the message names it, and
    // open_cotton_balls_paragraph_block and every later id are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
