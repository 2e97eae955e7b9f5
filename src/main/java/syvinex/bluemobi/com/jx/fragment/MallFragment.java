/*
 * Shows a mall list whose first two entries are fixed (buy car, buy insurance) and whose later
 * entries are coupon types fetched from the server, then routes taps by list position. Position 0
 * asks the server for the user's car-buying status and opens one of three screens. Position 1
 * chooses between two insurance screens using the audit flag, which is refreshed on view creation
 * and on every resume. Any higher position opens the store list for that entry's coupon type. The
 * list is shared with the adapter and is mutated by the async fetch callback.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bm.base.BaseFragment;
import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.BuyAutoInsuranceActivity;
import syvinex.bluemobi.com.jx.activity.CarManageActivity;
import syvinex.bluemobi.com.jx.activity.GetCarPriceInfoActivity;
import syvinex.bluemobi.com.jx.activity.LowPriceBuyCarActivity;
import syvinex.bluemobi.com.jx.activity.StoreListActivity;
import syvinex.bluemobi.com.jx.activity.SubmitOrderActivity;
import syvinex.bluemobi.com.jx.adapter.MallAdapter;
import syvinex.bluemobi.com.jx.data.MallData;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BuyCarStatusBean;
import syvinex.bluemobi.com.jx.http.bean.GetAuditStateBean;
import syvinex.bluemobi.com.jx.http.bean.GetMallListBean;
import syvinex.bluemobi.com.jx.http.postbean.GetAuditStatePostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetMallListPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PostBean;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    /**
     * Backing list shared with MallAdapter; onClick indexes it with the Integer tag of the tapped
     * view.
     */
    private List<MallData> list = new ArrayList<>();
    /**
     * 0 means the audit query returned data, 1 means it returned none; the field starts at 0, so a
     * tap before any reply takes the first-purchase path.
     */
    private int audit;
    private MallAdapter mallAdapter;
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void createView(View rootView) {
        this.rootView = rootView;

        JXApp.getInstance().registerLocationListener(getActivity(), new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
            }
        });
        listView = (ListView) rootView.findViewById(R.id.activity_mall_listView);

        // Filled before the adapter is built, so the adapter starts with the two fixed entries
        // while the coupon request is still pending.
        setData();
        getAudit();
        mallAdapter = new MallAdapter(rootView.getContext(),list);
        listView.setAdapter(mallAdapter);
    }


    public void setData() {
        // Clearing first keeps repeated calls from stacking duplicate fixed entries.
        list.clear();
        MallData data = new MallData();
        data.setDisplay(rootView.getResources().getDrawable(R.drawable.demo_mall_first));
        data.setName(getString(R.string.buy_car));
        data.setListener(this);
        list.add(data);
        data = new MallData();
        data.setName(getString(R.string.buy_insurance));
        data.setDisplay(rootView.getResources().getDrawable(R.drawable.demo_mall_two));
        data.setListener(this);
        list.add(data);
        HttpService.getMallList(getActivity(), new ShowData<GetMallListBean>() {
            @Override
            public void showData(GetMallListBean getMallListBean) {
                if (getMallListBean.isSuccess()) {
                    for (int i = 0; i < getMallListBean.getData().size(); i++) {
                        MallData data = new MallData();
                        data.setCoupontypeid(getMallListBean.getData().get(i).getCoupontypeid());
                        data.setImg(getMallListBean.getData().get(i).getImgurl());
                        data.setName(getMallListBean.getData().get(i)
                                .getCoupontypename());
                        data.setListener(MallFragment.this);
                        // Offsetting by 2 keeps buy car and buy insurance at positions 0 and 1 and
                        // keeps server order, e.g. three coupon types land at 2, 3 and 4.
                        list.add(i + 2, data);
                    }
                    // Needed because the list changed after it was handed to the adapter.
                    mallAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), getMallListBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }

            }
        }, new GetMallListPostBean(JXApp.getToken()));
    }

    @Override
    public void refreshData(View rootView) {

    }

    /**
     * Asks the server for the audit state and stores only whether its data is non-null; on failure
     * the server message is toasted and audit keeps its previous value.
     */
    private void getAudit() {
        HttpService.getAuditState(getActivity(), new ShowData<GetAuditStateBean>() {
            @Override
            public void showData(GetAuditStateBean getAuditStateBean) {
                if (getAuditStateBean.isSuccess()) {
                    if (getAuditStateBean.getData() != null) {
                        audit = 0;
                    } else {
                        audit = 1;
                    }

                } else {
                    Toast.makeText(getActivity(), getAuditStateBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetAuditStatePostBean(JXApp.getToken()));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The tag must be an Integer; a missing or differently typed tag throws here.
        int position = (Integer) v.getTag();
        if (position == 0) {
            //商城跳转 -- 买车
            buyCarStatus();
        } else if (position == 1) {
            //商城跳转 -- 买保险
            if (audit == 0) {
                //第一次买保险
                intent.setClass(getActivity(), BuyAutoInsuranceActivity.class);
                // true tells the insurance screen it is opened for a first purchase.
                intent.putExtra("open_buy", true);
                startActivity(intent);
            } else {
                //再次买保险，保险页面
                intent.setClass(getActivity(), CarManageActivity.class);
                // false opens the car management screen for a repeat purchase.
                intent.putExtra("open_buy", false);
                startActivity(intent);
            }
        } else {
            //卡券
            //保养等
            intent.setClass(getActivity(), StoreListActivity.class);
            // Positions from 2 up are server entries, so the coupon type id is present and is
            // converted to an Integer extra.
            intent.putExtra("coupontypeid", Integer.valueOf(list.get(position).getCoupontypeid()));
            startActivity(intent);
        }
    }

    /**
     * Fetches the car-buying status on every tap of position 0 and only navigates once the reply
     * arrives.
     */
    private void buyCarStatus() {
        HttpService.buyCarStatus(getActivity(), new ShowData<BuyCarStatusBean>() {
            @Override
            public void showData(BuyCarStatusBean buyCarStatusBean) {
                if (buyCarStatusBean.isSuccess()) {
                    // Status "0" opens low-price buying, "2" opens order submission with the
                    // requireid, and "1" opens price info with the requireid and type "no"; any
                    // other status leaves the screen unchanged.
                    if (buyCarStatusBean.get().getStatus().equals("0")) {
                        Intent it = new Intent();
                        it.setClass(getActivity(), LowPriceBuyCarActivity.class);
                        startActivity(it);
                    } else if (buyCarStatusBean.get().getStatus().equals("2")) {
                        readyGoWithValue(SubmitOrderActivity.class, new String[]{"requireid"}, new String[]{buyCarStatusBean.get().getRequireid()});
                    } else if (buyCarStatusBean.get().getStatus().equals("1")) {
                        readyGoWithValue(GetCarPriceInfoActivity.class, new String[]{"requireid", "type"}, new String[]{buyCarStatusBean.get().getRequireid(), "no"});
                    }
                } else {
                    ToastTools.show(getActivity().getBaseContext(), buyCarStatusBean.getMsg());
                }
            }
        }, new PostBean(JXApp.getToken()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-querying here means the insurance route reflects the server state each time the
        // fragment resumes, e.g. after returning from an insurance purchase.
        getAudit();
    }
}
