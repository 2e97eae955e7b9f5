package syvinex.bluemobi.com.jx;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.Callable;

import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.http.ServerAddress;
import syvinex.bluemobi.com.jx.http.bean.UserInfoBean;

/**
 * The replacement server the tests talk to. The pom sets the jx.server property to an address on
 * this machine before the app starts; the server is started on that port once and kept for the
 * whole run, so each test uses its own phone numbers.
 */
public final class TestServer {

    private static JxServer server;

    private TestServer() {
    }

    public static synchronized JxServer get() {
        if (server == null) {
            try {
                server = JxServer.start(URI.create(System.getProperty(ServerAddress.PROPERTY)).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The student with this phone, logged in on the server and in the app. */
    public static Student signIn(String phone) {
        Student student = get().students().login(phone);
        signInWithToken(student.token);
        return student;
    }

    /** The app holds this token, as a login leaves it. */
    public static void signInWithToken(String token) {
        UserInfoBean user = new UserInfoBean();
        user.setToken(token);
        JXApp.setUserInfor(user);
    }

    /**
     * Runs the main looper until the condition holds: replies come back from Volley's threads and
     * the app's executors, so this waits up to ten seconds for them.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        await(10000, condition);
    }

    /** Like {@link #await(Callable)}, for conditions that the app meets only after millis or less. */
    public static void await(long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
