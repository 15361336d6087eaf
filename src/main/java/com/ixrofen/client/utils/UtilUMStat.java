/*
 * Sends usage-analytics events through MobclickAgent, optionally carrying how long the user stayed
 * on a screen. A caller marks entry with eventStatEnterView, which stamps enterTime and remembers
 * the event type. On exit it calls eventStatLeaveView, which stamps leaveTime and hands off to
 * eventStat. eventStat maps the EventType to an event id and a single key/value attribute, sends
 * either a timed event or a plain count, and clears both timestamps. All state is static, so only
 * one enter/leave span is tracked at a time, and a second enter overwrites the first.
 */
package com.ixrofen.client.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UtilUMStat {
	//进入、离开页面时间点
    private static long leaveTime = 0;
    /**
     * Seconds since the epoch when the screen was entered; zero makes eventStat send a plain count
     * without a duration.
     */
    private static long enterTime = 0;
   
    /**
     * Type passed to the latest eventStatEnterView; it stays null until that is first called, so
     * the filter at the start of eventStat only takes effect after an enter with EVENT_DEFAULT.
     */
    private static EventType enterEventType;
    
    /**
     * Each constant selects one branch in eventStat; EVENT_DEFAULT matches no branch, so it leaves
     * the key empty and nothing is sent for it.
     */
    public enum EventType {
    	EVENT_DEFAULT,
    	//常见问题快捷访问按钮
    	EVENT_ENTER_CLICK_SHORTUP,
    	//免费咨询界面 
		EVENT_ENTER_FREE_CONSULT_HOME,
		//免费咨询问题详情
		EVENT_ENTER_FREE_CONSULT_DETAIL,
		//免费提问界面
		EVENT_CLICK_BTN_ASK_QUESTION,
		//搜索
		EVENT_ENTER_FREE_CONSULT_SEARCH,
		//找律师界面
		EVENT_ENTER_FIND_LAWYER_HOME,
		//找律师详情
		EVENT_ENTER_FIND_LAWYER_DETAIL,
		//搜素
		EVENT_ENTER_FIND_LAWYER_SEARCH,
		//筛选用到的
		EVENT_FIND_LAWYER_FILTER_AREA,
		EVENT_FIND_LAWYER_FILTER_CASETYPE,
		EVENT_FIND_LAWYER_FILTER_SMART,
		//律师来找我首页
		EVENT_ENTER_LAWYER_CALL_ME,
		//法律事务委托首页
		EVENT_ENTER_BID_HOME,
		//委托详情
		EVENT_ENTER_BID_DETAIL,
		EVENT_BID_CLICK_COUNTER,
		EVENT_BID_CLICK_PUBLISH,
		//律师带单支付图文快速咨询
		EVENT_PAY_IMG_CONSULT,
		//电话快问
		EVENT_PAY_PHONE_CONSULT,
		//预约
		EVENT_PAY_APPOINT_CONSULT,
		//律师费
		EVENT_PAY_LAWYER_FEE,
		//banner可通过title区分
		EVENT_CLICK_BANNER,
		//消息中心
		EVENT_ENTER_MESSAGE_CENTER,
        //新闻首页
        EVENT_ENTER_NEWS_HOME,
        //在首页进入新闻详情
        EVENT_ENTER_NEWS_DETAIL,
        //点击新闻的item
        EVENT_CLICK_NEWS_ITEM,
		//发现首页
		EVENT_ENTER_DISCOVER_HOME,
		//发现点击项，设置、分享、常见问题
		EVENT_CLICK_ITEM_DISCOVER,
		EVENT_CLICK_BTN_SHARE_APP,
		EVENT_CLICK_BTN_SHARE_LAWYER,
		//常见问题
		EVENT_ENTER_FAQ,
		EVENT_CLICK_SHARE_LAWYER_LETTER,
		EVENT_CLICK_SHARE_LAW_WRIT,
		//律师详情动态，咨询律师
		STATCLICKDYNAMICCONSULT
    }
    
    //数量型统计，value为0时，即为进入次数
    public static void eventStat(Context context, EventType eventType, String value) {
    	// The branches below fill eventId and key. Some types also replace value with a fixed
    	// label, while the rest send the caller's value unchanged.
    	String eventId = "";
    	String key = "";
    	// After an enter stamped as EVENT_DEFAULT, every other type returns here. This return
    	// comes before the reset at the end, so the pending timestamps are kept for a later call.
    	if (EventType.EVENT_DEFAULT == enterEventType && eventType != enterEventType) {
    		return;
    	}
    	if (EventType.EVENT_ENTER_CLICK_SHORTUP == eventType) {
    		eventId = "StatShortcut";
    		key = "case_type";
    	}
        else if (EventType.EVENT_ENTER_FREE_CONSULT_HOME == eventType) {
        	eventId = "StatFreeConsult";
        	// Home-page entries overwrite the caller's value with a fixed label, so the value
        	// argument only matters for branches that leave it untouched.
        	value = "进入免费咨询首页";
        	key = "enter_home";
        }
        else if (EventType.EVENT_ENTER_FREE_CONSULT_DETAIL == eventType) {
        	eventId = "StatFreeConsult";
        	key = "enter_detail_free_consult";
        }
        else if (EventType.EVENT_CLICK_BTN_ASK_QUESTION == eventType) {
        	eventId = "StatFreeConsult";
        	key = "enter_ask_question";
        }
        else if (EventType.EVENT_ENTER_FREE_CONSULT_SEARCH == eventType) {
        	eventId = "StatFreeConsult";
        	key = "enter_search";
        }
        else if (EventType.EVENT_ENTER_FIND_LAWYER_HOME == eventType) {
        	eventId = "StatFindLawyer";
        	value = "进入我要找律师首页";
        	key = "enter_home";
        }
        else if (EventType.EVENT_ENTER_FIND_LAWYER_DETAIL == eventType) {
        	eventId = "StatFindLawyer";
        	key = "enter_detail_lawyer";
        }
        else if (EventType.EVENT_ENTER_FIND_LAWYER_SEARCH == eventType) {
        	eventId = "StatFindLawyer";
        	key = "enter_search";
        }
        else if (EventType.EVENT_FIND_LAWYER_FILTER_AREA == eventType) {
        	eventId = "StatFindLawyer";
        	key = "filter_area";
        }
        else if (EventType.EVENT_FIND_LAWYER_FILTER_CASETYPE == eventType) {
        	eventId = "StatFindLawyer";
        	key = "filter_case_type";
        }
        else if (EventType.EVENT_FIND_LAWYER_FILTER_SMART == eventType) {
        	eventId = "StatFindLawyer";
        	key = "filter_smart";
        }
        else if (EventType.EVENT_ENTER_LAWYER_CALL_ME == eventType) {
        	eventId = "StatLawyerCallMe";
        	value = "进入律师来找我首页";
        	key = "enter_home";
        }
        else if (EventType.EVENT_ENTER_BID_HOME == eventType) {
        	eventId = "StatBid";
        	value = "进入法律事务委托首页";
        	key = "enter_home";
        }

        else if (EventType.EVENT_BID_CLICK_COUNTER == eventType) {
        	eventId = "StatBid";
        	value = "点击律师费计算器";
        	key = "click_counter";
        }
        else if (EventType.EVENT_BID_CLICK_PUBLISH == eventType) {
        	eventId = "StatBid";
        	value = "点击发布委托按钮";
        	key = "enter_publish_bid";
        }
        else if (EventType.EVENT_PAY_IMG_CONSULT == eventType) {
        	eventId = "StatImgTxtConsult";
        	key = "click_from_lawyer_info";
        }
        else if (EventType.EVENT_PAY_PHONE_CONSULT == eventType) {
        	eventId = "StatPhoneConsult";
        	key = "click_from_lawyer_info";
        }
        else if (EventType.EVENT_PAY_APPOINT_CONSULT == eventType) {
        	eventId = "StatAppointLawyer";
        	key = "click_from_lawyer_info";
        }
        else if (EventType.EVENT_PAY_LAWYER_FEE == eventType) {
        	eventId = "StatPayLawyerFee";
        	key = "click_from_lawyer_info";
        }
        else if (EventType.EVENT_CLICK_BANNER == eventType) {
        	eventId = "StatBanner";
        	key = "title";
        }
        else if (EventType.EVENT_ENTER_MESSAGE_CENTER == eventType) {
        	eventId = "StatMessageCenter";
        	value = "进入消息中心首页";
        	key = "enter_home";
        }
        else if (EventType.EVENT_ENTER_NEWS_HOME == eventType) {
        	eventId = "StatNews";
        	value = "进入新闻资讯首页";
        	key = "enter_home";
        }
        else if (EventType.EVENT_ENTER_NEWS_DETAIL == eventType) {
        	eventId = "StatNews";
        	key = "enter_detail";
        }
        else if (EventType.EVENT_CLICK_NEWS_ITEM == eventType) {
        	SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        	SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        	// The month 1-12 becomes a quarter 1-4 by integer division: for month 11, (11 - 1) / 3
        	// + 1 = 4, giving a key like news_<year>_4(Quarter). Clicks are grouped per quarter,
        	// with the caller's value as the attribute.
        	int quarter = (Integer.parseInt(sdfMonth.format(new Date())) - 1) / 3 + 1;
        	String uniqid = "news_" + sdfYear.format(new Date()) + "_" + quarter + "(Quarter)";
        	eventId = "StatNews";
        	key = uniqid;
        }
        else if (EventType.EVENT_ENTER_DISCOVER_HOME == eventType) {
        	eventId = "StatDiscover";
        	value = "进入发现首页";
        	key = "enter_home";

        }
        else if (EventType.EVENT_CLICK_ITEM_DISCOVER == eventType) {
        	eventId = "StatDiscover";
        	key = "click_item";
        }
        else if (EventType.EVENT_CLICK_BTN_SHARE_APP == eventType) {
        	eventId = "StatShare";
        	value = "分享App";
        	key = "share_type";
        }
        else if (EventType.EVENT_CLICK_BTN_SHARE_LAWYER == eventType) {
        	eventId = "StatShare";
        	key = "share_type";

        }
        else if (EventType.EVENT_ENTER_FAQ == eventType) {
        	eventId = "StatFAQ";
        	value = "进入常见问题首页";
        	key = "enter_home";

        }
        else if (EventType.EVENT_CLICK_SHARE_LAWYER_LETTER == eventType) {
        	// This type and EVENT_CLICK_SHARE_LAW_WRIT report under the same id and key as the FAQ
        	// home entry, so only the value tells them apart.
        	eventId = "StatFAQ";
        	value = "代发律师函";
        	key = "enter_home";
        }
        else if (EventType.EVENT_CLICK_SHARE_LAW_WRIT == eventType) {
        	eventId = "StatFAQ";
        	key = "enter_home";
        }else if (EventType.STATCLICKDYNAMICCONSULT == eventType) {
        	eventId = "StatClickDynamicConsult";
        	value = "咨询TA";
        	key = "consult_lawyer";
        }

        // Nothing is sent when no branch matched and the key is still empty, or when the value is
        // null. Examples are EVENT_DEFAULT, or EVENT_ENTER_FREE_CONSULT_DETAIL called with a null
        // value.
        if (key!= null && key.length() > 0 && value != null) {
        	Map<String, String> duration = new HashMap<String, String>();
        	duration.put(key, value);
        	// Both times are whole seconds since the epoch. Entering at 1000 s and leaving at 1007
        	// s sends a duration of 7 with the event. If the difference is zero or negative, or no
        	// enter or leave was recorded, a plain count event is sent instead.
        	if (enterTime > 0 && leaveTime - enterTime > 0) {
        		MobclickAgent.onEventValue(context, eventId, duration, (int) (leaveTime - enterTime));
        	}
        	else {
        		MobclickAgent.onEvent(context, eventId, duration);
        	}
        }
        // Both stamps are cleared whether or not an event was sent. A later eventStat without a
        // fresh enter therefore falls back to a plain count.
        enterTime = 0;
        leaveTime = 0;
    }
    
  //进入页面
   public static void eventStatEnterView(Context context,EventType eventType) {
	   double time = new Date().getTime();
	   // Milliseconds are scaled by 0.001 and truncated to whole seconds, so 1,007,900 ms becomes
	   // 1007. A stay within one whole second gives a difference of zero and is sent as a plain
	   // count.
	   enterTime = (long) (0.001 * time);
	   // eventStat compares against this recorded type to decide whether to filter.
	   enterEventType = eventType;
	   
   }
   
   //离开页面
   public static void eventStatLeaveView(Context context, EventType eventType, String payType){
	   double time = new Date().getTime();
	   // Uses the same seconds conversion as on entry. eventStat then computes the span from both
	   // stamps and sends payType as the attribute value.
	   leaveTime = (long) (0.001 * time);
	   eventStat(context, eventType, payType);
   }
}
