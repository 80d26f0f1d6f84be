/*
 * Binds the dynamic-post publishing screen: the text input, the image, sound and video areas, the
 * voice-related views and the title bar. Inflating passes the tree to bind, which looks up sixteen
 * IDs in declaration order. The binding is constructed only when all are present, so callers can
 * use any public field without null checks. A missing ID aborts with an exception naming that ID,
 * and no partial binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.selneren.app.R;
import com.selneren.app.view.LineWaveVoiceView;

/**
 * View Binding 类，对应 activity_publish_dynamic.xml。
 */
public final class ActivityPublishDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * edtContent, flImage and tvPublish use types from com.hjq.shape, so the layout must declare
   * those same classes. Bind's generic lookups cast implicitly, and a different class fails with
   * ClassCastException.
   */
  @NonNull
  public final ShapeEditText edtContent;

  @NonNull
  public final ShapeFrameLayout flImage;

  @NonNull
  public final FrameLayout flSound;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * A ConstraintLayout Group is a helper that draws nothing itself. Changing its visibility
   * changes that of every view it references, so it shows or hides a set of views together.
   */
  @NonNull
  public final Group gpVoice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRemoveVoice;

  @NonNull
  public final ImageView ivVoiceBg;

  /**
   * An app-defined LineWaveVoiceView; bind checks only that it exists and has this type.
   */
  @NonNull
  public final LineWaveVoiceView lvv;

  /**
   * The binding attaches no adapter, so the caller supplies one before the list can show items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImage;

  @NonNull
  public final TextView tvMediaHint;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final ShapeTextView tvPublish;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private; the parameter order mirrors bind's final call. Adding a view means changing the
   * field, this parameter list, the assignments and that call together.
   */
  private ActivityPublishDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeEditText edtContent, @NonNull ShapeFrameLayout flImage,
      @NonNull FrameLayout flSound, @NonNull FrameLayout flVideo, @NonNull Group gpVoice,
      @NonNull ImageView ivClose, @NonNull ImageView ivRemoveVoice, @NonNull ImageView ivVoiceBg,
      @NonNull LineWaveVoiceView lvv, @NonNull androidx.recyclerview.widget.RecyclerView rvImage,
      @NonNull TextView tvMediaHint, @NonNull TextView tvMediaTitle,
      @NonNull ShapeTextView tvPublish, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.flImage = flImage;
    this.flSound = flSound;
    this.flVideo = flVideo;
    this.gpVoice = gpVoice;
    this.ivClose = ivClose;
    this.ivRemoveVoice = ivRemoveVoice;
    this.ivVoiceBg = ivVoiceBg;
    this.lvv = lvv;
    this.rvImage = rvImage;
    this.tvMediaHint = tvMediaHint;
    this.tvMediaTitle = tvMediaTitle;
    this.tvPublish = tvPublish;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is done below so that bind receives
    // the layout's root rather than the parent, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_publish_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishDynamicBinding bind(@NonNull View rootView) {
    // 任一必需控件缺失时跳出代码块，按其 ID 抛出异常
    int id;
    // Example: if edt_content through gp_voice are found but iv_close is absent, id is
    // R.id.iv_close when the block exits. The lookups for iv_remove_voice onward never run, and
    // the message names only iv_close even if others are also missing.
    missingId: {
      id = R.id.edt_content;
      ShapeEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.fl_image;
      ShapeFrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_sound;
      FrameLayout flSound = ViewBindings.findChildViewById(rootView, id);
      if (flSound == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.gp_voice;
      Group gpVoice = ViewBindings.findChildViewById(rootView, id);
      if (gpVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_remove_voice;
      ImageView ivRemoveVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.lvv;
      LineWaveVoiceView lvv = ViewBindings.findChildViewById(rootView, id);
      if (lvv == null) {
        break missingId;
      }

      id = R.id.rv_image;
      androidx.recyclerview.widget.RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_media_hint;
      TextView tvMediaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaHint == null) {
        break missingId;
      }

      id = R.id.tv_media_title;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      ShapeTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null. The cast of the root to ConstraintLayout
      // is the last check and throws ClassCastException for any other root type.
      return new ActivityPublishDynamicBinding((ConstraintLayout) rootView, edtContent, flImage,
          flSound, flVideo, gpVoice, ivClose, ivRemoveVoice, ivVoiceBg, lvv, rvImage, tvMediaHint,
          tvMediaTitle, tvPublish, tvTime, tvTitle, tvVideo);
    }
    // Converts the int ID to its resource name so the error identifies the view by its layout ID
    // rather than a generated number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
