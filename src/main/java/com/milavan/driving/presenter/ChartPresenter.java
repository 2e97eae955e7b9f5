/*
 * Counts, for one kemu, how many questions are wrong, right or not yet answered among those whose
 * TYPE matches a pattern taken from the "questionType" preference, and hands the three totals to
 * the view for a chart. loadChartData queries and tallies on the io scheduler, carries the totals
 * in the inner PieData holder, and calls showChartView on the main thread. Failures are logged.
 * addQuestionType turns the preference into the pattern, and selectFromDB runs the greenDAO query
 * with it.
 */
package com.milavan.driving.presenter;

import android.util.Log;

import com.milavan.driving.core.AppService;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.greendao.QuestionDao;
import com.milavan.driving.mvpview.ChartMvpView;
import com.milavan.driving.ui.core.BasePresenter;

import de.greenrobot.dao.query.Query;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChartPresenter extends BasePresenter<ChartMvpView> {

    public ChartPresenter() {
    }

    /**
     * kemu is matched by equality. The type filter comes from preferences and not from a
     * parameter.
     */
    public void loadChartData(final int kemu) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<PieData>() {
            @Override
            public void call(Subscriber<? super PieData> subscriber) {
                List<Question> questions = selectFromDB(addQuestionType(), kemu);
                PieData data = new PieData();
                int aa = 0;
                int bb = 0;
                int cc = 0;
                // The error flag is tested first, so a question with both flags set to 1 counts as
                // an error. With errorFlag 0 and correctFlag 1 it counts as right, and with both
                // at 0 it counts as undone.
                for (Question question : questions) {
                    if (question.getErrorFlag() == 1) {
                        bb++;
                    } else if (question.getCorrectFlag() == 1) {
                        cc++;
                    } else {
                        aa++;
                    }
                }
                data.setUnDoneNums(aa);
                data.setErrorNums(bb);
                data.setRightNums(cc);
                // Only the three totals are needed after the loop, and they are already stored in
                // data.
                questions.clear();
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PieData>() {
                    @Override
                    public void call(PieData pieData) {
                        // The arguments go in the order undone, error, right, which matches the
                        // setters above.
                        getMvpView().showChartView(pieData.getUnDoneNums(), pieData.getErrorNums(), pieData.getRightNums());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("ChartPresenter", "Failed to load chart data", throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The two where calls are combined with AND, so a row must match the TYPE pattern and have the
     * exact kemu.
     */
    private List<Question> selectFromDB(String condition, int kemu) {
        QuestionDao presssDao = AppService.getsDBHelper().getDaoSession().getQuestionDao();
        Query<Question> query = presssDao.queryBuilder()
                .where(QuestionDao.Properties.Type.like(condition))
                .where(QuestionDao.Properties.Kemu.eq(kemu))
                .build();

        return query.list();
    }

    /**
     * Maps preference values 1 to 8 to LIKE patterns. Any other value leaves the result null.
     */
    private String addQuestionType() {
        String loadCondition = null;
        int questionType = AppService.getsPreferencesHelper().getIntConfig("questionType");
        switch (questionType) {
            case 1:
                loadCondition = "%C1C2C3C4%";
                break;

            case 2:
                loadCondition = "%A2%";
                break;

            case 3:
                // This pattern has only a trailing wildcard, so it matches TYPE values that begin
                // with the text instead of ones that merely contain it.
                loadCondition = "A1%";
                break;

            case 4:
                loadCondition = "%DEF%";
                break;
            // Cases 5 to 8 have no wildcard, so LIKE only matches a TYPE equal to the whole
            // string, ignoring ASCII case in SQLite.
            case 5:
                loadCondition = "ZA";
                break;
            case 6:
                loadCondition = "ZB";
                break;
            case 7:
                loadCondition = "ZC";
                break;
            case 8:
                loadCondition = "ZABCDJ";
                break;
        }
        return loadCondition;
    }

    /**
     * Carries the three totals from the worker thread to the main-thread callback.
     */
    private class PieData {
        private int unDoneNums;
        private int errorNums;
        private int rightNums;

        public int getUnDoneNums() {
            return unDoneNums;
        }

        public void setUnDoneNums(int unDoneNums) {
            this.unDoneNums = unDoneNums;
        }

        public int getErrorNums() {
            return errorNums;
        }

        public void setErrorNums(int errorNums) {
            this.errorNums = errorNums;
        }

        public int getRightNums() {
            return rightNums;
        }

        public void setRightNums(int rightNums) {
            this.rightNums = rightNums;
        }
    }
}
