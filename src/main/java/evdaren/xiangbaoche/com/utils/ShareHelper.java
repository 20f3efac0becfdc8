/*
 * Shares web pages to a WeChat chat or the timeline, and image-and-text messages to Weibo, through
 * one shared instance. getInstance registers the WeChat API and the Weibo handler in static fields
 * and points the instance at the caller's activity on every call. shareWebpageFromUrl downloads a
 * cover image into the external cache, scales it to a 99 by 99 thumbnail and passes it to
 * sendWebpageToWeChat or shareImageToWeibo, falling back to no image when the download or decode
 * fails. Weibo results come back through handleWeiboResult, which reports to this instance's
 * WbShareCallback methods.
 */
package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.util.BaseDialogUtil;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

public class ShareHelper implements WbShareCallback {

    private static IWXAPI wxApi;

    private static WbShareHandler weiboHandler;

    /**
     * Share types: 1 sends to a WeChat chat and 2 to the timeline; shareWebpageFromUrl also treats
     * 3 as Weibo.
     */
    public static final int TYPE_WECHAT_SESSION = 1;
    public static final int TYPE_WECHAT_TIMELINE = 2;

    /**
     * Holds the type of the last WeChat share sent from sendWebpageToWeChat.
     */
    public int shareType;

    public String shareTitle;
    private static ShareHelper instance;
    private Context context;
    private ThinDownloadManager downloadManager;


    /**
     * 根据文件扩展名产生一个以当前时间命名的文件名
     */
    public static String generateFileName(String sourceFileName) {
        // Names the file by the current time to the second, as 14 digits, plus .png for a .png
        // source and .jpg for anything else.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String extension = ".jpg";
        if (sourceFileName.endsWith(".jpg") || sourceFileName.endsWith("jpeg")) {
            extension = ".jpg";
        } else if (sourceFileName.endsWith(".png")) {
            extension = ".png";
        }
        return format.format(date) + extension;
    }

    private ShareHelper(Context context) {
        this.context = context;
        // Creates and registers the WeChat API with the application context rather than the
        // activity.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConfig.wechatAppId);
        wxApi.registerApp(AppConfig.wechatAppId);
    }

    /**
     * The singleton keeps the context of the latest activity passed. The Weibo handler is
     * created only on the first call, so shareImageToWeibo and
     * handleWeiboResult need getInstance to have run.
     */
    public static ShareHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper(activity);
                }
                if (weiboHandler == null) {
                    weiboHandler = new WbShareHandler(activity);
                    weiboHandler.registerApp();
                }
            }
        }
        // Dialogs in isWeChatInstalled and resource decoding in shareResourceWebpage go through
        // this context.
        instance.context = activity;
        return instance;
    }

    public static boolean isUrl(String url) {
        boolean isUrl;
        // Requires an http, https, ftp or file scheme and a last character other than ?, !, :,
        // comma, period or semicolon, so a link ending in .jpg matches but one ending in ? does
        // not.
        Pattern pattern = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            isUrl = true;
        } else {
            isUrl = false;
        }
        return isUrl;
    }

    final  int THUMB_SIZE = 99;

    public  Bitmap scaleThumbnail(Bitmap dendimg) {
        int width = dendimg.getWidth();
        int height = dendimg.getHeight();

        int newWidth = THUMB_SIZE;
        int newHeight = THUMB_SIZE;

        // Scales each side separately to exactly 99 pixels, ignoring aspect ratio: a 198 by 396
        // image gets factors 0.5 and 0.25 and becomes 99 by 99.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        dendimg = Bitmap.createBitmap(dendimg, 0, 0, width, height, matrix,
                true);
        return dendimg;
    }

    public void shareResourceWebpage(int cacheType, int coverResourceId, String title, String content, String url) {
        // Decodes the drawable resource synchronously and sends it as the WeChat thumbnail.
        sendWebpageToWeChat(cacheType, BitmapFactory.decodeResource(context.getResources(), coverResourceId), title, content, url);
    }

    //分享网页到微信
    public void sendWebpageToWeChat(final int cacheType, Bitmap smallPic, String title, String content, String goUrl) {
        // Nothing is sent when WeChat is missing; the check shows the not-installed dialog.
        if (isWeChatInstalled(true)) {
            shareType = cacheType;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = goUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            if (smallPic != null) {
                msg.setThumbImage(smallPic);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Type 1 goes to a chat; every other value, including 2, goes to the timeline.
            req.scene = cacheType == TYPE_WECHAT_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    public void shareWebpageFromUrl(final int cacheType, String resImage, final String title, final String content, final String goUrl) {
        MLog.debug("cache type=" + cacheType + " bitmap=" + resImage + " title=" + title + " content=" + content + " goUrl=" + goUrl);
        // Weibo shares of type 3 also pass through this WeChat check, and when the check fails or
        // resImage is not a URL nothing is shared and no fallback runs.
        if (isWeChatInstalled(true) && !TextUtils.isEmpty(resImage) && isUrl(resImage)) {
            // picName and picHead are only used in the debug log.
            String picName = resImage.substring(resImage.lastIndexOf("/") + 1, resImage.length());
            String picHead = resImage.substring(0, resImage.lastIndexOf("/"));
            MLog.debug(picHead + "cache picName===" + picName);
            String smallPic = resImage;

            MLog.debug("cache smallPic===" + smallPic);

            final Uri uri = Uri.parse(smallPic);
            // The download target is the external cache directory plus a time-based name that
            // keeps the URL's image extension.
            final Uri cacheUri = Uri.parse(context.getExternalCacheDir().toString() + "/" + generateFileName(smallPic));

            DownloadRequest downloadRequest = new DownloadRequest(uri)
                    .setDestinationURI(cacheUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            MLog.debug("onSuccess=====1111==c");
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Sampling at 2 decodes half the width and height before the 99
                                // pixel scaling, cutting memory for large covers.
                                options.inSampleSize = 2;
                                // an undecodable file makes scaleThumbnail throw, which falls back to sharing without an image
                                Bitmap thumbBmp = scaleThumbnail(BitmapFactory.decodeFile(cacheUri.getPath(), options));
                                // Type 3 routes to Weibo, any other type to WeChat, with the same
                                // title, text and link.
                                if (cacheType == 3) {
                                    shareImageToWeibo(thumbBmp, title, content, goUrl);
                                } else {
                                    sendWebpageToWeChat(cacheType, thumbBmp, title, content, goUrl);
                                }
                            } catch (Exception e) {
                                // Same routing as the success path, but with no image.
                                if (cacheType == 3) {
                                    shareImageToWeibo(null, title, content, goUrl);
                                } else {
                                    sendWebpageToWeChat(cacheType, (Bitmap) null, title, content, goUrl);
                                }
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onProgress(int downloadId, long totalBytes, long downloadedBytes, int progress) {

                        }

                        @Override
                        public void onDownloadFailed(int errorCode, int errorType, String errorMessage) {
                            // A failed download still shares, with no thumbnail.
                            if (cacheType == 3) {
                                shareImageToWeibo(null, title, content, goUrl);
                            } else {
                                sendWebpageToWeChat(cacheType, (Bitmap) null, title, content, goUrl);
                            }
                        }
                    });

            // The download manager is created on first use and reused by later shares of this
            // instance.
            if (downloadManager == null) {
                downloadManager = new ThinDownloadManager();
            }
            downloadManager.add(downloadRequest);
        }
    }


    public void handleWeiboResult(Intent data) {
        // Uses the static handler built in the first getInstance call and reports results to this
        // instance's onWbShare callbacks.
        weiboHandler.doResultIntent(data, this);
    }

    // 分享图片到微博
    public void shareImageToWeibo(Bitmap bitmap, String title, String content, String goUrl) {
        // 微博分享信息
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imgObj = new ImageObject();
        // bitmap may be null here, as the fallback paths pass null.
        imgObj.setImageObject(bitmap);
        TextObject textObject = new TextObject();
        // Concatenating with an empty string turns a null title or content into the text null.
        textObject.text = "" + content;
        textObject.title = "" + title;
        textObject.actionUrl = goUrl;
        message.textObject = textObject;
        message.imageObject = imgObj;
        // 分享
        weiboHandler.shareMessage(message, false);
    }

    @Override
    public void onWbShareSuccess() {
        // A toast is shown only on success; the cancel and failure callbacks do nothing.
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Same check as isWeChatInstalled, but the dialog appears on the given context instead of the
     * stored activity.
     */
    public boolean isWeChatInstalledWithDialog(Context context, boolean hasDialog) {
        if (!wxApi.isWXAppInstalled()) {
            MLog.debug("手机未安装微信");
            if (hasDialog) {
                BaseDialogUtil.showDialog(context, true, "手机未安装微信", null, "知道了", null);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true when WeChat is installed; otherwise it logs, optionally shows a dialog on the
     * latest activity, and returns false.
     */
    public boolean isWeChatInstalled(boolean hasDialog) {
        if (!wxApi.isWXAppInstalled()) {
            MLog.debug("手机未安装微信");
            if (hasDialog) {
                BaseDialogUtil.showDialog(context, true, "手机未安装微信", null, "知道了", null);
            }
            return false;
        }
        return true;
    }

}
