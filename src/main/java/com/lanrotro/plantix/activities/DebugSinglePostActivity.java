/*
 * Loads one forum post by the key typed into a text field and lists its comments live in a
 * RecyclerView, one card per comment showing its key, a short text preview and its sub-comments. A
 * tap on the button stops the previous Adapter and installs a new one. The Adapter loads the Post,
 * then builds a CommentLoader and registers itself as its listener, keeping its own list of
 * RichComment entries in step with the added and removed callbacks. The stopped flag and stop()
 * tie this asynchronous chain to the screen's lifetime.
 */
package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.comment.CommentLoader;
import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.load.SimpleChildEventListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.CopyTextHelper;
import com.lanrotro.plantix.util.PeatDrawableHelper;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.List;

public class DebugSinglePostActivity extends Activity {
	private static final PLogger LOG = PLogger.forClass(DebugSinglePostActivity.class);

	private LinearLayout root;
	private RecyclerView rv;
	/**
	 * Only the newest adapter is held; an older one is stopped before it is replaced.
	 */
	private Adapter currentAdapter;

	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after
	 *                           previously being shut down then this Bundle contains the data it most
	 *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(getResources().getColor(R.color.primary_light));
		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


		// Views
		final EditText etd = new EditText(this);
		etd.setBackgroundColor(getResources().getColor(R.color.white));
		root.addView(etd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Button btn = new Button(this);
		btn.setText("LOAD POST COMMENTS");
		btn.setOnClickListener(new View.OnClickListener() {

			/**
			 * Called when a view has been clicked.
			 *
			 * @param v The view that was clicked.
			 */
			@Override
			public void onClick(View v) {
				// Stopping first keeps a slow earlier load from starting its listener after a
				// different post has been requested.
				if (currentAdapter != null) {
					currentAdapter.stop();
				}
				// The key is passed as typed, without trimming; loading begins inside the Adapter
				// constructor.
				currentAdapter = new Adapter(etd.getText().toString());
				rv.setAdapter(currentAdapter);
			}
		});
		root.addView(btn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		rv = new RecyclerView(this);
		rv.setLayoutManager(new LinearLayoutManager(this));
		root.addView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onDestroy() {
		// Covers both cases: a loader that is already listening is stopped, and a post still
		// loading will find stopped set and never start listening.
		if (currentAdapter != null) {
			currentAdapter.stop();
		}
		super.onDestroy();
	}

	/**
	 * Row holder built in code rather than from a layout; create wires t1, t2 and t3 to the views
	 * it makes.
	 */
	private static class DebugVH extends RecyclerView.ViewHolder {
		TextView t1;
		TextView t2;
		TextView t3;

		static DebugVH create(Context context) {
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			TextView t1 = new TextView(context);
			TextView t2 = new TextView(context);
			t2.setPadding(0, 16, 0, 0);
			t1.setTypeface(Typeface.MONOSPACE);
			t2.setTypeface(Typeface.MONOSPACE);
			TextView t3 = new TextView(context);
			t3.setPadding(0, 16, 0, 0);
			t3.setTypeface(Typeface.MONOSPACE);
			root.addView(t1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			root.addView(t2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			root.addView(t3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			root.setPadding(32, 16, 32, 16);
			root.setBackgroundColor(context.getResources().getColor(R.color.grey_light));
			// RecyclerView.LayoutParams with an 8 px bottom margin leaves a gap between cards.
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = 8;
			root.setLayoutParams(lp);
			DebugVH vh = new DebugVH(root);

			vh.t1 = t1;
			vh.t2 = t2;
			vh.t3 = t3;
			return vh;
		}

		DebugVH(View itemView) {
			super(itemView);
		}

		/**
		 * Fills one card: t1 shows the key with a black-tinted camera icon at its end, t2 a short
		 * preview of the text, and t3 either a numbered sub-comment list or nothing.
		 */
		public void bind(String key, String text, List<Comment> subComments) {
			t1.setText(key);
			Drawable dr = PeatDrawableHelper.getDimenSizedDrawable(t1.getResources(), R.drawable.ic_camera_capture, R.dimen.d_24dp);
			dr.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
			t1.setCompoundDrawables(null, null, dr, null);
			// Math.min guards short texts: "Hello" stays "Hello", while "Hello world, this is
			// long" becomes "Hello world, th".
			t2.setText(text.substring(0, Math.min(text.length(), 15)));
			if (!subComments.isEmpty()) {
				t3.setVisibility(View.VISIBLE);
				t3.setText("SubComments:\n");
				int counter = 0;
				for (Comment subComment : subComments) {
					String text1 = subComment.getText();
					String temp = subComment.getText().substring(0, Math.min(text1.length(), 15));
					// Appends one line per sub-comment, giving e.g. "[0]key | preview" then
					// "[1]key | preview", numbered in list order.
					t3.setText(t3.getText() + "["+counter+"]"+subComment.getKey() + " | " + temp + "\n");
					counter++;
				}
			} else {
				// GONE also hides a list that a recycled holder may still show from an earlier
				// comment.
				t3.setVisibility(View.GONE);
			}
			// Set again on every bind; a tap shows the copy menu that CopyTextHelper builds for t1
			// and the row view.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopupMenu copyMenuFor = CopyTextHelper.createCopyMenuFor(t1, itemView);
					copyMenuFor.show();
				}
			});
		}
	}

	private class Adapter extends RecyclerView.Adapter<DebugVH> implements SimpleChildEventListener<RichComment> {
		CommentLoader commentLoader;
		List<RichComment> comments = new ArrayList<>();
		boolean stopped;

		public Adapter(String postKey) {
			Post.loadForKey(postKey, new OnLoadCompleteListener<Post>() {
				@Override
				public void onLoadComplete(@Nullable Post instance, @Nullable LoadException e) {
					// A null instance falls to the error branch; e may itself be null there, so
					// the stack trace is printed only when one exists.
					if (instance != null) {
						if (instance.isDeleted()) {
							Toaster.showLongDebugText("Loaded deleted Post.");
						}
						// The loader is kept even when stopped, so stop() can still reach it;
						// listening starts only while the flag is clear.
						commentLoader = new CommentLoader(instance);
						if (!stopped) {
							commentLoader.startListening(Adapter.this);
						}
					} else {
						LOG.e("Could not load post.");
						Toaster.showLongDebugText("Failed to loa Post, exception is: " + e);
						if (e != null) {
							e.printStackTrace();
						}
					}
				}
			});


		}

		@Override
		public void onChildAdded(RichComment instance) {
			LOG.d("On add Comment");
			// Appends at the end, so rows follow the order in which the loader reports children.
			comments.add(instance);
			notifyDataSetChanged();
		}

		@Override
		public void onChildChanged(RichComment instance, int changeType) {
			LOG.d("On change Comment " + instance);
			notifyDataSetChanged();
		}

		@Override
		public void onChildRemoved(RichComment oldInstance, int position) {
			LOG.d("On remove Comment " + position);
			// Removes by the index the loader reports, so that index must match the order of this
			// list.
			comments.remove(position);
			notifyDataSetChanged();
		}

		@Override
		public void onCancelled() {

		}

		/**
		 * When the post has not loaded yet, marks the adapter so that listening never starts.
		 */
		private void stop() {
			stopped = true;
			if (commentLoader != null) {
				commentLoader.stopLoadingComments();
			}

		}

		@Override
		public DebugVH onCreateViewHolder(ViewGroup parent, int viewType) {

			return DebugVH.create(parent.getContext());
		}

		@Override
		public void onBindViewHolder(DebugVH holder, int position) {
			RichComment rc = comments.get(position);
			// The position indexes the comments list directly, so the list and getItemCount must
			// stay in step.
			holder.bind(rc.getKey(), rc.getComment().getText(), rc.getSubComments());
		}

		/**
		 * Returns the total number of items in the data set hold by the adapter.
		 *
		 * @return The total number of items in this adapter.
		 */
		@Override
		public int getItemCount() {
			return comments.size();
		}
	}
}
