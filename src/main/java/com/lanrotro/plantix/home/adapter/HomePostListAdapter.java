/*
 * Backs an AdapterView list of suggested forum posts, each row showing an optional thumbnail, a
 * title, text, and the author's name with the post time. setList replaces the held posts and
 * refreshes the list. getView reuses a row's holder through the view tag, fills it, and starts an
 * asynchronous profile lookup for the author line. Row taps are forwarded to an optional listener.
 */
package com.lanrotro.plantix.home.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomePostListAdapter extends BaseAdapter {

    private final List<RichPost> posts = new ArrayList<>();
    private OnPostClickListener onPostClickListener;

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * reach the rows until setList is called again.
     */
    public void setList(List<RichPost> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public RichPost getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row carries its holder as its tag, set in bindView; otherwise a new row is
        // inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = ViewHolder.createView(parent);
        }
        final RichPost richPost = getItem(position);
        final Post post = richPost.getPost();
        // Visibility is set on both branches, so a reused row that showed a thumbnail is hidden
        // for a post without one.
        if (post.getImageUrlThumb() == null || post.getImageUrlThumb().isEmpty()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            // Alpha 0 lets the image fade in. Both Picasso callbacks restore alpha, so a failed
            // load doesn't leave the view invisible.
            holder.imageView.setAlpha(0f);
            holder.imageView.setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(post.getImageUrlThumb())
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.imageView.animate().alpha(1f).start();
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.imageView.animate().alpha(1f).start();

                        }
                    });
        }

        holder.textTV.setText(post.getText());
        holder.titleTV.setText(post.getTitle());

        // The profile loads asynchronously. The user/time text is cleared, then written only when
        // a profile arrives while the row still shows this post; on a null result nothing is written.
        holder.userTimeTv.setText("");
        // The tag is compared by identity in the callback. A reused row gets the new post as its
        // tag, so a late reply for the old post fails the check.
        holder.userTimeTv.setTag(post);
        UserProfile.getProfil(post.getCreator(), new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable UserProfile instance, @Nullable LoadException e) {
                if (instance != null && holder.userTimeTv.getTag() == post) {
                    SuitableTime suitableTime = new SuitableTime(post.getCreatedAt());
                    holder.userTimeTv.setText(instance.getName() + " | " + suitableTime.getDateString());
                }
            }
        });
        // The listener field is read at tap time, so a listener set after the rows were built
        // still applies.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostClickListener != null)
                    onPostClickListener.onPostClicked(richPost);
            }
        });
        // Returns convertView itself when a row was reused, otherwise the newly inflated row.
        return holder.getView();
    }

    public void setOnPostClickListener(OnPostClickListener listener) {
        onPostClickListener = listener;
    }

    /**
     * Holds one row's views; the row keeps the holder as its tag so getView can find it again.
     */
    static public class ViewHolder {

        @BindView(R.id.suggest_post_item_title)
        public TextView titleTV;
        @BindView(R.id.suggest_post_item_text)
        public TextView textTV;
        @BindView(R.id.suggest_post_item_userTime)
        public TextView userTimeTv;
        @BindView(R.id.suggest_post_item_image)
        public ImageView imageView;
        private View view;

        private static ViewHolder createView(ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.bindView(LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_post_item, parent, false));
            return viewHolder;
        }

        private void bindView(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
            // getView casts convertView's tag to ViewHolder, so the tag must be set here.
            view.setTag(this);
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Receives the RichPost of the tapped row.
     */
    public interface OnPostClickListener {
        void onPostClicked(RichPost post);
    }
}
