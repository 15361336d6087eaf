/*
 * Binds lawyer notices to list rows, one row per notice. Each row shows the notice text, with an
 * optional highlighted middle part, plus the lawyer's avatar, name with 律师, time and price. The
 * notice is attached to the row under tag_second. A tap sends a logged-in user to
 * LawyerInfoActivity with a LawyerVO carrying the notice's lawyer id, and anyone else to
 * RegisterActivity. The adapter reuses one LawyerVO instance for every tap and overwrites its user
 * id each time.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class AdvertisementListAdapter extends BaseAdapter
	{
	    private List<NoticeVO> noticeVOs;
	     
	    private LayoutInflater mInflater;
	    
	    private CoultationClickListener clickListener;
	     
	    private AiFabaseFragment fabaseFragment;
	     
	    /**
	     * Scratch buffer for joining split text; it is reset before each use in getView.
	     */
	    private  String string="";
	     
	    /**
	     * One callback instance is shared by all avatar loads.
	     */
	    private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
	    
	    private BitmapUtils bitmapUtils;
	     
	    /**
	     * Single LawyerVO reused by every click; only its user id is changed per tap.
	     */
	    private LawyerVO lawyerVO;
	    
	    public AdvertisementListAdapter(AiFabaseFragment fabaseFragment,
				LayoutInflater mInflater) {
			super();
			this.fabaseFragment = fabaseFragment;
			this.mInflater = mInflater;
			this.bitmapLoadCallBack=new LawyerBitmapLoadCallBack<View>(fabaseFragment.mContext);
			clickListener=new CoultationClickListener();
			if (bitmapUtils==null) {
				bitmapUtils=AiFaApplication.getInstance().getBitmapUtils();
			}
			lawyerVO=new LawyerVO();
		}

		public List<NoticeVO> getNoticeList() {
			return noticeVOs;
		}

		public void setNoticeList(List<NoticeVO> noticeVOs) {
			this.noticeVOs = noticeVOs;
		}

		@Override
	    public int getCount()
	        {
	            return noticeVOs == null ? 0 : noticeVOs.size();
	        }
	 
	    @Override
	    public Object getItem(int position)
	        {
	            // Returns the position itself, not the notice; the notices are available through
	            // getNoticeList.
	            return position;
	        }
	 
	    @Override
	    public long getItemId(int position)
	        {
	            return position;
	        }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	        {
	            ViewHold viewHold;
	            if (convertView == null)
	                {
	                    convertView = mInflater.inflate(R.layout.aifa_advertisementlist_item_layout, null);
	                    viewHold = new ViewHold();
	                    ViewUtils.inject(viewHold, convertView);
	                    convertView.setTag(viewHold);
	                }
	            else
	                    viewHold = (ViewHold) convertView.getTag();
	            NoticeVO noticeVO=noticeVOs.get(position);
	            String content_text=noticeVO.getContent_text();
	            if (!StrUtil.isEmpty(content_text)) {
	            	// Text marked with "#|" is split on that literal sequence. For example
	            	// "foo#|bar#|baz" splits into three parts, which are shown as "foobarbaz" with
	            	// "bar" coloured #37b0fe.
	            	if (content_text.contains("#|")) {
	            		String[] split = content_text.split("\\#\\|");
	            		if (split.length==3) {
	            			SpannableStringBuilder span = TextViewUtil.highlightText(split[0]+split[1]+split[2]
	            					, split[1],"#37b0fe");
	            			viewHold.content.setText(span);
						}else{
							string="";
							for (int i = 0; i < split.length; i++) {
								string +=split[i];
							}
							viewHold.content.setText(string);
						}
					}else {
						viewHold.content.setText(noticeVO.getContent_text());
					}
				}else{
					// Clears the text so a recycled row does not keep the previous notice's
					// content.
					viewHold.content.setText("");
				}
	            // No avatar URL falls back to the default drawable; otherwise the image is loaded
	            // through the shared BitmapUtils with the lawyer callback.
	            if (StrUtil.isEmpty(noticeVO.getAvatar())) {
	            	viewHold.head_image.setBackgroundResource(R.drawable.default_avatar);
	            }else{
	            	bitmapUtils.display(viewHold.head_image, noticeVO.getAvatar(), bitmapLoadCallBack);
	            }
	            viewHold.name.setText(noticeVO.getReal_name()+"律师");
	            viewHold.time.setText(noticeVO.getCreate_time());
	            // The price is formatted by TextViewUtil.formatDouble2Str with argument 2 and then
	            // suffixed with 元.
	            viewHold.price_heart.setText(TextViewUtil.formatDouble2Str(noticeVO.getPrice(),2)+"元");
	            // A keyed tag is used because the plain tag holds the ViewHold; the click listener
	            // reads the notice back from it.
	            convertView.setTag(R.id.tag_second, noticeVO);
	            convertView.setOnClickListener(clickListener);
	            return convertView;
	       }
	    
	    private class ViewHold{
			@ViewInject(R.id.user_head_image)
			private ImageView head_image;
			@ViewInject(R.id.user_time)
			private TextView time;
			@ViewInject(R.id.user_nickname)
			private TextView name;
			@ViewInject(R.id.price_heart)
			private TextView price_heart;
			@ViewInject(R.id.content)
			private TextView content;
		}
	    
	    private class CoultationClickListener implements View.OnClickListener
	    {
	       @Override
	       public void onClick(View v)
	           {
	    	    // A user counts as logged in when the stored user info and its inner user are both
	    	    // present.
	    	    if (StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
	    	    	NoticeVO noticeVO= (NoticeVO) v.getTag(R.id.tag_second);
	    	    	lawyerVO.setUser_id(noticeVO.getLawyer_id());
					if (noticeVO!=null) {
						// The target screen receives the shared LawyerVO under the key "LawyerVO".
						Bundle bundle=new Bundle();
						bundle.putSerializable("LawyerVO", lawyerVO);
						fabaseFragment.toOtherActivity(LawyerInfoActivity.class,bundle);
					}
				}else{
					fabaseFragment.toOtherActivity(RegisterActivity.class, null);
				}
	       }
	        
	    }
	}
