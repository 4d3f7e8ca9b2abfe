/*
 * Fetches two kinds of remote configuration, a recommendation slot and a version record, through
 * CCManager, stores each result with SPManager, and keeps the recommendation icon as a local image
 * file. updateCloudConfig is the entry point: it first resolves the storage directories and
 * recommend_path, then starts both fetches, so the icon download has a target path. The
 * recommendation bean, the display counter and the directory paths live in static fields shared by
 * every caller. A finished icon download notifies Game.assets when it exists. isNeedRecommend and
 * updateRecommendTimes let the game decide whether to show the slot and record that it was shown.
 */
package com.velsavik.unitmob.starcrush;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.cydedex.cloudsdk.CCConfig;
import com.cydedex.cloudsdk.CCManager;
import com.cydedex.cloudsdk.data.RecommendTimes;
import com.cydedex.cloudsdk.data.sp.SPManager;
import com.cydedex.cloudsdk.http.base.OperResponse;
import com.cydedex.cloudsdk.http.base.RequestListener;
import com.cydedex.cloudsdk.http.exception.ApiException;
import com.cydedex.cloudsdk.operation.bean.RecommendBean;
import com.cydedex.cloudsdk.operation.bean.VersionBean;
import com.cydedex.cloudsdk.utils.FileUtils;
import com.cydedex.cloudsdk.utils.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

public class CloudConfigManager {
    /**
     * Subfolder name with a trailing separator, appended to the chosen cache directory in
     * createDir.
     */
    private static String IMAGE_DIR = "image" + File.separator;
    /**
     * Set by createDir to the external files directory, or to the internal cache directory when
     * external storage is not mounted.
     */
    private static String APP_DIR;
    /**
     * Directory for downloaded images, ending in a separator; null until createDir has run.
     */
    public static String IMAGE_IMG_PATH;

    /**
     * Full path of the saved icon, IMAGE_IMG_PATH plus recommend_icon.png; every icon download
     * overwrites this one file.
     */
    public static String recommend_path;
    /**
     * Latest recommendation config: first the stored copy, then replaced by a successful fetch.
     */
    public static RecommendBean recommendBean;
    /**
     * Display counter, loaded from SPManager by isNeedRecommend or updateRecommendTimes.
     */
    public static RecommendTimes recommendTimes;

    public static void updateCloudConfig(final Context context){

        // Must come first, because the download threads started by the recommendation fetch write
        // to recommend_path, which createDir sets.
        createDir(context);
        updateCloudConfigForRecommend(context);
        updateCloudConfigForVersion(context);
    }

    //拉取推荐位信息
    public static void updateCloudConfigForRecommend(final Context mContext){
        CCManager cCManager = CCManager.getInstance();
        // The stored copy is used right away, so its icon is saved to disk even if the fetch below
        // fails.
        recommendBean = SPManager.getRecommendConfig(mContext);
        if (recommendBean != null && Utils.isImageUrlPath(recommendBean.recommendSamll)){
            downloadRecommendRes(mContext, recommendBean);
        }
        try {
            cCManager.getCloudConfig(mContext, CCConfig.CONFIG_TYPE_RECOMMEND, new RequestListener<RecommendBean>() {
                @Override
                public void onSuccess(RecommendBean bean) {
                    // A fresh bean replaces the stored one in memory and in SPManager before its
                    // icon is downloaded, so the stored config and the icon file follow the newest
                    // result.
                    recommendBean = bean;
                    CommonLog.d("recommendBean:"+ JsonUtils.toJson(recommendBean));
                    SPManager.setRecommendConfig(mContext, recommendBean);
                    if (Utils.isImageUrlPath(recommendBean.recommendSamll)){
                        downloadRecommendRes(mContext, recommendBean);
                    }
                }
                @Override
                public void onFailure(OperResponse operResponse) {
                    CommonLog.d(JsonUtils.toJson(operResponse));
                }

                @Override
                public void onError(Throwable throwable) {
                    CommonLog.d(JsonUtils.toJson(throwable));
                }
            });
        } catch (ApiException e) {
            // An ApiException from issuing the request is only printed, and the previously stored
            // config stays in effect.
            e.printStackTrace();
        }
    }

    /**
     * Runs on its own thread because FutureTarget.get blocks until Glide has fetched the image
     * into its cache file; that file is then copied to recommend_path and the game's icon is
     * refreshed.
     */
    private static void downloadRecommendRes(final Context mContext, final RecommendBean recommendBean){
        new Thread() {
            public void run() {
                FutureTarget<File> mFutureTarget = Glide.with(mContext)
                        .load(recommendBean.recommendSamll)
                        .downloadOnly(100, 100);
                try {
                    File cacheFile = mFutureTarget.get();
                    saveImageToSDCard(cacheFile, recommend_path);
                    // Game.assets is null before Game.create and after Game.dispose, so the icon
                    // refresh is skipped at those times.
                    if (Game.assets != null) {
                        Game.assets.updateRecommendIcon();
                    }
                } catch (InterruptedException e) {
                    // An interrupted or failed download never reaches saveImageToSDCard, so any
                    // earlier icon file stays as it was.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //游戏版本控制
    public static void updateCloudConfigForVersion(final Context mContext){
        CCManager cCManager = CCManager.getInstance();
        try {
            cCManager.getCloudConfig(mContext, CCConfig.CONFIG_TYPE_VERSION, new RequestListener<VersionBean>() {
                @Override
                public void onSuccess(VersionBean bean) {
                    CommonLog.d("versionBean:" + JsonUtils.toJson(bean));
                    // The version config is only persisted; this class keeps no in-memory copy of
                    // it.
                    SPManager.setVersionConfig(mContext, bean);
                }
                @Override
                public void onFailure(OperResponse operResponse) {
                    CommonLog.d(JsonUtils.toJson(operResponse));
                }
                @Override
                public void onError(Throwable throwable) {
                    CommonLog.d(JsonUtils.toJson(throwable));
                }
            });
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored bean itself, or null when context is null or SPManager returns none.
     */
    public static RecommendBean isRecommendConfigExist(Context context){
        if (context == null){
            return null;
        }else{
            return SPManager.getRecommendConfig(context);
        }
    }

    /**
     * False when no recommendation config is stored; otherwise loads the counter into
     * recommendTimes, so a later updateRecommendTimes reuses it, and returns true while
     * isRecommedDayTimeOver reports false.
     */
    public static boolean isNeedRecommend(Context context){
        RecommendBean result = isRecommendConfigExist(context);
        if (result == null){
            return false;
        }else{
            recommendTimes = SPManager.getRecommendTimes(context);
            CommonLog.d(JsonUtils.toJson("isRecommendConfigExist===recommendTimes:"+ JsonUtils.toJson(recommendTimes)));
            return !recommendTimes.isRecommedDayTimeOver(context);
        }

    }

    public static void updateRecommendTimes(Context context){
        // Reuses the counter cached by isNeedRecommend and reads it from SPManager only when none
        // is cached yet.
        if (recommendTimes == null){
            recommendTimes = SPManager.getRecommendTimes(context);
        }
        recommendTimes.updateTimes(context);

    }

    /**
     * 将图片文件复制到指定路径
     */
    public static boolean saveImageToSDCard(File oFile, String path) {
        CommonLog.d("saveImageToSDCard===="+path);
        // Makes sure the image directory exists before the file is created inside it.
        FileUtils.createDirFile(IMAGE_IMG_PATH);
        File file = FileUtils.createNewFile(path);
        if(file == null){
            return false;
        }
        try {
            CommonLog.d("saveImageToSDCard==wirteFile=="+path);
            FileUtils.wirteFile(file, new FileInputStream(oFile), true);
            CommonLog.d("saveImageToSDCard==wirteFile==success---"+path);
            return true;
        } catch (FileNotFoundException e) {
            CommonLog.d("saveImageToSDCard==wirteFile==failed---"+path);
        }
        return false;
    }

    public static void releaseConfigCache(){
    }

    /**
     * With a cache directory of /x/cache and no mounted external storage, IMAGE_IMG_PATH becomes
     * /x/cache/image/ and recommend_path becomes /x/cache/image/recommend_icon.png.
     */
    private static void createDir(Context context){

        if (hasSdcard()) {
            APP_DIR = context.getExternalFilesDir(null).toString() + File.separator;
            IMAGE_IMG_PATH =  context.getExternalCacheDir() + File.separator + IMAGE_DIR;
        } else {
            APP_DIR = context.getCacheDir() + File.separator;
            IMAGE_IMG_PATH =  context.getCacheDir() + File.separator +
                    IMAGE_DIR;
        }
        FileUtils.createDirFile(IMAGE_IMG_PATH);
        recommend_path = IMAGE_IMG_PATH +"recommend_icon.png";
    }

    // 判断外置存储是否存在
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, including a read-only mount, counts as no external
        // storage.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
