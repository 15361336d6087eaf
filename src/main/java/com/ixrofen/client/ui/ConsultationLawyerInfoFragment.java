/*
 * Shows one question's text and lets the user submit an answer to it. The host must call
 * setQuestionVO before getData runs. getData copies the question content into the text view. A
 * click on the submit button checks the question and the trimmed reply, then builds an
 * AddSolutionParam from the reply and the question id and passes it to a
 * URL_ADD_SOLUTION_Controller built with this fragment. showUI, when called, toasts any status
 * text and empties the reply box.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddSolutionParam;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_SOLUTION_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**律师的 我问的问题  我来回答 集  
 */
public class ConsultationLawyerInfoFragment extends AiFabaseFragment{
	
	/**controller*/
	private URL_ADD_SOLUTION_Controller controller;
	
	/**传入的数据*/
	private QuestionVO questionVO;
	
	/**问题内容*/
	@ViewInject(R.id.consultationlawyerinfo_info)
	private TextView contentView;
	
	/**答复内容*/
	@ViewInject(R.id.consultationlawyerinfo_content_edit)
	private EditText contentEditText;
	
	/**提交按钮*/
	@ViewInject(R.id.consultationlawyerinfo_submint)
	private Button submitButton;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		fragmentView = inflater.inflate(R.layout.aifa_consultationlawyerinfo_layout, container, false);		
		// Injection must follow inflation, because the @ViewInject fields are looked up inside
		// fragmentView and stay null until then.
		ViewUtils.inject(this, fragmentView);	
		shouldClear=false;
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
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
		// With no question set, the text view keeps whatever the layout gives it.
		if(questionVO !=null){
			contentView.setText(questionVO.getContent());
		}
		super.getData();
	}
	

	
	public QuestionVO getQuestionVO() {
		return questionVO;
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	
	@Override
	public <T extends BaseResult> void showUI(T result) {	
		if(result !=null && !StrUtil.isEmpty(result.getStatusCodeInfo())){
			showToast(result.getStatusCodeInfo());
		}	
		// The reply box is emptied on every call, including a null or failed result, so the typed
		// text is lost either way.
		contentEditText.setText(null);
		super.showUI(result);
	}
	
	
	@OnClick(R.id.consultationlawyerinfo_submint)
	private void submint(View view){	
		// Without a question there is no id to attach the answer to, so nothing is sent.
		if(questionVO ==null){
			showToast("无效信息");
			return;
		}		
		// The reply is trimmed, so whitespace-only input counts as empty and is rejected below.
		String str =contentEditText.getText().toString().trim();
		if(StrUtil.isEmpty(str)){
			showToast("请输入您的答复!");
			return;
		}		
		// The controller is made on the first valid submit and reused for every later one.
		if(controller ==null){
			controller =new URL_ADD_SOLUTION_Controller(this);
		}	
		AddSolutionParam param =new AddSolutionParam();
		param.setContent(str);
		param.setQuestion_id(questionVO.getQuestion_id());
		controller.addSulution(param);
	}
	
}
