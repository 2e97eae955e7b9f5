/*
 * Shows a web page in a WebView under a toolbar with a back arrow. initViews may lock the screen
 * to landscape, then reads a title and a URL from the intent extras. With a non-empty URL it loads
 * the page at once. Otherwise it asks the presenter, whose URL comes back through showHtmlUrl and
 * is loaded with a fixed title. While a page loads, bar tracks its progress and hides at 100, and
 * showTipMessage hides the bar before showing a snackbar on rootView.
 */
package com.milavan.driving.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.milavan.driving.mvpview.SecretDetailMvpView;
import com.milavan.driving.presenter.SecretDetailPresenter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.utils.StringUtils;

public class SecretDetailActivity extends BaseActivity<SecretDetailMvpView, SecretDetailPresenter> implements SecretDetailMvpView {


    @BindView(com.bm.base.R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.myProgressBar)
    ProgressBar bar;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private String titleName;
    private String urlPath;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_secretdetail;
    }

    @Override
    protected void initViews() {
        // Only a true "landscape" extra changes orientation. When the extra is absent, the default
        // false leaves the activity's own orientation setting in place.
        boolean portrait = getIntent().getBooleanExtra("landscape",false); //横屏还是竖屏
        if (portrait){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向(不可旋转)
                  }
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Without extras, titleName and urlPath stay null.
        if(bundle != null) {
            titleName = bundle.getString("titleName");
            urlPath = bundle.getString("secretUrl");
        }

        if(!StringUtils.isEmpty(urlPath)){
            loadHtml(titleName,urlPath);
        }else{
            mPresenter.getBespeakUrl();
        }


    }

    private void loadHtml(String titleName,String url){
        // A null title leaves whatever text the title view already holds.
        if(titleName != null) {
            title.setText(titleName);
        }
        //进度条
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. Below 100 the bar is shown if hidden and set to the
                // value, so 40 shows the bar at 40, and 100 hides it.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //加载网络资源
        web.loadUrl(url);
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the page instead of handing the URL to another app.
                view.loadUrl(url);

                return true;
            }
        });

    }

    @Override
    protected SecretDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SecretDetailPresenter obtainPresenter() {
        mPresenter = new SecretDetailPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        if(View.VISIBLE == bar.getVisibility()) {
            bar.setVisibility(View.GONE);
        }
        SnackUtil.show(rootView,tip);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showHtmlUrl(String url) {
        loadHtml("考试预约",url);
    }
}
