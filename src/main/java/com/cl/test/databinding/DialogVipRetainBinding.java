/*
 * Gives typed, final references to fifteen views of the dialog_vip_retain layout, plus its
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by id in a
 * set order and breaks off at the first one not found. Only when all are present does it hand them
 * to the private constructor. A missing view ends in a NullPointerException with that id's
 * resource name, so no binding ever holds a null field. Every bind call makes a fresh instance
 * over the given tree and keeps no other state.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cl.test.widget.GradientColorTextView;
import com.shxs.bjkc.R;

public final class DialogVipRetainBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout. The cast in bind fails with a
   * ClassCastException if the layout's root is of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clOrigin;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  /**
   * The lookup's result is cast on assignment, so a tv_daily view that is not this class throws a
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final GradientColorTextView tvDaily;

  @NonNull
  public final TextView tvHuifu;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private DialogVipRetainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clOrigin,
      @NonNull ImageView ivCenter, @NonNull AppCompatImageView ivClose, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull GradientColorTextView tvDaily, @NonNull TextView tvHuifu,
      @NonNull TextView tvLater, @NonNull TextView tvNow, @NonNull TextView tvOpen,
      @NonNull TextView tvOrigin, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.clContainer = clContainer;
    this.clOrigin = clOrigin;
    this.ivCenter = ivCenter;
    this.ivClose = ivClose;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvDaily = tvDaily;
    this.tvHuifu = tvHuifu;
    this.tvLater = tvLater;
    this.tvNow = tvNow;
    this.tvOpen = tvOpen;
    this.tvOrigin = tvOrigin;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params for the root.
    // Attaching is done by addView below, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_vip_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRetainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Labelled block: any failed lookup breaks out with id naming the absent view, skipping the
    // constructor call.
    missingId: {
      id = R.id.cl_2;
      // Only views below rootView are searched, so cl_2 has to be a descendant of the root and
      // cannot be the root itself.
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_origin;
      ConstraintLayout clOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clOrigin == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_daily;
      GradientColorTextView tvDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvDaily == null) {
        break missingId;
      }

      // The checks run in the order written: with both tv_huifu and tv_later absent, the exception
      // names tv_huifu because it is checked first.
      id = R.id.tv_huifu;
      TextView tvHuifu = ViewBindings.findChildViewById(rootView, id);
      if (tvHuifu == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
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

      return new DialogVipRetainBinding((ConstraintLayout) rootView, cl2, clContainer, clOrigin,
          ivCenter, ivClose, tv1, tv3, tvDaily, tvHuifu, tvLater, tvNow, tvOpen, tvOrigin, tvTime,
          tvTitle);
    }
    // id is still the id of the failed lookup. getResourceName makes it readable, as in
    // "<package>:id/tv_now".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
