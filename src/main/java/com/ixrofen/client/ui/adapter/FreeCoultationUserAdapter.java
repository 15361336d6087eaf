/*
 * Shows a list of free consultation questions, one row per QuestionVO, and opens a detail screen
 * when a row is tapped. The owning fragment supplies the question list and an optional case type
 * map through setters, then the list view calls getCount and getView. Each row view is inflated
 * once, its child views are injected into a ViewHold kept in the view's plain tag, and the row
 * view is then reused. getView also stores the row's QuestionVO under a second tag key, and the
 * shared click listener reads it from there. The listener puts it in a Bundle for the detail
 * activity and records an analytics event.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class FreeCoultationUserAdapter extends BaseAdapter {
	/**
	 * Backing rows for the list; a null list counts as empty because getCount returns 0 for it.
	 */
	private List<QuestionVO> questionList;
	private AiFabaseFragment fabaseFragment;
	private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
	private CoultationClickListener clickListener;
	private LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;
	/**
	 * Maps a case type id to its display name. It is set separately and may stay null, and then no
	 * row shows a case type.
	 */
	private HashMap<Integer, String> caseTypeMap;

	/**
	 * Takes the fragment that owns the list. Its context feeds the avatar load callback, and the
	 * fragment later starts the detail activity on click. One click listener instance is shared by
	 * all rows.
	 */
	public FreeCoultationUserAdapter(AiFabaseFragment fabaseFragment,
			LayoutInflater mInflater) {
		this.fabaseFragment = fabaseFragment;
		this.mInflater = mInflater;
		this.bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(
				fabaseFragment.mContext);
		this.clickListener = new CoultationClickListener();
		if (bitmapUtils == null) {
			bitmapUtils = AiFaApplication.getBitmapUtils();
		}
	}

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	@Override
	public int getCount() {
		return questionList == null ? 0 : questionList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHold holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.aifa_freeconsultation_user_item_layout, null);
			holder = new ViewHold();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		// The list view asks only for positions below getCount, so questionList is non-null here.
		QuestionVO vo = questionList.get(position);
		// Shows the answer count followed by a fixed suffix, so a count of 3 gives "3人回答".
		holder.repost
				.setText(vo.getSolution_num() + "人回答");
		holder.content.setText(vo.getContent());
		// A null map and an id with no entry both hide the label. INVISIBLE keeps the label's
		// space in the row.
		if (caseTypeMap != null && caseTypeMap.get(vo.getCase_type_id()) != null) {
			holder.castType.setText(caseTypeMap.get(vo.getCase_type_id()));
			holder.castType.setVisibility(View.VISIBLE);
		} else {
			holder.castType.setVisibility(View.INVISIBLE);
		}
		
		if (vo.getSecret() == 0) { // 获取隐私状态
			holder.iv_secret.setVisibility(View.INVISIBLE);
		}else {
			holder.iv_secret.setVisibility(View.VISIBLE);
		}
		
		holder.username.setText(vo.getNickname());
		holder.user_time.setText(vo.getCreate_time_des());
		// With no avatar URL, the default drawable is set as the background. Otherwise the shared
		// BitmapUtils loads the URL into the view through the callback.
		if (StrUtil.isEmpty(vo.getAvatar())) {
			holder.user_head_image
					.setBackgroundResource(R.drawable.default_avatar);
		} else {
			bitmapUtils.display(holder.user_head_image, vo.getAvatar(),
					bitmapLoadCallBack);
		}
		// 新增回答提示
		int newQuestionAnswerNum = UtilGlobalData.getInstance()
				.getNewQuestionAnswerNumWithQustionId(vo.getQuestion_id());
		// The marker shows when the global store counts at least one new answer for this question
		// id. GONE removes its space.
		if (newQuestionAnswerNum > 0) {
			holder.pot_consultation2.setVisibility(View.VISIBLE);
		} else {
			holder.pot_consultation2.setVisibility(View.GONE);
		}

		// The question is stored under its own key because the plain tag already holds the
		// ViewHold.
		convertView.setTag(R.id.tag_second, vo);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	private class CoultationClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A view with no question under this key does nothing when clicked.
			QuestionVO tag = (QuestionVO) v.getTag(R.id.tag_second);
			if (tag != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("QuestionVO", tag);
				fabaseFragment.toOtherActivity(
						ConsultationUserInfoActivity.class, bundle);
				UtilUMStat.eventStat(fabaseFragment.mContext,
						UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_DETAIL,
						tag.getContent());
			}
		}
	}

	private class ViewHold {
		@ViewInject(R.id.freeconsultation_item_repost)
		private TextView repost;
		@ViewInject(R.id.freeconsultation_item_content)
		private TextView content;
		@ViewInject(R.id.freeconsultation_item_casttype)
		private TextView castType;
		@ViewInject(R.id.user_nickname)
		private TextView username;
		@ViewInject(R.id.user_city)
		private TextView city;
		@ViewInject(R.id.user_time)
		private TextView user_time;
		@ViewInject(R.id.pot_consultation2)
		private ImageView pot_consultation2;
		@ViewInject(R.id.user_head_image)
		private ImageView user_head_image;
		@ViewInject(R.id.iv_secret)
		private ImageView iv_secret;
	}

	/**
	 * Rows that are already bound keep their old case type text until they are bound again.
	 */
	public void setCaseTypeMap(HashMap<Integer, String> caseTypeMap) {
		this.caseTypeMap = caseTypeMap;
	}
}
