package syvinex.bluemobi.com.jx.http.bean;

//上传文件
public class UploadBean extends DefaultListBean<UploadDataBean> {
}
