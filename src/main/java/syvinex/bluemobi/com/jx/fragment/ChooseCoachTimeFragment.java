/*
 * Shows the time slots of one coach on one date and books a slot chosen from the list. createView
 * builds the adapter with a Handler, so it must run before refreshData attaches the adapter to the
 * list and before setData fills it. setData fetches the slots with HttpService.getCoachTimeData
 * and hands them to the adapter together with the coach name. When message 2000 carrying an id
 * arrives on the Handler, it sends the booking through HttpService.setCoachTimeData.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.bm.base.BaseFragment;
import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.ChooseCoachTimeActivity;
import syvinex.bluemobi.com.jx.adapter.ChooseCoachTimeAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.CoachTimeInfoBean;
import syvinex.bluemobi.com.jx.http.bean.CoachTimeListBean;
import syvinex.bluemobi.com.jx.http.postbean.ChooseCoachTimePostBean;
import syvinex.bluemobi.com.jx.http.postbean.CoachTimePostBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoachTimeFragment extends BaseFragment {
    private ChooseCoachTimeAdapter chooseCoachTimeAdapter;

    private ListView refreshList;
    private List<CoachTimeInfoBean> coachTimeInfoBeanList = new ArrayList<>();
    private String mDate;

    @Override
    public int getLayoutId() {
        return R.layout.choose_coach_time_fragment;
    }

    @Override
    public void createView(View rootView) {
        refreshList = (ListView)rootView.findViewById(R.id.refreshList);
        // The adapter holds this Handler; message 2000 on it triggers a booking.
        chooseCoachTimeAdapter = new ChooseCoachTimeAdapter(getActivity(), new MyHandle());

    }

    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj is cast before the switch, so every message sent here must carry an Integer
            // or null; that Integer is the id sent with the token.
            final Integer id = (Integer) msg.obj;
            switch (msg.what)
            {
                case 2000:
                    HttpService.setCoachTimeData(getActivity(), new ShowData<BaseBean>() {
                        @Override
                        public void showData(BaseBean baseBean) {
                            if (baseBean.isSuccess()) {

                                // The host activity is refreshed only when it is a
                                // ChooseCoachTimeActivity; the success toast is shown either way.
                                Activity activity =getActivity();
                                if(activity instanceof ChooseCoachTimeActivity){
                                    ((ChooseCoachTimeActivity)activity).setViewValue();
                                }

                                ToastTools.show(getActivity(), "预约成功");
                            } else {
                                ToastTools.show(getActivity(), baseBean.getMsg());
                            }
                        }
                    }, new ChooseCoachTimePostBean(id, JXApp.getToken()));
                    break;
            }
        }
    }

    @Override
    public void refreshData(View rootView) {

        refreshList.setAdapter(chooseCoachTimeAdapter);
    }

    public void setData(final String coachid, String date, final String coach_name) {
        this.mDate = date;

        HttpService.getCoachTimeData(getActivity(), new ShowData<CoachTimeListBean>() {
            @Override
            public void showData(CoachTimeListBean bean) {
                if (bean.isSuccess()) {
                    // The fetched list replaces the previous one; a failed result leaves the
                    // adapter showing its old data, with no message.
                    coachTimeInfoBeanList = bean.getData();
                    chooseCoachTimeAdapter.setData(coachTimeInfoBeanList,coach_name);
                    chooseCoachTimeAdapter.notifyDataSetChanged();
                }
            }
        },new CoachTimePostBean(mDate,coachid,JXApp.getToken()));

    }


}
