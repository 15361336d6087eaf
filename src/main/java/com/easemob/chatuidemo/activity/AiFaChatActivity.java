package com.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * Chat with a lawyer about a consultation. Extras: "userName" (title), "Id" or "user_id" ("aifa"
 * + id: the lawyer's user id, the reply target) and "consult_id". Each sent message is recorded through
 * StaticConstant.sendChatMessage (URL_UPDATE_CONSULT_LOG) and listed on screen; the IM service
 * itself is not part of this screen.
 */
public class AiFaChatActivity extends AiFaBaseActivity {
	private ArrayAdapter<CharSequence> messages;
	private int replyId;
	private int consultId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		String userName = null;
		if (extras != null) {
			userName = extras.getString("userName");
			// the peer is also named by "user_id" ("aifa" + id), which every caller gives
			String peer = extras.getString("user_id");
			replyId = extras.getInt("Id", peer != null && peer.matches("aifa\\d+") ? Integer.parseInt(peer.substring(4)) : 0);
			consultId = extras.getInt("consult_id", 0);
		}
		if (!StrUtil.isEmpty(userName)) {
			getTitleBar().setTitleBarText(userName);
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ListView listView = new ListView(this);
		messages = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(messages);
		// the IM service's own history is not here: the conversation is kept on the device, per consultation
		for (String old : UtilGsonTransform.fromJson2Object(SharedPreferencesUtils.getString(this, historyKey(), "[]"), String[].class)) {
			messages.add(SmileUtils.getSmiledText(this, old));
		}
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout inputBar = new LinearLayout(this);
		final EditText input = new EditText(this);
		input.setHint("请输入消息");
		inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setText("发送");
		inputBar.addView(send);
		root.addView(inputBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = input.getText().toString().trim();
				if (StrUtil.isEmpty(content)) {
					return;
				}
				input.setText(null);
				send(content);
			}
		});
		initCountentView(root);
	}

	private String historyKey() {
		return "chat_" + consultId + "_" + replyId;
	}

	private void send(final String content) {
		// Shown at once; a failed send is told by a toast.
		messages.add(SmileUtils.getSmiledText(this, content));
		String[] history = new String[messages.getCount()];
		for (int i = 0; i < history.length; i++) {
			history[i] = messages.getItem(i).toString();
		}
		SharedPreferencesUtils.saveString(this, historyKey(), UtilGsonTransform.toJson(history));
		StaticConstant.getInstance().sendChatMessage(replyId, content, consultId, new IResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(BaseResult result) {
			}

			@Override
			public void onFailure(Object data) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(AiFaChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
