/*
 * View contract that gets SecretBean lists through two calls: one shows a list and the other ends
 * a refresh.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.SecretBean;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface SecretMvpView extends MvpView {

    void showSecretList(List<SecretBean> list);

    void stopRefresh(List<SecretBean> list);
}
