/*
 * Pairs a training-range id with its name, with accessors for both.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class TrainRangeBean {

    private String trainrangeid;
    private String trainrangename;

    public String getTrainrangeid() {
        return trainrangeid;
    }

    public void setTrainrangeid(String trainrangeid) {
        this.trainrangeid = trainrangeid;
    }

    public String getTrainrangename() {
        return trainrangename;
    }

    public void setTrainrangename(String trainrangename) {
        this.trainrangename = trainrangename;
    }

    /**
     * Returns the same value as getTrainrangename, serving as the display label for this range
     * wherever this method is called.
     */
    public String getPickerViewText() {
        return trainrangename;
    }
}
