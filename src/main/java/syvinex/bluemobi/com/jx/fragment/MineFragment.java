/*
 * Builds the personal-centre screen: createView wires every click target to onClick and registers
 * this fragment on the app event bus, and each onResume switches between guest and logged-in views
 * by whether a token exists, then fetches name, points and head image URL into the header. Tapping
 * the head opens a square-cropping media picker; onActivityResult turns each picked crop into a
 * bitmap, uploads it, and posts the returned URL as the new head image. The headUrl field is
 * shared: request() and finished uploads set it, and a name change sends it along with the new
 * name. The QR entry asks the server for a code and renders a JSON payload of token, location,
 * uuid and the returned value; bus events show or hide that entry, and onDestroy unregisters from
 * the bus.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bm.base.BaseFragment;
import com.bm.base.interfaces.ShowData;
import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.AllLocalEntity;
import com.milavan.driving.event.QrCodeEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.FeedbackActivity;
import syvinex.bluemobi.com.jx.activity.LoginActivity;
import syvinex.bluemobi.com.jx.activity.MessageActivity;
import syvinex.bluemobi.com.jx.activity.MyPointsActivity;
import syvinex.bluemobi.com.jx.activity.OrderActivity;
import syvinex.bluemobi.com.jx.activity.SettingActivity;
import syvinex.bluemobi.com.jx.activity.WalletActivity;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.DefaultShareMsgBean;
import syvinex.bluemobi.com.jx.http.bean.GetUserInfoBean;
import syvinex.bluemobi.com.jx.http.postbean.ErCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetUserInfoPostBean;
import syvinex.bluemobi.com.jx.http.postbean.UpdateUserPostBean;
import syvinex.bluemobi.com.jx.utils.BitmapUtils;
import syvinex.bluemobi.com.jx.utils.CodeUtils;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.UiUtils;
import syvinex.bluemobi.com.jx.utils.UploadingImgAsynTask;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.view.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Description: 加载个人中心的Fragment.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private TextView pointsTv;

    private CircleImageView circleImageView;

    /**
     * Set by request() from the server and by a finished upload; sent with every name update, so
     * it holds whichever of those ran last.
     */
    private String headUrl;

    private TextView nameTv;

    /**
     * Visible at creation only when a token exists, afterwards shown or hidden by QrCodeEvent
     * flags.
     */
    private LinearLayout llQrcode;
    /**
     * Kept from createView so layoutShowAndHide, run on each onResume, can look views up later.
     */
    private View rootView;

    //接受的图片信息
    private static final int REQUEST_MEDIA = 100;

    /**
     * Replaced on every accepted picker result and only read inside onActivityResult.
     */
    private List<MediaItem> mMediaSelectedList; // 选择的图片

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    public void createView(View rootView) {
        this.rootView = rootView;
        JXApp.getInstance().registerLocationListener(getActivity(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
            }
        });
        initView(rootView);
        // Lets onEventMainThread receive QrCodeEvent; it must stay paired with the unregister in
        // onDestroy.
        AppService.getsBus().register(this);
    }

    //关于透明状态栏
    private void initStatusBar(View rootView) {
        // Pushes the header down by the status bar height and makes the background 245dp plus that
        // height, e.g. 245dp at 3x density is 735px, plus a 72px bar gives 807px.
        View title = rootView.findViewById(R.id.mine_head);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)title.getLayoutParams();
        p.topMargin = getStatusBarHeight();
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_bg);
        relativeLayout.getLayoutParams().height = UiUtils.dipToPx(getActivity(),245) + getStatusBarHeight();
    }

    /**
     * 设置View
     *
     * @param rootView
     */
    private void initView(View rootView) {
        // Read once here and captured by the QR click, which sends it both in the server request
        // and inside the encoded payload.
        final String uuid = JXApp.getUuid();
        TextView messageTextView = (TextView) rootView.findViewById(R.id.head_right_text);
        messageTextView.setText(R.string.message);
        // INVISIBLE keeps its layout space; its click is still wired below and routes to
        // MessageActivity in onClick.
        messageTextView.setVisibility(View.INVISIBLE);
        TextView titleTextView = (TextView) rootView.findViewById(R.id.head_title);
        titleTextView.setText(R.string.home_mine);

        messageTextView.setOnClickListener(this);
        // Each id registered here needs a case in onClick's switch; an id without one is silently
        // ignored.
        rootView.findViewById(R.id.civ_mine_head_image).setOnClickListener(this);   //点击头像后边框背景
        rootView.findViewById(R.id.btn_mine_now_login).setOnClickListener(this);    //立即登录
        rootView.findViewById(R.id.tv_mine_recommand).setOnClickListener(this);     //推荐好友

        rootView.findViewById(R.id.tv_mine_my_message).setOnClickListener(this);    //我的消息
        rootView.findViewById(R.id.tv_mine_feedback).setOnClickListener(this);      //我要反馈
        rootView.findViewById(R.id.tv_mine_my_order).setOnClickListener(this);      //我的订单
        rootView.findViewById(R.id.ll_mine_points).setOnClickListener(this);    //我的积分
        rootView.findViewById(R.id.tv_mine_my_wallet).setOnClickListener(this);     //我的钱包
        rootView.findViewById(R.id.tv_mine_setting).setOnClickListener(this);       //我的设置
        rootView.findViewById(R.id.tv_mine_name).setOnClickListener(this);          //我的昵称

        nameTv = (TextView) rootView.findViewById(R.id.tv_mine_name);
        pointsTv = (TextView) rootView.findViewById(R.id.tv_mine_points);
        circleImageView = (CircleImageView) rootView.findViewById(R.id.civ_mine_head_image);
        llQrcode = (LinearLayout)rootView.findViewById(R.id.ll_qrcode);
        /**
         * 刚开始有userToken就显示二维码入口
         */
        if(StringUtils.isNotEmpty(JXApp.getToken())){
            llQrcode.setVisibility(View.VISIBLE);
        }

        // Each tap sends the token, uuid and the app's stored longitude and latitude through
        // Double.valueOf, runs the request on an io thread and handles the result on the main
        // thread.
        llQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 创建全局二维码
                 */
                AppService.getJxHttpApi()
                        .createGlobalQrCode(JXApp.getToken(), uuid , Double.valueOf(JXApp.getInstance().getLongitude()), Double.valueOf(JXApp.getInstance().getLatitude()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<AllLocalEntity>() {
                            @Override
                            public void call(AllLocalEntity allEntity) {
                                Log.d("newQRcode", allEntity.toString());
                                // Takes the first element of the returned data as the echo value,
                                // builds the JSON payload with token, coordinates and uuid, and
                                // passes it with the activity to CodeUtils.createQRImage.
                                CodeUtils.createQRImage(beanToJson((new ErCodePostBean(JXApp.getToken(), JXApp.getInstance().getLatitude(), JXApp.getInstance().getLongitude(), allEntity.getData()[0], uuid))),getActivity());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are only logged; the user sees nothing.
                                Log.d("newQRcode", throwable.toString());
                            }
                        });
            }
        });

        rootView.findViewById(R.id.btn_scanner).setOnClickListener(new View.OnClickListener() {//扫描
            @Override
            public void onClick(View v) {
                //TODO 实现扫码功能
            }
        });

    }
    /**
     * Puts token, echo, uuid, stuLat and stuLng into one JSON object; jsonresult is replaced only
     * after every put succeeds, so a JSONException yields the empty string.
     */
    public String beanToJson(ErCodePostBean bean){
        String jsonresult = "";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("token",bean.getToken());
            jsonObj.put("echo",bean.getEcho());
            jsonObj.put("uuid", bean.getUuid());
            jsonObj.put("stuLat", bean.getLatitude());
            jsonObj.put("stuLng", bean.getLongitude());
            jsonresult = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 串中含有token，只记录长度
        Log.e("生成的json串为",""+jsonresult.length());
        return jsonresult;
    }
        /**
         * 更换头像
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        @Override
        public void onActivityResult (int requestCode,int resultCode, Intent data){
            // Reacts only to the picker started by userPicChange; other request codes and
            // cancelled results just reach super.
            if (requestCode == REQUEST_MEDIA && resultCode == Activity.RESULT_OK) {
                mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                if (mMediaSelectedList != null) {

                    // Each selected item starts its own upload, so with several items the upload
                    // that finishes last decides headUrl.
                    for (MediaItem mediaItem : mMediaSelectedList) {
                        // The cropped path comes from the crop file set in userPicChange's
                        // options.
                        String path = mediaItem.getPathCropped(getActivity());
                        Bitmap bitmap = BitmapUtils.getBitmapFormPath(path);

                        updateUserRequest(bitmap);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    /**
     * Acts only when a token exists; for guests the tap does nothing. The crop target is a .jpg
     * named by a random long in the app's external Pictures directory, and the fixed 1:1 aspect
     * forces a square crop.
     */
    public void userPicChange() {
        String token = JXApp.getToken();
        if (StringUtils.isNotEmpty(token)) {
            File cropFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    new Random().nextLong() + ".jpg");
            MediaOptions.Builder builder = new MediaOptions.Builder();
            MediaOptions options = builder.setAspectX(1)
                    .setAspectY(1)
                    .setIsCropped(true)
                    .setFixAspectRatio(true)
                    .setCroppedFile(cropFile)
                    .build();

            // Opening through the fragment returns the result to this fragment's onActivityResult
            // under REQUEST_MEDIA.
            MediaPickerActivity.open(MineFragment.this, REQUEST_MEDIA, options);

        }
    }

    /**
     * Encodes the bitmap as PNG into memory, a lossless format that ignores the quality value,
     * wraps the bytes in a stream for the upload and then recycles the bitmap, which is not
     * touched again.
     */
    private void updateUserRequest(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//参数100表示不压缩
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        //压缩后的图片资源
        bitmap.recycle();    //回收bitmap空间
        // onPostExecute reads the uploaded URL back from this map under key 0, the same index
        // handed to the task; no entry means no profile update.
        final Map<Integer, String> mSelectPath = new HashMap<>();
        new UploadingImgAsynTask(getActivity(), is, mSelectPath, 0, circleImageView) {
            @Override
            protected void onPostExecute(String strResult) {
                super.onPostExecute(strResult);
                // The upload only stores the picture: the profile takes it as the head image here.
                if (mSelectPath.get(0) != null) {
                    headUrl = mSelectPath.get(0);
                    // Sends an empty name with the new URL and a null result handler, so no
                    // outcome is shown here.
                    HttpService.updateUser(getActivity(), null, new UpdateUserPostBean(JXApp.getToken(), "", headUrl));
                }
            }
        }.execute(0);

    }

    @Override
    public void refreshData(View rootView) {

    }

    /**
     * convert Bitmap to byte array
     *
     * @param bitmap
     * @param needRecycle
     * @return
     */
    private byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the catch only satisfies the declared
            // IOException.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends the current time in milliseconds to the type, e.g. "webpage" at 1000 ms gives
     * "webpage1000"; a null type gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Fetches the server's default share message first, and only on success builds a WeChat
     * webpage message from its url, title and remark; shareType becomes the request's scene.
     */
    private void ShareToWeixin(final int shareType) {
        HttpService.getDefaultShare(getActivity(),
                new ShowData<DefaultShareMsgBean>() {
                    @Override
                    public void showData(DefaultShareMsgBean bean) {
                        if (bean.isSuccess()) {

                            // 通过WXAPIFactory工厂，获取IWXAPI的实例
                            final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");

                            // 初始化一个WXWebpageObject对象
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = bean.getShareMsg().getUrl();

                            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = bean.getShareMsg().getTitle();

                            msg.description = bean.getShareMsg().getRemark();

                            // The icon bitmap is only needed as thumbnail bytes, so bmpToByteArray
                            // recycles it right away.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                            msg.thumbData = bmpToByteArray(thumb, true);

                            // 构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
                            req.message = msg;
                            req.scene = shareType;

                            // 调用api接口发送数据到微信
                            api.sendReq(req);
                        } else {
                            // On failure the server's message is toasted through the application
                            // context.
                            Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                },0);

    }

    @Override
    public void onClick(View v) {
        // Points, orders, wallet, messages and settings open through JXApp.loginGo, while login
        // and feedback start directly through readyGo.
        switch (v.getId()) {
            case R.id.civ_mine_head_image://添加头像
                userPicChange();
                break;

            case R.id.btn_mine_now_login://立即登陆
                readyGo(LoginActivity.class);
                break;

            case R.id.tv_mine_name://编辑昵称
                // Opens the name editor prefilled with the name currently shown.
                showDialog();

                break;
            case R.id.ll_mine_points://我的积分
                JXApp.loginGo(getActivity(), MyPointsActivity.class);
                break;

            case R.id.tv_mine_my_order://我的订单
                JXApp.loginGo(getActivity(), OrderActivity.class);
                break;

            case R.id.tv_mine_my_wallet://我的钱包
                JXApp.loginGo(getActivity(), WalletActivity.class);
                break;

            case R.id.tv_mine_my_message://我的消息
            // The list entry and the header text both lead to messages.
            case R.id.head_right_text://消息
                JXApp.loginGo(getActivity(), MessageActivity.class);
                break;

            case R.id.tv_mine_recommand://推荐给好友
                ShareDialog dialog = new ShareDialog(getActivity());

                dialog.setLeftListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The left button passes 1 and the right button 0, the values the
                                // WeChat SDK uses for its timeline and chat-session scenes.
                                ShareToWeixin(1);
                            }
                        })
                        .setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareToWeixin(0);
                            }
                        })
                        .show();
                break;

            case R.id.tv_mine_feedback://我要反馈
                readyGo(FeedbackActivity.class);
                break;

            case R.id.tv_mine_setting://设置
                JXApp.loginGo(getActivity(), SettingActivity.class);
                break;
        }
    }
    /**
     * 弹出头像的选择框,从相册中或者相机中
     */
    private void showDialogForHead() {
        String[] item = new String[]{"从手机相册中选择", "相机"};

        CustomDialog.showListDialog(getActivity(), null, item, new CustomDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                if (result.equals("从手机相册中选择")) {
                    //相机和录像选择一个

                } else if (!result.equals("相机")) {
                    //相机和录像选择一个

                }
            }
        });
    }

    /**
     * 弹出修改昵称的弹出框
     */
    private void showDialog() {
        // A confirmed name is sent only when checkNameOk passes, otherwise it is dropped with no
        // message; cancel does nothing.
        CustomDialog.showEditDialog(getActivity(), nameTv.getText().toString(), "编辑姓名", "确定",
                new CustomDialog.ETDialogClickListener() {
                    @Override
                    public void confirm(String name) {
                        if (checkNameOk(name)) {
                            updateUserRequestForName(name);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal only logs.
                Log.e("onDismiss", "onDismissonDismiss");
            }
        });
    }

    /**
     * Called on the main thread for each QrCodeEvent: flag 0 hides the QR entry, 1 shows it, and
     * any other flag leaves it unchanged.
     */
    public void onEventMainThread(QrCodeEvent event) {
        if(event.getFlag() == 0){
            llQrcode.setVisibility(View.GONE);
        }else if(1 == event.getFlag()){
            llQrcode.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the register in createView, so no events reach this fragment once it is
        // destroyed.
        AppService.getsBus().unregister(this);
        super.onDestroy();
    }

    /**
     * 检查昵称是否正确
     *
     * @param name
     * @return
     */
    private boolean checkNameOk(String name) {
        return StringUtils.isNotEmpty(name)
                && name.matches("[a-zA-Z0-9_\\u4e00-\\u9fa5]*");
    }

    /**
     * 请求更新数据的接口
     *
     * @param name 修改的昵称的内容
     */

    private void updateUserRequestForName(final String name) {
        // headUrl is the value last set by request() or by a head upload; null until either succeeds.
        HttpService.updateUser(getActivity(), new ShowData<BaseBean>() {
                    @Override
                    public void showData(BaseBean bean) {
                        if (bean.isSuccess()) {
                            //请求服务器成功修改昵称
                            if (!name.equals("")) {
                                // The label changes only after the server confirms: white for a
                                // real name, grey for the placeholder text.
                                nameTv.setText(name);
                                nameTv.setTextColor(Color.WHITE);
                            } else {
                                nameTv.setText("我的昵称");
                                nameTv.setTextColor(Color.GRAY);
                            }

                        } else {
                            // On failure the server's message is shown and the label stays as it
                            // was.
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new UpdateUserPostBean(JXApp.getToken(), name, headUrl));
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so a login or logout done elsewhere shows up:
        // visibility first, then a fresh profile fetch.
        super.onResume();
        layoutShowAndHide();//初始化显示
        request();
    }

    /**
     * 根据有没有用户的Token来显示和隐藏
     */
    private void layoutShowAndHide() {
        // Uses INVISIBLE rather than GONE, so each view keeps its space and the header does not
        // shift between guest and user modes.
        if (StringUtils.isEmpty(JXApp.getToken())) {
            //游客
            rootView.findViewById(R.id.btn_scanner).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.ll_mine_points).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tv_mine_name).setVisibility(View.INVISIBLE);
            circleImageView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.btn_mine_now_login).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_head_no_login).setVisibility(View.VISIBLE);

        } else {
            //正常用户
            rootView.findViewById(R.id.btn_mine_now_login).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.iv_head_no_login).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.btn_scanner).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_mine_points).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_mine_name).setVisibility(View.VISIBLE);
            circleImageView.setVisibility(View.VISIBLE);


        }
    }

    /**
     * 请求昵称和头像的请求
     */
    private void request() {
        // An empty name shows the grey placeholder, and the points appear as their number. headUrl
        // is replaced on every success, even by an empty or null value, but the image loads only
        // for a non-empty URL, with head_bg as the placeholder.
        HttpService.getInfo(getActivity(),
                new ShowData<GetUserInfoBean>() {
                    @Override
                    public void showData(GetUserInfoBean bean) {
                        if (bean.isSuccess()) {
                            Log.e("isSuccess", "获取昵称和头像的请求");

                            String name = bean.get().getName();     //昵称
                            if (!name.equals("")) {
                                nameTv.setText(name);
                                nameTv.setTextColor(Color.WHITE);
                            } else {
                                nameTv.setText("我的昵称");
                                nameTv.setTextColor(Color.GRAY);
                            }

                            pointsTv.setText(String.valueOf(bean.get().getIntegral()));     //积分
                            headUrl = bean.get().getHeadurl();    //头像url
                            if (headUrl != null && !headUrl.equals("")) {
                                ImageLoader.display(headUrl, circleImageView, R.drawable.head_bg);
                            }
                        }
                    }
                },
                new GetUserInfoPostBean());
    }

    /**
     * 白色背景边框，类似Dialog的出现过程的放大缩小
     */
    private void setLayoutScaleAnimation() {
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_mine_top);
        // Scales from zero to full size about the default pivot, the top-left corner.
        ScaleAnimation sa = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);

        sa.setDuration(300);
        // Each child starts half an animation duration after the one before, e.g. 300 ms times 0.5
        // gives 150 ms between children.
        LayoutAnimationController lac = new LayoutAnimationController(sa, 0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll.setLayoutAnimation(lac);

        LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.ll_mine_bottom);
        ScaleAnimation sa2 = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
        sa2.setDuration(300);
        LayoutAnimationController lac2 = new LayoutAnimationController(sa2, 0.5f);
        lac2.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll2.setLayoutAnimation(lac2);
    }
}
