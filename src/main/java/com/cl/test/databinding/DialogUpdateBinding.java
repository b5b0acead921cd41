/*
 * Holds typed references to the views of the dialog_update layout so callers need not look them up
 * again. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * required child by id in a fixed order, and calls the private constructor only after all six are
 * found. If a child is missing, bind throws a NullPointerException that names that id's resource,
 * so a partly filled binding never exists.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shxs.bjkc.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to LinearLayout, so a root of another
   * type fails with a ClassCastException before any instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ProgressBar jindu;

  @NonNull
  public final TextView jinduText;

  @NonNull
  public final RelativeLayout ok;

  @NonNull
  public final TextView versionName;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView channel,
      @NonNull TextView desc, @NonNull ProgressBar jindu, @NonNull TextView jinduText,
      @NonNull RelativeLayout ok, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.channel = channel;
    this.desc = desc;
    this.jindu = jindu;
    this.jinduText = jinduText;
    this.ok = ok;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching is done by addView below.
    // parent only shapes the root's layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      // The lookup order decides what gets reported: if both desc and jindu are missing, the
      // exception names desc because desc is checked first.
      if (channel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.jindu;
      ProgressBar jindu = ViewBindings.findChildViewById(rootView, id);
      if (jindu == null) {
        break missingId;
      }

      id = R.id.jindu_text;
      TextView jinduText = ViewBindings.findChildViewById(rootView, id);
      if (jinduText == null) {
        break missingId;
      }

      id = R.id.ok;
      RelativeLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      return new DialogUpdateBinding((LinearLayout) rootView, channel, desc, jindu, jinduText, ok,
          versionName);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
