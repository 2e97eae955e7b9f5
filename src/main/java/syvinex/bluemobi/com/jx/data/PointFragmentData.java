/*
 * Plain holder for two side-by-side entries, a left one and a right one, each with its own id, an
 * integralkind id, a name and an icon string, plus one View.OnClickListener; every accessor stores
 * or returns its field with no checks.
 */
package syvinex.bluemobi.com.jx.data;

import android.view.View;

public class PointFragmentData {
    /**
     * leftId and rightId are kept apart from the integralkind ids below; no setter copies one into
     * the other, so a caller that reads both must set both.
     */
    private int leftId;
    private int rightId;

    private int integralkindid_left;
    private String integralkindname_left;
    private String icon_left;

    private int integralkindid_right;
    private String integralkindname_right;
    private String icon_right ;

    /**
     * One listener serves the whole object, so code that must tell the left entry from the right
     * has to do it inside the listener, for example from the clicked view.
     */
    private View.OnClickListener listener ;

    public int getLeftId() {
        return leftId;
    }

    public void setLeftId(int leftId) {
        this.leftId = leftId;
    }

    public int getRightId() {
        return rightId;
    }

    public void setRightId(int rightId) {
        this.rightId = rightId;
    }

    public int getIntegralkindid_left() {
        return integralkindid_left;
    }

    public void setIntegralkindid_left(int integralkindid_left) {
        this.integralkindid_left = integralkindid_left;
    }

    public String getIntegralkindname_left() {
        return integralkindname_left;
    }

    public void setIntegralkindname_left(String integralkindname_left) {
        this.integralkindname_left = integralkindname_left;
    }

    public String getIcon_left() {
        return icon_left;
    }

    public void setIcon_left(String icon_left) {
        this.icon_left = icon_left;
    }

    public int getIntegralkindid_right() {
        return integralkindid_right;
    }

    public void setIntegralkindid_right(int integralkindid_right) {
        this.integralkindid_right = integralkindid_right;
    }

    public String getIntegralkindname_right() {
        return integralkindname_right;
    }

    public void setIntegralkindname_right(String integralkindname_right) {
        this.integralkindname_right = integralkindname_right;
    }

    public String getIcon_right() {
        return icon_right;
    }

    public void setIcon_right(String icon_right) {
        this.icon_right = icon_right;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
