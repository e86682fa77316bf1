/*
 * Shows the prediction put rules by placing a CommonWebViewFragment in R.id.rule and loading the
 * rule URL into it one second later.
 */
package com.pelridor.selnerex.common.prediction

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.ui.web.CommonWebViewFragment

class PredictionPutRuleFragment : BaseFragment() {
    private var webViewFragment: CommonWebViewFragment? = null

    override fun getRootLayoutId(): Int {
        return R.layout.prediction_put_rules
    }

    override fun initiate() {
        // The child fragment is created and committed here; the field stays non-null from then on.
        webViewFragment = CommonWebViewFragment.newInstance(true)
        childFragmentManager.beginTransaction()
            .replace(R.id.rule, webViewFragment!!)
            .commit()
        webViewFragment!!.setInterceptLoadingDialog(true)
        // The page load is delayed by 1000 ms after the commit instead of being started right
        // away.
        mView.postDelayed({
            webViewFragment!!.ShowWebView(BaseUrl.getPredictionPutRuleUrl())
        }, 1000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
