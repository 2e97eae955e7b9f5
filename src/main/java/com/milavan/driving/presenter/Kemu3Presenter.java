/*
 * Turns a numeric item code into a title, a local asset HTML page and a cover drawable, then asks
 * the view to open the video screen with them and the fixed video name.
 */
package com.milavan.driving.presenter;

import android.view.View;

import com.milavan.driving.mvpview.Kemu3MvpView;
import com.milavan.driving.ui.core.BasePresenter;

import syvinex.bluemobi.com.jx.R;

public class Kemu3Presenter extends BasePresenter<Kemu3MvpView> {

    public Kemu3Presenter() {
    }

    /**
     * Codes 31 to 34 each set all three values. For example, 33 gives km3_qibu.html and cover c3.
     * Any other code sends a null title, a null url and cover 0. videoUrl is always "test.mp4".
     */
    public void getDataToVideo(View view, int type) {
        String titleName = null;
        String url = null;
        String videoUrl = "test.mp4";
        int cover = 0;
        switch (type) {
            case 31:
                titleName = "跟车+超车+会车";
                url = "file:///android_asset/article/detail/km3_chaoche.html";
                cover = R.mipmap.c1;
                break;
            case 32:
                titleName = "通过路口+通过人行横道+通过公交汽车站+安全通过校区";
                url = "file:///android_asset/article/detail/km3_tongguoxuexiao.html";
                cover = R.mipmap.c2;
                break;
            case 33:
                titleName = "上车起步+夜间驾驶";
                url = "file:///android_asset/article/detail/km3_qibu.html";
                cover = R.mipmap.c3;
                break;
            case 34:
                titleName = "变更车道+掉头+靠边停车";
                url = "file:///android_asset/article/detail/km3_biangengchedao.html";
                cover = R.mipmap.c4;
                break;
        }
        getMvpView().startVideo(view,titleName,url,videoUrl,cover);
    }
}
