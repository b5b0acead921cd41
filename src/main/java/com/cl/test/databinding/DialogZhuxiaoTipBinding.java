/*
 * Binds the dialog_zhuxiao_tip layout, whose RelativeLayout root also serves as the content field.
 * inflate builds the tree and passes it to bind. bind looks up channel, msg and ok by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shxs.bjkc.R;

public final class DialogZhuxiaoTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView channel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView ok;

  private DialogZhuxiaoTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView channel,
      @NonNull RelativeLayout content, @NonNull TextView msg, @NonNull TextView ok) {
    this.rootView = rootView;
    this.channel = channel;
    this.content = content;
    this.msg = msg;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhuxiaoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhuxiaoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, so parent
    // must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_zhuxiao_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhuxiaoTipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      // content is taken from the root itself rather than looked up, because the child search
      // covers only views below rootView. It can never be missing, and content and getRoot()
      // return the same object.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // ok is checked last, so a layout missing both msg and ok reports msg.
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise a ClassCastException is
      // thrown, already at the content line above.
      return new DialogZhuxiaoTipBinding((RelativeLayout) rootView, channel, content, msg, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
