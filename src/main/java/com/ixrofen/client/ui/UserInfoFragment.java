/*
 * A profile screen that shows the cached user's avatar, nickname, sex, location and zhifubao
 * account, and sends each edit to the server one field at a time. Nickname and zhifubao edits come
 * back through onActivityResult. Sex comes from a dialog callback, and location from a two-list
 * popup of provinces and cities. Each of these paths stores the pending value in a field, sets
 * `param` to a code and calls setCallBack, and showUI later uses `param` to decide which label to
 * refresh. The avatar goes through a permission check, a pick or camera step, a crop, a save to
 * external storage and a signed multipart upload on a worker thread. That upload posts getData
 * back to the main thread so the screen redraws from the new user data.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_UPDATE_USER_INFO_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.ixrofen.client.view.dialog.ChooseSexDialog;
import com.ixrofen.client.view.dialog.ImageDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import internal.org.apache.http.entity.mime.MultipartEntity;
import internal.org.apache.http.entity.mime.content.FileBody;
import internal.org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import permissions.dispatcher.PermissionRequest;

/**
 * Builds on the base fragment's mContext, fragmentView, baseHandler and toast helpers. getData
 * fills the views, and showUI receives the controller's update results.
 */
public class UserInfoFragment extends AiFabaseFragment {

    /**
     * Created on the first setCallBack call and reused for every later field update.
     */
    private URL_UPDATE_USER_INFO_Controller controller;

    /**
     * The values below are held until the server answers; showUI copies them into the labels only
     * when the status is "success".
     */
    private String nickName;
    private String gender;
    private String zhifubao;
    private String fin_province;
    private String fin_city;

    /**
     * These view fields are null until ViewUtils.inject runs in onCreateView, so nothing may touch
     * them before that.
     */
    @ViewInject(R.id.userinfofragment_useriamge)
    private RoundedCornerImageView userImage;
    @ViewInject(R.id.userinfofragment_nameedit)
    private TextView userNickName;
    @ViewInject(R.id.userinfofragment_sex)
    private TextView userSex;
    @ViewInject(R.id.userinfofragment_province)
    private TextView province;
    @ViewInject(R.id.userinfofragment_zhifubaoedit)
    private TextView zhifubaoEdit;


    /**
     * Taken from the application in the first getData call and kept afterwards.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Comes from the cached StaticConstant result in onCreate, and is replaced after a successful
     * avatar upload.
     */
    private UserVO userVO;

    private ChooseSexDialog sexDialog;
    private ChooseAreaDialog areaDialog;

    @ViewInject(R.id.userinfofragment_lawyerlayout)
    private LinearLayout lawyerLayout;

    @ViewInject(R.id.convenient)
    private LinearLayout convenient;
    /**
     * 显示地区信息
     */
    private PopupWindow popupWindow;
    /**
     * The margin views around the two lists in the popup layout; getData makes each of them
     * dismiss the popup.
     */
    private View temp_left;
    private View temp_right;
    private ProvinceAdapter provinceAdapter;
    /**
     * The popup's content view, inflated once in onCreateView and reused every time the popup
     * opens; it is separate from fragmentView.
     */
    private View view;

    /**
     * provincearrs holds every province from the XML. cityarrs is the raw city array for the
     * selected province. cityarrNews is that array with "全部" removed, and it is what the city list
     * shows and indexes into.
     */
    private String[] provincearrs;
    private String[] cityarrs;
    private String[] cityarrNews;
    private ParseProvinceXML parseProvinceXML;

    private ListView listView_province;
    private ListView listView_city;

    private LinearLayout temp_top;
    private LinearLayout temp_bottom;

    /**
     * Indexes of the located province and city, worked out in onCreate and used to seed left1 and
     * right1.
     */
    private int defaultProvincePosition;
    private int defaultCityPosition;

    private String province_fin = null;
    private String city_fin = null;
    /**
     * Name of the province currently chosen in the popup; it is the key into mCitisDatasMap.
     */
    private String provinceName ="";
    private String cityName ="";
    private String substrint_provincename = "";

    private String[] caseTypeNamesLeft;
    private String[] caseTypeNamesRight;

    private List<CaseTypeVO> caseTypeVOList;
    private List<CaseTypeVO> caseTypeVOList2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no user is cached, the register screen is opened, but the rest of onCreate still runs
        // with userVO left null.
        if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
            userVO = StaticConstant.getUserInfoResult().getUserInfo();
        }
        if(userVO==null)
            toOtherActivity(RegisterActivity.class, null);
        // The province and city data are parsed once per fragment instance; mProvinceDatas and
        // mCitisDatasMap are read from then on.
        parseProvinceXML = new ParseProvinceXML(mContext);
        parseProvinceXML.initProvinceDatas();
        provincearrs = parseProvinceXML.mProvinceDatas;

        defaultProvincePosition = showLocalPosition(provincearrs);
        // left1 mirrors the default so the popup highlights the located province the first time it
        // opens.
        left1=defaultProvincePosition;
        // Indexing at the default position assumes the parsed province array is not empty.
        provinceName = provincearrs[defaultProvincePosition];
        if(provinceName!=null){
                // For example, a four-character name "ABCD" becomes "ABC…", while names of three
                // characters or fewer are kept whole.
                if(provinceName.length()>3){
                    substrint_provincename = provinceName.substring(0,3)+"…";
                }else{
                    substrint_provincename = provinceName;
                }
            province_fin=substrint_provincename;
        }
        // Every province name must map to a non-null array, because cityarrNew iterates it.
        cityarrs = parseProvinceXML.mCitisDatasMap
                .get(provinceName);
        cityarrNews=cityarrNew(cityarrs);

        // The city default is searched in the filtered array, so right1 lines up with the rows the
        // city list displays.
        defaultCityPosition = showLocalPosition(cityarrNews);
        right1=defaultCityPosition;
        cityName = cityarrNews[defaultCityPosition];
        city_fin=cityName;
    }

    /**
     * Returns the index of the first entry equal to the located province, to the district when
     * zhixiashi is 1, or to MainActivity.city. It returns 0 when the located province or city is
     * null, or when nothing matches. For example, with {"A","B","C"} and the located province "B",
     * the loop returns 1 at i=1.
     */
    private int showLocalPosition(String[] arg){
        if(AiFaApplication.province==null||MainActivity.city==null){
            return 0;
        }else {
            for(int i=0;i<arg.length;i++){
                if(AiFaApplication.province.equals(arg[i])){
                    return i;
                }else if(AiFaApplication.zhixiashi ==1&&AiFaApplication.district.equals(arg[i])){
                    return i;
                }
                else if (MainActivity.city.equals(arg[i])){
                    return i;
                }
            }

        }
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_userinfofragment_layout, container, false);
        // Inject has to run after the inflate so that the @ViewInject fields and @OnClick handlers
        // bind to this layout.
        ViewUtils.inject(this, fragmentView);
        // The popup content is inflated with no parent; creatPopupWindow later detaches it before
        // each use.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);
        listView_province = (ListView) view.findViewById(R.id.listView_province);
        listView_city = (ListView) view.findViewById(R.id.listView_shi);
        temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
        temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
        temp_left = view.findViewById(R.id.temp_left);
        temp_right = view.findViewById(R.id.temp_right);
        // Posts message 6 to the base handler at the absolute uptime held in updateTime.
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }
    private CityAdapter cityAdapter =null;
    /**
     * Copies the array in order, dropping every "全部" entry. For example, {"全部","X","Y"} becomes
     * {"X","Y"}, so a city list position of 0 means "X". A null argument throws.
     */
    private String[] cityarrNew(String[] arg){
        LinkedList<String> tmp = new LinkedList<String>();
        for(String str:arg){
            if(!"全部".equals(str)){
                tmp.add(str);
            }
        }
        String[] strarr = new String[tmp.size()];
        for(int i=0;i<tmp.size();i++){
            strarr[i]=tmp.get(i);
        }
        return strarr;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the labels from userVO. It recreates both adapters on every call, so loadlistview must
     * run afterwards to give them data and attach them. It also runs again on the main thread
     * after an avatar upload.
     */
    @Override
    public void getData() {
        if(bitmapUtils==null){
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        }
        if(userVO!=null){
            if(userVO.getAvatar()!=null){
                bitmapUtils.display(userImage,userVO.getAvatar());
            }

            if(userVO.getNickname()!=null){
                userNickName.setText(userVO.getNickname());
            }
            if(userVO.getSex()!=null){
                userSex.setText(userVO.getSex());
            }
            if(userVO.getProvince()!=null){
                province.setText(userVO.getProvince());
            }
            if(userVO.getProvince()!=null&&userVO.getCity()!=null){
                // Overwrites the province-only text when a city is also present; for example, "P"
                // and "C" become "P-C".
                province.setText(userVO.getProvince()+"-"+userVO.getCity());
            }


            if(userVO.getAlipay_no()!=null){
                zhifubaoEdit.setText(userVO.getAlipay_no());
            }
        }
        provinceAdapter = new ProvinceAdapter(mContext);
        cityAdapter = new CityAdapter(mContext);

        // The popup is built only once; the dismiss listeners are bound to the current views.
        if(popupWindow==null){
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is what lets setOutsideTouchable dismiss the popup on older
            // platform versions.
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.bantouming));
            popupWindow.setBackgroundDrawable(cd);
        }
            // The popup fills the screen, so these four margins act as the tap-outside areas that
            // close it.
            temp_top.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });
            temp_bottom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });
            temp_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });
            temp_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });
        // The base getData runs after the views and the popup are prepared.
        super.getData();
    }


    /**
     * Tells showUI which label to refresh after a successful update: 4 for nickname, 8 for
     * zhifubao, 9 for sex and 10 for location. Each caller sets it just before setCallBack.
     */
    int param = -1;
    int savePosition = -1;

    /**
     * Fills only the field or fields named by the key into a fresh UpdateUserParam; an
     * unrecognised key sends an empty parameter object.
     */
    private void setCallBack(String key) {
        UpdateUserParam userParam = new UpdateUserParam();
        if("sex".equals(key)){
            userParam.setSex(gender);
        }else if("nick_name".equals(key)){
            userParam.setNickname(nickName);
        }else if("zhifubao_account".equals(key)){
            userParam.setAlipay_no(zhifubao);
        }
        else if("location".equals(key)){
            userParam.setProvince(fin_province);
            userParam.setCity(fin_city);
        }
        if (controller == null)
            controller = new URL_UPDATE_USER_INFO_Controller(this);
        controller.updateUserInfo(userParam);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        // The cast assumes the controller always delivers a UserResult; any other BaseResult
        // subtype would throw here.
        UserResult userResult = (UserResult) result;
        if (userResult != null) {
            if(!StrUtil.isEmpty(userResult.getStatusCodeInfo())){
                showToast(userResult.getStatusCodeInfo());
            }
            // Labels change only on "success". `param` is not reset afterwards, so it keeps its
            // last value until the next edit sets it.
            if("success".equals(userResult.getStatusCode()))
                switch (param) {
                    case 4:
                        userNickName.setText(nickName);
                        break;
                    case 8:
                        zhifubaoEdit.setText(zhifubao);
                        break;
                    case 9:
                        userSex.setText(gender);
                        break;
                    case 10:
                        province.setText(fin_province+"-"+fin_city);
                        break;
                }
            // The cache is updated whenever user info comes back, whatever the status code is.
            if (userResult.getUserInfo() != null) {
                StaticConstant.setUserInfoResult(userResult);
            }
        }
        super.showUI(result);
    }

    @OnClick(R.id.userinfofragment_useriamge)
    private void updateUserImage(View v){
        // The avatar flow goes through UserInfoFragmentPermissionsDispatcher, which handles the
        // permission check before the image dialog opens.
        UserInfoFragmentPermissionsDispatcher.applyAppPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.userinfofragment_nickname)
    private void userinfofragment_nickname(View v) {
        // Request code 4 matches both case 4 in onActivityResult and the `param` value that showUI
        // uses for the nickname.
        Intent intent = new Intent(mContext, WriteUserInfoAcrtivity.class);
        intent.putExtra("type", "name");
        startActivityForResult(intent, 4);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    @OnClick(R.id.userinfofragment_zhifubao)
    private void userinfofragment_zhifubao(View v) {
        // Request code 8 pairs with case 8 in onActivityResult, which reads the "content" extra as
        // the new account.
        Intent intent = new Intent(mContext, WriteUserInfoAcrtivity.class);
        intent.putExtra("type", "zhifubao");
        startActivityForResult(intent, 8);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    @OnClick(R.id.userinfofragment_sexlayout)
    private void setSex(View view) {
        // The dialog and its listener are created once; each choice sends a sex update right away.
        if (sexDialog == null) {
            sexDialog = new ChooseSexDialog(this);
            sexDialog.setChooseSexListener(new ChooseSexDialog.OnChooseSexListener() {

                @Override
                public void onCallback(String sex) {
                    gender = sex;
                    param = 9;
                    setCallBack("sex");
                }
            });
        }
        sexDialog.show();
    }

	/**
	 * When sign is 1, the method loads the province and filtered city arrays and wires both lists.
	 * A province tap only switches the city list, while a city tap commits the location and sends
	 * it. The listeners are replaced on every call.
	 */
	private void loadlistview(final int sign) {
		if (sign == 1) {
            provinceAdapter.getDatas(provincearrs);
            cityAdapter.getDatas(cityarrNews);
        }

		listView_province.setAdapter(provinceAdapter);

		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (sign == 1) {
                    left1 = position;

                    // provinceName is set first because the city lookup and the later fin_province
                    // both depend on it.
                    provinceName = provincearrs[position];

                    cityarrs = parseProvinceXML.mCitisDatasMap
                            .get(provinceName);
                    cityarrNews=cityarrNew(cityarrs);
                    cityAdapter.getDatas(cityarrNews);
                    province_fin = provinceName;
                    provinceAdapter.setSelectedPosition(position);
                    cityAdapter.notifyDataSetInvalidated();
                    provinceAdapter.notifyDataSetInvalidated();
                }
                // The highlight is refreshed whatever the value of sign is.
                provinceAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                provinceAdapter.notifyDataSetInvalidated();
            }
        });
		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                if (sign == 1) {
                    right1 = position;
                    fin_province=provinceName;

                    // The position indexes cityarrNews, the same filtered array the city adapter
                    // shows, so the row and the name match.
                    fin_city=cityarrNews[position];
                    System.out.println(fin_province+"++++++++++++++++++++++++++++++++++++++++"+fin_city);
                    param = 10;
                    setCallBack("location");
                }
                popupWindow.dismiss();
            }
        });
	}

	/**
	 * 创建PopupWindow
	 */
	private void creatPopupWindow(View view, View contenview, int pos) {
		// A view can have only one parent, so the content is detached from any earlier popup
		// container before setContentView.
		if(view.getParent()!=null)
			((ViewGroup)view.getParent()).removeAllViews();

		popupWindow.setContentView(view);
		// The full-screen popup is shown from the top of the window that holds `convenient`.
		popupWindow.showAtLocation(contenview, Gravity.TOP,
				0, 0);

	}

	/**
	 * These hold the last chosen province and city positions across openings of the popup; they
	 * are seeded in onCreate.
	 */
	private int left1 = 0;
	private int right1 = 0;

	private int left2 = 0;
	private int right2 = 0;

	/**
	 * 省
	 *
	 * @param view
	 */
	@OnClick(R.id.userinfofragment_provincelayout)
	private void updateProvince(View view) {
		// The data is loaded first, then the saved highlights are restored. `this.view` (the popup
		// content) is passed, not the clicked view that the parameter shadows.
		loadlistview(1);
		provinceAdapter.setSelectedPosition(left1);
		cityAdapter.setSelectedPosition(right1);
		creatPopupWindow(this.view, convenient, 1);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Codes 1 and 2 lead to the crop, code 3 saves and uploads
        // the avatar, and codes 4 and 8 send a text field.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null)
                        startPhotoZoom(data.getData());
                    break;
                case 2:
                    // The camera path reads a fixed file at the external storage root, so the
                    // capture must have been written there.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/aifaImage.jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case 3:
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                case 4:
                    // Cases 4 and 8 expect the returned intent to carry extras with a "content"
                    // string.
                    nickName = data.getExtras().getString("content");
                    param = 4;
                    setCallBack("nick_name");
                    break;
                case 8:
                    zhifubao = data.getExtras().getString("content");
                    param = 8;
                    setCallBack("zhifubao_account");
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {

        // The crop result comes back as request code 3. With return-data set, the cropped bitmap
        // arrives in the "data" extra that setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3);
    }

    /**
     * Sent as the upload's "type" part. setPicToView shows a local preview only when the type is
     * not "certificate", and applyAppPermission resets it to "avatar".
     */
    private String type = "avatar";// avatar:头像 certificate:证件图片

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        ContentResolver resolver = getActivity().getContentResolver();
        if (picdata != null) {
            // 判断拍照还是图库
            Bundle extras;
            Bitmap bitmap;
            // A result with a data URI is read into mContent and decoded. Otherwise the bitmap
            // comes from the "data" extra. If the read fails, mContent keeps its earlier value,
            // which may be null, and a null leads to the toast below.
            if (picdata.getData() != null) {
                Uri originalUri = picdata.getData();
                try {
                    mContent = readStream(resolver
                            .openInputStream(Uri.parse(originalUri.toString())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmap = getPicFromBytes(mContent, null);
            } else {

                extras = picdata.getExtras();
                bitmap = (Bitmap) extras.get("data");
            }
            try {
                if (bitmap == null) {
                    showToast("图片选择异常，请选择图库中的图片！");
                    return;
                }
            } catch (Exception e1) {
                if (bitmap == null) {
                    showToast("图片选择异常，请选择图库中的图片！");
                    return;
                }
            }

            // Without mounted external storage the method returns quietly, with no toast and no
            // upload.
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                return;
            }

            FileOutputStream b = null;
            File file = new File(AppData.userImageFile);
            file.mkdirs();// 创建文件夹，用于存储图片
            String fileName = AppData.userImagePath;
            // Any existing file is deleted so that the new JPEG, written at quality 100, replaces
            // it.
            File tempFile = new File(fileName);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                // 写入sdcard
                b = new FileOutputStream(fileName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!type.equals("certificate")) {
                String path = tempFile.getAbsolutePath();
                // The preview is decoded back from the saved file, so it shows what was written to
                // disk.
                Bitmap image = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                userImage.setImageBitmap(image);
            }
            // The upload starts through mHandler so that the network call runs on its own thread.
            mHandler.sendEmptyMessage(100);
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates the fragment. It starts the upload
     * for message 100 and also runs the getData that uploadFile posts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 100:
                    new Thread(uploadRun).start();
                    break;
            }
        }
    };

    // 上传文件
    Runnable uploadRun = new Runnable() {
        @Override
        public void run() {
            // Exceptions are only printed, so network failures outside the response-parsing block
            // give the user no message.
            try {
                uploadFile();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Raw bytes of the last image read from a URI; the field keeps its value between picks.
     */
    private byte[] mContent;

    /**
     * Runs on the worker thread. It encrypts the base info JSON and signs param, appid, nonce_str
     * and timestamp. It then posts those values, the signature and `type` as string parts, with
     * the saved image as the "file" part.
     */
    private String uploadFile() throws ClientProtocolException, Exception {
        HttpPost httppost = new HttpPost(StaticConstant.UrlMap.get("URL_UPLOAD_AVATAR"));
        MultipartEntity entity = new MultipartEntity();

        Configure.setAppSecret("YOUR_APP_SECRET");
        // The millisecond timestamp and a 32-character nonce go into both the signed map and the
        // posted parts.
        String timestamp = Long.toString(System.currentTimeMillis());
        String nonceString = RandomStringGenerator.getRandomStringByLength(32);
        String param = UtilGsonTransform.toJSON(StaticConstant.getBaseInfo(getActivity()));
        String encryptString = CryptoUitl.encrypt(param);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("param", encryptString);
        map.put("appid", "YOUR_APP_ID");
        map.put("nonce_str", nonceString);
        map.put("timestamp", timestamp);
        // 获取签名
        String sign = Signature.getSign(map);
        Map<String, Object> textMap = new HashMap<String, Object>();
        textMap.put("param", encryptString);
        textMap.put("appid", "YOUR_APP_ID");
        textMap.put("nonce_str", nonceString);
        textMap.put("timestamp", timestamp);
        textMap.put("signature", sign);
        textMap.put("type", type);
        if (!textMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : textMap.entrySet()) {
                entity.addPart(entry.getKey(),
                        new StringBody((String) entry.getValue()));

            }
        }

        // The file part is added only if the file exists; otherwise the request carries just the
        // text parts.
        File file = new File(AppData.userImageFile + "touxiang.jpg");
        if (file.exists()) {
            FileBody fileBody = new FileBody(file);
            entity.addPart("file", fileBody);
        }

        HttpClient httpclient = new DefaultHttpClient();
        try {
        httppost.setEntity(entity);
        HttpResponse response = httpclient.execute(httppost);

        int resStatu = response.getStatusLine().getStatusCode();// 响应码

        StringBuffer sb = new StringBuffer();
        // Any status other than 200 is dropped without a message.
        if (resStatu == HttpURLConnection.HTTP_OK) {

            HttpEntity resEntity = response.getEntity();
            String responseJsonStr = changeInputStream2String(resEntity
                    .getContent());
            Log.v("mc", "上传图片返回值" + responseJsonStr);
            try {
                UserResult userInfoResult = (UserResult) UtilGsonTransform.getEntity(responseJsonStr, UserResult.class);

                if (userInfoResult != null
                        && "success".equals(userInfoResult
                        .getStatusCode())) {
                    // showToastInThread is used because this code runs off the main thread.
                    showToastInThread(userInfoResult.getStatusCodeInfo());
                    if (userInfoResult.getUserInfo() != null) {
                        StaticConstant.setUserInfoResult(userInfoResult);
                        userVO = userInfoResult.getUserInfo();
                    }
                    // getData touches views, so it is posted to mHandler to run on the main
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToastInThread("头像上传失败");
            }
        }

        httppost.abort();
        return sb.toString();
        } finally {
            // Shutting down the connection manager in finally releases the connection even when
            // execute or the parsing throws.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * 将输入流转化为字符串
     *
     * @param inputStream
     * @return
     */
    private static String changeInputStream2String(InputStream inputStream) {
        // Reads the stream in 12 KiB chunks, closes it, and decodes the bytes with the platform
        // default charset. A read error returns whatever was read before it.
        String result = "";
        ByteArrayOutputStream byteArrOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[12 * 1024];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        byte[] byteArr = byteArrOutputStream.toByteArray();

        result = new String(byteArr);
        return result;
    }

    /**
     * Returns null for null bytes, or when BitmapFactory cannot decode them; the options are
     * applied only when given.
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * Reads to end of stream in 1 KiB chunks and closes both streams. A read failure propagates,
     * and in that case the input stream is left open.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

    /**
     * Resets the upload type to "avatar" before opening the image source dialog.
     */
    void applyAppPermission() {
        type = "avatar";
        ImageDialog dialog = new ImageDialog(this);
        dialog.show();
    }

    /**
     * The dialog is not cancelable, so the user has to either proceed with or cancel the pending
     * permission request.
     */
    void showRationaleForAppPermission(final PermissionRequest request) {
        new AlertDialog.Builder(mContext)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("上传图片需要获取您的相机权限和存储权限，请点击【确定】按钮允许权限，以便上传图片")
                .show();
    }

    void onAppPermissionDenied() {
        showToast("权限获取失败无法上传头像");
    }

    /**
     * Shown when the system will no longer prompt; "确定" sends the user to a settings screen to
     * grant the permissions by hand.
     */
    void onAppPermissionNeverAskAgain() {
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAppDetailSettingIntent();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("权限获取失败无法上传头像");
                    }
                })
                .setMessage("上传图片需要获取您的相机权限和存储权限，以便上传图片，请点击【确定】按钮前往设置页面开启所需权限")
                .show();
    }

    private void getAppDetailSettingIntent() {
        // Two vendor security app packages are tried first, by launch intent. If neither is
        // installed, the method falls back to the platform app details screen.
        Intent localIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (localIntent != null) {
            startActivity(localIntent);
            return;
        }
        localIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (localIntent != null) {
            startActivity(localIntent);
            return;
        }
        localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two SDK checks together cover every version: 9 and above use
        // ACTION_APPLICATION_DETAILS_SETTINGS, and older versions use the InstalledAppDetails
        // activity with the package-name extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run the granted, denied or never-ask callbacks
        // for the pending request.
        UserInfoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
