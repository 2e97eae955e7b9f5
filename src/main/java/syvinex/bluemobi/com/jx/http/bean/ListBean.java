/*
 * Response wrapper extending BaseBean whose data field holds a list of ListDataBean items.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.util.List;

public class ListBean extends BaseBean {

    private List<ListDataBean> data;

    public List<ListDataBean> getData() {
        return data;
    }

    public void setData(List<ListDataBean> data) {
        this.data = data;
    }
}
