package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Toaster;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Debug screen that reads every child under "POST" once and lists the keys whose post cannot be
 * parsed and the keys of posts marked deleted.
 */
public class DebugAllPostConsistencyActivity extends Activity {
	private static final PLogger LOG = PLogger.forClass(DebugAllPostConsistencyActivity.class);

	private TextView overview;
	/**
	 * Never filled; passed in only to show zero counts and empty lists before a check has produced
	 * results.
	 */
	private Queue<String> EMPTY_QUEUE = new ConcurrentLinkedQueue<>();
	private TextView inconsistent;
	private TextView deleted;
	private ProgressBar progressBar;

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
		ScrollView root = new ScrollView(this);
		final LinearLayout innerRoot = new LinearLayout(this);
		innerRoot.setOrientation(LinearLayout.VERTICAL);
		innerRoot.setBackgroundColor(getResources().getColor(R.color.primary_light));
		root.addView(innerRoot);
		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Prepare view
		{
			overview = new TextView(this);
			overview.setPadding(16, 4, 16, 16);
			overview.setBackgroundColor(getResources().getColor(R.color.grey_light));
			overview.setTextIsSelectable(true);
			overview.setTextColor(Color.BLACK);

			inconsistent = new TextView(this);
			inconsistent.setPadding(16, 4, 16, 4);
			inconsistent.setBackgroundColor(getResources().getColor(R.color.grey_light));
			inconsistent.setTextIsSelectable(true);
			inconsistent.setTextColor(Color.RED);

			deleted = new TextView(this);
			deleted.setPadding(16, 4, 16, 4);
			deleted.setBackgroundColor(getResources().getColor(R.color.grey_light));
			deleted.setTextIsSelectable(true);
			deleted.setTextColor(Color.BLUE);

			progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);

			// Runs after all three text views exist, because updateTextViews writes to each of
			// them.
			updateTextViews(0, 0, EMPTY_QUEUE, EMPTY_QUEUE);
		}

		// Views
		final Button btn = new Button(this);
		btn.setText("LOAD POSTS");
		btn.setOnClickListener(new View.OnClickListener() {

			/**
			 * Called when a view has been clicked.
			 *
			 * @param v The view that was clicked.
			 */
			@Override
			public void onClick(View v) {
				// Blocks a second check from starting while one runs; the button is re-enabled
				// in onPostExecute or when the read is cancelled.
				btn.setEnabled(false);
				progressBar.setIndeterminate(true);
				final DatabaseReference reference = FirebaseDB.getReference("POST");
				// A single-value listener delivers the whole subtree once, so the check works on a
				// fixed snapshot rather than following live changes.
				reference.addListenerForSingleValueEvent(new ValueEventListener() {


					/**
					 * This method will be called with a snapshot of the data at this location.  It will also be called
					 * each time that data changes.
					 *
					 * @param dataSnapshot The current data at the location
					 */
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						final long childrenCount = dataSnapshot.getChildrenCount();
						updateTextViews(childrenCount, 0, EMPTY_QUEUE, EMPTY_QUEUE);
						// Parsing every post happens in doInBackground to keep the UI thread free;
						// results reach the views only through publishProgress.
						new AsyncChecker(dataSnapshot) {
							@Override
							protected void onPreExecute() {
								progressBar.setIndeterminate(false);
								// The bar's maximum equals the child count, so it is full once
								// every post is checked. The int cast truncates counts above
								// Integer.MAX_VALUE.
								progressBar.setMax((int) childrenCount);
							}

							@Override
							protected void onPostExecute(Void aVoid) {
								btn.setEnabled(true);
								Toaster.showShortDebugText("Done.");
							}
						}.execute();
					}

					/**
					 * This method will be triggered in the event that this listener either failed at the server, or
					 * is removed as a result of the security and Firebase rules.
					 *
					 * @param firebaseError A description of the error that occurred
					 */
					@Override
					public void onCancelled(DatabaseError firebaseError) {
						progressBar.setIndeterminate(false);
						btn.setEnabled(true);
						Toaster.showShortDebugText("Failed: " + firebaseError.getMessage());
					}
				});
			}
		});
		innerRoot.addView(btn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		innerRoot.addView(new View(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16));
		innerRoot.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		innerRoot.addView(new View(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16));
		innerRoot.addView(overview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		innerRoot.addView(inconsistent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		innerRoot.addView(deleted, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Must run on the UI thread since it sets view text. Queue.toString prints the keys as a
	 * bracketed list, e.g. "2 Inconsistent:\n[a, b]".
	 */
	private void updateTextViews(long postAmount, Integer checked, Queue<String> deletedPostsList, Queue<String> inconsistentPostsList) {
		overview.setText(postAmount + " Posts\n" + checked + "/" + postAmount + " checked");
		inconsistent.setText(inconsistentPostsList.size() + " Inconsistent:\n" + inconsistentPostsList);
		deleted.setText(deletedPostsList.size() + " Deleted:\n" + deletedPostsList);
	}

	/**
	 * Both queues are concurrent because doInBackground adds to them while onProgressUpdate reads
	 * them on the UI thread.
	 */
	private class AsyncChecker extends AsyncTask<Void, Integer, Void> {

		private final Queue<String> inconsistentPosts = new ConcurrentLinkedQueue<>();
		private final Queue<String> deletedPostsList = new ConcurrentLinkedQueue<>();
		private final DataSnapshot allPostsSnapshot;
		private long childCount;

		public AsyncChecker(DataSnapshot allPostsSnapshot) {
			this.allPostsSnapshot = allPostsSnapshot;
		}

		@Override
		protected Void doInBackground(Void... params) {
			childCount = allPostsSnapshot.getChildrenCount();
			int checked = 0;
			for (final DataSnapshot dataSnapshot : allPostsSnapshot.getChildren()) {
				Post pc = new Post();
				pc.setKey(dataSnapshot.getKey());
				Post result = pc.fromSnapshot(dataSnapshot);
				// A null parse result counts as inconsistent; the deleted flag is checked only for
				// parsed posts, so each key lands in at most one list.
				if (result == null) {
					inconsistentPosts.add(dataSnapshot.getKey());
				} else if (result.isDeleted()) {
					deletedPostsList.add(dataSnapshot.getKey());
				}
				checked++;
				// Published after every post, so counts and lists refresh once per post.
				publishProgress(checked);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressBar.setProgress(values[0]);
			updateTextViews(childCount, values[0], deletedPostsList, inconsistentPosts);
		}
	}


}
