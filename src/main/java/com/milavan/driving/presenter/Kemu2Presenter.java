/*
 * Turns a numeric item code into a title, a local asset HTML page and a cover drawable, then asks
 * the view to open the video screen with them and the fixed video name.
 */
package com.milavan.driving.presenter;

import android.view.View;

import com.milavan.driving.mvpview.Kemu2MvpView;
import com.milavan.driving.ui.core.BasePresenter;

import syvinex.bluemobi.com.jx.R;

public class Kemu2Presenter extends BasePresenter<Kemu2MvpView> {

    public Kemu2Presenter() {
    }

    /**
     * Codes 21 to 25 each set all three values. For example, 23 gives asset page 602.html and
     * cover c3. Any other code passes a null title, a null url and cover 0. videoUrl is "test.mp4"
     * for every code.
     */
    public void getDataToVideo(View view, int type) {
        String titleName = null;
        String url = null;
        String videoUrl = "test.mp4";
        int cover = 0;
        switch (type) {
            case 21:
                titleName = "曲线行驶";
                url = "file:///android_asset/article/detail/604.html";
                cover = R.mipmap.c1;
                break;
            case 22:
                titleName = "直角转弯";
                url = "file:///android_asset/article/detail/605.html";
                cover = R.mipmap.c2;
                break;
            case 23:
                titleName = "坡路定点停车和起步";
                url = "file:///android_asset/article/detail/602.html";
                cover = R.mipmap.c3;
                break;
            case 24:
                titleName = "侧方停车";
                url = "file:///android_asset/article/detail/603.html";
                cover = R.mipmap.c4;
                break;
            case 25:
                titleName = "倒车入库";
                url = "file:///android_asset/article/detail/606.html";
                cover = R.mipmap.c5;
                break;
        }
        getMvpView().startVideo(view,titleName,url,videoUrl,cover);
    }
}
