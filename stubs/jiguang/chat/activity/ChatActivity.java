/*
 * Every message shown sits in one list that feeds the adapter: onCreate fills it once from the
 * conversation's stored messages, and later send and a map result each add what sendText returns,
 * then refresh the adapter. A row is right-aligned and labelled 我 when its sender equals the
 * logged-in user's name; otherwise it is left-aligned and labelled with the chat title. Without a
 * targetId there is no conversation, so sending only shows a toast and a picked place is dropped.
 */
package jiguang.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MapChatActivity;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import supplier.activity.SupplierCompanyActivity;

/**
 * Stand-in for the JChat module's chat screen (the chat module and its server can't be had). It
 * opens the single conversation with "targetId" ("targetAppKey"), titled "conv_title" with
 * "detailTitle" (the other side's company) below, lists the conversation's messages and appends
 * what is typed when 发送 is tapped; tapping the company line opens the other side's company
 * (SupplierCompanyActivity, for "targetId"). 位置 opens the app's map (MapChatActivity) to pick a
 * place and sends the place it answers (result 25) as a text. The messages live in the Conversation
 * stand-in, in memory.
 */
public class ChatActivity extends AppCompatActivity {

    private ImageView btnLeftBack;
    private TextView tvTitle;
    private TextView tvChatDetail;
    private ListView lvChatMessages;
    private EditText etChatInput;
    private TextView btnChatSend;
    private static final int REQUEST_LOCATION = 25;

    private Conversation conversation;
    private String myName;
    private String title;
    private final List<Conversation.TextMessage> messages = new ArrayList<>();
    private ArrayAdapter<Conversation.TextMessage> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        btnLeftBack = findViewById(R.id.btn_left_back);
        tvTitle = findViewById(R.id.tv_title);
        tvChatDetail = findViewById(R.id.tv_chat_detail);
        lvChatMessages = findViewById(R.id.lv_chat_messages);
        etChatInput = findViewById(R.id.et_chat_input);
        btnChatSend = findViewById(R.id.btn_chat_send);
        findViewById(R.id.btn_chat_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, MapChatActivity.class).putExtra("sendLocation", true), REQUEST_LOCATION);
            }
        });

        String targetId = getIntent().getStringExtra("targetId");
        String targetAppKey = getIntent().getStringExtra("targetAppKey");
        title = getIntent().getStringExtra("conv_title");
        if (TextUtils.isEmpty(title)) {
            title = targetId;
        }
        tvTitle.setText(title);
        String detailTitle = getIntent().getStringExtra("detailTitle");
        tvChatDetail.setText(detailTitle);
        tvChatDetail.setVisibility(TextUtils.isEmpty(detailTitle) ? View.GONE : View.VISIBLE);

        UserInfo me = JMessageClient.getMyInfo();
        myName = me == null ? "" : me.getUserName();
        if (!TextUtils.isEmpty(targetId)) {
            conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(targetId, targetAppKey);
            }
            messages.addAll(conversation.getAllMessages());
        }
        adapter = new ArrayAdapter<Conversation.TextMessage>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Conversation.TextMessage message = getItem(position);
                boolean mine = TextUtils.equals(message.getFromUser(), myName);
                row.setGravity(Gravity.CENTER_VERTICAL | (mine ? Gravity.END : Gravity.START));
                row.setText((mine ? "我" : title) + "：" + message.getText());
                return row;
            }
        };
        lvChatMessages.setAdapter(adapter);

        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvChatDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatActivity.this, SupplierCompanyActivity.class).putExtra("targetId", targetId));
            }
        });
        btnChatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == 25 && conversation != null) {
            messages.add(conversation.sendText(myName, "[位置] " + data.getStringExtra("street")));
            adapter.notifyDataSetChanged();
        }
    }

    private void send() {
        String text = etChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (conversation == null) {
            Toast.makeText(this, "会话不存在，发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        messages.add(conversation.sendText(myName, text));
        adapter.notifyDataSetChanged();
        lvChatMessages.setSelection(messages.size() - 1);
        etChatInput.setText("");
    }
}
