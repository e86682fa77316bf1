/*
 * Builds the shape views and the toolbar in a themed Robolectric activity and checks what they do
 * once measured, laid out or drawn. Each test adds its view to the shared FrameLayout root made in
 * setUp. Where size matters, it lays the root out at 400 by 400 pixels and then reads radii, a
 * drawn pixel, child widths or child visibility. Attributes come from AttributeSets built by
 * Robolectric and are passed to the two-argument constructors.
 */
package com.ellevik.ybcomponent.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;
import com.ellevik.ybcomponent.widget.shape.ShapeViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {
    private Context context;
    private FrameLayout root;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is wrapped in an AppCompat light theme, so views created from this context
        // resolve theme attributes against it.
        context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        root = new FrameLayout(context);
        activity.setContentView(root);
    }

    @Test
    public void shapeTextViewTakesItsCornersFromTheLayoutAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeRadius, "8px")
                .addAttribute(R.attr.shapeBorderSize, "2px")
                .build();
        ShapeTextView tv = new ShapeTextView(context, attrs);
        tv.setText("Gift");
        root.addView(tv, 200, 80);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        // The view is laid out and drawn into a bitmap of its own 200 by 80 size before the radii
        // are read, so the check sees the state after a full frame.
        tv.draw(new Canvas(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888)));
        // A single radius of 8px fills all eight entries: an x and a y radius for each of the four
        // corners.
        assertArrayEquals(new float[]{8, 8, 8, 8, 8, 8, 8, 8}, tv.getRadii(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shapeTextViewOfRectangleShapeShowsItsBorder() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shape, "none")
                .addAttribute(R.attr.shapeBorderSize, "4px")
                .addAttribute(R.attr.shapeBorderColor, "#FFFF0000")
                .build();
        ShapeTextView tv = new ShapeTextView(context, attrs);
        root.addView(tv, 200, 80);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        Bitmap bmp = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        tv.draw(new Canvas(bmp));
        // Pixel (1, 40) sits one pixel in from the left edge at half the 80-pixel height. That
        // places it inside the 4-pixel border, so it must be the border's opaque red.
        assertEquals(Color.RED, bmp.getPixel(1, 40));
    }

    @Test
    public void shapeViewGroupWrapsAndSizesANestedLayout() {
        ShapeViewGroup group = new ShapeViewGroup(context);
        LinearLayout row = new LinearLayout(context);
        TextView label = new TextView(context);
        label.setText("Gift");
        row.addView(label);
        group.addView(row);
        // Wrap-content on both axes means the group's size comes only from measuring the nested
        // row and its label.
        root.addView(group, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        assertTrue(label.getWidth() > 0);
        // A wrapping group holding one row with one label must come out exactly as wide as the
        // label.
        assertEquals(label.getWidth(), group.getWidth());
    }

    @Test
    public void toolbarShowsTheTitleGivenInTheLayoutAndHidesUnsetButtons() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toolbarTitle, "Wallet")
                .build();
        ToolbarView bar = new ToolbarView(context, attrs);
        // No measure or layout runs before the checks. The title text and the visibilities must
        // already be set from the attributes when the view is built and added.
        root.addView(bar);
        TextView title = bar.findViewById(R.id.tb_content_tv_title);
        assertEquals("Wallet", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // The back button was given no attribute and is expected to be INVISIBLE, keeping its
        // space, rather than GONE.
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.tb_content_iv_back_btn).getVisibility());
    }
}
