package jxserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The theory-practice module's calls: exam tips, the exam-booking page and the question set of the
 * online mock exam.
 *
 * <pre>
 * /car-api/v1/chapter           limit, offset, type (小车 … 教练; absent: every type), kemu (科目一 … 科目四)
 *                               → JSON array of tips (SecretBean), newest first, limit of them from offset
 * /car-api/v1/chapter/&lt;id&gt;      → the tip's page
 * app/reserve/get_exam_url      token, areaid → data[0] {url}: the area's booking page; success=false
 *                               and no data for an unknown token (state -1) or without an area
 * /school/exam/reserve          areaid → the booking page
 * /jztk/query                   JSON subject (1 科目一, 2 科目四), model (a1 a2 b1 b2 c1 c2), key, testType
 *                               → {error_code 0, reason "ok", result: [question]}, in random order for
 *                               testType "rand"; an unknown subject or model gets error_code 201
 * </pre>
 */
public final class Practice implements Area {

    public static final String TIPS = "/car-api/v1/chapter";
    public static final String BOOKING_PAGE = Routes.SCHOOL + "exam/reserve";
    public static final String EXAM_QUERY = "/jztk/query";

    private static final String ALL_TYPES = "小车,货车,客车,摩托车";
    private static final String BIG = "a1,a2,b1,b2";
    private static final String ALL_MODELS = BIG + ",c1,c2";
    private static final long DAY = 24L * 3600 * 1000;

    /** An exam tip: a short article for one subject and some licence types. */
    public static final class Tip {
        public final int id;
        public final String kemu;
        public final Set<String> types;
        public final String title;
        public final List<String> lines;
        public final long updated;

        Tip(int id, String kemu, String types, String title, long updated, List<String> lines) {
            this.id = id;
            this.kemu = kemu;
            this.types = new LinkedHashSet<>(Arrays.asList(types.split(",")));
            this.title = title;
            this.updated = updated;
            this.lines = lines;
        }

        String cover() {
            return "tip-" + id + ".png";
        }
    }

    /** A question of the mock exam; answer is the app's code: 1–4 one option, 7–17 several. */
    public static final class Question {
        public final int id;
        public final int subject;
        public final Set<String> models;
        public final String question;
        public final String answer;
        public final String[] items;
        public final String explains;

        Question(int id, int subject, String models, String question, String answer, String explains, String... items) {
            this.id = id;
            this.subject = subject;
            this.models = new LinkedHashSet<>(Arrays.asList(models.split(",")));
            this.question = question;
            this.answer = answer;
            this.explains = explains;
            this.items = items;
        }
    }

    private final Images images;
    private final Students students;
    private final List<Tip> tips = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();

    public Practice(Images images, Students students) {
        this.images = images;
        this.students = students;
        long now = System.currentTimeMillis();
        addTip("科目一", ALL_TYPES, "科目一考试流程", now - DAY, "携带身份证提前到达考场，候考时保持安静。",
                "考试共100题，限时45分钟，90分及格。");
        addTip("科目一", "小车", "小车科目一易错题", now - 2 * DAY, "注意区分罚款与记分的数额。",
                "标志题先看颜色和形状，再看图案。");
        addTip("科目一", "货车,客车", "大车科目一要点", now - 3 * DAY, "大车题库多出货运和客运的规定。");
        addTip("科目二", ALL_TYPES, "倒车入库找点", now - DAY, "车身与库线平行后再回正方向。",
                "看后视镜中的库角，及时修正。");
        addTip("科目三", ALL_TYPES, "灯光操作口诀", now - DAY, "夜间通过路口交替使用远近光灯。",
                "超车时先开左转向灯，再变换远近光。");
        addTip("科目四", ALL_TYPES, "科目四安全文明驾驶", now - DAY, "科目四共50题，含多选题。",
                "遇行人横过道路要停车让行。");
        addTip("科目四", "小车", "科目四图标题记忆", now - 2 * DAY, "仪表指示灯按颜色分为提示和警告。");

        addQuestion(1, ALL_MODELS, "驾驶机动车在道路上违反道路交通安全法的行为，属于什么行为？", "3",
                "违反道路交通安全法的行为属于违法行为。", "违章行为", "违规行为", "违法行为", "犯罪行为");
        addQuestion(1, ALL_MODELS, "机动车驾驶人在实习期内可以单独驾驶机动车上高速公路行驶。", "2",
                "实习期内上高速须由持三年以上驾龄的驾驶人陪同。", "正确", "错误");
        addQuestion(1, ALL_MODELS, "在道路上遇到黄灯持续闪烁时，应当怎样做？", "1",
                "黄灯闪烁时须注意瞭望，确认安全后通过。", "注意瞭望，确认安全后通过", "加速通过",
                "停车等待", "鸣喇叭通过");
        addQuestion(1, "c1,c2", "驾驶小型汽车在高速公路上的最高车速不得超过多少？", "4",
                "高速公路上小型载客汽车最高车速为每小时120公里。", "每小时90公里", "每小时100公里",
                "每小时110公里", "每小时120公里");
        addQuestion(1, BIG, "大型货车在高速公路上的最高车速不得超过每小时100公里。", "1",
                "大型货车在高速公路上最高车速为每小时100公里。", "正确", "错误");
        addQuestion(2, ALL_MODELS, "行车中遇到后方车辆要求超车时，应当怎样做？", "2",
                "条件许可时减速靠右让行。", "加速行驶", "及时减速、靠右让路", "不让行", "向左占道");
        addQuestion(2, ALL_MODELS, "驾驶人连续驾驶4小时以上，停车休息的时间不得少于20分钟。", "1",
                "防止疲劳驾驶，连续驾驶4小时须休息不少于20分钟。", "正确", "错误");
        addQuestion(2, ALL_MODELS, "雨天行车时，以下做法正确的是？", "7",
                "雨天路滑，应降低车速并开启近光灯。", "降低车速", "开启近光灯", "紧急制动", "紧跟前车");
        addQuestion(2, ALL_MODELS, "夜间会车时，应当在距对向来车多远改用近光灯？", "4",
                "夜间会车应在距对向来车150米以外改用近光灯。", "30米以外", "50米以外", "100米以外",
                "150米以外");
    }

    @Override
    public void register(Routes routes) {
        routes.on(TIPS, this::tipList);
        routes.under(TIPS + "/", this::tipPage);
        routes.on(Routes.APP + "reserve/get_exam_url", students.signedIn(this::examUrl));
        routes.on(BOOKING_PAGE, this::bookingPage);
        routes.on(EXAM_QUERY, this::examQuery);
    }

    // ---- handlers ----

    Object tipList(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tip tip : call.slice(tips(call.text("kemu"), call.str("type")))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", tip.id);
            m.put("chapterTittle", tip.title);
            m.put("chapterUrl", call.base() + TIPS + "/" + tip.id);
            m.put("chapterTypes", String.join(",", tip.types));
            m.put("chapterKemu", tip.kemu);
            m.put("chapterTag", "考试秘籍");
            m.put("chapterPictures", call.imageUrl(tip.cover()));
            m.put("deleted", 0);
            m.put("created", tip.updated);
            m.put("updated", tip.updated);
            list.add(m);
        }
        return list;
    }

    Object tipPage(Call call) {
        Tip tip = tip(call.path().substring(TIPS.length() + 1));
        if (tip == null) {
            return Raw.notFound(call.path());
        }
        return page(tip.title, tip.lines);
    }

    Reply examUrl(Call call, Student student) {
        String area = call.text("areaid");
        if (area.isEmpty()) {
            return Reply.fail("请先选择城市");
        }
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("url", call.base() + BOOKING_PAGE + "?areaid=" + area);
        return Reply.ok("查询成功").data(Collections.singletonList(url));
    }

    Object bookingPage(Call call) {
        return page("考试预约", Arrays.asList("地区 " + call.text("areaid") + " 的考试预约",
                "科目一、科目二、科目三、科目四可预约，请选择考场和日期。"));
    }

    Object examQuery(Call call) {
        int subject = call.integer(0, "subject");
        String model = call.text("model").toLowerCase(Locale.ROOT);
        List<Question> set = questions(subject, model);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (set.isEmpty()) {
            reply.put("error_code", 201);
            reply.put("reason", "科目或车型错误");
            return reply;
        }
        if ("rand".equals(call.text("testType"))) {
            Collections.shuffle(set);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Question q : set) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", q.id);
            m.put("question", q.question);
            m.put("answer", q.answer);
            for (int i = 0; i < 4; i++) {
                m.put("item" + (i + 1), i < q.items.length ? q.items[i] : "");
            }
            m.put("explains", q.explains);
            m.put("url", "");
            result.add(m);
        }
        reply.put("error_code", 0);
        reply.put("reason", "ok");
        reply.put("result", result);
        return reply;
    }

    private static Raw page(String title, List<String> lines) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String line : lines) {
            html.append("<p>").append(line).append("</p>");
        }
        html.append("</body></html>");
        return new Raw(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- state; tips(...) and questions(...) are also the test hooks ----

    private synchronized void addTip(String kemu, String types, String title, long updated, String... lines) {
        Tip tip = new Tip(tips.size() + 1, kemu, types, title, updated, Arrays.asList(lines));
        images.hand(tip.cover(), 160, 120);
        tips.add(tip);
    }

    /** The tips of a subject for a licence type (null: every type), newest first. */
    public synchronized List<Tip> tips(String kemu, String type) {
        List<Tip> found = new ArrayList<>();
        for (Tip tip : tips) {
            if (tip.kemu.equals(kemu) && (type == null || tip.types.contains(type))) {
                found.add(tip);
            }
        }
        Collections.sort(found, new Comparator<Tip>() {
            @Override
            public int compare(Tip a, Tip b) {
                return Long.compare(b.updated, a.updated);
            }
        });
        return found;
    }

    private synchronized Tip tip(String id) {
        for (Tip tip : tips) {
            if (String.valueOf(tip.id).equals(id)) {
                return tip;
            }
        }
        return null;
    }

    /** items: two for a true/false question, else four. */
    private synchronized void addQuestion(int subject, String models, String text, String answer, String explains, String... items) {
        questions.add(new Question(questions.size() + 1, subject, models, text, answer, explains, items));
    }

    /** The questions of a subject (1 or 2) for a licence model such as "c1", in order. */
    public synchronized List<Question> questions(int subject, String model) {
        List<Question> found = new ArrayList<>();
        for (Question q : questions) {
            if (q.subject == subject && q.models.contains(model)) {
                found.add(q);
            }
        }
        return found;
    }
}
