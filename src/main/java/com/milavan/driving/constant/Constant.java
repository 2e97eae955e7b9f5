/*
 * Shared string keys, integer codes and query patterns used across the app, with no behaviour of
 * its own. The integer groups are content kinds (1–5, read under the key CONTENT_TYPE), practice
 * order (0–2) and speech mode (0–1). Within each group the values are distinct, so changing one
 * can make two modes compare equal.
 */
package com.milavan.driving.constant;

public class Constant {
    /**
     * String keys used to store and look up values by name, so a reader and a writer must use the
     * same constant for a value to be found.
     */
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String AIM = "aim";
    public static final String KEMU = "kemu";
    public static final String SUBTYPE = "subType";
    public static final String QUSTION_NUMS = "questionNums";
    public static final String WEB_TYPE = "webType";
    public static final String INIT_QUESTION = "initQuestion";
    public static final String INIT_CHAPTER = "initChapter";
    public static final String PRACTICE_TYPE = "practiceType";
    public static final String SCORES = "scores";
    public static final String QUSETION_TYPE = "questionType";
    public static final String CHAPTER_ID = "chapterId";
    public static final String SECRET_KEMU = "secretKemu";
    public static final String SPEECH_TYPE = "speechType";
    public static final String KEMU1 = "科目一";
    public static final String KEMU2 = "科目二";
    public static final String KEMU3 = "科目三";
    public static final String KEMU4 = "科目四";
    public static final String EXTPARAM = "extparam";
    public static final String VIDEO_TITLE = "videoTitle";
    public static final String VIDEO_URL = "videoUrl";
    public static final String VIDEO_COVER = "videoCover";
    public static final String VIDEO_NAME = "videoName";
    public static final String SECRET_TITLE = "titleName";
    public static final String SECRET_URL = "secretUrl";

    /**
     * Content kinds are numbered 1 to 5 with no zero, so 0 (an int's default) matches none of
     * them.
     */
    public static final int CONTENT_COLLECTION = 1;
    public static final int CONTENT_WRONGS = 2;
    public static final int CONTENT_EXCLUDE = 3;
    public static final int CONTENT_AIM = 4;
    public static final int CONTENT_CHAPTER = 5;
    /**
     * Key under which one of the CONTENT_* codes above is stored.
     */
    public static final String CONTENT_TYPE = "contentType";

    /**
     * Practice order codes: 0 for in turn, 1 for random, 2 for recite.
     */
    public static final int IN_TURN = 0;
    public static final int RANDOM = 1;
    public static final int RECITE = 2;

    /**
     * Speech mode codes; 0 and 1 must stay distinct for the two modes to be told apart.
     */
    public static final int SPEECH_LIGHT = 0;
    public static final int SPEECH_VOICE = 1;

    public static final String AIM_KEMU = " aimKemu";
    public static final String BIAOZHI = "biaozhi";
    public static final String DANGEROUS_DRIVE = "ZC";
    public static final String CUSTOM_DRIVE = "ZA";
    public static final String PACKAGE_DRIVE = "ZB";
    public static final String TRAINER_DRIVE = "ZABCDJ";
    /**
     * The percent signs are SQL LIKE wildcards when these strings are used as a LIKE pattern, such
     * as the type argument of ORMaper.selectFromDB. For example, "%DEF%" matches any value
     * containing DEF, while "A1%" matches only values starting with A1.
     */
    public static final String DEF_CAR = "%DEF%";
    public static final String SMALL_CAR = "%C1C2C3C4%";
    public static final String CUSTOM_CAR = "A1%";
    public static final String PACKAGE_CAR = "%A2%";
    public static final String CURRENT = "current";
    public static final String SCORE_TIME = "scoreTime";
}
