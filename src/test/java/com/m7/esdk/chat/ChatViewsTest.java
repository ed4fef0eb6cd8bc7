package com.m7.esdk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;
import com.m7.esdk.R;
import com.m7.esdk.chat.adapter.LoadMoreWrapper;
import com.m7.esdk.chat.chatrow.ChatRowType;
import com.m7.esdk.chat.chatrow.TextRxChatRow;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.FileViewHolder;
import com.m7.esdk.chat.holder.ImageViewHolder;
import com.m7.esdk.chat.holder.TextViewHolder;
import com.m7.esdk.emotion.CenterImageSpan;
import com.m7.esdk.emotion.EmojiSpanBuilder;
import com.m7.esdk.emotion.EmotionPagerView;
import com.m7.esdk.emotion.Emotions;
import com.m7.esdk.utils.FaceConversionUtil;
import com.m7.esdk.utils.FileUtils;
import com.m7.esdk.view.swiplayou.EasySwipeMenuLayout;
import com.moor.imkf.model.SocketMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat's own views and the rules they rest on, before the chat screen joins the program. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FaceConversionUtil.getInstace().getFileText(activity);
    }

    @Test
    public void emotionTextsShowAsPicturesAndTheTextStays() {
        assertEquals(8, Emotions.getEmotions().size());
        Spannable span = EmojiSpanBuilder.buildEmotionSpannable(activity, "好的[微笑][微笑]");
        assertEquals("好的[微笑][微笑]", span.toString());
        CenterImageSpan[] images = span.getSpans(0, span.length(), CenterImageSpan.class);
        assertEquals(2, images.length);
        int first = Math.min(span.getSpanStart(images[0]), span.getSpanStart(images[1]));
        int second = Math.max(span.getSpanStart(images[0]), span.getSpanStart(images[1]));
        assertEquals(2, first);
        assertEquals(6, second);
        assertEquals(0, EmojiSpanBuilder.buildEmotionSpannable(activity, null).length());
    }

    @Test
    public void theChatLayoutOpensTheEmotionPanelAndATapTypesTheEmotion() {
        activity.setContentView(R.layout.kf_activity_chat);
        new PanelSwitchHelper.Builder(activity).build();
        View emotionPanel = activity.findViewById(R.id.panel_emotion);
        assertEquals(View.GONE, emotionPanel.getVisibility());
        activity.findViewById(R.id.chat_emoji_normal).performClick();
        assertEquals(View.VISIBLE, emotionPanel.getVisibility());

        EditText input = activity.findViewById(R.id.chat_input);
        EmotionPagerView pager = activity.findViewById(R.id.view_pager);
        // 44 dp cells: 4 columns and 1 row on 180 x 60 dp, so 8 emotions take 2 pages
        float density = activity.getResources().getDisplayMetrics().density;
        pager.buildEmotionViews(input, Emotions.getEmotions(), (int) (180 * density), (int) (60 * density));
        assertEquals(2, pager.getAdapter().getCount());
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        LinearLayout page = (LinearLayout) pager.getChildAt(0);
        ((LinearLayout) page.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[微笑]", input.getText().toString());
    }

    @Test
    public void rowTypesAndHoldersFindTheirViews() {
        assertEquals(ChatRowType.TEXT_ROW_TRANSMIT, ChatRowType.fromValue("C200T"));
        assertEquals(7, ChatRowType.fromValue("C500R").getId());
        assertEquals(22, ChatRowType.fromValue("C2100R").getId());
        assertNull(ChatRowType.fromValue("C500T"));

        TextRxChatRow row = new TextRxChatRow(1);
        View view = row.buildChatView(LayoutInflater.from(activity), null);
        TextViewHolder holder = (TextViewHolder) view.getTag();
        assertNotNull(holder.getChattingTime());
        SocketMessage msg = new SocketMessage();
        msg.setContent("你好[强]");
        msg.setDisplayName("客服小美");
        row.buildChattingBaseData(activity, holder, msg, 0);
        assertEquals("你好[强]", holder.chat_content_tv.getText().toString());
        assertEquals("客服小美", holder.chatfrom_tv_name.getText().toString());
        assertEquals(ChatRowType.TEXT_ROW_RECEIVED.ordinal(), row.getChatViewType());

        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] sent = {R.layout.kf_chat_row_text_tx, R.layout.kf_chat_row_image_tx, R.layout.kf_chat_row_file_tx,
                R.layout.kf_chat_row_newcard_info_tx, R.layout.kf_chat_row_newcard_info_rx};
        for (int layout : sent) {
            BaseHolder base = new BaseHolder(0);
            base.initBaseHolder(inflater.inflate(layout, null));
            assertNotNull(base.getChattingTime());
            assertNotNull(base.getUploadState());
        }
        ImageViewHolder image = new ImageViewHolder(4);
        image.initBaseHolder(inflater.inflate(R.layout.kf_chat_row_image_tx, null), false);
        assertNotNull(image.imageView);
        assertNotNull(image.progressBar);
        FileViewHolder file = new FileViewHolder(8);
        file.initBaseHolder(inflater.inflate(R.layout.kf_chat_row_file_rx, null), true);
        assertNotNull(file.fileLayout);
        assertNotNull(file.fileProgress);
        assertEquals("1.5KB", FileUtils.formatFileLength(1536));
        assertEquals("512B", FileUtils.formatFileLength(512));
    }

    @Test
    public void aSessionRowSwipesItsDeleteButtonInAndResetCloses() {
        FrameLayout parent = new FrameLayout(activity);
        View item = LayoutInflater.from(activity).inflate(R.layout.item_msg_list, parent, false);
        EasySwipeMenuLayout swipe = item.findViewById(R.id.easy_msg_list);
        assertTrue(swipe.getChildAt(0) == item.findViewById(R.id.layout_content));
        item.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, 1000, item.getMeasuredHeight());
        View menu = item.findViewById(R.id.delete_layout);
        assertEquals(1000, menu.getLeft());
        swipe.scrollTo(menu.getWidth(), 0);
        swipe.resetStatus();
        assertEquals(0, swipe.getScrollX());
        TextView undeal = item.findViewById(R.id.tv_vender_undeal);
        assertEquals(View.GONE, undeal.getVisibility());
    }

    @Test
    public void theLoadMoreFooterFollowsTheInnerList() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        LoadMoreWrapper wrapper = new LoadMoreWrapper(inner);
        assertEquals(4, wrapper.getItemCount());
        wrapper.setLoadState(LoadMoreWrapper.LOADING_END);
        assertEquals(3, wrapper.getLoadState());
    }
}
