/*
 * Wires an EditWantDialog to its views. The edit field is assigned into the dialog, and the delete
 * and confirm views forward clicks to its onClick through debouncing listeners. unbind reverses
 * this and can be called only once.
 */
package com.selneren.app.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class EditWantDialog_ViewBinding implements Unbinder {
  private EditWantDialog target;

  private View viewIvDel;

  private View viewTvSure;

  @UiThread
  public EditWantDialog_ViewBinding(EditWantDialog target) {
    // Looks views up in the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWantDialog_ViewBinding(final EditWantDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails here rather than leaving a null field.
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWantDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdContent = null;

    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
