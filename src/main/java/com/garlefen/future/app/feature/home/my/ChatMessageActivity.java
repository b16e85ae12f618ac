/*
 * Shows a chat with one contact passed in the intent: it loads the history, then polls for new
 * messages every 30 seconds, and sends text, emoji or image messages. Every server call goes
 * through mDao with this activity as the callback, tagged with a request id (1 send, 2 image
 * upload, 3 history, 4 new messages), and onSuccess branches on that id. Received messages are
 * appended to messageList, which ChatAdapter displays, and the list then jumps to the last item. A
 * picked or captured image is uploaded as Base64 JPEG, and the returned image value is then sent
 * as a type "2" message. The polling timer is started in initData and cancelled in onDestroy.
 */
package com.garlefen.future.app.feature.home.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.chat.ChatHistoryModel;
import com.garlefen.future.app.feature.home.my.chat.adapter.ChatAdapter;
import com.garlefen.future.app.feature.home.my.chat.listener.ChatInputListener;
import com.garlefen.future.bean.ChatListModel;
import com.garlefen.future.bean.ImageUploadModel;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.EmojiFilter;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.ChatInputView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 聊天详情
 */

public class ChatMessageActivity extends BaseActivity implements RequestCallback {

    //每隔30秒访问一次聊天记录
    private static final int DELAY = 1000;

    /**
     * The first poll waits DELAY (1,000 ms); after that the timer repeats every PERIOD, 1000*30 =
     * 30,000 ms.
     */
    private static final int PERIOD = 1000*30;

    //标题栏
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    //列表
    @Bind(R.id.list)
    ListView list;
    //输入框
    @Bind(R.id.input_panel)
    ChatInputView inputView;

    @Bind(R.id.root)
    RelativeLayout root;

    //对方信息
    private ChatListModel.InfoBean databean;
    //消息数据
    private List<ChatHistoryModel.InfoBean> messageList = new ArrayList<ChatHistoryModel.InfoBean>();

    /**
     * Holds the same messageList reference, so appending to messageList and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private ChatAdapter adapter;
    /**
     * 定义定时器
     */
    private Timer mTimer;
    /**
     * Runs getNewMessage on each timer tick; it is created fresh in getLoopNewMessage.
     */
    private TimerTask mTimerTask;


    /**
     * The adapter is set up before any request is made, so results arriving in onSuccess always
     * find an adapter to notify; the history request comes before polling starts.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取数据
        databean = (ChatListModel.InfoBean) getIntent().getSerializableExtra("databean");
        //对方身份
        if (databean != null) {
            headerTitle.setText(databean.getS_name());

        }

        //消息列表
        initListView();

        //输入监听
        inputLisener();

        //获取历史记录
        getHistoryMessage();

        //循环获取新消息
        getLoopNewMessage();
    }

    /**
     * 循环获取新消息
     */
    private void getLoopNewMessage() {
        // Each call creates its own Timer thread; onDestroy cancels the one held in mTimer.
        mTimer = new Timer();
        //通过异步线程定时读取
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread; the response arrives
                // through onSuccess with request id 4.
                getNewMessage();
            }
        };
        // Timer.schedule with a period is fixed-delay, so a late run pushes back the runs after it
        // rather than bunching them up.
        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }

    /*初始化聊天布局*/
    private void initListView() {
        adapter = new ChatAdapter(ChatMessageActivity.this, messageList);
        list.setAdapter(adapter);
    }

    /**
     * 获取最新聊天记录
     */
    private void getNewMessage() {
        // Request id 4 asks for messages newer than what was loaded, using the conversation id,
        // the current user's uid and the contact's u_id.
        mDao.getNewMessage(4, databean.getS_id(), UserEntity.get().uid, databean.getU_id(), this);
    }

    /**
     * 获取历史聊天信息
     */
    private void getHistoryMessage() {
        // Same arguments as the new-message request, but with id 3, so onSuccess handles the reply
        // as the initial history.
        mDao.getHistoryMessage(3, databean.getS_id(), UserEntity.get().uid, databean.getU_id(), this);
    }

    /**
     * 监听
     */
    private void inputLisener() {


        inputView.setChatInputListener(new ChatInputListener() {

            @Override
            public void sendImage() {
                // Picks exactly one picture with no camera button; any MIME type containing "gif"
                // is filtered out and hidden from the grid.
                Album.image(ChatMessageActivity.this) // Image selection.
                        .multipleChoice()
                        .selectCount(1)
                        .camera(false)
                        .columnCount(3)
                        .filterMimeType(attributes -> attributes.contains("gif"))
                        .afterFilterVisibility(false)
                        .widget(AlbumWidgetUtil.getLightUI(ChatMessageActivity.this, "选择图片"))
                        .onResult(result -> {
                            // Only the first selected file is uploaded, which matches
                            // selectCount(1).
                            if (result != null && result.size() > 0) {
                                AlbumFile albumFile = result.get(0);
                                String path = albumFile.getPath();
                                //上传图片
                                uploadImage(path);
                            }
                        })
                        .start();
            }

            @Override
            public void sendPhoto() {
                Album.camera(ChatMessageActivity.this)
                        .image()
                        .onResult(result -> {
                            // The result is the captured file's path; an empty value means nothing
                            // was taken, so nothing is uploaded.
                            if (!TextUtils.isEmpty(result)) {
                                System.out.println("ChatMessageActivity: 拍照" + result);
                                //上传图片
                                uploadImage(result);
                            }
                        })
                        .start();
            }

            @Override
            public void sendText() {
                //发送文字
                String text = inputView.getText();
                // Text containing any emoji is sent as type "3", otherwise as type "1"; images use
                // type "2".
                if (EmojiFilter.containsEmoji(text)) {
                    //表情
                    sendMessage(text, "3");
                } else {
                    //文本
                    sendMessage(text, "1");
                }

                System.out.println("ChatMessageActivity: 表情" + text);
            }
        });
    }

    /**
     * 上传
     */
    private void uploadImage(String path) {
        // decodeFile returns null when the file cannot be decoded, and then nothing is uploaded.
        Bitmap btp = BitmapFactory.decodeFile(path);  //将本地图片转化为Bitmap
        if (btp == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//将Bitmap转化为String结果存储在字节数组输出流中
        // Quality 100 keeps full JPEG quality, so the Base64 string grows with the picture's size.
        btp.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，100表示不压缩，0表示压缩到最小
        String imageBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);//进行Base64编码
        // Request id 2; its reply in onSuccess turns the uploaded image into a chat message.
        mDao.imageFileUpload(2, imageBase64, 1, this);
    }


    /**
     * 发送消息
     *
     * @param s_text    内容
     * @param s_msgtype 类型
     */
    private void sendMessage(String s_text, String s_msgtype) {
        // Request id 1: the contact's u_id is the receiver and the current user's uid the sender.
        mDao.sendMessage(1, databean.getU_id(), UserEntity.get().uid, s_text, s_msgtype, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops future polls; a poll already running may still finish.
        super.onDestroy();
        //停止轮询
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onSuccess(int requestId, String result) {
        // On "succ" the input is cleared and new messages are fetched at once, so the sent message
        // appears without waiting up to 30 seconds for the next poll.
        if (requestId == 1) {
            //发送消息
            PublicResult objectInfo = new Gson().fromJson(result, PublicResult.class);
            if (objectInfo != null) {
                if (objectInfo.result.equals("succ")) {
                    //清空输入框
                    inputView.setText("");
                    //获取最新消息
                    getNewMessage();
                } else {
                    TUtils.showToast(ChatMessageActivity.this, "发送失败");
                }
            } else {
                TUtils.showToast(ChatMessageActivity.this, "发送失败");
            }

        } else if (requestId == 2) {
            //上传图片
            ImageUploadModel imgModel = new Gson().fromJson(result, ImageUploadModel.class);
            // If the upload reply has no info, it is dropped silently and no image message is
            // sent.
            if (imgModel == null || imgModel.getInfo() == null) return;
            //上传完成后，变更为图片消息
            sendMessage(imgModel.getInfo().getImage(), "2");

        } else if (requestId == 3) {
            //历史聊天记录
            ChatHistoryModel history = new Gson().fromJson(result, ChatHistoryModel.class);
            if (history != null) {
                List<ChatHistoryModel.InfoBean> info = history.getInfo();
                if (info != null && info.size() > 0) {
                    // History is appended to whatever the list already holds, not swapped in for
                    // it.
                    messageList.addAll(info);
                    adapter.notifyDataSetChanged();
                    // getCount() - 1 is the newest message, e.g. 20 rows select index 19.
                    list.setSelection(adapter.getCount() - 1);
                }
            }
            //获取最新消息
            getNewMessage();

        } else if (requestId == 4) {
            //新的消息
            ChatHistoryModel newMessage = new Gson().fromJson(result, ChatHistoryModel.class);
            if (newMessage != null) {
                List<ChatHistoryModel.InfoBean> info = newMessage.getInfo();
                if (info != null && info.size() > 0) {
                    // Each poll's batch is appended to the end; nothing already in the list is
                    // removed.
                    messageList.addAll(info);
                    adapter.notifyDataSetChanged();
                    list.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void onFail(int requestId, PublicResult result) {
        // Only failed sends show the server's message; failures of the other three requests are
        // ignored.
        if (requestId == 1) {
            TUtils.showToast(ChatMessageActivity.this, result.msg);
        }
    }


}
