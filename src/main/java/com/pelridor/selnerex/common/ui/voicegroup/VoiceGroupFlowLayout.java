/*
 * Tag flow layout that can trim its laid-out rows to a given count by dropping rows from the end
 * of the row list kept by the parent layout.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class VoiceGroupFlowLayout extends TagFlowLayout {

	public VoiceGroupFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VoiceGroupFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoiceGroupFlowLayout(Context context) {
		super(context);
	}

	/**
	 * Removes the last row of mAllViews until at most controlMaxLines rows remain, requesting a
	 * redraw after each removal; for example 5 rows with a limit of 3 removes two rows.
	 */
	private void setMaxLines(int controlMaxLines){
		int maxLines = controlMaxLines;
		while (maxLines < mAllViews.size()){
			List<List<View>> allViews = mAllViews;
			allViews.remove(allViews.size() - 1);
			invalidate();
		}
	}

}
