/*
 * Picks one of five home background drawables from a random number modulo 5; for example, 127
 * gives remainder 2 and the third image.
 */
package app.yzb.com.yzb_hemei.utils;

import app.yzb.com.yzb_hemei.R;

public class ChangeHomeBkUtils {

    public static int getBackgroundId() {
        String rand = RandomUtils.createRandom(3);
        int num = Integer.parseInt(rand);
        int bk = 0;
        int yu = num % 5;
        switch (yu) {
            case 0:
                bk = R.drawable.one_bk_img;
                break;
            case 1:
                bk = R.drawable.two_bk_img;
                break;
            case 2:
                bk = R.drawable.three_bk_img;
                break;
            case 3:
                bk = R.drawable.four_bk_img;
                break;
            case 4:
                bk = R.drawable.five_bk_img;
                break;
            default:
                // Reached only by a negative remainder, which Java gives for a negative number; it
                // falls back to the first image.
                bk = R.drawable.one_bk_img;
        }
        return bk;
    }
}
