/*
 * Serves question lists filtered by a per-question flag column: contentType 1 tests
 * CollectionFlag, 2 tests ErrorFlag and 3 tests ExcludeFlag. loadContentData lists the chapters
 * that hold flagged questions, and counts reports how many flagged questions match. Both run on
 * the io scheduler, deliver to the view on the main thread, and add their subscription to the
 * inherited composite. Both paths filter by TYPE LIKE, kemu equality and flag equal to 1. The
 * chapter path uses raw SQL and the count path uses the greenDAO query builder.
 */
package com.milavan.driving.presenter;

import android.database.Cursor;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.greendao.DaoSession;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.greendao.QuestionDao;
import com.milavan.driving.mvpview.ContentsMvpView;
import com.milavan.driving.ui.core.BasePresenter;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContentsPresenter extends BasePresenter<ContentsMvpView>{

    public ContentsPresenter(){
    }


    /**
     * questionType is passed unchanged into a SQL LIKE, so it must already carry any wildcards.
     */
    public void loadContentData(final String questionType, final int kemu, final int contentType){
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<ContentEntity>>() {
            @Override
            public void call(Subscriber<? super List<ContentEntity>> subscriber) {
                subscriber.onNext(selectContentsFromDB(questionType,kemu,contentType));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ContentEntity>>() {
                    @Override
                    public void call(List<ContentEntity> contentEntities) {
                        getMvpView().loadContents(contentEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mCompositeSubscription.add(subscription);
    }
    // 统计对应类型的题目数量
    public void counts(final String questionType, final int kemu, final int contentType) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Question>>() {
            @Override
            public void call(Subscriber<? super List<Question>> subscriber) {
                List<Question> questions = null;
                // contentType only decides which flag column the query requires to be 1.
                switch (contentType) {
                    case 1: // collect
                        questions = selectCollectFromDB(questionType, kemu);
                        break;
                    case 2: // errors
                        questions = selectErrorsFromDB(questionType, kemu);
                        break;
                    case 3: // exclude
                        questions = selectExcludeFromDB(questionType, kemu);
                        break;
                }
                subscriber.onNext(questions);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Question>>() {
                    @Override
                    public void call(List<Question> questions) {
                        // The view receives only the size. The list is cleared afterwards because
                        // nothing else reads it.
                        getMvpView().initNumbers(questions.size());
                        questions.clear();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The three SQL variants differ only in the flag column tested by the third placeholder.
     */
    private List<ContentEntity> selectContentsFromDB(String type, int kemu, int contentType) {
        List<ContentEntity> contentList = new ArrayList<>();
        DaoSession session = AppService.getsDBHelper().getDaoSession();
        String sql = null;
        switch (contentType) {
            case 1: // collect
                sql = "select DISTINCT QUESTION.CHAPTER_ID,CHAPTER.CHAPTER_NAME " +
                        "from QUESTION,CHAPTER " +
                        "where TYPE like ? and QUESTION.KEMU = ? and COLLECTION_FLAG = ?";
                // Every case joins on CHAPTER.ID, and no preference is read here.
                sql += " and  CHAPTER.ID = QUESTION.CHAPTER_ID ";
                break;
            case 2: // errors
                sql = "select DISTINCT QUESTION.CHAPTER_ID,CHAPTER.CHAPTER_NAME " +
                        "from QUESTION,CHAPTER " +
                        "where TYPE like ? and QUESTION.KEMU = ? and ERROR_FLAG = ?";
                sql += " and  CHAPTER.ID = QUESTION.CHAPTER_ID";
                break;
            case 3: // exclude
                sql = "select DISTINCT QUESTION.CHAPTER_ID,CHAPTER.CHAPTER_NAME " +
                        "from QUESTION,CHAPTER " +
                        "where TYPE like ? and QUESTION.KEMU = ? and EXCLUDE_FLAG = ?";
                sql += " and  CHAPTER.ID = QUESTION.CHAPTER_ID ";
                break;
        }
        // The third argument is "1", so the chosen flag must equal 1. For type "%A2%" and kemu 1
        // the bound values are "%A2%", "1", "1".
        Cursor cursor = session.getDatabase().rawQuery(sql, new String[]{type, String.valueOf(kemu), "1"});

        // An empty result leaves the list empty, so the view gets an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                ContentEntity content = new ContentEntity();
                content.setQuestionType(type);
                content.setKemu(kemu);
                content.setContentType(contentType);
                content.setChapterId(cursor.getInt(cursor.getColumnIndex("CHAPTER_ID")));
                content.setChapterName(cursor.getString(cursor.getColumnIndex("CHAPTER_NAME")));
                contentList.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contentList;
    }


    /**
     * The three where calls are ANDed: TYPE LIKE condition, exact kemu, and CollectionFlag equal
     * to 1.
     */
    private List<Question> selectCollectFromDB(String condition, int kemu) {
        QuestionDao presssDao = AppService.getsDBHelper().getDaoSession().getQuestionDao();
        Query<Question> query = presssDao.queryBuilder()
                .where(QuestionDao.Properties.Type.like(condition))
                .where(QuestionDao.Properties.Kemu.eq(kemu))
                .where(QuestionDao.Properties.CollectionFlag.eq(1))
                .build();

        return query.list();
    }

    /**
     * Same filter as the collect query, except that ErrorFlag must equal 1.
     */
    private List<Question> selectErrorsFromDB(String condition, int kemu) {
        QuestionDao presssDao = AppService.getsDBHelper().getDaoSession().getQuestionDao();
        Query<Question> query = presssDao.queryBuilder()
                .where(QuestionDao.Properties.Type.like(condition))
                .where(QuestionDao.Properties.Kemu.eq(kemu))
                .where(QuestionDao.Properties.ErrorFlag.eq(1))
                .build();

        return query.list();
    }

    /**
     * Same filter as the collect query, except that ExcludeFlag must equal 1.
     */
    private List<Question> selectExcludeFromDB(String condition, int kemu) {
        QuestionDao presssDao = AppService.getsDBHelper().getDaoSession().getQuestionDao();
        Query<Question> query = presssDao.queryBuilder()
                .where(QuestionDao.Properties.Type.like(condition))
                .where(QuestionDao.Properties.Kemu.eq(kemu))
                .where(QuestionDao.Properties.ExcludeFlag.eq(1))
                .build();

        return query.list();
    }

}
