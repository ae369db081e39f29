/*
 * Opens the GalleryPick picker for choosing or shooting photos through one shared instance. The
 * caller's flags go into a GalleryConfig built with Glide loading, the app's file provider, a 1:1
 * crop and a fixed save path. Type 1 then opens the album and type 0 the camera.
 */
package app.yzb.com.yzb_hemei.utils;

import android.app.Activity;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/***
 * 上传图片与拍照公用类
 */
public class ChoPicUpload {

    /**
     * Holds only the most recent config; each call builds a new one.
     */
    private GalleryConfig galleryConfig;
    private static ChoPicUpload choPicUpload;

    /**
     * Created on first use and reused afterwards; it keeps no per-call state beyond the last
     * config.
     */
    public static ChoPicUpload getInstance() {
        if (choPicUpload == null) {
            choPicUpload = new ChoPicUpload();
        }
        return choPicUpload;
    }

    /**
     * sourcePath passes the images already chosen, numberMax caps multi-select, and isPhotoAl
     * controls the camera button. Any type other than 0 or 1 builds nothing and opens nothing.
     */
    public void setParamaterAndInit(Activity act, boolean iSmultiSelect, int numberMax,
                                    boolean isCrop, boolean isPhotoAl, IHandlerCallBack iHandlerCallBack,
                                    List<String> sourcePath, int type) {

        if (type == 1) {
            /**
             * 选择相册
             */
            galleryConfig = new GalleryConfig.Builder()
                    .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                    .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                    .provider("app.yzb.com.yzb_hemei.fileprovider")   // provider
                    .pathList(sourcePath)                         // 记录已选的图片
                    .multiSelect(iSmultiSelect)
                    .multiSelect(iSmultiSelect, numberMax)  // 配置是否多选的同时 配置多选数量
                    .maxSize(numberMax)                     // 配置多选时 的多选数量
                    .crop(isCrop)                        // 快捷开启裁剪功能
                    .crop(isCrop, 1, 1, 500, 500)       // 配置裁剪功能的参数，裁剪比例 1:1
                    .isShowCamera(isPhotoAl)                    // 是否显示相机按钮
                    .filePath("/Gallery/Pictures")          // 图片存放路径
                    .build();

            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(act);

        } else if (type == 0) {
            /**
             * 直接拍照
             */
            galleryConfig = new GalleryConfig.Builder()
                    .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                    .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                    .provider("app.yzb.com.yzb_hemei.fileprovider")   // provider
                    .pathList(sourcePath)                         // 记录已选的图片
                    .multiSelect(iSmultiSelect)                      // 是否多选
                    .multiSelect(iSmultiSelect, numberMax)  // 配置是否多选的同时 配置多选数量
                    .maxSize(numberMax)                     // 配置多选时 的多选数量
                    .crop(isCrop)                        // 快捷开启裁剪功能
                    .crop(isCrop, 1, 1, 500, 500)       // 配置裁剪功能的参数，裁剪比例 1:1
                    .isShowCamera(isPhotoAl)                    // 是否显示相机按钮
                    .filePath("/Gallery/Pictures")
                    .build();
            // Same settings as the album branch; only this final call differs, opening the camera
            // directly.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(act);

        }
    }
}
