/*
 * Runs a screen that creates, edits and cancels a scheduled live-broadcast notice, collecting
 * cover, title, category, start time and description into currentRecord and sending them through
 * LiveRoomApi or the anchor action from LiveRouter. initUi reads the arguments, builds the views
 * and attaches the keyboard helper. loadData fetches the random-title map and the category lists
 * that the title shuffler and category dialogs depend on. The page works in one of two modes held
 * in isNewNotice: a successful create switches to edit mode and a successful cancel switches back,
 * each time rebuilding the views through switchModeOf. In edit mode originalRecord holds a
 * snapshot that the close and back handling compare against, and a countdown drives the timer
 * label until the start time.
 */
package com.obratec.ting.android.live.host.fragment.previewnotice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import live.share.SharePosterData2;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.view.SmallProgressDialog;
import com.obratec.ting.android.host.view.other.KeyboardHelper;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.UrlUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.OnCategorySelectListener;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;
import com.obratec.ting.android.live.host.data.create.CreateLiveM;
import com.obratec.ting.android.live.host.data.detail.PersonalLiveNew;
import com.obratec.ting.android.live.host.dialog.category.BothTypeCategoryDialogFragment;
import com.obratec.ting.android.live.host.dialog.category.SingleTypeCategoryDialogFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.utils.ShareUtils;
import com.obratec.ting.android.live.host.view.CoverView;
import com.obratec.ting.android.xmutil.Logger;

import text.span.LiveTraceLogger;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import app.progress.ConfirmDialogBuilder;
import callback.ResultCallback;
import state.StateListener;
import app.live.res.ColorIds;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import anchoraction.DatePickerAction;
import live.request.LiveRoomApi;
import login.UserInfoManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EditLivePreviewNoticeFragment extends BaseFragment2
		implements CoverView.OnCoverListener, View.OnClickListener {

	private ScrollView scrollView;
	private TextView titleText;
	private TextView timerText;
	private ImageView closeButton;
	private ImageView shareButton;
	private TextView createNoticeButton;
	private TextView deleteNoticeButton;
	private TextView updateNoticeButton;
	private RelativeLayout videoHostLayout;
	private CoverView coverView;
	private EditText nameEdit;
	private TextView randomNameButton;
	private TextView categoryResultText;
	private LinearLayout categoryLayout;
	private LinearLayout timeLayout;
	private TextView timeResultText;
	private EditText topicEdit;
	private TextView contentCountText;

	/**
	 * Title length cap in characters, enforced by titleWatcher truncating the field.
	 */
	private final int titleLimit = 15;
	/**
	 * Description cap; going over it only recolors the counter, and validateInput is what blocks
	 * submission.
	 */
	private int contentLimit = 500;
	/**
	 * True while creating a notice, false while editing an existing one; it chooses the page
	 * title, the buttons and the close and back prompts.
	 */
	private boolean isNewNotice = false;
	private boolean isPublished = false;
	/**
	 * Style latches for the countdown: each is set when the timer first enters the hour or minute
	 * range, so the icon and color are applied once per range. Both are reset in startCountdown.
	 */
	private boolean isHourCountdown = false;
	private boolean isMinuteCountdown = false;
	/**
	 * When true, titleWatcher ignores changes entirely.
	 */
	private boolean isIgnoringTitleChange = false;
	/**
	 * Set while a create, update or cancel request is in flight; each of those returns early while
	 * it is set, and both of their callbacks clear it.
	 */
	private boolean isRequesting = false;
	/**
	 * Set once the user confirms leaving, so onBackPressed stops prompting and defers to the base
	 * class.
	 */
	protected boolean isFinished = false;

	/**
	 * 3 means audio only, 4 video only and 5 both; it decides the default media type, which
	 * category lists load and which category dialog opens.
	 */
	private int authType;
	/**
	 * Position in the current random-title list, advanced before each pick.
	 */
	private int categoryIndex = 0;
	/**
	 * The record being edited; view changes write straight into it, and it is what gets sent.
	 */
	private PersonalLiveNew.LiveRecord currentRecord;
	/**
	 * Snapshot taken when entering edit mode or after a successful update; only isRecordChanged
	 * reads it.
	 */
	private PersonalLiveNew.LiveRecord originalRecord;
	/**
	 * Random title suggestions keyed by category id as a string, with the "-1" entry used as the
	 * fallback.
	 */
	private Map<String, List<String>> categoryMap;
	// categories of live type 1 (audio)
	private LiveCategoryListM audioCategoryList;
	// categories of live type 2 (video)
	private LiveCategoryListM videoCategoryList;
	private BothTypeCategoryDialogFragment bothCategoryDialog;
	private SingleTypeCategoryDialogFragment singleCategoryDialog;
	private SmallProgressDialog loadingDialog;
	private InputMethodManager inputMethodManager;
	private LiveCommonUtils2.CountDownController countdown;
	private KeyboardHelper windowHelper;

	// Listeners
	private KeyboardHelper.KeyboardListener keyboardListener;
	/**
	 * Tick handler for the countdown, receiving the seconds left. A value of 1 shows a red zero
	 * reading. Values up to 86400 (one day) show the timer: in hours-minutes-seconds with the
	 * white style from 3600 up, and in minutes-seconds with the red style below that. Anything
	 * larger hides the timer. Example: 7200 applies the white style with an hour reading; when the
	 * value reaches 3599 the red style is applied once and the minute format takes over.
	 */
	protected StateListener<Long> countdownListener = new StateListener<Long>() {

		@Override
		public void onStateChanged(Long value) {
			if (value != null && canUpdateUi()) {
				if (value == 1) {
					timerText.setVisibility(View.VISIBLE);
					setTimerStyle(DrawableIds.live_ic_edit_live_notice_red, Color.parseColor("#FF5355"));
					timerText.setText("00:00");
				} else if (value <= 86400) {
					if (timerText.getVisibility() != View.VISIBLE) {
						timerText.setVisibility(View.VISIBLE);
					}
					if (value >= 3600) {
						if (!isHourCountdown) {
							setTimerStyle(DrawableIds.live_ic_edit_live_notice_white, Color.parseColor("#FFFFFF"));
							isHourCountdown = true;
						}
						timerText.setText(TimeUtil.formatHms(value));
					} else {
						if (!isMinuteCountdown) {
							setTimerStyle(DrawableIds.live_ic_edit_live_notice_red, Color.parseColor("#FF5355"));
							isMinuteCountdown = true;
						}
						timerText.setText(TimeUtil.formatMs(value));
					}
				} else {
					if (timerText.getVisibility() != View.GONE) {
						timerText.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	private final TextWatcher titleWatcher = new TextWatcher() {
		private int previousLength = 0;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousLength = s.length();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Skips null edits and any change made while isIgnoringTitleChange is set.
			if (s == null || isIgnoringTitleChange) {
				return;
			}

			if ((currentRecord.name == null || currentRecord.name.length() <= titleLimit) && !TextUtils.equals(currentRecord.name, s.toString())) {
				currentRecord.name = s.toString().trim();
			}

			// Deleting the overflow re-enters this watcher with the shortened text. Example:
			// pasting 18 characters deletes positions 15 to 18, leaving 15, and shows the limit
			// toast.
			if (s.length() > titleLimit) {
				s.delete(titleLimit, s.length());
				ToastUtil.showFailToast("亲，标题最多15个字哦~");
			}
			// The stored name is the trimmed text, so leading or trailing spaces never count
			// toward validateInput's minimum length.
			currentRecord.name = s.toString().trim();
		}
	};

	public EditLivePreviewNoticeFragment() {
		// Created in the constructor so it exists before initKeyboardHelper registers it.
		keyboardListener = new KeyboardScrollListener();
	}

	/**
	 * Keeps the description field in view. When the keyboard opens while the description has
	 * focus, the scroll view jumps to the bottom; when the keyboard closes, the page scrolls back
	 * to the top.
	 */
	private class KeyboardScrollListener implements KeyboardHelper.KeyboardListener {

		@Override
		public void onKeyboardShown(int keyboardHeight) {
			if (canUpdateUi() && keyboardHeight > 0) {
				if (topicEdit.hasFocus()) {
					// Posted so the scroll runs after the layout has resized for the keyboard;
					// focus is requested again because fullScroll moves focus.
					postOnUiThread(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(ScrollView.FOCUS_DOWN);
							topicEdit.requestFocus();
						}
					});
				}
			}
		}

		@Override
		public void onKeyboardHidden(int keyboardHeight) {
			if (canUpdateUi()) {
				postOnUiThread(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollTo(0, 0);
					}
				});
			}
		}
	}

	/**
	 * Builds the fragment with its arguments. A null record forces new-notice mode whatever
	 * isNewNotice says, and the record is stored only when present, so loadArguments then creates
	 * a blank one.
	 */
	public static EditLivePreviewNoticeFragment newInstance(boolean isNewNotice, int authType, PersonalLiveNew.LiveRecord currentRecord) {
		boolean isNew = isNewNotice;
		if (currentRecord == null) isNew = true;

		EditLivePreviewNoticeFragment fragment = new EditLivePreviewNoticeFragment();
		Bundle args = new Bundle();
		args.putBoolean("live_create_new_notice", isNew);
		args.putInt("live_create_auth_type", authType);
		if (currentRecord != null)
			args.putParcelable("live_create_cur_notice", currentRecord);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getContainerLayoutId() {
		return R.layout.live_host_fra_create_live_notice;
	}

	@Override
	protected String getPageLogicName() {
		return "EditLiveNoticeFragment";
	}

	@Override
	protected boolean isShowPlayButton() {
		return false;
	}

	@Override
	protected void initUi(Bundle savedInstanceState) {
		// Order matters: loadArguments must fill currentRecord and authType before the views read
		// them, and the keyboard helper's callbacks use the views.
		loadArguments();
		initViews();
		initKeyboardHelper();
	}

	@Override
	public void onMyResume() {
		super.onMyResume();
		// Keeps the screen awake while the page is visible; onDestroyView clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (coverView != null) {
			// Paired with coverView.onHidden in onPause.
			coverView.reloadIfPending();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (coverView != null) {
			coverView.onHidden();
		}
	}

	@Override
	public void onDestroyView() {
		// The countdown is stopped and unhooked before the views go away, so no tick reaches a
		// detached timer label.
		if (countdown != null) {
			countdown.stop();
			countdown.setListener(null);
			countdown = null;
		}

		dismissKeyboardHelper();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Removes the title watcher and focus listener added in bindListeners.
		if (nameEdit != null) {
			nameEdit.removeTextChangedListener(titleWatcher);
			nameEdit.setOnFocusChangeListener(null);
		}

		super.onDestroyView();
	}

	@Override
	protected void loadData() {
		// Both loads are asynchronous and only fill fields; until they return, the random-title
		// button and the category dialogs do nothing.
		loadCategoryMap();
		loadCategoryLists();
	}

	@Override
	public boolean onBackPressed() {
		// New mode prompts only when something was entered. Edit mode prompts only when the record
		// differs from the snapshot and still has content. Otherwise, or once isFinished is set,
		// the base class handles the key.
		if (!isFinished) {
			if (isNewNotice) {
				if (!hasUnsavedContent()) {
					return super.onBackPressed();
				}
				showDiscardDialog();
				return true;
			} else if (currentRecord != null && originalRecord != null
					&& isRecordChanged(currentRecord, originalRecord)) {
				if (!hasUnsavedContent()) {
					return super.onBackPressed();
				}
				showAbandonDialog();
				return true;
			}
		}
		return super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// The debouncer rejects rapid repeat clicks on the same view.
		if (!ClickDebouncer.getInstance().onClick(view)) {
			return;
		}

		int viewId = view.getId();
		if (viewId == ViewIds.live_time_result_tv || viewId == ViewIds.live_time_layout) {
			// Clearing the title focus fires the focus listener, which hides the keyboard before a
			// picker or dialog opens.
			nameEdit.clearFocus();
			// Any edit re-enables the update button, which starts disabled in edit mode.
			updateNoticeButton.setEnabled(true);
			showTimePicker();
		} else if (viewId == ViewIds.live_btn_random_name) {
			nameEdit.clearFocus();
			updateNoticeButton.setEnabled(true);
			// Random titles are offered only for audio records.
			if (currentRecord.mediaType == 1) {
				randomizeName();
			}
		} else if (viewId == ViewIds.live_btn_share) {
			nameEdit.clearFocus();
			shareNotice(currentRecord);
		} else if (viewId == ViewIds.live_btn_close_create) {
			nameEdit.clearFocus();
			handleClose();
		} else if (viewId == ViewIds.live_category_result_tv || viewId == ViewIds.live_category_layout) {
			nameEdit.clearFocus();
			updateNoticeButton.setEnabled(true);
			// Only authType 5 can choose between audio and video categories.
			if (authType != 5) {
				showSingleTypeCategoryDialog();
			} else {
				showBothTypeCategoryDialog();
			}
		} else if (viewId == ViewIds.live_btn_create_new_notice) {
			nameEdit.clearFocus();
			updateNoticeButton.setEnabled(true);
			createNotice();
		} else if (viewId == ViewIds.live_btn_del_notice) {
			nameEdit.clearFocus();
			// Cancelling needs confirmation; with setCancelable(false) only the dialog's buttons
			// close it.
			new ConfirmDialogBuilder<>(getActivity())
					.setMessage("确定要取消预告？")
					.setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
						@Override
						public void onClick() {
							cancelNotice();
						}
					})
					.setOkButtonBackground(DrawableIds.host_bg_common_gradient_right_bottom)
					.setCancelText("我再想想")
					.setCancelable(false)
					.show();
		} else if (viewId == ViewIds.live_btn_update_notice) {
			nameEdit.clearFocus();
			updateNotice();
		}
	}

	@Override
	public boolean isCoverEditable() {
		if (nameEdit != null) {
			nameEdit.clearFocus();
		}
		return true;
	}

	@Override
	public void onCoverSelected(String coverUrl, long coverId) {
		// Both the cover id and path are sent in requests and both are compared by
		// isRecordChanged.
		if (currentRecord == null) return;
		currentRecord.coverPath = coverUrl;
		currentRecord.coverId = coverId;
	}

	/**
	 * Restores mode, record and authType from the arguments written by newInstance; currentRecord
	 * is non-null afterwards.
	 */
	private void loadArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			isNewNotice = bundle.getBoolean("live_create_new_notice");
			currentRecord = (PersonalLiveNew.LiveRecord) bundle.getParcelable("live_create_cur_notice");
			authType = bundle.getInt("live_create_auth_type");
		}

		if (currentRecord == null) {
			currentRecord = new PersonalLiveNew.LiveRecord();
		}

		// A single-type author forces the record's media type: 3 to audio (1) and 4 to video (2).
		// authType 5 keeps whatever the record had.
		if (authType == 3) {
			currentRecord.mediaType = 1;
		} else if (authType == 4) {
			currentRecord.mediaType = 2;
		}

		// Edit mode keeps a separate copy because every edit mutates currentRecord in place.
		if (!isNewNotice) {
			originalRecord = copyRecordOf(currentRecord);
		}
	}

	/**
	 * Copies the values the editor changes, field by field. id, roomId, categoryName and endAt
	 * keep their defaults, and isRecordChanged, the only reader of the copy, does not compare
	 * them.
	 */
	private PersonalLiveNew.LiveRecord copyRecordOf(PersonalLiveNew.LiveRecord src) {
		PersonalLiveNew.LiveRecord copy = new PersonalLiveNew.LiveRecord();
		copy.mediaType = src.mediaType;
		copy.name = src.name;
		copy.coverId = src.coverId;
		copy.coverPath = src.coverPath;
		copy.categoryId = src.categoryId;
		copy.startAt = src.startAt;
		copy.description = src.description;
		copy.hotTopicTitle = src.hotTopicTitle;
		copy.tagId = src.tagId;
		return copy;
	}

	/**
	 * Fetches the random-title map. On failure only a toast shows and categoryMap stays null,
	 * which turns randomizeName into a no-op.
	 */
	public void loadCategoryMap() {
		LiveRoomApi.getRoomTagLists(new ResultCallback<Map<String, List<String>>>() {
			@Override
			public void onSuccess(@Nullable Map<String, List<String>> result) {
				categoryMap = result;
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtil.showToast("" + msg);
			}
		});
	}

	/**
	 * Cycles through the suggestions for the current category, falling back to the "-1" list when
	 * that category has none. The index is bumped before reading, so with three titles successive
	 * clicks pick index 1, 2, 0, 1 and so on. A single index is shared across categories and wraps
	 * to zero when it reaches the end of a shorter list.
	 */
	private void randomizeName() {
		if (categoryMap != null) {
			String key = String.valueOf(currentRecord.categoryId);
			List<String> categories = categoryMap.get(key);

			Logger.d("EditLiveNoticeFragment", "categoryId = " + key);

			if (CommonUtils.isCollectionEmpty(categories)) {
				categories = categoryMap.get("-1");
				Logger.d("EditLiveNoticeFragment", "该分类不存在或没有数据");
			}

			if (!CommonUtils.isCollectionEmpty(categories)) {
				categoryIndex++;
				if (categoryIndex >= categories.size())
					categoryIndex = 0;

				String randomTitle = categories.get(categoryIndex);
				// setText passes through titleWatcher, which truncates anything over the title
				// limit.
				nameEdit.setText(randomTitle);
				// The cursor moves to the end only for titles shorter than the limit.
				if (randomTitle.length() < titleLimit) {
					nameEdit.setSelection(randomTitle.length());
				}
				// Reads the field back so the stored name reflects any truncation by the watcher.
				currentRecord.name = nameEdit.getText().toString();
			}
		}
	}

	/**
	 * Applies the text color, then a left icon with a 4dp gap. setCompoundDrawables needs explicit
	 * bounds, so the intrinsic size is set first.
	 */
	private void setTimerStyle(int iconRes, int color) {
		timerText.setTextColor(color);

		if (mContext != null && mContext.getResources() != null) {
			Drawable icon = mContext.getResources().getDrawable(iconRes);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			timerText.setCompoundDrawables(icon, null, null, null);
			timerText.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 4.0f));
		}
	}

	/**
	 * Resets both style latches so the first tick applies the right style, stops any running timer
	 * and reuses an existing controller. Does nothing once the UI can no longer be updated.
	 */
	public void startCountdown(long second) {
		if (!canUpdateUi()) return;

		isMinuteCountdown = false;
		isHourCountdown = false;
		stopCountdown();
		if (countdown == null) {
			countdown = new LiveCommonUtils2.CountDownController();
		}

		countdown.setListener(countdownListener)
				.setTotalSeconds(second);
		countdown.start();
	}

	/**
	 * Only a running controller is stopped; the instance is kept for reuse by startCountdown.
	 */
	public void stopCountdown() {
		if (countdown != null && countdown.isTiming()) {
			countdown.stop();
			countdown.setListener(null);
		}
	}

	/**
	 * Sharing needs a positive notice id and room id, which are set by a successful create or come
	 * with the record passed in. Without both, the click does nothing.
	 */
	private void shareNotice(PersonalLiveNew.LiveRecord record) {
		if (record == null) {
			Logger.i("EditLiveNoticeFragment", "分享失败，预告信息为空！");
			return;
		}

		if (record.roomId > 0 && record.id > 0) {
			SharePosterData2 posterData = new SharePosterData2();
			posterData.setPicUrl(record.coverPath);
			posterData.setTitle(record.nickname);
			posterData.setContent(record.name);
			posterData.setNickname(record.nickname);
			posterData.setAvatarUrl(record.coverPath);
			ShareUtils.showSharePanel(getActivity(), record.id, record.roomId, posterData, 27, UserInfoManager.getUid2());
		}
	}

	/**
	 * Looks up every view and the input method service. It must run after loadArguments because it
	 * reads currentRecord.id and authType.
	 */
	private void findViews() {
		inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		scrollView = (ScrollView) findViewById(ViewIds.live_scrollview_notice);
		titleText = (TextView) findViewById(ViewIds.live_tv_title);
		timerText = (TextView) findViewById(ViewIds.live_notice_timer);
		closeButton = (ImageView) findViewById(ViewIds.live_btn_close_create);
		shareButton = (ImageView) findViewById(ViewIds.live_btn_share);
		createNoticeButton = (TextView) findViewById(ViewIds.live_btn_create_new_notice);
		deleteNoticeButton = (TextView) findViewById(ViewIds.live_btn_del_notice);
		updateNoticeButton = (TextView) findViewById(ViewIds.live_btn_update_notice);
		videoHostLayout = (RelativeLayout) findViewById(ViewIds.live_video_host_create_edit);
		coverView = (CoverView) findViewById(ViewIds.live_edit_cover_view);
		if (coverView != null) {
			coverView.setLiveId(currentRecord.id);
		}
		nameEdit = (EditText) findViewById(ViewIds.live_et_live_name);
		randomNameButton = (TextView) findViewById(ViewIds.live_btn_random_name);
		categoryResultText = (TextView) findViewById(ViewIds.live_category_result_tv);
		categoryLayout = (LinearLayout) findViewById(ViewIds.live_category_layout);
		timeLayout = (LinearLayout) findViewById(ViewIds.live_time_layout);
		timeResultText = (TextView) findViewById(ViewIds.live_time_result_tv);
		topicEdit = (EditText) findViewById(ViewIds.live_et_input_topic);
		contentCountText = (TextView) findViewById(ViewIds.live_tv_content_num_limit);

		if (authType == 3) {
			randomNameButton.setVisibility(View.VISIBLE);
		}

		// Lets the multi-line description scroll its own text. While the text can scroll, the
		// parent scroll view is told not to intercept the gesture, and that request is released on
		// ACTION_UP. Returning false leaves normal touch handling to the field.
		topicEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				updateNoticeButton.setEnabled(true);
				if (view.getId() == ViewIds.live_et_input_topic && isTextScrollableOf(topicEdit)) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					if (event.getAction() == MotionEvent.ACTION_UP)
						view.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
	}

	private void bindListeners() {
		nameEdit.addTextChangedListener(titleWatcher);
		// Focus drives the keyboard: gaining focus shows it and losing focus hides it, which is
		// why other handlers just clear focus.
		nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				updateNoticeButton.setEnabled(true);
				if (hasFocus) {
					showKeyboard(nameEdit);
				} else {
					hideKeyboardFrom(nameEdit);
				}
			}
		});
		nameEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Enter is consumed on key-down so the title gets no line break; it only closes
				// the keyboard.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (inputMethodManager != null && inputMethodManager.isActive()) {
						hideKeyboardFrom(nameEdit);
					}
					return true;
				}
				return false;
			}
		});

		closeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		timeResultText.setOnClickListener(this);
		randomNameButton.setOnClickListener(this);
		categoryResultText.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		createNoticeButton.setOnClickListener(this);
		updateNoticeButton.setOnClickListener(this);
		deleteNoticeButton.setOnClickListener(this);
		coverView.setOnCoverView(this);
	}

	/**
	 * Creates the helper once and attaches it to the activity window; dismissKeyboardHelper
	 * detaches it in onDestroyView.
	 */
	private void initKeyboardHelper() {
		if (getActivity() != null && getActivity().getWindow() != null && windowHelper == null) {
			windowHelper = new KeyboardHelper();
		}

		windowHelper.attach(getActivity());
		windowHelper.setListener(keyboardListener);
	}

	private void dismissKeyboardHelper() {
		if (windowHelper != null) {
			windowHelper.detach();
		}
	}

	/**
	 * Decides whether the field's text is taller than its inner area. scrollRange is the text
	 * layout height minus the view height less the top and bottom compound padding. Example: 600
	 * px of text in a 300 px view with 20 px padding on each side gives 340. With a positive range
	 * any non-negative scrollY returns true; text that fits gives zero or less, which returns
	 * false.
	 */
	private boolean isTextScrollableOf(EditText view) {
		int scrollY = view.getScrollY();
		int scrollRange = view.getLayout().getHeight() - (view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());
		if (scrollRange == 0) return false;
		return ((scrollY > 0) || (scrollY < scrollRange - 1));
	}

	private void showKeyboard(View editView) {
		if (editView != null && inputMethodManager != null) {
			inputMethodManager.showSoftInput(editView, 0x01);
		}
	}

	private void hideKeyboardFrom(View view) {
		if (view != null && inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Shorthand used by the request callbacks, passing an empty message.
	 */
	public void showLoading(boolean isLoading) {
		showLoadingDialog(isLoading, "");
	}

	/**
	 * Keeps a single progress dialog. An existing one gets the new message and is shown again if
	 * hidden. A new one is created only while the fragment has an activity. Hiding dismisses only
	 * a visible dialog.
	 */
	public void showLoadingDialog(boolean isLoading, String msg) {
		if (isLoading) {
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.setMessage(msg);
				} else {
					loadingDialog.setMessage(msg);
					loadingDialog.show();
				}
				return;
			}

			FragmentActivity activity = getActivity();
			if (activity != null) {
				loadingDialog = new SmallProgressDialog(activity);
				loadingDialog.setMessage(msg);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
			}
		} else {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Confirm dialog for leaving new mode; leaveFragment sets isFinished first so later back
	 * presses are not intercepted again.
	 */
	private void showDiscardDialog() {
		ConfirmDialogBuilder dialog = new ConfirmDialogBuilder<>(getActivity());
		dialog.setMessage("不创建预告就离开吗？");
		dialog.setOkButton("离开", () -> {
			leaveFragment(dialog);
		}).setOkButtonBackground(DrawableIds.host_bg_common_gradient_right_bottom);
		dialog.setCancelButton("继续创建", dialog::dismiss);
		dialog.show();
	}

	private void leaveFragment(ConfirmDialogBuilder dialog) {
		isFinished = true;
		dialog.dismiss();
		finishFragment();
	}

	/**
	 * Confirm dialog for leaving edit mode with changes. Confirming sets isFinished and finishes
	 * the page; cancelling only closes the dialog.
	 */
	private void showAbandonDialog() {
		ConfirmDialogBuilder dialog = new ConfirmDialogBuilder<>(getActivity());
		dialog.setMessage("放弃更新预告就离开吗？");
		dialog.setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
					@Override
					public void onClick() {
						isFinished = true;
						dialog.dismiss();
						finishFragment();
					}
				})
				.setOkButtonBackground(DrawableIds.host_bg_common_gradient_right_bottom);
		dialog.setCancelButton("取消", new ConfirmDialogBuilder.DialogButtonListener() {
			@Override
			public void onClick() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Returns false only when cover and title are empty, no start time or category is set and the
	 * description is empty; any one of these counts as content.
	 */
	private boolean hasUnsavedContent() {
		if (currentRecord == null) {
			return topicEdit.getText().length() > 0;
		}
		if (TextUtils.isEmpty(currentRecord.coverPath) && TextUtils.isEmpty(currentRecord.name)) {
			if (currentRecord.startAt <= 0 && currentRecord.categoryId <= 0 && topicEdit.getText().length() <= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the page for the current mode in order: views, then their state, then listeners. The
	 * counter starts hidden when the record has no description and becomes visible on the first
	 * typed character.
	 */
	private void initViews() {
		findViews();
		updateViewsForState(isNewNotice, currentRecord);
		bindListeners();

		if (TextUtils.isEmpty(currentRecord.description)) {
			contentCountText.setVisibility(View.INVISIBLE);
		}

		contentCountText.setText(String.format(Locale.getDefault(),
				"%d/%d", topicEdit.getText().length(), contentLimit));
		topicEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				if (topicEdit.getText().length() > 0) {
					contentCountText.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable content) {
				// Each change refreshes the counter and writes the untrimmed text into the record;
				// the submit paths store the trimmed text.
				if (content != null) {
					updateContentCount(content.toString());
					currentRecord.description = content.toString();
				}
			}
		});
	}

	/**
	 * Sets mode-specific titles, buttons and placeholder colors, fills the fields from the record,
	 * sets random-title visibility and starts the countdown for an existing notice.
	 */
	private void updateViewsForState(boolean isNewNotice, PersonalLiveNew.LiveRecord record) {
		titleText.setText(isNewNotice ? "发布直播预告" : "直播预告");
		if (isNewNotice) {
			createNoticeButton.setVisibility(View.VISIBLE);
			deleteNoticeButton.setVisibility(View.GONE);
			updateNoticeButton.setVisibility(View.GONE);
			categoryResultText.setTextColor(Color.parseColor("#8CFFFFFF"));
			timeResultText.setTextColor(Color.parseColor("#8CFFFFFF"));
			categoryResultText.setText("请选择");
			timeResultText.setText("请选择");
			nameEdit.clearFocus();
			nameEdit.setText("");
			shareButton.setVisibility(View.GONE);
		} else {
			isPublished = false;
			categoryResultText.setTextColor(Color.parseColor("#FFFFFF"));
			timeResultText.setTextColor(Color.parseColor("#FFFFFF"));
			categoryResultText.setText(buildCategoryText(record));
			timeResultText.setText(TimeUtil.getDayTimeDesc(record.startAt));
			createNoticeButton.setVisibility(View.GONE);
			deleteNoticeButton.setVisibility(View.VISIBLE);
			updateNoticeButton.setVisibility(View.VISIBLE);
			// Edit mode starts with update disabled; the click, focus and touch handlers re-enable
			// it.
			updateNoticeButton.setEnabled(false);
			shareButton.setVisibility(View.VISIBLE);
		}

		if (isNewNotice || TextUtils.isEmpty(record.description)) {
			topicEdit.setText("");
			topicEdit.clearFocus();
		} else {
			topicEdit.setText(record.description);
			contentCountText.setVisibility(View.VISIBLE);
		}

		// In edit mode the random-title button follows the record's media type; in new mode only
		// an audio-only author sees it.
		if (!isNewNotice && record.mediaType == 1) {
			randomNameButton.setVisibility(View.VISIBLE);
		} else {
			randomNameButton.setVisibility(View.GONE);
		}

		if (isNewNotice && authType == 3) {
			randomNameButton.setVisibility(View.VISIBLE);
		}

		if (record != null && !TextUtils.isEmpty(record.name)) {
			nameEdit.setText(record.name);
		}

		timerText.setVisibility(View.GONE);
		if (!isNewNotice && currentRecord != null) {
			// Seconds until the start. For a start two hours away, delta is 7200 and the timer
			// shows in hour format. A start time now or in the past leaves the timer hidden.
			long delta = (currentRecord.startAt - System.currentTimeMillis()) / 1000;
			if (delta > 0) {
				startCountdown(delta);
			}
		}
	}

	/**
	 * Request body shared by create and update. Numbers are sent as strings, notifyFans is always
	 * "true", a missing description becomes an empty string, and tagId is included only when
	 * positive.
	 */
	private HashMap<String, String> buildNoticeParams() {
		HashMap<String, String> paras = new HashMap<>();
		paras.put("name", currentRecord.name);
		paras.put("mediaType", "" + currentRecord.mediaType);
		paras.put("coverPath", currentRecord.coverPath);
		paras.put("coverId", "" + currentRecord.coverId);
		paras.put("categoryId", "" + currentRecord.categoryId);
		paras.put("startAt", "" + currentRecord.startAt);
		paras.put("endAt", "" + currentRecord.endAt);
		paras.put("notifyFans", "true");
		paras.put("description", TextUtils.isEmpty(currentRecord.description) ? "" : currentRecord.description);
		if (currentRecord.tagId > 0) {
			paras.put("tagId", "" + currentRecord.tagId);
		}
		return paras;
	}

	/**
	 * Shows the chosen start time in the filled-in white style; does nothing until a time is set.
	 */
	private void updateStartTimeText() {
		if (currentRecord != null && currentRecord.startAt > 0) {
			timeResultText.setTextColor(Color.parseColor("#FFFFFF"));
			timeResultText.setText(TimeUtil.getDayTimeDesc(currentRecord.startAt));
		}
	}

	/**
	 * Rewrites the counter as length/limit. Over the limit, the part before the slash gets a
	 * colored span and a toast appears: 520 characters gives "520/500" with "520" highlighted.
	 * Otherwise the normal counter color is restored.
	 */
	private void updateContentCount(String text) {
		if (text == null || contentCountText == null) return;

		contentCountText.setText(String.format(Locale.getDefault(), "%d/%d", text.length(), contentLimit));
		if (text.length() > contentLimit) {
			SpannableStringBuilder style = new SpannableStringBuilder(contentCountText.getText());
			style.setSpan(new ForegroundColorSpan(-0x10000), 0, contentCountText.getText().toString().indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			contentCountText.setText(style);
			ToastUtil.showFailToast("公告内容不能超过500个字~");
		} else {
			contentCountText.setTextColor(getResourcesSafe().getColor(ColorIds.live_color_white_50));
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure with its toast: cover, title
	 * present, title at least 4 characters after trimming, start time, category, description
	 * within the limit after trimming, then description non-empty.
	 */
	private boolean validateInput() {
		if (currentRecord == null) return false;
		if (TextUtils.isEmpty(currentRecord.coverPath)) {
			ToastUtil.showFailToast("请上传直播封面");
			return false;
		}

		if (TextUtils.isEmpty(currentRecord.name)) {
			ToastUtil.showFailToast("请输入直播标题");
			return false;
		}

		if (currentRecord.name.trim().length() < 4) {
			ToastUtil.showFailToast("直播标题最少4个字！");
			return false;
		}

		if (currentRecord.startAt <= 0) {
			ToastUtil.showFailToast("请选择开播时间");
			return false;
		}

		if (currentRecord.categoryId <= 0) {
			ToastUtil.showFailToast("请选择分类");
			return false;
		}

		if (topicEdit.getText() != null &&
				topicEdit.getText().toString().trim().length() > contentLimit) {
			ToastUtil.showFailToast("话题超过字数限制");
			return false;
		}

		if (topicEdit.getText() != null &&
				TextUtils.isEmpty(topicEdit.getText())) {
			ToastUtil.showFailToast("预告内容不能为空哦~");
			return false;
		}
		return true;
	}

	/**
	 * Close button: new mode always asks before leaving. Edit mode asks only when the record
	 * differs from the snapshot and otherwise finishes at once.
	 */
	private void handleClose() {
		if (isNewNotice) {
			showDiscardDialog();
		} else {
			boolean hasChanged = false;
			if (currentRecord != null && originalRecord != null) {
				hasChanged = isRecordChanged(currentRecord, originalRecord);
			}

			if (hasChanged) {
				showAbandonDialog();
			} else {
				finish();
			}
		}
	}

	/**
	 * Flips modes after a create or cancel. The old countdown is discarded so the rebuilt views
	 * start fresh. New mode begins from a blank record with the author's forced media type, while
	 * edit mode snapshots the record just created.
	 */
	private void switchModeOf(boolean isNewNotice) {
		if (countdown != null) {
			countdown.stop();
			countdown.setListener(null);
			countdown = null;
		}

		this.isNewNotice = isNewNotice;
		if (isNewNotice) {
			currentRecord = new PersonalLiveNew.LiveRecord();
			if (authType == 3) {
				currentRecord.mediaType = 1;
			} else if (authType == 4) {
				currentRecord.mediaType = 2;
			}
			initViews();
			shareButton.setVisibility(View.GONE);
		} else {
			originalRecord = copyRecordOf(currentRecord);
			initViews();
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * authType 3 loads audio categories, 4 video and 5 both. A failure leaves the list null, and
	 * the matching dialog then does not open.
	 */
	private void loadCategoryLists() {
		boolean needAudio = (authType == 3 || authType == 5);
		boolean needVideo = (authType == 4 || authType == 5);

		if (needAudio) {
			loadCategories(1, new ResultCallback<LiveCategoryListM>() {
				@Override
				public void onSuccess(@Nullable LiveCategoryListM result) {
					audioCategoryList = result;
				}

				@Override
				public void onError(int code, String msg) {
				}
			});
		}

		if (needVideo) {
			loadCategories(2, new ResultCallback<LiveCategoryListM>() {
				@Override
				public void onSuccess(@Nullable LiveCategoryListM result) {
					videoCategoryList = result;
				}

				@Override
				public void onError(int code, String msg) {
				}
			});
		}
	}

	/**
	 * Wraps the category request: a null result is passed on as error -1 with an empty message,
	 * and errors are also logged and reported.
	 */
	private void loadCategories(int mediaType, ResultCallback<LiveCategoryListM> callbacks) {
		HashMap<String, String> params = new HashMap<>();
		params.put("liveType", "" + mediaType);
		LiveRoomApi.getLiveCategories(params, new ResultCallback<LiveCategoryListM>() {
			@Override
			public void onSuccess(@Nullable LiveCategoryListM result) {
				LiveTraceLogger.logResponse("发布直播预告页", result);
				if (result == null) {
					callbacks.onError(-1, "");
				} else {
					callbacks.onSuccess(result);
				}
			}

			@Override
			public void onError(int code, String msg) {
				callbacks.onError(code, msg);
				LiveTraceLogger.logError("发布直播预告页", code, msg);
				LiveXdcsReporter.postXdcsLog("EditLiveNoticeFragment",
						"getPersonLiveCategoryInfoRemote, errorCode = " + code + ", errorMsg = " + msg);
			}
		});
	}

	/**
	 * Opens the picker at the current start time, or at now when none is set.
	 */
	private void showTimePicker() {
		if (getActivity() == null) return;
		long startAt = currentRecord.startAt <= 0 ? System.currentTimeMillis() : currentRecord.startAt;

		try {
			LiveRouter.getNewAnchorAction()
					.showDatePicker(mActivity, "选择开播时间", false, startAt, new DatePickerAction.OnDateSelectedListener() {
						@Override
						public void onDateSelected(int year, int month, int dayOfMonth, int hour, int minute, int second) {
							Calendar calendar = Calendar.getInstance();
							// The picker's month is 1-based while Calendar's is 0-based, hence the
							// minus one; seconds are zeroed.
							calendar.set(year, month - 1, dayOfMonth, hour, minute);
							calendar.set(Calendar.SECOND, 0);
							currentRecord.startAt = calendar.getTimeInMillis();
							// The end is fixed one hour after the start; for example, a 20:00
							// start gets an end of 21:00.
							currentRecord.endAt = currentRecord.startAt + 3600 * 1000;
							if (canUpdateUi()) {
								updateStartTimeText();
							}
						}

						@Override
						public void onCancel() {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * authType 4 uses the video list and any other value the audio list; nothing is shown if that
	 * list has not loaded. The dialog is built once with the list it saw first and is reused on
	 * later clicks.
	 */
	private void showSingleTypeCategoryDialog() {
		LiveCategoryListM singleType;
		int mediaType;

		if (authType == 4) {
			if (videoCategoryList == null)
				return;
			mediaType = 2;
			singleType = videoCategoryList;
		} else {
			if (audioCategoryList == null)
				return;
			mediaType = 1;
			singleType = audioCategoryList;
		}

		if (singleCategoryDialog == null) {
			OnCategorySelectListener listener = new OnCategorySelectListener() {
				@Override
				public void onCategorySelected(int mediaType, LiveCategoryM.SonCategory item) {
					// Switching media type clears the tag id and hot topic title, so the next
					// request omits tagId.
					if (currentRecord.mediaType != mediaType && currentRecord.tagId > 0) {
						currentRecord.tagId = 0;
						currentRecord.hotTopicTitle = "";
					}

					currentRecord.mediaType = mediaType;
					currentRecord.categoryId = item.id;
					currentRecord.categoryName = item.name;

					if (canUpdateUi()) {
						categoryResultText.setTextColor(Color.parseColor("#FFFFFF"));
						categoryResultText.setText(buildCategoryText(currentRecord));
						// Choosing a category reveals the random-title button.
						if (!randomNameButton.isShown()) {
							randomNameButton.setVisibility(View.VISIBLE);
						}
					}
				}
			};

			singleCategoryDialog = SingleTypeCategoryDialogFragment.
					newInstance(mediaType, true, "选择直播分类", singleType);
			singleCategoryDialog.setListener(listener);
		}

		if (singleCategoryDialog != null) {
			singleCategoryDialog.show(((MainActivity) mActivity)
					.getSupportFragmentManager(), "SelecCategory1");
		}
	}

	/**
	 * Requires both lists. The current category, if any, is passed as the initial selection;
	 * because the dialog is cached, that selection applies only when it is first created.
	 */
	private void showBothTypeCategoryDialog() {
		if (videoCategoryList == null || audioCategoryList == null)
			return;

		int mediaType = -1;
		int categoryId = -1;
		if (currentRecord != null && currentRecord.categoryId > 0) {
			mediaType = currentRecord.mediaType;
			categoryId = (int) currentRecord.categoryId;
		}

		if (bothCategoryDialog == null) {
			OnCategorySelectListener listener = new OnCategorySelectListener() {
				@Override
				public void onCategorySelected(int mediaType, LiveCategoryM.SonCategory item) {
					if (currentRecord.mediaType != mediaType && currentRecord.tagId > 0) {
						currentRecord.tagId = 0;
						currentRecord.hotTopicTitle = "";
					}

					currentRecord.mediaType = mediaType;
					currentRecord.categoryId = item.id;
					currentRecord.categoryName = item.name;

					if (canUpdateUi()) {
						categoryResultText.setTextColor(Color.parseColor("#FFFFFF"));
						categoryResultText.setText(buildCategoryText(currentRecord));
						// Random titles are offered only for audio categories, so the button
						// follows the chosen type.
						if (mediaType == 1) {
							if (!randomNameButton.isShown()) {
								randomNameButton.setVisibility(View.VISIBLE);
							}
						} else {
							if (randomNameButton.isShown()) {
								randomNameButton.setVisibility(View.GONE);
							}
						}
					}
				}
			};

			bothCategoryDialog = BothTypeCategoryDialogFragment.newInstance(mActivity,
					audioCategoryList, videoCategoryList, mediaType, categoryId);
			bothCategoryDialog.setListener(listener);
		}

		if (bothCategoryDialog != null) {
			bothCategoryDialog.show(((MainActivity) mActivity)
					.getSupportFragmentManager(), "SelecCategory2");
		}
	}

	/**
	 * Builds a media-type label, a separator and the category name. An unknown media type returns
	 * only the fallback text, and a missing name puts that fallback after the label.
	 */
	private String buildCategoryText(PersonalLiveNew.LiveRecord record) {
		StringBuilder builder = new StringBuilder();
		switch (record.mediaType) {
			case 1:
				builder.append("音频 | ");
				break;
			case 2:
				builder.append("视频 | ");
				break;
			default:
				return "未知";
		}

		if (!TextUtils.isEmpty(record.categoryName)) {
			builder.append(record.categoryName);
		} else {
			builder.append("未知");
		}
		return builder.toString();
	}

	/**
	 * Compares the fields the page edits. Cover paths go through UrlUtil.isSameUrl rather than
	 * plain equality; tagId and hotTopicTitle are not compared.
	 */
	private boolean isRecordChanged(PersonalLiveNew.LiveRecord a, PersonalLiveNew.LiveRecord b) {
		return b.mediaType != a.mediaType ||
				!TextUtils.equals(b.name, a.name) ||
				b.coverId != a.coverId ||
				!UrlUtil.isSameUrl(b.coverPath, a.coverPath) ||
				b.categoryId != a.categoryId ||
				b.startAt != a.startAt ||
				!TextUtils.equals(b.description, a.description);
	}

	/**
	 * Validation runs before the in-flight check, so an invalid form shows its toast even while a
	 * request is pending.
	 */
	private void createNotice() {
		if (!validateInput()) return;
		if (isRequesting) return;

		isRequesting = true;
		showLoadingDialog(true, "正在处理");

		if (topicEdit.getText() != null) {
			currentRecord.description = topicEdit.getText().toString().trim();
		}

		HashMap<String, String> map = buildNoticeParams();
		// previewFlag is added only on creation; update sends the id instead.
		map.put("previewFlag", "true");

		try {
			LiveRoomApi.createLive(map, new ResultCallback<CreateLiveM>() {
				@Override
				public void onSuccess(@Nullable CreateLiveM result) {
					// The flag and dialog are cleared before the UI check, so a detached fragment
					// still unlocks later requests.
					isRequesting = false;
					showLoading(false);
					if (!canUpdateUi()) return;

					if (result != null) {
						// The toast quotes a time 30 minutes after the start.
						ToastUtil.showSuccessToast("预告发布成功！请注意超过" +
								TimeUtil.getDayTimeDesc(currentRecord.startAt + 30 * 60 * 1000) +
								"系统将自动删除预告");
						// The server ids make sharing and updating possible; switchModeOf(false)
						// then rebuilds the page in edit mode.
						currentRecord.id = result.data.id;
						currentRecord.roomId = result.data.roomId;
						switchModeOf(false);
					} else {
						ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
					}
				}

				@Override
				public void onError(int code, String msg) {
					isRequesting = false;
					showLoading(false);
					if (TextUtils.isEmpty(msg)) {
						ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
					} else {
						ToastUtil.showFailToast(msg);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
		}
	}

	/**
	 * Update needs a server id; the trimmed description is stored before the parameters are built.
	 */
	private void updateNotice() {
		if (!validateInput()) return;
		if (currentRecord.id <= 0 || isRequesting) return;

		isRequesting = true;
		showLoadingDialog(true, "正在处理");

		if (topicEdit.getText() != null) {
			currentRecord.description = topicEdit.getText().toString().trim();
		}

		HashMap<String, String> map = buildNoticeParams();
		map.put("id", "" + currentRecord.id);

		try {
			LiveRoomApi.postReturnCode(map, new ResultCallback<Integer>() {
				@Override
				public void onSuccess(@Nullable Integer result) {
					updateNoticeButton.setEnabled(false);
					isRequesting = false;
					showLoading(false);
					if (!canUpdateUi()) return;

					if (result != null) {
						// A fresh snapshot makes the saved state the new baseline for the close
						// and back checks.
						originalRecord = copyRecordOf(currentRecord);
						ToastUtil.showSuccessToast("预告更新成功！请注意超过" +
								TimeUtil.getDayTimeDesc(currentRecord.startAt + 30 * 60 * 1000) +
								"系统将自动删除预告");
						updateStartTimeText();
						// The timer is hidden and then restarted for the new start time.
						timerText.setVisibility(View.GONE);
						if (!isNewNotice && currentRecord != null) {
							long delta = (currentRecord.startAt - System.currentTimeMillis()) / 1000;
							if (delta > 0) {
								startCountdown(delta);
							}
						}
					} else {
						ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
					}
				}

				@Override
				public void onError(int code, String msg) {
					isRequesting = false;
					showLoading(false);
					if (TextUtils.isEmpty(msg)) {
						ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
					} else {
						ToastUtil.showFailToast(msg);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
		}
	}

	/**
	 * Runs after the user confirms in the dialog opened from onClick. It needs a server id and no
	 * request in flight, and success returns the page to new mode with a blank record.
	 */
	private void cancelNotice() {
		if (currentRecord.id <= 0) return;
		if (isRequesting) return;

		isRequesting = true;
		showLoadingDialog(true, "正在处理");

		try {
			LiveRouter.getNewAnchorAction().cancelNotice(mActivity, currentRecord.id, false, new ResultCallback<Integer>() {
				@Override
				public void onSuccess(@Nullable Integer result) {
					isRequesting = false;
					showLoading(false);
					if (!canUpdateUi()) return;

					if (result != null) {
						ToastUtil.showSuccessToast("取消预告成功！");
						switchModeOf(true);
					} else {
						ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
					}
				}

				@Override
				public void onError(int code, String msg) {
					isRequesting = false;
					showLoading(false);
					if (TextUtils.isEmpty(msg)) {
						ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
					} else {
						ToastUtil.showFailToast(msg);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_network_error);
		}
	}
}
