/*
 * Shows a local HTML page chosen by the int "webType" extra in the launching intent. initViews
 * sets up the toolbar and a progress-tracking WebChromeClient, then passes webType to the
 * presenter's loadHtml. showHtmlView then sets the title and loads the page's path into the
 * WebView, and the progress bar follows the page load until it reaches 100.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.milavan.driving.mvpview.LocalWebMvpView;
import com.milavan.driving.presenter.LocalWebPresenter;
import com.milavan.driving.ui.core.BaseActivity;

import syvinex.bluemobi.com.jx.R;

public class LocalWebActivity extends BaseActivity<LocalWebMvpView, LocalWebPresenter> implements LocalWebMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    WebView web;
    @BindView(com.bm.base.R.id.title)
    TextView txtTitle;
    @BindView(R.id.myProgressBar)
    ProgressBar bar;

    private int webType;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_localweb;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getExtras() returns null when the intent carries no extras, and this call would then
        // throw. If extras exist but the key is absent, getInt returns 0.
        webType = getIntent().getExtras().getInt("webType");
        // Installed before loadHtml runs so that the first page load already reports progress to
        // the bar.
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar becomes GONE. Any hidden bar is made visible again when a
                // later load reports progress.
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
        // The presenter picks the page for webType and responds through showHtmlView.
        mPresenter.loadHtml(webType);
    }

    @Override
    protected LocalWebMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected LocalWebPresenter obtainPresenter() {
        // Assigned to mPresenter because initViews calls loadHtml through that field.
        mPresenter = new LocalWebPresenter();
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showTipMessage(String tip) {

    }

    @Override
    public void showHtmlView(String titleName, String localPath) {
        txtTitle.setText(titleName);
        web.loadUrl(localPath);
    }
}
