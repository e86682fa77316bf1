/*
 * Draws a TextView's plain String text line by line, spreading every line except the last across
 * the full content width by widening the gaps between characters. onDraw walks the lines of the
 * view's existing Layout and passes each line's substring and measured width to drawScaledText,
 * which works out the extra gap and draws the line one character at a time. The alignOnlyOneLine
 * attribute is read once in init and decides whether text that fits on a single line is stretched
 * too.
 */
package com.pelridor.selnerex.common.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelridor.selnerex.common.R;

/**
 * 把每行文字的字间距均匀拉开以撑满整行（最后一行按普通模式绘制）
 */
public class AutoSplitTextView extends AppCompatTextView {

    /**
     * When true and the layout has exactly one line, that line is stretched; otherwise a lone line
     * counts as the last line and keeps its natural spacing.
     */
    private boolean alignOnlyOneLine;

    public AutoSplitTextView(Context context) {
        this(context, null);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 按均匀拉开的字间距绘制一行文本
     */
    private void drawScaledText(Canvas canvas, String line, float y, float mlineWidth) {
        float x = getPaddingLeft();
        if (line.length() < 1) {
            return;
        }

        boolean isChinese = line.charAt(line.length() - 1) == '\n';
        int length = line.length() - 1;
        if (isChinese || length == 0) {
            // 以换行结尾或只有一个字符，则按普通模式画它
            canvas.drawText(line, x, y, getPaint());
        } else {
            // 否则，则把字间距均匀扩大，使它撑满一行
            float width = getMeasuredWidth() - mlineWidth - getPaddingLeft() - getPaddingRight();
            // The leftover width is split over the gaps between characters, which are one fewer
            // than the characters: with a measured width of 300, padding of 10 on each side and a
            // line width of 200, 80 is left, and a 5-character line gets d = 20 after each
            // character.
            float d = width / length;
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                float cw = StaticLayout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, x, y, getPaint());
                x += cw + d;
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = typedArray.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Text that is not a plain String, such as styled text, is drawn by TextView as usual; for
        // String text super.onDraw is never called, so this method alone draws the text.
        if (!(text instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String content = (String) text;

        Layout layout = getLayout();
        for (int lineNum = 0; lineNum < layout.getLineCount(); lineNum++) {

            int lineBaseLine = layout.getLineBaseline(lineNum);

            // Layout baselines are relative to the text area, so the top padding is added to get
            // the canvas y.
            float y = lineBaseLine + getPaddingTop();
            int start = layout.getLineStart(lineNum);
            int end = layout.getLineEnd(lineNum);
            if (alignOnlyOneLine && 1 == layout.getLineCount()) {
                // 只有一行且要求对齐时，也把这一行撑满
                String line = content.substring(start, end);
                float mLineWidth = StaticLayout.getDesiredWidth(content, start, end, getPaint());
                drawScaledText(canvas, line, y, mLineWidth);
            } else if (lineNum == layout.getLineCount() - 1) {
                // 最后一行按普通模式绘制
                String line = content.substring(start);
                // The last line keeps its natural spacing, and the return ends the loop here.
                canvas.drawText(line, getPaddingLeft(), y, getPaint());
                return;
            } else {
                // 否则，则写该行
                String line = content.substring(start, end);
                float mLineWidth = StaticLayout.getDesiredWidth(content, start, end, getPaint());
                drawScaledText(canvas, line, y, mLineWidth);
            }
        }
    }
}
