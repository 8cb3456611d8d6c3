/*
 * Lets the user replace the avatar with a camera shot, a gallery pick or the WX account picture,
 * and shows the current avatar. Camera and gallery images both pass through a 1:1 crop.
 * onActivityResult receives the crop, and compressImg rotates it by its EXIF orientation,
 * compresses it and uploads it through UserPresenter. postUplodImageSuccess then stores the
 * returned address and refreshes the local and IM copies. The WX path sends an auth request,
 * receives the code through an Otto bus event into the static WX_CODE, and uses it in onResume
 * once the user comes back. One progress dialog is shown when each flow starts and dismissed on
 * cancel, failure or success.
 */
package com.ch999.user.view;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.inventory.easy.FastActivityResult;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.BusAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.ch999.util.WXData;
import com.cocosw.bottomsheet.BottomSheet;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserUpImgActivity extends PririlixBaseActivity implements View.OnClickListener, UserConnector.imgPort,MDToolbar.OnMenuClickListener {
    private Button img;
    private Button WXimg;
    private CircleImageView civ_userface;
    private Bitmap bitmap;
    private MDToolbar toolbar;
    public static final int SELECT_PICTURE_CODE = 0x02;
    private UserPresenter userPresenter;
    private WXData mResult;
    /**
     * These are static, so their values outlive this instance. isWXLogin is set when an auth
     * request is sent and cleared on every onResume.
     */
    public static IWXAPI wxApi;
    public static boolean isWXLogin;
    /**
     * Holds 1 while a WX avatar fetch is pending; onResume consumes it and resets it to 0.
     */
    private int isWX = 0;
    public static String WX_CODE = "";
    public static String GET_WX_USER_ICON = "UserUpImg_With_WX";
    /**
     * Fallback avatar, shown when no user id is stored; setUp swaps in the stored face URL for a
     * logged-in user.
     */
    private String faceUrl = "https://img2.images.example//images/usericon.png";
    ImageData imageData;
    Uri uri;
    private MDProgressDialog mDialog;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upimage);
        this.mDialog=new MDProgressDialog(context);
        // Registration happens before the possible finish below, so the unregister in onDestroy
        // always has a matching register.
        BusProvider.getInstance().register(this);
        // A recreated instance closes itself instead of restoring a half-finished pick, and views
        // are bound only on a fresh start.
        if (savedInstanceState != null)
        {
            this.finish();
        }else{
            findViewById();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPostEvent(BusEvent event){
        // For LOGIN_WX the event content is the auth code; all other actions are ignored.
        if(event.getAction()== BusAction.LOGIN_WX){
            WX_CODE=event.getContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setUp runs on every resume. It recreates the presenter and reloads the avatar from
        // BaseInfo.
        setUp();
        // Coming back from the WX auth request lands here. The user info load starts only with
        // isWX at 1, a non-empty code and the request flag still set; otherwise the fetch is
        // reported as failed. Either way isWX returns to 0, so a later resume does not repeat it.
        if(isWX==1){
            if(!Tools.isEmpty(WX_CODE)&&isWXLogin) {
                userPresenter.loadWXUserInfo(context, WX_CODE);
            }else{
                CustomMsgDialog.showToastWithDilaog(context,"获取微信头像失败");
                mDialog.dismiss();
            }
            isWX = 0;
        }
        // Cleared on every resume, so the flag counts only for the first resume after the request
        // was sent.
        isWXLogin=false;
    }

    @Override
    public void findViewById() {
        img = (Button) this.findViewById(R.id.btn_upimg);
        WXimg = (Button) this.findViewById(R.id.btn_WXimg);
        civ_userface = (CircleImageView) this.findViewById(R.id.civ_userface);
        toolbar = (MDToolbar) this.findViewById(R.id.toolbar);
        img.setOnClickListener(this);
        WXimg.setOnClickListener(this);
        civ_userface.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setTextSize(18);
        title.getPaint().setFakeBoldText(true);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("更换头像");
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        userPresenter = new UserPresenter(this);
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            faceUrl = BaseInfo.getInstance(context).getInfo().getFaceUrl();
        }
        AsynImageUtil.display(faceUrl,civ_userface);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_upimg) {
            new BottomSheet.Builder(this)
                    .title(R.string.image_chooser)
                    .sheet(R.menu.pick_img)
                    .listener((dialog, which) -> {
                        // The camera opens only after the camera and storage permissions are
                        // granted. On refusal the dialog closes and a service dialog is shown
                        // instead.
                        if (which== R.id.camera){
                            mDialog.show();
                            new RxPermissions(this).request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                                if(aBoolean){
                                    PickImageUtil.startCamera(this);
                                }else{
                                    mDialog.dismiss();
                                    UITools.showServiceDialog(context, 16789508);
                                }
                            });
                        }else if(which==R.id.photo){
                            mDialog.show();
                            PririlixTools.openSelectPic(this, null, 1, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    if(result!=null&&result.size()>0){
                                        // Only the first selected item is used. Its path is parsed
                                        // into uri and sent to a square crop, whose result comes
                                        // back through onActivityResult.
                                        uri=Uri.parse(result.get(0).getPath());
                                        CropImage.activity(uri)
                                                .setAspectRatio(1, 1)
                                                .start(UserUpImgActivity.this);
                                        imageData = new ImageData(uri);
                                    }

                                }

                                @Override
                                public void onCancel() {
                                    Logs.Debug("PictureSelector Cancel");
                                    mDialog.dismiss();
                                }
                            });
                        }
                    }).show();
        } else if (id == R.id.btn_WXimg) {
            mDialog.show();
            // isWX is set before the request is sent, so the onResume that follows the return
            // knows to look for WX_CODE.
            isWX = 1;
            wxApi = WXAPIFactory.createWXAPI(context, AppKey.WX_APP_ID, true);
            wxApi.registerApp(AppKey.WX_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for profile access, and the state value tags the
            // request as an avatar fetch.
            req.scope = "snsapi_userinfo";
            req.state = GET_WX_USER_ICON;
            wxApi.sendReq(req);
            isWXLogin = true;
            // This check runs after the request has been sent. If the app is missing or reports a
            // supported API level below this constant, the dialog closes and the user is told to
            // install it.
            if (wxApi.getWXAppSupportAPI() < 0x22000001 || !wxApi.isWXAppInstalled()) {
                mDialog.dismiss();
                UITools.showMsg(context, "您还未下载安装微信app！");
            }
        } else if (id == R.id.civ_userface) {
            ArrayList<String> list=new ArrayList<>();
            list.add(faceUrl);
            // Opens the image viewer on a one-item list holding the current avatar.
            ImageGalleryActivity.startActivity(context, list, 1, 0, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FastActivityResult sees every result first; the branches below then handle camera and
        // crop results themselves.
        FastActivityResult.dispatch(this, requestCode, resultCode, data);
        // A camera result from PickImageUtil is routed through the same square crop as gallery
        // picks.
        if(requestCode==PickImageUtil.REQUEST_CAMERA&&resultCode==RESULT_OK){
            uri = PickImageUtil.handleResult(requestCode,resultCode,data);
            CropImage.activity(uri)
                    .setAspectRatio(1, 1)
                    .start(this);
        }else if(requestCode==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE&&resultCode==RESULT_OK){
            // From here on uri points to the cropped image rather than the original pick.
            uri = CropImage.getActivityResult(data).getUri();
            compressImg();
        }else{
            // A cancelled camera takes back the gallery entry it was given.
            PickImageUtil.handleResult(requestCode,resultCode,data);
            mDialog.dismiss();
        }
    }

    /**
     * Does nothing when uri is null. Otherwise it builds an ImageData from a rotated copy,
     * compresses it, and on success uploads the file at imageData.filepath. The outcome arrives in
     * postUplodImageSuccess or failure.
     */
    private void compressImg() {
        if(uri!=null){
            String path = uri.getPath();
            imageData = new ImageData(readPictureDegree(path,uri));
            userPresenter.compressImage_two(context, imageData, new DataResponse() {
                @Override
                public void onSucc(Object o) {
                    userPresenter.updataImage(context, new File(imageData.filepath));
                }

                @Override
                public void onFail(String msg) {
                    CustomMsgDialog.showToastDilaog(context,msg);
                }
            });
        }
    }

    /**
     * Loads the bitmap from uri and reads the EXIF orientation from the file at path. Only
     * ROTATE_90, ROTATE_180 and ROTATE_270 rotate the image; any other tag, or an EXIF read error,
     * gives 0. The bitmap is redrawn through a filtered rotation matrix, so a 400x300 image tagged
     * ROTATE_90 becomes 300x400. The copy is then inserted into MediaStore, and the returned URI
     * points to that new entry, not to the input.
     */
    public Uri readPictureDegree(String path, Uri uri) {
        try {
            bitmap= MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix mat = new Matrix();
        mat.postRotate(angle);
        System.out.println("angle2=" + angle);
        Bitmap bmp = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        // insertImage returns the content URI string of the newly inserted image row.
        String uriString = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, null, null);
        return Uri.parse(uriString);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void postUplodImageSuccess(Object object) {
        // The result's string form is the new face address, saved under "userface". The on-screen
        // avatar is reloaded only when a user id is stored.
        BaseInfo.getInstance(context).update("userface",object.toString());
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            AsynImageUtil.display(BaseInfo.getInstance(context).getInfo().getFaceUrl(),civ_userface);
        }
        // The IM user record for the uid stored under "currentUid" also gets the new avatar.
        IMUserInfoRealmOperation.getInstance().updateAvatar(IMSPManager.getLong("currentUid"),object.toString());
        mDialog.dismiss();
    }

    @Override
    public void failure(String msg) {
        mDialog.dismiss();
        UITools.showMsg(context,msg);
    }

    @Override
    public void refreshView() {

    }
}
