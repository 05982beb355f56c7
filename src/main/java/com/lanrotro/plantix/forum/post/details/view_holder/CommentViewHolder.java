/*
 * Binds one comment row of a post's details list: its text and translation, the viewer's vote, the
 * author's profile, the best-solution button and the images. executeState sets the text, translate
 * button, progress view and menu from the mode stored in CommentModel.state, which holds the
 * original, translated, loading or editing mode. onTranslateClicked and the fallback inside
 * executeState change that state and apply it again. Vote and profile results arrive through two
 * SwitchLiveData observed from the constructor, and separate bind methods refresh answer state,
 * vote counts and images from a CommentModel. Every user action is forwarded by casting
 * actionListener to PostDetailsActivity, so that field must hold one before any click or vote
 * reaches this holder.
 */
package com.lanrotro.plantix.forum.post.details.view_holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CommentRepository;
import com.lanrotro.plantix.domain.CommentTranslation;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.MyVote;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.domain.UserProfileRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.backend.util.UserRank;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.post.details.activity.PostDetailsActivity;
import com.lanrotro.plantix.forum.post.details.adapter.ActionListener;
import com.lanrotro.plantix.forum.post.details.adapter.PostImagesAdapter;
import com.lanrotro.plantix.forum.post.details.model.CommentModel;
import com.lanrotro.plantix.forum.post.details.ui.CommentMenu;
import com.lanrotro.plantix.forum.post.details.ui.CommentMenu$1;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.forum.ui.StatesView;
import com.lanrotro.plantix.repositories.util.SwitchLiveData;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.recyclerview.LifeCycleViewHolder;
import com.lanrotro.plantix.ui.transformer.PicassoCircleTransformation;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.SmartTextStyleSpan;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentViewHolder extends LifeCycleViewHolder {
    public final CommentRepository commentRepo = InjectorUtils.getCommentRepo();
    public final UserProfileRepository userRepo = InjectorUtils.getProfileRepo();
    /**
     * Both live data fields are observed once, from the constructor. Values delivered to
     * profileLiveData go to onUserLoadedLoaded, and values delivered to voteLiveData go to
     * onVotesLoaded.
     */
    public final SwitchLiveData<NetworkBoundResource<UserProfile>> profileLiveData = new SwitchLiveData<>();
    public final SwitchLiveData<NetworkBoundResource<MyVote>> voteLiveData = new SwitchLiveData<>();
    public final PostImagesAdapter imagesAdapter = new PostImagesAdapter(400, 400);
    @BindView(R.id.post_details_comment_item_date)
    public TextView date;
    @BindView(R.id.post_details_comment_item_moreMenu)
    public View moreMenu;
    @BindView(R.id.post_details_comment_item_text)
    public CommunityTextSwitcher text;
    @BindView(R.id.post_details_comment_item_translateBtn)
    public MaterialButton translateBtn;
    @BindView(R.id.post_details_comment_item_imagePager)
    public ImagePagerView imagePagerView;
    @BindView(R.id.post_details_comment_item_statesView)
    public StatesView voteStatesView;
    @BindView(R.id.post_details_comment_item_progress)
    public View progress;
    @BindView(R.id.post_details_comment_item_userName)
    public TextView userNameTv;
    @BindView(R.id.post_details_comment_item_userImage)
    public ImageView userImage;
    @BindView(R.id.post_details_comment_item_bestSolutionBtn)
    public MaterialButton bestSolutionBtn;
    /**
     * Must be a PostDetailsActivity. Every handler below casts it, so any other ActionListener
     * throws ClassCastException on the first click or vote.
     */
    public ActionListener actionListener;
    /**
     * Set by the vote callback from the return value of voteComment and read by the next
     * onVotesLoaded, which animates the up/down state only then and resets this flag to false.
     */
    public boolean animateVoting = false;
    /**
     * creatorUid and currentCommentKey are passed to voteComment when the user votes, so they must
     * describe the comment currently bound to this row.
     */
    public String creatorUid;
    public String currentCommentKey;
    public String currentUserKey;

    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        imagePagerView.setAdapter(imagesAdapter);

        // Registered a single time against the holder's lifecycleOwner. A recycled holder
        // therefore keeps these observers and only the data fed into the live data changes.
        voteLiveData.observe(lifecycleOwner, this::onVotesLoaded);
        profileLiveData.observe(lifecycleOwner, this::onUserLoadedLoaded);

    }

    /**
     * The second argument to text.setText picks slot 0 for the original styled text and slot 1 for
     * the translation, matching getText(0) in onTranslateClicked. doAnimate is passed through
     * unchanged.
     */
    public final void executeState(CommentModel item, boolean doAnimate) {
        switch (item.state) {
            // showing the original text
            case 0:
                text.setText(item.styledCommentText, 0, doAnimate, true);
                translateBtn.setText(R.string.action_translate);
                translateBtn.setEnabled(true);
                progress.setVisibility(View.GONE);
                moreMenu.setEnabled(true);
                text.setEnabled(true);
                break;
            // showing the translation, falls back to the original if none is there
            case 1:
                final CommentTranslation translation = item.translation;
                if (translation != null) {
                    text.setText(translation.commentText, 1, doAnimate, true);
                    translateBtn.setText(R.string.action_back);
                    translateBtn.setEnabled(true);
                    text.setEnabled(true);
                    moreMenu.setEnabled(true);
                    progress.setVisibility(View.GONE);
                } else {
                    // With no translation available, the model is reset to state 0 and applied
                    // again with animation. The recursion stops there because case 0 never calls
                    // back into executeState.
                    item.state = 0;
                    executeState(item, true);
                }
                break;
            // translation is loading
            case 2:
                text.setText(item.styledCommentText, 0, doAnimate, true);
                translateBtn.setEnabled(false);
                text.setEnabled(false);
                moreMenu.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
                break;
            // State 3 is the one onMoreMenuClicked treats as editing. The text and translate
            // button are disabled, but the menu stays enabled so its edit entry, titled cancel in
            // this state, can still be chosen.
            case 3:
                text.setText(item.styledCommentText, 0, doAnimate, true);
                text.setEnabled(false);
                translateBtn.setText(R.string.action_translate);
                translateBtn.setEnabled(false);
                moreMenu.setEnabled(true);
                progress.setVisibility(View.GONE);
                break;
            // Any other state value leaves the views exactly as they were.
            default:
        }
    }

    public final void onVotesLoaded(NetworkBoundResource<MyVote> result) {
        // Loading, failed and empty results all remove the vote callback, so the row accepts no
        // votes until an actual MyVote is present.
        if (result == null || result.isLoading()) {
            voteStatesView.removeVoteCallback();
            return;
        }

        if (result.isFailure()) {
            voteStatesView.removeVoteCallback();
            CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Failed to load user vote state.", result.getThrowable()));
            return;
        }

        if (result.isEmpty()) {
            voteStatesView.removeVoteCallback();
            return;
        }


        final MyVote myVote = result.getData();
        // The callback captures this MyVote. The boolean returned by voteComment decides whether
        // the vote update that follows is animated.
        voteStatesView.setVoteCallback(voteUp -> {
            animateVoting = ((PostDetailsActivity) actionListener).voteComment(currentCommentKey, creatorUid, myVote, voteUp);
        });

        voteStatesView.setUpVoted(myVote.isUpvoted(), animateVoting);
        voteStatesView.setDownVoted(myVote.isDownvoted(), animateVoting);
        // Reset so that refreshes not triggered by a vote in this row apply without animation.
        animateVoting = false;
    }

    public final void onUserLoadedLoaded(NetworkBoundResource<UserProfile> result) {
        // While loading, the avatar, name and click handlers are left as they were.
        if (result == null || result.isLoading()) {
            return;
        }

        if (result.isEmpty()) {
            CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Loaded empty user profile."));
            return;
        }

        if (result.isFailure()) {
            CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Failed to load user profile", result.getThrowable()));
            return;
        }

        UserProfile userProfile = result.getData();

        // Without a thumbnail, the default frameless icon is set directly. Otherwise Picasso loads
        // the thumbnail cropped to a circle, shows a pale grey circle while loading and falls back
        // to the same default icon on error.
        Uri imageUri = userProfile.getImage().getThumbUri();
        if (imageUri == null) {
            userImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default_no_frame));
        } else {
            Picasso.get().load(imageUri).transform(new PicassoCircleTransformation(imageUri)).placeholder(R.drawable.circle_pale_grey).error(R.drawable.ic_profile_default_no_frame).into(userImage, null);
        }

        Context context = getContext();

        // Builds the label "<name> • <reputation>". For a reputation of 120 this gives "<name> •
        // 120", where only "120" carries the subtitle style, the grey color and the reputation
        // icon.
        SpannableStringBuilder profileDescription = new SpannableStringBuilder();
        profileDescription.append(PlantixAuth.createUserName(context, userProfile.getName()));
        profileDescription.append(" • ");

        int reputation = userProfile.getReputation();
        SpannableStringBuilder reputationValue = new SpannableStringBuilder();

        int reputationDimenSize = context.getResources().getDimensionPixelSize(R.dimen.d_16dp);
        int paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.d_4dp);
        int color = ContextCompat.getColor(context, R.color.rock_grey);

        SmartTextStyleSpan smartTextStyleSpan = new SmartTextStyleSpan();
        smartTextStyleSpan.setTextColor(color);

        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_reputation);
        if (drawable != null) {
            // mutate() gives this drawable its own state, so tinting it does not recolor other
            // uses of the same icon. The explicit 16dp bounds are what size it inside the text.
            drawable = DrawableCompat.wrap(drawable.mutate());
            drawable.setBounds(0, 0, reputationDimenSize, reputationDimenSize);
            drawable.setTint(color);
            smartTextStyleSpan.drawable = drawable;
            smartTextStyleSpan.drawablePaddingEnd = paddingEnd;
        }

        TextAppearanceSpan spanText = new TextAppearanceSpan(context, R.style.Plantix_Subtitle3);
        reputationValue.append(String.valueOf(reputation), spanText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The style span covers exactly the range that spanText received, so the icon and color
        // attach to the reputation digits and not to the name.
        reputationValue.setSpan(smartTextStyleSpan, reputationValue.getSpanStart(spanText), reputationValue.getSpanEnd(spanText), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        profileDescription.append(reputationValue);

        // Expert users get an icon before their name. For everyone else the icon is cleared, so a
        // recycled holder does not keep the icon from an earlier row. setCompoundDrawablesRelative
        // uses the bounds already on the drawable, which is why they are set first.
        if (UserRank.isUserExpert(userProfile)) {
            drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_expert);
            if (drawable != null) {
                reputationDimenSize = getResources().getDimensionPixelSize(R.dimen.d_16dp);
                drawable.setBounds(0, 0, reputationDimenSize, reputationDimenSize);
                userNameTv.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        } else {
            userNameTv.setCompoundDrawablesRelative(null, null, null, null);
        }
        userNameTv.setText(profileDescription);

        // Tapping either the avatar or the name opens the author's popup through the activity,
        // using the uid from this profile.
        userImage.setOnClickListener(v -> ((PostDetailsActivity) actionListener).openUserPopupDialog(userProfile.getUid()));
        userNameTv.setOnClickListener(v -> ((PostDetailsActivity) actionListener).openUserPopupDialog(userProfile.getUid()));
    }

    /**
     * In state 0, the text currently in slot 0 is sent to the activity for translation; any other
     * state goes back to the original. executeState disables the button in states 2 and 3, so in
     * practice the else branch undoes a translation that is showing.
     */
    public void onTranslateClicked(final CommentModel item, ActionListener action, View anchor) {
        if (item.state == 0) {
            CharSequence text = this.text.getText(0);
            ((PostDetailsActivity) action).translate(item, text);
        } else {
            item.state = 0;
            executeState(item, true);
        }
    }

    public void onMoreMenuClicked(ActionListener action, CommentModel item, View anchor) {
        final CommentMenu profileMenu = new CommentMenu(anchor);
        MenuListener menuListener = new MenuListener(item);
        String myUid = ((PostDetailsActivity) action).myUserProfile.getUid();
        // The viewer may edit only their own comment, and may delete it if it is their own or if
        // their profile type is "user_type_3".
        final boolean isMe = item.comment.getCreator().equals(myUid);
        final boolean isUserType3 = "user_type_3".equals(((PostDetailsActivity) action).myUserProfile.getType());
        final boolean isEditing = item.state == 3;
        final boolean canDelete = isMe || isUserType3;

        Context context = profileMenu.anchor.getContext();
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.setCallback(new CommentMenu$1(profileMenu, menuListener));
        // Visibility of the three items looked up below: an own comment in state 0 shows copy,
        // delete and edit; an own comment in state 3 shows only edit, titled cancel; another
        // user's comment shows copy, plus delete when the viewer is user_type_3.
        new MenuInflater(context).inflate(R.menu.menu_comment, menuBuilder);
        MenuItem copyItem = menuBuilder.findItem(R.id.action_copy);
        MenuItem deleteItem = menuBuilder.findItem(R.id.action_delete);
        MenuItem editItem = menuBuilder.findItem(R.id.action_edit);
        editItem.setVisible(isMe);
        deleteItem.setVisible(canDelete && !isEditing);
        copyItem.setVisible(!isEditing);
        // The title is changed only when edit is visible, which means only for the viewer's own
        // comments.
        if (editItem.isVisible()) {
            editItem.setTitle(isEditing ? R.string.action_cancel : R.string.action_edit);
        }
        MenuPopupHelper popupHelper = new MenuPopupHelper(context, menuBuilder, profileMenu.anchor);
        // Forcing icons makes the popup draw the icons of the menu items.
        popupHelper.setForceShowIcon(true);
        popupHelper.show();
    }

    public final void onAnswerStateChanged(CommentModel item) {
        bindAnswerState(item);
    }

    /**
     * The button has three looks. An accepted answer is filled with the light primary color and
     * has no stroke. A non-answer on the viewer's own post is a white outlined button the owner
     * can tap to mark it. In every other case the button is hidden.
     */
    public final void bindAnswerState(CommentModel item) {
        final boolean isAnswer = item.comment.isAnswer();

        // Only the owner of the post gets a click handler, and it forwards to toggleAsAnswer with
        // this item.
        if (item.isMyPost) {
            bestSolutionBtn.setOnClickListener(v -> ((PostDetailsActivity) actionListener).toggleAsAnswer(item));
        } else {
            bestSolutionBtn.setClickable(false);
        }
        if (isAnswer) {
            bestSolutionBtn.setVisibility(View.VISIBLE);
            bestSolutionBtn.setStrokeWidth(0);
            bestSolutionBtn.setBackgroundTintList(ColorStateList.valueOf(ABTestUtils.TabsColoring.getColorByAttribute(itemView.getContext(), R.attr.colorPrimaryLight)));
            bestSolutionBtn.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.selector_primary_text_button));
            bestSolutionBtn.setIconTint(ContextCompat.getColorStateList(itemView.getContext(), R.color.selector_primary_text_button));
        } else if (item.isMyPost) {
            bestSolutionBtn.setVisibility(View.VISIBLE);
            bestSolutionBtn.setStrokeWidth(itemView.getResources().getDimensionPixelSize(R.dimen.d_1dp));
            bestSolutionBtn.setBackgroundTintList(ABTestUtils.TabsColoring.getColor(itemView.getContext(), R.color.white));
            bestSolutionBtn.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.light_grey));
            bestSolutionBtn.setIconTint(ContextCompat.getColorStateList(itemView.getContext(), R.color.light_grey));
        } else {
            bestSolutionBtn.setVisibility(View.GONE);
        }
    }

    public final void bindVoteCounts(CommentModel commentModel) {
        voteStatesView.setUpVotes(commentModel.comment.getUpvoteCount());
        voteStatesView.setDownVotes(commentModel.comment.getDownvoteCount());
    }

    public final void bindImages(CommentModel commentModel) {
        // With no images the pager is hidden. Otherwise the adapter's list, which is shared across
        // every row this holder shows, is replaced by this comment's images.
        final List<Image> images = commentModel.comment.getImages();
        if (images.isEmpty()) {
            imagePagerView.setVisibility(View.GONE);
        } else {
            imagePagerView.setVisibility(View.VISIBLE);
            imagesAdapter.imageList.clear();
            imagesAdapter.imageList.addAll(images);
            imagesAdapter.notifyDataSetChanged();
            imagesAdapter.onClickListener = this::onImageClicked;
            imagesAdapter.notifyDataSetChanged();
        }

    }

    /**
     * index is the tapped position in imagesAdapter.imageList, and the whole list is passed to the
     * activity together with the tapped view.
     */
    public void onImageClicked(ImageView sharedImageView, int index) {
        PostDetailsActivity activity = (PostDetailsActivity) actionListener;
        List imageList = imagesAdapter.imageList;
        activity.openCommentImage(sharedImageView, imageList, index);
    }

    /**
     * Carries the comment that a menu selection refers to. onMoreMenuClicked creates one per popup
     * and hands it to CommentMenu$1.
     */
    public class MenuListener implements CommentMenu.OnItemSelectedListener {
        public final CommentModel item;

        public MenuListener(CommentModel item) {
            this.item = item;
        }

    }
}
