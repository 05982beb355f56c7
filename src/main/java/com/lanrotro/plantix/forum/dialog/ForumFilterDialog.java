/*
 * Shows a full-width, title-less list of post filters and reports the one the user taps. The
 * constructor wires a RecyclerView to an inner adapter and then fills the adapter's list. Without
 * a profile only the base filters appear. With a profile, the profile is fetched, and the
 * Unanswered filter is added for experts, specialists or admins. The filter that is already active
 * is drawn at full opacity and the rest are dimmed. Tapping an entry calls FilterChosenCallback
 * and closes the dialog.
 */
package com.lanrotro.plantix.forum.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.ForumSettings;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.PeatDrawableHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumFilterDialog extends AppCompatDialog{
    private static final PLogger LOG = PLogger.forClass(ForumFilterDialog.class);
    /**
     * Must exist before either load method runs, because both write straight into its filterList.
     */
    private final Adapter adapter;
    /**
     * Only used to decide which row is drawn at full opacity; a null value dims every row.
     */
    private final PostFilterType currentSelectedFilter;
    private final FilterChosenCallback filterChosenCallback;

    public ForumFilterDialog(
            Context context,
            PostFilterType currentSelectedFilter,
            FilterChosenCallback filterChosenCallback
    ) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_post_filter);
        this.currentSelectedFilter = currentSelectedFilter;
        this.filterChosenCallback = filterChosenCallback;
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_post_filter_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // Checking hasProfile first lets users without a profile skip the profile request
        // entirely.
        IUserManager uManager = IUserManager.Factory.create();
        if (uManager.hasProfile()) {
            loadFilterWithProfile();
        } else {
            loadFilterWithoutProfile();
        }
    }

    private void loadFilterWithoutProfile() {
        LOG.t("loadFilterWithoutProfile()");
        addBaseFilter();
        adapter.notifyDataSetChanged();
    }

    /**
     * The list stays empty until the profile listener fires, then it is filled and the adapter is
     * refreshed.
     */
    private void loadFilterWithProfile() {
        LOG.t("loadFilterWithProfile()");
        IUserManager.Factory.create().getProfile(new IUserManager.UserOperationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                addBaseFilter();
                boolean allowFilter;
                // The expert threshold comes from stored forum settings, so a rank equal to that
                // value already counts as expert.
                boolean isExpert = user.get_rank() >= ForumSettings.fromPreference().getExpertRank();
                boolean isSpecialist = user.getType().equals("user_type_5");
                // The admin check tests whether the type ends with "user_type_3", while the
                // specialist check needs an exact "user_type_5".
                boolean isAdmin = user.getType().endsWith("user_type_3");
                allowFilter = isExpert || isSpecialist || isAdmin;
                if (allowFilter) {
                    LOG.d("Unanswered filter turned on. isExpert: " + isExpert + ", isSpecialist: " + isSpecialist + ", isAdmin: " + isAdmin);
                    adapter.filterList.add(PostFilterType.Unanswered);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                FirebaseException.printAndReport(e);
                // On failure the user still gets the base filters, the same result as having no
                // profile.
                loadFilterWithoutProfile();
            }
        });
    }

    /**
     * Appends in a fixed order, which is the order shown in the list. It adds five entries, or six
     * on the ALPHA build flavor.
     */
    private void addBaseFilter() {
        LOG.t("addBaseFilter()");
        adapter.filterList.add(PostFilterType.Newest);
        adapter.filterList.add(PostFilterType.Closest);
        adapter.filterList.add(PostFilterType.Hottest);
        adapter.filterList.add(PostFilterType.User_Content);
        adapter.filterList.add(PostFilterType.Following);

        if (BuildFlavor.ALPHA.isCurrent()) {
            adapter.filterList.add(PostFilterType.Cropwise);
        }
    }

    @Override
    public void show()
    {
        // Resizing runs after the base show, so the dialog's window attributes are in place to
        // copy before width and height are overridden.
        super.show();
        maximizeWidth();
    }

    /**
     * Copies the current attributes so only width and height change: the width fills the screen
     * and the height wraps the list.
     */
    private void maximizeWidth()
    {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Read and written by the outer dialog's loaders; every change must be followed by
         * notifyDataSetChanged for the list to update.
         */
        private List<PostFilterType> filterList = new ArrayList<>();
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_filter_item, parent, false);
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PostFilterType postFilterType = filterList.get(position);
            TextView v = (TextView)holder.itemView;
            Resources res = v.getResources();
            // The icon is sized to 32dp and placed left of the text, with a 4dp gap set just
            // below.
            Drawable drawable = PeatDrawableHelper.getDimenSizedVecDrawable(v.getResources(), postFilterType.iconRes, R.dimen.d_32dp, v.getContext().getTheme());
            v.setCompoundDrawables(drawable, null, null, null);
            v.setText(postFilterType.nameRes);
            v.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.d_4dp));
            // The current filter is drawn at alpha 1 and every other row at 0.5.
            v.setAlpha(postFilterType == currentSelectedFilter ? 1f : 0.5f);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, even if the user taps the filter that is
                    // already selected.
                    filterChosenCallback.onChosenFilter(postFilterType);
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public interface FilterChosenCallback{
        void onChosenFilter(PostFilterType filterType);
    }
}
