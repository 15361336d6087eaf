/*
 * Renders a consultation question's lawyer answers as a mixed Android list of answer rows,
 * collapsible "more replies" markers and individual reply bubbles. setSolutionList flattens the
 * answers into one backing list, with a hidden-replies marker after each answer that has replies.
 * getView picks a layout by the exact class name of each element and wires clicks that open the
 * chat, lawyer profile, send-heart and register screens through the hosting fragment. Clicking a
 * marker splices its replies into the backing list, or removes them, and then calls
 * notifyDataSetChanged.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.javavo.MoreReplyVO;
import com.ixrofen.client.ui.FreeConsultationChatActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.ui.SendHeartActivity;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The backing list defaulDate holds SolutionVO, MoreReplyVO and SolutionReplyVO objects side by
 * side, and every click handler reads it by position.
 */
public class ConsultationUserInfoAdapter extends BaseAdapter {

	// 哪个界面的实例
	private AiFabaseFragment consultationUserInfoFragment;
	// 问题
	private QuestionVO questionVO;
	// 回复列表
	private List<SolutionVO> solutionList;
	// 用来默认显示的集合
	private ArrayList<Object> defaulDate;
	// 隐藏的回复
	private LinkedList<Object> moreList;

	/**
	 * Taken from the application singleton and used to load each avatar URL into its image view.
	 */
	private BitmapUtils bitmapUtils;

	// 当前选中的对象
	public static SolutionVO curSelectedSolutionVO;

	public QuestionVO getQuestionVO() {
		return questionVO;
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	public List<SolutionVO> getSolutionList() {
		return solutionList;
	}

	/**
	 * Rebuilds the flattened list from scratch, so any expanded replies collapse again. Example:
	 * answers A (two replies) and B (none) give [A, moreA, B]. A null list leaves it empty, so
	 * getCount returns 0.
	 */
	public void setSolutionList(List<SolutionVO> solutionList) {

		this.solutionList = solutionList;

		defaulDate = new ArrayList<Object>();
		moreList = new LinkedList<Object>();
		if (solutionList != null) {

			for (SolutionVO solutionVO : solutionList) {
				defaulDate.add(solutionVO);
				if (solutionVO.getReplyList() != null
						&& solutionVO.getReplyList().size() != 0) {
					// 更多内容

					List<SolutionReplyVO> replyList = solutionVO
							.getReplyList();
					int solution_id = solutionVO.getSolution_id();

					// The marker keeps the reply list and solution id so the expand click can
					// splice the replies in and the new-reply dot can be looked up.
					MoreReplyVO more = new MoreReplyVO();
					more.setMore_hind(true);// 默认状态把内容隐藏
					more.setReplyMoreList(replyList);
					more.setSolution_id(solution_id);
					defaulDate.add(more);

				}

			}

		}
	}

	private LayoutInflater inflater;

	/**
	 * One shared instance; LawyerInfoClick overwrites its user_id on each click before putting it
	 * in the bundle.
	 */
	private LawyerVO lawyerVO;
	private SendHeartListener sendHeartListener;
	private LawyerInfoClick lawyerInfoClick;

	// 回复
	private LinearLayout reply_lawyer_linearlayout;
	private EditText reply_lawyer_edit;
	private Button reply_lawyer_button;
	private OnClickListener praiseListener;

	/**
	 * 构造器
	 * 
	 */
	public ConsultationUserInfoAdapter(
			AiFabaseFragment consultationUserInfoFragment, LayoutInflater inflater) {

		// The fragment supplies toasts, login state and screen navigation to every listener below.
		this.consultationUserInfoFragment = consultationUserInfoFragment;
		this.inflater = inflater;
		// 异步加载图片
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		// 律师信息
		lawyerVO = new LawyerVO();
		// 好评
		evaluateListener = new EvaluateListener(consultationUserInfoFragment);

		sendHeartListener = new SendHeartListener();
		lawyerInfoClick = new LawyerInfoClick();
	}

	@Override
	public int getCount() {
		// Until setSolutionList has run, the list has no rows.
		if (defaulDate == null) {
			return 0;
		} else {
			return defaulDate.size();
		}

	}

	/**
	 * Returns the boxed position, not the row object; rows read defaulDate directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a fresh view on every call and ignores convertView for reuse. The layout comes from
	 * the exact runtime class name, so a subclass of the three item types would match no branch.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if ("com.ixrofen.base.vo.question.SolutionVO".equals(defaulDate.get(
				position).getClass().getName())) {

			// 加载页面
			convertView = inflater.inflate(
					R.layout.aifa_consultationuserinfo_item_layout, null);
			ViewholdSulotion holdSulotion = new ViewholdSulotion();
			ViewUtils.inject(holdSulotion, convertView);
			// Each row kind keeps its holder under its own tag key.
			convertView.setTag(R.id.tag_first, holdSulotion);

			SolutionVO solutionVO = (SolutionVO) defaulDate.get(position);

			// 头像
			bitmapUtils.display(holdSulotion.imageView,
					solutionVO.getAvatar());
			// 姓名
			holdSulotion.name.setText(solutionVO.getReal_name() + "律师");

            //回复
			holdSulotion.content.setText(solutionVO.getSolution_content());
            // 点赞数
			holdSulotion.zan.setText(solutionVO.getPraise_num() + "");

			// 绑定点击事件
			holdSulotion.imageView.setTag(R.id.tag_first, solutionVO);
			// The avatar and contact row carry the SolutionVO under tag_first, which
			// LawyerInfoClick checks first.
			holdSulotion.imageView.setOnClickListener(lawyerInfoClick);
			holdSulotion.rl_contact_lawyer.setTag(R.id.tag_first, solutionVO);
			holdSulotion.rl_contact_lawyer.setOnClickListener(lawyerInfoClick);
			// 送心情
			holdSulotion.send_heart.setTag(solutionVO);
			// Stored without a key, so SendHeartListener reads it back with plain getTag().
			holdSulotion.send_heart.setOnClickListener(sendHeartListener);

			// Three cases: logged in but not the asker sees only the evaluated mark; the logged-in
			// asker also gets the evaluate and reply controls; a guest sees none of them. When a
			// user is logged in, questionVO must already be set.
			if (StaticConstant.getUserInfoResult() != null && questionVO
					.getUser_id() != StaticConstant.getUserInfoResult().getUserInfo().getUser_id()) {
					// 已好评
					if (solutionVO.getEvaluate() > 0) {
						holdSulotion.cainaimage.setVisibility(View.VISIBLE);
					} else {
						holdSulotion.cainaimage.setVisibility(View.GONE);
					}
					holdSulotion.caina.setVisibility(View.GONE);
					holdSulotion.reply_lawyer_linearlayout
							.setVisibility(View.GONE);

			} else if (StaticConstant.getUserInfoResult() != null) {
				// 好评
				holdSulotion.caina.setTag(solutionVO);
				holdSulotion.caina.setOnClickListener(evaluateListener);

				// 设置ID
				holdSulotion.reply_lawyer_linearlayout.setId(position);
				// The row position is stored as the view id, and the click reads it back to find
				// the SolutionVO.
				holdSulotion.reply_lawyer_linearlayout
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (consultationUserInfoFragment.isLoging()) {
									int tagPostion = v.getId();

									if (tagPostion < defaulDate.size()) {
										// Static, so it is shared by every adapter instance and
										// holds the answer clicked last.
										curSelectedSolutionVO = (SolutionVO) defaulDate
												.get(tagPostion);

										// 启动聊天页面
										// 传输参数

										Bundle bundle = new Bundle();

										bundle.putInt("solution_id",
												curSelectedSolutionVO
														.getSolution_id());
										bundle.putInt("question_id",
												curSelectedSolutionVO
														.getQuestion_id());
										bundle.putInt("lawyer_id",
												curSelectedSolutionVO
														.getLawyer_id());
										bundle.putString("lawyer_name",
												curSelectedSolutionVO
														.getReal_name());
										// The chat screen gets the question's invalid flag and the
										// asker's user id along with the answer's ids.
										bundle.putInt("is_cancle",
												questionVO.getIs_invalid());
										bundle.putInt("user_id",
												questionVO.getUser_id());

										consultationUserInfoFragment
												.toOtherActivity(
														FreeConsultationChatActivity.class,
														bundle);

									}
								}
							}
						});

				// 是否显示好评按钮
				if (questionVO.getIs_evaluate() == 0) {
					holdSulotion.caina.setVisibility(View.VISIBLE);

				} else {
					holdSulotion.caina.setVisibility(View.GONE);
				}
				// 已好评
				if (solutionVO.getEvaluate() > 0) {
					holdSulotion.cainaimage.setVisibility(View.VISIBLE);
				} else {
					holdSulotion.cainaimage.setVisibility(View.GONE);
				}
			} else {

				holdSulotion.cainaimage.setVisibility(View.GONE);
				holdSulotion.caina.setVisibility(View.GONE);
				holdSulotion.reply_lawyer_linearlayout.setVisibility(View.GONE);

			}

		}
		if ("com.ixrofen.base.vo.question.SolutionReplyVO".equals(defaulDate.get(
				position).getClass().getName())) {

			SolutionReplyVO reply = (SolutionReplyVO) defaulDate.get(position);

			// User type 2 gets the left lawyer bubble with a clickable avatar. Any other value
			// gets the right user bubble showing the nickname, with no click handler.
			if (reply.getUser_type() == 2) {
				convertView = inflater.inflate(R.layout.aifa_reply_left_lawyer,
						null);
				ViewholdLeftReply holdLeftReply = new ViewholdLeftReply();
				ViewUtils.inject(holdLeftReply, convertView);
				convertView.setTag(R.id.tag_second, holdLeftReply);

				// 头像
				bitmapUtils.display(holdLeftReply.left_head_image,
						reply.getAvatar());
				// Stored under tag_second, so LawyerInfoClick finds no tag_first here and uses the
				// reply's user_id.
				holdLeftReply.left_head_image.setTag(R.id.tag_second, reply);
				holdLeftReply.left_head_image.setOnClickListener(lawyerInfoClick);
				// 姓名
				holdLeftReply.left_lawyer_name.setText(reply.getReal_name());
				// 回复内容
				holdLeftReply.left_text_content.setText(reply.getContent());
				// 创建时间
				holdLeftReply.left_create_time.setText(reply.getCreate_time());

			} else {

				convertView = inflater.inflate(R.layout.aifa_reply_right_user,
						null);
				ViewholdRightReply holdRightReply = new ViewholdRightReply();
				ViewUtils.inject(holdRightReply, convertView);
				convertView.setTag(R.id.tag_third, holdRightReply);

				// 头像
				bitmapUtils.display(holdRightReply.right_head_image,
						reply.getAvatar());
				// 名字
				holdRightReply.right_lawyer_name.setText(reply.getNickname());

				// 内容
				holdRightReply.right_text_content.setText(reply.getContent());
				// 时间
				holdRightReply.right_create_time.setText(reply
						.getCreate_time());
			}

		}

		// 显示更多隐藏的回复
		if ("com.ixrofen.client.javavo.MoreReplyVO".equals(defaulDate
				.get(position).getClass().getName())) {

			convertView = inflater.inflate(R.layout.aifa_more_reply, null);

			ViewholdMoreReply holdMoreReply = new ViewholdMoreReply();
			ViewUtils.inject(holdMoreReply, convertView);
			convertView.setTag(R.id.tag_four, holdMoreReply);

			MoreReplyVO more = (MoreReplyVO) defaulDate.get(position);

			// The up arrow shows while the replies are hidden and the down arrow while they are
			// expanded.
			if (more.getMore_hind()) {

				holdMoreReply.image_gengduo.setImageResource(R.drawable.up);

			} else {

				holdMoreReply.image_gengduo.setImageResource(R.drawable.down);

			}

			// The dot shows when the global counter has unseen answers for this question and
			// solution pair.
			if (UtilGlobalData.getInstance().getNewAnswerNumWithQustionId(
					questionVO.getQuestion_id(), more.getSolution_id()) > 0) {

				holdMoreReply.pot_consultation3.setVisibility(View.VISIBLE);

			} else {

				holdMoreReply.pot_consultation3.setVisibility(View.GONE);

			}

			// 设置ID
			holdMoreReply.linear.setId(position);
			holdMoreReply.linear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The id holds the position from the last bind; notifyDataSetChanged rebinds
					// every row, which reassigns the ids after each splice.
					int position = v.getId();

					if (defaulDate.size() > 0
							&& position < defaulDate.size()) {

						// 获取点击对象
						Object object = defaulDate.get(position);

						// The cast assumes the element at that position is still this marker.
						MoreReplyVO moreReplyVO = (MoreReplyVO) object;

						if (moreReplyVO.getMore_hind()) {
							moreReplyVO.setMore_hind(false);
							// 显示
							List<SolutionReplyVO> list = moreReplyVO
									.getReplyMoreList();

							// Inserts the replies directly after the marker in order. Example: a
							// marker at 3 with two replies puts them at 4 and 5.
							int index = position;

							for (int i = 0; i < list.size(); i++) {
								defaulDate.add(index + 1, list.get(i));
								index++;
							}

							// Rebinding shifts the later rows and gives them new position ids.
							ConsultationUserInfoAdapter.this
									.notifyDataSetChanged();

						} else {
							// 隐藏
							moreReplyVO.setMore_hind(true);
							// Removes from the highest index down so earlier indices don't shift.
							// Example: marker at 3, size 2: i=1 removes index 5, then i=2 removes
							// index 4. This relies on the replies still sitting right after the
							// marker, where the expand branch put them.
							int size = moreReplyVO.getReplyMoreList().size();

							for (int i = 1; i <= size; i++) {

								defaulDate.remove(position + size + 1 - i);

							}

							ConsultationUserInfoAdapter.this
									.notifyDataSetChanged();

						}

					}

				}
			});

		}

		if (convertView != null) {

			ViewholdSulotion sulotion = (ViewholdSulotion) convertView
					.getTag(R.id.tag_first);
			ViewholdLeftReply leftReply = (ViewholdLeftReply) convertView
					.getTag(R.id.tag_second);
			ViewholdRightReply rightReply = (ViewholdRightReply) convertView
					.getTag(R.id.tag_third);
			ViewholdMoreReply moreReply = (ViewholdMoreReply) convertView
					.getTag(R.id.tag_four);
		}

		// Null when the element matches none of the three class names and the caller passed no
		// convertView.
		return convertView;
	}

	// 点赞
	@OnClick(R.id.consultationuserinfo_item_button_praise)
	private void praise(View v) {
		SolutionVO objVO = (SolutionVO) v.getTag();
	}

	public OnClickListener getPraiseListener() {
		return praiseListener;
	}

	public void setPraiseListener(OnClickListener praiseListener) {
		this.praiseListener = praiseListener;
	}

	/**
	 * One listener serves every evaluate button; it finds the answer from the button's tag.
	 */
	private EvaluateListener evaluateListener;
	/**
	 * Created on the first evaluate click and then reused for later ones.
	 */
	private URL_ADD_EVALUATE_Controller controller;

	/**
	 * 点击好评
	 */
	private class EvaluateListener implements OnClickListener {
		private AiFabaseFragment consultationUserInfoFragment;

		public EvaluateListener(
				AiFabaseFragment consultationUserInfoFragment) {
			this.consultationUserInfoFragment = consultationUserInfoFragment;
		}

		@Override
		public void onClick(View v) {
			try {
				// A guest gets a register/login toast and is sent to the register screen, and no
				// request is made.
				if (StaticConstant.getUserInfoResult() == null) {
					consultationUserInfoFragment
							.showToast("请注册/登录");
					consultationUserInfoFragment.toOtherActivity(RegisterActivity.class,
							null);
				} else {
					Object object = v.getTag();
					if (object != null) {
						SolutionVO solutionVo = (SolutionVO) object;
						if (controller == null) {
							controller = new URL_ADD_EVALUATE_Controller(
									consultationUserInfoFragment,
									"freeConsultation");
						}

						// The request names the answer's lawyer and uses the solution id as the
						// source id, so each evaluation is tied to one answer.
						AddEvaluateParam param = new AddEvaluateParam();
						// 5是免费咨询评论来源
						param.setEvaluate_source(5);
						// 表示好评
						param.setEvaluate(2);
						param.setLawyer_id(solutionVo.getLawyer_id());
						param.setSource_id(solutionVo.getSolution_id());
						controller.addEvaluate(param);
					}
				}

			} catch (Exception e) {
				// Any failure, such as a wrong tag type, is only logged, so the click does
				// nothing.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 送心情跳转
	 * 
	 */
	private class SendHeartListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				if (StaticConstant.getUserInfoResult() == null) {
					consultationUserInfoFragment
							.showToast("请注册/登录");
					consultationUserInfoFragment.toOtherActivity(RegisterActivity.class,
							null);
				} else {
					Object object = v.getTag();
					if (object != null) {

						SolutionVO solutionVO = (SolutionVO) object;
						Bundle bundle = new Bundle();
						// The send-heart screen gets the lawyer, the answer and its question, with
						// type "freeConsul".
						bundle.putInt("lawyerID",
								solutionVO.getLawyer_id());
						bundle.putString("type", "freeConsul");
						bundle.putInt("solution_id",
								solutionVO.getSolution_id());
						bundle.putInt("question_id",
								solutionVO.getQuestion_id());
						consultationUserInfoFragment.toOtherActivity(
								SendHeartActivity.class, bundle);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the lawyer profile from an answer row or from a lawyer reply's avatar; guests are sent
	 * to register instead.
	 */
	private class LawyerInfoClick implements OnClickListener {
		@Override
		public void onClick(View view) {
			if (StaticConstant.getUserInfoResult() == null) {
				consultationUserInfoFragment
						.showToast("请注册/登录");
				consultationUserInfoFragment.toOtherActivity(RegisterActivity.class,
						null);
			} else {
				// Answer rows tag the SolutionVO under tag_first, and its lawyer id becomes the
				// profile's user id.
				Object solutionvo = view.getTag(R.id.tag_first);
				if (solutionvo != null) {
					SolutionVO vo = (SolutionVO) solutionvo;
					lawyerVO.setUser_id(vo.getLawyer_id());
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", lawyerVO);
					consultationUserInfoFragment
							.toOtherActivity(LawyerInfoActivity.class,
									bundle);
				} else {
					// Lawyer reply avatars tag the SolutionReplyVO under tag_second, and the reply
					// author's user_id is used instead.
					Object solutionreplyvo = view.getTag(R.id.tag_second);
					if (solutionreplyvo != null) {
						SolutionReplyVO vo = (SolutionReplyVO) solutionreplyvo;
						lawyerVO.setUser_id(vo.getUser_id());
						Bundle bundle = new Bundle();
						bundle.putSerializable("LawyerVO", lawyerVO);
						consultationUserInfoFragment
								.toOtherActivity(
										LawyerInfoActivity.class,
										bundle);
					}
				}
			}

		}

	}

	private class ViewholdQuestionDescript {
		// 用户资料
		@ViewInject(R.id.question_publisher_headimage)
		private RoundedCornerImageView avatar;
		@ViewInject(R.id.consultationuserinfoheader_info)
		private TextView question_description;// 用户question_content
		@ViewInject(R.id.consultation_time)
		private TextView publish_time;
		@ViewInject(R.id.consultation_nickname)
		private TextView nickname;
		@ViewInject(R.id.limit_time)
		private TextView header_prompt;

	}

	private class ViewholdSulotion {

		@ViewInject(R.id.consultationuserinfo_item_iamge)
		private RoundedCornerImageView imageView;
		@ViewInject(R.id.consultationuserinfo_item_name)
		private TextView name;
		@ViewInject(R.id.consultationuserinfo_item_content)
		private TextView content;
		@ViewInject(R.id.consultationuserinfo_item_zan)
		private TextView zan;
		@ViewInject(R.id.consultationuserinfo_item_button_evaluate)
		private LinearLayout caina;
		@ViewInject(R.id.consultationuserinfo_item_button_praise)
		private RelativeLayout zanLayout;
		@ViewInject(R.id.consultationuserinfo_item_zanimage)
		private ImageView zan_img;/*点赞图片*/
		@ViewInject(R.id.consultationuserinfo_item_cainaimage)
		private ImageView cainaimage;
		@ViewInject(R.id.consultationuserinfo_item_button_reply)
		private RelativeLayout reply_lawyer_linearlayout;
		@ViewInject(R.id.send_heart)
		private RelativeLayout send_heart;
		@ViewInject(R.id.rl_contact_lawyer)
		private RelativeLayout rl_contact_lawyer;

	}

	private class ViewholdLeftReply {

		@ViewInject(R.id.left_head_image)
		private RoundedCornerImageView left_head_image;// 头像
		@ViewInject(R.id.left_lawyer_name)
		private TextView left_lawyer_name;// 名字
		@ViewInject(R.id.left_text_content)
		private TextView left_text_content;// 回复内容
		@ViewInject(R.id.left_create_time)
		private TextView left_create_time;// 回复时间

	}

	private class ViewholdRightReply {

		@ViewInject(R.id.right_head_image)
		private RoundedCornerImageView right_head_image;// 头像
		@ViewInject(R.id.right_lawyer_name)
		private TextView right_lawyer_name;// 名字
		@ViewInject(R.id.right_text_content)
		private TextView right_text_content;// 回复内容
		@ViewInject(R.id.right_create_time)
		private TextView right_create_time;// 回复时间

	}

	/**
	 * Holder for the marker row; linear takes the expand/collapse click, and its id carries the
	 * position.
	 */
	private class ViewholdMoreReply {
		@ViewInject(R.id.image_gengduo)
		private ImageView image_gengduo;// 展开与缩小
		@ViewInject(R.id.pot_consultation3)
		private ImageView pot_consultation3;// 提示更多层级是否有最新的回复内容
		@ViewInject(R.id.linear)
		private LinearLayout linear;// 整个点击事件
	}

}
