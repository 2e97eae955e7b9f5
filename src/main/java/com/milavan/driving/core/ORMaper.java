/*
 * Reads and writes Question rows through the greenDAO session held by AppService. Both methods
 * need the background database setup to have finished, or getsDBHelper returns null.
 */
package com.milavan.driving.core;

import com.milavan.driving.greendao.Question;
import com.milavan.driving.greendao.QuestionDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class ORMaper {
    /**
     * insertOrReplace overwrites any existing row with the same key instead of failing on a
     * duplicate.
     */
    public static void updateQuestion(Question question) {
        QuestionDao questionDao = AppService.getsDBHelper().getDaoSession().getQuestionDao();
        questionDao.insertOrReplace(question);
    }

    /**
     * type is a LIKE pattern and kemu must match exactly. For example, "%A2%" with kemu 1 returns
     * the kemu 1 questions whose type contains A2.
     */
    public List<Question> selectFromDB(String type, int kemu) {
        QuestionDao questionDao = AppService.getsDBHelper().getDaoSession().getQuestionDao();
        Query<Question> build = questionDao.queryBuilder()
                .where(QuestionDao.Properties.Type.like(type))
                .where(QuestionDao.Properties.Kemu.eq(kemu))
                .build();
        return build.list();
    }

}
