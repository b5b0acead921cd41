/*
 * Binds the file_send_progressbar layout. inflate builds the tree and bind finds the pb_process
 * ProgressBar and the tv_text TextView, returning a binding only when both exist and otherwise
 * throwing a NullPointerException that names the missing id.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shxs.bjkc.R;

public final class FileSendProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProcess;

  @NonNull
  public final TextView tvText;

  private FileSendProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProcess, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.pbProcess = pbProcess;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSendProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSendProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If attachToParent is true, the root is added
    // here, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.file_send_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSendProgressbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // pb_process is looked up first, so if both views are missing the message names pb_process.
      // id always holds the last id tried.
      id = R.id.pb_process;
      ProgressBar pbProcess = ViewBindings.findChildViewById(rootView, id);
      if (pbProcess == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new FileSendProgressbarBinding((LinearLayout) rootView, pbProcess, tvText);
    }
    // For example, a missing tv_text produces "Missing required view with ID:
    // <package>:id/tv_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
