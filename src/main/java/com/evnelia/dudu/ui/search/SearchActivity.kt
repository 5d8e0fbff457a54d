/*
 * Hosts a search screen that swaps one container between a recommendation fragment and a result
 * fragment for the typed keyword. initView wires the search button, the back arrow and the
 * keyboard Enter key, then shows recommendations first. Each accepted search replaces the
 * container with a fresh result fragment and stores the keyword through the view model. Back from
 * a visible result returns to recommendations instead of closing the screen.
 */
package com.evnelia.dudu.ui.search

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivitySearchBinding
import com.evnelia.dudu.ui.search.fragment.SearchRecommendFragment
import com.evnelia.dudu.ui.search.fragment.SearchResultFragment
import com.evnelia.dudu.ui.search.viewmodel.SearchActivityViewModel
import com.cssq.ad.util.clickDelay

class SearchActivity : AdBaseActivity<SearchActivityViewModel, ActivitySearchBinding>() {
    /**
     * Read from the launching intent in initView and passed to every result fragment, so it is set
     * before any search can run.
     */
    private var fromVideo = false
    /**
     * Goes false for 500 ms after each Enter event; only the Enter path checks it, not the search
     * button.
     */
    private var canSearch = true
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }


    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(mDataBinding.view)
            .init()
        fromVideo = intent.getBooleanExtra("from_video", false)
        mDataBinding.tvSearch.clickDelay {
            if (mDataBinding.etSearch.text.isNotEmpty()) {
                showResultFragment(mDataBinding.etSearch.text.toString())
                mViewModel.saveSearchHistory(mDataBinding.etSearch.text.toString())
            }
        }

        mDataBinding.ivSearchBack.setOnClickListener { onBackPressed() }

        // Only calls that carry a KeyEvent for Enter are handled; a null event returns false and
        // is left to default handling.
        mDataBinding.etSearch.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (mDataBinding.etSearch.text.isNotEmpty() && canSearch) {
                    showResultFragment(mDataBinding.etSearch.text.toString())
                    mViewModel.saveSearchHistory(mDataBinding.etSearch.text.toString())
                }
                // Ignore repeated enter events for a short while
                canSearch = false
                mDataBinding.etSearch.postDelayed({
                    canSearch = true
                }, 500)
                // The Enter event is consumed even when the text was empty or the search was
                // blocked.
                true
            } else {
                false
            }
        }
        showRecommendFragment()
    }


    override fun onBackPressed() {
        // Uses the same class-name tag that showResultFragment gives the result fragment.
        val fragment = supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName)
        if (fragment != null && !fragment.isHidden) {
            mDataBinding.etSearch.setText("")
            showRecommendFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun initDataObserver() {

    }


    private fun showRecommendFragment() {
        val fragment = SearchRecommendFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.fl, fragment, SearchRecommendFragment::class.java.simpleName).commit()
    }

    /**
     * Every call builds a new result fragment, so a repeated search never reuses the previous
     * one's state.
     */
    private fun showResultFragment(searchWord: String) {
        val fragment = SearchResultFragment.newInstance(searchWord, fromVideo)
        supportFragmentManager.beginTransaction().replace(R.id.fl, fragment, SearchResultFragment::class.java.simpleName).commit()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Fills the box and shows results but, unlike the button and Enter paths, does not save the
     * word to history.
     */
    fun searchFor(text: String) {
        mDataBinding.etSearch.setText(text)
        showResultFragment(text)
    }

    companion object {
        /**
         * fromVideo defaults to false and travels as the "from_video" extra that initView reads.
         */
        fun startActivity(context: Context, fromVideo: Boolean = false) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("from_video", fromVideo)
            context.startActivity(intent)
        }
    }
}
