/*
 * Turns a push broadcast into an activity launch. The extras bundle is tagged with "isPush", then
 * its integer "type" picks a target screen. For every type except 0 and 1, a false appIsOpen flag
 * means WelcomeActivity is started instead. For types 1, 3, 4 and 5 the tagged bundle, with any
 * value object built from it, is forwarded. appIsOpen is static and only read in this class, so
 * whatever sets it decides which branch each notification takes.
 */
package com.ixrofen.client.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.NewsInfoActivity;
import com.ixrofen.client.ui.NewsNormalActivity;
import com.ixrofen.client.ui.OrderLawyerLetterActivity;
import com.ixrofen.client.ui.OrderPhoneActivity;
import com.ixrofen.client.ui.OrderWritActivity;
import com.ixrofen.client.ui.OrderYuyueActivity;
import com.ixrofen.client.ui.RewardDetailListActivity;
import com.ixrofen.client.ui.UserBidsActivity;
import com.ixrofen.client.ui.WelcomeActivity;

/**
 * 处理推送消息接收器
 */
public class AiFaNotificationReceiver extends BroadcastReceiver {
	/**
	 * Shared by all receiver instances and false until changed elsewhere; while false, every
	 * handled type except 1 launches WelcomeActivity.
	 */
	public static boolean appIsOpen = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		
		// With no extras there is no type to act on, so nothing is launched.
		if (bundle == null) {
			return;
		}
		
		bundle.putBoolean("isPush", true);
		
		// Bundle.getInt returns 0 when "type" is absent or not stored as an int, so such a bundle
		// falls into case 0 and simply opens the app.
		switch (bundle.getInt("type")) {
		case 0://打开应用
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent0 = new Intent(context, WelcomeActivity.class);
				// NEW_TASK is required because a receiver's context is not an activity, and
				// starting an activity from one needs a task to put it in.
				intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent0);
			} else {
				Intent intent0 = new Intent(context, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, drops any activities
				// above it and delivers the intent to that instance.
				intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_SINGLE_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent0);
			}
		
			break;
			
		case 1:
			//普通信息 点击功能打开html网页
			NewsVO vo = new NewsVO();
			vo.setSubheading(bundle.getString("title"));
			// The link goes into the content field, so NewsNormalActivity receives the URL through
			// NewsVO.getContent.
			vo.setContent(bundle.getString("link"));
			bundle.putSerializable("NewsVO", vo);
			
			if (!appIsOpen) {
				// This is the only type that opens its target page even when the app is closed;
				// the extra "open_top" entry marks that case.
				bundle.putSerializable("open_top", "open_top");
			}
			Intent mIntent = new Intent(context, NewsNormalActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mIntent.putExtras(bundle);
			context.startActivity(mIntent);
				
			break;
			
		case 2:
			// When the app is already open, type 2 launches nothing.
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent2 = new Intent(context, WelcomeActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2);
			}
			
			break;
		case 3:
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent3 = new Intent(context, WelcomeActivity.class);
				intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent3);
			} else {
				LawyerVO vo1 = new LawyerVO();
				// Integer.parseInt throws NumberFormatException if "lawyer_id" is missing or not
				// numeric, so onReceive ends there and nothing is launched.
				vo1.setUser_id(Integer.parseInt(bundle.getString("lawyer_id")));
				bundle.putSerializable("LawyerVO", vo1);
				Intent intent3 = new Intent(context, LawyerInfoActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_SINGLE_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				intent3.putExtras(bundle);
				context.startActivity(intent3);
			}
			
			
			break;
		case 4:
			//特殊信息打开html网页
			NewsVO vo1 = new NewsVO();
			vo1.setSubheading(bundle.getString("title"));
			vo1.setContent(bundle.getString("link"));
			bundle.putSerializable("NewsVO", vo1);
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent4 = new Intent(context, WelcomeActivity.class);
				intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Unlike the other types, the closed-app path here forwards the bundle with NewsVO
				// to WelcomeActivity.
				intent4.putExtras(bundle);
				context.startActivity(intent4);
			} else {
				Intent intent4 = new Intent(context, NewsInfoActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_SINGLE_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				intent4.putExtras(bundle);
				context.startActivity(intent4);
			}
			
			
			break;
		case 5:
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent4 = new Intent(context, WelcomeActivity.class);
				intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent4);
				
			} else {
				QuestionVO question = new QuestionVO();
				// "question_id" must be a numeric string; a missing value makes parseInt throw
				// here.
				question.setQuestion_id(Integer.parseInt(bundle.getString("question_id")));
				bundle.putSerializable("QuestionVO", question);
				Intent intent4 = new Intent(context, ConsultationUserInfoActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_SINGLE_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				intent4.putExtras(bundle);
				context.startActivity(intent4);
			}
			
			
			break;
		case 6:
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent4 = new Intent(context, WelcomeActivity.class);
				intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent4);
			} else {
				// The bundle is not forwarded, so UserBidsActivity gets no push data.
				Intent intent4 = new Intent(context, UserBidsActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_SINGLE_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent4);
			}
			
			break;
			
		case 9://打开电话订单列表
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent9 = new Intent(context, WelcomeActivity.class);
				intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent9);
			} else {
				Intent intent9 = new Intent(context, OrderPhoneActivity.class);
				intent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_SINGLE_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent9);
			}
			
			break;
			
		case 14://预约
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent14 = new Intent(context, WelcomeActivity.class);
				intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent14);
			} else {
				Intent intentYuyue = new Intent(context, OrderYuyueActivity.class);
				// Types 14, 19, 26 and 27 use CLEAR_TOP without SINGLE_TOP, so with a standard
				// launch mode an existing target instance is finished and recreated rather than
				// reused.
				intentYuyue.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentYuyue);
			}
			
			break;
			
		case 19://悬赏咨询
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent19 = new Intent(context, WelcomeActivity.class);
				intent19.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent19);
			} else {
				Intent intentReward = new Intent(context, RewardDetailListActivity.class);
				intentReward.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentReward);
			}
			
			break;
		case 26://订状
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent26 = new Intent(context, WelcomeActivity.class);
				intent26.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent26);
			} else {
				Intent intentWrit = new Intent(context, OrderWritActivity.class);
				intentWrit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentWrit);
			}
			
			break;
		case 27://律师函
			if (!appIsOpen) {
				Log.d("TAG", "用户点击打开了通知打开应用");
				Intent intent26 = new Intent(context, WelcomeActivity.class);
				intent26.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent26);
			} else {
				Intent intentWrit = new Intent(context, OrderLawyerLetterActivity.class);
				intentWrit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentWrit);
			}
			
			break;
			
		// Types not listed, such as 7 or 8, are ignored.
		default:
			break;
		}

	}

}
