/*
 * Shows one consultation question with a header above a paged list of answers, lets a logged-in
 * user praise an answer, and may pop a guide dialog suggesting a further service. The header holds
 * the author, avatar, time, description and a closing notice only the owner sees. getData builds
 * the adapter once and calls getList, which asks URL_GET_SOLUTION_LIST_Controller for a page of
 * 20. The reply reaches showUI(BaseResult), which refills the header from the returned question,
 * merges the answers into the adapter and decides whether load-more stays on. setQuestionVO must
 * run before getData, because getList reads the question id. The guide dialog is raised through
 * handler and, by guide type, opens either the bid screen or a lawyer list built from the shown
 * answers.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.question.AddSolutionPraiseParam;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionListParam;
import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_SOLUTION_LIST_Controller;
import com.ixrofen.client.controller.URL_PRAISE_SOLUTION_Controller;
import com.ixrofen.client.ui.adapter.ConsultationUserInfoAdapterNew;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilDate24;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.dialog.DingdingTipsDialog;
import com.ixrofen.client.view.dialog.LawyerListDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 咨询详情
 */
public class ConsultationUserInfoFragmentNew extends AiFabaseFragment {
    @ViewInject(R.id.question_publisher_headimage)
    public RoundedCornerImageView headImage;
    @ViewInject(R.id.consultation_nickname)
    public TextView name;
    @ViewInject(R.id.consultation_time)
    public TextView time;
    @ViewInject(R.id.base_listview)
    private BaseListView listView;
    @ViewInject(R.id.show_more)
    public LinearLayout show_more;
    @ViewInject(R.id.consultationuserinfoheader_info)//描述
    private TextView question_description;
    private ConsultationUserInfoAdapterNew adapter;

    @ViewInject(R.id.image_gengduo)
    public ImageView image_gengduo;
    /**
     * Either "up" or "down"; jianjie flips it and swaps the arrow icon to match.
     */
    private String sign = "up";//简介的添加点击事件的标志
    private URL_GET_SOLUTION_LIST_Controller controller;
    private URL_PRAISE_SOLUTION_Controller solution_Controller;
    /**
     * The answer last tapped for praise, read from the clicked view's tag.
     */
    private SolutionVO solutionVO;
    private View headerView;
    private QuestionVO questionVO;
    private MessageVO messageVO;
    private List<SolutionVO> solutionList;
    private BitmapUtils bitmapUtils;
    @ViewInject(R.id.limit_time)
    private TextView limit_time;
    private DingdingTipsDialog dingdingTipsDialog;
    private LawyerListDialog lawyerListDialog;
    /**
     * Copy of the latest guide_type, read by the right-button listener at the moment it is tapped.
     */
    private int guideType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the application's shared BitmapUtils, which initHeadViewData uses to load the
        // avatar.
        if (bitmapUtils == null) {
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.aifa_free_consult_detail_layout, container, false);
        // Binds the @ViewInject fields and the @OnClick handler against the inflated layout.
        ViewUtils.inject(this, fragmentView);
        // Attaches the question header here, before getData gives the list its adapter.
        initHeadView();
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    private void initHeadView() {
        headerView = mInflater.inflate(R.layout.aifa_item_question_description_laylout, null);
        // A second inject pass binds @ViewInject fields against the header's views as well.
        ViewUtils.inject(this, headerView);
        listView.addHeaderView(headerView);
    }

    @Override
    public void getData() {//请求回答列表
        // Passes the opening message's id and type to StaticConstant when one was set through
        // setMessageVO.
        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
        }
        // The adapter, its listeners and the pull settings are set up on the first call only;
        // later calls just reload page 1.
        if (adapter == null) {
            adapter = new ConsultationUserInfoAdapterNew(this, mInflater);
            adapter.setPraiseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Praising needs a logged-in user; without one the user is sent to
                    // RegisterActivity instead.
                    if (StaticConstant.getUserInfoResult() == null) {
                        showToast("请注册/登录");
                        toOtherActivity(RegisterActivity.class, null);
                    } else {
                        // The clicked view's tag is read as its SolutionVO; a null tag ends the
                        // click without a request.
                        solutionVO = (SolutionVO) v.getTag();
                        if (solutionVO != null) {
                            AddSolutionPraiseParam param = new AddSolutionPraiseParam();
                            param.setSolution_id(solutionVO.getSolution_id());
                            param.setQuestion_id(solutionVO.getQuestion_id());
                            if (solution_Controller == null) {
                                solution_Controller = new URL_PRAISE_SOLUTION_Controller(ConsultationUserInfoFragmentNew.this);
                            }
                            // The solution id also travels outside the param; showUI(BaseResult,
                            // int) takes such an id to find the answer whose count it raises.
                            solution_Controller.praiseSolution(param, solutionVO.getSolution_id());
                        }
                    }
                }
            });
            listView.setAdapter(adapter);
            listView.setXListViewListener(new BaseListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    getList(true);
                }

                @Override
                public void onLoadMore() {
                    getList(false);
                }
            });
            // Load-more starts disabled; showUI turns it on only when fewer answers are shown than
            // the reported total.
            listView.setPullLoadEnable(false);
        }

        getList(true);
        super.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one page of 20 answers for questionVO. A refresh resets to page 1 and first empties
     * the adapter's list in place. Needs adapter and questionVO to be non-null.
     */
    private void getList(boolean isRefresh) {

        if (controller == null) {
            controller = new URL_GET_SOLUTION_LIST_Controller(this);
        }
        int page = 1;
        if (adapter.getSolutionList() != null && adapter.getSolutionList().size() != 0) {
            // Next page after those loaded: if getCount() is 40, ceil(40 / 20.0) + 1 = 3.
            page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
        }
        if (isRefresh) {
            page = 1;
        }
        if (isRefresh) {
            if (adapter.getSolutionList() != null) {
                // Cleared rather than nulled, so the same list object stays, the screen blanks at
                // once and showUI's addAll branch refills it.
                adapter.getSolutionList().clear();
                adapter.notifyDataSetChanged();
            }
        }

        SolutionListParam param = new SolutionListParam();
        param.setPage(page);
        param.setPage_size(20);
        // questionVO must be non-null here, so setQuestionVO has to be called before getData.
        param.setQuestion_id(questionVO.getQuestion_id());
        controller.getList(param);
    }

    @Override
    public <T extends BaseResult> void show(T result, Object param) {
        super.show(result, param);
        // Any non-null result is toasted, then the adapter list is dropped and page 1 reloaded.
        if (result != null) {
            showToast(result.getStatusCodeInfo());
            // Nulling the list makes showUI install the next page's list instead of appending to
            // it.
            adapter.setSolutionList(null);
            getList(true);
        }
    }

    @Override
    public void showUI(BaseResult result) {
        // Receives a page of answers: refreshes the header from the returned question, may trigger
        // the guide dialog, merges answers into the adapter and ends the pull animations.
        SolutionListResult showResult = (SolutionListResult) result;
        if (showResult.getClass().getName().equals(SolutionListResult.class.getName())) {
            questionVO = showResult.getQuestion();
            initHeadViewData();
            // The guide dialog is posted through handler only when the question has a non-zero
            // guide type and is_guide equals 2.
            if (questionVO != null && (questionVO.getGuide_type() != 0) && questionVO.getIs_guide() == 2) {
                handler.sendEmptyMessage(1);
            }
            if (result != null && showResult.getSolutionList() != null) {
                solutionList = showResult.getSolutionList();
                adapter.setQuestionVO(showResult.getQuestion());
                // A null adapter list (first load, or after show) takes the returned list;
                // otherwise, including after a refresh cleared it, the page is appended.
                if (adapter.getSolutionList() == null) {
                    adapter.setSolutionList(showResult.getSolutionList());
                } else {
                    adapter.getSolutionList().addAll(showResult.getSolutionList());
                }
                adapter.notifyDataSetChanged();
                // Example: 40 shown of a total of 55 keeps load-more on; 55 of 55 turns it off.
                if (adapter.getCount() >= showResult.getTotalCount()) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            }
            // Both pull states are stopped even when the result carried no answers.
            listView.stopLoadMore();
            listView.stopRefresh();
            StaticConstant.getInstance().updateUserRemind();
        } else {
            System.out.println("");
        }

    }

    /**
     * Fills the header from questionVO; the closing notice appears only when the logged-in user's
     * id matches the question's user_id.
     */
    private void initHeadViewData() {

        question_description.setText(questionVO.getContent());
        name.setText(questionVO.getNickname());
        time.setText(questionVO.getCreate_time_des());
        bitmapUtils.display(headImage, questionVO.getAvatar());
        if (StaticConstant.getUserInfoResult() != null
                && questionVO.getUser_id() == StaticConstant.getUserInfoResult().getUserInfo()
                .getUser_id()) {
            limit_time.setVisibility(View.VISIBLE);
            // is_invalid 1 shows the question as closed, 2 shows surplus_time formatted by
            // UtilDate24 as the time left; any other value leaves the notice visible with its
            // previous text.
            if (questionVO.getIs_invalid() == 1) {
                limit_time.setText("此咨询已关闭");
            } else if (questionVO.getIs_invalid() == 2) {
                String timeDes = UtilDate24.getDate(questionVO.getSurplus_time(), false);
                limit_time.setText(new StringBuffer().append("此咨询将在").append(timeDes).append("后关闭")
                        .toString());
            }
        } else {
            limit_time.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to taps on show_more by toggling only sign and the arrow icon; the description text
     * is not changed here.
     */
    @OnClick(R.id.show_more)
    private void jianjie(View view) {//简介
        if ("up".equals(sign)) {
            sign = "down";
            image_gengduo.setImageResource(R.drawable.down);
        } else if ("down".equals(sign)) {
            sign = "up";
            image_gengduo.setImageResource(R.drawable.up);
        }

    }


    /**
     * Handles a praise reply: on status "success" it adds one to the praise count of the first
     * listed answer with that solution_id and redraws. Any non-empty status info is toasted
     * whether or not it succeeded.
     */
    public void showUI(BaseResult result, int solution_id) {
        if (result != null && result.getStatusCode().equals("success")) {
            if (adapter != null && adapter.getSolutionList() != null) {
                List<SolutionVO> list = adapter.getSolutionList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSolution_id() == solution_id) {
                        list.get(i).setPraise_num(list.get(i).getPraise_num() + 1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        if (result != null && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
            showToast(result.getStatusCodeInfo());
        }
    }

    /**
     * Message 1 opens the guide dialog for questionVO's current guide type.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dingdingTipsDialog(questionVO.getGuide_type());
            }
        }
    };

    /**
     * The dialog and its click listeners are built once. The right listener acts on the
     * guide_type of the latest call.
     */
    private void dingdingTipsDialog(final int guide_type) {
        guideType = guide_type;
        if (dingdingTipsDialog == null) {
            dingdingTipsDialog = new DingdingTipsDialog();
            dingdingTipsDialog.setLeftText("暂不需要");
            dingdingTipsDialog.setLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dingdingTipsDialog.dismiss();
                }
            });
            dingdingTipsDialog.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dingdingTipsDialog.dismiss();

                    // Type 6 opens PushBidActivity with type "push_bid"; every other type opens
                    // the lawyer list for that type.
                    if (guideType == 6) {

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "push_bid");
                        Intent mIntent = new Intent(getActivity(), PushBidActivity.class);
                        mIntent.putExtras(bundle);
                        startActivity(mIntent);
                        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);

                    } else {

                        showLawyerListDialog(guideType);
                    }
                }
            });
        }
        String right_text = "";
        String content = "";
        // Types 1 to 6 each set the button text and message; any other type shows the dialog with
        // both left empty.
        switch (guide_type) {
            case 1:
                right_text = "图文咨询";
                content = "您的问题是否得到解决？建议您使用沟通效率更高的【图文咨询】，以更好地解决您的问题。";
                break;
            case 2:
                right_text = "电话咨询";
                content = "您的问题是否得到解决？建议您使用沟通效率更高的【电话咨询】，以更好地解决您的问题。";
                break;
            case 3:
                right_text = "预约面谈";
                content = "您的问题是否得到解决？建议您使用沟通效率更高的【预约面谈】，以更好地解决您的问题。";
                break;
            case 4:
                right_text = "代写文书";
                content = "建议您通过律师【代写文书】，一份严谨正规的合同文书，可以规避法很多律风险。";
                break;
            case 5:
                right_text = "律师函";
                content = "建议您通过【代发律师函】，向对方发出严正警告，让对方认识到问题的严重性，从而促进纠纷解决。";
                break;
            case 6:
                right_text = "法律事务委托";

                content = "建议您发布【法律事务委托】，通过诉讼形式解决问题，以维护您的权益。";

                break;
        }

        dingdingTipsDialog.setRightText(right_text);
        dingdingTipsDialog.setContent(content);
        dingdingTipsDialog.show(getChildFragmentManager(), "");
    }

    private void showLawyerListDialog(int type) {
        if (lawyerListDialog == null) {
            lawyerListDialog = new LawyerListDialog();
        }
        // The lawyer list is given the adapter's current list each time it is shown.
        lawyerListDialog.setData(adapter.getSolutionList());
        // The type is the guide type the tips dialog was last shown for.
        lawyerListDialog.setType(type);
        lawyerListDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 设置问题的详细数据
    public void setQuestionVO(QuestionVO questionVO) {
        this.questionVO = questionVO;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK marks the question as evaluated and reloads answers from
        // page 1.
        if (requestCode == 0 && resultCode == getActivity().RESULT_OK) {
            questionVO.setIs_evaluate(1);
            getList(true);
        }
    }

    /**
     * Optional; when set, getData reports its id and type to StaticConstant.
     */
    public void setMessageVO(MessageVO messageVO) {

        this.messageVO = messageVO;
    }
}
