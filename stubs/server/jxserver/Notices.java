package jxserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What passes between the school and its students outside the lessons: system messages, feedback,
 * the message for recommending the app, and the school's pages.
 *
 * <pre>
 * app/message/list                token, pageIndex (from 1) → data: a page of {messageid, title, content, createtime,
 *                                                             isview ("0" read, "1" unread)}, newest first
 * app/message/read                token, messageid          → marks the message read for good
 * app/student/feedback            content, token (may be absent: no login needed) → kept; empty content refused
 * app/sharemsg/defaultsharemsg    accountid                 → shareMsg: {title, remark, url (the download page)}
 * /joinus, /download              the join-us page (JoinUsActivity) and the page a shared link opens
 * </pre>
 */
public final class Notices implements Area {

    public static final int PAGE_SIZE = 10;
    public static final String SHARE_TITLE = "驾校学车App";
    public static final String SHARE_REMARK = "报名学车、预约教练、练题考试，一个App全搞定。";
    public static final String DOWNLOAD_PATH = "/download";

    /** A system message to one student. */
    public static final class Message {
        public final int messageid;
        public final String title;
        public final String content;
        public final String createtime;
        public volatile boolean read;

        Message(int messageid, String title, String content) {
            this.messageid = messageid;
            this.title = title;
            this.content = content;
            this.createtime = now();
        }
    }

    /** Feedback as sent; phone is null when nobody was logged in. */
    public static final class Feedback {
        public final String phone;
        public final String content;
        public final String createtime;

        Feedback(String phone, String content) {
            this.phone = phone;
            this.content = content;
            this.createtime = now();
        }
    }

    private final Students students;
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private int nextMessage = 1;

    public Notices(Students students) {
        this.students = students;
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "message/list", students.signedIn(this::list));
        routes.on(Routes.APP + "message/read", students.signedIn(this::read));
        routes.on(Routes.APP + "student/feedback", this::feedback);
        routes.on(Routes.APP + "sharemsg/defaultsharemsg", this::shareMessage);
        routes.on("/joinus", call -> page("加盟我们", "欢迎驾校、教练和合作商户加盟，共同为学员提供更好的学车服务。"));
        routes.on(DOWNLOAD_PATH, call -> page(SHARE_TITLE, SHARE_REMARK));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** A plain HTML page with a title and one paragraph. */
    static Raw page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    synchronized Reply list(Call call, Student student) {
        List<Message> all = messagesOf(student.phone);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Message m : call.page(all, PAGE_SIZE)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("messageid", String.valueOf(m.messageid));
            item.put("title", m.title);
            item.put("content", m.content);
            item.put("createtime", m.createtime);
            item.put("isview", m.read ? "0" : "1");
            page.add(item);
        }
        return Reply.ok("查询成功").data(page);
    }

    synchronized Reply read(Call call, Student student) {
        for (Message m : messagesOf(student.phone)) {
            if (String.valueOf(m.messageid).equals(call.text("messageid"))) {
                m.read = true;
                return Reply.ok("已读");
            }
        }
        return Reply.fail("消息不存在");
    }

    synchronized Reply feedback(Call call) {
        String content = call.text("content");
        if (content.isEmpty()) {
            return Reply.fail("反馈内容不可为空!");
        }
        Student student = students.signedIn(call);
        feedback.add(new Feedback(student == null ? null : student.phone, content));
        return Reply.ok("感谢您的反馈，我们会尽快处理");
    }

    Reply shareMessage(Call call) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", SHARE_TITLE);
        share.put("remark", SHARE_REMARK);
        share.put("url", call.base() + DOWNLOAD_PATH);
        return Reply.ok("查询成功").put("shareMsg", share);
    }

    // ---- state, also the test hooks ----

    /** Sends phone a system message, unread; it is listed first. */
    public synchronized Message send(String phone, String title, String content) {
        Message m = new Message(nextMessage++, title, content);
        messagesOf(phone).add(0, m);
        return m;
    }

    /** phone's messages, newest first. */
    public synchronized List<Message> messages(String phone) {
        return new ArrayList<>(messagesOf(phone));
    }

    /** All feedback received, oldest first. */
    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    private List<Message> messagesOf(String phone) {
        List<Message> list = messages.get(phone);
        if (list == null) {
            messages.put(phone, list = new ArrayList<>());
        }
        return list;
    }
}
