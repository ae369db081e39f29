/*
 * Holds the server addresses and chooses base URLs by environment. ENVIRONMENT selects the
 * test-underline, test-online or root set, and the static type field (in getRootUrl) or the method
 * argument (in getUrl) selects a server within that set. getRootUrl also fills the derived fields
 * IMGOSS, UPLOADIMAGEURL, FILEURL and PACKAGE_DETAIL_URL as a side effect, so these stay empty
 * until it runs. Setting the system property yzb.server overrides the chosen base URL, and in
 * getRootUrl it also overrides the image and file bases.
 */
package com.base.library.net;

/**
 * 统一请求地址
 */

public class CommonUrl {
    /**
     * 选择那个地址
     * ENVIRONMENT 判断当前环境
     TEST_UNDERLINE --线下测试地址
     TEST_ONLINE --线上测试地址
     ROOT 线上出版地址
     */
    public  static final int TEST_UNDERLINE=1;
    /**
     * TEST_UNDERLINE, TEST_ONLINE and ROOT are the values compared against ENVIRONMENT.
     */
    public static final int TEST_ONLINE=2;
    public static final int ROOT=3;
    /**
     * In getRootUrl, type chooses among four bases under TEST_ONLINE and ROOT, while
     * TEST_UNDERLINE ignores it. The default of 1 selects TEST_ONLINE_URL or ROOT_URL.
     */
    public static int type = TEST_UNDERLINE;
    public static final String GYS_TEST_ROOT_URL = "https://gys-test.app-host.example/gys/";
    public static final String GYS_ROOT_URL = "http://gys.shop-live.example/";
    public static final String ROOT_URL = "http://port.shop-live.example/";
    public static final String PAY_URL= "https://zf.app-host.example/";
    public static final String TEST_ONLINE_URL="https://port-test.app-host.example/";//线上测试
    public static final String PAY_TEST_URL="https://zf-test.app-host.example/";//线上测试
    public static final String TEST_UNDERLINE_URL = "https://gys-test.app-host.example/gys/";//线下测试
    public static String IMGOSS = "";
    public static String UPLOADIMAGEURL = "";//上传图片
    public static String FILEURL="";
    public static String ENCRYPTION_KEY = "ENCRYPTION_KEY_PLACEHOLDER";//十六进制秘钥
    public static String VRURL = "";
    public static String Yzbaggreement = "https://www.app-host.example/Agreement/agreement.html"; //协议
    public static String VIPIntegralRul = "https://www.app-host.example/VIPIntegralRule/integralrule.html"; //积分规则
    public static final String HUYONGCHENG="http://192.168.1.27:8081/";
    public static final String SHENHAO="http://192.168.1.158:8081/gys/";//本地端口
    /**
     * ENVIRONMENT drives both getUrl and getRootUrl.
     */
    public static int ENVIRONMENT = ROOT;

    private static final String TAG = CommonUrl.class.getSimpleName();

    /**
     * 获取链接
     *
     * @param type
     * @return
     */
    public static final String getUrl(int type) {
        // Only TEST_ONLINE and ROOT are handled. TEST_UNDERLINE, or a type outside 1 to 3, leaves
        // urlStr as it was, so the result can be the value from an earlier call or null.
        switch (ENVIRONMENT) {
            case TEST_ONLINE:
                if (type == 1) {
                    urlStr = TEST_ONLINE_URL;
                } else if (type == 2) {
                    urlStr = "https://jz-test.app-host.example";
                } else if (type == 3) {
                    urlStr = "http://192.168.1.158:8081/gys/";
                }
                break;
            case ROOT:
                if (type == 1) {
                    urlStr = ROOT_URL;
                } else if (type == 2) {
                    urlStr = "https://jz.app-host.example";
                } else if (type == 3) {
                    urlStr = "http://gys.shop-live.example/";
                }
                break;
        }
        // getProperty returns urlStr itself when yzb.server is not set.
        urlStr = System.getProperty("yzb.server", urlStr);//设了yzb.server（本地替身服务器）就用它
        return urlStr;
    }


    public static String getRootUrl() {
        String url = null;
        switch (ENVIRONMENT) {
            // TEST_UNDERLINE ignores type and always starts from TEST_UNDERLINE_URL.
            case TEST_UNDERLINE:
                url = TEST_UNDERLINE_URL;
                url = System.getProperty("yzb.server", url);//设了yzb.server（本地替身服务器）就用它
                IMGOSS = "https://test.app-host.example";
                UPLOADIMAGEURL = url + "yzb_port/file/imageUpload";
                FILEURL = "http://192.168.1.10:8080/yzb_port";
                PACKAGE_DETAIL_URL = url + "yzbPlus/getPlusDetails?id=";
                break;
            case TEST_ONLINE:
                if (type == 1) {
                   url = TEST_ONLINE_URL;
                } else if (type == 2) {
                    url = "https://jz-test.app-host.example";
                } else if (type == 3) {
                    url = TEST_UNDERLINE_URL;
                }else if (type == 4){
                    url = PAY_TEST_URL;
                }
                url = System.getProperty("yzb.server", url);//设了yzb.server（本地替身服务器）就用它
                IMGOSS = "https://test.app-host.example";
                UPLOADIMAGEURL = url + "file/imageUpload";//上传图片
                FILEURL=url+"yzb_port";
                PACKAGE_DETAIL_URL = url + "yzbPlus/getPlusDetails?id=";
                break;
            case ROOT:
                if (type == 1) {
                    url = ROOT_URL;
                }
                else if (type == 2) {
                    url = "https://jz.app-host.example";
                } else if (type == 3) {
                    url = GYS_ROOT_URL;
                }else if (type == 4){
                    url = PAY_URL;
                }
                url = System.getProperty("yzb.server", url);//设了yzb.server（本地替身服务器）就用它
                // With yzb.server set, the override is used with a single trailing slash removed;
                // for example, a value ending in "/" drops that one character.
                IMGOSS = System.getProperty("yzb.server") == null ? "http://formal.shop-live.example" : url.replaceFirst("/$", "");//图片也从替身服务器取
                UPLOADIMAGEURL = url + "yzb_port/file/imageUpload";//上传图片
                FILEURL=url+"yzb_port";
                PACKAGE_DETAIL_URL = url + "yzbPlus/getPlusDetails?id=";
                break;
        }
        // Applies in every environment and overwrites whatever IMGOSS and FILEURL the case just
        // set; for TEST_UNDERLINE this replaces the fixed FILEURL with one built from the
        // override.
        if (System.getProperty("yzb.server") != null) {//本地替身服务器也管图片和文件
            IMGOSS = url.replaceFirst("/$", "");
            FILEURL = url + "yzb_port";
        }
        return url;
    }

    /**
     * getRootUrl builds this as the base plus the details path ending in "id=", so callers append
     * the id.
     */
    public static String PACKAGE_DETAIL_URL = "";//vip套餐详情
    public static String YzbVipRule = "https://www.app-host.example/VIPIntegralRule/integralrule.html"; //vip协议
    public static String plusUrl = "yzb_port/yzbPlus/getPlusDetails?yzbPlus=";
    /**
     * getUrl writes its result here, and the value is kept between calls.
     */
    public static String urlStr = null;
}
