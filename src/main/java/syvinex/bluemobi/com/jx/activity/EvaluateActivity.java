/*
 * Lets the user rate a booked lesson. It loads the booking with resmsg, shows the coach name, date
 * and time, and turns the returned labels into selectable tags in the SearchTipsGroupView. Tapping
 * a tag flips the selected flag on the matching label entry. The submit button gathers the
 * selected label ids and both star ratings and posts them with comment. Both requests carry
 * reserveId, which starts as the intent extra and is replaced by the id in the resmsg reply; a
 * successful comment closes the screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.ResmsgBean;
import syvinex.bluemobi.com.jx.http.bean.ResmsgDataBean;
import syvinex.bluemobi.com.jx.http.postbean.CommentPostBean;
import syvinex.bluemobi.com.jx.http.postbean.ResmsgPostBean;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.view.OnItemClick;
import syvinex.bluemobi.com.jx.view.SearchTipsGroupView;

import java.util.List;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity implements
        View.OnClickListener,OnItemClick {

    private RatingBar serviceRatingBar;
    private RatingBar professionalRatingBar;
    private TextView timeTextView;
    private TextView dateTextView;
    private TextView coachNameTextView;
    private int reserveId;
    private SearchTipsGroupView view;
    private String []items;
    /**
     * Null until a successful resmsg reply. Its order matches items, so a tag position is also an
     * index into this list.
     */
    private List<ResmsgDataBean.LabelsEntity> labels;

    /**
     * Starts the screen for one booking; the id travels as the "reserveId" extra that onCreate
     * reads.
     */
    public static void show(Activity activity, int reserveid){
        Intent intent = new Intent(activity,EvaluateActivity.class);
        intent.putExtra("reserveId",reserveid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        setTitle(getString(R.string.evaluate_space));
        // init runs first so the views exist when the reply fills them. reserveId must be read
        // before request builds its post body, and it becomes 0 if the extra is absent.
        init();
        reserveId = getIntent().getIntExtra("reserveId",0);
        request();
    }

    /**
     * 请求数据
     * */
    private void request(){
        HttpService.resmsg(this,new ShowData<ResmsgBean>() {



            @Override
            public void showData(ResmsgBean bean) {
                if(bean.isSuccess()){
                    coachNameTextView.setText("教练姓名:  "+bean.get().getCoachname());
                    dateTextView.setText("预约日期  "+bean.get().getReservedate());
                    timeTextView.setText("预约时间  "+bean.get().getTime());
                    reserveId = bean.get().getReserveid();
                    labels = bean.get().getLabels();
                    // items is rebuilt from labels in the same order, so tag i stands for
                    // labels.get(i).
                    items = new String[labels.size()];
                    for(int i = 0;i<labels.size();i++){
                        items[i] = labels.get(i).getLabelname();
                    }
                    view.initViews(items,EvaluateActivity.this);
                }else{
                    Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        },new ResmsgPostBean(JXApp.getToken(), reserveId));
    }

    /**
     * 初始化界面
     * */
    private void init(){
        serviceRatingBar = (RatingBar) findViewById(R.id.rating_eva_service);
        professionalRatingBar = (RatingBar) findViewById(R.id.rating_professional);

        Button submitButton = (Button) findViewById(R.id.btn_evaluate_submit);
        submitButton.setOnClickListener(this);

        timeTextView = (TextView) findViewById(R.id.tv_evaluate_appointment_time);
        dateTextView = (TextView) findViewById(R.id.tv_evaluate_appointment_date);
        coachNameTextView = (TextView)findViewById(R.id.tv_evaluate_coach_name);
        view = (SearchTipsGroupView)findViewById(R.id.search_tips);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_evaluate_submit:
               submitRequest();
               break;
       }
    }

    /**
     * 提交评价
     * */
    private void submitRequest() {
        String label ;
        StringBuilder sb = new StringBuilder();
        // labels is set only by a successful resmsg reply; until that reply arrives no tag
        // counts as selected.
        if(labels != null){
            for(ResmsgDataBean.LabelsEntity data:labels){
                if(data.isSelected()){
                    sb.append(data.getLabelid());
                    sb.append(",");
                }
            }
        }
        // Selected ids are joined with a trailing comma, and the last comma is cut off: ids 3 and
        // 7 give "3,7," and then "3,7". With nothing selected, label stays the empty string and
        // the trimming is skipped.
        label = sb.toString();
        if(!StringUtils.isEmpty(label)){
            if(label.lastIndexOf(",") != -1){
                if(label.lastIndexOf(",") == (label.length() - 1)){
                    label = label.substring(0,label.lastIndexOf(","));
                }
            }
        }
        Log.e("label",""+label);
        Log.e("reserveId",""+reserveId);
        Log.e("professionalRatingBar",""+(int)professionalRatingBar.getRating());
        Log.e("serviceRatingBar",""+(int)serviceRatingBar.getRating());
        // getRating is truncated to int for both this check and the post. So 0.5 stars counts as 0
        // and is rejected, and 2.5 stars is sent as 2.
        if((int)professionalRatingBar.getRating() == 0 || (int)serviceRatingBar.getRating() == 0){
            showToast("评价至少为一颗星");
            return;
        }

        HttpService.comment(this,new ShowData<BaseBean>() {
            @Override
            public void showData(BaseBean bean) {
                if(bean.isSuccess()){
                    Toast.makeText(getApplicationContext(),"评价成功",Toast.LENGTH_SHORT).show();
                    // finish runs only on success, so a failed post leaves the ratings and tags in
                    // place for another try.
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        },new CommentPostBean(JXApp.getToken(),reserveId,(int)professionalRatingBar.getRating(),(int)serviceRatingBar.getRating(),label));
    }

    /**
     * Called for a tag tap. The tapped view is cast to CheckBox, and its checked state is copied
     * onto the label at the same position.
     */
    @Override
    public void onClick(View view, int position) {
        CheckBox checkBox = (CheckBox) view;
        labels.get(position).setSelected(checkBox.isChecked());
    }
}
