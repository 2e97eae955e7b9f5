/*
 * Wraps reservation records as DefaultListBean elements of the static nested class DataEntity.
 * Each DataEntity holds reservestudentid and reserveid, type, subject and state codes, and begin,
 * end, reservation-date and creation times. It also holds the coach's and training range's ids,
 * names and phones, plus a driverschoolid. Accessors only store and return fields, and most
 * setters and getters sit in separate runs rather than in pairs.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class ReserveBean extends DefaultListBean<ReserveBean.DataEntity>{
    /**
     * Static nested, so instances need no enclosing ReserveBean. It repeats every field of
     * ReserveDataBean.DataEntity and adds reservestudentid and reserveid.
     */
    public static class DataEntity {
        /**
         * Ids and the type, subject and state codes are primitive ints, so a value never set reads
         * as 0 and cannot be told apart from a real 0.
         */
        private int reservestudentid;
        private int reserveid;
        /**
         * Times and dates are Strings stored as received. Nothing here parses or orders them, and
         * an absent one stays null.
         */
        private String endtime;
        private int trainrangeid;
        private int reservetype;
        private int subject;
        private String begintime;
        private int state;
        private int coachid;
        private String createtime;
        private String reservedate;
        private String coachname;
        private String coachphone;
        private int driverschoolid;
        private String trainrangephone;
        private String trainrangename;

        /**
         * Only the two id fields have their getter and setter paired; the remaining fields have
         * all their setters grouped first and their getters after.
         */
        public int getReservestudentid() {
            return reservestudentid;
        }

        public void setReservestudentid(int reservestudentid) {
            this.reservestudentid = reservestudentid;
        }

        public int getReserveid() {
            return reserveid;
        }

        public void setReserveid(int reserveid) {
            this.reserveid = reserveid;
        }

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
         * Getters return the stored value directly; the int fields cannot be null, but the String
         * fields may be.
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
