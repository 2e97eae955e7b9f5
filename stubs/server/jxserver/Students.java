package jxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts: SMS codes, code login/registration, token login, passwords, the bound phone, the
 * Mine tab's name and head image, the personal details and the coach-binding state. A request
 * with an unknown token answers success=false, state -1.
 *
 * <pre>
 * app/student/getCode       phone                         → code sent (SmsInbox)
 * app/student/getCodePwd    phone                         → code sent, if the phone is registered
 * app/student/logincode     phone, regist (0 login, 1 register, 4 new phone)
 *                                                         → code sent, unless regist 0 and the phone is unknown
 *                                                           or regist 1/4 and the phone is taken
 * app/student/loginbycode   phone, code, references, regist
 *                                                         → object + list: UserInfoBean with a new token;
 *                                                           regist 1 registers (state 2 and a welcome msg),
 *                                                           regist 0 needs a registered phone
 * app/student/loginbytoken  token                         → object + list: UserInfoBean
 * app/student/validate      phone, code                   → checks the code without using it up
 * app/student/updateForgetPwd, app/student/updatePwd
 *                           phone, code, password, repassword
 *                                                         → sets the password (6–16 characters, both equal)
 * app/student/replacephone  token, phone, code            → moves the account to the new phone; object + list: UserInfoBean
 * app/student/getInfo       token                         → object: name, integral, headurl
 * app/student/updateUser    token, name, headurl          → sets the name and the head image (each when not empty)
 * app/student/listhobby                                   → data: the hobbies (hobbyid, hobbyname)
 * app/student/getStuDetail  token                         → object: PersonalInfoBean as last saved, with site
 * app/student/saveStuinfo   stuinfo (PersonalInfoBean as JSON text, with token)
 *                                                         → keeps it; the ID-card pictures stay when none is sent
 * app/coach/findCoachaudit  token                         → object: BindCoachStateBean (state 0/1/2, coachid, coachname)
 * </pre>
 */
public final class Students implements Area {

    private static final String NOT_REGISTERED = "该手机号未注册，请先注册";
    private static final String WRONG_CODE = "验证码错误或已失效";

    /** A phone number as the app checks it: 11 digits starting with 1. */
    private static final String PHONE = "1\\d{10}";

    /** The hobbies a student can pick on the personal page, by id. */
    private static final String[] HOBBIES = {"读书", "音乐", "运动", "旅行", "摄影", "美食", "电影", "游戏"};
    /** The ID-card pictures, which the personal page sends only when a new one was uploaded. */
    private static final String[] KEPT_PICTURES = {"idcardupurl", "idcarddownurl"};

    private final Images images;
    private final SmsInbox sms;
    private final Map<String, Student> byPhone = new HashMap<>();
    private final Map<String, Student> byToken = new HashMap<>();
    private int nextId = 1;

    public Students(Images images, SmsInbox sms) {
        this.images = images;
        this.sms = sms;
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "student/getCode", this::getCode);
        routes.on(Routes.APP + "student/logincode", this::loginCode);
        routes.on(Routes.APP + "student/loginbycode", this::loginByCode);
        routes.on(Routes.APP + "student/loginbytoken", this::loginByToken);
        routes.on(Routes.APP + "coach/findCoachaudit", signedIn(this::findCoachAudit));
        routes.on(Routes.APP + "student/getCodePwd", this::getCodePwd);
        routes.on(Routes.APP + "student/validate", this::validate);
        routes.on(Routes.APP + "student/updateForgetPwd", this::updatePassword);
        routes.on(Routes.APP + "student/updatePwd", this::updatePassword);
        routes.on(Routes.APP + "student/replacephone", this::replacePhone);
        routes.on(Routes.APP + "student/getInfo", signedIn(this::getInfo));
        routes.on(Routes.APP + "student/updateUser", signedIn(this::updateUser));
        routes.on(Routes.APP + "student/listhobby", this::listHobby);
        routes.on(Routes.APP + "student/getStuDetail", signedIn(this::getStuDetail));
        routes.on(Routes.APP + "student/saveStuinfo", this::saveStuinfo);
    }

    // ---- request fields (GetCodePostBean, GetLoginCodePostBean, UserLoginPostBean, UserTokenPostBean, BindCoachStatePostBean) ----

    static String phoneOf(Call call) {
        return call.text("phone");
    }

    static String codeOf(Call call) {
        return call.text("code");
    }

    static String tokenOf(Call call) {
        return call.text("token");
    }

    // ---- handlers ----

    Reply getCode(Call call) {
        String phone = phoneOf(call);
        if (!phone.matches(PHONE)) {
            return Reply.fail("手机号不合法");
        }
        sms.sendCode(phone);
        return Reply.ok("验证码已发送");
    }

    Reply loginCode(Call call) {
        String phone = phoneOf(call);
        if (!phone.matches(PHONE)) {
            return Reply.fail("手机号不合法");
        }
        int regist = call.integer(0, "regist");
        if ((regist == 1 || regist == 4) && find(phone) != null) {
            return Reply.fail(regist == 1 ? "该手机号已注册，请直接登录" : "该手机号已被其他账号使用");
        }
        if (regist == 0 && find(phone) == null) {
            return Reply.fail(NOT_REGISTERED);
        }
        sms.sendCode(phone);
        return Reply.ok("验证码已发送");
    }

    Reply loginByCode(Call call) {
        String phone = phoneOf(call);
        if (!phone.matches(PHONE)) {
            return Reply.fail("手机号不合法");
        }
        boolean regist = call.integer(0, "regist") == 1;
        Student student;
        boolean created;
        synchronized (this) {
            student = byPhone.get(phone);
            if (regist && student != null) {
                return Reply.fail("该手机号已注册，请直接登录");
            }
            if (!regist && student == null) {
                return Reply.fail(NOT_REGISTERED);
            }
            if (!sms.consume(phone, codeOf(call))) {
                return Reply.fail(WRONG_CODE);
            }
            created = student == null;
            if (created) {
                student = create(phone);
                student.referrer = call.text("references");
            }
            newToken(student);
        }
        Map<String, Object> info = student.info(call);
        if (created) {
            return Reply.ok("注册成功，欢迎加入！").state(2).object(info).list(Collections.singletonList(info));
        }
        return Reply.ok("登录成功").object(info).list(Collections.singletonList(info));
    }

    Reply loginByToken(Call call) {
        Student student = signedIn(call);
        if (student == null) {
            return Reply.fail("登录已失效，请重新登录").state(Reply.STATE_RELOGIN);
        }
        Map<String, Object> info = student.info(call);
        return Reply.ok("登录成功").object(info).list(Collections.singletonList(info));
    }

    Reply findCoachAudit(Call call, Student student) {
        return Reply.ok("查询成功").object(student.coachState());
    }

    Reply getCodePwd(Call call) {
        if (find(phoneOf(call)) == null) {
            return Reply.fail(NOT_REGISTERED);
        }
        return getCode(call);
    }

    Reply validate(Call call) {
        String phone = phoneOf(call);
        if (find(phone) == null) {
            return Reply.fail(NOT_REGISTERED);
        }
        return sms.matches(phone, codeOf(call)) ? Reply.ok("验证通过") : Reply.fail(WRONG_CODE);
    }

    Reply updatePassword(Call call) {
        String phone = phoneOf(call);
        String password = call.str("password");
        if (password == null || !password.equals(call.str("repassword"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.fail("密码长度为6-16位");
        }
        synchronized (this) {
            Student student = byPhone.get(phone);
            if (student == null) {
                return Reply.fail(NOT_REGISTERED);
            }
            if (!sms.consume(phone, codeOf(call))) {
                return Reply.fail(WRONG_CODE);
            }
            student.password = password;
        }
        return Reply.ok("密码设置成功");
    }

    Reply replacePhone(Call call) {
        String phone = phoneOf(call);
        if (!phone.matches(PHONE)) {
            return Reply.fail("手机号不合法");
        }
        Student student;
        synchronized (this) {
            student = signedIn(call);
            if (student == null) {
                return relogin();
            }
            if (byPhone.containsKey(phone)) {
                return Reply.fail("该手机号已被其他账号使用");
            }
            if (!sms.consume(phone, codeOf(call))) {
                return Reply.fail(WRONG_CODE);
            }
            byPhone.remove(student.phone);
            student.phone = phone;
            byPhone.put(phone, student);
        }
        Map<String, Object> info = student.info(call);
        return Reply.ok("手机号更换成功").object(info).list(Collections.singletonList(info));
    }

    Reply getInfo(Call call, Student student) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", student.studentname == null ? "" : student.studentname);
        m.put("integral", student.integral);
        m.put("headurl", student.info(call).get("headurl"));
        return Reply.ok("查询成功").object(m);
    }

    Reply updateUser(Call call, Student student) {
        String name = call.text("name");
        // the head image comes as its name (after an upload) or as the address getInfo gave
        String head = call.text("headurl");
        if (!name.isEmpty()) {
            student.studentname = name;
        }
        if (!head.isEmpty()) {
            student.headimage = head.substring(head.lastIndexOf('/') + 1);
        }
        return Reply.ok("修改成功");
    }

    Reply listHobby(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < HOBBIES.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hobbyid", String.valueOf(i + 1));
            m.put("hobbyname", HOBBIES[i]);
            list.add(m);
        }
        return Reply.ok("查询成功").data(list);
    }

    Reply getStuDetail(Call call, Student student) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sex", 0);
        m.put("hobby", new JsonArray());
        m.put("regaudit", "0");
        for (Map.Entry<String, JsonElement> e : student.details.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        String birthday = student.details.has("birthday") ? student.details.get("birthday").getAsString() : "";
        // a date-time, of which the page shows the date
        m.put("birthday", birthday.isEmpty() ? "" : birthday + " 00:00:00");
        m.put("cartyped", m.get("cartype"));
        m.put("studentname", student.studentname);
        m.put("site", call.base() + Images.PATH);
        return Reply.ok("查询成功").object(m);
    }

    Reply saveStuinfo(Call call) {
        JsonElement parsed = new JsonParser().parse(call.text("stuinfo"));
        if (!parsed.isJsonObject()) {
            return Reply.fail("资料格式不正确");
        }
        JsonObject info = parsed.getAsJsonObject();
        Student student = byToken(info.has("token") ? info.get("token").getAsString() : null);
        if (student == null) {
            return relogin();
        }
        synchronized (student) {
            JsonElement name = info.remove("studentname");
            if (name != null && !name.getAsString().trim().isEmpty()) {
                student.studentname = name.getAsString().trim();
            }
            info.remove("token");
            info.remove("site");
            // the personal-space page sends the licence type as cartyped
            JsonElement cartyped = info.remove("cartyped");
            if (!info.has("cartype") && cartyped != null) {
                info.add("cartype", cartyped);
            }
            for (String picture : KEPT_PICTURES) {
                if (!info.has(picture) && student.details.has(picture)) {
                    info.add(picture, student.details.get(picture));
                }
            }
            student.details = info;
        }
        return Reply.ok("保存成功");
    }

    // ---- state, also the test hooks ----

    /** @return the student whose token the call carries, or null */
    public Student signedIn(Call call) {
        return byToken(tokenOf(call));
    }

    /** What a call does for the signed-in student who makes it. */
    public interface Signed {
        Object handle(Call call, Student student) throws Exception;
    }

    /** Answers for the student whose token the call carries; a call with an unknown token gets {@link #relogin()}. */
    public Handler signedIn(final Signed handler) {
        return call -> {
            Student student = signedIn(call);
            return student == null ? relogin() : handler.handle(call, student);
        };
    }

    /** The answer to a call whose token is unknown: log in first, in the state that sends the app to its login. */
    public static Reply relogin() {
        return Reply.fail("请先登录").state(Reply.STATE_RELOGIN);
    }

    /** @return the student with this phone, or null */
    public synchronized Student find(String phone) {
        return byPhone.get(phone);
    }

    /** @return the student whose current token this is, or null */
    public synchronized Student byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /**
     * Test hook: the student with this phone, registered first if new, logged in with a fresh
     * token (read it from the returned student).
     */
    public synchronized Student login(String phone) {
        Student student = byPhone.get(phone);
        if (student == null) {
            student = create(phone);
        }
        newToken(student);
        return student;
    }

    /**
     * Test hook: sets the coach binding the app reads from findCoachaudit.
     *
     * @param audit Student.COACH_NONE, COACH_PENDING or COACH_BOUND
     */
    public synchronized void setCoach(String phone, int audit, String coachid, String coachname) {
        Student student = byPhone.get(phone);
        if (student == null) {
            throw new IllegalArgumentException("no student with phone " + phone);
        }
        student.coachAudit = audit;
        student.coachid = coachid;
        student.coachname = coachname;
    }

    private Student create(String phone) {
        Student student = new Student(nextId++, phone);
        student.studentname = "学员" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        student.headimage = images.hand("head-" + student.id + ".png", 96, 96);
        byPhone.put(phone, student);
        return student;
    }

    private void newToken(Student student) {
        if (student.token != null) {
            byToken.remove(student.token);
        }
        student.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(student.token, student);
    }
}
