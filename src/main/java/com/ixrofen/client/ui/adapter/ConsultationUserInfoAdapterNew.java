/*
 * Lists the lawyer answers to one question, one row per SolutionVO in solutionList, while
 * questionVO supplies the asker's id and the evaluation flag. getView inflates a fresh row on each
 * call and fills it. It then picks which controls to show by comparing the logged-in user in
 * StaticConstant with the question's user_id. Taps go to listeners created once in the
 * constructor, plus a praise listener supplied from outside; each listener reads the row's
 * SolutionVO from the tapped view's tag. setSolutionList must be called for rows to appear, and
 * setQuestionVO must be called before rows are bound for a logged-in user, because getView then
 * reads questionVO's ids.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixrofen.client.ui.FreeConsultationChatActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class ConsultationUserInfoAdapterNew extends BaseAdapter {

    /**
     * Supplied by the owner and read at bind time, so it must be set before rows are drawn for
     * their praise areas to use it.
     */
    private View.OnClickListener praiseListener;

    public View.OnClickListener getPraiseListener() {
        return praiseListener;
    }

    public void setPraiseListener(View.OnClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    private LayoutInflater inflater;
    private AiFabaseFragment consultationUserInfoFragment;

    private BitmapUtils bitmapUtils;

    private QuestionVO questionVO;

    private Button reply_lawyer_button;
    private EditText reply_lawyer_edit;
    private LinearLayout reply_lawyer_linearlayout;


    public QuestionVO getQuestionVO() {
        return questionVO;
    }

    public void setQuestionVO(QuestionVO questionVO) {
        this.questionVO = questionVO;
    }

    public List<SolutionVO> getSolutionList() {
        return solutionList;
    }

    public void setSolutionList(List<SolutionVO> solutionList) {
        this.solutionList = solutionList;
    }

    private List<SolutionVO> solutionList;

    /**
     * Static, so it is shared by all instances and outlives this adapter. It holds the answer
     * whose reply area was tapped last, set just before the chat screen opens, and stays null
     * until the first such tap.
     */
    public static SolutionVO curSelectedSolutionVO = null;

    /**
     * The listeners are built once here and shared by every row. lawyerVO is a single holder that
     * LawyerInfoClick overwrites on each tap.
     */
    public ConsultationUserInfoAdapterNew(AiFabaseFragment consultationUserInfoFragment, LayoutInflater inflater) {
        this.consultationUserInfoFragment = consultationUserInfoFragment;
        this.inflater = inflater;

        bitmapUtils = AiFaApplication.getBitmapUtils();
        lawyerVO = new LawyerVO();
        evaluateListener = new EvaluateListener(consultationUserInfoFragment);
        sendHeartListener = new SendHeartListener();
        lawyerInfoClick = new LawyerInfoClick();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty instead of failing before
        // setSolutionList is called.
        return solutionList == null ? 0 : solutionList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SolutionVO; callers who want the data must index
        // solutionList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private EvaluateListener evaluateListener; // 评价监听
    private SendHeartListener sendHeartListener;
    private LawyerInfoClick lawyerInfoClick;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewholdSulotion viewholdSulotion = null;

        // convertView is not reused and a new row is inflated on every call, so each row starts
        // from the layout's default visibility for every control.
        View view = inflater.inflate(R.layout.aifa_consultationuserinfo_item_layout, null);

        viewholdSulotion = new ViewholdSulotion();
        ViewUtils.inject(viewholdSulotion, view);//View的加载创建到这一步为止

        // Stores the holder on the row under tag_first, the same key the avatar and contact area
        // use for their SolutionVO.
        view.setTag(R.id.tag_first, viewholdSulotion);

        SolutionVO solutionVO = solutionList.get(position);

        bitmapUtils.display(viewholdSulotion.imageView, solutionVO.getAvatar());
        // Appends the fixed title after the lawyer's real name.
        viewholdSulotion.name.setText(solutionVO.getReal_name() + "律师");
        viewholdSulotion.time.setText(solutionVO.getCreate_time_des());

        viewholdSulotion.content.setText(solutionVO.getSolution_content());
        // Concatenating with an empty string turns the int count into text. A bare int passed to
        // setText would be taken as a resource id.
        viewholdSulotion.zan.setText(solutionVO.getPraise_num() + "");

        // The avatar and contact area carry the SolutionVO under tag_first because LawyerInfoClick
        // looks it up by that key. The heart and praise areas use the plain tag, which is read
        // with getTag().
        viewholdSulotion.imageView.setTag(R.id.tag_first, solutionVO);
        viewholdSulotion.imageView.setOnClickListener(lawyerInfoClick);
        viewholdSulotion.rl_contact_lawyer.setTag(R.id.tag_first, solutionVO);
        viewholdSulotion.rl_contact_lawyer.setOnClickListener(lawyerInfoClick);
        viewholdSulotion.send_heart.setTag(solutionVO);
        viewholdSulotion.send_heart.setOnClickListener(sendHeartListener);
        viewholdSulotion.zanLayout.setTag(solutionVO);
        viewholdSulotion.zanLayout.setOnClickListener(praiseListener);

        // Runs for a logged-in user who did not ask the question. That user sees the adopted mark
        // and, only when replies exist, a view-replies entry, but never the adopt button. Example:
        // a user id of 7 with a question user_id of 9 takes this branch; ids of 7 and 7, or no
        // login at all, take the else branch.
        if (StaticConstant.getUserInfoResult() != null &&
                questionVO.getUser_id() != StaticConstant.getUserInfoResult().getUserInfo().getUser_id()) {

            if (solutionVO.getEvaluate() > 0) {
                viewholdSulotion.cainaimage.setVisibility(View.VISIBLE);
            } else {
                viewholdSulotion.cainaimage.setVisibility(View.GONE);
            }

            viewholdSulotion.caina.setVisibility(View.GONE);

            if (solutionVO.getReplyList() != null && solutionVO.getReplyList().size() > 0) {
                viewholdSulotion.reply_lawyer_linearlayout.setVisibility(View.VISIBLE);
                viewholdSulotion.reply_text.setText("查看回复");
            } else {
                viewholdSulotion.reply_lawyer_linearlayout.setVisibility(View.GONE);
            }

        } else {

            // 此时当前用户是发布问题的用户
            if (StaticConstant.getUserInfoResult() != null) {
                // The asker gets the adopt button, wired to evaluateListener, only while
                // is_evaluate is 0. In this branch the reply entry keeps the layout's default
                // visibility.
                viewholdSulotion.caina.setTag(solutionVO);
                viewholdSulotion.caina.setOnClickListener(evaluateListener);// 评价监听
                if (questionVO.getIs_evaluate() == 0) {
                    viewholdSulotion.caina.setVisibility(View.VISIBLE);
                } else {
                    viewholdSulotion.caina.setVisibility(View.GONE);
                }
                if (solutionVO.getEvaluate() > 0) {
                    viewholdSulotion.cainaimage.setVisibility(View.VISIBLE);
                } else {
                    viewholdSulotion.cainaimage.setVisibility(View.GONE);
                }

            } else {
                // Not logged in: the adopted mark, the adopt button and the reply entry are all
                // hidden.
                viewholdSulotion.cainaimage.setVisibility(View.GONE);
                viewholdSulotion.caina.setVisibility(View.GONE);
                viewholdSulotion.reply_lawyer_linearlayout.setVisibility(View.GONE);
            }
        }


        // The row position is stored as the view id so the click handler can find its SolutionVO
        // later. This replaces the id the layout gave the view.
        viewholdSulotion.reply_lawyer_linearlayout.setId(position);
        viewholdSulotion.reply_lawyer_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing unless the fragment reports a logged-in user.
                if (consultationUserInfoFragment.isLoging()) {
                    int num = view.getId();
                    // Guards against a list that shrank after this row was bound; an id at or past
                    // the current size is ignored.
                    if (num < solutionList.size()) {
                        curSelectedSolutionVO = solutionList.get(num);
                        // 点击跳转到其他界面
                        Bundle bundle = new Bundle();
                        bundle.putInt("solution_id", curSelectedSolutionVO.getSolution_id());
                        bundle.putInt("question_id", curSelectedSolutionVO.getQuestion_id());
                        bundle.putInt("lawyer_id", curSelectedSolutionVO.getLawyer_id());
                        bundle.putString("lawyer_name", curSelectedSolutionVO.getReal_name());
                        // The question's is_invalid value is passed under the key is_cancle, and
                        // the asker's id under user_id, for the chat screen to read.
                        bundle.putInt("is_cancle", questionVO.getIs_invalid());
                        bundle.putInt("user_id", questionVO.getUser_id());

                        consultationUserInfoFragment.toOtherActivity(FreeConsultationChatActivity.class, bundle);
                    }
                }
            }
        });

        if (view != null) {
            ViewholdSulotion holdSulotion = (ViewholdSulotion) view.getTag(R.id.tag_first);
            ViewholdLeftReply holdLeft = (ViewholdLeftReply) view.getTag(R.id.tag_second);
            ViewholdRightReply holdRight = (ViewholdRightReply) view.getTag(R.id.tag_third);
            ViewholdMoreReply holdMore = (ViewholdMoreReply) view.getTag(R.id.tag_four);

        }
        return view;
    }

    /**
     * 点赞监听事件
     *
     * @param view
     */
    @OnClick({R.id.consultationuserinfo_item_iamge})
    private void praise(View view) {
        SolutionVO tag = (SolutionVO) view.getTag();
    }

    private FreeChatLoveDialog loveDialog;
    private URL_ADD_EVALUATE_Controller controller;// 评价控制类
    private LawyerVO lawyerVO;

    private class ViewholdSulotion {
        @ViewInject(R.id.send_heart)
        private RelativeLayout send_heart;

        @ViewInject(R.id.consultationuserinfo_item_zan)
        private TextView zan;

        @ViewInject(R.id.consultationuserinfo_item_zanimage)
        private ImageView zan_img;

        @ViewInject(R.id.consultationuserinfo_item_iamge)
        private RoundedCornerImageView imageView;

        @ViewInject(R.id.consultationuserinfo_item_name)
        private TextView name;// 律师名字

        @ViewInject(R.id.consultationuserinfo_item_time)
        private TextView time;// 给解决方案的时间

        @ViewInject(R.id.consultationuserinfo_item_content)
        private TextView content;// 解决方案的内容

        @ViewInject(R.id.consultationuserinfo_item_button_praise)
        private RelativeLayout zanLayout;

        @ViewInject(R.id.consultationuserinfo_item_button_evaluate)
        private LinearLayout caina;// 评价

        @ViewInject(R.id.rl_contact_lawyer)
        private RelativeLayout rl_contact_lawyer;

        @ViewInject(R.id.consultationuserinfo_item_cainaimage)
        private ImageView cainaimage;

        @ViewInject(R.id.consultationuserinfo_item_button_reply)
        private RelativeLayout reply_lawyer_linearlayout;

        @ViewInject(R.id.reply_text)
        private TextView reply_text;
    }

    private class ViewholdRightReply {

        @ViewInject(R.id.right_head_image)
        private RoundedCornerImageView right_head_image;

        @ViewInject(R.id.right_create_time)
        private TextView right_create_time;

        @ViewInject(R.id.right_text_content)
        private TextView right_text_content;

        @ViewInject(R.id.right_lawyer_name)
        private TextView right_lawyer_name;

    }

    private class ViewholdLeftReply {

        @ViewInject(R.id.left_head_image)
        private RoundedCornerImageView left_head_image;

        @ViewInject(R.id.left_create_time)
        private TextView left_create_time;

        @ViewInject(R.id.left_text_content)
        private TextView left_text_content;

        @ViewInject(R.id.left_lawyer_name)
        private TextView left_lawyer_name;

    }

    private class ViewholdMoreReply {

        @ViewInject(R.id.linear)
        private LinearLayout linear;

        @ViewInject(R.id.image_gengduo)
        private ImageView image_gengduo;

        @ViewInject(R.id.pot_consultation3)
        private ImageView pot_consultation3;

    }

    private class ViewholdQuestionDescript {
        @ViewInject(R.id.question_publisher_headimage)
        private RoundedCornerImageView avatar;

        @ViewInject(R.id.consultation_nickname)
        private TextView nickname;

        @ViewInject(R.id.consultationuserinfoheader_info)
        private TextView question_description;

        @ViewInject(R.id.consultation_time)
        private TextView publish_time;

        @ViewInject(R.id.limit_time)
        private TextView header_prompt;

    }

    /**
     * Adopts the tapped answer by sending an evaluation for the SolutionVO in the view's tag. The
     * request goes through a controller built on first use and reused afterwards. Without a login
     * it shows a prompt and opens registration instead. Any exception is printed and swallowed, so
     * a tap does not crash the list.
     */
    private class EvaluateListener implements View.OnClickListener {

        private AiFabaseFragment consultationUserInfoFragment;

        public EvaluateListener(AiFabaseFragment consultationUserInfoFragment) {
            this.consultationUserInfoFragment = consultationUserInfoFragment;
        }

        @Override
        public void onClick(View v) {
            try {
                if (StaticConstant.getUserInfoResult() == null) {
                    consultationUserInfoFragment.showToast("请注册/登录");
                    // 跳转到注册界面
                    consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
                } else {
                    SolutionVO sv = (SolutionVO) v.getTag();
                    if (sv != null) {
                        if (controller == null) {
                            // Built lazily with the fragment and a fixed source label, then kept
                            // in the adapter field so later taps from any row reuse it.
                            controller = new URL_ADD_EVALUATE_Controller(consultationUserInfoFragment, "freeConsultation");
                        }
                        AddEvaluateParam addEvaluateParam = new AddEvaluateParam();
                        // evaluate_source and evaluate are fixed codes; the lawyer id and source
                        // id come from the tapped answer.
                        addEvaluateParam.setEvaluate_source(5);
                        addEvaluateParam.setEvaluate(2);
                        addEvaluateParam.setLawyer_id(sv.getLawyer_id());
                        addEvaluateParam.setSource_id(sv.getSolution_id());

                        controller.addEvaluate(addEvaluateParam);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the send-heart dialog for the tapped answer's lawyer. It needs both a login and the
     * app settings in StaticConstant.appSetResult. When the settings are missing it only asks
     * StaticConstant to load them and shows nothing, so the user has to tap again.
     */
    private class SendHeartListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                if (StaticConstant.getUserInfoResult() == null) {
                    consultationUserInfoFragment.showToast("请注册/登录");
                    consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
                } else {
                    SolutionVO sv = (SolutionVO) v.getTag();
                    if (StaticConstant.appSetResult != null) {
                        // A new LawyerVO is made on each tap, copying the avatar, name and lawyer
                        // id, so the dialog never shares the adapter's lawyerVO field.
                        LawyerVO lawyerVO = new LawyerVO();
                        lawyerVO.setAvatar(sv.getAvatar());
                        lawyerVO.setReal_name(sv.getReal_name());
                        lawyerVO.setUser_id(sv.getLawyer_id());
                        // The dialog is built once and given the lawyer and ids of the row tapped.
                        if (loveDialog == null) {
                            loveDialog = new FreeChatLoveDialog();
                            // The price list and description are read only when the dialog is
                            // first built; later changes to appSetResult do not reach an existing
                            // dialog.
                            loveDialog.setPrice(StaticConstant.appSetResult.getRand_love_list(), StaticConstant.appSetResult.getLove_describe());
                        }
                        loveDialog.setLawyerVO(lawyerVO);
                        loveDialog.setID(sv.getQuestion_id(), sv.getSolution_id());
                        loveDialog.show(consultationUserInfoFragment.getFragmentManager(), "");

                    } else {
                        StaticConstant.getInstance().getAppSet();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the lawyer profile. The id comes from a SolutionVO under tag_first or, failing that,
     * from a reply author's user id in a SolutionReplyVO under tag_second. A view carrying neither
     * tag does nothing, and without a login the tap opens registration.
     */
    private class LawyerInfoClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (StaticConstant.getUserInfoResult() == null) {
                consultationUserInfoFragment.showToast("请注册/登录");
                consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
            } else {
                if (v.getTag(R.id.tag_first) != null) {
                    SolutionVO tag = (SolutionVO) v.getTag(R.id.tag_first);
                    lawyerVO.setUser_id(tag.getLawyer_id());
                    Bundle bundle = new Bundle();
                    // The same lawyerVO object is reused across taps and only user_id is ever set,
                    // so every other field stays as the constructor created it.
                    bundle.putSerializable("LawyerVO", lawyerVO);
                    consultationUserInfoFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
                } else if (v.getTag(R.id.tag_second) != null) {
                    SolutionReplyVO tag = (SolutionReplyVO) v.getTag(R.id.tag_second);
                    lawyerVO.setUser_id(tag.getUser_id());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LawyerVO", lawyerVO);
                    consultationUserInfoFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
                }
            }

        }
    }
}
