/*
 * Shows a grid of up to eight tappable images and routes each tap to a different screen.
 * onCreateView inflates and injects the view once, and initView sizes the images and picks the
 * data source. The data comes from AppData.home_second_caselist in memory, or else from a cached
 * JSON file parsed into HomePageBtVO. initData then binds each RecommendCaseTypeVO to the image at
 * the same index, and a click dispatches on the item's type string, sending users to
 * RegisterActivity first where a login is needed.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.HomePageBtVO;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SecondHomeFragment extends AiFabaseFragment{
    /** 图片显示插件 */
    private BitmapUtils bitmapUtils;

    /**
     * Taken from the first image and then set on every image that gets data, so all shown images
     * share this one sized object.
     */
    private ViewGroup.LayoutParams layoutParams;

    @ViewInject(R.id.type1_hunyin) private ImageView type1_hunyin ;
    @ViewInject(R.id.type2_jiaotong) private ImageView type2_jiaotong ;
    @ViewInject(R.id.type3_jicheng) private ImageView type3_jicheng ;
    @ViewInject(R.id.type4_xingshi) private ImageView type4_xingshi ;
    @ViewInject(R.id.type5_laodong) private ImageView type5_laodong ;
    @ViewInject(R.id.type6_xiaofei) private ImageView type6_xiaofei ;
    @ViewInject(R.id.type7_fangwu) private ImageView type7_fangwu ;
    @ViewInject(R.id.type8_zhaiquan) private ImageView type8_zhaiquan ;

    /**
     * The list order fixes which slot shows which list item: the item at index i always goes to
     * the i-th image here.
     */
    private ArrayList<ImageView> imageViewList = null;

    /** 默认图片列表 */
    private int[] defaultImages;
    /** 页面的序号 */
    private int pageNum ;

    public SecondHomeFragment() {
        defaultImages = new int[8];
    }

    /**
     * Only the no-argument constructor allocates defaultImages; this one records the page number
     * alone.
     */
    public SecondHomeFragment(int index) {
        this.pageNum = index;
    }
    /**-------------------------------生命周期---------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // fragmentView survives when the view is recreated, so inflation, injection and initView
        // run only on the first call.
        if(fragmentView == null){
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
            fragmentView = inflater.inflate(R.layout.fragment_first, container,false);
            ViewUtils.inject(this, fragmentView);
            initView();
        }
        // A reused view may still be attached to the container from the last call, and Android
        // throws if a view with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent!= null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }
    /**
     * 初始化控件
     */
    public void initView(){
        imageViewList = new ArrayList<ImageView>();
        imageViewList.add(type1_hunyin);
        imageViewList.add(type2_jiaotong);
        imageViewList.add(type3_jicheng);
        imageViewList.add(type4_xingshi);
        imageViewList.add(type5_laodong);
        imageViewList.add(type6_xiaofei);
        imageViewList.add(type7_fangwu);
        imageViewList.add(type8_zhaiquan);
        // All images are sized from the inherited diaplayWidth, not from their own layout values.
        layoutParams = imageViewList.get(0).getLayoutParams();
        layoutParams.width = diaplayWidth/5;
        // 按宽高比计算图片高度
        layoutParams.height = (int)(layoutParams.width / 1.2430555555555556);
        // The in-memory list wins; the cache file is read only when it is null, and if that file
        // does not parse to an object, no image gets data.
        if(AppData.home_second_caselist != null){
            initData(AppData.home_second_caselist);
        } else {

            //读取缓存字符串
            String jsonSource = UtilFileManage.readSDData(AppData.cacheHomeBtPath,"second_page");
            HomePageBtVO caseTypeVOs = UtilGsonTransform.fromJson2Object(jsonSource,HomePageBtVO.class);
            if(caseTypeVOs != null) initData(caseTypeVOs.getCaseTypeVOs());
        }
    }
    /**
     * 展示图片数据
     */
    private void initData(ArrayList<RecommendCaseTypeVO> list){
        // Images past the list's size keep whatever visibility and source the layout gave them,
        // with no click handler.
        for (int i = 0; i < list.size(); i++){
            bitmapUtils.display(imageViewList.get(i),list.get(i).getPic());
            imageViewList.get(i).setVisibility(View.VISIBLE);
            imageViewList.get(i).setLayoutParams(layoutParams);
            // Values are copied into finals so that each anonymous listener keeps its own item's
            // data.
            final int object_id = list.get(i).getObject_id();
            final String title = list.get(i).getTitle();
            final RecommendCaseTypeVO caseTypeVO = list.get(i);
            imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is recorded with the item's title for every tap, even
                    // when the type matches no branch.
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_CLICK_SHORTUP, title);
                    String type = caseTypeVO.getType();
                    // Constant-first equals means a null type matches no branch and the tap only
                    // records the event.
                    if ("case".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("case_type", object_id);
                        toOtherActivity(HomeThreeFounctionActivity.class, bundle);
                    } else if ("link".equals(type)) {
                        // A missing user result or user info counts as logged out and opens
                        // registration instead of the page.
                        if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                            toOtherActivity(RegisterActivity.class, null);
                        } else {
                            String pingtaiTitle = caseTypeVO.getTitle();
                            // The product, user id and device id are added as extra "&" parameters
                            // after the stored link address.
                            String url = caseTypeVO.getLink_address()+"&product="+AppData.PRODUCT+"&user_id="+
                                    StaticConstant.getUserInfoResult().getUserInfo().getUser_id()+"&imei="+ AppUtil.getDeviceId(mContext);
                            Intent intent = new Intent(mContext, ShowH5Activity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            // Must run right after startActivity so the push-right animation
                            // applies to this transition.
                            getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                        }
                    } else if ("letter".equals(type)){
                        toOtherActivity(LawyerLetterIntroduceActivity.class, null);
                    } else if ("contract".equals(type)) {
                        toOtherActivity(LawWritActivity.class, null);
                    } else if ("meet".equals(type)) {
                        toOtherActivity(MeetLawyerListActivity.class, null);
                    } else if ("secret".equals(type)) {
                        if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                            toOtherActivity(RegisterActivity.class, null);
                        } else {
                            // When app settings are not loaded yet, the tap only asks
                            // StaticConstant to fetch them and opens nothing; a later tap can then
                            // open the publish page with type "secret".
                            if(StaticConstant.appSetResult != null){
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "secret");
                                toOtherActivity(FreeConsultationPublishActivity.class,bundle);
                            }else{
                                StaticConstant.getInstance().getAppSet();
                            }
                        }
                    } else if ("preservation".equals(type)) {
                        //存证
                        if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                            toOtherActivity(RegisterActivity.class, null);
                        } else {
                            toOtherActivity(PreservationActivity.class, null);
                        }
                    }
                }
            });
        }
    }
}
