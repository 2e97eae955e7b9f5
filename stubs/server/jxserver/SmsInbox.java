package jxserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The SMS side of the server: verification codes "sent" to phones are kept here instead, so tests
 * can read them. A code is six digits and the only digits of its message, as LoginActivity's SMS
 * reader expects; it works once, for the phone it was sent to, and a newer code for that phone
 * replaces it.
 */
public final class SmsInbox {

    /** A code is accepted for this long after it was sent. */
    public static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    /** phone → the last code sent to it */
    private final Map<String, String> codes = new HashMap<>();
    /** phone → when its code was sent; removed once the code is used */
    private final Map<String, Long> sentAt = new HashMap<>();
    private volatile boolean echo;

    /** Also print every message sent to standard output (JxServer.main does, for manual use). */
    public void setEcho(boolean echo) {
        this.echo = echo;
    }

    /** Makes a new code for phone, "sends" it, and returns it. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentAt.put(phone, System.currentTimeMillis());
        if (echo) {
            System.out.println("SMS to " + phone + ": 【驾校】您的验证码是" + code + "，十分钟内有效，请勿告诉他人。");
        }
        return code;
    }

    /**
     * Uses up the code if it is the one last sent to phone, not used yet and still fresh.
     *
     * @return whether it was
     */
    public synchronized boolean consume(String phone, String code) {
        if (!matches(phone, code)) {
            return false;
        }
        sentAt.remove(phone);
        return true;
    }

    /**
     * Like {@link #consume} but leaves the code usable: a step that only checks the code before
     * the step that uses it (validate before updatePwd).
     */
    public synchronized boolean matches(String phone, String code) {
        String expected = codes.get(phone);
        Long at = sentAt.get(phone);
        return expected != null && at != null && expected.equals(code)
                && System.currentTimeMillis() - at <= CODE_LIFETIME_MS;
    }

    /** Test hook: the last code sent to phone (even if used already), or null if none was. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }
}
