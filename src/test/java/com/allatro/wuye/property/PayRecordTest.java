package com.allatro.wuye.property;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.property2.PropertyPayActivity2;
import com.allatro.wuye.ui.record.PayRecordActivity;
import com.bigkoo.pickerview.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payment records (from the bills screen): the paid bills of this year and a chosen month, by fee
 * type, on the house and car cards.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRecordTest extends PropertyTestBase {

    final int year = Calendar.getInstance().get(Calendar.YEAR);
    final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /** The seed's bills are of 2025; the test dates some of them (paid or not, as seeded) to this year. */
    void date(int billId, int y, int m) throws Exception {
        changeBills(bills -> bills.stream().filter(b -> b.get("id").getAsInt() == billId).forEach(b -> {
            b.addProperty("year", y);
            b.addProperty("month", m);
        }));
    }

    static String card(PayRecordActivity a, int id) {
        return texts(a.findViewById(id));
    }

    @Test
    public void recordsShowTheMonthsPaidBillsOnTheHouseAndCarCardsByFeeTypeAndChosenMonth() throws Exception {
        int earlier = month > 1 ? month - 1 : month;
        date(3, year, month);       // paid, 物业管理费 267, house 1
        date(4, year, month);       // paid, 车位管理费 150, house 1
        date(9, year, month);       // unpaid: not a record
        date(6, year, earlier);     // paid, 车位管理费 150, house 1: a lower id than bill 13
        date(13, year, earlier);    // paid, 物业管理费 360, house 2
        login(OWNER);
        PropertyPayActivity2 bills = open(PropertyPayActivity2::start, PropertyPayActivity2.class);
        bills.findViewById(R.id.iv_add).performClick();
        PayRecordActivity a = next(bills, PayRecordActivity.class);

        assertEquals(month + "月", ((TextView) a.findViewById(R.id.tv_mouth)).getText().toString());
        waitFor(() -> a.findViewById(R.id.lly_house).getVisibility() == View.VISIBLE);
        assertTrue(card(a, R.id.lly_house).contains("￥267.0\n云州市青禾苑3幢502"));
        assertTrue(card(a, R.id.lly_car).contains("￥150.0"));
        assertFalse(card(a, R.id.lly_house).contains("￥360.0"));

        if (earlier != month) { // in January there is no earlier month this year
            // the month picker: one month up on the wheel, then confirm
            a.findViewById(R.id.lly_month).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            View root = picker.getWindow().getDecorView();
            WheelView wheel = find(root, WheelView.class);
            shadowOf(Looper.getMainLooper()).idle();
            float y = wheel.getHeight() / 2f - wheel.getHeight() / 7f;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            root.findViewById(R.id.tv_confirm).performClick();
            assertFalse(picker.isShowing());
            assertEquals(earlier + "月", ((TextView) a.findViewById(R.id.tv_mouth)).getText().toString());
            // the server lists the property fee first: it fills the house card, the other the car card
            waitFor(() -> card(a, R.id.lly_house).contains("￥360.0"));
            assertTrue(card(a, R.id.lly_house).contains("云州市青禾苑7幢1101"));
            assertTrue(card(a, R.id.lly_car).contains("￥150.0\n云州市青禾苑3幢502\n2025-04-01-2025-04-30"));
        }

        // fee type: parking only
        a.findViewById(R.id.lly_type).performClick();
        popup().getContentView().findViewById(R.id.tv_female).performClick();
        assertEquals("停车费", ((TextView) a.findViewById(R.id.tv_pay_type)).getText().toString());
        waitFor(() -> a.findViewById(R.id.lly_house).getVisibility() == View.GONE
                && a.findViewById(R.id.lly_car).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.lly_type).performClick();
        popup().getContentView().findViewById(R.id.tv_male).performClick();
        waitFor(() -> a.findViewById(R.id.lly_car).getVisibility() == View.GONE);
        assertTrue(card(a, R.id.lly_house).contains(earlier == month ? "￥267.0" : "￥360.0"));
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
