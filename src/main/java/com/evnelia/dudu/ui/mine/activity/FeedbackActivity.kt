/*
 * Collects a feedback message and optional contact text, sends them through the view model when
 * the commit button is tapped, and leaves the screen once the view model's LiveData reports
 * success. A separate watcher keeps the length counter under the message field current.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View

import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivityFeedbackBinding
import com.evnelia.dudu.ui.mine.viewmodel.FeedbackViewModel


class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun enterLoadInterstitialAd(): Boolean = false

    override fun initDataObserver() {
        // A false value is ignored, so after a failed commit the screen and the typed text stay
        // open for another try.
        mViewModel.commitSuccessLiveData.observe(this) {
            if (it) {
                ToastUtil.showShort("感谢您的反馈")
                onBackPressed()
            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.etContent.addTextChangedListener(FeedbackTextWatcher(mDataBinding))

        mDataBinding.btCommit.setOnClickListener {
            // Null text becomes an empty string, so an untouched field counts as empty. Only the
            // message is required; the contact may be blank.
            val content = mDataBinding.etContent.text?.toString() ?: ""
            val contact = mDataBinding.etContact.text?.toString() ?: ""
            if (content.isEmpty()) {
                ToastUtil.showShort("请输入反馈的问题或建议")
            } else {
                mViewModel.doCommitContent(content, contact)
            }
        }
    }
}
