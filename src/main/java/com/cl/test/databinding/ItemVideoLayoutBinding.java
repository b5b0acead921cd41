/*
 * Inflates item_video_layout and binds its ConstraintLayout root with ivCheck, ivCover and the
 * TextView tvTime. Each inflate overload ends in bind, which looks up the three ids in order and
 * throws on the first missing one. The private constructor only stores what bind found.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shxs.bjkc.R;

public final class ItemVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTime;

  private ItemVideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivCover, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the root gets parent layout params; the
    // attachment itself is done by addView below.
    View root = inflater.inflate(R.layout.item_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled break skips the return, so leaving this block other than by returning always
    // means a lookup failed.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemVideoLayoutBinding((ConstraintLayout) rootView, ivCheck, ivCover, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full resource name for id, so the message identifies the view by
    // name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
