/*
 * Builds and owns the greenDAO DAOs for Question and Chapter on one SQLiteDatabase. The
 * constructor clones each shared DaoConfig, so this session gets an identity scope of its own. It
 * builds each DAO from its config and registers it with the base session under its entity class.
 * clear empties both identity scopes, dropping cached entities without touching the database.
 */
package com.milavan.driving.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig questionDaoConfig;
    private final DaoConfig chapterDaoConfig;

    private final QuestionDao questionDao;
    private final ChapterDao chapterDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // If the map has no QuestionDao entry, get returns null and the clone call throws
        // NullPointerException.
        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        questionDao = new QuestionDao(questionDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);

        registerDao(Question.class, questionDao);
        registerDao(Chapter.class, chapterDao);
    }
    
    public void clear() {
        questionDaoConfig.getIdentityScope().clear();
        chapterDaoConfig.getIdentityScope().clear();
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

}
