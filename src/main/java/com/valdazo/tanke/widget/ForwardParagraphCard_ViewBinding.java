/*
 * Looks up the two views a ForwardParagraphCard needs inside a source view and stores them in the
 * card's fields, then clears them on unbind. The one-argument constructor searches the card
 * itself.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.topic.ItemCardFooter;

import butterknife.internal.Utils;

public class ForwardParagraphCard_ViewBinding implements Unbinder {
  public ForwardParagraphCard target;

  @UiThread
  public ForwardParagraphCard_ViewBinding(ForwardParagraphCard target) {
    this(target, target);
  }

  @UiThread
  public ForwardParagraphCard_ViewBinding(ForwardParagraphCard target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_forward_paragraph_content, "field 'tvContent'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.forward_paragraph_footer, "field 'footer'", ItemCardFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardParagraphCard target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.footer = null;
  }
}
