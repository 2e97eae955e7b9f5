/*
 * Books a mock exam for the logged-in student by choosing a date and a training venue and posting
 * both to the server. The avatar and name come from the application object. The calendar is
 * limited to the range from today to one year ahead, and the venue list is fetched on creation,
 * with its first entry taken as the default. Tapping the venue opens a picker over the same list,
 * and both the picker and the calendar listener update reservedate and trainrangeid. Save sends
 * those fields with the token and closes the screen on success.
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
import syvinex.bluemobi.com.jx.http.postbean.ExamResultPostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetTrainChangePostBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class ChooseExamActivity extends BaseActivity implements View.OnClickListener {
    // 培训地点
    private TextView choose_exam_location;
    // 学员头像
    private CircleImageView exam_user_pic;
    // 学员姓名
    private TextView exam_user_name;
    // 日历
    private CalendarManager calendarManager;
    // 日历控件
    private CollapseCalendarView collapseCalendarView;
    // 预约日期
    private String reservedate;
    // 预约地点id
    private String trainrangeid;

    /**
     * Starts empty, so opening the picker before the server replies shows no entries. A successful
     * response replaces this list as a whole.
     */
    private List<TrainRangeListBean.TrainRangeBean> trainRangeBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_exam);
        InitializationView();
        setViewValue();
    }

    public void InitializationView() {
        choose_exam_location = (TextView) findViewById(R.id.choose_exam_location);
        exam_user_pic = (CircleImageView) findViewById(R.id.exam_user_pic);
        exam_user_name = (TextView) findViewById(R.id.exam_user_name);
        findViewById(R.id.choose_exam_location).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        // 初始化日历
        calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now(), LocalDate.now().plusYears(1));
        collapseCalendarView = (CollapseCalendarView) findViewById(R.id.calendar);
        collapseCalendarView.init(calendarManager);
        // Seeds the date from the calendar's initial selection, so save sends a date even if the
        // user never taps the calendar. Joda's LocalDate.toString gives the ISO year-month-day
        // form, and the listener below keeps the same format.
        reservedate = collapseCalendarView.getSelectedDate().toString();
        collapseCalendarView.setListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                reservedate = date.toString();
            }
        });
    }

    public void setViewValue() {
        setTitle("预约模拟考试");
        // 设置头像
        ImageLoader.display(getBaseApplication().getHeadurl(), exam_user_pic, R.drawable.touxiang);
        // 设置用户名
        exam_user_name.setText(getBaseApplication().getStudentname());

        // 获取培训地点表
        HttpService.getTrainRangeData(this, new ShowData<TrainRangeListBean>() {
            @Override
            public void showData(TrainRangeListBean trainRangeListBean) {
                // On failure, the server's message is shown and the list stays as it was.
                if (trainRangeListBean.isSuccess()) {
                    trainRangeBeanList = trainRangeListBean.getData();
                    // With an empty list, the venue label keeps its layout text and trainrangeid
                    // stays null until a venue is picked.
                    if (trainRangeBeanList.size() > 0) {
                        choose_exam_location.setText(trainRangeBeanList.get(0).getTrainrangename());
                        trainrangeid = trainRangeBeanList.get(0).getTrainrangeid();
                    }
                } else
                    showToast(trainRangeListBean.getMsg());
            }
        }, new GetTrainChangePostBean(JXApp.getToken()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Sends whatever reservedate and trainrangeid hold at the moment of the tap. On
                // success the screen finishes, and the server message is shown as a toast in both
                // outcomes.
                HttpService.saveChooseExamResult(this, new ShowData<BaseBean>() {
                    @Override
                    public void showData(BaseBean baseBean) {
                        if (baseBean.isSuccess())
                            finish();
                        showToast(baseBean.getMsg());
                    }
                }, new ExamResultPostBean(reservedate, trainrangeid, JXApp.getToken()));
                break;

            case R.id.choose_exam_location:
                OptionsPickerView<TrainRangeListBean.TrainRangeBean> options = new OptionsPickerView<>(this);
                options.setPicker((ArrayList<TrainRangeListBean.TrainRangeBean>) trainRangeBeanList);
                options.setCancelable(true);
                options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Ignores an index beyond the current list, so an out-of-range selection
                        // leaves the label and id unchanged.
                        if (options1 >= trainRangeBeanList.size())
                            return;
                        choose_exam_location.setText(trainRangeBeanList.get(options1).getTrainrangename());
                        trainrangeid = trainRangeBeanList.get(options1).getTrainrangeid();
                    }
                });
                options.show();
                break;
        }

    }
}
