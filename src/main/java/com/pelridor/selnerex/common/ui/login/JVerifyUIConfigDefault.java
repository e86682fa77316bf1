/*
 * Builds the pieces of a custom login screen as standalone Android views, each with RelativeLayout
 * parameters fixed in dp so they can be placed in a RelativeLayout. The get methods return a new
 * view on every call, while the set methods create a view and add it directly to the layout they
 * receive. Every view is created on the application context from BasicConfig, so its look comes
 * from the explicit colours, sizes and drawables set here rather than from an activity theme. The
 * methods share no state with one another.
 */
package com.pelridor.selnerex.common.ui.login;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.libcommon.utils.DisplayUtil;
import com.selnerex.base_core.BasicConfig;
import com.pelridor.xchat_framework.util.util.DensityUtil;

public class JVerifyUIConfigDefault {

	private LimitClickUtils mLimitClickUtils = new LimitClickUtils();

	/**
	 * Back arrow inset 15dp from the start edge and centred vertically; wrap_content keeps it at
	 * the drawable's own size.
	 */
	@NonNull
	private ImageView getNavView() {
		ImageView imageView = new ImageView(BasicConfig.INSTANCE.getAppContext());
		imageView.setImageResource(R.drawable.arrow_left);
		RelativeLayout.LayoutParams imageParms = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageParms.setMargins(DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 15), 0, 0, 0);
		imageParms.addRule(RelativeLayout.CENTER_VERTICAL);
		imageView.setLayoutParams(imageParms);
		return imageView;
	}

	@NonNull
	private TextView getPhoneOtherView() {
		// Text sizes here are in sp, the unit setTextSize(float) uses; the text is white with no
		// background, so it shows over whatever lies behind it.
		TextView textView = new TextView(BasicConfig.INSTANCE.getAppContext());
		textView.setText("其他手机号登录");
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		textView.setBackground(null);
		RelativeLayout.LayoutParams otherPhoneParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Placed 55dp from the start and 354dp from the top. getPwdView uses the same 354dp top
		// with a 55dp end margin, so the two links sit on one row at mirrored positions.
		otherPhoneParams.setMargins(DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 55),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 354), 0, 0);
		textView.setLayoutParams(otherPhoneParams);
		return textView;
	}

	@NonNull
	private TextView getPwdView() {
		TextView textView = new TextView(BasicConfig.INSTANCE.getAppContext());
		textView.setText("密码登录");
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		textView.setBackground(null);
		RelativeLayout.LayoutParams pwdParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pwdParams.setMargins(0, DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 354),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 55), 0);
		// ALIGN_PARENT_END makes the 55dp right margin an inset from the end edge; without it the
		// view would stay at the start edge and the right margin would have no visible effect.
		pwdParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		textView.setLayoutParams(pwdParams);
		return textView;
	}

	@NonNull
	private ImageView getQQView() {
		ImageView imageView = new ImageView(BasicConfig.INSTANCE.getAppContext());
		imageView.setImageResource(R.drawable.log_in_ic_qq_two);
		RelativeLayout.LayoutParams qqParams = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 56),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 56));
		// A 56dp square placed 90dp in from the end and 120dp up from the bottom. getWxView
		// applies the same numbers from the start edge, so the two icons sit on one line, mirrored
		// about the centre.
		qqParams.setMargins(0, 0,
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 90),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 120));
		qqParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		qqParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		imageView.setLayoutParams(qqParams);
		return imageView;
	}

	@NonNull
	private ImageView getWxView() {
		ImageView imageView = new ImageView(BasicConfig.INSTANCE.getAppContext());
		imageView.setImageResource(R.drawable.log_in_ic_weixin_two);
		RelativeLayout.LayoutParams weChatParams = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 56),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 56));
		// A 90dp start margin with ALIGN_PARENT_START mirrors the QQ icon's 90dp end margin; both
		// share the 120dp bottom margin.
		weChatParams.setMargins(DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 90),
				0, 0, DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 120));
		weChatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		weChatParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		imageView.setLayoutParams(weChatParams);
		return imageView;
	}

	private void setPhoneTv(RelativeLayout relativeLayout) {
		// A Button is created but used only through the TextView API. Setting its background to
		// null removes the default button background, so only the bold white 24sp text shows.
		TextView textView = new Button(BasicConfig.INSTANCE.getAppContext());
		textView.setText("本机号码");
		textView.setTextSize(24);
		textView.getPaint().setFakeBoldText(true);
		textView.setTextColor(Color.WHITE);
		textView.setBackground(null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		// Centred in the layout passed in, so the caller's layout decides where the label appears.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textView.setLayoutParams(layoutParams);
		relativeLayout.addView(textView);
	}

	@NonNull
	private View getLoadingView() {
		// Inflating with a null parent discards the root layout parameters in the XML, which is
		// why a 120dp square RelativeLayout.LayoutParams is set by hand below. The layout must
		// contain a TextView with id tv_tip, or the setText call fails on a null view.
		View view = View.inflate(BasicConfig.INSTANCE.getAppContext(), R.layout.layout_progress_dialog, null);
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(DisplayUtil.dip2px(BasicConfig.INSTANCE.getAppContext(), 120),
				DisplayUtil.dip2px(BasicConfig.INSTANCE.getAppContext(), 120));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(layoutParams);
		TextView textView = view.findViewById(R.id.tv_tip);
		textView.setText("正在登录...");
		return view;
	}

	private void setLeftView(RelativeLayout relativeLayout) {

		// Draws a 70dp by 1dp white line at the start edge, centred vertically. setRightView makes
		// the matching line at the end edge, so together they flank whatever sits in the middle of
		// the same layout.
		View viewLeft = new View(BasicConfig.INSTANCE.getAppContext());
		viewLeft.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams weChatParms = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 70),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 1));
		weChatParms.addRule(RelativeLayout.ALIGN_PARENT_START);
		weChatParms.addRule(RelativeLayout.CENTER_VERTICAL);
		viewLeft.setLayoutParams(weChatParms);
		relativeLayout.addView(viewLeft);
	}

	private void setRightView(RelativeLayout relativeLayout) {
		View viewRight = new View(BasicConfig.INSTANCE.getAppContext());
		viewRight.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams weChatParms = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 70),
				DensityUtil.dp2px(BasicConfig.INSTANCE.getAppContext(), 1));
		weChatParms.addRule(RelativeLayout.ALIGN_PARENT_END);
		weChatParms.addRule(RelativeLayout.CENTER_VERTICAL);
		viewRight.setLayoutParams(weChatParms);
		relativeLayout.addView(viewRight);
	}

}
