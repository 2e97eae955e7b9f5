package com.milavan.driving.presenter;

import com.milavan.driving.mvpview.LocalWebMvpView;
import com.milavan.driving.ui.core.BasePresenter;

public class LocalWebPresenter extends BasePresenter<LocalWebMvpView> {


    /**
     * Each accepted number (9, 83, 212, 608, 627, 628 and 788) loads the file named after that
     * number, so 212 gives 212.html. Any other number passes a null title and a null path to the
     * view.
     */
    public void loadHtml(int htmlNo) {
        String title = null;
        String localPath = null;

        switch (htmlNo){
            case 9:
                title = "驾考法规";
                localPath = "file:///android_asset/article/detail/9.html";
                break;
            case 83:
                title = "考前准备";
                localPath = "file:///android_asset/article/detail/83.html";
                break;
            case 212:
                title = "合格标准";
                localPath = "file:///android_asset/article/detail/212.html";
                break;
            case 608:
                title = "评判标准";
                localPath = "file:///android_asset/article/detail/608.html";
                break;
            case 627:
                title = "路考秘诀";
                localPath = "file:///android_asset/article/detail/627.html";
                break;
            case 628:
                title = "考场经验";
                localPath = "file:///android_asset/article/detail/628.html";
                break;
            case 788:
                title = "考试经验";
                localPath = "file:///android_asset/article/detail/788.html";
                break;
        }

        getMvpView().showHtmlView(title,localPath);
    }
}
