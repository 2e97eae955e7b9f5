package jxserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Learning to drive after signing up: coaches and the (audited) binding to one, each coach's
 * dates and time slots, lesson bookings and the appointments by state, cancelling, the lesson QR
 * code with its scan check-in and the lesson order, comments, training ranges and exam bookings,
 * the study progress and the personal QR code.
 *
 * <pre>
 * app/coach/getcoachlist             token, pageIndex          → data: CoachInfoBean, 10 a page
 * app/coach/bindingcoach             coachid, token            → the student's choice waits for the school's audit
 *                                                                (coachAudit 1; findCoachaudit in Students shows it)
 * app/reserve/getreservedate         coachid, token            → data: {dat, dates} for each day from today with slots
 * app/reserve/getByDate              date, coachid, token      → data: CoachTimeInfoBean (diff 0: the slot is over;
 *                                                                reservestudentid: the student's booking, else 0)
 * app/reserve/excetereserve          reserveid, token          → books the slot: an appointment waiting for the coach (state 0)
 * app/reserve/getreservebystate      token, state, pageIndex   → data: ReserveBean rows; an unknown token answers state 1001
 * app/reserve/cancelreserve          token, reservestudentid   → state 0/1 (not checked in) → 2, the place is free again
 * app/reserve/createQrCode           token, reservestudentid, lng, lat, uuid
 *                                                              → object {coachtoken}: today's lesson (state 1) now waits
 *                                                                for the scan of the student's code
 * app/reserve/QrStatus (GET)         coachtoken, token, reservestudentid
 *                                                              → object StatusVo: status 0 no code yet, 1 waiting for the
 *                                                                scan, 2 checked in and to pay (with the order), 3 paid
 * app/reserve/getReserveOrder (GET)  token, reservestudentid   → object StatusVo of a lesson to pay (state 5)
 * app/reserve/alipaynotify           out_trade_no, trade_status → the payment service's notice: TRADE_SUCCESS pays the order
 * app/student/scanQrCode             token (the scanner), coachtoken, stutoken, reservestudentid, lng, lat, stuLng, stuLat
 *                                                              → checks the code in within 500 m of the student: the lesson
 *                                                                counts its hours and waits for payment (state 5)
 * app/comment/resmsg                 token, reserveid          → object: the lesson to rate (state 3) and the labels
 * app/comment/commentandroid         token, reserveid, specialtynum, servenum, label ("id,id")
 *                                                              → 1–5 stars each; the lesson is finished (state 4)
 * app/trainrange/gettrainrangelist   token                     → data: {trainrangeid, trainrangename}
 * app/reserve/executesubjecttwo      reservedate, trainrangeid, token            → a subject-two mock exam (type 2, state 0)
 * app/reserve/executesubject         reservedate, subject, trainrangeid, token   → the subject's exam (type 3, state 0);
 *                                                                                  the subject must be the student's stage
 * app/student/getstudentstudyinfo    token                     → data[0]: the study progress (all values text)
 * app/exam/createQrCode              token, uuid, lng, lat     → data[0]: the echo number of the personal QR code
 * </pre>
 * Appointment states (the "state" asked for): 0 waiting for the coach's or the range's
 * confirmation, 1 to attend, 2 cancelled, 3 to rate, 4 finished, 5 to pay; -1 asks for every
 * appointment of the student, whatever its state (the 全部 tab). The rows carry them as
 * 10, 20, 100, 30, 40 and 50 (AppointmentFragment offers cancelling at 10 and rating at 30).
 * Reservetype: 1 lesson, 2 subject-two mock exam, 3 subject exam (subject 1–4).
 */
public final class Coaching implements Area {

    public static final int WAIT_SURE = 0;
    public static final int NO_FINISH = 1;
    public static final int CANCELLED = 2;
    public static final int NO_EVALUATE = 3;
    public static final int FINISHED = 4;
    public static final int TO_PAY = 5;
    /** The state asked for to list every appointment, whatever its state. */
    public static final int ALL = -1;
    private static final int[] ROW_STATE = {10, 20, 100, 30, 40, 50};

    /** QR status of a lesson: no code yet, waiting for the scan, checked in and to pay, paid. */
    public static final int QR_NONE = 0;
    public static final int QR_WAITING = 1;
    public static final int QR_TO_PAY = 2;
    public static final int QR_PAID = 3;

    /** orderType of a lesson order (StatusVo). */
    public static final int ORDER_LESSON = 2;
    /** Farthest a scanner may be from the student's position, in metres. */
    public static final double CHECK_IN_RANGE = 500;
    private static final int PAGE_SIZE = 10;
    private static final int DAYS_AHEAD = 7;
    private static final String RELOGIN = "登录已失效，请重新登录";
    private static final String[] STAGES = {"未报名", "已报名", "科目一", "科目二", "科目三", "科目四", "已毕业", "已退学"};
    private static final String[] LABELS = {"耐心细致", "讲解清楚", "准时守约", "态度和蔼", "技术过硬", "要求严格"};
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    public static final class Coach {
        public final int id;
        public final String name;
        public final String phone;
        public final String school;
        public final String cartype;
        /** Price of an hour's lesson. */
        public final BigDecimal price;
        /** The token the coach's own app holds; the student's lesson QR code carries it. */
        public final String token = UUID.randomUUID().toString().replace("-", "");
        final String headimage;
        final int pass;
        final int years;
        final List<Integer> stars = new ArrayList<>();

        Coach(int id, String name, String phone, String school, String cartype, BigDecimal price, String headimage,
              int pass, int years) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.school = school;
            this.cartype = cartype;
            this.price = price;
            this.headimage = headimage;
            this.pass = pass;
            this.years = years;
        }
    }

    /** A time the coach offers on one day; num students at most. */
    public static final class Slot {
        public final int id;
        public final Coach coach;
        public final LocalDate date;
        public final LocalTime start;
        public final LocalTime end;
        public final boolean open;
        public final int num;
        public final String subject;

        Slot(int id, Coach coach, LocalDate date, LocalTime start, LocalTime end, boolean open, int num, String subject) {
            this.id = id;
            this.coach = coach;
            this.date = date;
            this.start = start;
            this.end = end;
            this.open = open;
            this.num = num;
            this.subject = subject;
        }

        boolean over() {
            return !LocalDateTime.now().isBefore(LocalDateTime.of(date, end));
        }
    }

    public static final class Range {
        public final int id;
        public final String name;
        public final String phone;

        Range(int id, String name, String phone) {
            this.id = id;
            this.name = name;
            this.phone = phone;
        }
    }

    /** A booking: a lesson (slot), a mock exam or an exam (range). */
    public static final class Appointment {
        public final int id;
        public final Student student;
        public final int type;
        public final Slot slot;
        public final Range range;
        public final int subject;
        public final LocalDate date;
        final String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        public volatile int state = WAIT_SURE;
        public volatile int qr = QR_NONE;
        volatile String stuLat;
        volatile String stuLng;
        public volatile String orderId;
        volatile BigDecimal total;

        Appointment(int id, Student student, int type, Slot slot, Range range, int subject, LocalDate date) {
            this.id = id;
            this.student = student;
            this.type = type;
            this.slot = slot;
            this.range = range;
            this.subject = subject;
            this.date = date;
        }

        BigDecimal hours() {
            return BigDecimal.valueOf(java.time.Duration.between(slot.start, slot.end).toMinutes()).divide(BigDecimal.valueOf(60), 1, RoundingMode.HALF_UP);
        }
    }

    /** What the server keeps of a student's learning. */
    private static final class Progress {
        BigDecimal hours = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
    }

    private final Images images;
    private final Students students;
    private final Payments payments;
    private final List<Coach> coaches = new ArrayList<>();
    private final List<Slot> slots = new ArrayList<>();
    private final List<Range> ranges = new ArrayList<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final Map<Integer, Progress> progress = new HashMap<>();
    private final Map<Long, String> echoes = new HashMap<>();
    private int nextSlot = 1;
    private long lastEcho;

    public Coaching(Images images, Students students, Payments payments) {
        this.images = images;
        this.students = students;
        this.payments = payments;
        addCoach("王建国", "13807910001", 92, 8, "120");
        addCoach("李明", "13807910002", 85, 5, "100");
        addCoach("张华", "13807910003", 78, 3, "90");
        ranges.add(new Range(1, "青山湖训练场", "0791-88120001"));
        ranges.add(new Range(2, "红谷滩考场", "0791-88120002"));
    }

    private void addCoach(String name, String phone, int pass, int years, String price) {
        int id = coaches.size() + 1;
        coaches.add(new Coach(id, name, phone, "阳光驾校", "C1", new BigDecimal(price),
                images.hand("coach-" + id + ".png", 96, 96), pass, years));
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "coach/getcoachlist", signedIn(Reply.STATE_RELOGIN, this::coachList));
        routes.on(Routes.APP + "coach/bindingcoach", signedIn(Reply.STATE_RELOGIN, this::bind));
        routes.on(Routes.APP + "reserve/getreservedate", signedIn(Reply.STATE_RELOGIN, this::dates));
        routes.on(Routes.APP + "reserve/getByDate", signedIn(Reply.STATE_RELOGIN, this::times));
        routes.on(Routes.APP + "reserve/excetereserve", signedIn(Reply.STATE_RELOGIN, this::reserve));
        routes.on(Routes.APP + "reserve/getreservebystate", signedIn(1001, this::byState));
        routes.on(Routes.APP + "reserve/cancelreserve", signedIn(Reply.STATE_RELOGIN, this::cancel));
        routes.on(Routes.APP + "reserve/createQrCode", signedIn(Reply.STATE_RELOGIN, this::createQrCode));
        routes.on(Routes.APP + "reserve/QrStatus", this::qrStatus);
        routes.on(Routes.APP + "reserve/getReserveOrder", this::orderToPay);
        routes.on(Routes.APP + "reserve/alipaynotify", this::payNotice);
        routes.on(Routes.APP + "student/scanQrCode", signedIn(Reply.STATE_RELOGIN, this::scan));
        routes.on(Routes.APP + "comment/resmsg", signedIn(Reply.STATE_RELOGIN, this::toRate));
        routes.on(Routes.APP + "comment/commentandroid", signedIn(Reply.STATE_RELOGIN, this::comment));
        routes.on(Routes.APP + "trainrange/gettrainrangelist", signedIn(Reply.STATE_RELOGIN, this::rangeList));
        routes.on(Routes.APP + "reserve/executesubjecttwo", signedIn(Reply.STATE_RELOGIN, this::mockExam));
        routes.on(Routes.APP + "reserve/executesubject", signedIn(Reply.STATE_RELOGIN, this::exam));
        routes.on(Routes.APP + "student/getstudentstudyinfo", signedIn(Reply.STATE_RELOGIN, this::studyInfo));
        routes.on(Routes.APP + "exam/createQrCode", signedIn(Reply.STATE_RELOGIN, this::personalQrCode));
    }

    // ---- coaches and binding ----

    synchronized Reply coachList(Call call, Student s) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Coach c : call.page(coaches, PAGE_SIZE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coachid", String.valueOf(c.id));
            m.put("coachname", c.name);
            m.put("headurl", call.imageUrl(c.headimage));
            m.put("pass", String.valueOf(c.pass));
            m.put("coachage", String.valueOf(c.years));
            m.put("studentnum", String.valueOf(studentsOf(c)));
            m.put("starnumber", String.valueOf(starScore(c)));
            page.add(m);
        }
        return Reply.ok("查询成功").data(page);
    }

    synchronized Reply bind(Call call, Student s) {
        Coach coach = coach(call.text("coachid"));
        if (s.state == Student.NOT_SIGNED_UP) {
            return Reply.fail("您没有报名,请先报名");
        }
        if (coach == null) {
            return Reply.fail("没有这位教练");
        }
        if (String.valueOf(coach.id).equals(s.coachid) && s.coachAudit != Student.COACH_NONE) {
            return Reply.fail(s.coachAudit == Student.COACH_BOUND ? "您已选定该教练" : "该教练正在审核中");
        }
        students.setCoach(s.phone, Student.COACH_PENDING, String.valueOf(coach.id), coach.name);
        return Reply.ok("已提交，请等待驾校审核");
    }

    // ---- schedule and booking ----

    synchronized Reply dates(Call call, Student s) {
        Coach coach = boundCoach(s, call.text("coachid"));
        if (coach == null) {
            return Reply.fail("请先选定教练");
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (LocalDate day : scheduleDays(coach)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dat", day.format(DateTimeFormatter.ofPattern("MM-dd")) + " " + weekday(day));
            m.put("dates", day.toString());
            days.add(m);
        }
        return Reply.ok("查询成功").data(days);
    }

    synchronized Reply times(Call call, Student s) {
        Coach coach = boundCoach(s, call.text("coachid"));
        if (coach == null) {
            return Reply.fail("请先选定教练");
        }
        LocalDate day = date(call.text("date"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Slot slot : slots) {
            if (slot.coach == coach && slot.date.equals(day)) {
                Appointment mine = active(s, slot);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("reserveid", slot.id);
                m.put("starttime", slot.start.format(HM));
                m.put("endtime", slot.end.format(HM));
                m.put("isopen", slot.open ? 1 : 0);
                m.put("diff", slot.over() ? 0 : 1);
                m.put("subject", slot.subject);
                m.put("num", slot.num);
                m.put("reservenum", booked(slot));
                m.put("reservestudentid", mine == null ? 0 : mine.id);
                list.add(m);
            }
        }
        return Reply.ok("查询成功").data(list);
    }

    synchronized Reply reserve(Call call, Student s) {
        Slot slot = null;
        for (Slot each : slots) {
            if (each.id == call.integer(-1, "reserveid")) {
                slot = each;
            }
        }
        String refused = slot == null ? "该时段不存在" : refusal(s, slot);
        if (refused != null) {
            return Reply.fail(refused);
        }
        book(s, slot);
        return Reply.ok("预约成功");
    }

    private String refusal(Student s, Slot slot) {
        if (boundCoach(s, String.valueOf(slot.coach.id)) == null) {
            return "请先选定教练";
        }
        if (!slot.open) {
            return "教练设置该时段不可预约";
        }
        if (slot.over()) {
            return "该时段已过期，不可预约";
        }
        if (active(s, slot) != null) {
            return "您已经预约了该时段";
        }
        return booked(slot) >= slot.num ? "该时段人数已约满" : null;
    }

    // ---- appointments ----

    synchronized Reply byState(Call call, Student s) {
        int state = call.integer(-1, "state");
        List<Appointment> mine = new ArrayList<>();
        for (Appointment a : appointments) {
            if (a.student == s && (state == ALL || a.state == state)) {
                mine.add(a);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Appointment a : call.page(mine, PAGE_SIZE)) {
            rows.add(row(a));
        }
        return Reply.ok("查询成功").data(rows);
    }

    private Map<String, Object> row(Appointment a) {
        Coach coach = a.slot != null ? a.slot.coach : coach(a.student.coachid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reservestudentid", a.id);
        m.put("reserveid", a.slot == null ? 0 : a.slot.id);
        m.put("reservetype", a.type);
        m.put("subject", a.subject);
        m.put("state", ROW_STATE[a.state]);
        m.put("reservedate", a.date.toString());
        m.put("begintime", (a.slot == null ? "08:00" : a.slot.start.format(HM)) + ":00");
        m.put("endtime", (a.slot == null ? "17:00" : a.slot.end.format(HM)) + ":00");
        m.put("createtime", a.created);
        m.put("coachid", coach == null ? 0 : coach.id);
        m.put("coachname", coach == null ? "" : coach.name);
        m.put("coachphone", coach == null ? "" : coach.phone);
        m.put("trainrangeid", a.range == null ? 0 : a.range.id);
        m.put("trainrangename", a.range == null ? "" : a.range.name);
        m.put("trainrangephone", a.range == null ? "" : a.range.phone);
        return m;
    }

    synchronized Reply cancel(Call call, Student s) {
        Appointment a = appointment(s, call.integer(0, "reservestudentid"));
        if (a == null) {
            return Reply.fail("预约不存在");
        }
        if (a.state != WAIT_SURE && a.state != NO_FINISH) {
            return Reply.fail("该预约不能取消");
        }
        a.state = CANCELLED;
        return Reply.ok("取消成功");
    }

    // ---- lesson QR code, check-in and payment ----

    synchronized Reply createQrCode(Call call, Student s) {
        Appointment a = appointment(s, call.integer(0, "reservestudentid"));
        if (a == null || a.type != 1) {
            return Reply.fail("预约不存在");
        }
        if (a.state != NO_FINISH || !a.date.equals(LocalDate.now())) {
            return Reply.fail("只能为今天待上课的预约签到");
        }
        if (call.text("lat").isEmpty() || call.text("lng").isEmpty()) {
            return Reply.fail("定位失败，请开启GPS后重试");
        }
        a.stuLat = call.text("lat");
        a.stuLng = call.text("lng");
        a.qr = QR_WAITING;
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("coachtoken", a.slot.coach.token);
        return Reply.ok("二维码已生成").object(code);
    }

    synchronized Reply qrStatus(Call call) {
        Student s = students.signedIn(call);
        Appointment a = s == null ? null : appointment(s, call.integer(0, "reservestudentid"));
        if (a == null || a.slot == null || !a.slot.coach.token.equals(call.text("coachtoken"))) {
            return Reply.fail("二维码无效");
        }
        return Reply.ok("查询成功").object(order(a, call));
    }

    synchronized Reply orderToPay(Call call) {
        Student s = students.signedIn(call);
        Appointment a = s == null ? null : appointment(s, call.integer(0, "reservestudentid"));
        if (a == null || a.state != TO_PAY) {
            return Reply.fail("该预约无需付款");
        }
        return Reply.ok("查询成功").object(order(a, call));
    }

    private Map<String, Object> order(Appointment a, Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", a.qr);
        if (a.orderId != null) {
            m.put("orderId", a.orderId);
            m.put("orderType", ORDER_LESSON);
            m.put("total", a.total);
            m.put("alipayCallback", call.base() + Routes.APP + "reserve/alipaynotify");
        }
        return m;
    }

    synchronized Raw payNotice(Call call) {
        boolean done = "TRADE_SUCCESS".equals(call.text("trade_status")) && paid(call.text("out_trade_no"));
        return new Raw(200, "text/plain", (done ? "success" : "fail").getBytes());
    }

    synchronized Reply scan(Call call, Student s) {
        Student owner = students.byToken(call.text("stutoken"));
        Appointment a = owner == null ? null : appointment(owner, call.integer(0, "reservestudentid"));
        if (a == null || a.type != 1 || !a.slot.coach.token.equals(call.text("coachtoken"))) {
            return Reply.fail("二维码无效");
        }
        if (a.state != NO_FINISH || a.qr != QR_WAITING) {
            return Reply.fail("该二维码已失效");
        }
        double metres;
        try {
            metres = distance(Double.parseDouble(call.text("lat")), Double.parseDouble(call.text("lng")),
                    Double.parseDouble(call.text("stuLat")), Double.parseDouble(call.text("stuLng")));
        } catch (NumberFormatException e) {
            return Reply.fail("定位失败，请开启GPS后重试");
        }
        if (metres > CHECK_IN_RANGE) {
            return Reply.fail("您与学员相距太远，不能签到");
        }
        checkIn(a);
        return Reply.ok("签到成功");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- comments ----

    synchronized Reply toRate(Call call, Student s) {
        Appointment a = unrated(s, call.integer(0, "reserveid"));
        if (a == null) {
            return Reply.fail("没有待评价的预约");
        }
        List<Map<String, Object>> labels = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("labelid", i + 1);
            l.put("labelname", LABELS[i]);
            labels.add(l);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reserveid", a.slot.id);
        m.put("coachname", a.slot.coach.name);
        m.put("reservedate", a.date.toString());
        m.put("time", a.slot.start.format(HM) + "-" + a.slot.end.format(HM));
        m.put("labels", labels);
        return Reply.ok("查询成功").object(m);
    }

    synchronized Reply comment(Call call, Student s) {
        Appointment a = unrated(s, call.integer(0, "reserveid"));
        if (a == null) {
            return Reply.fail("没有待评价的预约");
        }
        int professional = call.integer(0, "specialtynum");
        int service = call.integer(0, "servenum");
        if (professional < 1 || professional > 5 || service < 1 || service > 5) {
            return Reply.fail("评价为一到五颗星");
        }
        for (String label : call.text("label").split(",")) {
            if (!label.isEmpty() && !label.matches("[1-" + LABELS.length + "]")) {
                return Reply.fail("评价标签不存在");
            }
        }
        a.slot.coach.stars.add(professional);
        a.slot.coach.stars.add(service);
        a.state = FINISHED;
        return Reply.ok("评价成功");
    }

    // ---- training ranges and exams ----

    synchronized Reply rangeList(Call call, Student s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Range r : ranges) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("trainrangeid", String.valueOf(r.id));
            m.put("trainrangename", r.name);
            list.add(m);
        }
        return Reply.ok("查询成功").data(list);
    }

    synchronized Reply mockExam(Call call, Student s) {
        return examBooking(call, s, 2, 2);
    }

    synchronized Reply exam(Call call, Student s) {
        return examBooking(call, s, 3, call.integer(0, "subject"));
    }

    /** A subject-two mock exam (type 2) or the exam of a subject (type 3) at a range on a day. */
    private Reply examBooking(Call call, Student s, int type, int subject) {
        if (s.state - 1 != subject) {
            return Reply.fail(type == 2 ? "您没有报名或者科目二已过" : "当前学习状态不能预约此次考试");
        }
        Range range = null;
        for (Range r : ranges) {
            if (String.valueOf(r.id).equals(call.text("trainrangeid"))) {
                range = r;
            }
        }
        if (range == null) {
            return Reply.fail("请选择考场");
        }
        LocalDate day = date(call.text("reservedate"));
        if (day == null || day.isBefore(LocalDate.now())) {
            return Reply.fail("请选择今天以后的日期");
        }
        for (Appointment a : appointments) {
            if (a.student == s && a.type == type && a.subject == subject && (a.state == WAIT_SURE || a.state == NO_FINISH)) {
                return Reply.fail("您已预约了该考试");
            }
        }
        appointments.add(new Appointment(appointments.size() + 1, s, type, null, range, subject, day));
        return Reply.ok("预约成功，请等待考场审核");
    }

    // ---- study progress and the personal QR code ----

    synchronized Reply studyInfo(Call call, Student s) {
        Coach coach = s.coachAudit == Student.COACH_BOUND ? coach(s.coachid) : null;
        Progress p = progress(s);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("phone", s.phone);
        m.put("studentname", s.studentname);
        m.put("studyhours", p.hours.stripTrailingZeros().toPlainString());
        m.put("studyfee", p.fee.setScale(2).toPlainString());
        m.put("driverschoolname", coach == null ? "" : coach.school);
        m.put("coachname", coach == null ? "" : coach.name);
        m.put("cartype", coach == null ? "" : coach.cartype);
        m.put("state", String.valueOf(s.state));
        m.put("lession", s.state >= 0 && s.state < STAGES.length ? STAGES[s.state] : "");
        m.put("url", s.headimage == null ? "" : call.imageUrl(s.headimage));
        m.put("headurl", s.headimage == null ? "" : s.headimage);
        return Reply.ok("查询成功").data(Collections.singletonList(m));
    }

    synchronized Reply personalQrCode(Call call, Student s) {
        long echo = Math.max(System.currentTimeMillis(), lastEcho + 1);
        lastEcho = echo;
        echoes.put(echo, s.token);
        return Reply.ok("二维码已生成").data(Collections.singletonList(echo));
    }

    // ---- state, also the test hooks ----

    /** @return the coach with this id ("1", "2", ...), or null */
    public synchronized Coach coach(String id) {
        for (Coach c : coaches) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Test hook (the coach's own app): offers a slot; returns it. */
    public synchronized Slot openSlot(Coach coach, LocalDate date, LocalTime start, LocalTime end, int num) {
        scheduleDays(coach);
        Slot slot = new Slot(nextSlot++, coach, date, start, end, true, num, "科目二");
        slots.add(slot);
        return slot;
    }

    /** The coach's slots on a day (the default schedule covers the coming week). */
    public synchronized List<Slot> slots(Coach coach, LocalDate date) {
        scheduleDays(coach);
        List<Slot> day = new ArrayList<>();
        for (Slot s : slots) {
            if (s.coach == coach && s.date.equals(date)) {
                day.add(s);
            }
        }
        return day;
    }

    /** Test hook: books the slot as excetereserve does (without its checks). */
    public synchronized Appointment book(Student student, Slot slot) {
        Appointment a = new Appointment(appointments.size() + 1, student, 1, slot, null, 0, slot.date);
        appointments.add(a);
        return a;
    }

    /** Test hook (the coach or the range): accepts a booking waiting for confirmation. */
    public synchronized void confirm(Appointment a) {
        if (a.state == WAIT_SURE) {
            a.state = NO_FINISH;
        }
    }

    /** The student's appointments in a state, oldest first. */
    public synchronized List<Appointment> appointments(Student student, int state) {
        List<Appointment> list = new ArrayList<>();
        for (Appointment a : appointments) {
            if (a.student == student && a.state == state) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * A lesson's check-in (what a valid scan does): its hours count, and it waits for payment of
     * an order for the coach's price of those hours, one that Payments hands a WeChat prepay id for.
     */
    public synchronized void checkIn(Appointment a) {
        Progress p = progress(a.student);
        p.hours = p.hours.add(a.hours());
        a.total = a.slot.coach.price.multiply(a.hours()).setScale(2, RoundingMode.HALF_UP);
        a.orderId = "L" + System.currentTimeMillis() + a.id;
        payments.add(a.orderId, a.student, a.total.doubleValue());
        a.qr = QR_TO_PAY;
        a.state = TO_PAY;
    }

    /**
     * The payment service's notice (and a test hook): the lesson order is paid, the lesson waits
     * for its rating.
     *
     * @return false when no unpaid order has this id
     */
    public synchronized boolean paid(String orderId) {
        for (Appointment a : appointments) {
            if (a.state == TO_PAY && orderId.equals(a.orderId)) {
                progress(a.student).fee = progress(a.student).fee.add(a.total);
                a.qr = QR_PAID;
                a.state = NO_EVALUATE;
                return true;
            }
        }
        return false;
    }

    /** The student whose personal QR code carries this echo number, or null. */
    public synchronized Student echoOf(long echo) {
        return students.byToken(echoes.get(echo));
    }

    // ---- helpers ----

    /** Answers an unknown token with a failure in reloginState, which sends the app to log in. */
    private Handler signedIn(final int reloginState, final Students.Signed handler) {
        return new Handler() {
            @Override
            public Object handle(Call call) throws Exception {
                Student s = students.signedIn(call);
                return s == null ? Reply.fail(RELOGIN).state(reloginState) : handler.handle(call, s);
            }
        };
    }

    private Coach boundCoach(Student s, String coachid) {
        return s.coachAudit == Student.COACH_BOUND && coachid.equals(s.coachid) ? coach(coachid) : null;
    }

    private int studentsOf(Coach c) {
        java.util.Set<Student> seen = new java.util.HashSet<>();
        for (Appointment a : appointments) {
            if (a.slot != null && a.slot.coach == c) {
                seen.add(a.student);
            }
        }
        return seen.size();
    }

    /** 60 … 100 as the app reads it: 60 for one star on average, 100 for five; 100 unrated. */
    private static int starScore(Coach c) {
        if (c.stars.isEmpty()) {
            return 100;
        }
        double sum = 0;
        for (int star : c.stars) {
            sum += star;
        }
        return 50 + 10 * (int) Math.round(sum / c.stars.size());
    }

    private Appointment appointment(Student s, int id) {
        for (Appointment a : appointments) {
            if (a.id == id && a.student == s) {
                return a;
            }
        }
        return null;
    }

    private Appointment unrated(Student s, int slotId) {
        for (Appointment a : appointments) {
            if (a.student == s && a.slot != null && a.slot.id == slotId && a.state == NO_EVALUATE) {
                return a;
            }
        }
        return null;
    }

    /** The student's booking of the slot that still holds a place (not cancelled). */
    private Appointment active(Student s, Slot slot) {
        for (Appointment a : appointments) {
            if (a.student == s && a.slot == slot && a.state != CANCELLED) {
                return a;
            }
        }
        return null;
    }

    private int booked(Slot slot) {
        int n = 0;
        for (Appointment a : appointments) {
            if (a.slot == slot && a.state != CANCELLED) {
                n++;
            }
        }
        return n;
    }

    private Progress progress(Student s) {
        Progress p = progress.get(s.id);
        if (p == null) {
            p = new Progress();
            progress.put(s.id, p);
        }
        return p;
    }

    /**
     * The days from today on that have slots of the coach; the default week is laid out when first
     * asked for: 08–10, 10–12, 14–16 and 16–18 for two students each (the afternoon is subject
     * three), and 12–14 closed.
     */
    private List<LocalDate> scheduleDays(Coach coach) {
        LocalDate today = LocalDate.now();
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < DAYS_AHEAD; i++) {
            LocalDate day = today.plusDays(i);
            boolean planned = false;
            for (Slot s : slots) {
                planned |= s.coach == coach && s.date.equals(day);
            }
            if (!planned) {
                for (int hour = 8; hour < 18; hour += 2) {
                    slots.add(new Slot(nextSlot++, coach, day, LocalTime.of(hour, 0), LocalTime.of(hour + 2, 0),
                            hour != 12, 2, hour < 12 ? "科目二" : "科目三"));
                }
            }
        }
        for (Slot s : slots) {
            if (s.coach == coach && !s.date.isBefore(today) && !days.contains(s.date)) {
                days.add(s.date);
            }
        }
        Collections.sort(days);
        return days;
    }

    private static String weekday(LocalDate day) {
        return "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue());
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
