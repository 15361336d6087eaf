/*
 * Lets a company user enter a full company name and a business-registration number, pick one
 * license photo, upload it and submit a profile update. The photo comes from PhotoPickupActivity
 * and is first handed to BasePhotoPresenter.uploadImageUrl. Its success callback, through
 * mHandler, starts a worker thread that posts the first selected file in a signed multipart
 * request. On a success reply, that thread stores the returned user info and sets updataPic.
 * Submitting needs a name plus either a 15- or 18-character registration number or a completed
 * upload. A successful update caches the user result and closes the host activity.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.lawyercircle.BasePhotoPresenter;
import com.ixrofen.client.lawyercircle.IPhotoResult;
import com.ixrofen.client.lawyercircle.PhotoPickupActivity;
import com.ixrofen.client.utils.FileSizeUtil;
import com.ixrofen.client.utils.MediaUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.camera.ImageUtil;

import internal.org.apache.http.entity.mime.MultipartEntity;
import internal.org.apache.http.entity.mime.content.FileBody;
import internal.org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class CompanyCertificateFragment extends AiFabaseFragment implements IPhotoResult {
    private Unbinder unbinder;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_zhiye_num)
    EditText etZhiyeNum;
    @BindView(R.id.iv_company_zhengshu)
    ImageView ivCompanyZhengshu;
    private BasePhotoPresenter basePhotoPresenter;
    private ArrayList<String> imgId;
    /**
     * Selected images. Index 0 is the one uploaded and displayed, and showUploadView puts the
     * uploaded property back at the front.
     */
    private ArrayList<MediaUtils.ImageProperty> mSelectedImgPros;
    /**
     * Sent as the multipart "type" field. As "business", it makes uploadFile take the file from
     * the first selected image.
     */
    private String type = "business";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPhotoPresener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_company_certificate_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        // Only a logged-in user has stored info to show. The phone is displayed, not edited, since
        // etPhone is a TextView.
        if (isLoging()) {
            UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
            etPhone.setText(userInfo.getPhone());
        }
        return fragmentView;
    }

    /**
     * 上传执照图片，post请求，带签名参数的分段实体
     **/
    private String uploadFile() throws ClientProtocolException, Exception {
        //创建post请求
        HttpPost post = new HttpPost(StaticConstant.UrlMap.get("URL_UPLOAD_AVATAR"));
        //创建一个有分段的请求实体
        MultipartEntity entity = new MultipartEntity();

        // The app secret is set before the signature below is computed. The encrypted JSON of
        // StaticConstant.getBaseInfo becomes the "param" value, and a millisecond timestamp and a
        // 32-character random nonce go with it.
        Configure.setAppSecret("APP_SECRET_PLACEHOLDER");
        String timestamp = Long.toString(System.currentTimeMillis());
        String nonce_str = RandomStringGenerator.getRandomStringByLength(32);
        String json = UtilGsonTransform.toJSON(StaticConstant.getBaseInfo(getActivity()));
        //这里对json进行加密
        String aesStr = CryptoUitl.encrypt(json);
        // Only these four entries are signed. "signature" and "type" are added afterwards, in a
        // second map of strings whose entries all become text parts.
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("param", aesStr);
        parames.put("appid", "APP_ID_PLACEHOLDER");
        parames.put("nonce_str", nonce_str);
        parames.put("timestamp", timestamp);
        String signature = Signature.getSign(parames);

        Map<String, String> params = new HashMap<String, String>();
        params.put("param", aesStr);
        params.put("appid", "APP_ID_PLACEHOLDER");
        params.put("nonce_str", nonce_str);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("type", type);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
        }

        File imgFile;
        if ("certificate".equals(type) || "inspect".equals(type) || "business".equals(type)) {
            imgFile = new File(mSelectedImgPros.get(0).fullPath);
        } else {
            imgFile = new File(AppData.userImageFile + "touxiang.jpg");
        }

        // 上传文件
        if (imgFile.exists()) {
            //添加文件分段
            entity.addPart("file", new FileBody(imgFile));
        }
        //创建请求客户端
        HttpClient httpClient = new DefaultHttpClient();
        //设置post请求的实体
        post.setEntity(entity);
        //执行携带参数的post请求
        HttpResponse response = httpClient.execute(post);
        //获取响应状态
        int state = response.getStatusLine().getStatusCode();
        StringBuffer sb = new StringBuffer();
        // Any status other than 200 leaves the cached user info and updataPic untouched, and the
        // body is then not read.
        if (state == HttpStatus.SC_OK) {
            String value = changeInputStream2String(response.getEntity().getContent());
            Log.v("mc", "上传图片返回值" + value);
            try {
                // Parse errors are printed and swallowed, so a malformed body also leaves state
                // unchanged.
                UserResult result2 = (UserResult) UtilGsonTransform.getEntity(value, UserResult.class);
                if (result2 != null && result2.getStatusCode().equals("success")) {
                    showToastInThread(result2.getStatusCodeInfo());
                    if (result2.getUserInfo() != null) {
                        StaticConstant.setUserInfoResult(result2);
                        // Set only when the server returns user info. onViewClicked2 then allows
                        // submitting without a registration number.
                        updataPic = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Aborting releases the connection whether or not the body was read.
        post.abort();
        return sb.toString();
    }

    /**
     * Reads the stream to its end in 12288-byte chunks and closes it in every case. It decodes the
     * bytes with the platform default charset. If a read fails, the bytes read so far are
     * returned.
     */
    private static String changeInputStream2String(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 12];
        int length = 0;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new String(baos.toByteArray());
    }

    private boolean updataPic = false;//是否上传图片
    /**
     * Runs on its own thread because the HTTP call blocks. It sends baseHandler message 2 and asks
     * mHandler to show the image only when uploadFile returns without throwing.
     */
    Runnable uploadRun = new Runnable() {
        @Override
        public void run() {
            try {
                uploadFile();

                baseHandler.sendEmptyMessage(2);
                mHandler.sendEmptyMessage(10);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView. Unbinding a second time throws.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_company_zhengshu)
    public void onViewClicked() {
        // The selection is cleared so the picker is told that zero images are already chosen.
        // onActivityResult then fills the list from the picker's result.
        imgId = new ArrayList<>();
        if (mSelectedImgPros == null) {
            mSelectedImgPros = new ArrayList<>();
        }
        mSelectedImgPros.clear();
        PhotoPickupActivity.startForResultCertificate(this, getActivity(), mSelectedImgPros.size(), imgId);
    }

    @OnClick(R.id.submit)
    public void onViewClicked2() {
        String name = etCompanyName.getText().toString();
        // An empty name stops submission before anything else is checked.
        if (StrUtil.isEmpty(name)) {
            showToast("请输入企业全称");
            return;
        }
        UpdateUserParam paramVO = new UpdateUserParam();
        paramVO.setNickname(name);
        String yinyezhizhao = etZhiyeNum.getText().toString();
        if (!StrUtil.isEmpty(yinyezhizhao)) {
            // Length is the only check. For example, an 18-character number is sent, while a
            // 10-character one only shows a toast and sends nothing.
            if (yinyezhizhao.length() == 15 || yinyezhizhao.length() == 18) {
                paramVO.setBusiness_number(yinyezhizhao);
                requestData("URL_UPDATE_USER_INFO", paramVO, UserResult.class, this, true, null);
            } else {
                showToast("请填写正确的营业执照注册号");
            }
        } else if (updataPic) {
            // With no number entered, submitting needs a completed photo upload. The company name
            // is sent as the nickname in both cases.
            requestData("URL_UPDATE_USER_INFO", paramVO, UserResult.class, this, true, null);
        } else {
            showToast("请输入注册号或上传执照照片");
        }
    }

    private void initPhotoPresener() {
        basePhotoPresenter = new BasePhotoPresenter(getActivity());
        basePhotoPresenter.setPhotoResult(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the certificate request is handled. A cancelled pick leaves the list as
        // onViewClicked cleared it.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPickupActivity.REQUEST_CERTIFICATE) {
            if (PhotoPickupActivity.getSelectedImgPros(data) != null) {
                mSelectedImgPros.addAll(PhotoPickupActivity.getSelectedImgPros(data));
                for (MediaUtils.ImageProperty pro : mSelectedImgPros) {
                    // "-2" marks a picked image that is not yet uploaded. updateImg uploads any id
                    // other than "-1", which showUploadView sets after an upload.
                    pro.id = "-2";
                }
                updateImg();
            }
        }
    }

    private void updateImg() {
        // Message 1 to baseHandler is matched by message 2 on upload failure or after uploadRun
        // finishes.
        baseHandler.sendEmptyMessage(1);
        // Only the first selected image is uploaded.
        MediaUtils.ImageProperty property = mSelectedImgPros.get(0);
        if (!property.id.equals("-1")) {
            basePhotoPresenter.uploadImageUrl("", property, 0);
        }
    }

    @Override
    public void showUploadView(String id, MediaUtils.ImageProperty pro, int position) {
        // "-1" marks the property as uploaded, and the returned id is kept as its url.
        pro.id = "-1";
        pro.url = id;
        pro.isUploadResult = true;
        if (!pro.isUploadResult) {
            baseHandler.sendEmptyMessage(2);
            showToastInThread("参数错误1");
            return;
        } else {
            // Put at index 0 so that uploadFile and mHandler case 10 both read this property.
            mSelectedImgPros.add(0, pro);
            // The upload thread is started from mHandler rather than directly in this callback.
            mHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void showUploadFailureView(MediaUtils.ImageProperty pro, int position) {
        pro.isUploadResult = false;
        baseHandler.sendEmptyMessage(2);
        showToastInThread("参数错误1");
        // Deletes the AppData.zip_pic_push_lawyer_circle directory after a failed upload.
        FileSizeUtil.deleteDirectory(AppData.zip_pic_push_lawyer_circle);
    }

    /**
     * Built in a field initializer, so it handles messages on the looper of the thread that
     * creates the fragment. Message 100 starts the upload thread, and message 10 loads the image,
     * keeping view work off the worker thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    new Thread(uploadRun).start();
                    break;
                // Loads the first selected image into the certificate view, with the launcher icon
                // as the fallback drawable.
                case 10:
                    //显示图片
                    ImageUtil.load(mContext, mSelectedImgPros.get(0).fullPath, ivCompanyZhengshu, R.drawable.aifa_ic_launcher);
                    break;

            }
        }
    };

    @Override
    public void onSuccess(BaseResult result, String flag) {
        super.onSuccess(result, flag);
        showToastInThread("提交成功");
        // The cast holds because requestData was given UserResult.class. The result replaces the
        // cached user info before the activity closes.
        StaticConstant.setUserInfoResult((UserResult) result);
        getActivity().finish();
    }

    @Override
    public void onFailure(BaseResult result, String flag) {
        super.onFailure(result, flag);
        // Shows the server's message only when it is present and non-empty.
        if (result != null && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
            showToastInThread(result.getStatusCodeInfo());
        }
    }
}
