/*
 * Shows a two-column grid of purchasable items fetched from the server, lets the user buy one for
 * themselves or open a gifting screen, and plays an SVGA preview effect over the list. The host
 * must set shortUrl, prizeParamsName, prizeName and the effect switch before initiate runs,
 * because initiate copies the name and the switch into the adapter and immediately requests the
 * list. All requests share one base path built from UriProvider.JAVA_WEB_URL plus shortUrl:
 * "/list" loads items, "/purse" buys one, and "/use" saves the adapter's selected id when the
 * fragment is destroyed. After a successful purchase the user info is refreshed and the list is
 * reloaded.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.avroom.other.ButtonItemFactory;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.shopping.activity.GiveGoodsActivity;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.CarAdapter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 文件描述：商店
 */
public class ShopFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private CarAdapter shopAdapter;
    /**
     * 入场特效
     */
    private SVGAImageView svgaImageview;
    /**
     * True while an effect is being decoded or played, so a second effect cannot start. It is
     * cleared on a decode error or when playback finishes. The field isShowVgg below is the
     * separate, externally set switch that enables effects at all.
     */
    private boolean showVgg = false;
    private boolean isShowVgg;
    private String shortUrl;

    private String prizeName;//在dialog中使用所以  需要外部配置

    public String getPrizeParamsName() {
        return prizeParamsName;
    }

    public void setPrizeParamsName(String prizeParamsName) {
        this.prizeParamsName = prizeParamsName;
    }

    /**
     * Prefix of the id parameter name sent to the server: "car" produces "carId". It also decides
     * the gift type passed in showBottonMenu. It defaults to empty, so only "Id" is sent if it is
     * never set.
     */
    private String prizeParamsName = "";


    /**
     * 检查是否有正在使用的座驾
     */
    private boolean checkHasSelect() {
        // Returns true at the first item whose isPurse field equals 2; an empty list gives false.
        for (GoldTransferResult car : shopAdapter.getData()) {
            if (car.getInt("isPurse") == 2) {
                return true;
            }
        }
        return false;
    }

    private void drawSvgaEffect(String vgg) throws Exception {
        // Skips the request when an effect is already active or effects are disabled. UriProvider
        // rewrites the host of vgg, and a malformed URL throws before the guard is set, so the
        // guard stays open.
        if (showVgg || !isShowVgg()) {
            return;
        }
        URL url = new URL(UriProvider.replaceHostUrl(vgg));
        // Set before the asynchronous decode so that taps during decoding are ignored.
        showVgg = true;
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity j) {
                // On success the view becomes visible and fades from alpha 0 to 1 over 800 ms
                // while the single-loop animation plays. The callback set in initiate hides the
                // view again when playback ends.
                SVGADrawable drawable = new SVGADrawable(j);
                svgaImageview.setImageDrawable(drawable);
                svgaImageview.startAnimation();
                svgaImageview.setVisibility(View.VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(svgaImageview, "alpha", 0f, 1f);
                anim.setDuration(800);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
            }

            @Override
            public void onError() {
                // A decode failure releases the guard so that another item can try.
                showVgg = false;
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Requests the first page of up to 50 items for the current user, authenticated by uid and
        // ticket.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("pageNum", "1");
        params.put("pageSize", "50");
        OkHttpManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL + getShortUrl() + "/list", params,
                new OkHttpManager.MyCallBack<GoldTransferResult>() {

                    @Override
                    public void onError(Exception e) {
                        // Dismisses the loading dialog that initiate shows when effects are
                        // enabled.
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        toast("Network error, please check your Internet connection and try again.");
                    }

                    @Override
                    public void onResponse(GoldTransferResult response) {
                        try {
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                        } catch (Exception e) {
                            // If dismissing throws, the response is dropped without touching the
                            // adapter.
                            return;
                        }
                        // For any code other than 200, the server message is shown, falling back
                        // to the network text, and the adapter keeps its old data.
                        if (response.getInt("code") != 200) {
                            toast(response.getString("message",
                                    "Network error, please check your Internet connection and try again."));
                            return;
                        }

                        // The "data" list replaces the adapter contents as a whole.
                        List<GoldTransferResult> carList = response.getList("data");
                        shopAdapter.setNewData(carList);
                    }
                });
    }

    /**
     * i is the type the adapter's PayAction passes, and it is sent as "type" with the purchase.
     * carId and carName identify the item. The popup offers two buttons plus a cancel entry.
     */
    private void showBottonMenu(int i, String carId, String carName) {
        List<ButtonItem> buttons = new ArrayList<>();
        ButtonItem buyForMyself = ButtonItemFactory.createMsgBlackListItem("为自己购买", new ButtonItemFactory.OnItemClick() {
            @Override
            public void itemClick() {
                // The prompt joins the configured prize name with the item name in quotes.
                // Confirming opens a progress dialog, which both request callbacks dismiss.
                getDialogManager().showOkCancelDialog("确认购买" + getPrizeName() + "“" + carName + "”", true, new DialogManager.AbsOkDialogListener() {
                    @Override
                    public void onOk() {
                        getDialogManager().showProgressDialog(getContext(), "请稍候");
                        Map<String, String> params = CommonParams.getDefaultParams();
                        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
                        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
                        params.put("type", i + "");
                        // For example, with prizeParamsName "car" this sends carId set to the
                        // tapped item's id.
                        params.put(getPrizeParamsName() + "Id", carId);
                        OkHttpManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL + getShortUrl() + "/purse",
                                params, new OkHttpManager.MyCallBack<GoldTransferResult>() {
                                    @Override
                                    public void onError(Exception e) {
                                        getDialogManager().dismissDialog();
                                        toast("Network error, please check your Internet connection and try again.");
                                    }

                                    @Override
                                    public void onResponse(GoldTransferResult response) {
                                        getDialogManager().dismissDialog();
                                        if (response.getInt("code") != 200) {
                                            toast(response.getString("message",
                                                    "Network error, please check your Internet connection and try again."));
                                            return;
                                        }
                                        toast(response.getString("message", "购买成功"));
                                        // Refreshes the user info and then reloads the list so the
                                        // purchase shows up in both.
                                        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                                        getData();
                                    }
                                });
                    }
                });
            }

        });
        ButtonItem giveOthers = ButtonItemFactory.createMsgBlackListItem("赠送给ta", new ButtonItemFactory.OnItemClick() {
            @Override
            public void itemClick() {
                Intent intent = new Intent(mContext, GiveGoodsActivity.class);
                intent.putExtra("carName", carName);
                intent.putExtra("goodsId", carId);
                // The gift screen receives type 1 only when prizeParamsName is exactly "car", and
                // 0 otherwise.
                intent.putExtra("type", "car".equals(prizeParamsName) ? 1 : 0);
                mContext.startActivity(intent);
            }
        });
        buttons.add(buyForMyself);
        buttons.add(giveOthers);

        getDialogManager().showCommonPopupDialog(buttons, getString(R.string.cancel));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.shop_fragment;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.rv_shop);
        svgaImageview = mView.findViewById(R.id.svga_imageview);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        //入场效果
        svgaImageview.setVisibility(View.GONE);
        // The effect view starts hidden, plays once and clears its frame after stopping.
        svgaImageview.setClearsAfterStop(true);
        svgaImageview.setLoops(1);
        svgaImageview.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Resets the guard and hides the view so the next effect can start.
                showVgg = false;
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.stopAnimation();
            }

            @Override
            public void onRepeat() {

            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shopAdapter = new CarAdapter(getContext());
        shopAdapter.setVggAction(new CarAdapter.VggAction() {
            @Override
            public void showVgg(String vgg) {
                try {
                    // The adapter hands over an encrypted string, which is decrypted before use.
                    // Any failure in decrypting or building the URL is only logged.
                    String url = DesCipherUtil.decrypt(vgg);
                    drawSvgaEffect(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shopAdapter.setPayAction(new CarAdapter.PayAction() {
            @Override
            public void buyCar(int s, String carId, String carName) {
                showBottonMenu(s, carId, carName);
            }
        });
        // These values are copied once here, so changing prizeParamsName or the switch after
        // initiate does not reach the adapter.
        shopAdapter.prizeParamasName = getPrizeParamsName();
        shopAdapter.isShowSvga = isShowVgg();
        recyclerView.setAdapter(shopAdapter);
        if (isShowVgg()) {
            // The loading dialog appears only when effects are enabled, and getData's callbacks
            // dismiss it.
            getDialogManager().showProgressDialog(getContext(), "加载中...");
        }
        getData();

    }


    @Override
    public void onDestroy() {
        if (shopAdapter != null) {
            // Whatever id the adapter holds as selectId is saved as the item in use when the
            // fragment is destroyed.
            saveUserCar(shopAdapter.selectId);
        }
        super.onDestroy();
    }


    public void saveUserCar(String carId) {
        // An empty or null id sends no request.
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put(getPrizeParamsName() + "Id", TextUtils.isEmpty(carId) ? "-1" : carId);
        OkHttpManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL + getShortUrl() + "/use", params, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                toast("Network error, please check your Internet connection and try again.");
            }

        @Override
            public void onResponse(GoldTransferResult response) {
                // Responses other than 200 are ignored without notice; only network errors show a
                // toast.
                if (response.getInt("code") == 200) {
                    //保存成功重新获取用户信息,刷新座驾和靓号
                    CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());

                }
            }
        });
    }


    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public boolean isShowVgg() {
        return isShowVgg;
    }

    public void setShowVgg(boolean showVgg) {
        isShowVgg = showVgg;
    }

}
