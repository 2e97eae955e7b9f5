/*
 * Carries reservation records as a List of the static nested class DataEntity on top of BaseBean,
 * rather than through DefaultListBean as ReserveBean does. DataEntity holds the same fourteen
 * fields as ReserveBean.DataEntity, without reservestudentid and reserveid. All accessors store
 * and return values unchanged.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.util.List;

public class ReserveDataBean extends BaseBean {
    /**
     * Starts null and stays null until setData is called. setData stores the given list reference
     * itself, so later changes to that list show through getData.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns the stored list, or null if none was set, so callers must check before iterating.
     */
    public List<DataEntity> getData() {
        return data;
    }


    /**
     * Static nested, so an instance can be built without a ReserveDataBean; each one is a single
     * element of data.
     */
    public static class DataEntity {
        /**
         * reservetype, subject, state, coachid, driverschoolid and trainrangeid are ints
         * defaulting to 0 when unset; the eight time, date, name and phone fields are Strings
         * defaulting to null.
         */
        private int reservetype;
        private int coachid;
        private String coachphone;
        private String begintime;
        private String coachname;
        private String endtime;
        private int driverschoolid;
        private String createtime;
        private String trainrangephone;
        private String reservedate;
        private String trainrangename;
        private int subject;
        private int state;
        private int trainrangeid;

        /**
         * Setters come first, then getters; each setter overwrites its field without checks.
         */
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setTrainrangeid(int trainrangeid) {
            this.trainrangeid = trainrangeid;
        }

        public void setReservetype(int reservetype) {
            this.reservetype = reservetype;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setCoachid(int coachid) {
            this.coachid = coachid;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setReservedate(String reservedate) {
            this.reservedate = reservedate;
        }

        public void setCoachname(String coachname) {
            this.coachname = coachname;
        }

        public void setCoachphone(String coachphone) {
            this.coachphone = coachphone;
        }

        public void setDriverschoolid(int driverschoolid) {
            this.driverschoolid = driverschoolid;
        }

        public void setTrainrangephone(String trainrangephone) {
            this.trainrangephone = trainrangephone;
        }

        public void setTrainrangename(String trainrangename) {
            this.trainrangename = trainrangename;
        }

        /**
         * Time and date getters hand back raw Strings; nothing here parses or compares them.
         */
        public String getEndtime() {
            return endtime;
        }

        public int getTrainrangeid() {
            return trainrangeid;
        }

        public int getReservetype() {
            return reservetype;
        }

        public int getSubject() {
            return subject;
        }

        public String getBegintime() {
            return begintime;
        }

        public int getState() {
            return state;
        }

        public int getCoachid() {
            return coachid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getReservedate() {
            return reservedate;
        }

        public String getCoachname() {
            return coachname;
        }

        public String getCoachphone() {
            return coachphone;
        }

        public int getDriverschoolid() {
            return driverschoolid;
        }

        public String getTrainrangephone() {
            return trainrangephone;
        }

        public String getTrainrangename() {
            return trainrangename;
        }
    }
}
