/*
 * Customizes the chat page. A long press on a message opens a dialog whose title is the
 * conversation's display name from getShowName. Its items depend on the message subtype: copying
 * the text, or switching between speaker and earpiece playback. The playback choice lives in a
 * static flag that useInCallMode returns, so every instance shares it for the life of the process.
 * getCustomReplyBarItemList sets which reply-bar items are shown, by item id.
 */
package com.ixrofen.client.im.ali;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.ixrofen.client.constant.StaticConstant;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class ChattingOperationCustomSample extends IMChattingPageOperateion {
    /**
     * Starts false, is flipped by either playback item in the long-press dialog, and is read back
     * by useInCallMode.
     */
    private static boolean mUserInCallMode = false;
    /**
     * Read from the singleton when the object is built; getShowName uses this copy, while
     * onMessageLongClick fetches the kit again each time.
     */
    YWIMKit mIMKit = StaticConstant.getInstance().getmIMKit();

    public ChattingOperationCustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, final YWMessage message) {
        // Taken before the null check because the toasts further down need it.
        final Activity context = fragment.getActivity();
        if (message != null) {
            // Only subtypes 0 and 2 add an item, so for any other subtype the dialog still opens,
            // with just the cancel button.
            final List<String> operations = new ArrayList<>();
            if (message.getSubType() == 0) {
                operations.add("复制");
            }
            if (message.getSubType() == 2) {
                // The label names the mode the user would switch to: with the flag false it offers
                // earpiece mode, with it true it offers speaker mode.
                operations.add(mUserInCallMode ? "使用扬声器模式" : "使用听筒模式");
            }
            // Kept as an array so the click listener can turn a position back into a label.
            final String[] strs = new String[operations.size()];
            operations.toArray(strs);
            YWConversation conversation = StaticConstant.getInstance().getmIMKit().getConversationService().getConversationByConversationId(message.getConversationId());
            // If no conversation matches the message's id, getShowName returns an empty title.
            new WxAlertDialog.Builder(context).setTitle(getShowName(conversation)).setItems(strs, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int position) {
                    if (position < strs.length) {
                        // Matches on the label text rather than the position, because which items
                        // exist changes with the subtype.
                        if ("复制".equals(strs[position])) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService("clipboard");
                            String content = message.getMessageBody().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // A failure while writing to the clipboard is printed and ignored,
                                // so the click does not end in a crash.
                                try {
                                    cmb.setText(content);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (IllegalStateException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else if ("使用扬声器模式".equals(strs[position]) || "使用听筒模式".equals(strs[position])) {
                            // Both playback labels simply invert the flag, so the next long press
                            // offers the opposite mode.
                            if (ChattingOperationCustomSample.mUserInCallMode) {
                                ChattingOperationCustomSample.mUserInCallMode = false;
                            } else {
                                ChattingOperationCustomSample.mUserInCallMode = true;
                            }
                        }
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).create().show();
        }
        // By this point the dialog has already been shown; the return value below depends only on
        // the subtype.
        if (message == null) {
            return false;
        }
        // Returns true for subtypes 0 to 4, 8, 17 and 66, with toasts for 8, 17 and 66, and false
        // for every other subtype and for null.
        if (message.getSubType() == 8) {
            IMNotificationUtils.getInstance().showToast(context, "你长按了地理位置消息");
            return true;
        } else if (message.getSubType() == 0) {
            return true;
        } else {
            if (message.getSubType() == 4) {
                return true;
            }
            if (message.getSubType() == 1) {
                return true;
            }
            if (message.getSubType() == 3) {
                return true;
            }
            if (message.getSubType() == 2) {
                return true;
            }
            if (message.getSubType() == 66) {
                IMNotificationUtils.getInstance().showToast(context, "你长按了自定义消息");
                return true;
            } else if (message.getSubType() == 17) {
                IMNotificationUtils.getInstance().showToast(context, "你长按了自定义消息");
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Lookup order: the tribe name for Tribe conversations. Otherwise the contact's user id is
     * checked against the cross-profile callback, then the contact manager. If no cross-profile
     * callback is registered, the profile callback is tried before the contact manager. The raw
     * user id is the last resort.
     */
    public String getShowName(YWConversation conversation) {
        if (conversation == null) {
            return "";
        }
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            return ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeName();
        }
        // Every conversation that is not a Tribe is treated as having a peer-to-peer body here.
        YWP2PConversationBody p2PConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
        IYWContact contact = p2PConversationBody.getContact();
        String showname = contact.getUserId();
        String appkey = contact.getAppKey();
        // When a cross-profile callback exists, the plain profile callback is never consulted,
        // even if the cross lookup finds no name.
        IYWCrossContactProfileCallback crossProfileCallback = this.mIMKit.getCrossProfileCallback();
        if (crossProfileCallback != null) {
            // The cross lookup passes the app key as well as the user id; the plain one below
            // passes only the user id.
            IYWContact cusContact = crossProfileCallback.onFetchContactInfo(showname, appkey);
            if (cusContact != null && !TextUtils.isEmpty(cusContact.getShowName())) {
                return cusContact.getShowName();
            }
        } else {
            IYWContactProfileCallback profileCallback = this.mIMKit.getProfileCallback();
            if (profileCallback != null) {
                IYWContact cusContact2 = profileCallback.onFetchContactInfo(showname);
                if (cusContact2 != null && !TextUtils.isEmpty(cusContact2.getShowName())) {
                    return cusContact2.getShowName();
                }
            }
        }
        // Reached when neither callback produced a non-empty show name.
        IYWContact contact2 = this.mIMKit.getIMCore().getContactManager().getWXIMContact(showname);
        if (contact2 != null && !TextUtils.isEmpty(contact2.getShowName())) {
            return contact2.getShowName();
        }
        return showname;
    }

    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        // The fragment and message are ignored; every message gets the one shared setting.
        return mUserInCallMode;
    }

    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> replyBarList) {
        // The returned list is new, but it holds the same item objects, changed in place, in their
        // original order.
        List<ReplyBarItem> list = new ArrayList<>();
        for (ReplyBarItem itemBar : replyBarList) {
            // Items 6001 and 6002 are forced visible and lose their click listener, 6003 is
            // hidden, and any other id passes through unchanged.
            if (itemBar.getItemId() == 6001) {
                itemBar.setNeedHide(false);
                itemBar.setOnClicklistener(null);
            } else if (itemBar.getItemId() == 6002) {
                itemBar.setNeedHide(false);
                itemBar.setOnClicklistener(null);
            } else if (itemBar.getItemId() == 6003) {
                itemBar.setNeedHide(true);
            }
            list.add(itemBar);
        }
        return list;
    }
}
