/*
 * Connects a profile screen to the network layer. Each public method starts one request and
 * reports back to the view, through askSucc or askFail with one of three request codes, or through
 * failure and postUplodImageSuccess for image work. Changing the avatar takes two steps:
 * updataImage uploads the file, then passes the returned relative path to uploadImg.
 * loadWXUserInfo adds steps in front of that: it trades an authorization code for a token, fetches
 * the profile, saves the head image to a cache file on a background thread and hands that file to
 * updataImage. The mBitmap, mFile and mWXData fields carry state across those callbacks.
 */
package com.ch999.user.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.model.UserMyInfoData;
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
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

public class UserPersonInfoPresenter {
    /**
     * Request codes sent as the first argument of askSucc and askFail so the view can tell which
     * call finished. updateMyInfo and updateMobile share USER_INFO_UPDATE, and both verify-code
     * methods share USER_INFO_SEND_CODE.
     */
    public final static int USER_MY_INFO = 1056769;
    public final static int USER_INFO_UPDATE = 1056770;
    public final static int USER_INFO_SEND_CODE = 1056771;
    private UserControl mControl;
    private UserConnector.peosonInfoView mViewConnect;
    /**
     * Set only inside loadWXUserInfo's background task; each run overwrites what an earlier one
     * stored.
     */
    private Bitmap mBitmap;
    private File mFile;
    private WXData mWXData;

    /**
     * The view is kept for the presenter's lifetime and every callback below calls into it.
     */
    public UserPersonInfoPresenter(UserConnector.peosonInfoView view) {
        mViewConnect = view;
        mControl = new UserControl();
    }

    public void getMyInfoByUserId(Context context) {
        mControl.getMyInfoByUserId(context, new ResultCallback<UserMyInfoData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message reaches the view; the Call and id are dropped.
                mViewConnect.askFail(USER_MY_INFO, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                mViewConnect.askSucc(USER_MY_INFO, data);
            }
        });
    }

    public void updateMyInfo(Context context, String json) {
        mControl.updateMyInfo(context, json, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mViewConnect.askFail(USER_INFO_UPDATE, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                // The parsed response is dropped; on success the view receives an empty string.
                mViewConnect.askSucc(USER_INFO_UPDATE, "");
            }
        });
    }

    public void getCode(Context context, String phone) {
        mControl.sendUpdateMobileVerifyCode(context, phone, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mViewConnect.askFail(USER_INFO_SEND_CODE, e.getMessage());

            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                // The view gets the callback's url argument, not the data payload.
                mViewConnect.askSucc(USER_INFO_SEND_CODE, url);
            }
        });
    }

    public void updateMobile(Context context, String phone, String code, String url) {
        mControl.updateMobile(context, phone, code, url, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mViewConnect.askFail(USER_INFO_UPDATE, e.getMessage());

            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                // Success reports a fixed message string instead of the response data.
                mViewConnect.askSucc(USER_INFO_UPDATE, "更新成功");
            }
        });
    }

    public void sendUpdateEmailVerifyCode(Context context,String phone, String code) {
        mControl.sendUpdateEmailVerifyCode(context, phone, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mViewConnect.askFail(USER_INFO_SEND_CODE, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                // As in getCode, the url argument is what the view receives on success.
                mViewConnect.askSucc(USER_INFO_SEND_CODE, url);
            }
        });
    }

    /**
     * 压缩本地图片
     *
     * @param context
     * @param imageData
     * @param response
     */
    public void compressImage_two(Context context, ImageData imageData, DataResponse response) {
        // A null imageData triggers no callback at all, so the caller hears nothing back.
        if (imageData != null) {
            // The current time in milliseconds names the output, e.g. 1700000000000.jpg.
            String nameNew = new Date().getTime() + ".jpg";
            // Bounds are 480 by 800. The response is one comma-joined string, with the cache path
            // of the new name first and the path returned by compress second, so callers split on
            // the comma.
            String path = imageData.compress(context, 480, 800, nameNew);
            //拿到压缩后的图片和压缩前图片的路径
            response.onSucc(FileUtil.appDataCachePath(context, nameNew) + "," + path);
        }
    }

    public void updataImage(Context context, File file) {
        // Step one uploads the raw file under the "javaweb" tag. Step two, in the nested callback,
        // records the returned relative path with uploadImg. An error in either step goes to
        // failure.
        new PririlixBaseControl().postFile(context, file, "javaweb", new ResultCallback<FileResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mViewConnect.failure(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                final FileResultBean fileResultBean = (FileResultBean) data;
                // An empty relative path ends the chain with neither success nor failure reported.
                if (!Tools.isEmpty(fileResultBean.getFileRelativePath())) {
                    mControl.uploadImg(context, fileResultBean.getFileRelativePath(), new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mViewConnect.failure(e.getMessage());
                        }

                        @Override
                        public void onSucc(Object data, String msg, String url, int status) {
                            // The view is told the full file path, not the relative one sent to
                            // uploadImg, and only when that path is non-empty.
                            if (!Tools.isEmpty(fileResultBean.getFilePath()))
                                mViewConnect.postUplodImageSuccess(fileResultBean.getFilePath());
                        }
                    });
                }
            }
        });
    }


    public void loadWXUserInfo(final Context context, String code) {
        // First leg: the authorization code and the app id from AppKey are exchanged for a token
        // response, which arrives as a string and is parsed as raw JSON.
        mControl.getUserInfoFromWeiChat(context, AppKey.WX_APP_ID, "YOUR_WX_APP_SECRET", code, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mViewConnect.failure("微信授权失败 \n" + e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String url, int status) {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // Without an access_token key the flow stops without notifying the view.
                if (jsonObject.containsKey("access_token")) {
                    // Second leg: the token and openid fetch the user's profile, deserialized to
                    // WXData.
                    mControl.WeiChatInfo(context, jsonObject.getString("access_token"), jsonObject.getString("openid"), new UserResultCallback<WXData>(context, new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mViewConnect.failure("微信授权失败 \n" + e.getMessage());
                        }

                        @Override
                        public void onSucc(Object data, String msg, String url, int status) {
                            mWXData = (WXData) data;
                            // Glide's blocking get must not run on the main thread. So the
                            // download and the file write happen in doInBackground, and the upload
                            // starts from onPostExecute, which runs back on the main thread.
                            new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... params) {
                                    try {
                                        // into(480, 800) asks for a bitmap sized to those bounds;
                                        // get blocks until it arrives or throws.
                                        mBitmap = Glide.with(context).asBitmap().load(mWXData.getHeadimgurl()).into(480, 800).get();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        // Restores the interrupt flag that catching
                                        // InterruptedException cleared.
                                        Thread.currentThread().interrupt();
                                    } catch (ExecutionException e) {
                                    }

                                    File outFile = context.getExternalCacheDir();
                                    if (!outFile.exists()) outFile.mkdirs();
                                    // Named by timestamp inside the external cache directory, e.g.
                                    // 1700000000000.jpg.
                                    mFile = new File(outFile, new Date().getTime() + ".jpg");
                                    try (FileOutputStream fos = new FileOutputStream(mFile)) {
                                        // If the download left no usable bitmap, the file is still
                                        // created but stays empty, and the task still returns
                                        // true.
                                        if (mBitmap != null && !mBitmap.isRecycled()) {
                                            mBitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                                        }
                                        fos.flush();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }

                                @Override
                                protected void onPostExecute(Boolean s) {
                                    super.onPostExecute(s);
                                    // Hands the cache file to updataImage, which runs the two-step
                                    // upload and ends in postUplodImageSuccess.
                                    if (!Tools.isEmpty(mFile.getPath())) {
                                        updataImage(context, mFile);
                                    }
                                }

                            }.execute();
                        }
                    });
                }
            }
        });
    }

}
