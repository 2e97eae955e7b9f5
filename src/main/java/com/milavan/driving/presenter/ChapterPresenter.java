/*
 * Finds the chapters that contain questions matching a type pattern and a kemu value, and passes
 * them to the view as ContentEntity rows. loadContentData runs selectContentsFromDB on the io
 * scheduler, delivers the list on the Android main thread, and stores the subscription in the
 * inherited mCompositeSubscription. The stored "questionType" preference decides which chapter
 * column the SQL join uses.
 */
package com.milavan.driving.presenter;

import android.database.Cursor;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.greendao.DaoSession;
import com.milavan.driving.mvpview.ChapterMvpView;
import com.milavan.driving.ui.core.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChapterPresenter extends BasePresenter<ChapterMvpView>{

    public ChapterPresenter(){
    }


    /**
     * questionType is bound straight into a SQL LIKE, so the caller must supply any wildcards.
     * contentType is not used in the query and is only copied onto each returned entity.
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
                        getMvpView().loadChapters(contentEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Adding the subscription to the inherited composite means that unsubscribing the
        // composite also cancels this load.
        mCompositeSubscription.add(subscription);
    }

    private List<ContentEntity> selectContentsFromDB(String type, int kemu, int contentType) {
        List<ContentEntity> contentList = new ArrayList<>();
        // This preference value is separate from the type argument and only chooses the join
        // column below.
        int questionType = AppService.getsPreferencesHelper().getIntConfig("questionType");
        DaoSession session = AppService.getsDBHelper().getDaoSession();
        String sql = "select DISTINCT QUESTION.CHAPTER_ID,CHAPTER.CHAPTER_NAME " +
                "from QUESTION,CHAPTER " +
                "where TYPE like ? and QUESTION.KEMU = ? ";

        // For example, a preference of 3 joins CHAPTER.ID to QUESTION.CHAPTER_ID, while 6 joins
        // CHAPTER.CHAPTER_ID instead.
        if (questionType < 5) {
            sql += " and  CHAPTER.ID = QUESTION.CHAPTER_ID ";
        } else {
            sql += " and  CHAPTER.CHAPTER_ID = QUESTION.CHAPTER_ID ";
        }
        // The two placeholders receive the LIKE pattern and the kemu value converted to text.
        Cursor cursor = session.getDatabase().rawQuery(sql, new String[]{type, String.valueOf(kemu)});

        // moveToFirst is false when no row matches, so an empty list is returned rather than null.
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

}
