package jxserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A student account as the server keeps it. Fields are open so tests can arrange a case (e.g. set
 * state to 1 for a student who has signed up); the JSON the app reads comes from {@link #info}.
 */
public final class Student {

    /** state: not signed up at a school yet */
    public static final int NOT_SIGNED_UP = 0;
    /** coachAudit: no coach chosen */
    public static final int COACH_NONE = 0;
    /** coachAudit: a coach was chosen and waits for the school's review */
    public static final int COACH_PENDING = 1;
    /** coachAudit: bound to a coach */
    public static final int COACH_BOUND = 2;

    public final int id;
    /** The bound phone; a phone change (replacephone) moves the account to a new one. */
    public volatile String phone;
    /** Current login token; a new login replaces it, so the old one stops working. */
    public volatile String token;
    public volatile String studentname;
    /** Image name of the avatar (served under /images/), or null for none. */
    public volatile String headimage;
    /** 0 not signed up, 1 signed up, 2–5 subject one to four, 6 graduated, 7 quit. */
    public volatile int state = NOT_SIGNED_UP;
    public volatile int coachAudit = COACH_NONE;
    public volatile String coachid;
    public volatile String coachname;
    /** Set through the password screens; null until one is set. */
    public volatile String password;
    /** The referrer's phone given at registration, "" for none. */
    public volatile String referrer = "";
    /** Points (积分), shown on the Mine tab. */
    public volatile int integral;
    /**
     * The personal and registration details as last saved (saveStuinfo's PersonalInfoBean fields
     * other than token and studentname), empty until the first save.
     */
    public volatile JsonObject details = new JsonObject();

    public Student(int id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    /** UserInfoBean: what the login replies carry. */
    public Map<String, Object> info(Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("studentname", studentname);
        m.put("headurl", headimage == null ? "" : call.imageUrl(headimage));
        m.put("state", state);
        return m;
    }

    /** BindCoachStateBean: the coach-binding state, with the coach once one is chosen. */
    public Map<String, Object> coachState() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", coachAudit);
        if (coachAudit != COACH_NONE) {
            m.put("coachid", coachid);
            m.put("coachname", coachname);
        }
        return m;
    }
}
