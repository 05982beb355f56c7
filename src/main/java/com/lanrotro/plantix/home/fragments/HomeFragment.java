/*
 * Home screen fragment that shows either a first-start guide or three cards: a timeline of pending
 * and finished photo uploads with a count, the signed-in user's profile stats, and a short list of
 * suggested forum posts. The AppSettings boarding flag picks between the two layouts on every
 * resume, and renderUi then refreshes all three cards. Photos arrive through an RxJava zip of two
 * upload streams. Profile stats come from three chained backend loads and are kept in
 * cachedUserData. Sticky EventBus events for sign-in changes and boarding completion update the
 * state while the view exists.
 */
package com.lanrotro.plantix.home.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.backend.comment.UserComment;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.post.UserPosts;
import com.lanrotro.plantix.forum.backend.post.filter.CropwisePostFilter;
import com.lanrotro.plantix.forum.backend.post.filter.IPostFilter;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.backend.user.UserVotes;
import com.lanrotro.plantix.forum.events.SignInOutEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.post.activities.PostDetailsActivity;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.home.PhotoBoardingDoneEvent;
import com.lanrotro.plantix.home.adapter.HomePhotoTimelineAdapter;
import com.lanrotro.plantix.home.adapter.HomePostListAdapter;
import com.lanrotro.plantix.home.ui.HomePhotoTimeline;
import com.lanrotro.plantix.home.ui.HomeProfileView;
import com.lanrotro.plantix.home.ui.HomeSuggestPostView;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.ui.PeatFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * getFabMenu overrides a PeatFragment hook; the menu it inflates is kept and shared with the
 * first-start handler so the guide arrow can point at it.
 */
public class HomeFragment extends PeatFragment {

	@BindView(R.id.fragment_home_timeLineCard)
	public View timeLineCard;

	@BindView(R.id.fragment_home_photoTimeline)
	public HomePhotoTimeline timeLine;

	@BindView(R.id.fragment_home_timelinePhotoCount)
	public TextView timeLinePhotoCount;

	@BindView(R.id.fragment_home_profileCard)
	public View profileCard;

	@BindView(R.id.fragment_home_profileView)
	public HomeProfileView profileView;

	@BindView(R.id.fragment_home_userProfileTitleContent)
	public View profileViewTitle;

	@BindView(R.id.fragment_home_suggestedPostCard)
	public View suggestedPostCard;

	@BindView(R.id.fragment_home_suggested_post_list)
	public HomeSuggestPostView suggestPostView;

	@BindView(R.id.fragment_home_scrollView)
	public View contentScrollView;

	@BindView(R.id.fragment_home_firstStartLayoutContainer)
	public ViewGroup firstStartLayout;

	/**
	 * Created once per fragment instance, so it outlives view recreation; updateTimeLineCard
	 * reattaches the timeline to this same adapter.
	 */
	private HomePhotoTimelineAdapter adapter = new HomePhotoTimelineAdapter();
	/**
	 * Replaced by a fresh empty object at the start of each loadUserData and filled only when all
	 * three loads succeed; updateProfileCard binds it at once whenever it is non-null.
	 */
	private HomeProfileView.UserProfileUiData cachedUserData;
	/**
	 * Inflated lazily by getFabMenu and reused afterwards; renderUi hands it to a new first-start
	 * handler if it already exists.
	 */
	private FloatingActionsMenu fabMenu;
	/**
	 * Set only in renderUi's not-boarded branch and cleared by onBoardingDoneEvent.
	 */
	private HomeFragmentFirstStartHandler firstStartHandler;
	private Unbinder unbinder;
	/**
	 * Current photo stream subscription; replaced by subscribeToPhotos and cancelled in onPause.
	 */
	private Subscription subscription;
	private IUserManager userManager = IUserManager.Factory.create();
	private HomePostListAdapter postListAdapter;
	/**
	 * Kept so a repeated updateTimeLineCard can unregister the previous observer instead of
	 * stacking duplicates on the long-lived adapter.
	 */
	private RecyclerView.AdapterDataObserver photoCountObserver;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_home, container, false);

		unbinder = ButterKnife.bind(this, root);

		// Starts the layout in the first-start state when boarding is not done; renderUi repeats
		// this choice on every resume.
		if (!AppSettings.IS_PHOTO_BOARDING_DONE.get(false)) {
			contentScrollView.setVisibility(View.GONE);
			firstStartLayout.setVisibility(View.VISIBLE);
		}

		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered here and unregistered in onDestroyView, so sticky events posted earlier are
		// delivered once the views are bound.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume rebuilds the cards, which also restarts the photo subscription that onPause
		// cancelled.
		renderUi();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Null until the first subscribeToPhotos, which only runs once boarding is done.
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Unbinding nulls the bound view fields, which is why the asynchronous callbacks below
		// check those fields before use.
		unbinder.unbind();

		if (firstStartHandler != null) {
			// Releases the guide's own bindings; the field is not cleared here, so renderUi builds
			// a new handler on the next resume if boarding is still pending.
			firstStartHandler.onDestroyView();
		}
	}

	private void renderUi() {
		if (AppSettings.IS_PHOTO_BOARDING_DONE.get(false)) {
			contentScrollView.setVisibility(View.VISIBLE);
			firstStartLayout.setVisibility(View.GONE);
			updateTimeLineCard();
			updateProfileCard();
			updateSuggestPostView();
		} else {
			contentScrollView.setVisibility(View.GONE);
			firstStartLayout.setVisibility(View.VISIBLE);
			// The new handler inflates the guide into firstStartLayout; the FAB is wired here only
			// if getFabMenu already ran, otherwise getFabMenu wires it later.
			firstStartHandler = new HomeFragmentFirstStartHandler(firstStartLayout);
			if (fabMenu != null) {
				firstStartHandler.setFab(fabMenu);
			}
		}
	}

	private void updateSuggestPostView() {
		// A new adapter on each refresh; a click first switches MainActivity to the community
		// page, then opens the details screen for the post's key.
		postListAdapter = new HomePostListAdapter();
		postListAdapter.setOnPostClickListener(new HomePostListAdapter.OnPostClickListener() {
			@Override
			public void onPostClicked(RichPost post) {
				((MainActivity)getActivity()).selectFragment(MainActivity.Fragments.PAGE_COMMUNITY);
				PostDetailsActivity.show(getContext(), post.getPost().getKey());
			}
		});
		suggestPostView.setAdapter(postListAdapter);
		loadSuggestedPosts();
	}

	private void loadSuggestedPosts() {
		// Skips the load when the fragment is detached or its bindings were cleared.
		if (isAdded() && suggestPostView != null) {
			suggestPostView.showLoading();
			// Requests one page of three posts from the MY_COMMUNITY feed, limited to four fixed
			// crops; next() starts the load, and the listener receives the filter itself with its
			// result set.
			CropwisePostFilter cropwiseFilter = new CropwisePostFilter();
			List<String> cropKeys = new ArrayList<>();
			cropKeys.add(Varieties.ALMOND.key);
			cropKeys.add(Varieties.CHERRY.key);
			cropKeys.add(Varieties.BANANA.key);
			cropKeys.add(Varieties.POTATO.key);
			cropwiseFilter.setCrops(cropKeys);
			cropwiseFilter.setFeedType(FeedType.MY_COMMUNITY);
			cropwiseFilter.setPageSize(3);
			cropwiseFilter.setListener(new OnLoadCompleteListener<IPostFilter>() {
				@Override
				public void onLoadComplete(@Nullable IPostFilter instance, @Nullable LoadException e) {
					// A null instance means the load failed; the error is wrapped and reported,
					// and nothing is handed to the adapter.
					if (instance != null) {
						Timber.d("loaded: " + instance.getResultSize() + " Posts.");
						postListAdapter.setList(instance.getResultSet());
					} else {
						FirebaseException.printAndReport(new IllegalArgumentException("Can't show suggested posts for null instance!", e));
					}
				}
			});
			cropwiseFilter.next();
		}
	}

	private void updateTimeLineCard() {
		if (photoCountObserver != null) {
			adapter.unregisterAdapterDataObserver(photoCountObserver);
		}
		// Keeps the count label in step whenever the adapter reports a full data change.
		photoCountObserver = new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				updatePhotoCount(adapter.getPhotoCount());
			}
		};
		adapter.registerAdapterDataObserver(photoCountObserver);

		// Attaches the same long-lived adapter to the newly bound timeline view.
		timeLine.setAdapter(adapter);

		subscribeToPhotos();
	}

	private void updatePhotoCount(int photoCount) {
		timeLinePhotoCount.setText(String.valueOf(photoCount));
	}

	private void updateProfileCard() {
		// Needs both a profile and a sign-in; otherwise the card becomes a sign-up prompt whose
		// click opens sign-in.
		if (userManager.hasProfile() && userManager.isSignedIn()) {
			if (isAdded()) {
				// Stats cached by an earlier load are shown straight away; without them the view
				// shows a loading state until fillUserData runs.
				if (cachedUserData != null && profileView != null) {
					profileView.bindUser(cachedUserData);
				} else if (profileView != null) {
					profileView.loadingStarted();
				}
				if (profileViewTitle != null) {
					profileViewTitle.setVisibility(View.VISIBLE);
				}
			}
			// Runs even when detached, because loadUserData and onUserProfileLoadFailed make their
			// own attachment checks.
			userManager.getProfile(new IUserManager.UserOperationListener() {
				@Override
				public void onSuccess(UserProfile user) {
					loadUserData(user);
				}

				@Override
				public void onFailure(@NonNull Exception e) {
					onUserProfileLoadFailed();
				}
			});
		} else {
			profileViewAsSignUp();
			profileCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					userManager.showSignInAndForget(v.getContext());
				}
			});
		}
	}

	private void loadUserData(UserProfile user) {
		// When detached the whole load is skipped and the card keeps its current state.
		if (profileView != null && isAdded()) {
			cachedUserData = new HomeProfileView.UserProfileUiData();
			final String userProfileUid = user.getUid();

			// Three loads run one after another: comments, then posts, then votes, each started
			// only if the previous one returned a result. Any null result reports its exception
			// and turns the card into the sign-up state.
			UserComment.getUserComments(userProfileUid, new OnLoadCompleteListener<UserComment>() {
				@Override
				public void onLoadComplete(@Nullable final UserComment userComments, @Nullable LoadException e) {
					FirebaseException.logNormal("loadUserCommentsPostCount.onLoadComplete");
					if (userComments != null) {

						UserPosts.getUserPost(userProfileUid, new OnLoadCompleteListener<UserPosts>() {
							@Override
							public void onLoadComplete(@Nullable final UserPosts userPosts, @Nullable LoadException e) {
								if (userPosts != null) {

									UserVotes.loadForUser(userProfileUid, new OnLoadCompleteListener<UserVotes>() {
										@Override
										public void onLoadComplete(@Nullable UserVotes instance, @Nullable LoadException e) {
											if (instance != null) {
												// Post count is posts plus comments, e.g. 5 posts
												// and 7 comments give 12.
												int postsAmount = userPosts.getPosts().size() + userComments.getComments().size();
												int upVoteCount = instance.getUpvoteCountOverall();
												int followerCount = user.getFollowers().size();
												String userImage = user.getImageUrlThumb();

												cachedUserData.setPostCountCount(postsAmount);
												cachedUserData.setUpVotesCountCount(upVoteCount);
												cachedUserData.setFollowerCount(followerCount);
												cachedUserData.setUserImage(userImage);

												// The callback's thread is not fixed here, so the UI
												// update is posted to the main thread; with no
												// activity the stats stay cached for the next
												// resume.
												final Activity activity = getActivity();
												if (activity != null) {
													activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															fillUserData(cachedUserData);
														}
													});
												}
											} else {
												FirebaseException.printAndReport(e);
												onUserProfileLoadFailed();
											}
										}
									});

								} else {
									FirebaseException.printAndReport(e);
									onUserProfileLoadFailed();
								}
							}
						});

					} else {
						FirebaseException.printAndReport(e);
						onUserProfileLoadFailed();
					}
				}
			});
		}
	}

	/**
	 * Runs on the main thread and, unlike the signed-out branch, removes the card's click
	 * listener, so a failed load leaves no click action.
	 */
	private void onUserProfileLoadFailed() {
		final Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isAdded() && profileCard != null) {
						profileViewAsSignUp();
						profileCard.setOnClickListener(null);
					}
				}
			});
		}
	}

	private void fillUserData(final HomeProfileView.UserProfileUiData userData) {
		if (isAdded() && profileView != null) {
			profileView.bindUser(userData);
			profileView.loadingDone();

			// Only a successfully filled card opens the user's own profile on click.
			profileCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProfileActivity.showMyProfile(v.getContext());
				}
			});
		}
	}

	private void profileViewAsSignUp() {
		if (isAdded() && profileView != null) {
			profileViewTitle.setVisibility(View.GONE);
			profileView.showAsSignUp();
		}
	}

	private void subscribeToPhotos() {
		if (subscription != null) {
			subscription.unsubscribe();
		}

		// Drops uploads whose image file is missing, deleting them from the data controller as well.
		Func1<List<UploadMulti>, List<UploadMulti>> cleanUp = new Func1<List<UploadMulti>, List<UploadMulti>>() {
			@Override
			public List<UploadMulti> call(List<UploadMulti> uploadMultis) {
				// Iterator.remove lets entries be dropped while walking the list; the same list is
				// modified in place and returned.
				for (Iterator<UploadMulti> iterator = uploadMultis.iterator(); iterator.hasNext(); ) {
					UploadMulti uploadMulti = iterator.next();
					// The decoded URI is used as a file path; a null result or a path with no file
					// removes the entry, e.g. an upload whose photo file no longer exists.
					final String uri = Uri.decode(uploadMulti.getImageUri());
					if (uri == null) {
						App.get().getDataController().deletePendingUpload(uploadMulti);
						iterator.remove();
					} else {
						File f = new File(uri);
						if (!f.exists()) {
							App.get().getDataController().deletePendingUpload(uploadMulti);
							iterator.remove();
						}
					}
				}

				return uploadMultis;
			}
		};

		Func2<List<UploadMulti>, List<UploadMulti>, List<UploadMulti>> combine = new Func2<List<UploadMulti>, List<UploadMulti>, List<UploadMulti>>() {
			@Override
			public List<UploadMulti> call(List<UploadMulti> pendingUploads, List<UploadMulti> finishedUploads) {
				// Appends the finished uploads to the pending list, so the timeline shows pending
				// entries first.
				pendingUploads.addAll(finishedUploads);
				return pendingUploads;
			}
		};

		Observable<List<UploadMulti>> uploadPending = App.get().getDataController().getPendingUploads().map(cleanUp);

		Observable<List<UploadMulti>> uploaded = App.get().getDataController().getFinishedUploadedImages().map(cleanUp);

		// zipWith pairs the n-th emission of each stream, so a combined list appears only once
		// both streams have emitted. subscribeOn moves subscription to the io scheduler, and
		// observeOn delivers results on the main thread, where the views are touched.
		subscription = uploadPending.zipWith(uploaded, combine)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<UploadMulti>>() {
					@Override
					public void call(List<UploadMulti> uploadMultis) {
						adapter.call(uploadMultis);
						// Scrolls to the last item after the adapter has taken the new list.
						timeLine.smoothScrollToPosition(adapter.getItemCount() - 1);
						// Updates the count directly rather than relying on the data observer.
						updatePhotoCount(adapter.getPhotoCount());
					}
				});
	}

	@Override
	public FloatingActionsMenu getFabMenu(ViewGroup container) {
		// Inflated once and cached; later calls return the same menu even when given another
		// container.
		if (fabMenu == null) {
			fabMenu = (FloatingActionsMenu) LayoutInflater.from(container.getContext()).inflate(R.layout.fab_menu_home, container, false);
			fabMenu.getMainButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final MainActivity activity = (MainActivity) v.getContext();
					// The main button opens the camera for the ADDITIONAL variety; the cast needs
					// the button's context to be a MainActivity.
					activity.rememberVarietyAndOpenCamera(Varieties.ADDITIONAL.key);
				}
			});
			// If the guide is already showing, it measures this menu to aim its arrow.
			if (firstStartHandler != null) {
				firstStartHandler.setFab(fabMenu);
			}
		}

		return fabMenu;
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onSignInOutEvent(SignInOutEvent.ForHomefragment event) {
		// Removing the sticky event means it is handled once and not replayed on the next
		// registration after view recreation.
		EventBus.getDefault().removeStickyEvent(event);
		updateProfileCard();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onBoardingDoneEvent(PhotoBoardingDoneEvent event) {
		// Sets the boarding flag so the next renderUi shows the cards; the guide layout stays
		// visible until that resume.
		event.removeSticky();
		AppSettings.IS_PHOTO_BOARDING_DONE.set(true);
		firstStartHandler = null;
	}
}
