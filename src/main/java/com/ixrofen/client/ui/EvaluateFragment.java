/*
 * Lets the user rate a lawyer's solution with one to five stars and a text comment, then submits
 * the rating. The host sets the solution and question through the setters before the view is used.
 * Star clicks go through setStar, which records the score in evaluate, redraws the stars and
 * labels, and may replace the comment with a preset phrase. The submit click builds an
 * AddEvaluateParam from evaluate, solutionVO and the comment, hands it to the controller, and
 * finishes the host activity with RESULT_OK. Replies from the controller arrive in showUI.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class EvaluateFragment extends AiFabaseFragment {
	@ViewInject(R.id.evlauate_star_1)
	private ImageView star1;
	@ViewInject(R.id.evlauate_star_2)
	private ImageView star2;
	@ViewInject(R.id.evlauate_star_3)
	private ImageView star3;
	@ViewInject(R.id.evlauate_star_4)
	private ImageView star4;
	@ViewInject(R.id.evlauate_star_5)
	private ImageView star5;

	@ViewInject(R.id.evlauate_content_edit)
	private EditText contentEditText;
	
	
	@ViewInject(R.id.text_color_1)
	private TextView color1;
	@ViewInject(R.id.text_color_2)
	private TextView color2;
	@ViewInject(R.id.text_color_3)
	private TextView color3;
	@ViewInject(R.id.text_color_4)
	private TextView color4;
	@ViewInject(R.id.text_color_5)
	private TextView color5;

	/**
	 * Star score sent on submit; it stays 3 until a star is tapped, so submitting without tapping
	 * sends 3.
	 */
	private int evaluate = 3;
	private  QuestionVO questionVO;
	/**
	 * Supplies the lawyer id and solution id for submit; submit does nothing while it is null.
	 */
	private SolutionVO solutionVO;
	/**
	 * Created on the first submit and reused for later ones.
	 */
	private URL_ADD_EVALUATE_Controller controller;

	
	public SolutionVO getSolutionVO() {
		return solutionVO;
	}
	public QuestionVO getQuestionVO() {
		return questionVO;
	}
	public void setSolutionVO(SolutionVO solutionVO) {
		this.solutionVO = solutionVO;
	}
	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			fragmentView = inflater.inflate(R.layout.aifa_evaluate_layout,
					container, false);
			// Binds the @ViewInject fields and @OnClick handlers to the inflated layout; if
			// inflation or binding throws, the exception is only printed and the fields may stay
			// unbound.
			ViewUtils.inject(this, fragmentView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T tResult) {
		try {
			if (tResult != null) {
				// A toast appears only when the status code is exactly "success" and the info
				// message is non-empty; the result still goes on to super.showUI either way.
				if (tResult.getStatusCode().equals("success")) {
					if(!StrUtil.isEmpty(tResult.getStatusCodeInfo()))
					showToast(tResult.getStatusCodeInfo());
					
				}
			}
			super.showUI(tResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stars up to num get the down drawable and the rest the up drawable, so num 3 fills stars one
	 * to three and clears four and five. All five labels are reset to gray5 before the chosen one
	 * is set to gray0.
	 */
	private void setStar(int num){
		evaluate = num;
		if (num >=1) {
			star1.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			star1.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (num >= 2) {
			star2.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			star2.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (num >= 3) {
			star3.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			star3.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (num >= 4) {
			star4.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			star4.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (num >= 5) {
			star5.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			star5.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		
		
		color1.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color2.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color3.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color4.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color5.setTextColor(getResources().getColor(R.color.main_text_gray5));
		
		String text=contentEditText.getText().toString().trim();
		// The comment is replaced only when it is empty or still one of the five preset phrases,
		// so text the user typed is kept, while a tap on another star swaps one preset for
		// another.
		if(StrUtil.isEmpty(text) || text.equals("差") || text.equals("一般")||text.equals("满意")|| text.equals("非常满意")|| text.equals("无可挑剔")){
			
		
		switch (num) {
		case 1:
			contentEditText.setText("差");
			color1.setTextColor(getResources().getColor(R.color.main_text_gray0));
			break;
		case 2:
			contentEditText.setText("一般");
			color2.setTextColor(getResources().getColor(R.color.main_text_gray0));
			break;
		case 3:
			contentEditText.setText("满意");
			color3.setTextColor(getResources().getColor(R.color.main_text_gray0));
			break;
		case 4:
			contentEditText.setText("非常满意");
			color4.setTextColor(getResources().getColor(R.color.main_text_gray0));
			break;
		case 5:
			contentEditText.setText("无可挑剔");
			color5.setTextColor(getResources().getColor(R.color.main_text_gray0));
			break;

		default:
			break;
		}
		}
		TextView[] labels = {color1, color2, color3, color4, color5};
		// Highlights the label for num again outside the preset check, so the label follows the
		// stars even when the user's own text was kept; values outside one to five highlight no
		// label.
		if (num >= 1 && num <= 5) {
			labels[num - 1].setTextColor(getResources().getColor(R.color.main_text_gray0));
		}
	}
	@OnClick(R.id.evlauate_star_1)
	private void onStar1(View v) {
		setStar(1);
	}

	@OnClick(R.id.evlauate_star_2)
	private void onStar2(View v) {
		setStar(2);
	}

	@OnClick(R.id.evlauate_star_3)
	private void onStar3(View v) {
		setStar(3);
	}

	@OnClick(R.id.evlauate_star_4)
	private void onStar4(View v) {
		setStar(4);
	}

	@OnClick(R.id.evlauate_star_5)
	private void onStar5(View v) {
		setStar(5);
	}

	@OnClick(R.id.evaluate_submit)
	private void submit(View v) {
		if(solutionVO == null){
			return ;
		}
		if (controller == null) {
			controller = new URL_ADD_EVALUATE_Controller(this);
		}
		AddEvaluateParam evaluateParam = new AddEvaluateParam();
		// The evaluation source is fixed at 5 for this screen.
		evaluateParam.setEvaluate_source(5);
	
		evaluateParam.setEvaluate(evaluate);
		evaluateParam.setLawyer_id(solutionVO.getLawyer_id());
		
		evaluateParam.setSource_id(solutionVO.getSolution_id());
		String content=contentEditText.getText().toString().trim();
		// An empty comment is sent as the same preset phrase that three stars produce.
		if(StrUtil.isEmpty(content)){
			content="满意";
		}
		evaluateParam.setContent(content);
		
		controller.addEvaluate(evaluateParam);
		
		// The host gets RESULT_OK and is finished as soon as addEvaluate returns, whatever reply
		// showUI later receives.
		Intent intent = new Intent();
		
		FragmentActivity activity = getActivity();
		activity.setResult(FragmentActivity.RESULT_OK, intent);
		getActivity().finish();
	}
}
