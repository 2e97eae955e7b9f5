/*
 * Switches between a points page and a mall page inside one container, chosen by a radio group in
 * the header. Each page is created on its first selection and is afterwards only hidden and shown,
 * so its views and state survive switching. setData lets a caller refresh whichever page is
 * currently checked.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bm.base.BaseFragment;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场
 */
public class StoreFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

    private RadioGroup radioGroup;
    private RadioButton mall;
    private RadioButton point;
    private Context context;
    private FragmentManager fragmentManager;//碎片管理者
    private List<Fragment> list = new ArrayList<>();
    private PointFragment pointFragment;
    private MallFragment mallFragment;//商城

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_store;
    }

    @Override
    public void createView(View rootView) {
        context = rootView.getContext();
        init(rootView);
    }

    @Override
    public void refreshData(View rootView) {

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void init(View rootView){
        radioGroup = (RadioGroup) rootView.findViewById(R.id.head_RadioGroup);


        mall = (RadioButton) rootView.findViewById(R.id.head_mall_radioButton);
        point = (RadioButton) rootView.findViewById(R.id.head_point_radioButton);
        radioGroup.setOnCheckedChangeListener(this);

        fragmentManager = getChildFragmentManager();
        // Index 0 is the points page; it is added during init, before any radio event.
        setTabSelection(0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            // head_point maps to index 0 and head_mall to index 1, which is the reverse of the
            // order the buttons are looked up in init.
            case R.id.head_point_radioButton:
                setTabSelection(0);
                break;
            case R.id.head_mall_radioButton:
                setTabSelection(1);
                break;
        }
    }


    private void  setTabSelection(int index){
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every existing page is hidden first, so after the commit only the selected page is
        // visible.
        hideFragments(transaction);
        switch (index){
            case 0:
                // The first selection adds the page and later ones only show it, keeping one
                // instance per page.
                if(pointFragment==null){
                    pointFragment=new PointFragment();
                    transaction.add(R.id.fragment_main_store_container, pointFragment);
                }else{
                    transaction.show(pointFragment);
                }
                break;
            case 1:
                if(mallFragment==null){
                    mallFragment=new MallFragment();
                    transaction.add(R.id.fragment_main_store_container,mallFragment);
                }else{
                    transaction.show(mallFragment);
                }

                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction){
        if(mallFragment!=null){
            transaction.hide(mallFragment);
        }
        if(pointFragment!=null){
            transaction.hide(pointFragment);
        }

    }

    //刷新数据
    public void setData() {
            super.onResume();
            // Reads which radio button is checked and refreshes only that page through the page's
            // own setData.
            boolean bPoint = point.isChecked();
            boolean bMall = mall.isChecked();
            if (bPoint){
                pointFragment.setData();
            }
            if (bMall)
                mallFragment.setData();
    }
}
