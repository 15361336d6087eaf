/*
 * Binds the views of a PushBidFragment1_v1 layout to that object's fields and wires their clicks,
 * following ButterKnife's Unbinder contract. The constructor looks up each view in source by
 * resource ID and assigns it to a field of target. For each clickable view it also installs a
 * DebouncingOnClickListener that forwards to target's onClick, onClick2 or push. Every view that
 * gets a listener is kept in a view7f… field here so unbind can detach it later. unbind must run
 * at most once; it nulls every field it set.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class PushBidFragment1_v1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private PushBidFragment1_v1 target;

    /**
     * Kept only so that unbind can clear this view's click listener; the other view7f… fields
     * serve the same purpose.
     */
    private View view7f08078e;

    private View view7f0807eb;

    private View view7f0807f4;

    private View view7f080762;

    private View view7f080754;

    private View view7f0805fe;

    private View view7f08073f;

    private View view7f0800b3;

    private View view7f080708;

    /**
     * source must contain every listed ID with the expected view type, because each lookup is a
     * required one.
     */
    public PushBidFragment1_v1_ViewBinding(final PushBidFragment1_v1 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the ID is missing or the view
        // has another type; the quoted text names the field in that message.
        target.ivTuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'ivTuijian'", ImageView.class);
        target.tv_et_limit = Utils.findRequiredViewAsType(source, R.id.tv_et_limit, "field 'tv_et_limit'", TextView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bid_zhaopin_layout = Utils.findRequiredViewAsType(source, R.id.bid_zhaopin_layout, "field 'bid_zhaopin_layout'", RelativeLayout.class);
        target.rl_vip_zhaopin = Utils.findRequiredViewAsType(source, R.id.rl_vip_zhaopin, "field 'rl_vip_zhaopin'", RelativeLayout.class);
        target.bid_fengxian_layout = Utils.findRequiredViewAsType(source, R.id.bid_fengxian_layout, "field 'bid_fengxian_layout'", RelativeLayout.class);
        target.bid_putong_layout = Utils.findRequiredViewAsType(source, R.id.bid_putong_layout, "field 'bid_putong_layout'", RelativeLayout.class);
        target.bid_zhuanxiang_layout = Utils.findRequiredViewAsType(source, R.id.bid_zhuanxiang_layout, "field 'bid_zhuanxiang_layout'", LinearLayout.class);
        target.zhaopinPriceLow = Utils.findRequiredViewAsType(source, R.id.bid_zhaopin_price_low, "field 'zhaopinPriceLow'", EditText.class);
        target.zhaopinPriceHight = Utils.findRequiredViewAsType(source, R.id.bid_zhaopin_price_hight, "field 'zhaopinPriceHight'", EditText.class);
        target.zhaopinPushPrice = Utils.findRequiredViewAsType(source, R.id.zhaopin_push_price, "field 'zhaopinPushPrice'", TextView.class);
        target.bidFengxianPriceLow = Utils.findRequiredViewAsType(source, R.id.bid_fengxian_price_low, "field 'bidFengxianPriceLow'", EditText.class);
        target.bidFengxianPriceHight = Utils.findRequiredViewAsType(source, R.id.bid_fengxian_price_hight, "field 'bidFengxianPriceHight'", EditText.class);
        target.etFengxianHouqiBili = Utils.findRequiredViewAsType(source, R.id.et_fengxian_houqi_bili, "field 'etFengxianHouqiBili'", EditText.class);
        target.tvFengxianZhushi = Utils.findRequiredViewAsType(source, R.id.tv_fengxian_zhushi, "field 'tvFengxianZhushi'", TextView.class);
        // A view that is both a field and a click target is fetched once with findRequiredView and
        // then cast, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.tv_fengxian_baozhengjin, "field 'tvFengxianBaozhengjin' and method 'onClick'");
        target.tvFengxianBaozhengjin = Utils.castView(view, R.id.tv_fengxian_baozhengjin, "field 'tvFengxianBaozhengjin'", TextView.class);
        view7f08078e = view;
        // DebouncingOnClickListener ignores further taps until its re-enable runnable runs on the
        // main thread, so several quick taps run the handler only once; the flag is shared across
        // these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This view calls the no-argument onClick, unlike the other onClick targets, which
                // receive the clicked view.
                target.onClick();
            }
        });
        target.bidPutongPriceLow = Utils.findRequiredViewAsType(source, R.id.bid_putong_price_low, "field 'bidPutongPriceLow'", EditText.class);
        target.bidPutongPriceHight = Utils.findRequiredViewAsType(source, R.id.bid_putong_price_hight, "field 'bidPutongPriceHight'", EditText.class);
        // onClick2 is also wired to text_putong_cankao below, so target receives the view to tell
        // the two sources apart.
        view = Utils.findRequiredView(source, R.id.tv_putong_baozhengjin, "field 'tvPutongBaozhengjin' and method 'onClick2'");
        target.tvPutongBaozhengjin = Utils.castView(view, R.id.tv_putong_baozhengjin, "field 'tvPutongBaozhengjin'", TextView.class);
        view7f0807eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick2(p0);
            }
        });
        target.zhuanxiangTongyiPrice = Utils.findRequiredViewAsType(source, R.id.zhuanxiang_tongyi_price, "field 'zhuanxiangTongyiPrice'", TextView.class);
        target.zhuanxiangQubaoDiaochaPrice = Utils.findRequiredViewAsType(source, R.id.zhuanxiang_qubao_diaocha_price, "field 'zhuanxiangQubaoDiaochaPrice'", EditText.class);
        target.zhuanxiangQubaoDiaochaBeizhu = Utils.findRequiredViewAsType(source, R.id.zhuanxiang_qubao_diaocha_beizhu, "field 'zhuanxiangQubaoDiaochaBeizhu'", TextView.class);
        target.rlZhuangxiangTongyijia = Utils.findRequiredViewAsType(source, R.id.rl_zhuangxiang_tongyijia, "field 'rlZhuangxiangTongyijia'", RelativeLayout.class);
        target.rlZhuangxiangQubaoDiaocha = Utils.findRequiredViewAsType(source, R.id.rl_zhuangxiang_qubao_diaocha, "field 'rlZhuangxiangQubaoDiaocha'", RelativeLayout.class);
        target.tv_zhushi2 = Utils.findRequiredViewAsType(source, R.id.tv_zhushi2, "field 'tv_zhushi2'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // tvSelectXuqiu, tvCaseType, tvArea, rl_tuijian and tv1 all share onClick(View), so the
        // handler must branch on the view's ID.
        view = Utils.findRequiredView(source, R.id.tv_select_xuqiu, "field 'tvSelectXuqiu' and method 'onClick'");
        target.tvSelectXuqiu = Utils.castView(view, R.id.tv_select_xuqiu, "field 'tvSelectXuqiu'", TextView.class);
        view7f0807f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_case_type, "field 'tvCaseType' and method 'onClick'");
        target.tvCaseType = Utils.castView(view, R.id.tv_case_type, "field 'tvCaseType'", TextView.class);
        view7f080762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        view7f080754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_voice_to_word = Utils.findRequiredViewAsType(source, R.id.ll_voice_to_word, "field 'll_voice_to_word'", LinearLayout.class);
        // rl_tuijian and tv1 are bound only for their clicks, so no target field is set for them.
        view = Utils.findRequiredView(source, R.id.rl_tuijian, "method 'onClick'");
        view7f0805fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick'");
        view7f08073f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button calls push() with no view argument.
        view = Utils.findRequiredView(source, R.id.bid_user_publish_submit, "method 'push'");
        view7f0800b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.push();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_putong_cankao, "method 'onClick2'");
        view7f080708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick2(p0);
            }
        });
    }

    /**
     * Call once when target's views are discarded; a second call throws.
     */
    @Override
    public void unbind() {
        PushBidFragment1_v1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call fails at the guard above.
        this.target = null;

        // Nulling the fields releases the views while target itself stays alive.
        target.ivTuijian = null;
        target.tv_et_limit = null;
        target.root_layout = null;
        target.scrollView = null;
        target.bid_zhaopin_layout = null;
        target.rl_vip_zhaopin = null;
        target.bid_fengxian_layout = null;
        target.bid_putong_layout = null;
        target.bid_zhuanxiang_layout = null;
        target.zhaopinPriceLow = null;
        target.zhaopinPriceHight = null;
        target.zhaopinPushPrice = null;
        target.bidFengxianPriceLow = null;
        target.bidFengxianPriceHight = null;
        target.etFengxianHouqiBili = null;
        target.tvFengxianZhushi = null;
        target.tvFengxianBaozhengjin = null;
        target.bidPutongPriceLow = null;
        target.bidPutongPriceHight = null;
        target.tvPutongBaozhengjin = null;
        target.zhuanxiangTongyiPrice = null;
        target.zhuanxiangQubaoDiaochaPrice = null;
        target.zhuanxiangQubaoDiaochaBeizhu = null;
        target.rlZhuangxiangTongyijia = null;
        target.rlZhuangxiangQubaoDiaocha = null;
        target.tv_zhushi2 = null;
        target.etContent = null;
        target.tvSelectXuqiu = null;
        target.tvCaseType = null;
        target.tvArea = null;
        target.ll_voice_to_word = null;

        // Removing each listener also drops the reference to target that the listener captured and
        // the view held.
        view7f08078e.setOnClickListener(null);
        view7f08078e = null;
        view7f0807eb.setOnClickListener(null);
        view7f0807eb = null;
        view7f0807f4.setOnClickListener(null);
        view7f0807f4 = null;
        view7f080762.setOnClickListener(null);
        view7f080762 = null;
        view7f080754.setOnClickListener(null);
        view7f080754 = null;
        view7f0805fe.setOnClickListener(null);
        view7f0805fe = null;
        view7f08073f.setOnClickListener(null);
        view7f08073f = null;
        view7f0800b3.setOnClickListener(null);
        view7f0800b3 = null;
        view7f080708.setOnClickListener(null);
        view7f080708 = null;
    }
}
