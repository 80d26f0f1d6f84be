/*
 * Binds the views of the activity_system_setting layout to typed final fields so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and end in bind, and a
 * caller can also pass an already inflated root straight to bind. bind looks up every required
 * child ID in a fixed order and passes them to the private constructor only if all are found. The
 * first missing ID aborts with a NullPointerException that names that resource. The root must be a
 * ConstraintLayout, because bind casts it to that type for the root field.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;

/**
 * Instances only hold references: every field is final, is set once in the constructor, and points
 * at a view inside the root passed to bind.
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight cl fields share their suffixes with eight iv icons, eight tv title views and eight
   * tvStatus views: Background, Camera, Location, Lock, Notify, Save, Voice and Window.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clLock;

  @NonNull
  public final ConstraintLayout clNotify;

  @NonNull
  public final ConstraintLayout clSave;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ConstraintLayout clWindow;

  /**
   * Unlike the other iv fields this one is an AppCompatImageButton, so the view under iv_back in
   * the layout must be that class or a subclass or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Typed as plain View, so any view class placed under toolbar_divider satisfies the lookup.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvBackgroundTitle;

  @NonNull
  public final TextView tvCameraTitle;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvLockTitle;

  /**
   * tvNote and tvTitle are the only text views outside the eight suffix groups.
   */
  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNotifyTitle;

  @NonNull
  public final TextView tvSaveTitle;

  /**
   * The status views are typed AppCompatTextView while the titles are plain TextView, so each view
   * under a tv_status ID must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvStatusBackground;

  @NonNull
  public final AppCompatTextView tvStatusCamera;

  @NonNull
  public final AppCompatTextView tvStatusLocation;

  @NonNull
  public final AppCompatTextView tvStatusLock;

  @NonNull
  public final AppCompatTextView tvStatusNotify;

  @NonNull
  public final AppCompatTextView tvStatusSave;

  @NonNull
  public final AppCompatTextView tvStatusVoice;

  @NonNull
  public final AppCompatTextView tvStatusWindow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final TextView tvWindowTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null; arguments follow the field order exactly.
   */
  private ActivitySystemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clCamera,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clLock,
      @NonNull ConstraintLayout clNotify, @NonNull ConstraintLayout clSave,
      @NonNull ConstraintLayout clVoice, @NonNull ConstraintLayout clWindow,
      @NonNull AppCompatImageButton ivBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCamera, @NonNull ImageView ivLocation, @NonNull ImageView ivLock,
      @NonNull ImageView ivNotify, @NonNull ImageView ivSave, @NonNull ImageView ivVoice,
      @NonNull ImageView ivWindow, @NonNull FrameLayout toolbar, @NonNull View toolbarDivider,
      @NonNull TextView tvBackgroundTitle, @NonNull TextView tvCameraTitle,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvLockTitle, @NonNull TextView tvNote,
      @NonNull TextView tvNotifyTitle, @NonNull TextView tvSaveTitle,
      @NonNull AppCompatTextView tvStatusBackground, @NonNull AppCompatTextView tvStatusCamera,
      @NonNull AppCompatTextView tvStatusLocation, @NonNull AppCompatTextView tvStatusLock,
      @NonNull AppCompatTextView tvStatusNotify, @NonNull AppCompatTextView tvStatusSave,
      @NonNull AppCompatTextView tvStatusVoice, @NonNull AppCompatTextView tvStatusWindow,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceTitle, @NonNull TextView tvWindowTitle) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clCamera = clCamera;
    this.clLocation = clLocation;
    this.clLock = clLock;
    this.clNotify = clNotify;
    this.clSave = clSave;
    this.clVoice = clVoice;
    this.clWindow = clWindow;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivCamera = ivCamera;
    this.ivLocation = ivLocation;
    this.ivLock = ivLock;
    this.ivNotify = ivNotify;
    this.ivSave = ivSave;
    this.ivVoice = ivVoice;
    this.ivWindow = ivWindow;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvBackgroundTitle = tvBackgroundTitle;
    this.tvCameraTitle = tvCameraTitle;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLockTitle = tvLockTitle;
    this.tvNote = tvNote;
    this.tvNotifyTitle = tvNotifyTitle;
    this.tvSaveTitle = tvSaveTitle;
    this.tvStatusBackground = tvStatusBackground;
    this.tvStatusCamera = tvStatusCamera;
    this.tvStatusLocation = tvStatusLocation;
    this.tvStatusLock = tvStatusLock;
    this.tvStatusNotify = tvStatusNotify;
    this.tvStatusSave = tvStatusSave;
    this.tvStatusVoice = tvStatusVoice;
    this.tvStatusWindow = tvStatusWindow;
    this.tvTitle = tvTitle;
    this.tvVoiceTitle = tvVoiceTitle;
    this.tvWindowTitle = tvWindowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no LayoutParams from a parent and is attached
    // nowhere until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build LayoutParams from
    // it while still returning the inflated root itself; passing true would make inflate return
    // the parent, and bind would then start its search from the wrong view.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    // Attaching is done by hand afterwards, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still holding the ID that failed. Because the lookups run in this fixed order, only
    // the first missing view is reported: if both cl_camera and iv_lock are absent, the message
    // names cl_camera.
    missingId: {
      id = R.id.cl_background;
      // findChildViewById is generic, so its result is cast to ConstraintLayout at this
      // assignment; a view of another class under this ID raises ClassCastException before the
      // null check is reached.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.cl_lock;
      ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      id = R.id.cl_notify;
      ConstraintLayout clNotify = ViewBindings.findChildViewById(rootView, id);
      if (clNotify == null) {
        break missingId;
      }

      id = R.id.cl_save;
      ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.cl_voice;
      ConstraintLayout clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = R.id.cl_window;
      ConstraintLayout clWindow = ViewBindings.findChildViewById(rootView, id);
      if (clWindow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_window;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_background_title;
      TextView tvBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_title;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_title;
      TextView tvSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_background;
      AppCompatTextView tvStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBackground == null) {
        break missingId;
      }

      id = R.id.tv_status_camera;
      AppCompatTextView tvStatusCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCamera == null) {
        break missingId;
      }

      id = R.id.tv_status_location;
      AppCompatTextView tvStatusLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLocation == null) {
        break missingId;
      }

      id = R.id.tv_status_lock;
      AppCompatTextView tvStatusLock = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLock == null) {
        break missingId;
      }

      id = R.id.tv_status_notify;
      AppCompatTextView tvStatusNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNotify == null) {
        break missingId;
      }

      id = R.id.tv_status_save;
      AppCompatTextView tvStatusSave = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSave == null) {
        break missingId;
      }

      id = R.id.tv_status_voice;
      AppCompatTextView tvStatusVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVoice == null) {
        break missingId;
      }

      id = R.id.tv_status_window;
      AppCompatTextView tvStatusWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusWindow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_window_title;
      TextView tvWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded; the cast still throws
      // ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ActivitySystemSettingBinding((ConstraintLayout) rootView, clBackground, clCamera,
          clLocation, clLock, clNotify, clSave, clVoice, clWindow, ivBack, ivBackground, ivCamera,
          ivLocation, ivLock, ivNotify, ivSave, ivVoice, ivWindow, toolbar, toolbarDivider,
          tvBackgroundTitle, tvCameraTitle, tvLocationTitle, tvLockTitle, tvNote, tvNotifyTitle,
          tvSaveTitle, tvStatusBackground, tvStatusCamera, tvStatusLocation, tvStatusLock,
          tvStatusNotify, tvStatusSave, tvStatusVoice, tvStatusWindow, tvTitle, tvVoiceTitle,
          tvWindowTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name, so a missing cl_camera yields a message ending in id/cl_camera.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
