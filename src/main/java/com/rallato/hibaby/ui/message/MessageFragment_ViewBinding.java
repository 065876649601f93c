/*
 * Binds and unbinds MessageFragment's seven view fields against a source view. The constructor
 * looks up each id and casts it to the field's type. unbind clears those fields; a second unbind
 * throws IllegalStateException.
 */
package com.rallato.hibaby.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has another type.
    target.ivContacts = Utils.findRequiredViewAsType(source, R.id.ivContacts, "field 'ivContacts'", ImageView.class);
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.sys_last_msg, "field 'tvLastMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'tvTime'", TextView.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.sys_unRead, "field 'tvUnRead'", TextView.class);
    target.layoutSysNotification = Utils.findRequiredViewAsType(source, R.id.layoutSysNotification, "field 'layoutSysNotification'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A null target marks the binding as already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the unbound views.
    target.ivContacts = null;
    target.mConversationLayout = null;
    target.tvSearch = null;
    target.tvLastMsg = null;
    target.tvTime = null;
    target.tvUnRead = null;
    target.layoutSysNotification = null;
  }
}
