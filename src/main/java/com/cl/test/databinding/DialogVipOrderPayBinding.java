/*
 * Gives typed, final references to sixteen views of the dialog_vip_order_pay layout, plus its
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind fetches each child by
 * id in a fixed order and stops at the first one that is absent. Only when every lookup succeeds
 * does it pass them all to the private constructor. A missing id ends in a NullPointerException
 * that carries that id's resource name, so callers get either a binding whose fields are all
 * non-null or no binding at all. Each call to bind makes a new instance over the tree it is given,
 * and the binding holds no other state.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cl.test.widget.GradientColorTextView;
import com.shxs.bjkc.R;

public final class DialogVipOrderPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  /**
   * The generic lookup casts on assignment, so a tv_daily view of some other class throws a
   * ClassCastException in bind instead of the missing-id error.
   */
  @NonNull
  public final GradientColorTextView tvDaily;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which makes sure every argument was found.
   */
  private DialogVipOrderPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clContainer, @NonNull ImageView iv1,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout ll1, @NonNull TextView tv1,
      @NonNull TextView tvCancel, @NonNull GradientColorTextView tvDaily, @NonNull TextView tvOpen,
      @NonNull TextView tvOrigin, @NonNull TextView tvSubTitle, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTime3, @NonNull TextView tvTime4,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clContainer = clContainer;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.ll1 = ll1;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvDaily = tvDaily;
    this.tvOpen = tvOpen;
    this.tvOrigin = tvOrigin;
    this.tvSubTitle = tvSubTitle;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller then places getRoot()
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView below, and parent, when
    // given, only shapes the root's layout params. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_vip_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipOrderPayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Labelled block: each failed lookup breaks out with id set to the view that was missing,
    // which skips construction.
    missingId: {
      id = R.id.cl_1;
      // ViewBindings searches the children under rootView, not rootView itself, so cl_1 must be a
      // descendant of the root.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_daily;
      GradientColorTextView tvDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvDaily == null) {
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

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The four tv_time lookups run in number order. If tv_time2 and tv_time4 are both absent,
      // the message names tv_time2 because it is checked first.
      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVipOrderPayBinding((ConstraintLayout) rootView, cl1, clContainer, iv1,
          ivClose, ll1, tv1, tvCancel, tvDaily, tvOpen, tvOrigin, tvSubTitle, tvTime1, tvTime2,
          tvTime3, tvTime4, tvTitle);
    }
    // id holds the id of the first failed lookup. getResourceName turns it into text such as
    // "<package>:id/tv_cancel" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
