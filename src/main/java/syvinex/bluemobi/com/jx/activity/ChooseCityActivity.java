/*
 * Shows a single-choice list for one of three lookups, chosen by the "type" intent extra: "0" and
 * "2" load the area list, and "1" loads car models for the "brand_id" extra. onCreate reads the
 * type, starts the request, then binds the shared list to the adapter. The response callback
 * appends ChooseCarData rows to that same list and refreshes the adapter. Tapping a row sends that
 * row's fields back to the caller with RESULT_OK and closes the screen, and the result's extra
 * names depend on the type.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseCityAdapter;
import syvinex.bluemobi.com.jx.data.ChooseCarData;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.AreaListBean;
import syvinex.bluemobi.com.jx.http.bean.CarModelBean;
import syvinex.bluemobi.com.jx.http.bean.CarModelDataBean;
import syvinex.bluemobi.com.jx.http.postbean.CarModelPostBean;
import syvinex.bluemobi.com.jx.http.postbean.ListPostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class ChooseCityActivity extends BaseActivity {

    private ListView listView;
    private ChooseCityAdapter chooseCityAdapter;
    /**
     * Backing rows shared by the adapter, the request callbacks and the click handler; a list view
     * position is the index into this list.
     */
    private List<ChooseCarData> list = new ArrayList<>();
    /**
     * Mode string from the caller, read in onCreate; both http() and the click handler switch on
     * it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        setTitle(R.string.insurance_city2);
        type = getIntent().getStringExtra("type");
        setData();
        init();
        setListener();
    }


    private void setListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each branch copies the tapped row into a result intent, where text1 is the
                // display name and text2 the id, as filled in http(); for type "1" only the model
                // name is returned, and the model id in text2 is not passed back.
                switch (type) {
                    //代表城市选择
                    case "0":
                        Intent intent = new Intent();

                        // Type "0" returns the id as "city_id", while type "2" returns the same
                        // area id under "areaid".
                        intent.putExtra("city", list.get(position).getText1());
                        intent.putExtra("city_id", list.get(position).getText2());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    //车型选择
                    case "1":
                        Intent intent2 = new Intent();
                        intent2.putExtra("car_type", list.get(position).getText1());
                        setResult(RESULT_OK, intent2);
                        finish();
                        break;

                    case "2":
                        Intent intent3 = new Intent();
                        intent3.putExtra("city", list.get(position).getText1());
                        intent3.putExtra("areaid", list.get(position).getText2());
                        setResult(RESULT_OK, intent3);
                        finish();
                        break;

                }

            }
        });
    }


    private void setData() {


        http();

    }

    private void init() {


        listView = (ListView) findViewById(R.id.activity_choose_city_listView);

        chooseCityAdapter = new ChooseCityAdapter(list, this);

        listView.setAdapter(chooseCityAdapter);

    }

    private void http() {


        // Case "2" has no break, so it falls through and types "2" and "0" send the same area-list
        // request.
        switch (type) {
            //地区列表
            case "2":


            case "0":

                HttpService.getAreaList(this, new ShowData<AreaListBean>() {
                    @Override
                    public void showData(AreaListBean bean) {


                        if (bean.isSuccess()) {

                            for (AreaListBean.AreaDataBean data : bean.getData()) {

                                ChooseCarData data1 = new ChooseCarData();
                                data1.setText1(data.getAreaname());
                                // Numeric ids are made into strings by concatenation so they fit
                                // the text fields; an area id of 12 is stored as "12".
                                data1.setText2(data.getAreaid() + "");
                                // The administrative code is kept in text3, but no click branch
                                // returns it.
                                data1.setText3(data.getAdcode() + "");
                                list.add(data1);

                                chooseCityAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A failed response adds no rows and shows the server's message
                            // instead.
                            Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new ErrorCallBack() {
                    @Override
                    public void onError(int errorNo) {

                    }
                }, new ListPostBean(1));


                break;
            //车型选择
            case "1":


                // The model request sends the stored login token with the brand id from the
                // launching intent's "brand_id" extra.
                HttpService.getCarModel(this, new ShowData<CarModelBean>() {
                    @Override
                    public void showData(CarModelBean carModelBean) {

                        if (carModelBean.isSuccess()) {

                            // Rows are appended without clearing first, so each response adds to
                            // whatever the list already holds.
                            for (CarModelDataBean data : carModelBean.getData()) {
                                ChooseCarData data1 = new ChooseCarData();
                                data1.setText1(data.getModelname());
                                data1.setText2(data.getModelid() + "");

                                list.add(data1);
                                chooseCityAdapter.notifyDataSetChanged();
                            }

                        }

                    }
                }, new CarModelPostBean(JXApp.getToken(), getIntent().getStringExtra("brand_id"), 1));
                break;

        }

    }
}
