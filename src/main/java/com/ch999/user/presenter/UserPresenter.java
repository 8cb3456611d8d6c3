/*
 * Connects the user-center, settings, avatar, check-code and password screens to network requests.
 * Each public method sends one request, or a chain of them, and passes the result to the view
 * interface the constructor stored. Each constructor stores one view, or a settings view plus a
 * password view, and creates its own UserControl. All other view fields stay null, so a caller may
 * only use methods whose callbacks target the view it supplied. The WeChat avatar flow chains
 * several steps: it exchanges a code for a token and fetches the profile. It then downloads the
 * head image and writes it to a file on a background task, and passes that file to updataImage,
 * which uploads it and then registers the returned relative path as the avatar.
 */
package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.request.UserConnector;
import com.ch999.user.request.UserControl;
import com.ch999.util.ImageData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

public class UserPresenter {
    private UserConnector.centerPort mUserCenterView;
    private UserConnector.centerSetting mCenterSettingView;
    private UserConnector.imgPort mCenterImgView;
    /**
     * Written by the loadWXUserInfo chain and read later in the same chain. They are instance
     * fields, so they hold only the latest run's values, and overlapping runs on one presenter
     * share them.
     */
    private WXData mWXData;
    private Bitmap mBitmap;
    private File mFile;
    private UserConnector.CheckCodeView mCheckCodeView;
    /**
     * Every constructor sets this. All requests go through it except the raw file post at the
     * start of updataImage.
     */
    private UserControl mControl;
    private UserConnector.UpdatePwd mUpdatePwd;

    /**
     * For the user-center screen: askIfQualified, checkHavePayPwd, askNewUserCenter,
     * getServiceStaffs and askUserToken report to this view.
     */
    public UserPresenter(UserConnector.centerPort centerView) {
        this.mUserCenterView = centerView;
        mControl = new UserControl();
    }

    /**
     * For the settings screen: suggest, getNewUserCenter and getNewUserSettingList report to this
     * view.
     */
    public UserPresenter(UserConnector.centerSetting centerView) {
        this.mCenterSettingView = centerView;
        mControl = new UserControl();
    }

    /**
     * Settings view plus password view, so the settings methods, updatePwd and isHasLoginPwd can
     * all be used on one presenter.
     */
    public UserPresenter(UserConnector.centerSetting centerView, UserConnector.UpdatePwd attempPwd) {
        this.mCenterSettingView = centerView;
        this.mUpdatePwd = attempPwd;
        mControl = new UserControl();
    }

    /**
     * Only updatePwd and isHasLoginPwd report to this view.
     */
    public UserPresenter(UserConnector.UpdatePwd attempPwd) {
        this.mUpdatePwd = attempPwd;
        mControl = new UserControl();
    }

    /**
     * For avatar screens: updataImage, loadWXUserInfo and changeHeadByWx report their results
     * here.
     */
    public UserPresenter(UserConnector.imgPort mCenterImgView) {
        this.mCenterImgView = mCenterImgView;
        mControl = new UserControl();
    }

    /**
     * getCheckCode and checkCodeUpdatePwd report here, each tagged with the caller's what code.
     */
    public UserPresenter(UserConnector.CheckCodeView checkCodeView) {
        this.mCheckCodeView = checkCodeView;
        mControl = new UserControl();
    }

    /**
     * 意见反馈
     *
     * @param activity
     * @param content
     * @param contacts
     */
    public void suggest(final Activity activity, String content, String contacts) {
        // On success the raw response goes to the settings view; on failure only the exception
        // message is passed.
        mControl.postSuggest(activity, content, contacts, new ResultCallback<String>(activity, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mCenterSettingView.onSucc(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mCenterSettingView.onFail(e.getMessage());
            }
        });
    }

    /**
     * Runs synchronously and only when imageData is non-null; with null the response is never
     * called. The output name is the current time in milliseconds plus .jpg, so two calls within
     * the same millisecond produce the same name.
     */
    public void compressImage_two(Context mContext, ImageData imageData, DataResponse imgPortDataResponse) {
        if (imageData != null) {
            final String child = new Date().getTime() + ".jpg";
            // Compresses the image to 480 by 800 under the generated name. compress returns the
            // path that forms the second half of the reply.
            String realPath = imageData.compress(mContext, 480, 800, child);
            // The reply is a single string: the app cache path for the name, a comma, then the
            // path compress returned. The receiver has to split it on the comma.
            imgPortDataResponse.onSucc(FileUtil.appDataCachePath(mContext, child) + "," + realPath);
        }
    }

    /**
     * 上传图片并更新头像
     */
    public void updataImage(final Context context, File file) {
        // First step posts the file with the tag "javaweb". The avatar update request below starts
        // only after this post returns a FileResultBean.
        new PririlixBaseControl().postFile(context, file, "javaweb", new ResultCallback<FileResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mCenterImgView.failure(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String message, String status, int id) {
                final FileResultBean fileResultBean = (FileResultBean) data;
                // When the relative path is empty, no second request is made and the view receives
                // neither success nor failure.
                if (!Tools.isEmpty(fileResultBean.getFileRelativePath()))
                    mControl.uploadImg(context, fileResultBean.getFileRelativePath(), new UserResultCallback<String>(context, new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mCenterImgView.failure(e.getMessage());
                        }

                        @Override
                        public void onSucc(Object response, String message, String status, int id) {
                            // On success the view gets the full file path from the first reply,
                            // not the relative path that was sent to the server. An empty full
                            // path leaves the view uncalled.
                            if (!Tools.isEmpty(fileResultBean.getFilePath()))
                                mCenterImgView.postUplodImageSuccess(fileResultBean.getFilePath());
                        }
                    });
            }

        });
    }


    /**
     * 加载微信用户信息
     *
     * @param code
     */
    public void loadWXUserInfo(final Context context, String code) {
        // Exchanges the authorization code for a token. This callback is typed String, so the
        // reply is parsed as JSON here instead.
        mControl.getUserInfoFromWeiChat(context, AppKey.WX_APP_ID, "YOUR_WX_APP_SECRET", code, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mCenterImgView.failure("微信授权失败 \n" + e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                JSONObject jsonObject = JSON.parseObject(response.toString());
                // A reply without access_token ends the chain here and reports nothing to the
                // view.
                if (jsonObject.containsKey("access_token")) {
                    String _token = jsonObject.getString("access_token");
                    String _openid = jsonObject.getString("openid");
                    // Second request: fetches the WeChat profile, deserialized as WXData, using
                    // the token and openid from the first reply.
                    mControl.WeiChatInfo(context, _token, _openid, new UserResultCallback<WXData>(context, new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mCenterImgView.failure("微信授权失败 \n" + e.getMessage());
                        }

                        @Override
                        public void onSucc(Object response, String message, String status, int id) {
                            mWXData = (WXData) response;
                            // The image download and file write block, so they run in
                            // doInBackground. onPostExecute then starts the upload back on the
                            // main thread.
                            AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... voids) {
                                    try {
                                        // Glide's get() waits for the head image at 480 by 800. If
                                        // it throws, mBitmap keeps whatever it held before, which
                                        // is null on the first run or the bitmap from an earlier
                                        // run.
                                        mBitmap = Glide.with(context).asBitmap().load(mWXData.getHeadimgurl()).into(480, 800).get();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        // Catching InterruptedException clears the thread's
                                        // interrupt flag, so it is set again here.
                                        Thread.currentThread().interrupt();
                                    } catch (ExecutionException e) {
                                    }
                                    // Uses the external cache directory and creates it if it does
                                    // not exist yet. The file name is the current time in
                                    // milliseconds plus .jpg.
                                    File imgFile = context.getExternalCacheDir();
                                    // 创建这个文件夹
                                    if (!imgFile.exists()) {
                                        imgFile.mkdirs();
                                    }
                                    mFile = new File(imgFile, new Date().getTime() + ".jpg");
                                    // 压缩文件
                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(mFile);
                                        // The bitmap is written only when one exists and has not
                                        // been recycled.
                                        if (mBitmap != null && !mBitmap.isRecycled()) {
                                            mBitmap.compress(Bitmap.CompressFormat.PNG, 85, fos); // 85为压缩率
                                        }
                                        fos.flush();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // close runs in finally, so the stream is closed whether
                                        // or not writing or flushing threw.
                                        try {
                                            if (fos != null) {
                                                fos.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The result is always true; onPostExecute does not read it.
                                    return true;
                                }

                                @Override
                                protected void onPostExecute(Boolean mBoolean) {
                                    super.onPostExecute(mBoolean);
                                    //已经压缩了图片并存到本地
                                    if (!Tools.isEmpty(mFile.getPath())) {
                                        // Re-enters the upload chain, so success or failure of the
                                        // avatar update reaches mCenterImgView through
                                        // updataImage's callbacks.
                                        updataImage(context, mFile);
                                    }
                                }
                            };
                            asyncTask.execute();
                        }
                    });
                }
            }
        });
    }

    /**
     * 微信直接授权
     *
     * @param context
     * @param openId
     * @param accessToken
     */
    public void changeHeadByWx(Context context, String openId, String accessToken) {
        // The server sets the avatar from the WeChat account in a single request. The "data" field
        // of the JSON reply is passed on as the new image path, and then a toast confirms the
        // change.
        mControl.changeHeadByWx(context, openId, accessToken, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mCenterImgView.failure(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                String data = JSON.parseObject(response.toString()).getString("data");
                mCenterImgView.postUplodImageSuccess(data);
                CustomMsgDialog.showToastDilaog(context, "头像已更换");
            }
        });
    }


    /**
     * what is passed back unchanged, so one view can tell which request a callback belongs to.
     */
    public void getCheckCode(final int what, Context context) {
        mControl.getCheckCode(context, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mCheckCodeView.onFail(what, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mCheckCodeView.onSucc(what, response);
            }
        });
    }

    public void checkCodeUpdatePwd(final int what, Context context, String oldPassword, String password) {
        // Calls the same UserControl.updatePwd as updatePwd, but with an empty first argument. The
        // caller's oldPassword and password fill the second and third slots, and results go to the
        // check-code view instead of mUpdatePwd.
        mControl.updatePwd(context, "", oldPassword, password, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mCheckCodeView.onFail(what, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mCheckCodeView.onSucc(what, response);
            }
        });
    }

    public void updatePwd(final int what, Context context, String oldPassword, String newPassword, String password) {
        // All three strings are passed through in order, and the result goes to mUpdatePwd tagged
        // with what.
        mControl.updatePwd(context, oldPassword, newPassword, password, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mUpdatePwd.onFail(what, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mUpdatePwd.onSucc(what, response);
            }
        });
    }

    public void askIfQualified(Context context) {
        // The raw response goes to the user-center view's generic onSucc; failures go to its
        // onFail.
        mControl.isQualified(context, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mUserCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mUserCenterView.onSucc(response);
            }
        });
    }

    public void isHasLoginPwd(final int what, Context context) {
        // The result reaches mUpdatePwd through onSucc under the caller's what code.
        mControl.isHasLoginPwd(context, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mUpdatePwd.onSucc(what, response);
            }
        });
    }


    /**
     * 判断用户是否设置支付密码
     *
     * @param context
     */
    public void checkHavePayPwd(Context context) {
        mControl.checkHavePayPwd(context, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mUserCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                // The response is cast to Boolean and passed to isPayPwdSet; failures go to the
                // generic onFail.
                mUserCenterView.isPayPwdSet((Boolean) response);
            }
        });
    }

    public void memberDialogClose(Context context) {
        // Passes no callback, so nothing reports back to any view.
        mControl.memberDialogClose(context);
    }

    /**
     * 获取新用户中心数据
     *
     * @param context
     */
    public void askNewUserCenter(Context context) {
        // Reports to the user-center view through showUserInfo. getNewUserCenter below calls a
        // different control method and reports to the settings view instead.
        mControl.getNewUserCenter(context, new DataResponse() {
            @Override
            public void onSucc(Object model) {
                NewUserCenterData newUserCenterData = (NewUserCenterData) model;
                mUserCenterView.showUserInfo(newUserCenterData);
            }

            @Override
            public void onFail(String error) {
                mUserCenterView.onFail(error);
            }
        });
    }

    public void getServiceStaffs(Context context) {
        mControl.getServiceStaffs(context, new DataResponse() {
            @Override
            public void onSucc(Object model) {
                // Both outcomes go to onGetServiceStaffs. The flag tells them apart, and on
                // failure the list is null and the error text is dropped.
                mUserCenterView.onGetServiceStaffs(true, (List) model);
            }

            @Override
            public void onFail(String error) {
                mUserCenterView.onGetServiceStaffs(false, null);
            }
        });
    }

    public void getNewUserCenter(Context context) {
        mControl.getSettingUserCenter(context, new DataResponse() {
            @Override
            public void onSucc(Object model) {
                NewUserCenterData newUserCenterData = (NewUserCenterData) model;
                mCenterSettingView.onSucc(newUserCenterData);
            }

            @Override
            public void onFail(String error) {
                mCenterSettingView.onFail(error);
            }
        });
    }

    public void getNewUserSettingList(Context context) {
        mControl.getNewUserSettingList(context, new DataResponse() {
            @Override
            public void onSucc(Object model) {
                // The model is passed to setListData without a cast.
                mCenterSettingView.setListData(model);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * 获取授权
     *
     * @param context
     */
    public void askUserToken(Context context) {
        mControl.getUserToken(context, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String message, String status, int id) {
                // Unlike the other requests, results go to the token-specific callbacks, and
                // failures use getLocalizedMessage.
                mUserCenterView.onSuccToken(response.toString());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mUserCenterView.onFailToken(e.getLocalizedMessage());
            }
        });
    }

}
