/*
 * Checks how news times are rendered in two places. The news list adapter shows only the time of
 * day on text rows and the whole timeStr on picture rows. The home screen's date bubble, fed a
 * HomeNewsDateEvent through EventBus, shows the day over the month, or hides itself for today.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterNewsList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespNews;
import cn.com.caltabex.jinrongshu_cl.event.HomeNewsDateEvent;

import static org.junit.Assert.assertEquals;

/** The news time strings: "今天HH:mm", "昨天HH:mm" (time from createTime) and "M月d日 HH:mm". */
public class NewsTimeTest extends AppTestBase {

    @Test
    public void newsRowsShowTheTimeOfDay() throws Exception {
        ActMain main = open(ActMain.class, new Intent());
        // Four rows cover each timeStr form; the 昨天 row's createTime is a minute later than its
        // timeStr, so the assertions can tell which of the two the adapter reads.
        List<RespNews> news = new Gson().fromJson("["
                + "{type:1,timeStr:'今天10:05',createTime:'2025-01-06 10:05:00',content:'a'},"
                + "{type:1,timeStr:'昨天23:40',createTime:'2025-01-05 23:41:12',content:'b'},"
                + "{type:2,timeStr:'1月3日 09:15',createTime:'2025-01-03 09:15:00',content:'c'},"
                + "{type:3,timeStr:'12月25日 08:00',createTime:'2024-12-25 08:00:00',title:'t',image:''}]",
                new TypeToken<List<RespNews>>() { }.getType());
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        AdapterNewsList adapter = new AdapterNewsList(R.layout.recyclerview_news_list, news);
        adapter.bindToRecyclerView(list);
        // An exact 1080 width with an unspecified height, then layout at the measured height, lays
        // out every row, so child indexes 0 to 3 match the data order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        assertEquals("10:05", cell(list, 0, R.id.tvTime));
        // Shows 23:41, the minute taken from createTime, not 23:40 from timeStr.
        assertEquals("23:41", cell(list, 1, R.id.tvTime));
        assertEquals("09:15", cell(list, 2, R.id.tvTime));
        // The type 3 row puts the whole timeStr plus the 阅读全文 suffix in tvTime1 and hides tvTime.
        assertEquals("12月25日 08:00         [阅读全文]", cell(list, 3, R.id.tvTime1));
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.tvTime).getVisibility());
    }

    @Test
    public void homeDateBubbleShowsDayAndMonthExceptForToday() throws Exception {
        ActMain main = open(ActMain.class, new Intent());
        TextView date = main.findViewById(R.id.tvDate);

        EventBus.getDefault().post(new HomeNewsDateEvent("1月3日 09:15", "2025-01-03 09:15:00"));
        // A 月日 timeStr gives the unpadded day over a zero-padded month, 3 over 01月, while the 昨天
        // event below pads the day to 05.
        assertEquals("3\n01月", date.getText().toString());
        assertEquals(View.VISIBLE, date.getVisibility());
        EventBus.getDefault().post(new HomeNewsDateEvent("12月25日 08:00", "2024-12-25 08:00:00"));
        assertEquals("25\n12月", date.getText().toString());
        EventBus.getDefault().post(new HomeNewsDateEvent("昨天23:40", "2025-01-05 23:40:12"));
        assertEquals("05\n01月", date.getText().toString());
        EventBus.getDefault().post(new HomeNewsDateEvent("今天10:05", "2025-01-06 10:05:00"));
        // A 今天 event hides the bubble instead of changing its text.
        assertEquals(View.GONE, date.getVisibility());
    }
}
