/*
 * Shows the user's gifts in a list: createView adds a hidden error view to the root, looks up the
 * list, adapter and title, then requests the gifts with the current token. A successful response
 * fills the adapter and, when the list is empty, shows the error view with a no-data tip; a failed
 * response only toasts the server's message. A transport or parse error clears the list and shows
 * a tip chosen by the error code, and the error view's retry button clears the list and sends the
 * request again.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.BaseFragment;
import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.PersonalGiftAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.PersonalGiftBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalGiftListBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalGiftPostBean;
import syvinex.bluemobi.com.jx.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    个人中心中的我的礼物
 */
public class MyGiftFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Error and empty overlay shared by the no-data, parse-error and network-error states.
     */
    private View view;
    private ListView listView;
    private PersonalGiftAdapter personalGiftAdapter;//礼物列表的Adapter
    /**
     * Starts as an empty list, so the retry click and onError can clear it before any response
     * arrives.
     */
    private List<PersonalGiftBean> chooseGiftBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.personal_gift;
    }

    @Override
    public void createView(View rootView) {
        initView(rootView);
    }

    @Override
    public void refreshData(View rootView) {

    }
    //关于透明状态栏
    private void initStatusBar(View rootView) {
        View title = rootView.findViewById(R.id.mine_head);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)title.getLayoutParams();
        p.topMargin = getStatusBarHeight();
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_bg);
        relativeLayout.getLayoutParams().height = UiUtils.dipToPx(getActivity(),245) + getStatusBarHeight();
    }

    protected void initView(View rootView) {
        // Inflating with a null parent drops the layout's root params, so addView gives the
        // overlay default params; the cast below requires the layout's root to be a ViewGroup.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        ((ViewGroup) rootView).addView(view);

        // Must run before setViewValue, because the response callbacks use listView and the
        // adapter.
        InitializationView(rootView);

        setViewValue();

    }

    /**
     * 初始化控件
     */
    public void InitializationView(View rootView) {
        //初始化控件
        listView = (ListView) rootView.findViewById(R.id.refreshList);
        personalGiftAdapter = new PersonalGiftAdapter(getActivity());
        TextView view = (TextView)rootView.findViewById(R.id.head_title);
        view.setText(R.string.mine_gift);
    }

    /**
     * 初始化数据
     */
    public void setViewValue() {
        HttpService.getPersonalGiftData(getActivity(),
                new ShowData<PersonalGiftListBean>() {

                    @Override
                    public void showData(PersonalGiftListBean personalGiftListBean) {
                        if (personalGiftListBean.isSuccess()) {
                            // A null data list is treated as empty, so the no-data tip is shown
                            // instead of failing on size().
                            chooseGiftBeanList = personalGiftListBean.getData();
                            if (chooseGiftBeanList == null) { chooseGiftBeanList = new ArrayList<>(); }
                            personalGiftAdapter.setData(chooseGiftBeanList);
                            // The adapter is attached only on a successful response, and again on
                            // each later one.
                            listView.setAdapter(personalGiftAdapter);

                            if (chooseGiftBeanList.size() > 0) {
                                view.setVisibility(View.GONE);
                            }else {
                                view.setVisibility(View.VISIBLE);
                                TextView textView = (TextView) view.findViewById(R.id.tip);
                                textView.setText(R.string.no_data);
                            }

                        } else {
                            Toast.makeText(getActivity(), personalGiftListBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                },
                new ErrorCallBack() {
                    @Override
                    public void onError(int code) {
                        // Clears the list and adapter so stale gifts are not left under the error
                        // tip.
                        if (chooseGiftBeanList != null) {
                            chooseGiftBeanList.clear();
                        }
                        personalGiftAdapter.setData(chooseGiftBeanList);
                        personalGiftAdapter.notifyDataSetChanged();

                        view.setVisibility(View.VISIBLE);
                        // Code 1 shows the parse-error tip and 2 the no-network tip; any other
                        // code shows the overlay with whatever tip it last held.
                        switch (code) {
                            case 1://解析错误
                                TextView textView = (TextView) view.findViewById(R.id.tip);
                                textView.setText(R.string.parse_error);
                                break;
                            case 2://网络错误
                                TextView tipText = (TextView) view.findViewById(R.id.tip);
                                tipText.setText(R.string.no_network);
                                break;
                            default:
                                break;

                        }
                        Log.e("Message", ">>>>>>>>>" + code);

                    }
                },
                new PersonalGiftPostBean(JXApp.getToken()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          
            case R.id.again_load://重新加载
                // Empties the list before asking again, so the old gifts disappear until the new
                // response arrives.
                chooseGiftBeanList.clear();
                personalGiftAdapter.setData(chooseGiftBeanList);
                personalGiftAdapter.notifyDataSetChanged();
                setViewValue();
                break;

        }
    }
}
