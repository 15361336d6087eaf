/*
 * Lets the user pick a reward amount for a lawyer's post and starts payment for it. getData fills
 * a preview of the post set through setDynamicVO and labels seven preset buttons from the app
 * settings. Each preset click resets every button through buttonState, highlights one and parses
 * its label back into selectedPrice, while the free-entry field clears the presets when it gains
 * focus. submit prefers a non-empty free entry, checks it against the configured minimum, and
 * passes the amount and post details to LawyerToSeekPayActivity. When that screen returns
 * RESULT_OK, onActivityResult closes the host activity with the same result.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.dynamic.DynamicImgVO;
import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.LawyerCircleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.lawyerCircleView.CustomImageView;
import com.ixrofen.client.view.lawyerCircleView.NineGridlayout;
import com.ixrofen.client.view.lawyerCircleView.ScreenTools;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 打赏界面
 */
public class SendLoveFragment extends AiFabaseFragment {

    //底部layout
    //10块
    @ViewInject(R.id.send_price_10)
    private RelativeLayout button10;
    /**
     * Check mark for a preset; only the selected preset shows it, and buttonState hides it again
     * on every reset.
     */
    @ViewInject(R.id.img_10)
    private ImageView img_10;
    @ViewInject(R.id.text_10)
    private TextView text_10;
    //50块
    @ViewInject(R.id.send_price_50)
    private RelativeLayout button50;
    @ViewInject(R.id.img_50)
    private ImageView img_50;
    @ViewInject(R.id.text_50)
    private TextView text_50;
    //100块
    @ViewInject(R.id.send_price_100)
    private RelativeLayout button100;
    @ViewInject(R.id.img_100)
    private ImageView img_100;
    @ViewInject(R.id.text_100)
    private TextView text_100;
    //300块
    @ViewInject(R.id.send_price_300)
    private RelativeLayout button300;
    @ViewInject(R.id.img_300)
    private ImageView img_300;
    @ViewInject(R.id.text_300)
    private TextView text_300;
    //500块
    @ViewInject(R.id.send_price_500)
    private RelativeLayout button500;
    @ViewInject(R.id.img_500)
    private ImageView img_500;
    @ViewInject(R.id.text_500)
    private TextView text_500;
    //2块
    @ViewInject(R.id.send_price_2)
    private RelativeLayout button2;
    @ViewInject(R.id.img_2)
    private ImageView img_2;
    @ViewInject(R.id.text_2)
    private TextView text_2;
    //5块
    @ViewInject(R.id.send_price_5)
    private RelativeLayout button5;
    @ViewInject(R.id.img_5)
    private ImageView img_5;
    @ViewInject(R.id.text_5)
    private TextView text_5;
    //其他
    @ViewInject(R.id.send_price_other)
    private EditText send_price_other;

    //动态
    //头像
    @ViewInject(R.id.iv_head)
    private RoundedCornerImageView iv_head;
    @ViewInject(R.id.iv_level)
    private ImageView iv_level;
    //姓名
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    //发布时间
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    //文章内容
    @ViewInject(R.id.tv_content)
    private LawyerCircleTextView tv_content;
    //转发的layout
    @ViewInject(R.id.forward_layout)
    private RelativeLayout forward_layout;
    //转发人的image
    @ViewInject(R.id.iv_forward_im)
    private ImageView iv_forward_im;
    //转发人的姓名
    @ViewInject(R.id.tv_forward_title)
    private TextView tv_forward_title;
    //转发人的内容
    @ViewInject(R.id.tv_forward_content)
    private TextView tv_forward_content;
    //展示图片
    @ViewInject(R.id.vg_nine_layout)
    private NineGridlayout vg_nine_layout;
    //展示一个图片
    @ViewInject(R.id.iv_oneimage)
    private CustomImageView iv_oneimage;

    /**
     * Post being rewarded; while it is null, getData skips the preview and submit ignores the
     * click.
     */
    private DynamicVO dynamicVO;
    private BitmapUtils bitmapUtils;

    /**
     * Smallest allowed custom amount from the app settings; -1 means no settings were loaded, and
     * submit then skips the minimum check.
     */
    private double min_love_price = -1;
    /**
     * Amount to pay: -1 until a preset is clicked, the preset's parsed value after a click, and 0
     * once the custom field gains focus; with an empty custom field, submit refuses any value of 0
     * or less.
     */
    private double selectedPrice = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.aifa_sendlove_layout, container, false);
        // Binds the @ViewInject fields and @OnClick methods to views in the inflated layout; every
        // later method relies on these fields being set.
        ViewUtils.inject(this, fragmentView);
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        // Posts an empty message with what value 6 to the base handler at the time held in
        // updateTime; both come from the base fragment.
        baseHandler.sendEmptyMessageAtTime(6, updateTime);

        return fragmentView;
    }

    @OnClick(R.id.send_price_2)
    private void price2(View view) {

        send_price_other.setText(null);
        // Making the custom field unfocusable keeps the preset click from moving focus and the
        // keyboard into it; the field's touch listener restores focusability.
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        // Clears every preset before this one is highlighted, so only one preset ever appears
        // selected.
        buttonState();
        button2.setSelected(true);
        img_2.setVisibility(View.VISIBLE);
        text_2.setTextColor(getResources().getColor(R.color.blue));
        String s = text_2.getText().toString();
        // Drops the last character, the 元 unit that getData appends, and parses the rest: a label
        // of 10元 gives 10.0. A label that is not a number followed by one character makes
        // parseDouble throw NumberFormatException.
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));

    }

    /**
     * Same steps as price2; each preset handler differs only in which button, check mark and label
     * it uses.
     */
    @OnClick(R.id.send_price_5)
    private void price5(View view) {

        send_price_other.setText(null);
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        buttonState();
        button5.setSelected(true);
        img_5.setVisibility(View.VISIBLE);
        text_5.setTextColor(getResources().getColor(R.color.blue));
        String s = text_5.getText().toString();
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));
    }

    @OnClick(R.id.send_price_10)
    private void price10(View view) {

        send_price_other.setText(null);
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        buttonState();
        button10.setSelected(true);
        img_10.setVisibility(View.VISIBLE);
        text_10.setTextColor(getResources().getColor(R.color.blue));
        String s = text_10.getText().toString();
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));
    }

    @OnClick(R.id.send_price_50)
    private void price50(View view) {

        send_price_other.setText(null);
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        buttonState();
        button50.setSelected(true);
        img_50.setVisibility(View.VISIBLE);
        text_50.setTextColor(getResources().getColor(R.color.blue));
        String s = text_50.getText().toString();
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));
    }

    @OnClick(R.id.send_price_100)
    private void price100(View view) {

        send_price_other.setText(null);
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        buttonState();
        button100.setSelected(true);
        img_100.setVisibility(View.VISIBLE);
        text_100.setTextColor(getResources().getColor(R.color.blue));
        String s = text_100.getText().toString();
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));
    }

    @OnClick(R.id.send_price_300)
    private void price300(View view) {

        send_price_other.setText(null);
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        buttonState();
        button300.setSelected(true);
        img_300.setVisibility(View.VISIBLE);
        text_300.setTextColor(getResources().getColor(R.color.blue));
        String s = text_300.getText().toString();
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));
    }

    @OnClick(R.id.send_price_500)
    private void price500(View view) {

        send_price_other.setText(null);
        send_price_other.setFocusable(false);
        send_price_other.setSelected(false);
        buttonState();
        button500.setSelected(true);
        img_500.setVisibility(View.VISIBLE);
        text_500.setTextColor(getResources().getColor(R.color.blue));
        String s = text_500.getText().toString();
        selectedPrice = Double.parseDouble(s.substring(0, s.length() - 1));
    }

    /**
     * 按钮的状态
     */
    private void buttonState() {

        // 如果焦点不在editText上，就让键盘消失。否则按钮点击后会弹出键盘。
        if (!send_price_other.isFocused()) {
            // Called both from preset clicks and from the custom field's focus listener; in the
            // second case the field is focused, so the keyboard opened for typing is left up.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(send_price_other.getWindowToken(), 0);
        }

        // Resets all seven presets to unselected with no check mark and a gray label; INVISIBLE
        // keeps each check mark's space, so the buttons do not change size.
        button2.setSelected(false);
        img_2.setVisibility(View.INVISIBLE);
        text_2.setTextColor(getResources().getColor(R.color.gray_pressed));
        button5.setSelected(false);
        img_5.setVisibility(View.INVISIBLE);
        text_5.setTextColor(getResources().getColor(R.color.gray_pressed));
        button10.setSelected(false);
        img_10.setVisibility(View.INVISIBLE);
        text_10.setTextColor(getResources().getColor(R.color.gray_pressed));
        button50.setSelected(false);
        img_50.setVisibility(View.INVISIBLE);
        text_50.setTextColor(getResources().getColor(R.color.gray_pressed));
        button100.setSelected(false);
        img_100.setVisibility(View.INVISIBLE);
        text_100.setTextColor(getResources().getColor(R.color.gray_pressed));
        button300.setSelected(false);
        img_300.setVisibility(View.INVISIBLE);
        text_300.setTextColor(getResources().getColor(R.color.gray_pressed));
        button500.setSelected(false);
        img_500.setVisibility(View.INVISIBLE);
        text_500.setTextColor(getResources().getColor(R.color.gray_pressed));
    }

    @OnClick(2131232306)
    private void submit(View view) {

        // Without a post there is nothing to reward, so the click does nothing.
        if (dynamicVO == null) {
            return;
        }

        String price = send_price_other.getText().toString();
        // A non-empty custom entry overrides any preset value, because the field's focus listener
        // has already cleared the presets.
        if (!StrUtil.isEmpty(price)) {

            // Example: with min_love_price 1.0, an entry of 0.5 is refused with a toast while 1
            // passes. Text that is not a number makes parseDouble throw.
            selectedPrice = Double.parseDouble(price);
            if (min_love_price != -1 && selectedPrice < min_love_price) {

                showToast("金额不能低于" + min_love_price + "元");
                return;
            }

        } else {

            // Empty custom entry, so the amount must come from a preset; both -1 (nothing clicked)
            // and 0 (custom field focused and then left empty) end here.
            if (selectedPrice <= 0) {

                showToast("请选择金额");
                return;
            }

        }

        // Extras read by LawyerToSeekPayActivity; order_info 14 and type 2 are sent unchanged with
        // every reward.
        Bundle bundle = new Bundle();
        //打赏的金额
        bundle.putDouble("price", selectedPrice);
        //描述
        bundle.putString("descript", "打赏");
        //订单详情
        bundle.putInt("order_info", 14);
        //订单类型
        bundle.putInt("type", 2);
        //被打赏动态的id
        bundle.putInt("dynamic_id", dynamicVO.getDynamic_id());
        //律师的id
        bundle.putInt("lawyer_id", dynamicVO.getUser_id());
        //律师真实姓名
        bundle.putString("lawyerRealName", dynamicVO.getReal_name());
        //用户的头像
        bundle.putString("userAvatar", dynamicVO.getAvatar());

        Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
        intent.putExtras(bundle);
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            // Only a successful payment closes the screen; any other result leaves the fragment
            // open so another amount can be chosen.
            if (resultCode == getActivity().RESULT_OK) {

                // Passes RESULT_OK on to whoever started the host activity, then finishes it.
                getActivity().setResult(getActivity().RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * 获取和动态相关的数据
     */
    @Override
    public void getData() {
        super.getData();

        // The preview is filled only when setDynamicVO ran before this call; the amount labels and
        // custom-field listeners below are set either way.
        if (dynamicVO != null) {

            //加载头像
            bitmapUtils.display(iv_head, dynamicVO.getAvatar());
            //姓名
            tv_name.setText(dynamicVO.getReal_name() + "律师");
            //发布时间
            tv_time.setText(dynamicVO.getCreate_time());
            //内容
            tv_content.setDesc(dynamicVO.getContent());

            //等级
            String str = "dengji_" + dynamicVO.getLevel();
            // Looks up a drawable named dengji_ plus the level; an id of 0 means none exists, and
            // the level image is then left unchanged.
            int resourceId = AppUtil.getDrawableID(mContext, str);
            if (resourceId != 0) {
                iv_level.setImageResource(resourceId);
            }

            //多张图片的展示
            vg_nine_layout.setVisibility(View.GONE);
            //一个图片的展示
            iv_oneimage.setVisibility(View.GONE);
            // All three image areas start hidden, and the branches below reveal at most one of the
            // two image views plus the forward block.
            forward_layout.setVisibility(View.GONE);
            List<DynamicImgVO> list = dynamicVO.getImgList();
            if (list != null && list.size() > 0) {

                // Exactly one image goes to the resizable single view; two or more go to the grid,
                // which gets no click listener and -1 as its second argument.
                if (dynamicVO.getImgList().size() == 1) {

                    iv_oneimage.setVisibility(View.VISIBLE);
                    DynamicImgVO dynamicImgVO = dynamicVO.getImgList().get(0);
                    handlerOneImage(dynamicImgVO);
                } else {

                    vg_nine_layout.setVisibility(View.VISIBLE);
                    vg_nine_layout.setPicOnClickListener(null);
                    vg_nine_layout.setImagesData(list, -1);
                }
            }

            //转发的layout
            if (dynamicVO.getSourceDynamic() != null) {

                forward_layout.setVisibility(View.VISIBLE);
                // The forward thumbnail is the source post's first image, or the source author's
                // avatar when that post has no images.
                List<DynamicImgVO> list2 = dynamicVO.getSourceDynamic().getImgList();
                if (list2 != null && list2.size() > 0) {

                    bitmapUtils.display(iv_forward_im, dynamicVO.getSourceDynamic().getImgList().get(0).getImg_path());
                } else {

                    bitmapUtils.display(iv_forward_im, dynamicVO.getSourceDynamic().getAvatar());
                }
                //转发人的姓名
                tv_forward_title.setText(dynamicVO.getSourceDynamic().getReal_name() + "律师");
                //转发人的内容
                tv_forward_content.setText(dynamicVO.getSourceDynamic().getContent());
                forward_layout.setOnClickListener(forwardChildOnClick);
            }
            iv_head.setOnClickListener(headOnClick);
        }

        // 打赏的默认金额
        if (StaticConstant.getInstance().appSetResult != null) {

            // Settings come from a shared singleton; when they are null the presets keep their
            // layout labels and min_love_price stays -1.
            AppSetResult appSetResult = StaticConstant.getInstance().appSetResult;
            //最小打赏金额
            min_love_price = appSetResult.getMin_love_price();
            // Indexes 0 to 6 fill the seven preset labels in button order, so the list needs at
            // least seven entries; the 元 suffix added here is what the click handlers strip off
            // again.
            List<String> items = appSetResult.getLove_list();
            text_2.setText(items.get(0) + "元");
            text_5.setText(items.get(1) + "元");
            text_10.setText(items.get(2) + "元");
            text_50.setText(items.get(3) + "元");
            text_100.setText(items.get(4) + "元");
            text_300.setText(items.get(5) + "元");
            text_500.setText(items.get(6) + "元");
        }

        // 其他
        send_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Gaining focus clears every preset and sets selectedPrice to 0, so an empty
                // custom entry is refused by submit instead of paying an earlier preset.
                if (hasFocus) {

                    buttonState();
                    selectedPrice = 0;
                }
            }
        });
        send_price_other.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Preset clicks make the field unfocusable; a touch turns focusability back on and
                // requests focus, which fires the focus listener. Returning false lets the field
                // still handle the touch itself, such as placing the cursor.
                send_price_other.setFocusable(true);
                send_price_other.setFocusableInTouchMode(true);
                send_price_other.requestFocus();
                return false;
            }
        });
    }

    View.OnClickListener forwardChildOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private void handlerOneImage(DynamicImgVO dynamicImgVO) {

        ScreenTools instance = ScreenTools.instance(mContext);
        // The image may be at most the screen width minus 80 dp. The longer side is clamped to
        // that limit and the other side is scaled by the image's width-to-height ratio using
        // integer division; an image already within the limit keeps its converted size.
        int screenWidth = instance.getScreenWidth() - instance.dip2px(80);
        int width = instance.dip2px(dynamicImgVO.getWidth());
        int height = instance.dip2px(dynamicImgVO.getHeight());

        // A square image takes this portrait branch because of the <= test.
        if (dynamicImgVO.getWidth() <= dynamicImgVO.getHeight()) {

            if (height > screenWidth) {

                height = screenWidth;
                // Example: with a limit of 840 px and a 300 by 400 image converting to 900 by 1200
                // px, height becomes 840 and width 840*300/400 = 630.
                width = height * dynamicImgVO.getWidth() / dynamicImgVO.getHeight();
            }
        } else {
            if (width > screenWidth) {

                width = screenWidth;
                height = width * dynamicImgVO.getHeight() / dynamicImgVO.getWidth();
            }
        }
        // The new size is written back through setLayoutParams so the layout picks it up.
        ViewGroup.LayoutParams layoutParams = iv_oneimage.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        iv_oneimage.setLayoutParams(layoutParams);

        iv_oneimage.setClickable(true);
        // FIT_XY stretches the picture to exactly the computed box, which was sized to keep the
        // image's proportions.
        iv_oneimage.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_oneimage.setImageUrl(dynamicImgVO.getImg_path());
        iv_oneimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
    }

    View.OnClickListener headOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            Bundle bundle = new Bundle();
            bundle.putString("lawyerName", dynamicVO.getReal_name());
            bundle.putInt("lawyerID", dynamicVO.getUser_id());
        }
    };

    /**
     * 设置动态
     *
     * @param dynamicVO
     */
    public void setDynamicVO(DynamicVO dynamicVO) {

        // Only stores the post; the views are filled later in getData, so this must run before
        // getData for the preview to appear.
        this.dynamicVO = dynamicVO;
    }

}
