/*
 * Books an official driving test: the user picks a training range, a subject and a date between
 * today and one year ahead, then saves. The default subject comes from the app's stored state,
 * where states 2 to 5 map to subjects 1 to 4. The range list and the default range are fetched
 * from the server, and the date defaults to the calendar's initial selection. Saving first logs in
 * again by token and sends the booking only when the server's state minus one equals the chosen
 * subject. A successful save shows a dialog whose confirm button closes the screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.base.interfaces.ShowData;
import com.wefika.calendar.CollapseCalendarView;
import com.wefika.calendar.manager.CalendarManager;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.TrainRangeListBean;
import syvinex.bluemobi.com.jx.http.bean.UserLoginBean;
import syvinex.bluemobi.com.jx.http.postbean.ExamOfficialResultPostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetTrainChangePostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserTokenPostBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.view.CircleImageView;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 预约考试页面
 */
public class ChooseOficialExamActivity extends BaseActivity implements View.OnClickListener {
    private TextView choose_exam_location;

    private TextView choose_exam_name;

    /**
     * Replaced by the server list on success; the range picker indexes into this same list, so
     * picker positions match list positions.
     */
    private List<TrainRangeListBean.TrainRangeBean> trainRangeBeanList = new ArrayList<>();

    private CircleImageView exam_user_pic;

    private TextView exam_user_name;

    /**
     * Id of the chosen range; null until the range list loads with at least one entry or the user
     * picks a range.
     */
    private String trainrangeid;

    /**
     * Subject number as a string from "1" to "4"; it stays null if the stored state is outside 2
     * to 5 and the user picks nothing.
     */
    private String subject;

    private CalendarManager calendarManager;

    private CollapseCalendarView collapseCalendarView;

    /**
     * String form of the selected LocalDate, which LocalDate.toString gives in yyyy-MM-dd form.
     */
    private String reservedate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_oficial_exam);
        InitializationView();
        setViewValue();
    }

    public void InitializationView() {
        choose_exam_location = (TextView) findViewById(R.id.choose_exam_location);

        exam_user_pic = (CircleImageView) findViewById(R.id.exam_user_pic);
        exam_user_name = (TextView) findViewById(R.id.exam_user_name);
        findViewById(R.id.choose_exam_location).setOnClickListener(this);

        choose_exam_name = (TextView) findViewById(R.id.choose_exam_name);
        choose_exam_name.setOnClickListener(this);
        try {
            // State 2 maps to subject 1, up to state 5 mapping to subject 4. Other states leave
            // the label and subject unset, and any exception from reading the state is ignored.
            switch (JXApp.getInstance().getState()) {
                case 2:
                    choose_exam_name.setText("科目一");
                    subject = "1";
                    break;
                case 3:
                    choose_exam_name.setText("科目二");
                    subject = "2";
                    break;
                case 4:
                    choose_exam_name.setText("科目三");
                    subject = "3";
                    break;
                case 5:
                    choose_exam_name.setText("科目四");
                    subject = "4";
                    break;
            }
        } catch (Exception e) {

        }
        findViewById(R.id.save).setOnClickListener(this);
        // Dates can be chosen from today to one year from today, and the calendar starts in month
        // view.
        calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now(), LocalDate.now().plusYears(1));
        collapseCalendarView = (CollapseCalendarView) findViewById(R.id.calendar);
        collapseCalendarView.init(calendarManager);
        // Set from the calendar's default selection so that saving without tapping a date still
        // sends a date.
        reservedate = collapseCalendarView.getSelectedDate().toString();
        collapseCalendarView.setListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                reservedate = date.toString();
            }
        });
    }

    public void setViewValue() {
        setTitle("预约考试");
        ImageLoader.display(getBaseApplication().getHeadurl(), exam_user_pic, R.drawable.touxiang);
        exam_user_name.setText(getBaseApplication().getStudentname());
        HttpService.getTrainRangeData(ChooseOficialExamActivity.this, new ShowData<TrainRangeListBean>() {
            @Override
            public void showData(TrainRangeListBean trainRangeListBean) {
                if (trainRangeListBean.isSuccess()) {
                    // The server's list replaces the current one, and its first entry becomes the
                    // default range.
                    trainRangeBeanList = trainRangeListBean.getData();
                    if (trainRangeBeanList.size() > 0) {
                        choose_exam_location.setText(trainRangeBeanList.get(0).getTrainrangename());
                        trainrangeid = trainRangeBeanList.get(0).getTrainrangeid();
                    }
                } else {
                    showToast(trainRangeListBean.getMsg());
                }
            }
        }, new GetTrainChangePostBean(JXApp.getToken()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_exam_location:
                OptionsPickerView<TrainRangeListBean.TrainRangeBean> options = new OptionsPickerView<>(this);
                ArrayList<TrainRangeListBean.TrainRangeBean> area1 = new ArrayList<>();
                // The picker is fed the same list that onOptionsSelect indexes with options1.
                options.setPicker((ArrayList) trainRangeBeanList);
                options.setCancelable(true);
                options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        choose_exam_location.setText(trainRangeBeanList.get(options1).getTrainrangename());
                        trainrangeid = trainRangeBeanList.get(options1).getTrainrangeid();
                    }
                });

                options.show();
                break;
            case R.id.choose_exam_name:
                OptionsPickerView<String> options1 = new OptionsPickerView<>(this);
                final ArrayList<String> list1 = new ArrayList<>();
                list1.add("科目一");
                list1.add("科目二");
                list1.add("科目三");
                list1.add("科目四");
                options1.setPicker(list1);
                options1.setCancelable(true);
                options1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int str2, int str3) {
                        // The chosen label is mapped back to its number by text, so list1 and
                        // these strings must stay in step.
                        if (list1.get(option1).equals("科目一"))
                            subject = "1";
                        else if (list1.get(option1).equals("科目二"))
                            subject = "2";
                        else if (list1.get(option1).equals("科目三"))
                            subject = "3";
                        else if (list1.get(option1).equals("科目四"))
                            subject = "4";
                        choose_exam_name.setText(list1.get(option1));
                    }
                });
                options1.show();
                break;
            case R.id.save:
                final String token = JXApp.getToken();
                final String uuid = JXApp.getUuid();
                // Before booking, the session is refreshed by token to get the user's current
                // progress from the server.
                HttpService.loginByToken(ChooseOficialExamActivity.this, new ShowData<UserLoginBean>() {
                    @Override
                    public void showData(UserLoginBean o) {
                        if (o.isSuccess()) {
                            //个人进度
                            int state = o.get().getState() - 1;
                            if (subject != null && state == Integer.parseInt(subject)) {
                                HttpService.saveChooseExamOfficialResult(ChooseOficialExamActivity.this, new ShowData<BaseBean>() {
                                    @Override
                                    public void showData(BaseBean baseBean) {
                                        // The confirmation dialog appears only when the save
                                        // succeeds.
                                        if (baseBean.isSuccess()) {
                                            showTipDialog();
                                        }
                                    }
                                }, new ExamOfficialResultPostBean(reservedate, subject, trainrangeid, JXApp.getToken()));
                            } else {
                                showToast("当前学习状态不能预约此次考试");
                            }
                        } else {
                            showToast(o.getMsg());
                        }
                    }
                }, new UserTokenPostBean(token, uuid, 1));
                break;
        }
    }

    private void showTipDialog() {
        CustomDialog.showTipDialog(this, "提示", "预约成功，请等待考场审核!", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                // Confirming closes the booking screen; cancel does nothing.
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }
}
