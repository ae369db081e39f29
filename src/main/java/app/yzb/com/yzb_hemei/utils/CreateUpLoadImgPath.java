/*
 * Builds a relative storage path for an uploaded image under a fixed root, from city, sort, store
 * and picture-type segments followed by a generated file name.
 */
package app.yzb.com.yzb_hemei.utils;

import app.yzb.com.yzb_hemei.APP;

/**
 * 创建上传图片路径的Util
 *
 */
public class CreateUpLoadImgPath {

    /**
     * Fixed first segment of every path.
     */
    private static String baseFile = "yzbfile";

    /**
     * @return yzbfile/cityId/sort/storeId/picType/图片名称（空的部分省略）
     */
    public static String getImgPath(String cityId, String sort, String storeId, String picType) {
        StringBuffer stringPath = new StringBuffer();
        stringPath.append(baseFile).append("/");
        // cityId is appended without an emptiness check, so an empty cityId yields "yzbfile//".
        stringPath.append(cityId).append("/");
        // sort, storeId and picType are skipped when empty but must not be null, as isEmpty is
        // called on them; ("10", "", "5", "logo") gives "yzbfile/10/5/logo/" before the file name.
        if (!sort.isEmpty()) {
            stringPath.append(sort).append("/");
        }
        if (!storeId.isEmpty()) {
            stringPath.append(storeId).append("/");
        }
        if (!picType.isEmpty()) {
            stringPath.append(picType).append("/");
        }
        // File name is getPicName() followed by APP.uid and ".jpg".
        stringPath.append(getPicName() + APP.uid + ".jpg");
        return stringPath.toString();
    }

    /**
     * 获取图片名称  秒级时间戳+5位随机数
     */
    private static String getPicName() {
        // Seconds since the epoch, then RandomUtils.createRandom(5); two names made in the same
        // second differ only through that suffix.
        long time = System.currentTimeMillis() / 1000; // 转化为秒
        String timeString = String.valueOf(time);
        String random = RandomUtils.createRandom(5);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(timeString).append(random);
        return stringBuffer.toString();
    }


}
